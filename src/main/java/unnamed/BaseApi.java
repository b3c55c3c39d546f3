package unnamed;

/** The SDK's service APIs: what the in-app purchase API is one of. */
public interface BaseApi {
}
