/*
 * Checks DBMenager's write, read, clear, isEmpty, update and existence calls against the database
 * that DBHelper copies from the assets, plus the failure of that copy. The kpp test mixes the
 * three write overloads and then compares both readeAll forms. The client test shows that the
 * table keeps a single row: a second write is refused, and update changes that row in place. Each
 * test gets a fresh DBMenager, which is closed after it.
 */
package brarotec.app.kordnn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import brarotec.app.kordnn.db.DBHelper;
import brarotec.app.kordnn.db.DBKord;
import brarotec.app.kordnn.db.DBMenager;
import brarotec.app.kordnn.items.ItemProduct;

/** DBMenager's public calls on the database copied from the assets. */
@RunWith(RobolectricTestRunner.class)
public class DBMenagerTest {

    /**
     * JUnit builds a new test instance per method, so each test opens its own DBMenager.
     */
    final DBMenager menager = new DBMenager(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        menager.close();
    }

    @Test
    public void productsAreWrittenReadAndCleared() {
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        menager.write("kpp", "КПП новая", "без второго фото", red);
        menager.write("kpp", new ItemProduct(red, "КПП из корзины"));
        ContentValues values = new ContentValues();
        values.put("title", "КПП с двумя фото");
        // The ContentValues overload stores img0 and img1 as given, so both columns get the same
        // red image from a throwaway product.
        values.put("img0", new ItemProduct(red, "").getImgBitmap0(100));
        values.put("img1", new ItemProduct(red, "").getImgBitmap0(100));
        menager.write("kpp", values);

        ArrayList<ItemProduct> all = menager.readeAll("kpp");
        // Six rows are three read from the asset copy plus the three written above, and the
        // written rows follow the asset rows in write order.
        assertEquals(6, all.size());
        assertEquals("КПП новая", all.get(3).getTitle());
        assertEquals("без второго фото", all.get(3).getDesc());
        assertEquals(Color.RED, all.get(3).getImgBitmap0().getPixel(1, 1));
        // The first write passed only one bitmap, so the second image reads back as null.
        assertNull(all.get(3).getImgBitmap1());
        // The write taking an ItemProduct stores the description "none".
        assertEquals("none", all.get(4).getDesc());

        ArrayList<ItemProduct> shown = new ArrayList<>();
        menager.readeAll("kpp", shown);
        // The list-filling overload gives four rows where readeAll gave six; its fourth is the row
        // written with both images.
        assertEquals(4, shown.size());
        assertEquals("КПП А-4", shown.get(2).getTitle());
        assertEquals("КПП с двумя фото", shown.get(3).getTitle());
        assertEquals(Color.RED, shown.get(3).getImgBitmap1().getPixel(1, 1));

        assertFalse(menager.isEmpty("kpp"));
        menager.clear("kpp");
        assertTrue(menager.isEmpty("kpp"));
    }

    @Test
    public void failedAssetCopyIsReported() {
        File file = new File(DBKord.getPathDB(RuntimeEnvironment.getApplication(), DBHelper.getDataBaseName()));
        // A folder in the file's place makes writing the copy fail.
        assertTrue(file.delete() && file.mkdir());
        assertThrows(IOException.class, () -> new DBHelper(RuntimeEnvironment.getApplication()).db_copy());
    }

    @Test
    public void clientRowIsWrittenOnceAndUpdatedInPlace() {
        // On an empty client table, update only shows this toast and inserts nothing, as the
        // isEmpty check confirms.
        menager.update("client", new Client("Никто", "", "", "", "", ""));
        assertEquals("Такая запись в таблице уже есть!!", ShadowToast.getTextOfLatestToast());
        assertTrue(menager.isEmpty("client"));

        assertTrue(menager.write("client", new Client("Рога", "r@example.com", "1", "Москва", "h1", "none")));
        // The table already holds a client, so a second write returns false and adds no row.
        assertFalse(menager.write("client", new Client("Копыта", "k@example.com", "2", "Тула", "h2", "none")));
        // The stored row has _id 1, and no row has _id 2.
        assertTrue(menager.checkIsDataAlreadyInDBorNot("client", "_id", "1"));
        assertFalse(menager.checkIsDataAlreadyInDBorNot("client", "_id", "2"));

        menager.update("client", new Client("Рога и копыта", "rk@example.com", "3", "Тверь", "h3", "vip"));
        Client stored = new Client();
        // readeAll fills the passed Client from the stored row and returns true when one was
        // found.
        assertTrue(menager.readeAll(stored));
        assertEquals("Рога и копыта", stored.getName());
        assertEquals("Тверь", stored.getAddress());
        assertEquals("h3", stored.getPassword());
        assertEquals("vip", stored.getDescription());
    }
}
