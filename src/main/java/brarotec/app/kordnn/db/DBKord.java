/*
 * Defines the names shared by the database code. These are the version that triggers a recopy in
 * DBHelper, a helper for the database file path, column names used by every product table, and one
 * nested class per table holding its name and SQL strings. The four product tables (opora, mufta,
 * kpp, chassis) have the same columns: _id inherited from BaseColumns, title, desc and two image
 * blobs. The client table holds contact fields and a password.
 */
package brarotec.app.kordnn.db;

import android.content.Context;
import android.provider.BaseColumns;

public class DBKord implements BaseColumns {

    /**
     * Compared with DBHelper's current version in onUpgrade; a higher value makes the helper
     * replace the database file with the asset.
     */
    public static int DATABASE_VERSION = 1;


    /**
     * Returns the absolute path where Context would place a database with this name; nothing is
     * created or opened.
     */
    public static String getPathDB(Context context, String path ){
        return context.getDatabasePath( path ).toString();
    }

    /**
     * Not final. They are read into the product tables' CREATE strings when those nested classes
     * are initialised, and DBMenager reads them on each call.
     */
    public static String
        COLUMN_NAME_TITLE = "title",
        COLUMN_NAME_DESC = "desc",
        COLUMN_NAME_IMG0 = "img0",
        COLUMN_NAME_IMG1 = "img1";


    public static class TableClient {
        public static final String TABLE_NAME = "client";

        public static final String NAME = "name";
        public static final String EMAIL = "email";
        public static final String PHONE = "phone";
        public static final String ADDRESS = "address";
        public static final String PASSWORD = "password";
        /**
         * Same column name as COLUMN_NAME_DESC, so client and product tables both store their
         * description in a column called desc.
         */
        public static final String DESCRIPTION = "desc";


        /**
         * _id INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, which matters to
         * DBMenager.update when it selects the row by MIN(rowid).
         */
        public static final String QUERY_CREATE_TABLE =
                "CREATE TABLE " +
                        TABLE_NAME + " ("
                        + _ID + " INTEGER PRIMARY KEY,"
                        + NAME + " TEXT,"
                        + EMAIL + " TEXT,"
                        + PHONE + " TEXT,"
                        + ADDRESS + " TEXT,"
                        + PASSWORD + " TEXT,"
                        + DESCRIPTION + " TEXT)";

        public static final String QUERY_DELETE_TABLE =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    }//-client

    public static class TableOpora {
        public static final String TABLE_NAME = "opora";

        /**
         * Expands to CREATE TABLE opora (_id INTEGER PRIMARY KEY,title TEXT,desc TEXT,img0
         * BLOB,img1 BLOB). mufta, kpp and chassis repeat this with their own table names.
         */
        public static final String QUERY_CREATE_TABLE =
                "CREATE TABLE " +
                        TABLE_NAME + " ("
                        + _ID + " INTEGER PRIMARY KEY,"
                        + COLUMN_NAME_TITLE + " TEXT,"
                        + COLUMN_NAME_DESC + " TEXT,"
                        + COLUMN_NAME_IMG0 + " BLOB,"
                        + COLUMN_NAME_IMG1 + " BLOB)";

        /**
         * IF EXISTS lets the statement run without error on a database where the table was never
         * created.
         */
        public static final String QUERY_DELETE_TABLE =
                "DROP TABLE IF EXISTS " + TABLE_NAME;

    }//-opora


    public static class TableMufta {
        public static final String TABLE_NAME = "mufta";

        public static final String QUERY_CREATE_TABLE =
                "CREATE TABLE " +
                        TABLE_NAME + " ("
                        + _ID + " INTEGER PRIMARY KEY,"
                        + COLUMN_NAME_TITLE + " TEXT,"
                        + COLUMN_NAME_DESC + " TEXT,"
                        + COLUMN_NAME_IMG0 + " BLOB,"
                        + COLUMN_NAME_IMG1 + " BLOB)";

        public static final String QUERY_DELETE_TABLE =
                "DROP TABLE IF EXISTS " + TABLE_NAME;

    } //-mufta


    public static class TableKpp {
        public static final String TABLE_NAME = "kpp";

        public static final String QUERY_CREATE_TABLE =
                "CREATE TABLE " +
                        TABLE_NAME + " ("
                        + _ID + " INTEGER PRIMARY KEY,"
                        + COLUMN_NAME_TITLE + " TEXT,"
                        + COLUMN_NAME_DESC + " TEXT,"
                        + COLUMN_NAME_IMG0 + " BLOB,"
                        + COLUMN_NAME_IMG1 + " BLOB)";

        public static final String QUERY_DELETE_TABLE =
                "DROP TABLE IF EXISTS " + TABLE_NAME;
    } //-kpp

    public static class TableChassis {
        public static final String TABLE_NAME = "chassis";

        public static final String QUERY_CREATE_TABLE =
                "CREATE TABLE " +
                        TABLE_NAME + " ("
                        + _ID + " INTEGER PRIMARY KEY,"
                        + COLUMN_NAME_TITLE + " TEXT,"
                        + COLUMN_NAME_DESC + " TEXT,"
                        + COLUMN_NAME_IMG0 + " BLOB,"
                        + COLUMN_NAME_IMG1 + " BLOB)";

        public static final String QUERY_DELETE_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;

    }//-chassis


}
