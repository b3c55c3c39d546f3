package unnamed;

/** The media types the picker tells apart. */
public final class MediaTypes {
    private MediaTypes() {
    }

    public static int imageType() {
        return MediaStoreValues.TYPE_PICTURE;
    }
}
