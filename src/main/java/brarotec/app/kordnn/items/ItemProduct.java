/*
 * Holds one product record: an id, a count, a title, a description, a table name and up to two
 * bitmaps. The constructors take the image from a system resource id or a ready Bitmap, and the
 * setters decode raw bytes or Base64 text into the bitmaps. The quality-taking getters encode the
 * bitmaps back to WEBP bytes, so bitmaps can be stored as bytes and restored through setImgBitmap0
 * and setImgBitmap1.
 */
package brarotec.app.kordnn.items;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

public class ItemProduct implements Serializable {
    int id;
    int count;
    String title;
    Bitmap bitmap0;
    Bitmap bitmap1;
    String desc;
    String table;
    Context ctx;


    public ItemProduct(Context ctx){
        this.ctx=ctx;
    }

    public ItemProduct(int resId, String title, String desc) {
        // The item's own id comes from its identity hash, so a stored id has to be set through
        // setId.
        this.id=this.hashCode();
        // New items start with a count of one.
        this.count=1;
        // Resources.getSystem() only sees framework resources, so resId must name one of those;
        // decodeResource gives null when nothing can be decoded.
        this.bitmap0 = BitmapFactory.decodeResource(Resources.getSystem(), resId);
        // Decoding the same resource a second time gives bitmap1 its own Bitmap object rather than
        // sharing bitmap0.
        this.bitmap1 = BitmapFactory.decodeResource(Resources.getSystem(), resId);
        this.title=title;
        this.desc=desc;
    }

    /**
     * bitmap1 stays null here, so setImgBitmap1 must run before getImgBitmap1(int) is called.
     */
    public ItemProduct(int resId, String title) {
        this.id=this.hashCode();
        this.count=1;
        this.bitmap0 = BitmapFactory.decodeResource(Resources.getSystem(), resId);
        this.title=title;
        this.desc="none";
    }

    public ItemProduct(Bitmap bitmap, String title) {
        this.id=this.hashCode();
        this.count=1;
        // The caller's Bitmap reference is stored as given, so later changes to it show up in this
        // item.
        this.bitmap0 = bitmap;
        this.title=title;
        this.desc="none";
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setImgBitmap0(byte[] bytes) {
        // Unlike setImgBitmap1 this needs non-null bytes; data that cannot be decoded makes
        // decodeByteArray return null, which then replaces bitmap0.
        this.bitmap0 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    public void setImgBitmap1(byte[] bytes) {
        // A row written without img1 keeps bitmap1 null.
        this.bitmap1 = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    public void setImgBitmap(String base64) {
        // Malformed input throws and is caught below, leaving bitmap0 unchanged.
        try{ byte[] arr = Base64.decode(base64, Base64.DEFAULT);
            this.bitmap0 = BitmapFactory.decodeByteArray(arr, 0, arr.length);
        }catch (Exception e){
            Log.d("mbLog","Error base64...");
        }

    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setTable(String table) {
        this.table = table;
    }


    public int getId() {
        return id;
    }
    public int getCount() {
        return count;
    }
    public String getTitle() {
        return title;
    }
    public Bitmap getImgBitmap0() {
        return bitmap0;
    }
    public byte[] getImgBitmap0(int quality) {
        // Each call writes into a fresh stream, so the caller gets a new array. Quality runs from
        // 0 to 100, and bitmap0 must be set.
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        this.bitmap0.compress(Bitmap.CompressFormat.WEBP, quality, bs);
        return bs.toByteArray();
    }
    public Bitmap getImgBitmap1() {
        return bitmap1;
    }
    public byte[] getImgBitmap1(int quality) {
        // Same encoding as getImgBitmap0(int), applied to bitmap1.
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        this.bitmap1.compress(Bitmap.CompressFormat.WEBP, quality, bs);
        return bs.toByteArray();
    }
    public String getDesc() {
        return desc;
    }
    public String getTable() {
        return table;
    }
}
