package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The keys a position's loaded ads may be kept under: its own and the position its scene stands for. */
public final class PositionKeys {
    private PositionKeys() {
    }

    public static List<String> of(String positionKey) {
        List<String> keys = new ArrayList<>();
        keys.add(positionKey);
        String resolved = FeatureFlags.getInstance().resolveKey(positionKey);
        if (resolved != null && !keys.contains(resolved)) {
            keys.add(resolved);
        }
        return keys;
    }
}
