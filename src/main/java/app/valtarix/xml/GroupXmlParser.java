/*
 * Reads a group export from an XML stream with a recursive-descent pull parser. parseGroup places
 * the parser on the root element, and parseGroupBody walks its children, handing members, bills,
 * debtors and each leaf element to a matching method. Every element method starts with the parser
 * on its START_TAG and returns with it on the matching END_TAG, and that contract lets each
 * caller's loop carry on with next(). Unknown or unnamed children are consumed by skip, and a
 * missing field keeps its default. The result pairs the built GroupDetails with the plain member
 * list and the dbVersion text.
 */
package app.valtarix.xml;

import android.util.Xml;

import app.bill.data.Converters;
import app.bills.Bill;
import app.bills.BillDetails;
import app.bills.Debtor;
import app.bills.Group;
import app.bills.GroupDetails;
import app.bills.GroupMember;
import app.bills.Member;

import kotlin.Triple;
import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a group with its members and bills, which have debts for the members, from XML.
 */
public final class GroupXmlParser {

    /**
     * Passed to require as the namespace. A null namespace is not checked, so the root tag matches
     * whatever namespace it carries, just as the null literals in the other methods do.
     */
    public static final String namespace = null;

    public static Triple<GroupDetails, List<Member>, String> parseGroup(InputStream inputStream) throws IOException, XmlPullParserException {

        XmlPullParser parser = Xml.newPullParser();
        // With namespace processing off, element names are taken literally as written, prefix
        // included, and compared as plain strings in the switches below.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        // A null encoding lets the parser work out the encoding from the stream's declaration or
        // its bytes.
        parser.setInput(inputStream, null);
        // nextTag skips the prolog and whitespace to the first start tag and throws if other
        // content comes first. parseGroupBody then requires that tag to be group.
        parser.nextTag();
        return parseGroupBody(parser);
    }

    /**
     * Expects the parser on an amount start tag and converts the text with the shared Converters
     * instance. It serves both bill totals and debtor shares.
     */
    public static BigDecimal parseAmount(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "amount");
        BigDecimal amount = amountParser.parseAmount( readText(parser));
        parser.require(XmlPullParser.END_TAG, null, "amount");
        return amount;
    }

    public static final Converters amountParser = new Converters();

    /**
     * Gives the same result as parseGroup, to which it delegates unchanged.
     */
    public static Triple<GroupDetails, List<Member>, String> readGroup(InputStream inputStream) throws IOException, XmlPullParserException {
        return parseGroup(inputStream);
    }

    /**
     * Each field starts with a default, so absent elements still yield a Bill: empty strings, zero
     * amount, false validity, no debtors, and the current time when dateTime is missing. A
     * repeated child overwrites the earlier value, so the last one wins.
     */
    public static BillDetails parseBill(XmlPullParser parser) throws IOException, XmlPullParserException {
        String description = "";
        String currency = "";
        BigDecimal amount = BigDecimal.ZERO;
        Date dateTime = new Date();
        String creditorEmail = "";
        String groupName = "";
        boolean isValid = false;
        List<Debtor> debts = CollectionsKt.emptyList();

        parser.require(XmlPullParser.START_TAG, null, "bill");
        // The loop ends on the bill's own END_TAG. Every child handler leaves the parser on that
        // child's END_TAG, so the next END_TAG seen here closes the bill. Text between children is
        // ignored.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name == null) {
                skip(parser);
                continue;
            }
            switch (name) {
                case "description":
                    description = parseDescription(parser);
                    break
                            ;
                case "amount":
                    amount = parseAmount(parser);
                    break
                            ;
                case "currency":
                    currency = parseCurrency(parser);
                    break
                            ;
                case "debtors":
                    debts = parseDebtors(parser);
                    break
                            ;
                case "dateTime":
                    dateTime = parseDateTime(parser);
                    break
                            ;
                case "creditorEmail":
                    creditorEmail = parseCreditorEmail(parser);
                    break
                            ;
                case "groupName":
                    groupName = parseGroupName(parser);
                    break
                            ;
                case "valid":
                    isValid = parseValid(parser);
                    break
                            ;
                default:
                    skip(parser);
                    break
                            ;
            }
        }
        BillDetails bill = new BillDetails();
        bill.setBill(new Bill(dateTime, description, amount, currency, creditorEmail, groupName, isValid));
        // Debtors are attached apart from the Bill constructor.
        bill.setDebtors(debts);
        return bill;
    }

    /**
     * Every leaf reader here has the same shape: require the start tag, read the text with
     * readText, then require the end tag. That last check throws when the element held a nested
     * element instead of plain text.
     */
    public static String parseBillId(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "billId");
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "billId");
        return text;
    }

    /**
     * Collects bill children in document order and skips any other child whole. An empty bills
     * element gives an empty list, not null.
     */
    public static List<BillDetails> parseBills(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<BillDetails> bills = new LinkedList<BillDetails>();

        parser.require(XmlPullParser.START_TAG, null, "bills");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Starts by looking for the entry tag
            if (name == null || !name.equals("bill")) {
                skip(parser);
                continue;
            }
            bills.add(parseBill(parser));
        }
        return bills;
    }

    public static String parseCreditorEmail(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "creditorEmail");
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "creditorEmail");
        return text;
    }

    public static String parseCurrency(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "currency");
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "currency");
        return text;
    }

    /**
     * The text must be epoch milliseconds, the form GroupXmlWriter writes with getTime(). For
     * example, "86400000" becomes one day after the epoch. Empty or non-numeric text makes
     * Long.parseLong throw NumberFormatException, which is unchecked and escapes the declared
     * exceptions.
     */
    public static Date parseDateTime(XmlPullParser parser) throws IOException, XmlPullParserException {
        Date date;
        parser.require(XmlPullParser.START_TAG, null, "dateTime");
        String dateTimeString = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "dateTime");

        long dateTime = Long.parseLong(dateTimeString);
        date = new Date(dateTime);

        return date;
    }

    /**
     * dbVersion is kept as raw text, not parsed as a number, and goes back to the caller as the
     * third Triple element.
     */
    public static String parseDbVersion(XmlPullParser parser) throws IOException, XmlPullParserException {
        String text;
        parser.require(XmlPullParser.START_TAG, null, "dbVersion");
        text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "dbVersion");
        return text;
    }

    /**
     * A missing child leaves an empty billId or email, or a zero amount. The billId comes from the
     * debtor's own XML, not from the enclosing bill.
     */
    public static Debtor parseDebtor(XmlPullParser parser) throws IOException, XmlPullParserException {
        String billId = "";
        String memberEmail = "";
        BigDecimal amount = BigDecimal.ZERO;

        parser.require(XmlPullParser.START_TAG, null, "debtor");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name == null) {
                skip(parser);
                continue;
            }
            switch (name) {
                case "billId":
                    billId = parseBillId(parser);
                    break
                            ;
                case "memberEmail":
                    memberEmail = parseMemberEmail(parser);
                    break
                            ;
                case "amount":
                    amount = parseAmount(parser);
                    break
                            ;
                default:
                    skip(parser);
                    break
                            ;
            }
        }
        return new Debtor(billId, memberEmail, amount);
    }

    /**
     * Like parseBills, keeps only debtor children in order and skips the rest.
     */
    public static List<Debtor> parseDebtors(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<Debtor> debtors = new LinkedList<Debtor>();

        parser.require(XmlPullParser.START_TAG, null, "debtors");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Starts by looking for the entry tag
            if (name != null && name.equals("debtor")) {
                debtors.add(parseDebtor(parser));
            } else {
                skip(parser);
            }
        }
        return debtors;
    }

    public static String parseDescription(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "description");
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "description");
        return text;
    }

    public static String parseEmail(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "email");
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "email");
        return text;
    }

    /**
     * The group name may come after the members element, so membership links are built only after
     * the loop. Name tags at member level are read inside parseMember and never reach this switch.
     */
    public static Triple<GroupDetails, List<Member>, String> parseGroupBody(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = "";
        List<Member> members = CollectionsKt.emptyList();
        String dbVersion = "";
        List<BillDetails> bills = CollectionsKt.emptyList();

        parser.require(XmlPullParser.START_TAG, namespace, "group");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String containerName = parser.getName();
            if (containerName == null) {
                skip(parser);
                continue;
            }
            switch (containerName) {
                case "name":
                    name = parseName(parser);
                    break
                            ;
                case "members":
                    members = parseMembers(parser);
                    break
                            ;
                case "dbVersion":
                    dbVersion = parseDbVersion(parser);
                    break
                            ;
                case "bills":
                    bills = parseBills(parser);
                    break
                            ;
                default:
                    skip(parser);
                    break
                            ;
            }
        }
        // Each GroupMember pairs the group name with one member's email. For example, a group
        // named "Trip" with two members yields two entries, each holding "Trip" and one email.
        // collectionSizeOrDefault returns the list's size here, so the list is sized exactly.
        ArrayList<GroupMember> groupMembers = new ArrayList<GroupMember>(CollectionsKt.collectionSizeOrDefault(members, 10));

        for(Member member : members) {
            GroupMember groupMember = new GroupMember(name, member.getEmail());
            groupMembers.add(groupMember);
        }

        GroupDetails group = new GroupDetails();
        group.setGroup(new Group(name));
        group.setMembers(groupMembers);
        group.setBills(bills);

        // The full Member list, names included, is returned beside the group, because each
        // GroupMember built above keeps only the email.
        return new Triple<GroupDetails, List<Member>, String>(group, members, dbVersion);
    }

    public static String parseGroupName(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "groupName");
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "groupName");
        return text;
    }

    /**
     * A missing name or email stays an empty string.
     */
    public static Member parseMember(XmlPullParser parser) throws IOException, XmlPullParserException {
        String name = "";
        String email = "";

        // Starts by looking for the entry tag
        parser.require(XmlPullParser.START_TAG, null, "member");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String containerName = parser.getName();

            if(containerName == null) {
                skip(parser);
                continue;
            }

            switch (containerName) {
                case "name":
                    name = parseName(parser);
                    break
                            ;
                case "email":
                    email = parseEmail(parser);
                    break
                            ;
                default:
                    skip(parser);
                    break
                            ;
            }
        }
        return new Member(name, email);
    }

    public static String parseMemberEmail(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "memberEmail");
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "memberEmail");
        return text;
    }

    public static List<Member> parseMembers(XmlPullParser parser) throws IOException, XmlPullParserException {
        List<Member> members = new LinkedList<Member>();

        parser.require(XmlPullParser.START_TAG, null, "members");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Starts by looking  for the entry tag
            if (name != null && name.equals("member")) {
                members.add(parseMember(parser));
            } else {
                skip(parser);
            }
        }
        return members;
    }

    public static String parseName(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "name");
        String text = readText(parser);
        parser.require(XmlPullParser.END_TAG, null, "name");
        return text;
    }

    /**
     * Reads the current element's text and leaves the parser on its END_TAG. For
     * <name>Trip</name>, next() yields TEXT "Trip" and nextTag moves to </name>. For an empty
     * <name/>, next() already returns END_TAG and "" comes back. If a child element comes first
     * instead of text, the parser stops on that child's start tag and the caller's end-tag require
     * throws.
     */
    public static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case. Empty, missing or other
     * text reads as false.
     */
    public static boolean parseValid(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, "valid");
        boolean flag = Boolean.parseBoolean(readText(parser));
        parser.require(XmlPullParser.END_TAG, null, "valid");
        return flag;
    }

    /**
     * Consumes the current element and all its descendants by counting nesting depth, leaving the
     * parser on the matching END_TAG as the loops expect. For <x><y/></x>, depth starts at 1, <y>
     * raises it to 2, </y> drops it to 1, and </x> drops it to 0, which ends the loop. Text events
     * leave the depth unchanged. Calling it anywhere but on a start tag throws
     * IllegalStateException.
     */
    public static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    --depth;
                    break;
                case XmlPullParser.START_TAG:
                    ++depth;
                    break;
            }
        }
    }
}
