/*
 * Checks that SharedPrefs.put and get keep a string, an int, a boolean, a float and a long, each
 * read back as its own type from the preferences file named share_date.
 */
package mobi.oneway.sdk.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
    @Test
    public void keepsEachTypeInShareDate() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs.put(context, "s", "text");
        SharedPrefs.put(context, "i", 7);
        SharedPrefs.put(context, "b", true);
        SharedPrefs.put(context, "f", 1.5f);
        SharedPrefs.put(context, "l", 9L);
        assertEquals("text", SharedPrefs.get(context, "s", ""));
        assertEquals(7, SharedPrefs.get(context, "i", 0));
        assertEquals(true, SharedPrefs.get(context, "b", false));
        assertEquals(1.5f, SharedPrefs.get(context, "f", 0f));
        assertEquals(9L, SharedPrefs.get(context, "l", 0L));
        // The int can also be read straight from the share_date file, which shows where the helper
        // writes.
        assertEquals(7, context.getSharedPreferences("share_date", 0).getInt("i", 0));
        // A key never written gives back the default passed in.
        assertEquals(3, SharedPrefs.get(context, "unset", 3));
    }
}
