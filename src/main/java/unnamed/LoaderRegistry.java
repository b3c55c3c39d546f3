package unnamed;

/** The load controllers' shared registry. */
public class LoaderRegistry {
}
