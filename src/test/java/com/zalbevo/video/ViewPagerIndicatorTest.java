/*
 * Checks ViewPagerIndicator's measured size and its dot drawing at xhdpi. drawnDots draws onto an
 * anonymous Canvas subclass that records only the paint style of each circle, in order, so the
 * filled dot can be told from the outlined ones.
 */
package com.zalbevo.video;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewPagerIndicatorTest {
    /**
     * JUnit builds a new test instance for each test method, so every test starts with a fresh
     * indicator.
     */
    private final ViewPagerIndicator indicator = new ViewPagerIndicator(RuntimeEnvironment.getApplication());

    private List<Paint.Style> drawnDots() {
        final List<Paint.Style> dots = new ArrayList<>();
        indicator.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots.add(paint.getStyle());
            }
        });
        return dots;
    }

    @Test
    public void measuresOneDotHighAndPageCountDotsWide() {
        // xhdpi: radius 8, stroke 2, so a dot is 20 px, and gaps are 10 px
        indicator.setPageCount(3);
        indicator.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Three pages: 3 × 20 + 2 × 10 = 80 px wide and one dot, 20 px, high.
        assertEquals(3 * 20 + 2 * 10, indicator.getMeasuredWidth());
        assertEquals(20, indicator.getMeasuredHeight());
    }

    @Test
    public void fillsOnlyTheCurrentPageModuloTheCount() {
        indicator.setPageCount(3);
        // Page 4 of 3 gives 4 mod 3 = 1, so the second dot is drawn filled and the others as
        // outlines.
        indicator.setCurrentPage(4);
        assertEquals(List.of(Paint.Style.STROKE, Paint.Style.FILL_AND_STROKE, Paint.Style.STROKE), drawnDots());
    }

    @Test
    public void drawsNothingForOnePage() {
        // With a single page no circle is drawn at all, so the recorded list is empty.
        indicator.setPageCount(1);
        assertEquals(List.of(), drawnDots());
    }
}
