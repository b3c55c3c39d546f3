package unnamed;

public final class LibraryBuildConfig {
		/**
		 * The package name of the library.
		 */
		public static final String LIBRARY_PACKAGE = "com.google.android.exoplayer2";

		/**
		 * Whether the library was compiled in debug mode.
		 */
		public static final boolean DEBUG = false;

		/**
		 * The type of build of the library.
		 */
		public static final String BUILD_TYPE = "release";
}
