/*
 * Reads and writes the app's SQLite tables through one read-write connection opened at
 * construction. The constructor makes sure the database file exists by having DBHelper copy it
 * from assets, and every method then uses that connection until close releases it. Product rows
 * move between the tables and ItemProduct objects, with images stored as PNG bytes. The client
 * table is treated as holding a single profile row with _id 1, which write creates once and update
 * changes afterwards. Several queries build their SQL by joining table names and values into the
 * string.
 */
package brarotec.app.kordnn.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import brarotec.app.kordnn.Client;
import brarotec.app.kordnn.items.ItemProduct;

public class DBMenager {

    private Context context;
    private DBHelper helper;
    private SQLiteDatabase db;

    public DBMenager(Context context){
        this.context = context;
        helper = new DBHelper(context);
        // db_create already turns a failed copy into an Error. This catch wraps any IOException it
        // declares into an Error too, so construction either ends with an open connection or
        // fails.
        try{ helper.db_create(); } catch (IOException e) {
              throw new Error("Unable to create database"); }
        db = helper.db_open();
    }



    public void write(String table, String title, String desc, Bitmap img0){

        ContentValues values = new ContentValues();

        values.put(DBKord.COLUMN_NAME_TITLE, title);
        values.put(DBKord.COLUMN_NAME_DESC, desc);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality of 50. img1 is not set, so the row
        // stores NULL there and is skipped by the readeAll overload that filters on img1.
        img0.compress(Bitmap.CompressFormat.PNG, 50, bos);
        byte[] imgByte = bos.toByteArray();
        values.put(DBKord.COLUMN_NAME_IMG0, imgByte);

        db.insert(table, null, values);
    }

    public void write(String table, ContentValues values){
        db.insert(table, null, values);
    }



    public boolean write (String table, Client client){

          // Inserts only into an empty table, fixing the single row at _id 1. Returns false and
          // writes nothing when any row already exists.
          if( isEmpty(table)){
              ContentValues values = new ContentValues();

              values.put(DBKord._ID, 1 );
              values.put(DBKord.TableClient.NAME, client.getName());
              values.put(DBKord.TableClient.EMAIL, client.getEmail());
              values.put(DBKord.TableClient.PHONE, client.getPhone() );
              values.put(DBKord.TableClient.ADDRESS, client.getAddress() );
              values.put(DBKord.TableClient.PASSWORD, client.getPassword());
              values.put(DBKord.TableClient.DESCRIPTION, client.getDescription());

              db.insert(table, null, values);
              return true;
          }

          return false;
    }

    public void update(String table, Client client){

          // Proceeds only when a row with _id 1 exists. It then changes the row with the lowest
          // rowid, which is that row when no lower id was inserted; otherwise only a toast is
          // shown.
          if( client != null && checkIsDataAlreadyInDBorNot(table, DBKord._ID, "1")) {
               String whereClaus = "rowid=(SELECT MIN(rowid) FROM " + table + ")";
               ContentValues values = new ContentValues();

               values.put(DBKord.TableClient.NAME, client.getName());
               values.put(DBKord.TableClient.EMAIL, client.getEmail());
               values.put(DBKord.TableClient.PHONE, client.getPhone());
               values.put(DBKord.TableClient.ADDRESS, client.getAddress());
               values.put(DBKord.TableClient.PASSWORD, client.getPassword());
               values.put(DBKord.TableClient.DESCRIPTION, client.getDescription() );

               db.update(table, values, whereClaus, null);

          } else { Toast.makeText(context.getApplicationContext(), "Такая запись в таблице уже есть!!", Toast.LENGTH_SHORT).show (); }
    }

    public void write(String table, ItemProduct itemProduct){

        ContentValues values = new ContentValues();

        values.put(DBKord.COLUMN_NAME_TITLE, itemProduct.getTitle());
        values.put(DBKord.COLUMN_NAME_DESC, itemProduct.getDesc());

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Same encoding as the Bitmap overload: PNG bytes go in img0 and img1 is left NULL.
        itemProduct.getImgBitmap0().compress(Bitmap.CompressFormat.PNG, 50, bos);
        byte[] imgByte = bos.toByteArray();
        values.put(DBKord.COLUMN_NAME_IMG0, imgByte);

        db.insert(table, null, values);
    }


    //все данные таблицы заполняются в список !
    public ArrayList<ItemProduct> readeAll(String table){

        // Null columns and selection read every column of every row.
        Cursor cursor = db.query(table,null,null,null,null,null,null);
        ArrayList<ItemProduct> list = new ArrayList<>();

        try {
            if(cursor.moveToFirst()){
                do{
                    ItemProduct item = new ItemProduct(context);
                    // getColumnIndex returns -1 for a missing column, and the getter then throws.
                    // The catch below ends the loop, so the returned list holds only the rows read
                    // before the failure.
                    item.setId(cursor.getInt(cursor.getColumnIndex(DBKord._ID)));
                    item.setTitle(cursor.getString(cursor.getColumnIndex(DBKord.COLUMN_NAME_TITLE)));
                    item.setDesc(cursor.getString(cursor.getColumnIndex(DBKord.COLUMN_NAME_DESC)));

                    item.setImgBitmap0(cursor.getBlob(cursor.getColumnIndex(DBKord.COLUMN_NAME_IMG0)));
                    item.setImgBitmap1(cursor.getBlob(cursor.getColumnIndex(DBKord.COLUMN_NAME_IMG1)));

                    list.add(item);
                }while (cursor.moveToNext());
            }
        } catch(Exception ex){
            ex.printStackTrace();
            cursor.close();
        }
        cursor.close();
        return list;
    }



    public boolean readeAll( Client client  ){

        Cursor cursor = db.query(DBKord.TableClient.TABLE_NAME,null,null,null,null,null,null);
        // An empty client table fills every field with the literal text "null" rather than Java
        // null. The method returns false so callers can tell no profile was stored.
        if(cursor.getCount() <= 0 ){

            client.setName ( "null" );
            client.setEmail ( "null" );
            client.setPhone ( "null" );
            client.setAddress ( "null" );
            client.setPassword ( "null" );
            client.setDescription ( "null" );

            cursor.close();
            return false;

        }

            try {
                if (cursor.moveToFirst()) {
                    // Every row overwrites the same client, so with several rows the last one read
                    // wins.
                    do {
                        client.setName(cursor.getString(cursor.getColumnIndex(DBKord.TableClient.NAME)));
                        client.setEmail(cursor.getString(cursor.getColumnIndex(DBKord.TableClient.EMAIL)));
                        client.setPhone(cursor.getString(cursor.getColumnIndex(DBKord.TableClient.PHONE)));
                        client.setAddress(cursor.getString(cursor.getColumnIndex(DBKord.TableClient.ADDRESS)));
                        client.setPassword(cursor.getString(cursor.getColumnIndex(DBKord.TableClient.PASSWORD)));
                        client.setDescription(cursor.getString(cursor.getColumnIndex(DBKord.TableClient.DESCRIPTION)));

                    } while (cursor.moveToNext());
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                cursor.close();
            }

        cursor.close();
        // Returns true whenever the table had rows, even if reading them threw.
        return true;
    }


    public void readeAll(String table, ArrayList<ItemProduct> list ){

            // Only rows with a second image are read. They are appended to the caller's list
            // without clearing it, so calling twice with the same list duplicates entries.
            String QUERY ="SELECT * FROM " +
                    table +
                    "  WHERE "+ DBKord.COLUMN_NAME_IMG1+
                    " IS NOT NULL";

            Cursor cursor = db.rawQuery( QUERY, null );


        try {
            if(cursor.moveToFirst()){
                do{
                    ItemProduct item = new ItemProduct(context);
                    item.setId(cursor.getInt(cursor.getColumnIndex(DBKord._ID)));
                    item.setTitle(cursor.getString(cursor.getColumnIndex(DBKord.COLUMN_NAME_TITLE)));
                    item.setDesc(cursor.getString(cursor.getColumnIndex(DBKord.COLUMN_NAME_DESC)));

                    item.setImgBitmap0(cursor.getBlob(cursor.getColumnIndex(DBKord.COLUMN_NAME_IMG0)));
                    item.setImgBitmap1(cursor.getBlob(cursor.getColumnIndex(DBKord.COLUMN_NAME_IMG1)));

                    list.add(item);
                }while (cursor.moveToNext());
            }
        } catch(Exception ex){
            ex.printStackTrace();
            cursor.close();
        }
        cursor.close();

    }








    /**
     * Closes the helper, which also closes the connection held in db; no other method can use the
     * database afterwards.
     */
    public synchronized void close(){  helper.close(); }


    /**
     * A null where clause deletes every row but keeps the table.
     */
    public void clear(String table){ db.delete(table, null, null); }
    public boolean checkIsDataAlreadyInDBorNot(String TableName,  String dbfield, String fieldValue) {
        // fieldValue is inserted without quotes, so "1" is compared as the number 1, and a text
        // value would need its own quotes. Returns true when at least one row matches.
        String Query = "Select * from " + TableName + " where " + dbfield + " = " + fieldValue;
        Cursor cursor = db.rawQuery(Query, null);
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }
        cursor.close();
        return true;
    }

    public boolean isEmpty(String TableName){

        String Query = "SELECT count(*) FROM " + TableName;
        Cursor cursor = db.rawQuery(Query,null);
        // count(*) always yields exactly one row, so moveToFirst succeeds even for an empty table.
        // There getInt(0) gives 0 and the method returns true.
        cursor.moveToFirst();

        boolean empty = cursor.getInt(0) <= 0;
        cursor.close();
        return empty;
    }




}
