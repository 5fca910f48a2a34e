/*
 * Sends a text message through the Telegram Bot API as a background task. onPreExecute puts a
 * blocking progress dialog on mContext, and doInBackground builds a GET sendMessage URL and opens
 * it. onPostExecute then closes the dialog and shows a toast that depends on whether the result is
 * null.
 */
package brarotec.app.kordnn.messanger;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Sends strings[0] as a Telegram sendMessage request. The value handed to onPostExecute is the
 * request URL, or null when the request failed.
 */
public class TeleBot extends AsyncTask<String,String,String> {

    /**
     * Created in onPreExecute and dismissed in onPostExecute, so the task has to be started with
     * execute for both to run.
     */
    private ProgressDialog mProgressDialog;
    private final Context mContext;

    public TeleBot(Context context) {
        mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The two false flags make the dialog determinate and not cancelable, so the user cannot
        // dismiss it while the request runs.
        mProgressDialog =
                ProgressDialog.show(mContext, "Отправка заказа", "Пожалуйста ждите...", false, false);
    }

    @Override
    protected void onPostExecute(String r) {
        super.onPostExecute(r);
        mProgressDialog.dismiss();
        Toast.makeText(mContext, r != null ? "Заказ доставлен..." : "Ошибка отправки заказа...", Toast.LENGTH_LONG).show();
    }

    @Override
    protected String doInBackground(String... strings) {
        String staticUrl = "https://api.telegram.org/bot";
        String tokenBot = "YOUR_BOT_TOKEN";
        String chat_id = "YOUR_CHAT_ID";
        String type = "html";
        // strings[0] is appended as it stands, and parse_mode html makes Telegram read HTML tags
        // in the text.
        String metod= "/sendMessage?chat_id="+chat_id+"&parse_mode="+type+"&text="+strings[0];
        String url = staticUrl + tokenBot + metod;
        try {URL url1 = new URL(url);
            URLConnection urlConnection = url1.openConnection();
            // Opening the input stream is what sends the request, and the body is closed unread.
            // An IOException from connecting or from an error reply yields null.
            new BufferedInputStream(urlConnection.getInputStream()).close();
        } catch (IOException e) {e.printStackTrace(); return null; }
        return url;
    }
}
