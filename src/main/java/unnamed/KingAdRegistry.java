package unnamed;

import java.util.List;

/** Whether a position has a top ("king") ad kept: a loaded bidding ad under any of its keys. */
public final class KingAdRegistry {
    private static final KingAdRegistry INSTANCE = new KingAdRegistry();

    public static KingAdRegistry getInstance() {
        return INSTANCE;
    }

    public boolean isNotKing(String positionKey, List<String> keys) {
        AdLoaderManager2 store = AdLoaderPool.getStrategy();
        for (String key : keys) {
            if (store.hasLoader(key, null, null)) {
                return false;
            }
        }
        return true;
    }
}
