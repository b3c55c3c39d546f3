/*
 * A single-method test on a string, so it can serve as a lambda target.
 */
package unnamed;

public interface StringPredicate {
    boolean apply(String param);
}
