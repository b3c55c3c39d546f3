package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

/** The load of one bottom-price pool: its answer is the pool's own set-up. */
public class AdPoolItemRequest {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public AdPoolItemRequest(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getResponse() {
        return item;
    }
}
