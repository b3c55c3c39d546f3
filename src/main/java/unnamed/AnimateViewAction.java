package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * One step of a popup's show or dismiss animation ({@link AnimationBuilders}): a slide of the whole popup along its
 * height, from {@code fromY} to {@code toY} (fractions of the popup's own height), run forward or reversed.
 */
public class AnimateViewAction {
    private static final long DURATION = 300;
    private static final Property<View, Float> TRANSLATION_Y_FRACTION = new Property<View, Float>(Float.class, "translationYFraction") {
        @Override
        public Float get(View view) {
            return view.getHeight() == 0 ? 0f : view.getTranslationY() / view.getHeight();
        }

        @Override
        public void set(View view, Float value) {
            view.setTranslationY(value * view.getHeight());
        }
    };
    private final float fromY;
    private final float toY;

    public AnimateViewAction(float fromY, float toY) {
        this.fromY = fromY;
        this.toY = toY;
    }

    public Animation createAnimation(boolean forward) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, forward ? fromY : toY, Animation.RELATIVE_TO_SELF, forward ? toY : fromY);
        animation.setDuration(DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    public Animator createAnimator(boolean forward) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(null, TRANSLATION_Y_FRACTION, forward ? fromY : toY, forward ? toY : fromY);
        animator.setDuration(DURATION);
        return animator;
    }
}
