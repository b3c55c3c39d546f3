package unnamed;

import java.util.Calendar;

/** The time (by the server's clock when known) and day comparisons. */
public final class TimeUtil {
    private static volatile long serverOffset;

    private TimeUtil() {
    }

    /** Now by the server's clock, once the server's time is known. */
    public static long now() {
        return System.currentTimeMillis() + serverOffset;
    }

    /** The server's time as it answered. */
    public static void saveTimestamp(long serverTime) {
        if (serverTime > 0) {
            serverOffset = serverTime - System.currentTimeMillis();
        }
    }

    /** The earlier time is from today. */
    public static boolean isRecent(long now, long earlier) {
        return isSame(now, earlier);
    }

    /** Both times fall on the same calendar day here. */
    public static boolean isSame(long first, long second) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
