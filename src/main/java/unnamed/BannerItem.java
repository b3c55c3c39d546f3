package unnamed;

/** One item of a banner list, holding its data. */
public interface BannerItem<T> {
}
