/*
 * Runs the cart's send-order flow under Robolectric against a local GreenMail SMTP server, the
 * in-memory FirebaseDatabase tree and a local HttpServer. setUp clears the shared cart list and
 * points KordMailAPI's static SMTP settings at GreenMail, and tearDown stops it. Each order test
 * first stores a client row, then builds a cart through CartTest's helpers and clicks send. It
 * then checks the mail, the database tree, the PDF files on external storage and the toasts. The
 * test for getResponseFromHttpUrl runs its own server.
 */
package brarotec.app.kordnn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import brarotec.app.kordnn.db.DBMenager;
import brarotec.app.kordnn.gmail.KordMailAPI;

/** Sending an order by mail, Telegram and the realtime database, its PDF, and the JSON fetch. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    static final String PDF_DONE = "PDF-документ заказа успешно создан";
    /**
     * Port 0 lets the system pick a free port; setUp reads the real port back into KordMailAPI.
     */
    final GreenMail greenMail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These globals are static and outlive a test, so they are reset before each one.
        Global.G_LIST_PRODUCT.clear();
        Global.G_LIST_PRODUCT_FLAG_CLEAR_DUPLICATE = false;
        greenMail.setUser("shop@localhost", "shop@localhost", "mail-secret");
        greenMail.start();
        KordMailAPI.SMTP_HOST = "127.0.0.1";
        KordMailAPI.SMTP_PORT = greenMail.getSmtp().getPort();
        KordMailAPI.SMTP_SSL = false;
        KordMailAPI.EMAIL = "shop@localhost";
        KordMailAPI.PASSWORD = "mail-secret";
    }

    @After
    public void tearDown() {
        greenMail.stop();
    }

    /**
     * The company name stored here shows up in the mail, the PDF, the Telegram text and the
     * database key.
     */
    void register(String company) {
        DBMenager menager = new DBMenager(app);
        menager.write("client", new Client(company, "buyer@example.com", "+7 900", "Москва", "hash", "none"));
        menager.close();
    }

    void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Reads list_orders/date:<today as dd-MM-yyyy>/company:<name>: a map of pushed orders, or null
     * when nothing was written.
     */
    Object ordersOf(String company) {
        return FirebaseDatabase.getInstance().getReference("list_orders")
                .child("date:" + Func.getDate("dd-MM-yyyy")).child("company:" + company).getValue();
    }

    /**
     * File.listFiles returns null while the folder does not exist, which the permission test
     * relies on.
     */
    static File[] pdfs() {
        return new File(Environment.getExternalStorageDirectory(), "Kord/Заказы").listFiles();
    }

    @Test
    public void orderIsMailedStoredAndPrinted() throws Exception {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        register("Рога & Копыта");
        CartActivity cart = CartTest.cartWith(R.id.menu_app_3, 0, 1);
        // Pressing plus on row 1 raises that product's count from 1 to 2, as the mail table and
        // the JSON below show.
        CartTest.row(cart, 1).findViewById(R.id.cart_product_num_plus).performClick();
        cart.findViewById(R.id.cart_send_order).performClick();

        // GreenMail's waitForIncomingEmail can miss mail that has arrived, so its count is polled.
        for (int i = 0; i < 200 && greenMail.getReceivedMessages().length < 2; i++) Thread.sleep(50);
        // GreenMail keeps one copy per recipient, and the To header has two addresses, so one
        // order makes two messages.
        assertEquals(2, greenMail.getReceivedMessages().length);
        MimeMessage mail = greenMail.getReceivedMessages()[0];
        assertEquals("orders@mail.example, orders@backup.example", mail.getHeader("To", ","));
        assertEquals("Заказ с Mobile-Android", mail.getSubject());
        String html = (String) mail.getContent();
        // The order number is 36 hex digits and dashes, the UUID form, and the ampersand in the
        // company name is HTML-escaped in the body.
        assertTrue(html, html.matches("(?s).*Заказ № [0-9a-f-]{36}.*Рога &amp; Копыта.*"
                + "<td>Опора ОП-1</td><td>1</td>.*<td>Опора ОП-2</td><td>2</td>.*"));

        Map<?, ?> orders = (Map<?, ?>) ordersOf("Рога & Копыта");
        assertEquals(1, orders.size());
        Map<?, ?> order = (Map<?, ?>) orders.values().iterator().next();
        assertTrue(order.get("time").toString().matches("\\d\\d-\\d\\d-\\d\\d"));
        // contact and order are stored as JSON strings, not as nested maps.
        assertEquals("{\"Address\":\"Москва\",\"Phone\":\"+7 900\",\"Email\":\"buyer@example.com\"}", order.get("contact"));
        assertEquals("{\"order\":[{\"title\":\"Опора ОП-1\",\"count\":\"1\"},{\"title\":\"Опора ОП-2\",\"count\":\"2\"}]}",
                order.get("order"));

        assertTrue(ShadowToast.showedToast(PDF_DONE));
        try (PDDocument pdf = PDDocument.load(pdfs()[0])) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("Опора ОП-1 — 1 шт.") && text.contains("Опора ОП-2 — 2 шт."));
            assertTrue(text, text.contains("Клиент: Рога & Копыта"));
        }

        // The Telegram text comes URL-encoded; decoded, it numbers the lines from 1 and escapes
        // the ampersand as in the mail.
        String telegram = URLDecoder.decode(cart.client.getCreatedTelegramOrderTable("42"), "UTF-8");
        assertTrue(telegram, telegram.startsWith("<b>Заказ № 42</b>\nКлиент: Рога &amp; Копыта\n"));
        assertTrue(telegram, telegram.endsWith("2. Опора ОП-2 — <b>2</b> шт.\n"));

        // No Telegram server answers here, so the order must not be reported as delivered.
        for (int i = 0; i < 200 && !ShadowToast.showedToast("Ошибка отправки заказа..."); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(ShadowToast.showedToast("Ошибка отправки заказа..."));
        assertFalse(ShadowToast.showedToast("Заказ доставлен..."));
    }

    @Test
    public void offlineOnlyToastsAndPrints() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, send only warns, writes no database order and sends no mail, but
        // still prints the PDF.
        shadowOf(cm).setActiveNetworkInfo(null);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        register("Офлайн");
        CartActivity cart = CartTest.cartWith(R.id.menu_app_4, 0);
        cart.findViewById(R.id.cart_send_order).performClick();

        assertTrue(ShadowToast.showedToast("Нет доступа к интернету, проверьте подключение к интернету!"));
        assertNull(ordersOf("Офлайн"));
        assertTrue(ShadowToast.showedToast(PDF_DONE));
        assertEquals(1, pdfs().length);
        // The half-second pause gives any stray background send time to reach GreenMail before the
        // zero count is checked.
        Thread.sleep(500);
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    public void pdfNeedsBothPermissionsAndItsFolder() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        register("Без записи");
        CartActivity cart = CartTest.cartWith(R.id.menu_app_1, 0);
        // Opening the cart does not ask for permissions; only the click on send does.
        assertNull(shadowOf(cart).getLastRequestedPermission());
        cart.findViewById(R.id.cart_send_order).performClick();
        assertNotNull(shadowOf(cart).getLastRequestedPermission());
        assertFalse(ShadowToast.showedToast(PDF_DONE));
        // Without write permission no PDF is made, and the folder does not even exist yet.
        assertNull(pdfs());
        // Pending main-thread work is run before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The test creates the Kord folder itself; the second click then leaves exactly one PDF in
        // Kord/Заказы.
        new File(Environment.getExternalStorageDirectory(), "Kord").mkdirs();
        cart.findViewById(R.id.cart_send_order).performClick();
        assertTrue(ShadowToast.showedToast(PDF_DONE));
        assertEquals(1, pdfs().length);
    }

    @Test
    public void jsonFetchReturnsTheBodyOrNull() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json", exchange -> {
            // The /json handler echoes the request's Accept header, so the first assert shows the
            // fetch sends application/json.
            byte[] body = ("{\"accept\":\"" + exchange.getRequestHeaders().getFirst("Accept") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/empty", exchange -> {
            // A length of -1 sends a 200 with no body, for which the fetch returns null.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("{\"accept\":\"application/json\"}", CartActivity.getResponseFromHttpUrl(new URL(base + "/json")));
            assertNull(CartActivity.getResponseFromHttpUrl(new URL(base + "/empty")));
        } finally {
            // Stopping in finally frees the port even when an assert fails.
            server.stop(0);
        }
    }
}
