/*
 * Tests the catalogue path from the launcher: the menu's four categories, each category's product
 * grid, the toolbar links, adding from the grid or the product card, and the generated view
 * bindings. Helpers start whatever the launcher intent resolves to, open a category by clicking
 * the view that holds its label, and force the RecyclerView through measure and layout so rows
 * exist. The shared cart is cleared before each test because adding products writes to it.
 */
package brarotec.app.kordnn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import brarotec.app.kordnn.databinding.ActivityCartBinding;
import brarotec.app.kordnn.databinding.ActivityMainBinding;
import brarotec.app.kordnn.databinding.ActivityProductBinding;
import brarotec.app.kordnn.databinding.SettingsActivityBinding;
import brarotec.app.kordnn.databinding.ToolbarProductBinding;

/** The menu, a category's grid, the product card and the view bindings. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Before
    public void emptyCart() {
        Global.G_LIST_PRODUCT.clear();
        Global.G_LIST_PRODUCT_FLAG_CLEAR_DUPLICATE = false;
    }

    /** Starts the activity that the manifest's launcher intent resolves to: the README's start. */
    static Activity startFromLauncher() throws Exception {
        // Restricting the intent to this package keeps resolveActivity from matching other
        // launchers.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // The class is loaded by name from the manifest entry, so a change of launcher activity is
        // followed without editing the test.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launcher).setup().get();
    }

    /**
     * Fails with ClassCastException if the id does not belong to a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the menu entry with the given label and returns the started ProductActivity. */
    static ActivityController<ProductActivity> openCategory(Activity menu, int label) {
        // The label itself may have no click listener, so the loop climbs parent views until it
        // finds one that has; the menu starts the category for a result, hence
        // getNextStartedActivityForResult.
        View entry = menu.findViewById(label);
        while (!entry.hasOnClickListeners()) entry = (View) entry.getParent();
        entry.performClick();
        Intent intent = shadowOf(menu).getNextStartedActivityForResult().intent;
        ActivityController<ProductActivity> products = Robolectric.buildActivity(ProductActivity.class, intent).setup();
        // Idling runs work the product screen posted while starting, such as filling its grid,
        // before the controller is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return products;
    }

    static View gridRow(ProductActivity products, int position) {
        RecyclerView grid = products.findViewById(R.id.product_recycler);
        // A RecyclerView creates rows only after measure and layout; a 1080 by 1920 pass makes the
        // first rows exist, and findViewHolderForAdapterPosition returns null for positions that
        // were not laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void launcherShowsTheFourCategories() throws Exception {
        Activity menu = startFromLauncher();
        assertTrue(menu instanceof MainActivity);
        assertEquals("Шасси", text(menu, R.id.menu_app_1));
        assertEquals("КПП", text(menu, R.id.menu_app_2));
        assertEquals("Опоры", text(menu, R.id.menu_app_3));
        assertEquals("Муфты", text(menu, R.id.menu_app_4));
    }

    @Test
    public void eachCategoryListsItsTableUnderItsTitle() throws Exception {
        Activity menu = startFromLauncher();
        // The three arrays are parallel: each label's category must carry its table name in the
        // "table" extra, show the label as its title and list three products, the first one given
        // here.
        int[] labels = {R.id.menu_app_1, R.id.menu_app_2, R.id.menu_app_3, R.id.menu_app_4};
        String[] tables = {"chassis", "kpp", "opora", "mufta"};
        String[] firstTitles = {"Шасси ШС-100", "КПП К-5", "Опора ОП-1", "Муфта М-10"};
        for (int i = 0; i < 4; i++) {
            // The same menu is clicked four times; each click queues one started intent and
            // openCategory takes them in order.
            ProductActivity products = openCategory(menu, labels[i]).get();
            assertEquals(tables[i], products.getIntent().getStringExtra("table"));
            assertEquals(text(menu, labels[i]), text(products, R.id.title_name_product));
            RecyclerView grid = products.findViewById(R.id.product_recycler);
            assertEquals(3, grid.getAdapter().getItemCount());
            assertEquals(firstTitles[i], ((TextView) gridRow(products, 0).findViewById(R.id.product_title)).getText());
        }
    }

    @Test
    public void toolbarGoesBackToCartAndToSettings() throws Exception {
        ProductActivity products = openCategory(startFromLauncher(), R.id.menu_app_2).get();
        // Each toolbar click is checked right after it, so getNextStartedActivity reads the intent
        // that click produced.
        products.findViewById(R.id.tb_cart_img).performClick();
        assertEquals(CartActivity.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        products.findViewById(R.id.tb_client_setting).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        products.findViewById(R.id.tb_back).performClick();
        assertTrue(products.isFinishing());
    }

    @Test
    public void gridAddsToCartAndCountsInToolbar() throws Exception {
        ProductActivity products = openCategory(startFromLauncher(), R.id.menu_app_3).get();
        assertEquals("0", text(products, R.id.tb_cart_text));
        // Row 1 of the third category is "Опора ОП-2"; adding it shows a toast and updates the
        // toolbar counter at once.
        gridRow(products, 1).findViewById(R.id.add_product_to_cart).performClick();
        assertEquals("Товар добавлен", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(products, R.id.tb_cart_text));
        assertEquals("Опора ОП-2", Global.G_LIST_PRODUCT.get(0).getTitle());
    }

    @Test
    public void productCardShowsTheProductAndAddsIt() throws Exception {
        ActivityController<ProductActivity> controller = openCategory(startFromLauncher(), R.id.menu_app_4);
        ProductActivity products = controller.get();
        // Clicking a whole grid row opens the product card for that product, here the third of the
        // fourth category with two images in its slider.
        gridRow(products, 2).performClick();
        Intent intent = shadowOf(products).getNextStartedActivity();
        ProductItemActivity card = Robolectric.buildActivity(ProductItemActivity.class, intent).setup().get();
        assertEquals("Муфта М-30", text(card, R.id.card_item_product_title));
        assertEquals("ОПИСАНИЕ: Кулачковая муфта привода.", text(card, R.id.card_item_product_desc));
        assertEquals(2, ((ViewPager) card.findViewById(R.id.card_item_product_page_slider)).getAdapter().getCount());

        card.findViewById(R.id.card_item_product_add_to_cart).performClick();
        assertEquals("Товар добавлен!", ShadowToast.getTextOfLatestToast());
        assertEquals("Муфта М-30", Global.G_LIST_PRODUCT.get(0).getTitle());
        card.findViewById(R.id.btn_back).performClick();
        assertTrue(card.isFinishing());

        // The card adds to the shared cart while the grid is in the background; pausing and
        // resuming the grid makes its toolbar count show the new item.
        controller.pause().resume();
        assertEquals("1", text(products, R.id.tb_cart_text));
    }

    @Test
    public void bindingsFindTheirViews() {
        // Each binding inflates its own layout, and the cart check goes through a nested toolbar
        // binding to reach the counter.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(MainActivity.class).get());
        assertEquals(R.id.menu_btn_2, ActivityMainBinding.inflate(inflater).menuBtn2.getId());
        assertEquals(R.id.product_recycler, ActivityProductBinding.inflate(inflater).productRecycler.getId());
        assertEquals(R.id.tb_cart_text, ActivityCartBinding.inflate(inflater).cartMenuToolbar.tbCartText.getId());
        assertEquals(R.id.fab_settings, SettingsActivityBinding.inflate(inflater).fabSettings.getId());
        assertEquals(R.id.tb_title, ToolbarProductBinding.inflate(inflater).tbTitle.getId());
    }
}
