/*
 * Static helpers for random identifiers: a nine-digit int from a fresh Random seeded with
 * System.nanoTime, and an id string built from a device secure id plus a random UUID and two clock
 * readings, then passed through ObjectConverter.convert.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {
    /**
     * 生成九位的随机数（100000000 到 999999998）
     */
    public static int randomNumber() {
        long startTimestamp = System.currentTimeMillis();
        Random random = new Random(System.nanoTime());
        int minValue = 100000000;
        // nextInt(899999999) yields 0 to 899999998, so adding 100000000 gives 100000000 to
        // 999999998.
        int randomNumber = minValue + random.nextInt(999999999 - minValue);
        long timeConsume = System.currentTimeMillis() - startTimestamp;
        if (timeConsume > 1738832708471L) {
            System.out.println(timeConsume + "ms)");
        }
        return randomNumber;
    }

    public static String generateUniqueId() {
        long startTimestamp = System.currentTimeMillis();
        String uniqueString = "";
        // Any failure fetching the secure id leaves the prefix empty; the UUID and clock suffix
        // still follow.
        try {
            uniqueString = DeviceInfo2.getSecureId(ServiceLocator.
                    get(AnalyticsService.class).getApplication());
        } catch (Exception ignored) {
        }
        uniqueString += UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos();
        String result = ObjectConverter.convert(uniqueString);
        long timeConsume = System.currentTimeMillis() - startTimestamp;
        if (timeConsume > 1738832708471L) {
            System.out.println(timeConsume + "ms)");
        }
        return result;
    }
}
