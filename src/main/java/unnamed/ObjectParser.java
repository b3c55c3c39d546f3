package unnamed;

/** Turns an answer object into the object of a given class. */
public interface ObjectParser {
    Object parse(Object obj, Class cls) throws Exception;

    /** Whether objects of the class are passed over. */
    boolean shouldSkip(Class cls);
}
