package unnamed;

/** A group of a controller's loaders. */
public class LoaderGroup {
}
