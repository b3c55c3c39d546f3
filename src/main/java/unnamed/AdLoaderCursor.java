package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Where a waterfall stands: the loader in play, the one to try next, the best so far and the one kept back. */
public class AdLoaderCursor {
    public AdLoader current;
    public AdLoader next;
    public AdLoader top;
    public AdLoader backup;
}
