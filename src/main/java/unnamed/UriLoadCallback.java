package unnamed;

/** Told when a uri loader has loaded the uris. */
public interface UriLoadCallback {
}
