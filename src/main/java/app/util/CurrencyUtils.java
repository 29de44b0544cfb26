package app.util;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Currency;
import java.util.Locale;

/**
 * The currency that amounts are shown and entered in: the one chosen in the app's default
 * preferences, else the default locale's.
 */
public final class CurrencyUtils {
    public static final String KEY_CURRENCY = "currency";

    public static Currency getCurrency(Context context) {
        String code = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CURRENCY, null);
        return code != null ? Currency.getInstance(code) : Currency.getInstance(Locale.getDefault());
    }
}
