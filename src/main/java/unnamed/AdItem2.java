package unnamed;

/** An ad of an ad strategy's list. */
public interface AdItem2 {
}
