package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.Group;
import app.bills.GroupMember;
import app.bills.Member;
import app.valtarix.xml.RepositoryProvider;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/**
 * Writes test groups and bills through the app's repositories, and reads what a screen shows.
 */
public final class TestData {
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A group with members given as name, email, name, email...
     */
    public static void group(final String name, final String... members) {
        InlineTaskExecutor.onDiskIO(() -> {
            RepositoryProvider provider = RepositoryProvider.instance;
            provider.provideGroups(context()).addGroup(new Group(name));
            for (int i = 0; i < members.length; i += 2) {
                provider.provideMembers(context()).addMember(new Member(members[i], members[i + 1]));
                provider.provideGroupMembers(context()).addGroupMember(new GroupMember(name, members[i + 1]));
            }
        });
    }

    /**
     * A bill of the group paid by payer, with debtors given as email, share, email, share...
     */
    public static Bill bill(String group, long time, String description, String amount, String payer, boolean valid,
                            String... debts) {
        Bill bill = new Bill(new Date(time), description, new BigDecimal(amount), "USD", payer, group, valid);
        List<Debtor> debtors = new ArrayList<>();
        for (int i = 0; i < debts.length; i += 2) {
            debtors.add(new Debtor(bill.getId(), debts[i], new BigDecimal(debts[i + 1])));
        }
        final BillDetails details = new BillDetails();
        details.setBill(bill);
        details.setDebtors(debtors);
        InlineTaskExecutor.onDiskIO(() -> RepositoryProvider.instance.provideDebtors(context()).addBillDebtors(details));
        return bill;
    }

    /**
     * Runs what the main looper has due, frames and bindings included.
     */
    public static void idle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The texts of the visible text views under a view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Clicks the nearest clickable view around the visible text view that shows the text.
     */
    public static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The value a LiveData holds once observed.
     */
    public static <T> T value(androidx.lifecycle.LiveData<T> data) {
        androidx.lifecycle.Observer<T> observer = value -> { };
        data.observeForever(observer);
        T value = data.getValue();
        data.removeObserver(observer);
        return value;
    }
}
