package brarotec.app.kordnn;

import java.util.ArrayList;

import brarotec.app.kordnn.items.ItemProduct;

/**
 * State shared by the screens for the life of the process: the cart, and whether CartActivity has
 * already dropped its duplicate entries.
 */
public class Global {

    public static final ArrayList<ItemProduct> G_LIST_PRODUCT = new ArrayList<>();

    public static boolean G_LIST_PRODUCT_FLAG_CLEAR_DUPLICATE = false;
}
