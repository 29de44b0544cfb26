package app.valtarix.xml;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import app.bills.BillDetails;
import app.bills.GroupDetails;
import app.bills.GroupMember;
import app.bills.Member;
import app.valtarix.xml.util.AppExecutors;

import java.io.InputStream;
import java.util.List;

import kotlin.Triple;

import org.veltator.valtarix.R;

/**
 * Reads a group document and stores the group, its members, their links, its bills and their
 * debtors. A document that is not a group shows a message and stores nothing.
 */
public final class GroupImport {
    public static void importGroup(Context context, Uri uri) {
        final Context appContext = context.getApplicationContext();
        final Triple<GroupDetails, List<Member>, String> read;
        try (InputStream input = appContext.getContentResolver().openInputStream(uri)) {
            read = GroupXmlParser.parseGroup(input);
        } catch (Exception e) {
            Toast.makeText(appContext, R.string.import_failed, Toast.LENGTH_LONG).show();
            return;
        }
        new AppExecutors().getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                RepositoryProvider provider = RepositoryProvider.instance;
                provider.provideGroups(appContext).addGroup(read.getFirst().getGroup());
                for (Member member : read.getSecond()) {
                    provider.provideMembers(appContext).addMember(member);
                }
                for (GroupMember groupMember : read.getFirst().getMembers()) {
                    provider.provideGroupMembers(appContext).addGroupMember(groupMember);
                }
                for (BillDetails bill : read.getFirst().getBills()) {
                    // The bill keeps the id its debtors name, which an edited bill no longer derives.
                    if (!bill.getDebtors().isEmpty()) {
                        bill.getBill().setId(bill.getDebtors().get(0).getBillId());
                    }
                    provider.provideDebtors(appContext).addBillDebtors(bill);
                }
            }
        });
    }
}
