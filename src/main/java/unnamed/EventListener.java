package unnamed;

/** Hears the events of one kind. */
public interface EventListener<T> {
    void onEvent(T event);
}
