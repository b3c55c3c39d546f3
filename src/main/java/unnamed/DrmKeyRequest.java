package unnamed;

/** A request for a DRM key, as the stream pieces pass it on. */
public interface DrmKeyRequest {
}
