/*
 * Ships the app's SQLite database as the asset file kord.db and copies it into the app's database
 * directory, instead of building the schema in code, so onCreate is empty. db_create copies the
 * asset only when the file cannot be opened. db_open then opens a read-write connection, which
 * close also releases. onUpgrade and onDowngrade recopy the asset when DBKord.DATABASE_VERSION is
 * raised above the version this helper registered with. That version is a static field, so one
 * recopy updates it for every instance in the process.
 */
package brarotec.app.kordnn.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper{

    private Context context;
    private SQLiteDatabase sqldb = null;
    private String DATABASE_PATH = null;
    private static final String DATABASE_NAME = "kord.db";
    /**
     * Passed to the superclass at construction and raised by onUpgrade after a successful copy;
     * helpers built later register with the new value.
     */
    private static int  DATABASE_CURRENT_VERSION = 1;

    private static final int WRITE_BUFFER_SIZE = 1024;

    public  DBHelper(Context context){
         super(context, DATABASE_NAME, null, DATABASE_CURRENT_VERSION);
         this.context = context;
         // Keeps only the directory, with a trailing separator. For a database path ending in
         // databases/kord.db this gives .../databases/, and DATABASE_NAME is appended again
         // wherever the file is opened or written.
         DATABASE_PATH = new File(DBKord.getPathDB(context, DATABASE_NAME)).getParent() + File.separator;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {   }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // The asset is recopied only when DBKord.DATABASE_VERSION is higher than the current
        // value. With both at 1, a version change reported by the framework leaves the file as it
        // is; onDowngrade takes the same path.
        if( DBKord.DATABASE_VERSION > DATABASE_CURRENT_VERSION ) {
            try {
                db_copy();
                DATABASE_CURRENT_VERSION = DBKord.DATABASE_VERSION;
            } catch (IOException e) {   e.printStackTrace(); }
        }
    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public synchronized void close() {
        // Closes the connection made by db_open, which the superclass does not track, before the
        // superclass closes its own.
        if(sqldb != null) sqldb.close();
        super.close();
    }

    public SQLiteDatabase db_open() throws SQLException {
        // Opens by absolute path and skips the helper's version check. db_create must have run
        // first, or the open throws when the file is absent.
        sqldb =  SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        return sqldb;
    }

    public void db_create() throws IOException{

        if(!db_check()){
            // Opening through the helper first creates the databases folder and file, so the
            // FileOutputStream in db_copy has a directory to write into. That connection is closed
            // again, so no open connection holds the file that the copy replaces.
            this.getReadableDatabase().close();
            try {
                    db_copy();
                    Toast.makeText(context.getApplicationContext(), "База данных загружена...", Toast.LENGTH_SHORT).show ();
               } catch (IOException e) {  throw new Error("Ошибка копирования базы данных!");  }
        }
    }


    private boolean db_check(){

        SQLiteDatabase checkDB = null;
        try{
            String myPath = DATABASE_PATH + DATABASE_NAME;
            // Any SQLException while opening, such as a missing file, leaves checkDB null, which
            // is reported as no database.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }catch(SQLException e){  }

        if(checkDB != null) {  checkDB.close();  }
        return checkDB != null;
    }


    public  void db_copy() throws IOException {

       // Try-with-resources closes both streams even when the copy fails. The output file is
       // truncated and written from the start, so the asset replaces any earlier contents.
       try (InputStream inputStream = context.getAssets().open(DATABASE_NAME);
            OutputStream target = new FileOutputStream(DATABASE_PATH + DATABASE_NAME)) {
            byte[] bufer = new byte[WRITE_BUFFER_SIZE];
            int lenght;
            // Copies in 1024-byte chunks; read returns -1 at the end of the asset, which ends the
            // loop.
            while ((lenght = inputStream.read(bufer)) > 0) {
                target.write(bufer, 0, lenght);
            }
            target.flush();

        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging. db_create turns it into an Error, while onUpgrade swallows
            // it and leaves the version unchanged.
            throw e;
        }
    }
    public static int getDataBaseVersion(){
        return  DATABASE_CURRENT_VERSION;
    }
    public static String getDataBaseName(){
        return  DATABASE_NAME;
    }

}
