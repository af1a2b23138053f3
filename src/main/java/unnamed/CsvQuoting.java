/*
 * Writes CSV cells in two directions, sharing SPECIAL_CHARS (comma, double quote, CR, LF) and the
 * same scan for them. QuoteIfNeededWriter wraps a value in quotes and doubles its inner quotes
 * when it contains any special character. QuoteNormalizingWriter undoes that: for a value wrapped
 * in quotes it strips the wrapping and halves doubled quotes when the inner text contains a
 * special character.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Array;

public final class CsvQuoting {
    public static final String QUOTE = String.valueOf('\"');
    /**
     * Two quote characters, the escaped form of one quote inside a quoted cell.
     */
    public static final String DOUBLE_QUOTE = StringOps.concat(QUOTE, QUOTE);
    public static final char[] SPECIAL_CHARS = {',', '\"', '\r', '\n'};

    public static final class QuoteNormalizingWriter extends CellProcessor {
        @Override
        public final void write(CharSequence value, StringWriter out) throws IOException {
            boolean found = false;
            // Empty input and a single quote character have no two ends, so they are written as
            // they are.
            if (value.length() > 1 && value.charAt(0) == '\"' && value.charAt(value.length() - 1) == '\"') {
                String obj = value.subSequence(1, value.length() - 1).toString();
                char[] specialChars = SPECIAL_CHARS;
                int marker = StringHelpers.marker;
                // An inner text of length zero, as from the two-character value of just two
                // quotes, skips the scan and is written as an empty string.
                if (obj != null && obj.length() != 0
                        && (specialChars == null ? 0 : Array.getLength(specialChars)) != 0) {
                    int length = obj.length();
                    int specialCount = specialChars.length;
                    int lastIndex = length - 1;
                    int lastSpecial = specialCount - 1;
                    search:
                    for (int pos = 0; pos < length; pos++) {
                        char charAt = obj.charAt(pos);
                        for (int k = 0; k < specialCount; k++) {
                            // None of the four special characters is a surrogate, so a matching
                            // char is never a high surrogate and any single equal char counts as a
                            // hit.
                            if (specialChars[k] == charAt && (!Character.isHighSurrogate(charAt) || k == lastSpecial
                                    || pos < lastIndex && specialChars[k + 1] == obj.charAt(pos + 1))) {
                                found = true;
                                break search;
                            }
                        }
                    }
                }
                // For the cell made of a quote, a, two quotes, b, comma, c, and a closing quote,
                // the inner text holds a comma, so its doubled quote is halved to give a, quote,
                // b, comma, c. Since a quote is itself special, any inner quote also triggers the
                // halving. A quoted abc has no special char and is written as abc.
                if (found) {
                    out.write(StringHelpers.replace(obj, DOUBLE_QUOTE, QUOTE));
                } else {
                    out.write(obj);
                }
                return;
            }
            // Values not wrapped in quotes at both ends pass through unchanged.
            out.write(value.toString());
        }
    }

    public static final class QuoteIfNeededWriter extends CellProcessor {
        @Override
        public final void write(CharSequence value, StringWriter out) throws IOException {
            String obj = value.toString();
            char[] specialChars = SPECIAL_CHARS;
            int marker = StringHelpers.marker;
            boolean found = false;
            if (obj != null && specialChars != null) {
                int length = obj.length();
                int lastIndex = length - 1;
                int specialCount = specialChars.length;
                int lastSpecial = specialCount - 1;
                search:
                for (int pos = 0; pos < length; pos++) {
                    char charAt = obj.charAt(pos);
                    for (int k = 0; k < specialCount; k++) {
                        if (specialChars[k] == charAt && (!Character.isHighSurrogate(charAt) || k == lastSpecial
                                || pos < lastIndex && specialChars[k + 1] == obj.charAt(pos + 1))) {
                            found = true;
                            break search;
                        }
                    }
                }
            }
            // abc has no special char and is written as is, while a,b becomes a,b wrapped in
            // quotes; the value x wrapped in quotes becomes x with each quote doubled, wrapped in
            // one more pair.
            if (!found) {
                out.write(obj);
            } else {
                // 34 is the double-quote character, written before and after the escaped text.
                out.write(34);
                out.write(StringHelpers.replace(obj, QUOTE, DOUBLE_QUOTE));
                out.write(34);
            }
        }
    }
}
