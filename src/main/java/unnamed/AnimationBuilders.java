package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A static factory to make building various animation objects easier.
 */
public class AnimationBuilders {

    private AnimationBuilders() {
    }

    /**
     * Returns a new AnimationBuilder instance.
     */
    public static AnimationBuilder animationBuilder() {
        return new AnimationBuilder();
    }

    /**
     * Returns a new AnimatorBuilder instance.
     */
    public static AnimatorBuilder animatorBuilder() {
        return new AnimatorBuilder();
    }

    /**
     * Notified of each Animation created with {@link AnimationBuilder}.
     */
    public static abstract class AnimationListener {
        public abstract void onAnimationAdded(@NonNull Animation animation);

        /**
         * Called once with the finished {@link android.view.animation.AnimationSet} after all
         * animations were added to it.
         */
        public void onAnimationsBuilt(@NonNull AnimationSet animations) {
        }
    }

    /**
     * Notified of each Animator created with {@link AnimatorBuilder}.
     */
    public static abstract class AnimatorListener {
        public abstract void onAnimatorAdded(@NonNull Animator animator);

        /**
         * Called once with the finished {@link android.animation.AnimatorSet} after all animators
         * were added to it.
         */
        public void onAnimatorsBuilt(@NonNull AnimatorSet animatorSet) {
        }
    }

    public static class AnimationBuilder extends BaseAnimationBuilder<AnimationBuilder> {
        /**
         * Returns an {@link Animation} built from the forward animations.
         *
         * @return A {@link Animation}.
         */
        public Animation build() {
            return buildWithListener(null);
        }

        /**
         * Returns an {@link Animation} built from the reversed animations.
         *
         * @return A {@link Animation}.
         */
        public Animation buildReversed() {
            return buildReversedWithListener(null);
        }

        /**
         * Returns an {@link Animation} built from the forward animations. {@code listener} is
         * notified of each added {@link Animation} and of the finished set.
         *
         * @param listener Notified of each added {@link Animation} and of the finished set.
         * @return A {@link Animation}.
         */
        public Animation buildWithListener(@Nullable AnimationListener listener) {
            AnimationSet animationSet = new AnimationSet(false );
            if (actions != null) {
                for (int i = 0; i < actions.size(); i++) {
                    AnimateViewAction action = actions.valueAt(i);
                    Animation animation = action.createAnimation(true);

                    if (animation.isFillEnabled()) {
                        animationSet.setFillEnabled(true);
                    }
                    if (animation.getFillBefore()) {
                        animationSet.setFillBefore(true);
                    }
                    if (animation.getFillAfter()) {
                        animationSet.setFillAfter(true);
                    }
                    if (listener != null) {
                        listener.onAnimationAdded(animation);
                    }
                    animationSet.addAnimation(animation);
                }
                if (listener != null) {
                    listener.onAnimationsBuilt(animationSet);
                }
            }
            return animationSet;
        }

        /**
         * Returns an {@link Animation} built from the reversed animations. {@code listener} is
         * notified of each added {@link Animation} and of the finished set.
         *
         * @param listener Notified of each added {@link Animation} and of the finished set.
         * @return A {@link Animation}.
         */
        public Animation buildReversedWithListener(@Nullable AnimationListener listener) {
            AnimationSet animationSet = new AnimationSet(false);
            if (actions != null) {
                for (int i = 0; i < actions.size(); i++) {
                    AnimateViewAction action = actions.valueAt(i);
                    Animation animation = action.createAnimation(false);

                    if (animation.isFillEnabled()) {
                        animationSet.setFillEnabled(true);
                    }
                    if (animation.getFillBefore()) {
                        animationSet.setFillBefore(true);
                    }
                    if (animation.getFillAfter()) {
                        animationSet.setFillAfter(true);
                    }
                    if (listener != null) {
                        listener.onAnimationAdded(animation);
                    }
                    animationSet.addAnimation(animation);
                }
                if (listener != null) {
                    listener.onAnimationsBuilt(animationSet);
                }
            }
            return animationSet;
        }
    }

    public static class AnimatorBuilder extends BaseAnimationBuilder<AnimatorBuilder> {
        /**
         * Returns an {@link android.animation.Animator} built from the forward animators.
         *
         * @return {@link Animator}
         */
        public Animator build() {
            return buildWithListener(null);
        }

        /**
         * Returns an {@link android.animation.Animator} built from the reversed animators.
         *
         * @return {@link Animator}
         */
        public Animator buildReversed() {
            return buildReversedWithListener(null);
        }

        /**
         * Returns an {@link android.animation.Animator} built from the forward animators. {@code
         * listener} is notified of each added {@link Animator} and of the finished set.
         *
         * @param listener Notified of each added {@link Animator} and of the finished set.
         * @return {@link Animator}
         */
        public Animator buildWithListener(@Nullable AnimatorListener listener) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (actions != null) {
                for (int i = 0; i < actions.size(); i++) {
                    AnimateViewAction action = actions.valueAt(i);
                    Animator animator = action.createAnimator(true);
                    if (listener != null) {
                        listener.onAnimatorAdded(animator);
                    }
                    animatorSet.playTogether(animator);
                }
                if (listener != null) {
                    listener.onAnimatorsBuilt(animatorSet);
                }
            }
            return animatorSet;
        }

        /**
         * Returns an {@link android.animation.Animator} built from the reversed animators. {@code
         * listener} is notified of each added {@link Animator} and of the finished set.
         *
         * @param listener Notified of each added {@link Animator} and of the finished set.
         * @return {@link Animator}
         */
        public Animator buildReversedWithListener(@Nullable AnimatorListener listener) {
            AnimatorSet animatorSet = new AnimatorSet();
            if (actions != null) {
                for (int i = 0; i < actions.size(); i++) {
                    AnimateViewAction action = actions.valueAt(i);
                    Animator animator = action.createAnimator(false);
                    if (listener != null) {
                        listener.onAnimatorAdded(animator);
                    }
                    animatorSet.playTogether(animator);
                }
                if (listener != null) {
                    listener.onAnimatorsBuilt(animatorSet);
                }
            }
            return animatorSet;
        }
    }
}
