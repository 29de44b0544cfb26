package app.prefs;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import app.databinding.CurrencyItemBinding;
import app.util.CurrencyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;

import org.veltator.valtarix.R;
import org.veltator.valtarix.util.RowsAdapter;

/**
 * Lists the currencies, one currency_item row each; choosing one stores its code as the currency
 * that amounts are shown and entered in.
 */
public class CurrencyActivity extends AppCompatActivity {
    public final List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.currency);
        Collections.sort(currencies, new Comparator<Currency>() {
            @Override
            public int compare(Currency a, Currency b) {
                return a.getCurrencyCode().compareTo(b.getCurrencyCode());
            }
        });
        ListView list = new ListView(this);
        list.setAdapter(new RowsAdapter<Currency>(currencies) {
            @Override
            public ViewDataBinding bind(LayoutInflater inflater, ViewGroup parent, Currency currency) {
                CurrencyItemBinding binding = CurrencyItemBinding.inflate(inflater, parent, false);
                binding.setModel(currency);
                return binding;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(currencies.get(position));
            }
        });
        setContentView(list);
    }

    public void choose(Currency currency) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(CurrencyUtils.KEY_CURRENCY, currency.getCurrencyCode()).apply();
        finish();
    }
}
