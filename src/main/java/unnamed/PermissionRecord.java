package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** The permissions that PermissionManager has asked for since its store was last reset. */
public class PermissionRecord {
    private final Set<String> requested = new LinkedHashSet<>();

    public void mark(String permissionName) {
        requested.add(permissionName);
    }

    public void reset() {
        requested.clear();
    }
}
