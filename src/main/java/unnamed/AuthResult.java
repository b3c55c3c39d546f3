package unnamed;

/** An authorized account: the user id the payment service knows it by. */
public class AuthResult {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
