package unnamed;

/** A position's store of loaded ad sources, as {@link AdLoaderManager2} lays it out. */
public interface AdSlot2 {
}
