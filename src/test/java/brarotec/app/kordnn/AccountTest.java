/*
 * Drives the registration, duplicate-registration and profile-update screens under Robolectric and
 * checks both the dialogs shown and what lands in the client table. Helpers fill form fields by
 * id, read the latest dialog, click its buttons and read back the single stored Client through
 * DBMenager. Each test starts with an empty shared cart; the registration test first builds a cart
 * so the send button asks for login.
 */
package brarotec.app.kordnn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import brarotec.app.kordnn.db.DBMenager;

/** Registering from the cart, the settings screen and updating the client. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The error text the forms set on each empty required field.
     */
    static final String REQUIRED = "Обязательно для ввода!";
    /**
     * The value the tests expect in the stored password column after the password "secret" is
     * typed, since registration keeps a digest, not the text.
     */
    static final String SECRET_SHA_256 = "2bb1b87d13acad6621975845e70f331de99e587ba9d7a8235e210fccde5a0411";

    @Before
    public void emptyCart() {
        Global.G_LIST_PRODUCT.clear();
        Global.G_LIST_PRODUCT_FLAG_CLEAR_DUPLICATE = false;
    }

    /**
     * values must have at least as many entries as ids; the order of REGISTRY and UPDATE decides
     * which value goes to which field.
     */
    static void fill(Activity activity, int[] ids, String... values) {
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    /**
     * Asserts the newest dialog's message before returning it, so a missing or different dialog
     * fails here rather than at the button click.
     */
    static AlertDialog latestDialog(String message) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /**
     * Idling the main looper runs the work the click posts, so the activity it starts is recorded
     * before it is read.
     */
    static String startedBy(Activity activity, AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Opens and closes its own DBMenager so each read sees the table as it is now, apart from the
     * activity's own connection.
     */
    static Client storedClient(Activity activity) {
        Client client = new Client();
        DBMenager menager = new DBMenager(activity);
        menager.readeAll(client);
        menager.close();
        return client;
    }

    /**
     * Both arrays list name, e-mail, phone, address and password in that order, matching the
     * values passed to fill.
     */
    static final int[] REGISTRY = {R.id.reg_name, R.id.reg_email, R.id.reg_phone, R.id.reg_address, R.id.reg_password};
    static final int[] UPDATE = {R.id.name, R.id.email, R.id.phone, R.id.address, R.id.password};

    @Test
    public void registerFromTheCartThenAgain() throws Exception {
        CartActivity cart = CartTest.cartWith(R.id.menu_app_1, 0);
        cart.findViewById(R.id.cart_send_order).performClick();
        AlertDialog ask = latestDialog("Для заказа, нужно авторизоваться!");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cart may start other activities for result first, so the loop skips any intent whose
        // component is missing or is not RegistryActivity.
        ShadowActivity.IntentForResult forResult = shadowOf(cart).getNextStartedActivityForResult();
        while (forResult.intent.getComponent() == null
                || !forResult.intent.getComponent().getClassName().equals(RegistryActivity.class.getName())) {
            forResult = shadowOf(cart).getNextStartedActivityForResult();
        }
        RegistryActivity registry = Robolectric.buildActivity(RegistryActivity.class, forResult.intent).setup().get();

        // A single space counts as missing, like the empty address: e-mail and address get the
        // error, the filled name does not, and nothing is stored.
        fill(registry, REGISTRY, "Рога", " ", "+7 900", "", "secret");
        registry.findViewById(R.id.btn_send_reg).performClick();
        assertNull(((EditText) registry.findViewById(R.id.reg_name)).getError());
        assertEquals(REQUIRED, ((EditText) registry.findViewById(R.id.reg_email)).getError());
        assertEquals(REQUIRED, ((EditText) registry.findViewById(R.id.reg_address)).getError());
        // With no row written, the stored name reads back as the text "null".
        assertEquals("null", storedClient(registry).getName());

        fill(registry, REGISTRY, "Рога", "roga@example.com", "+7 900", "Москва", "secret");
        registry.findViewById(R.id.btn_send_reg).performClick();
        // Confirming the success dialog finishes registration with RESULT_OK and leaves a
        // signed-in FirebaseAuth user with the entered e-mail.
        latestDialog("Данные клиента успешно добавлены...").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("roga@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertTrue(registry.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(registry).getResultCode());
        Client stored = storedClient(registry);
        assertEquals("Москва", stored.getAddress());
        assertEquals(SECRET_SHA_256, stored.getPassword());

        // Hands the registry's result intent back to the cart as if the user returned, which must
        // fill cart.client with the new details and the hashed password.
        shadowOf(cart).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(registry).getResultIntent());
        assertEquals("Рога", cart.client.getName());
        assertEquals("+7 900", cart.client.getPhone());
        assertEquals(SECRET_SHA_256, cart.client.getPassword());

        // A second registration finds the existing row: its dialog's positive button goes to
        // MainActivity, the negative one to CartActivity, and the first client is kept.
        RegistryActivity second = Robolectric.buildActivity(RegistryActivity.class).setup().get();
        fill(second, REGISTRY, "Копыта", "k@example.com", "1", "Тула", "x");
        second.findViewById(R.id.btn_send_reg).performClick();
        AlertDialog exists = latestDialog("Данные клиента уже есть...");
        assertEquals(MainActivity.class.getName(), startedBy(second, exists, AlertDialog.BUTTON_POSITIVE));
        second.findViewById(R.id.btn_send_reg).performClick();
        assertEquals(CartActivity.class.getName(),
                startedBy(second, latestDialog("Данные клиента уже есть..."), AlertDialog.BUTTON_NEGATIVE));
        assertEquals("Рога", storedClient(second).getName());
    }

    /**
     * Reaches settings as a user would, through a category's toolbar button, and builds
     * SettingsActivity from the intent that button started.
     */
    static SettingsActivity openSettings() throws Exception {
        ProductActivity products = CatalogueTest.openCategory(CatalogueTest.startFromLauncher(), R.id.menu_app_1).get();
        products.findViewById(R.id.tb_client_setting).performClick();
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(products).getNextStartedActivity()).setup().get();
    }

    @Test
    public void settingsWithoutClientLeadToRegistration() throws Exception {
        SettingsActivity settings = openSettings();
        // Without a stored client each label shows the text null after its prefix.
        assertEquals("Имя: null", CatalogueTest.text(settings, R.id.sa_name));
        assertEquals("Адрес: null", CatalogueTest.text(settings, R.id.sa_address));
        // With no client the floating button sends to registration and closes settings.
        settings.findViewById(R.id.fab_settings).performClick();
        assertEquals(RegistryActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsShowTheClientAndUpdateIt() throws Exception {
        // Registers first so the settings screen has a client to show.
        RegistryActivity registry = Robolectric.buildActivity(RegistryActivity.class).setup().get();
        fill(registry, REGISTRY, "Рога", "roga@example.com", "+7 900", "Москва", "secret");
        registry.findViewById(R.id.btn_send_reg).performClick();

        SettingsActivity settings = openSettings();
        assertEquals("Имя: Рога", CatalogueTest.text(settings, R.id.sa_name));
        assertEquals("E-mail: roga@example.com", CatalogueTest.text(settings, R.id.sa_email));
        assertEquals("Телефон: +7 900", CatalogueTest.text(settings, R.id.sa_phone));
        assertEquals("Адрес: Москва", CatalogueTest.text(settings, R.id.sa_address));
        // Back only finishes the activity; its views still respond, so the test goes on to the
        // floating button in the same instance.
        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
        settings.findViewById(R.id.fab_settings).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        RegistryUpdateActivity update = Robolectric.buildActivity(RegistryUpdateActivity.class, next).setup().get();

        // An empty phone stops the save with an error on that field, and the stored name is still
        // the registered one.
        fill(update, UPDATE, "Рога и копыта", "r@example.com", "", "Тверь", "новый");
        update.findViewById(R.id.btn_save).performClick();
        assertEquals(REQUIRED, ((EditText) update.findViewById(R.id.phone)).getError());
        assertEquals("Рога", storedClient(update).getName());

        fill(update, UPDATE, "Рога и копыта", "r@example.com", "+7 901", "Тверь", "новый");
        update.findViewById(R.id.btn_save).performClick();
        AlertDialog updated = latestDialog("Данные клиента обновлены...");
        Client stored = storedClient(update);
        assertEquals("Рога и копыта", stored.getName());
        assertEquals("Тверь", stored.getAddress());
        // The new password is stored as a digest as well, not as the typed text.
        assertEquals("da0c0656e4d7bbf5dc317ca0c587264365676720449c86648cf0bc36a8e2378a", stored.getPassword());
        assertEquals(MainActivity.class.getName(), startedBy(update, updated, AlertDialog.BUTTON_POSITIVE));
        // Saving again shows the same dialog, whose negative button leads to the cart.
        update.findViewById(R.id.btn_save).performClick();
        assertEquals(CartActivity.class.getName(),
                startedBy(update, latestDialog("Данные клиента обновлены..."), AlertDialog.BUTTON_NEGATIVE));
    }
}
