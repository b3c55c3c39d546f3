package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The kinds of position the server has set up in this run. */
public final class AdStatistics2 {
    private static final Set<Integer> POSITION_TYPES = new CopyOnWriteArraySet<>();

    private AdStatistics2() {
    }

    public static void recordAdPositionType(int positionType) {
        POSITION_TYPES.add(positionType);
    }

    public static Set<Integer> getAdPositionTypes() {
        return POSITION_TYPES;
    }
}
