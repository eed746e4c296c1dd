/*
 * Draws a row of small circles, one per page, filling the circle for the current page and
 * outlining the rest, and sizes itself exactly to fit the row. Both constructors call setup, which
 * converts the dp sizes to pixels once. onMeasure reads pageCount, and setPageCount triggers
 * neither layout nor redraw, so the count should be set before layout; setCurrentPage redraws at
 * once.
 */
package com.zalbevo.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

class ViewPagerIndicator extends View {
    private Paint paint;
    private int gap;
    private int radius;
    private int pageCount;
    private int currentPage;
    private int itemSize;
    private int strokeWidth;
    private Context context;

    public ViewPagerIndicator(Context context) {
        super(context);
        this.context = context;

        setup();
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setup();
    }

    private void setup() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokeWidth = DensityUtils.dpToPx(context, 1.0F);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        radius = DensityUtils.dpToPx(context, 4.0F);
        // Each slot spans the circle's diameter plus the stroke on both sides; with radius 8 and
        // stroke 2 it is 8*2 + 2*2 = 20 pixels.
        itemSize = radius * 2 + strokeWidth * 2;
        gap = DensityUtils.dpToPx(context, 5.0F);
    }

    public final void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public final void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount<=1){
            // Nothing to indicate with a single page or none
            return;
        }
        // Moves the first centre inward by radius plus stroke so the outer edge of the stroke is
        // not clipped at the top-left.
        canvas.translate(radius + strokeWidth, radius + strokeWidth);
        for (int i = 0; i < pageCount; i++) {
            // The modulo wraps an out-of-range page, so page 5 of 3 fills circle 2.
            if (i == currentPage%pageCount) {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
            } else {
                paint.setStyle(Paint.Style.STROKE);
            }

            canvas.drawCircle(0, 0, radius, paint);
            canvas.translate(itemSize + gap, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY);
        // Gaps fall only between circles: 3 pages of 20 with gap 10 give 60 + 20 = 80.
        int w = pageCount * itemSize + (pageCount-1) * gap;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
