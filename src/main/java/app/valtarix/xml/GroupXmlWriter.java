/*
 * Serializes a group, a separately supplied member list, and the group's bills with their debtors
 * into one XML string. It uses the same element names GroupXmlParser reads back. Output is built
 * in memory in a StringWriter and returned only after the document is ended.
 */
package app.valtarix.xml;

import android.util.Xml;

import app.bill.data.Converters;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.GroupDetails;
import app.bills.Member;

import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes group data to XML.
 */
public final class GroupXmlWriter {

    /**
     * Formats BigDecimal amounts for both bill totals and debtor shares, the writing side of the
     * parser's Converters instance.
     */
    public static final Converters amountFormatter = new Converters();

    /**
     * Members are written from the argument rather than from the group, matching the parser, which
     * returns full Member objects beside the group.
     */
    public static String toXml(GroupDetails group, List<Member> members) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            // Declares UTF-8 and sets standalone to true.
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "group");
            serializer.startTag("", "dbVersion");
            // The version is always written as "1", whatever value was read in. The parser hands
            // it back as text.
            serializer.text("1");
            serializer.endTag("", "dbVersion");
            serializer.startTag("", "name");
            serializer.text(group.getGroup().getName());
            serializer.endTag("", "name");
            serializer.startTag("", "members");
            for (Member member : members) {
                serializer.startTag("", "member");
                serializer.startTag("", "name");
                serializer.text(member.getName());
                serializer.endTag("", "name");
                serializer.startTag("", "email");
                serializer.text ( member.getEmail());
                serializer.endTag("", "email");
                serializer.endTag("", "member");
            }
            serializer.endTag("", "members");
            serializer.startTag("", "bills");
            for (BillDetails bill : group.getBills()) {
                serializer.startTag("", "bill");
                serializer.startTag("", "dateTime");
                // Dates are written as epoch milliseconds so that parseDateTime can restore them
                // with Long.parseLong.
                serializer.text(String.valueOf(bill.getBill().getDateTime().getTime()));
                serializer.endTag("", "dateTime");
                serializer.startTag("", "groupName");
                serializer.text(bill.getBill().getGroupName());
                serializer.endTag("", "groupName");
                serializer.startTag("", "description");
                serializer.text(bill.getBill().getDescription());
                serializer.endTag("", "description");
                serializer.startTag("", "amount");
                serializer.text(amountFormatter.toDecimalString(bill.getBill().getAmount()));
                serializer.endTag("", "amount");
                serializer.startTag("", "currency");
                serializer.text(bill.getBill().getCurrency());
                serializer.endTag("", "currency");
                serializer.startTag("", "creditorEmail");
                serializer.text(bill.getBill().getCreditorEmail());
                serializer.endTag("", "creditorEmail");
                serializer.startTag("", "valid");
                // String.valueOf yields "true" or "false", which parseValid reads back.
                serializer.text(String.valueOf(bill.getBill().isValid()));
                serializer.endTag("", "valid");
                serializer.startTag("", "debtors");
                for (Debtor debtor : bill.getDebtors()) {
                    serializer.startTag("", "debtor");
                    serializer.startTag("", "billId");
                    serializer.text(debtor.getBillId());
                    serializer.endTag("", "billId");
                    serializer.startTag("", "memberEmail");
                    serializer.text(debtor.getMemberEmail());
                    serializer.endTag("", "memberEmail");
                    serializer.startTag("", "amount");
                    serializer.text(amountFormatter.toDecimalString(debtor.getAmount()));
                    serializer.endTag("", "amount");
                    serializer.endTag("", "debtor");
                }
                serializer.endTag("", "debtors");
                serializer.endTag("", "bill");
            }
            serializer.endTag("", "bills");
            serializer.endTag("", "group");
            // endDocument closes any open tags and flushes the serializer into the writer, so
            // toString afterwards sees the full text.
            serializer.endDocument();
        } catch (Throwable thrown) {
            // Any failure, including a checked IOException from the serializer, is rethrown as the
            // same object. This lets toXml skip a throws clause while callers still get the
            // original exception type.
            throw rethrowUnchecked(thrown);
        }

        return writer.toString();
    }

    // Rethrows checked serializer exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it raises no ClassCastException and the original
        // throwable propagates. T is inferred as RuntimeException at the call site. The
        // RuntimeException return type only lets the caller write throw, since the method never
        // returns.
        throw (T) thrown;
    }
}
