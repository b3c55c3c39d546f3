/*
 * Exception-style type whose constructors pass an optional message resource id and message
 * straight to TimedHolder.
 */
package unnamed;

public class PictureException extends TimedHolder {
    public static final int DEFAULT_ERROR_CODE = 0;

    public PictureException() {
    }

    public PictureException(int messageResId) {
        super(messageResId);
    }

    public PictureException(int messageResId, String message) {
        super(messageResId, message);
    }
}
