/*
 * Runs one step of a decaying fling on a WheelView each time run is called. A step is a tenth of
 * the current velocity, with a magnitude of at least one. It moves the total scroll offset,
 * shrinks the velocity by the same amount, and posts message 1000 to the view's handler. When the
 * velocity drops to magnitude 1 or less, or a non-looping wheel would pass its first or last item,
 * it cancels the view's scheduled work and posts message 3000.
 */
package unnamed;

import com.brimelor.wallpaper.view.wheel.view.WheelView;

import java.util.TimerTask;

public final class WheelScroller extends TimerTask {
    private static final float LIMIT_VELOCITY_RATE = 0.1F;
    
    private final WheelView wheelView;
    private int velocity;
    private int initialVelocity;
    private int step;

    public WheelScroller(WheelView wheelView, int initialVelocity) {
        this.wheelView = wheelView;
        this.initialVelocity = initialVelocity;
        // Integer.MAX_VALUE marks a task that has not run yet; the first run replaces it with
        // initialVelocity.
        this.velocity = Integer.MAX_VALUE;
        this.step = 0;
    }

    @Override
    public final void run() {
        if (this.velocity == Integer.MAX_VALUE) {
            this.velocity = this.initialVelocity;
        }

        // For example, velocity 250 gives step 25 and then velocity 225. Velocity 5 gives 0.5,
        // which truncates to 0 and is forced to 1 so the scroll still moves.
        this.step = (int)((float)this.velocity * LIMIT_VELOCITY_RATE);
        if (step == 0) {
            if (velocity < 0) {
               step = -1;
            } else {
               step = 1;
            }
        }

        if (Math.abs(velocity) > 1) {
            WheelView view = this.wheelView;
            view.setTotalScrollY(view.getTotalScrollY() + this.step);
            if (!this.wheelView.isLoop()) {
                float itemHeight = this.wheelView.getItemHeight();
                // The allowed range is measured from the initial position. With initPosition 2, 10
                // items and itemHeight 40, top is -80 and bottom is 280.
                float top = (float)(-this.wheelView.getInitPosition()) * itemHeight;
                float bottom = (float)(this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
                if (this.wheelView.getTotalScrollY() <= top || this.wheelView.getTotalScrollY() >= bottom) {
                    // The step is undone so the offset stays at its last in-range value before the
                    // fling stops.
                    this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - this.step);
                    this.wheelView.cancelFuture();
                    this.wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }

            this.wheelView.getHandler().sendEmptyMessage(1000);
            // Velocity decays by the step it just applied, so once the step is pinned at ±1 it
            // shrinks by one per run until the else branch stops the fling.
            this.velocity -= this.step;
        } else {
            this.wheelView.cancelFuture();
            this.wheelView.getHandler().sendEmptyMessage(3000);
        }

    }
}
