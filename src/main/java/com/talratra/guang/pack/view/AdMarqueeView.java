/*
 * Draws a rectangular border whose gradient switches between colour sets every half second. Each
 * onDraw paints the current set and, while running, posts one delayed step that advances the index
 * and redraws, so drawing and stepping drive each other until stop is called.
 */
package com.talratra.guang.pack.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A running-light border around a native ad: drawn in one set of colours, then the other, by turns, until stopped.
 * Its style is the border's width in dp.
 */
public class AdMarqueeView extends View {
    private static final long STEP_MILLIS = 500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Each inner array is one gradient's colours; LinearGradient with null positions needs at
     * least two colours per set.
     */
    private int[][] colorSets = {{0xFFFFC107, 0xFFFF5722}};
    private int step;
    private boolean running = true;
    /**
     * Keeps at most one step queued, since an invalidate from a setter would otherwise post an
     * extra step and speed up the cycle.
     */
    private boolean stepPending;

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        setAdMarqueeViewStyle(3);
    }

    public void setAdMarqueeViewStyle(int style) {
        // Converts dp to pixels: style 3 at density 2 gives a 6px stroke.
        paint.setStrokeWidth(style * getResources().getDisplayMetrics().density);
        invalidate();
    }

    public void setMultiColors(int[] colors, int[] otherColors) {
        colorSets = new int[][]{colors, otherColors};
        invalidate();
    }

    /**
     * Only blocks new steps; a step already posted still advances once and redraws.
     */
    public void stop() {
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With two sets, even steps draw the first and odd steps the second: step 3 gives 3 % 2 =
        // 1.
        int[] colors = colorSets[step % colorSets.length];
        paint.setShader(new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.CLAMP));
        // A stroke straddles its path, so insetting by half the width keeps the whole border
        // inside the view: a 6px stroke is inset 3px.
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
        if (running && !stepPending) {
            stepPending = true;
            postDelayed(() -> {
                stepPending = false;
                step++;
                invalidate();
            }, STEP_MILLIS);
        }
    }
}
