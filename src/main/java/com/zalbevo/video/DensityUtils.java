/*
 * dpToPx rounds dp times density, so 4.5 dp at density 2 gives 9.
 */
package com.zalbevo.video;

import android.content.Context;

class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
