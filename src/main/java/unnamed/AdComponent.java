package unnamed;

/** A part of the ad SDK. */
public interface AdComponent {
}
