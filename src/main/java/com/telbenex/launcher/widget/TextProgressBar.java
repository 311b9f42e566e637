/*
 * A ProgressBar that draws one line of text centred over its bar, white sans-serif by default,
 * with the text first loaded from a string resource. Each constructor runs init() after super to
 * build the paint and default text; onDraw lets the bar draw first and then measures and paints
 * the text on top; the setters change the text or colour and request a redraw.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

public class TextProgressBar extends ProgressBar {

    /**
     * Size in sp, converted to pixels per instance in init() using the current display metrics.
     */
    private static int textSize = 17;

    private String text;

    private Paint paint;

    public TextProgressBar(Context context) {
        super(context);

        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public TextProgressBar(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        // Example: 17 sp at a scaled density of 2.0 gives 34 px.
        int textSizePx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics());
        this.text = getResources().getString(R.string.launcher_guide_downloading);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSizePx);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setARGB(255, 255, 255, 255);
    }

    //-------------------------------------------------------------
    // 覆盖实现
    //-------------------------------------------------------------

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The bar is drawn first so the text lands on top of it.
        super.onDraw(canvas);

        // Draw the text centred over the progress bar
        Rect boundsRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), boundsRect);

        // Subtracting the bounds' centre rather than half their size cancels the bounds' offset
        // from the drawing origin.
        int x = (this.getWidth() / 2) - boundsRect.centerX();
        // centerY is negative for glyphs above the baseline, so the baseline moves down: height
        // 40, bounds top -12 and bottom 0 give centerY -6 and y 26.
        int y = (this.getHeight() / 2) - boundsRect.centerY();

        canvas.drawText(text, x, y, paint);
    }

    //------------------------------
    // 内部成员的 Setter 方法
    //------------------------------

    public synchronized void setText(String text) {
        this.text = text;
        // postInvalidate lets this be called from threads other than the UI thread.
        postInvalidate();
    }
    
    public void setTextColor(int color) {
        paint.setColor(color);
        postInvalidate();
    }

}
