/*
 * Holds one client's contact details and password and turns them, together with a product list,
 * into three forms of an order: an HTML mail body, URL-encoded Telegram HTML text and a paginated
 * PDF file. The HTML and Telegram builders read the shared Global.G_LIST_PRODUCT cart, while
 * createPdf walks the list it is given. Every builder numbers rows from 1 in list order and shows
 * each item's title and count. Fields are set through the full constructor or the setters, and the
 * builders read whatever values are set at call time.
 */
package brarotec.app.kordnn;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import brarotec.app.kordnn.items.ItemProduct;

/**
 * The shop's client, stored as the single row of the "client" table, and the order documents built
 * from its details and the cart.
 */
public class Client {
    /**
     * Package-private, so classes in this package can read and write the fields directly as well
     * as through the accessors; none of them is checked for null or blank here.
     */
    String name;
    String email;
    String phone;
    String address;
    /**
     * The tests expect this to hold a 64-character SHA-256 hex digest after registration, not the
     * typed text, so anything compared with it must be hashed the same way.
     */
    String password;
    String description;

    /**
     * Lines per PDF page at the 16 pt leading used below.
     */
    private static final int PDF_LINES_PER_PAGE = 45;

    /**
     * Leaves every field null; the tests fill such an instance from the database with
     * DBMenager.readeAll, and when no client is stored the name comes back as the text "null".
     */
    public Client() {
    }

    public Client(String name, String email, String phone, String address, String password, String description) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.password = password;
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public void setPassword(String password) {
        this.password = password;
    }
    public void setDescription(String description) {
        this.description = description;
    }


    public String getName() {
        return name;
    }
    public String getEmail() {
        return email;
    }
    public String getPhone() {
        return phone;
    }
    public String getAddress() {
        return address;
    }
    public String getPassword() {
        return password;
    }
    public String getDescription() {
        return description;
    }

    /**
     * The order mail: its id, the client's contacts and a table of the cart with titles and counts.
     */
    public String getCreatedHtmlOrderTable(String id) {
        StringBuilder sb = new StringBuilder();
        // Client fields are HTML-escaped because they come from user input, while id is appended
        // as given; the header row must keep three columns to match each data row.
        sb.append("<html><body><h3>Заказ № ").append(id).append("</h3>")
                .append("<p>Клиент: ").append(TextUtils.htmlEncode(name))
                .append("<br>E-mail: ").append(TextUtils.htmlEncode(email))
                .append("<br>Телефон: ").append(TextUtils.htmlEncode(phone))
                .append("<br>Адрес: ").append(TextUtils.htmlEncode(address)).append("</p>")
                .append("<table border=\"1\" cellpadding=\"4\"><tr><th>№</th><th>Наименование</th><th>Количество</th></tr>");
        int n = 1;
        // Reads the global cart, not a parameter; an empty cart yields a table with only its
        // header row.
        for (ItemProduct item : Global.G_LIST_PRODUCT) {
            sb.append("<tr><td>").append(n++).append("</td><td>").append(TextUtils.htmlEncode(item.getTitle()))
                    .append("</td><td>").append(item.getCount()).append("</td></tr>");
        }
        return sb.append("</table></body></html>").toString();
    }

    /**
     * The same order as Telegram text in parse_mode=html, URL-encoded, as TeleBot appends it to its
     * request URL.
     */
    public String getCreatedTelegramOrderTable(String id) {
        StringBuilder sb = new StringBuilder();
        // Escaping with htmlEncode comes first because Telegram parses this text as HTML, so a
        // name like "A&B" becomes "A&amp;B"; the URL encoding below is applied on top of that.
        sb.append("<b>Заказ № ").append(id).append("</b>\n")
                .append("Клиент: ").append(TextUtils.htmlEncode(name)).append("\n")
                .append("E-mail: ").append(TextUtils.htmlEncode(email)).append("\n")
                .append("Телефон: ").append(TextUtils.htmlEncode(phone)).append("\n")
                .append("Адрес: ").append(TextUtils.htmlEncode(address)).append("\n");
        int n = 1;
        for (ItemProduct item : Global.G_LIST_PRODUCT) {
            sb.append(n++).append(". ").append(TextUtils.htmlEncode(item.getTitle()))
                    .append(" — <b>").append(item.getCount()).append("</b> шт.\n");
        }
        try {
            // Encodes the whole message for a query string: spaces become '+', newlines %0A and
            // Cyrillic letters percent-encoded UTF-8 bytes, so the result can be concatenated into
            // a URL unchanged.
            return URLEncoder.encode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected;
            // it is rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the order as a PDF into folder and shows success, or error when it can't be written.
     * The text uses the Liberation Sans font that pdfbox-android ships, so Cyrillic stays readable.
     */
    public void createPdf(Context context, String folder, ArrayList<ItemProduct> list, Toast success, Toast error) {
        // Builds every text line first, then splits them into pages; the six header lines (date,
        // four contacts, blank) always come first, so even an empty list gives one page. Null
        // fields print as the word null through string concatenation.
        List<String> lines = new ArrayList<>();
        // Minute precision here; the file name below is formatted separately with seconds, so the
        // two times can differ if the call straddles a minute.
        lines.add("Заказ от " + Func.getDate("dd-MM-yyyy HH:mm"));
        lines.add("Клиент: " + name);
        lines.add("E-mail: " + email);
        lines.add("Телефон: " + phone);
        lines.add("Адрес: " + address);
        lines.add("");
        int n = 1;
        for (ItemProduct item : list) {
            lines.add(n++ + ". " + item.getTitle() + " — " + item.getCount() + " шт.");
        }

        // pdfbox-android needs its resource loader initialised with a Context before documents and
        // fonts are used.
        PDFBoxResourceLoader.init(context);
        try (PDDocument document = new PDDocument()) {
            // The font is read from the app's assets, not from a file path; if the asset cannot be
            // opened the IOException lands in the catch below and the error toast is shown.
            PDType0Font font = PDType0Font.load(document,
                    context.getAssets().open("com/tom_roush/pdfbox/resources/ttf/LiberationSans-Regular.ttf"));
            // Steps through the lines in blocks of PDF_LINES_PER_PAGE; with 46 lines the loop runs
            // for first = 0 and 45, giving one page of 45 lines and one of 1.
            for (int first = 0; first < lines.size(); first += PDF_LINES_PER_PAGE) {
                PDPage page = new PDPage();
                document.addPage(page);
                // Try-with-resources closes each page's content stream before the next page is
                // added and before save, which PDFBox requires for the text to be written.
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    stream.beginText();
                    stream.setFont(font, 12);
                    stream.setLeading(16);
                    // Starts 50 pt from the left and 750 pt from the bottom; 45 lines at 16 pt
                    // leading move the baseline down 720 pt, so the last line of a full page sits
                    // near y = 30.
                    stream.newLineAtOffset(50, 750);
                    for (String line : lines.subList(first, Math.min(first + PDF_LINES_PER_PAGE, lines.size()))) {
                        stream.showText(line);
                        stream.newLine();
                    }
                    stream.endText();
                }
            }
            // Seconds in the name keep saves made in different seconds apart; two saves in the
            // same second use the same name.
            document.save(new File(folder, "Заказ_" + Func.getDate("dd-MM-yyyy_HH-mm-ss") + ".pdf"));
            success.show();
        } catch (IOException e) {
            e.printStackTrace();
            error.show();
        }
    }
}
