/*
 * Robolectric tests that draw a TextProgressBar onto a Canvas whose drawText is overridden to
 * capture the label, its position and paint. They check the default label, colour, size and
 * centring, the font-scale effect on size, and that setters invalidate the view and change what
 * the next draw paints.
 */
package com.telbenex.launcher.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private TextProgressBar bar;
    private String text;
    private float x, y;
    private Paint paint;

    private void draw() {
        // Only the last drawText call is kept; all other drawing goes to the plain Canvas.
        bar.draw(new Canvas() {
            @Override
            public void drawText(String t, float tx, float ty, Paint p) {
                text = t;
                x = tx;
                y = ty;
                paint = p;
            }
        });
    }

    private void show() {
        bar = new TextProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // The 200 by 40 size puts the centre at (100, 20), which the centring test checks.
        activity.setContentView(bar, new ViewGroup.LayoutParams(200, 40));
        // Idling the main looper runs the pending layout so the bar has its size before it is
        // drawn.
        shadowOf(getMainLooper()).idle();
        draw();
    }

    private void redraw() {
        shadowOf(getMainLooper()).idle();
        // A setter must have invalidated the view, or the next draw could not be trusted to show
        // the change.
        assertTrue(bar.isDirty());
        draw();
    }

    @Test
    public void showsDefaultLabelCentred() {
        show();
        assertEquals("Downloading…", text);
        assertEquals(Color.WHITE, paint.getColor());
        assertEquals(17f, paint.getTextSize(), 0);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // Adding the bounds' centre offset to the draw origin gives the label's visual centre,
        // within one pixel.
        assertEquals(100, x + bounds.exactCenterX(), 1);
        assertEquals(20, y + bounds.exactCenterY(), 1);
    }

    @Test
    public void labelSizeFollowsFontScale() {
        // Halving the scale takes the expected size from 17 to 8.
        RuntimeEnvironment.setFontScale(0.5f);
        bar = new TextProgressBar(activity);
        draw();
        assertEquals(8f, paint.getTextSize(), 0);
    }

    @Test
    public void setTextRedrawsNewLabel() {
        show();
        bar.setText("Installing");
        redraw();
        assertEquals("Installing", text);
    }

    @Test
    public void setTextColorRedrawsInNewColour() {
        show();
        bar.setTextColor(Color.RED);
        redraw();
        assertEquals(Color.RED, paint.getColor());
    }
}
