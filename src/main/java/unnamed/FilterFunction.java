package unnamed;

public interface FilterFunction<P, R> extends Function1<P, R> {
    boolean matches(P obj);
}
