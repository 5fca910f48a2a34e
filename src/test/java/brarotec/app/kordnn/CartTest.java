/*
 * Checks the cart screen under Robolectric: cartWith adds grid rows of one category to the shared
 * Global cart and opens CartActivity from the toolbar, and row builds a list row through the
 * adapter. The tests follow count changes and deletion into the row, the toolbar counter and
 * Global.G_LIST_PRODUCT, and check the storage permission request made on opening. The cart is
 * emptied before each test because it is static.
 */
package brarotec.app.kordnn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cart's rows, counts and deletion, and the storage permission. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void emptyCart() {
        Global.G_LIST_PRODUCT.clear();
        Global.G_LIST_PRODUCT_FLAG_CLEAR_DUPLICATE = false;
    }

    /** Adds the grid rows at the given positions of a category, then opens the toolbar's cart. */
    static CartActivity cartWith(int label, int... positions) throws Exception {
        // Each call starts a fresh launcher and category, so items added here stay in
        // Global.G_LIST_PRODUCT across calls until the @Before hook clears it.
        ProductActivity products = CatalogueTest.openCategory(CatalogueTest.startFromLauncher(), label).get();
        for (int position : positions) {
            CatalogueTest.gridRow(products, position).findViewById(R.id.add_product_to_cart).performClick();
        }
        products.findViewById(R.id.tb_cart_img).performClick();
        Intent intent = shadowOf(products).getNextStartedActivity();
        return Robolectric.buildActivity(CartActivity.class, intent).setup().get();
    }

    /**
     * Passing null as convertView makes the adapter inflate a new row each call, so a row taken
     * before a deletion keeps showing the old item.
     */
    static View row(CartActivity cart, int position) {
        ListView list = cart.findViewById(R.id.cart_list_view);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void rowsCountAndDelete() throws Exception {
        // Positions 0 and 2 of the first category give "Шасси ШС-100" and "Шасси ШС-300", so the
        // toolbar shows 2.
        CartActivity cart = cartWith(R.id.menu_app_1, 0, 2);
        assertEquals("2", CatalogueTest.text(cart, R.id.tb_cart_text));
        assertTrue(cart.findViewById(R.id.cart_send_order).isEnabled());
        View first = row(cart, 0);
        assertEquals("Шасси ШС-100", ((TextView) first.findViewById(R.id.cart_product_title)).getText().toString());
        EditText count = first.findViewById(R.id.cart_count_product);

        // Plus raises the count from 1 to 3 and writes it into the cart item as well as the field.
        first.findViewById(R.id.cart_product_num_plus).performClick();
        first.findViewById(R.id.cart_product_num_plus).performClick();
        assertEquals("3", count.getText().toString());
        assertEquals(3, Global.G_LIST_PRODUCT.get(0).getCount());
        first.findViewById(R.id.cart_product_num_minus).performClick();
        assertEquals(2, Global.G_LIST_PRODUCT.get(0).getCount());
        // The count never drops below 1: from 2, two minus clicks give 1 and then stay at 1.
        first.findViewById(R.id.cart_product_num_minus).performClick();
        first.findViewById(R.id.cart_product_num_minus).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals(1, Global.G_LIST_PRODUCT.get(0).getCount());
        // A typed 0 is corrected to 1 by minus, and an empty field leaves the stored count at 1
        // after plus.
        count.setText("0");
        first.findViewById(R.id.cart_product_num_minus).performClick();
        assertEquals("1", count.getText().toString());
        assertEquals(1, Global.G_LIST_PRODUCT.get(0).getCount());
        count.setText("");
        first.findViewById(R.id.cart_product_num_plus).performClick();
        assertEquals(1, Global.G_LIST_PRODUCT.get(0).getCount());

        // Deleting the first item shifts "Шасси ШС-300" to index 0 and the counter to 1; the send
        // button stays enabled while anything is left.
        first.findViewById(R.id.cart_product_to_delete).performClick();
        assertEquals("Товар удалён", ShadowToast.getTextOfLatestToast());
        assertEquals("1", CatalogueTest.text(cart, R.id.tb_cart_text));
        assertEquals("Шасси ШС-300", Global.G_LIST_PRODUCT.get(0).getTitle());
        assertTrue(cart.findViewById(R.id.cart_send_order).isEnabled());

        // Removing the last item shows the empty-cart toast, sets the counter to 0 and disables
        // sending.
        row(cart, 0).findViewById(R.id.cart_product_to_delete).performClick();
        assertEquals("Корзина пуста", ShadowToast.getTextOfLatestToast());
        assertEquals("0", CatalogueTest.text(cart, R.id.tb_cart_text));
        assertFalse(cart.findViewById(R.id.cart_send_order).isEnabled());
    }

    @Test
    public void emptyCartCannotSend() throws Exception {
        // Opening an empty cart shows the empty toast at once and keeps sending disabled.
        CartActivity cart = cartWith(R.id.menu_app_2);
        assertEquals("Корзина пуста", ShadowToast.getTextOfLatestToast());
        assertFalse(cart.findViewById(R.id.cart_send_order).isEnabled());
        cart.findViewById(R.id.tb_back).performClick();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void storagePermissionIsAskedAndAnswered() throws Exception {
        // Opening the cart without storage permissions asks for read and write together.
        CartActivity cart = cartWith(R.id.menu_app_2, 0);
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(cart).getLastRequestedPermission().requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;
        // Both results go through the activity's own REQUEST_CODE, so the handler picks its toast
        // from the grant values alone.
        cart.onRequestPermissionsResult(cart.REQUEST_CODE, storage, new int[]{granted, granted});
        assertEquals("Разрешение получено", ShadowToast.getTextOfLatestToast());
        cart.onRequestPermissionsResult(cart.REQUEST_CODE, storage, new int[]{denied, denied});
        assertEquals("Доступ запрещён", ShadowToast.getTextOfLatestToast());

        // Once both are granted app-wide, a newly opened cart asks nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        CartActivity again = cartWith(R.id.menu_app_2, 0);
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
