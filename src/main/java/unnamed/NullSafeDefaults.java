package unnamed;

import com.google.errorprone.annotations.CheckReturnValue;

import javax.annotation.ParametersAreNonnullByDefault;

/** Marker interface carrying default nullness and return-value annotations. */
@CheckReturnValue
@ParametersAreNonnullByDefault
public interface NullSafeDefaults {}
