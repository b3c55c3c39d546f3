/*
 * A Handler that turns three message codes into WheelView actions: redraw, fling scroll, or finish
 * the scroll. It keeps a reference to the view and runs these actions on its Looper's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.brimelor.wallpaper.view.wheel.view.WheelView;

public final class WheelHandler extends Handler {
    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_FLING = 2000;
    public static final int MSG_FINISH_SCROLL = 3000;
    private final WheelView wheelView;

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper. It throws if that
     * thread has none.
     */
    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        // A code that matches none of the three constants does nothing.
        switch (msg.what) {
            case MSG_INVALIDATE:
                wheelView.invalidate();
                break;
            case MSG_FLING:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case MSG_FINISH_SCROLL:
                wheelView.finishScroll();
                break;
        }
    }
}
