package app.util;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the HTML of the app's texts (names, amounts, line breaks) into styled text.
 */
public final class HtmlUtils {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
