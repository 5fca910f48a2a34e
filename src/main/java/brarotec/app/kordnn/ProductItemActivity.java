/*
 * Shows the detail card for one product. It reads the title and description from intent extras,
 * decodes two images from the "img0" and "img1" byte-array extras into bitmaps, and pages them in
 * a ViewPager slider. The add-to-cart button appends a new ItemProduct, built from the first image
 * and the shown title, to the shared Global.G_LIST_PRODUCT. ProductActivity counts that list when
 * it resumes.
 */
package brarotec.app.kordnn;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

import brarotec.app.kordnn.adapters.ImageSliderAdapter;
import brarotec.app.kordnn.items.ItemProduct;

public class ProductItemActivity extends AppCompatActivity {

    Context mCtx;

    TextView product_title;
    /**
     * The first bitmap is kept in a field so the add-to-cart listener can reuse it as the cart
     * entry's image.
     */
    Bitmap bmp0;
    Bitmap bmp1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_item_card);

        ImageSliderAdapter mImgSlider_adapter = new ImageSliderAdapter(this);

        Intent intent = getIntent();

        product_title = findViewById(R.id.card_item_product_title);
        product_title.setText(intent.getStringExtra("title"));

        TextView card_desc = findViewById(R.id.card_item_product_desc);
        card_desc.setMovementMethod(new ScrollingMovementMethod());
        // The layout's existing label text is uppercased with Locale.ROOT, so the result does not
        // change with the device language. The "desc" extra is then appended directly after it.
        card_desc.setText(card_desc.getText().toString().toUpperCase(Locale.ROOT) + intent.getStringExtra("desc"));

        ViewPager card_slide = findViewById(R.id.card_item_product_page_slider);


        // decodeByteArray with offset 0 and the full array length decodes the whole image. Both
        // image extras are required for this screen to open.
        bmp0 = BitmapFactory.decodeByteArray(intent.getByteArrayExtra("img0"), 0, intent.getByteArrayExtra("img0").length);
        mImgSlider_adapter.addImg(bmp0);
        bmp1 = BitmapFactory.decodeByteArray(intent.getByteArrayExtra("img1"), 0, intent.getByteArrayExtra("img1").length);
        // The order of the addImg calls sets the page order: img0 is the first slide and img1 the
        // second.
        mImgSlider_adapter.addImg(bmp1);

        card_slide.setAdapter(mImgSlider_adapter);

        eventsBtn();

    }

    public void eventsBtn() {
        ImageView back_btn = findViewById(R.id.btn_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button add_btn = findViewById(R.id.card_item_product_add_to_cart);
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Товар добавлен!", Toast.LENGTH_SHORT).show();
                // No duplicate check is made, so each tap adds another entry. Tapping twice adds
                // the same product twice and raises the cart count by two.
                Global.G_LIST_PRODUCT.add(new ItemProduct(bmp0, product_title.getText().toString()));


            }
        });


    }


}
