package unnamed;

/** A strategy that runs its loaders in batches. */
public interface BatchTaskControl extends TaskControl {
}
