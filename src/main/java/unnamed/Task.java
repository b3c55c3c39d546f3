package unnamed;

/** An entry of {@link TaskStack}: something that holds resources until it is released. */
public class Task {

    public void release() {
    }
}
