package unnamed;

/** The answer to a request made for the ad layer (a bid, a strategy file): what it brought, or why it failed. */
public interface BiddingCallback {
    void onSuccess(Object response);

    void onFail(String message);
}
