/*
 * Converts values to and from storage form: a Date to and from epoch milliseconds, and a
 * BigDecimal to and from text. Amounts are fixed at two decimal places with BalanceCalculator's
 * rounding mode in both directions, so written and read values share one scale.
 */
package app.bill.data;

import kotlin.jvm.internal.Intrinsics;

import app.valtarix.xml.BalanceCalculator;

import java.math.BigDecimal;
import java.util.Date;

public final class Converters {
    public final Date toDate(long timestamp) {
        return new Date(timestamp);
    }

    public final long toTimestamp(Date date) {
        // Throws on a null date instead of storing a missing timestamp.
        Intrinsics.checkParameterIsNotNull(date, "date");
        return date.getTime();
    }

    public final String toDecimalString(BigDecimal bigDecimal) {
        Intrinsics.checkParameterIsNotNull(bigDecimal, "value");
        // Only two places are kept, so 12.5 is written as "12.50"; extra digits are cut by the
        // shared rounding mode.
        String decimalString = bigDecimal.setScale(2, BalanceCalculator.getRoundingMode()).toString();
        Intrinsics.checkExpressionValueIsNotNull(decimalString, "value.setScale(SCALE, ROUNDING_MODE).toString()");
        return decimalString;
    }

    public final BigDecimal parseAmount(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Text that is not a decimal number makes this constructor throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(value);
        bigDecimal = bigDecimal.setScale(2, BalanceCalculator.getRoundingMode());
        return bigDecimal;
    }
}
