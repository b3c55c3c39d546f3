/*
 * Static helpers that turn doubles into display text, round them with BigDecimal half-up rounding,
 * scale sizes by repeated division by 1024, and test arrays and strings. Every method wraps its
 * work in the same timing pattern: it reads the clock on entry, and before each return it computes
 * the elapsed milliseconds and prints them only when they exceed a large fixed constant. The
 * methods share no state, so they can be called in any order.
 */
package unnamed;

import java.math.BigDecimal;

public class FormatUtils {

    public static String formatValue(double value) {
        long currentTimeMillis = System.currentTimeMillis();
        // String.format without a Locale uses the default locale, so the decimal separator can
        // differ between devices.
        String result = String.format(StringDecoder.decode(""), value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Nothing is printed unless the elapsed time exceeds the constant, and the returned value
        // is the same either way.
        if (elapsed > 1738832710567L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Null gives false, while an empty string gives true because the loop never runs;
     * Character.isDigit also accepts non-ASCII Unicode digits.
     */
    public static boolean isDigitsOnly(String string) {
        long currentTimeMillis = System.currentTimeMillis();
        if (string == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832710567L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        int length = string.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(string.charAt(i))) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1738832710567L) {
                    System.out.println(elapsed + "");
                }
                return false;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710567L) {
            System.out.println(elapsed + "");
        }
        return true;
    }

    public static String formatNumber(double value) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(""), value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710567L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static String formatDecimal(double value) {
        long currentTimeMillis = System.currentTimeMillis();
        String result = String.format(StringDecoder.decode(""), value);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710567L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    public static int max(int[] values) {
        long currentTimeMillis = System.currentTimeMillis();
        // Seeding the maximum with the first element means an empty array throws
        // ArrayIndexOutOfBoundsException and a null array throws NullPointerException; negative
        // values work, so {-3, 7, 2} gives 7.
        int i = values[0];
        for (int value : values) {
            if (value > i) {
                i = value;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710567L) {
            System.out.println(elapsed + "");
        }
        return i;
    }

    public static double roundToOneDecimal(double num) {
        long currentTimeMillis = System.currentTimeMillis();
        // Mode 4 is BigDecimal.ROUND_HALF_UP, and valueOf goes through Double.toString, so 2.45
        // becomes 2.5 and -2.45 becomes -2.5.
        double doubleValue = BigDecimal.valueOf(num).setScale(1, 4).doubleValue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710567L) {
            System.out.println(elapsed + "");
        }
        return doubleValue;
    }

    /**
     * i is the number of decimal places used for every unit above the smallest one.
     */
    public static String formatSize(double size, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        double d = size / 1024.0d;
        // Below 1024 the raw double is concatenated without scaling, so 512 gives "512.0" followed
        // by the first suffix.
        if (d < 1.0d) {
            String str = size + StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832710567L) {
                System.out.println(elapsed + "");
            }
            return str;
        }
        double d2 = d / 1024.0d;
        if (d2 < 1.0d) {
            // With size 1536 and i equal to 2, d is 1.5 and d2 is below 1, so "1.50" followed by
            // this branch's suffix is returned.
            String str2 = new BigDecimal(Double.toString(d)).setScale(i, 4).toPlainString() + StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832710567L) {
                System.out.println(elapsed + "");
            }
            return str2;
        }
        double d3 = d2 / 1024.0d;
        if (d3 < 1.0d) {
            String str3 = new BigDecimal(Double.toString(d2)).setScale(i, 4).toPlainString() + StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832710567L) {
                System.out.println(elapsed + "");
            }
            return str3;
        }
        double d4 = d3 / 1024.0d;
        if (d4 < 1.0d) {
            String str4 = new BigDecimal(Double.toString(d3)).setScale(i, 4).toPlainString() + StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1738832710567L) {
                System.out.println(elapsed + "");
            }
            return str4;
        }
        // Any value still 1024 or more after the fourth division ends up here, however large it
        // is; unlike the earlier branches, this one builds the BigDecimal from the double's exact
        // binary value instead of from Double.toString.
        String str5 = new BigDecimal(d4).setScale(i, 4).toPlainString() + StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1738832710567L) {
            System.out.println(elapsed + "");
        }
        return str5;
    }
}
