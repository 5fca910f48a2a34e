/*
 * Shows the shared global product list as a cart and turns it into an order. Tapping send first
 * asks DBMenager to fill the Client; on success sendOrder emails an HTML table, sends a
 * Telegram-formatted table and writes the order to Firebase Realtime Database, then builds a PDF
 * on external storage when storage permissions are granted. Otherwise a dialog opens
 * RegistryActivity through an activity-result launcher whose callback copies the returned extras
 * into the same Client. Global.G_LIST_PRODUCT and its duplicate flag are shared with the rest of
 * the app, and a static helper reads a whole HTTP GET response as text.
 */
package brarotec.app.kordnn;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Scanner;
import java.util.Set;

import brarotec.app.kordnn.adapters.ItemProductCartAdapter;
import brarotec.app.kordnn.db.DBMenager;
import brarotec.app.kordnn.gmail.KordMailAPI;
import brarotec.app.kordnn.items.ItemProduct;
import brarotec.app.kordnn.messanger.TeleBot;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartActivity extends AppCompatActivity {

    ListView cart_list_view;
    ItemProductCartAdapter adapter;
    Button btn_send_order;
    /**
     * Filled either by DBMenager.readeAll or by the registration result callback; sendOrder and
     * sendToRealtimeDatabase read its name and contact fields.
     */
    Client client;

    FirebaseDatabase database;
    Bitmap imageBitmap;
    Bitmap scaledImageBitmap;

    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission request made by
     * requestAllPermission.
     */
    public final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        init();

        findViewById(R.id.tb_back).setOnClickListener(v -> finish());

        btn_send_order.setOnClickListener(v -> {

            // The database is closed on both branches before the order is sent or the dialog is
            // shown.
            DBMenager menager = new DBMenager(CartActivity.this);

            if(menager.readeAll(client)){
                menager.close();
                sendOrder();
            }
            else{
                menager.close();
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(CartActivity.this);

                alertDialog.setTitle("Внимание!");
                alertDialog.setMessage("Для заказа, нужно авторизоваться!");
                alertDialog.setIcon(R.drawable.kord_logo_800px);
                alertDialog.setPositiveButton("Продолжить", (dialog, which) -> {
                    Intent intent = new Intent(CartActivity.this, RegistryActivity.class);
                    // The registration result only updates client, so the user has to tap send
                    // again to place the order.
                    someActivityResultLauncher.launch(intent);

                }).setNegativeButton("Отмена", (dialog, which) -> {
                 return;
                }).show();
            }

        });

        // At startup permissions are requested only when both read and write storage are not
        // granted.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED  && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED ){
            requestAllPermission();
        }

        findViewById(R.id.tb_client_setting).setOnClickListener(v -> {
            startActivity(new Intent(CartActivity.this, SettingsActivity.class));
            Log.i("mb", "intent");
        });
    }

    private void init(){
        client = new Client();

        btn_send_order = findViewById(R.id.cart_send_order);
        cart_list_view = findViewById(R.id.cart_list_view);

        database = FirebaseDatabase.getInstance();

        imageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.kord_logo_800px);
        // Scales the decoded logo to 150x150 pixels with filtering turned off.
        scaledImageBitmap = Bitmap.createScaledBitmap(imageBitmap, 150, 150, false);

        //отсейка дупликатов
        if(!Global.G_LIST_PRODUCT_FLAG_CLEAR_DUPLICATE) {
            // LinkedHashSet keeps the first occurrence of each product and the original order,
            // judged by ItemProduct's equals and hashCode; for example [A, B, A] becomes [A, B].
            Set<ItemProduct> set = new LinkedHashSet<>(Global.G_LIST_PRODUCT);
            Global.G_LIST_PRODUCT.clear();
            Global.G_LIST_PRODUCT.addAll(set);
            // Once this flag is true the deduplication block is skipped on later creations of the
            // activity.
            Global.G_LIST_PRODUCT_FLAG_CLEAR_DUPLICATE = true;
        }

        // Disabling the button keeps sendOrder from being reached from the button when the cart is
        // empty.
        if (Global.G_LIST_PRODUCT.isEmpty()) {
            Toast.makeText(CartActivity.this, R.string.cart_is_empty, Toast.LENGTH_SHORT).show();
            btn_send_order.setEnabled(false);
        }
        else btn_send_order.setEnabled(true);

        TextView cart_text = findViewById(R.id.tb_cart_text);
        cart_text.setText(String.valueOf(Global.G_LIST_PRODUCT.size()));

        // The adapter is given the global list itself, so the rows and the counter above reflect
        // the same deduplicated list.
        adapter = new ItemProductCartAdapter(CartActivity.this, R.layout.cart_item_product, Global.G_LIST_PRODUCT);
        cart_list_view.setAdapter(adapter);
    }

    private void sendOrder(){
        if(Func.isNetworkAvailable(CartActivity.this)){

            // One id goes into both message builders, so the email and the Telegram message carry
            // the same order number.
            String id = Func.generateId();

            String message_html = client.getCreatedHtmlOrderTable(id);
            String message_telegram = client.getCreatedTelegramOrderTable(id);

            KordMailAPI sendMail = new KordMailAPI(CartActivity.this,"orders@mail.example,orders@backup.example",  "Заказ с Mobile-Android", message_html);

            sendMail.execute();

            TeleBot bot = new TeleBot(CartActivity.this);

            bot.execute(message_telegram);

            // The database write happens only in the online branch; when offline, nothing is sent
            // anywhere.
            sendToRealtimeDatabase(client);
        }
        else{
            Toast.makeText(getApplicationContext(),  "Нет доступа к интернету, проверьте подключение к интернету!", Toast.LENGTH_SHORT).show();
        }

        // The PDF step runs whether or not the network was available; without both permissions it
        // only requests them, and no PDF is made for this tap.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED  && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED){

            String folder_category = createFolders("Заказы");

            Toast success_toast = Toast.makeText(CartActivity.this, "PDF-документ заказа успешно создан", Toast.LENGTH_SHORT);
            Toast error_toast = Toast.makeText(CartActivity.this, "Ошибка создания PDF-документ заказа", Toast.LENGTH_SHORT);

            client.createPdf(getBaseContext(), folder_category, Global.G_LIST_PRODUCT, success_toast, error_toast);
        }
        else{
            requestAllPermission();
        }
    }

    private void requestAllPermission(){
        String permission[] = {Manifest.permission.READ_EXTERNAL_STORAGE , Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(CartActivity.this, permission, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == REQUEST_CODE){

            // Only the first result is checked, which belongs to READ_EXTERNAL_STORAGE given the
            // order of the array in requestAllPermission.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(CartActivity.this,  R.string.permission_received, Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(CartActivity.this, R.string.access_denied, Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds Kord/<category> under the external storage root and returns it as an absolute path
     * string, e.g. "Заказы" gives "<root>/Kord/Заказы". The results of mkdir and mkdirs are not
     * checked, so the returned path may not exist if creation fails.
     */
    private String createFolders(String folder_category){
        String folder_kord = "Kord";
        String path = folder_kord + "/" + folder_category;

        File file_kord = new File(Environment.getExternalStorageDirectory(), folder_kord);

        if (!file_kord.exists()) {
            file_kord.mkdirs();
        }

        File category = new File(file_kord, folder_category);
        if(!category.exists() ){
            category.mkdir();
        }

        File category_full_dir = new File(Environment.getExternalStorageDirectory() , path);

        if(!category_full_dir.exists() ){
            category_full_dir.mkdirs();
        }
        return Environment.getExternalStorageDirectory().toString() + "/" + path;
    }

    /**
     * Stores the order under list_orders/date:<dd-MM-yyyy>/company:<client name>/<push key>, with
     * time, contact and order children. push creates a unique key, so several orders from one
     * company on the same day do not overwrite each other.
     */
    private void sendToRealtimeDatabase(Client client){

        if(!Global.G_LIST_PRODUCT.isEmpty()){

            JSONObject jsonOBJ = new JSONObject();

            JSONArray ja_order = new JSONArray();

            try{
                for(ItemProduct i: Global.G_LIST_PRODUCT){
                    JSONObject jo_item_product = new JSONObject();

                    jo_item_product.put("title", i.getTitle());
                    // The count is stored as a string, not a number.
                    jo_item_product.put("count", String.valueOf(i.getCount()));
                    ja_order.put(jo_item_product);
                }
                jsonOBJ.put("order", ja_order);

            }catch (JSONException ex){
                ex.printStackTrace();
            }

            JSONObject jsonCLIENT = new JSONObject();

            try{
                jsonCLIENT.put("Address", client.getAddress());
                jsonCLIENT.put("Phone", client.getPhone());
                jsonCLIENT.put("Email", client.getEmail());
            }catch (JSONException e){
                e.printStackTrace();
            }

            DatabaseReference ref = database.getReference("list_orders")
                    .child("date:" + Func.getDate("dd-MM-yyyy"))
                    .child("company:" + client.getName()).push();

            ref.child("time").setValue(Func.getTime("HH-mm-ss"));
            // Contact and order are saved as JSON text values rather than as nested database
            // nodes.
            ref.child("contact").setValue(jsonCLIENT.toString());
            ref.child("order").setValue(jsonOBJ.toString());
        }
    }

    private void readStream(InputStream inputStream){

    }

    /**
     * Opens a GET connection with JSON headers and returns the whole body as one string, or null
     * when the body is empty.
     */
    public static String getResponseFromHttpUrl(URL url) throws IOException {
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

        urlConnection.setRequestMethod("GET");
        urlConnection.addRequestProperty("Accept", "application/json");
        urlConnection.addRequestProperty("Content-Type", "application/json");
        urlConnection.addRequestProperty("Authorization", "Bearer <spotify api key>");

        try {
            InputStream in = urlConnection.getInputStream();

            Scanner scanner = new Scanner(in);
            // The \A delimiter matches only the start of input, so a single next() call returns
            // the entire stream.
            scanner.useDelimiter("\\A");

            if (scanner.hasNext())
                return scanner.next();
            else
                return null;
        } finally {
            // Runs even when reading throws; an error status makes getInputStream throw
            // IOException, which is passed on to the caller.
            urlConnection.disconnect();
        }
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> someActivityResultLauncher =
            registerForActivityResult
                    (
                            new ActivityResultContracts.StartActivityForResult(),
                            result -> {

                                if (result.getResultCode() == Activity.RESULT_OK) {
                                    Intent data = result.getData();

                                    // Only a RESULT_OK result with data updates client; any extra
                                    // that is missing becomes null in the matching field.
                                    if(data != null){
                                        client.setName(data.getStringExtra("name"));
                                        client.setEmail(data.getStringExtra("email"));
                                        client.setPhone(data.getStringExtra("phone"));
                                        client.setAddress(data.getStringExtra("address"));
                                        client.setPassword(data.getStringExtra("password"));
                                    }
                                }
                            }
                    );
}
