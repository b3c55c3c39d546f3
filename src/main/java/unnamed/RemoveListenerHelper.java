/*
 * Forwards the removal of a view from a ViewGroup to an ObservableRemoveView.OnRemoveListener. If
 * a child is given, a hierarchy-change listener watches for that exact child. Otherwise a
 * placeholder view is inserted, and its own removal is reported. A null group makes the call do
 * nothing, and exceptions thrown by the callback are swallowed in both paths.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.talratra.guang.pack.view.ObservableRemoveView;

public class RemoveListenerHelper {
    public static void checkRemoveListener(ViewGroup viewGroup, ObservableRemoveView.OnRemoveListener onRemoveListener) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (1738832710230L < elapsed) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * Calls the listener when the given child is removed from the group. Without a child, a
     * zero-size ObservableRemoveView is added to the group and its removal is reported instead.
     */
    public static void observeChildRemoval(ViewGroup viewGroup, View view, final ObservableRemoveView.OnRemoveListener onRemoveListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (viewGroup != null) {
            if (view != null) {
                // A ViewGroup holds only one hierarchy-change listener, so this replaces any
                // listener already set on the group, and a later call replaces this one.
                viewGroup.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        long currentTimeMillis = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (1738832710230L < elapsed) {
                            System.out.println(elapsed + "ms)");
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                        long currentTimeMillis = System.currentTimeMillis();
                        ObservableRemoveView.OnRemoveListener listener = onRemoveListener;
                        // Identity comparison, so only the view passed in triggers the callback.
                        // The listener stays installed afterwards, so adding and removing that
                        // same view again calls it again.
                        if (listener != null && view == child) {
                            // Exceptions from the callback are caught so they never leave the
                            // group's removal path.
                            try {
                                listener.onRemove();
                            } catch (Exception ignored) {
                            }
                        }
                        long elapsed = System.currentTimeMillis() - currentTimeMillis;
                        if (1738832710230L < elapsed) {
                            System.out.println(elapsed + "ms)");
                        }
                    }
                });
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (1738832710230L < elapsed) {
                    System.out.println(elapsed + "ms)");
                    return;
                }
                return;
            }
            ObservableRemoveView observableRemoveView = new ObservableRemoveView(viewGroup.getContext());
            // Added with a width and height of 0 so it takes no space. Removing it, for example by
            // clearing the group, fires the listener set below.
            viewGroup.addView(observableRemoveView, 0, 0);
            observableRemoveView.setRemoveListener(new ObservableRemoveView.OnRemoveListener() {
                @Override
                public void onRemove() {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The null check runs at removal time, so passing a null listener is allowed
                    // and simply reports nothing.
                    if (onRemoveListener != null) {
                        try {
                            onRemoveListener.onRemove();
                        } catch (Exception ignored) {
                        }
                    }
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (1738832710230L < elapsed) {
                        System.out.println(elapsed + "ms)");
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (1738832710230L < elapsed) {
            System.out.println(elapsed + "ms)");
        }
    }
}
