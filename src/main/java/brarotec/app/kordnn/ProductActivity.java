/*
 * Shows the products of one table, chosen by the caller's "table" extra, as a two-column grid
 * under the caller's "title" text. onCreate loads every row through DBMenager.readeAll into a
 * list, hands that list to ItemProductAdapter, and closes the manager once the grid is set up.
 * onResume refreshes the toolbar cart counter from the shared Global.G_LIST_PRODUCT list, so items
 * added on other screens are counted on return. Toolbar buttons go back, open the cart, or open
 * the settings screen.
 */
package brarotec.app.kordnn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import brarotec.app.kordnn.adapters.ItemProductAdapter;
import brarotec.app.kordnn.db.DBMenager;
import brarotec.app.kordnn.items.ItemProduct;

public class ProductActivity extends AppCompatActivity {

    /**
     * mCtx holds this activity so that the anonymous listeners below can use it as a Context.
     * Inside those classes, "this" refers to the listener, not the activity.
     */
    Context mCtx;
    ItemProductAdapter product_adapter;
    RecyclerView product_recycle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        mCtx = this;
        Intent intent = getIntent();
        setEventToolBar();
        TextView title = findViewById(R.id.title_name_product);
        title.setText(intent.getStringExtra("title"));
        DBMenager menager = new DBMenager(this);
        ArrayList<ItemProduct> listProduct = new ArrayList<>();
        // readeAll fills listProduct in place. The list must be filled before setProductRecycler
        // hands it to the adapter.
        menager.readeAll(intent.getStringExtra("table"), listProduct);
        setProductRecycler(listProduct);
        menager.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
         // The counter view is looked up inside the toolbar view, not in the whole layout.
         TextView cart = findViewById(R.id.product_menu_toolbar).findViewById(R.id.tb_cart_text);
        // onResume runs on every return to this screen, for example after ProductItemActivity adds
        // an item. With three entries in the shared list, the counter shows "3".
        cart.setText(String.valueOf(Global.G_LIST_PRODUCT.size()));
    }

    private void setProductRecycler(List<ItemProduct> itemProducts) {

        // A span count of 2 places two cards per row. Five products give three rows, and the last
        // row holds one card.
        GridLayoutManager grid_manager = new GridLayoutManager(this, 2);
        product_recycle = findViewById(R.id.product_recycler);
        product_recycle.setLayoutManager(grid_manager);
        product_adapter = new ItemProductAdapter(this, itemProducts);

        product_recycle.setAdapter(product_adapter);
    }

    private void setEventToolBar() {

        ImageView back_btn = findViewById(R.id.tb_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish() so the closing transition uses these slide
                // animations instead of the default.
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            }
        });

        ImageView cart_btn = findViewById(R.id.tb_cart_img);
        cart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mCtx, CartActivity.class);
                mCtx.startActivity(i);
            }
        });

        ImageView setting = findViewById(R.id.tb_client_setting);
        setting.setOnClickListener((v)->{
            Intent intent = new Intent(ProductActivity.this, SettingsActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        });
    }
}
