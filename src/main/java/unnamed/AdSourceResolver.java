package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

/** The kind of ad a position gives, from its configured type (the server's number, in {@link AdSourceType}'s order). */
public final class AdSourceResolver {
    private AdSourceResolver() {
    }

    public static AdSourceType resolve(int adPositionType) {
        AdSourceType[] types = AdSourceType.values();
        return adPositionType >= 0 && adPositionType < types.length ? types[adPositionType] : AdSourceType.ERROR;
    }

    public static AdSourceType resolve(AdLoader loader) {
        return loader.getItem() != null ? resolve(loader.getItem().getAdPositionType()) : AdSourceType.ERROR;
    }
}
