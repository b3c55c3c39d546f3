/*
 * Clips an image view's drawing to a circle or a rounded rectangle before the image draws. The
 * setters only store the shape and redraw; onDraw rebuilds the clip from the current size each
 * time, and the circle wins over corner radii.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view with rounded corners, each its own radius, or cut to a circle. */
public class RoundImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private boolean autoCircle;
    private float[] radii;

    public RoundImageView(Context context) {
        super(context);
    }

    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    public void setCusCorner(int radius) {
        setCusCorner(radius, radius, radius, radius);
    }

    public void setCusCorner(int topLeft, int bottomLeft, int topRight, int bottomRight) {
        // Path takes an x and y radius per corner clockwise from top-left, so bottom-left goes
        // last though it is the second argument.
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        if (autoCircle) {
            // The radius is half the shorter side: a 200x100 view gets a circle of radius 50 at
            // its centre.
            clip.addCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, Path.Direction.CW);
            canvas.clipPath(clip);
        } else if (radii != null) {
            clip.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        // Drawing after clipPath keeps the image inside the shape; with neither shape set it draws
        // unclipped.
        super.onDraw(canvas);
    }
}
