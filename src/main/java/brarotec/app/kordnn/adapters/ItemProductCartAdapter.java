/*
 * Shows each cart item as a row with its image, title and an editable count, and lets the user
 * raise, lower or delete it. Plus and minus read the count field, change the number and store it
 * on the item. Delete removes the item from Global.G_LIST_PRODUCT, refreshes the list, enables the
 * order button only while items remain and writes the new total to the cart toolbar counter. The
 * context must be an Activity whose layout holds cart_send_order and cart_menu_toolbar.
 */
package brarotec.app.kordnn.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import brarotec.app.kordnn.Global;
import brarotec.app.kordnn.R;
import brarotec.app.kordnn.items.ItemProduct;

public class ItemProductCartAdapter extends ArrayAdapter<ItemProduct> {

    //адаптер использует для расширения наших элементов списка
    private final Context mCtx;
    /**
     * This is the row layout resource, inflated once for every row.
     */
    private final int mResources;
    Button btn_send_order;

    public ItemProductCartAdapter(Context context, int resource, ArrayList<ItemProduct> objects) {
        super(context, resource, objects);
        mCtx = context;
        mResources = resource;
        // The button is looked up once, at construction, so the activity's content view must
        // already be set at that point.
        btn_send_order = ((Activity) mCtx).findViewById(R.id.cart_send_order);
    }

    /**
     * A new row is inflated on every call and convertView is never reused, so each row gets fresh
     * listeners tied to its own position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //создаем переменную для представления.
        // Это позволяет нам использовать шаблон элемента списка
        final View mView = LayoutInflater.from(mCtx).inflate(mResources, parent, false);

        //присваеиваем переменную для каждого View
        final ImageView cart_product_img = mView.findViewById(R.id.cart_procuct_img);
        final TextView cart_product_title = mView.findViewById(R.id.cart_product_title);
        final EditText cart_edit_count_product = mView.findViewById(R.id.cart_count_product);

        // This needs cart_menu_toolbar to contain a tb_cart_text view.
        TextView tb_cart_text_countProduct = ((Activity)mCtx)
                .findViewById(R.id.cart_menu_toolbar)
                .findViewById(R.id.tb_cart_text);

        //заполняем картинку, название и количество товара
        cart_product_img.setImageBitmap(getItem(position).getImgBitmap0());
        cart_product_title.setText(getItem(position).getTitle());
        // The field starts from the stored count; a number typed into it reaches the item only
        // when plus or minus is pressed.
        cart_edit_count_product.setText(String.valueOf(getItem(position).getCount()));

        mView.findViewById(R.id.cart_product_num_plus).setOnClickListener(view -> {
            // The value is read back from the field, so a typed count is used. For example, 3
            // becomes 4 and is saved to the item. An empty field counts as 0.
            String typed = cart_edit_count_product.getText().toString();
            int i = (typed.isEmpty() ? 0 : Integer.parseInt(typed)) + 1;
           cart_edit_count_product.setText(String.valueOf(i));
           getItem(position).setCount(i);
        });
        mView.findViewById(R.id.cart_product_num_minus).setOnClickListener(view -> {
            String typed = cart_edit_count_product.getText().toString();
            int i = (typed.isEmpty() ? 0 : Integer.parseInt(typed)) - 1;
            // Minus stops at 1. From 2 the result is 1, and any result below 1 is reset to 1.
            if (i > 0 ) {
                cart_edit_count_product.setText(String.valueOf(i));
            }else {
                cart_edit_count_product.setText("1");
                getItem(position).setCount(1);
                i = 1;
            }
            getItem(position).setCount(i);
        });

        mView.findViewById(R.id.cart_product_to_delete).setOnClickListener(view -> {

            // The item is removed from the shared list, not through this adapter. The row
            // disappears after notifyDataSetChanged only if this adapter was built over that same
            // list object.
            Global.G_LIST_PRODUCT.remove(getItem(position));
            notifyDataSetChanged();

            Toast.makeText(mCtx, R.string.product_deleted, Toast.LENGTH_SHORT).show();
            if(Global.G_LIST_PRODUCT.isEmpty()) {
                Toast.makeText(mCtx, R.string.cart_is_empty, Toast.LENGTH_SHORT).show();
                btn_send_order.setEnabled(false);
            }else
                btn_send_order.setEnabled(true);

            // The counter shows the shared list size after the removal, so 3 items with one
            // deleted shows 2.
            tb_cart_text_countProduct.setText(String.valueOf(Global.G_LIST_PRODUCT.size()));
        });


        return mView;
    }

    @Override
    public void remove(@Nullable ItemProduct object) {
        // This only passes to ArrayAdapter.remove, which takes the object out of the backing list.
        super.remove(object);
    }
}
