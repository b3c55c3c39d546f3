package unnamed;

import java.util.UUID;

/** The analytics session of this run of the app: one id from start to end. */
public class Session {
    private final String sessionId = UUID.randomUUID().toString();

    public String getSessionId() {
        return sessionId;
    }
}
