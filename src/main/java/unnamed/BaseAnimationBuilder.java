package unnamed;

import android.util.SparseArray;

/** What {@link AnimationBuilders}' builders share: the animation steps added to them, one per kind. */
public abstract class BaseAnimationBuilder<T extends BaseAnimationBuilder<T>> {
    protected SparseArray<AnimateViewAction> actions;
}
