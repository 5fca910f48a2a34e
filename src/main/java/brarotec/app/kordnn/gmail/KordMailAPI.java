/*
 * Runs as an AsyncTask so the blocking SMTP exchange happens off the main thread: the constructor
 * only stores recipients, subject and HTML, and doInBackground builds a JavaMail session from the
 * static server settings, logs in with EMAIL and PASSWORD and sends one message. The statics are
 * read when the task runs, so changes must be made before execute. Failures are printed, not
 * returned.
 */
package brarotec.app.kordnn.gmail;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one HTML message over SMTP, with login, to the comma-separated recipients. The server and
 * the account are the static settings below.
 */
public class KordMailAPI extends AsyncTask<Void, Void, Void> {

    public static String SMTP_HOST = "smtp.gmail.com";
    public static int SMTP_PORT = 465;
    public static boolean SMTP_SSL = true;
    public static String EMAIL = "YOUR_EMAIL";
    public static String PASSWORD = "YOUR_PASSWORD";

    private final String mRecipients;
    private final String mSubject;
    private final String mHtml;

    public KordMailAPI(Context context, String recipients, String subject, String html) {
        mRecipients = recipients;
        mSubject = subject;
        mHtml = html;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Properties props = new Properties();
        props.put("mail.smtp.host", SMTP_HOST);
        // Values go in as strings because Properties.getProperty, which JavaMail reads settings
        // through, returns null for non-String values.
        props.put("mail.smtp.port", String.valueOf(SMTP_PORT));
        // With auth on, the session asks the Authenticator below for the login.
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.ssl.enable", String.valueOf(SMTP_SSL));

        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(EMAIL, PASSWORD);
            }
        });
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(EMAIL));
            // InternetAddress.parse splits the comma-separated text into addresses; a malformed
            // list throws AddressException, a MessagingException, so it ends in the catch below.
            message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mRecipients));
            message.setSubject(mSubject, "UTF-8");
            message.setContent(mHtml, "text/html; charset=UTF-8");
            // Transport.send connects, sends and closes in one call using the session's
            // properties.
            Transport.send(message);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
