/*
 * Registration form for a client. onStart binds the five input fields and the Firebase instances,
 * then attaches the send handler. The handler trims every input, marks each empty field with an
 * error, and stops if any are empty. Otherwise it hashes the password, builds a Client whose last
 * value is "none", and writes it to the local "client" table. If the write succeeds, confirming
 * the dialog creates a Firebase account when online, returns the client data as a RESULT_OK
 * result, and closes the screen. If the write fails, the user may go to the menu or the cart
 * instead.
 */
package brarotec.app.kordnn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import brarotec.app.kordnn.db.DBMenager;

public class RegistryActivity extends AppCompatActivity {

    private EditText reg_name = null;
    private EditText reg_email = null;
    private EditText reg_phone = null;
    private EditText reg_address = null;
    private EditText reg_password = null;
    private FirebaseDatabase database = null;
    private FirebaseAuth databaseAuth = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registry);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Because this setup runs in onStart, it repeats each time the screen becomes visible. The
        // click listener is then set again, replacing the earlier one rather than adding a second.
        reg_name = findViewById(R.id.reg_name);
        reg_email = findViewById(R.id.reg_email);
        reg_phone = findViewById(R.id.reg_phone);
        reg_address = findViewById(R.id.reg_address);
        reg_password = findViewById(R.id.reg_password);

        database = FirebaseDatabase.getInstance();
        databaseAuth = FirebaseAuth.getInstance();

        Button send_registry = findViewById(R.id.btn_send_reg);
        send_registry.setOnClickListener((view) -> {

            reg_name = findViewById(R.id.reg_name);
            reg_email = findViewById(R.id.reg_email);
            reg_phone = findViewById(R.id.reg_phone);
            reg_address = findViewById(R.id.reg_address);
            reg_password = findViewById(R.id.reg_password);

            String name = reg_name.getText().toString().trim();
            String email = reg_email.getText().toString().trim();
            String phone = reg_phone.getText().toString().trim();
            String address = reg_address.getText().toString().trim();
            String password = reg_password.getText().toString().trim();

            // key is a failure flag. All five checks run before it is tested, so every empty field
            // shows its error at once. For example, if name and phone are empty, both get errors,
            // key becomes 1, and the handler returns.
            int key = 0;

            if (TextUtils.isEmpty(name)) {
                reg_name.setError("Обязательно для ввода!");
                key = 1;
            }
            if (TextUtils.isEmpty(email)) {
                reg_email.setError("Обязательно для ввода!");
                key = 1;
            }
            if (TextUtils.isEmpty(phone)) {
                reg_phone.setError("Обязательно для ввода!");
                key = 1;
            }
            if (TextUtils.isEmpty(address)) {
                reg_address.setError("Обязательно для ввода!");
                key = 1;
            }
            if (TextUtils.isEmpty(password)) {
                reg_password.setError("Обязательно для ввода!");
                key = 1;
            }

            if (key == 1) return;


            // From here on the typed password is replaced by its SHA-256 form. The stored Client
            // and the Firebase account at setupUserAuthentication both receive the hash, not the
            // typed text.
            password = Func.get_SHA_256_SecurePassword(password);
            Client client = new Client(name, email, phone, address, password, "none");

            DBMenager orm = new DBMenager(RegistryActivity.this);
            // The write's boolean selects which dialog follows. Only a true result leads to
            // authentication and returning data to the caller.
            boolean isRes = orm.write("client", client);
            orm.close();

            if (isRes) {
                new AlertDialog.Builder(RegistryActivity.this).setTitle("Информация").setMessage("Данные клиента успешно добавлены...")
                        .setIcon(R.drawable.kord_logo_800px).setPositiveButton("OK", (dialogInterface, i) -> {
                            // The Firebase account is created only when the user confirms this
                            // dialog, after the local record has been saved.
                            setupUserAuthentication(email, client.getPassword());
                            // Naming CartActivity here does not start it. setResult only delivers
                            // this intent and its extras to whichever activity started this screen
                            // for a result.
                            Intent intent = new Intent(RegistryActivity.this, CartActivity.class);
                            intent.putExtra("name", client.getName());
                            intent.putExtra("email", client.getEmail());
                            intent.putExtra("phone", client.getPhone());
                            intent.putExtra("address", client.getAddress());
                            intent.putExtra("password", client.getPassword());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }).show();
            } else {
                new AlertDialog.Builder(RegistryActivity.this).setTitle("Информация").setMessage("Данные клиента уже есть...")
                        .setIcon(R.drawable.kord_logo_800px).setPositiveButton("В меню", (dialogInterface, i) -> {
                            // Both choices start a new activity without calling finish(), so the
                            // registration screen stays in the back stack beneath it.
                            startActivity(new Intent(RegistryActivity.this, MainActivity.class));
                        }).setNegativeButton("В корзину", (dialogInterface, i) -> {
                            startActivity(new Intent(RegistryActivity.this, CartActivity.class));
                        }).show();
            }
        });
    }

    /**
     * Creates a Firebase email/password account only when Func.isConnectInternet reports a
     * connection. When offline, nothing is created and the attempt is not repeated later. Passing
     * the activity to addOnCompleteListener ties the listener to this activity's lifecycle.
     */
    private void setupUserAuthentication(String email, String password) {
        if (Func.isConnectInternet(RegistryActivity.this)) {
            databaseAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    databaseAuth.getCurrentUser();
                }
            });
        }
    }
}
