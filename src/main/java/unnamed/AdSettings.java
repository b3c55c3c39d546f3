package unnamed;

/** The settings an ad settings provider gives; its users read none of them. */
public final class AdSettings {
}
