/*
 * Holds one immutable set of ad text-style values keyed by a label; every field is final and set
 * only by the constructors.
 */
package unnamed;

public final class AdStyleConfig {
    public final String label;
    public final float paddingLeft;
    public final float paddingTop;
    public final int gravity;
    public final int maxLines;
    public final float textSize;
    public final float lineSpacing;
    public final int color;
    public final float alpha;
    public final int flags;

    public AdStyleConfig(String label) {
        // The label-only form fills each float with -Float.MAX_VALUE and each int with
        // Integer.MIN_VALUE, so callers can tell an untouched value from any ordinary one such as
        // 0.
        this(label, -3.4028235E38F, -3.4028235E38F, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38F, -3.4028235E38F, Integer.MIN_VALUE, -3.4028235E38F, Integer.MIN_VALUE);
    }

    public AdStyleConfig(String label, float paddingLeft, float paddingTop, int gravity, int maxLines, float textSize, float lineSpacing, int color, float alpha, int flags) {
        this.label = label;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.gravity = gravity;
        this.maxLines = maxLines;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
        this.color = color;
        this.alpha = alpha;
        this.flags = flags;
    }
}
