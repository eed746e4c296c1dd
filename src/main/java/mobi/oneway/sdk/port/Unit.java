/*
 * Keeps the current activity ID, which is -1 until set. Also converts a JSON array of key codes
 * into the ArrayList<Integer> form that AdShowActivity reads as keyEvents; a non-numeric entry
 * throws JSONException.
 */
package mobi.oneway.sdk.port;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class Unit {
    private static int currentActivityId = -1;

    public static void setCurrentActivityId(int activityId) {
        currentActivityId = activityId;
    }

    public static ArrayList<Integer> getKeyEventList(JSONArray keyEvents) throws JSONException {
        ArrayList<Integer> keyEventList = new ArrayList<>();
        for (int i = 0; i < keyEvents.length(); i++) {
            keyEventList.add(keyEvents.getInt(i));
        }
        return keyEventList;
    }
}
