/*
 * Edit form for the client's stored data, with the same five required fields as registration. On
 * save it trims each input, flags every empty field, and stops if any are empty. Otherwise it
 * hashes the password, builds a Client with "none" as its last value, and passes it to
 * DBMenager.update for the "client" table. A dialog then offers the menu or the cart.
 */
package brarotec.app.kordnn;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import brarotec.app.kordnn.db.DBMenager;

public class RegistryUpdateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registry_update);

        init();
    }

    private void init() {
        Button button = this.findViewById(R.id.btn_save);
        button.setOnClickListener((view) -> {
            // The fields are looked up on every click, so each save reads the current contents of
            // the views.
            EditText name = this.findViewById(R.id.name);
            EditText email = this.findViewById(R.id.email);
            EditText phone = this.findViewById(R.id.phone);
            EditText address = this.findViewById(R.id.address);
            EditText password = this.findViewById(R.id.password);

            String str_name = name.getText().toString().trim();
            String str_email = email.getText().toString().trim();
            String str_phone = phone.getText().toString().trim();
            String str_address = address.getText().toString().trim();
            String str_password = password.getText().toString().trim();

            // As in registration, all checks run before key is tested, so every empty field gets
            // its error in the same pass.
            int key = 0;

            if (TextUtils.isEmpty(str_name)) {
                name.setError("Обязательно для ввода!");
                key = 1;
            }
            if (TextUtils.isEmpty(str_email)) {
                email.setError("Обязательно для ввода!");
                key = 1;
            }
            if (TextUtils.isEmpty(str_phone)) {
                phone.setError("Обязательно для ввода!");
                key = 1;
            }
            if (TextUtils.isEmpty(str_address)) {
                address.setError("Обязательно для ввода!");
                key = 1;
            }
            if (TextUtils.isEmpty(str_password)) {
                password.setError("Обязательно для ввода!");
                key = 1;
            }

            if (key == 1) return;


            // The password is stored as its SHA-256 form, matching how registration stores it.
            str_password = Func.get_SHA_256_SecurePassword(str_password);
            Client client = new Client(str_name, str_email, str_phone, str_address, str_password, "none");

            DBMenager orm = new DBMenager(RegistryUpdateActivity.this);
            orm.update("client", client);
            orm.close();
            // The dialog follows the update call directly, with no check of its outcome. Either
            // button starts a new activity and leaves this form in the back stack.
            new AlertDialog.Builder(RegistryUpdateActivity.this).setTitle("Информация").setMessage("Данные клиента обновлены...")
                    .setIcon(R.drawable.kord_logo_800px).setPositiveButton("В меню", (dialogInterface, i) -> {
                        startActivity(new Intent(RegistryUpdateActivity.this, MainActivity.class));
                    }).setNegativeButton("В корзину", (dialogInterface, i) -> {
                        startActivity(new Intent(RegistryUpdateActivity.this, CartActivity.class));
                    }).show();
        });
    }

}
