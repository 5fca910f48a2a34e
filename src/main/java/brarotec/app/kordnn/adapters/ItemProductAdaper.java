/*
 * Fills a RecyclerView with product rows from the given list, each showing the product's first
 * image and title. Tapping a row opens ProductItemActivity and passes that product's title,
 * description and two images as extras. Tapping the row's add button appends a new ItemProduct
 * built from the image and title to the shared Global.G_LIST_PRODUCT and writes the list's new
 * size into the toolbar counter. The context must be the hosting Activity, because the counter is
 * looked up through it.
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

//адаптер использул для расширения recycleView
public class ItemProductAdaper extends RecyclerView.Adapter<ItemProductAdaper.ItemProductViewHolder> {

    private Context mCtx;
    /**
     * The list is stored by reference, so changes the caller makes to it appear only after this
     * adapter is notified.
     */
    List<ItemProduct> mProducts;

    public ItemProductAdaper(Context mCtx, List<ItemProduct> mProducts) {
        this.mCtx = mCtx;
        this.mProducts = mProducts;
    }

    @Override
    public ItemProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Возьмем наш файл item_product
        //в результате будет получен объект view для использования его в новом объекте класс(ItemProductViewHolder)
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_product,parent, false);
        return new ItemProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemProductViewHolder holder, int position) {
        //Чтобы получить отдельную позицию из списка товаров
        //будем использовать объект Holder класс
        //Будет установлено значение объектам в каждой позиции списка
        holder.product_img.setImageBitmap(mProducts.get(position).getImgBitmap0());
        holder.product_title.setText(mProducts.get(position).getTitle());

        // Both listeners are set again on every bind and replace the ones left from the holder's
        // previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mCtx, ProductItemActivity.class);
                // The position is read at click time through getAdapterPosition, so the product
                // opened is the one the holder shows now.
                intent.putExtra("title", mProducts.get(holder.getAdapterPosition()).getTitle());
                intent.putExtra("desc", mProducts.get(holder.getAdapterPosition()).getDesc());
                // The keys title, desc, img0 and img1 must match the ones ProductItemActivity
                // reads.
                intent.putExtra("img0",mProducts.get(holder.getAdapterPosition()).getImgBitmap0(50));
                intent.putExtra("img1",mProducts.get(holder.getAdapterPosition()).getImgBitmap1(50));

                mCtx.startActivity(intent);

            }
        });

        holder.itemView.findViewById(R.id.add_product_to_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mCtx, "Товар добавлен", Toast.LENGTH_SHORT).show();
                // Unlike the row click, this uses the position captured when the row was bound.
                // Each tap builds a new ItemProduct holding only the image and title. The counter
                // lookup needs product_menu_toolbar in the activity's layout with tb_cart_text
                // inside it, and mCtx must be an Activity or the cast throws.
                Global.G_LIST_PRODUCT.add(new ItemProduct(
                        mProducts.get(position).getImgBitmap0(),
                        mProducts.get(position).getTitle()));

                ((TextView) ((Activity) mCtx)
                        .findViewById(R.id.product_menu_toolbar)
                        .findViewById(R.id.tb_cart_text))
                        .setText(String.valueOf(Global.G_LIST_PRODUCT.size()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    //Создаем высокопроизводительную коробку для кэширования представлений
    //Класс RecycleView.ViewHolder является всегда родителем
    public class ItemProductViewHolder extends RecyclerView.ViewHolder{

        /**
         * The views are found once, when the holder is created, so binding does not search the
         * row's view tree again.
         */
        TextView product_title;
        ImageView product_img;


        //получить пользовательский дизайн списка из viewHolder класса
        public ItemProductViewHolder(View itemView) {
            super(itemView);
            product_img = itemView.findViewById(R.id.procuct_img);
            product_title = itemView.findViewById(R.id.product_title);


        }
    }
}
