package unnamed;

/** The outcome of an account authorization. */
public interface AuthListener {
    void onSuccess(AuthResult result);

    void onFailure(String message);
}
