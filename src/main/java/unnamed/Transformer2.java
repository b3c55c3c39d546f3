package unnamed;

public interface Transformer2<P, R> extends Function1<P, R> { }
