/*
 * Joins the string forms of the parts with no separator; a null part appears as null.
 */
package mobi.oneway.sdk.common;

public class StringUtil {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
