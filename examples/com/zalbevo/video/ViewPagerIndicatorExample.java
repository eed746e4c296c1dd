/*
 * Measures an indicator set to four pages, with no size limits on an xhdpi screen, prints its
 * density and measured size, then draws it onto a Canvas that only reports circles.
 */
package com.zalbevo.video;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Measures and draws a page indicator for four pages on an xhdpi screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewPagerIndicatorExample {
    @Test
    public void measureAndDraw() {
        ViewPagerIndicator indicator = new ViewPagerIndicator(RuntimeEnvironment.getApplication());
        indicator.setPageCount(4);
        indicator.setCurrentPage(6);
        // UNSPECIFIED serves as a whole measure spec here, meaning mode unspecified with size 0,
        // so the indicator picks its own size.
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        System.out.println("4 pages, density " + indicator.getResources().getDisplayMetrics().density
                + ": measured " + indicator.getMeasuredWidth() + " x " + indicator.getMeasuredHeight() + " px");
        indicator.draw(new Canvas() {
            private int dot;

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Numbers each circle in draw order and calls it outlined when its paint style is
                // STROKE, otherwise filled.
                System.out.println("dot " + dot++ + ": " + (paint.getStyle() == Paint.Style.STROKE ? "outlined" : "filled"));
            }
        });
    }
}
