/*
 * Converts between varargs and JSONArray, appending values in order. It also turns each element of
 * a JSONArray into a String with optString, so the number 3 becomes "3" and the result has the
 * array's length.
 */
package mobi.oneway.sdk.common;

import org.json.JSONArray;

public class JsonUtil {
    public static JSONArray toJsonArray(Object... values) {
        JSONArray array = new JSONArray();
        addAll(array, values);
        return array;
    }

    public static void addAll(JSONArray array, Object... values) {
        for (Object value : values) {
            array.put(value);
        }
    }

    public static String[] toStringArray(JSONArray array) {
        String[] strings = new String[array.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.optString(i);
        }
        return strings;
    }
}
