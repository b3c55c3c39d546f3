package unnamed;

/** A part of the SDK's API. */
public interface ApiComponent {
}
