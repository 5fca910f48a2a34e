/*
 * The app's main menu: each of the four menu handlers opens ProductActivity for one product table,
 * passing the table key and the text of its matching menu label as the screen title. All four
 * launch through one shared result launcher. When a launched screen finishes with RESULT_OK, the
 * launcher shows the returned "name" extra as a short toast.
 */
package brarotec.app.kordnn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class MainActivity extends AppCompatActivity {

    private Context ctx=null;

    /**
     * The launcher is registered in a field initializer because AndroidX requires
     * registerForActivityResult to be called before the activity reaches the STARTED state.
     * Registering later, for example inside a click handler, throws.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            (result) -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    // The toast text comes from the "name" extra that the finishing screen put
                    // into its result intent.
                    String name = data.getStringExtra("name");
                    Toast.makeText(getApplicationContext(), name, Toast.LENGTH_SHORT).show();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


    }

    /**
     * Every menu handler follows the same pattern. It reads the visible label of its own menu item
     * so the product screen's header matches what the user tapped, then launches through
     * mStartForResult rather than startActivity so a result can come back.
     */
    public void onClick_MenuBtn1(View v) throws IOException {
        TextView tv_menu = findViewById(R.id.menu_app_1);
        Intent intent = new Intent(MainActivity.this,ProductActivity.class);
        // The table key is passed unchanged to DBMenager.readeAll in ProductActivity. It must
        // therefore name a table that readeAll can read.
        intent.putExtra("table", "chassis");
        intent.putExtra("title", tv_menu.getText().toString());
        mStartForResult.launch(intent);
    }

    public void onClick_MenuBtn2(View v) {
        TextView tv_menu=findViewById(R.id.menu_app_2);
        Intent intent = new Intent(MainActivity.this,ProductActivity.class);
        intent.putExtra("table", "kpp");
        intent.putExtra("title", tv_menu.getText().toString());
        mStartForResult.launch(intent);
    }

    public void onClick_MenuBtn3(View v) {
        TextView tv_menu=findViewById(R.id.menu_app_3);
        Intent intent = new Intent(MainActivity.this,ProductActivity.class);
        intent.putExtra("table", "opora");
        intent.putExtra("title", tv_menu.getText().toString());
        mStartForResult.launch(intent);
    }

    public void onClick_MenuBtn4(View v) {
        TextView tv_menu=findViewById(R.id.menu_app_4);
        Intent intent = new Intent(MainActivity.this,ProductActivity.class);
        intent.putExtra("table", "mufta");
        intent.putExtra("title", tv_menu.getText().toString());
        mStartForResult.launch(intent);
    }


}
