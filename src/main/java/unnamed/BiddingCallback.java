package unnamed;

/** The answer to a request made for the ad layer (a bid, a strategy file, a set-up): what it brought, or why it failed. */
public interface BiddingCallback<T> {
    void onSuccess(T response);

    void onFail(String message);
}
