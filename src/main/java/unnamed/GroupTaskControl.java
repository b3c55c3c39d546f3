package unnamed;

/** A strategy that runs its loaders in groups. */
public interface GroupTaskControl extends TaskControl {
}
