/*
 * Profile screen: it fills a Client through DBMenager.readeAll and appends the client's name,
 * email, phone, and address to the label text already in four views. If a record is found, the
 * floating button opens RegistryUpdateActivity. If not, it opens RegistryActivity and closes this
 * screen. The back button closes the screen with a slide animation.
 */
package brarotec.app.kordnn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import brarotec.app.kordnn.db.DBMenager;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        init();
    }

    private void init() {

        findViewById(R.id.btn_back).setOnClickListener((view) -> {
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        });

        TextView sa_name = findViewById(R.id.sa_name);
        TextView sa_email = findViewById(R.id.sa_email);
        TextView sa_phone = findViewById(R.id.sa_phone);
        TextView sa_address = findViewById(R.id.sa_address);
        Client client = new Client();
        DBMenager orm = new DBMenager(SettingsActivity.this);
        // readeAll fills the passed Client in place and reports whether a record was found. The
        // manager is closed at the start of each branch, before any view is updated.
        if (orm.readeAll(client)) {
            orm.close();

            // Each value is appended after the label text that the layout already holds, so the
            // label and the value share one view.
            sa_name.setText(sa_name.getText().toString() + client.getName());
            sa_email.setText(sa_email.getText().toString() + client.getEmail());
            sa_phone.setText(sa_phone.getText().toString() + client.getPhone());
            sa_address.setText(sa_address.getText().toString() + client.getAddress());

            findViewById(R.id.fab_settings).setOnClickListener((view) -> {
                startActivity(new Intent(SettingsActivity.this, RegistryUpdateActivity.class));
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            });

        } else {
            orm.close();

            // With no record, readeAll has set every field of client to the text "null".
            sa_name.setText(sa_name.getText().toString() + client.getName());
            sa_email.setText(sa_email.getText().toString() + client.getEmail());
            sa_phone.setText(sa_phone.getText().toString() + client.getPhone());
            sa_address.setText(sa_address.getText().toString() + client.getAddress());

            findViewById(R.id.fab_settings).setOnClickListener((view) -> {
                startActivity(new Intent(SettingsActivity.this, RegistryActivity.class));
                // Finishing here keeps this screen, built from the no-record state, out of the
                // back stack. Leaving registration therefore returns to the screen below it rather
                // than to this one.
                finish();
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
            });
        }

    }
}
