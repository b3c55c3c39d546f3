package unnamed;

/** An instance of a typed message. */
public interface MessageInstance {
}
