/*
 * Finds the Activity behind a view by unwrapping ContextWrapper layers, such as a theme wrapper
 * around an Activity. Returns null when the chain ends without an Activity.
 */
package mobi.oneway.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

public class ContextUtil {
    public static Activity findActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
