package unnamed;

/** Decides whether a server answer is valid. */
public abstract class ResponseValidator {
    public abstract boolean validate(android.content.Context context, String response);
}
