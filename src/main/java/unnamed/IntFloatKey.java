/*
 * Immutable key pairing an int with a float for use in hashed collections.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class IntFloatKey {
  public static final int DEFAULT = 0;
  public final int index;
  public final float scale;

  public IntFloatKey(final int anInt, final float aFloat) {
    this.index = anInt;
    this.scale = aFloat;
  }

  @Override
  public boolean equals(@Nullable final Object obj) {
    if (this == obj) return true;
    if (obj == null ||
        getClass() != obj.getClass()) return false;
    final IntFloatKey key = (IntFloatKey) obj;
    // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which matches
    // floatToIntBits in hashCode.
    return index == key.index &&
        Float.compare(key.scale, scale) == 0;
  }

  @Override
  public int hashCode() {
    int result = 17;
    final int multiplier = 31;
    // For (1, 0f): 31*17+1 = 528, then 31*528+0 = 16368.
    result = multiplier * result + index;
    result = multiplier * result + Float.floatToIntBits(scale);
    return result;
  }
}
