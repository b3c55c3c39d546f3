package unnamed;

/** A declaration of a class, as the reflection pieces see it. */
public interface ClassDescriptor {
}
