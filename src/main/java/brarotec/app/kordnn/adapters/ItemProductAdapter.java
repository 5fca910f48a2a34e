/*
 * Fills a RecyclerView with product rows from the given list, each showing the product's first
 * image and title. A row click starts ProductItemActivity with the title, description and two
 * images as extras. The add button appends a new image-and-title ItemProduct to the shared
 * Global.G_LIST_PRODUCT, shows the product_add string and writes the list size into the toolbar
 * counter. The context has to be an Activity whose layout contains product_menu_toolbar.
 */
package brarotec.app.kordnn.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brarotec.app.kordnn.Global;
import brarotec.app.kordnn.ProductItemActivity;
import brarotec.app.kordnn.R;
import brarotec.app.kordnn.items.ItemProduct;

public class ItemProductAdapter extends RecyclerView.Adapter<ItemProductAdapter.ItemProductViewHolder> {

    private final Context mCtx;
    /**
     * The list is kept by reference, not copied, so later changes by its owner need a notify call
     * on this adapter to be shown.
     */
    List<ItemProduct> mProducts;

    public ItemProductAdapter(Context mCtx, List<ItemProduct> mProducts) {
        this.mCtx = mCtx;
        this.mProducts = mProducts;
    }

    @Override
    public ItemProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Возьмем наш файл item_product
        //в результате будет получен объект view для использования его в новом объекте класс(ItemProductViewHolder)
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_product, parent, false);
        return new ItemProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemProductViewHolder holder, int position) {
        //Чтобы получить отдельную входящую позицию из списка товаров
        //будем использовать объект Holder класс
        //Будет установлено значение объектам в каждой позиции списка
        holder.product_img.setImageBitmap(mProducts.get(position).getImgBitmap0());
        holder.product_title.setText(mProducts.get(position).getTitle());

        // The lambdas are created on every bind, so a recycled holder drops the listeners from its
        // previous row.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(mCtx, ProductItemActivity.class);
            // getAdapterPosition is read when the click happens, so the row opened is the one the
            // holder displays at that moment.
            intent.putExtra("title", mProducts.get(holder.getAdapterPosition()).getTitle());
            intent.putExtra("desc", mProducts.get(holder.getAdapterPosition()).getDesc());
            // The extra names title, desc, img0 and img1 have to match what the started activity
            // reads.
            intent.putExtra("img0", mProducts.get(holder.getAdapterPosition()).getImgBitmap0(50));
            intent.putExtra("img1", mProducts.get(holder.getAdapterPosition()).getImgBitmap1(50));

            mCtx.startActivity(intent);
        });

        holder.itemView.findViewById(R.id.add_product_to_cart).setOnClickListener(view -> {
            Toast.makeText(mCtx, R.string.product_add, Toast.LENGTH_SHORT).show();
            // This uses the position captured at bind time rather than getAdapterPosition. The
            // counter text is the shared list size right after the add: with 2 entries already
            // there, it shows 3.
            Global.G_LIST_PRODUCT.add(new ItemProduct(
                    mProducts.get(position).getImgBitmap0(),
                    mProducts.get(position).getTitle()));

            ((TextView) ((Activity) mCtx)
                    .findViewById(R.id.product_menu_toolbar)
                    .findViewById(R.id.tb_cart_text))
                    .setText(String.valueOf(Global.G_LIST_PRODUCT.size()));
        });

    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    //Создаем высокопроизводительную коробку для кэширования представлений
    //Класс RecycleView.ViewHolder является всегда родителем
    public static class ItemProductViewHolder extends RecyclerView.ViewHolder {

        TextView product_title;
        ImageView product_img;


        //получить пользовательский дизайн списка из viewHolder класса
        public ItemProductViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused on every later bind.
            product_img = itemView.findViewById(R.id.procuct_img);
            product_title = itemView.findViewById(R.id.product_title);
        }
    }
}
