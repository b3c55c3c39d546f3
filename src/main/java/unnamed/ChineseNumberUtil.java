/*
 * Converts numbers to Chinese numeral text in plain or financial upper-case digits, and builds
 * random two-byte characters and names. The conversion overloads choose a character table and pass
 * a BigDecimal to formatChinese. formatChinese splits off the 兆, 亿 and 万 groups from the top,
 * hands each count below ten thousand to formatSection, and adds 零 where a place is skipped.
 */
package unnamed;

import java.math.BigDecimal;
import java.util.Random;

public final class ChineseNumberUtil {
    private static final String TAG = "mj3";
    private static final int ZERO_INDEX = 0;
    private static final int UNIT_BASE = 10;
    /**
     * Indexes 0–9 are digits, 10–12 are the units used inside a group by formatSection, and 13–15
     * are the group units; both tables must keep this order.
     */
    private static final String[] NUMBER_UNITS_LOWER = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "百", "千", "万", "亿", "兆"};
    private static final String[] NUMBER_UNITS_UPPER = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖", "拾", "佰", "仟", "万", "亿", "兆"};
    /**
     * Holds the value of the table entry at each index; formatChinese only reaches indexes 13–15.
     */
    private static final double[] UNIT_VALUES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 1e+1, 1e+2, 1e+3, 1e+4, 1e+8, 1e+12};

    private ChineseNumberUtil() {
    }

    /**
     * Any failure is logged under TAG and returns null; the fraction is dropped, so 12.9 reads as
     * 12.
     */
    public static String toChineseNumber(final double number, final boolean isUpper) {
        try {
            return formatChinese(BigDecimal.valueOf(number), isUpper ? NUMBER_UNITS_UPPER : NUMBER_UNITS_LOWER);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e, "numberToCHN");
            return null;
        }
    }

    public static String toChineseNumber(final BigDecimal number, final boolean isUpper) {
        return formatChinese(number, isUpper ? NUMBER_UNITS_UPPER : NUMBER_UNITS_LOWER);
    }

    /**
     * Null input, or text that BigDecimal cannot parse, returns null; a parse failure is also
     * logged.
     */
    public static String toChineseNumber(final String number, final boolean isUpper) {
        if (number == null) {
            return null;
        }
        try {
            return formatChinese(new BigDecimal(number), isUpper ? NUMBER_UNITS_UPPER : NUMBER_UNITS_LOWER);
        } catch (Exception e) {
            ErrorLogger.log(TAG, e, "numberToCHN");
            return null;
        }
    }

    public static String randomChineseChar() {
        Random rand = new Random();
        // The lead byte falls in 0xB0–0xD6 and the trail byte in 0xA1–0xFD, and the pair is
        // decoded as one GBK character; a decoding failure yields an empty string.
        int high = Math.abs(rand.nextInt(0x27) + 0xb0);
        int low = Math.abs(rand.nextInt(0x5d) + 0xa1);
        byte[] bytes = new byte[]{Integer.valueOf(high).byteValue(), Integer.valueOf(low).byteValue()};
        try {
            String name = new String(bytes, "GBK");
            return name;
        } catch (Exception e) {
            ErrorLogger.log(TAG, e, "randomWord");
            return "";
        }
    }

    public static String randomChineseChars(final int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(randomChineseChar());
        }
        return sb.toString();
    }

    /**
     * Returns null when either array is null or empty.
     */
    public static String generateName(final String[] familyNames, final String[] givenNames, final int givenCount) {
        if (familyNames == null || familyNames.length == 0 || givenNames == null || givenNames.length == 0) {
            return null;
        }
        return StringJoinUtil.join(familyNames, 1) + StringJoinUtil.join(givenNames, givenCount);
    }

    public static String generateDefaultName(final String[] familyNames, final String[] givenNames) {
        return generateName(familyNames, givenNames, 1);
    }

    private static String formatChinese(final BigDecimal bigDecimal, final String[] chnUnits) {
        if (bigDecimal == null) {
            return null;
        }
        BigDecimal selected = bigDecimal;
        // Truncates toward zero, so any value below 1, negatives included, returns the zero
        // character.
        selected = selected.setScale(0, BigDecimal.ROUND_DOWN);

        if (selected.doubleValue() < 1) {
            return chnUnits[ZERO_INDEX];
        }

        StringBuilder sb = new StringBuilder();

        int numIndex = 0;
        int preIndex = 0;

        // Returns once the remainder is below 10000, at i == 13 at the latest. Example 12345: at i
        // = 13 num is 1, giving 一万, and the remaining 2345 becomes 二千三百四十五.
        for (int i = UNIT_VALUES.length - 1; i > ZERO_INDEX; i--) {
            if (selected.doubleValue() >= UNIT_VALUES[i]) {
                int num = (int) (selected.doubleValue() / UNIT_VALUES[i]);

                selected = selected.subtract(BigDecimal.valueOf(num * UNIT_VALUES[i]));
                // Only the 兆 group can hold 10000 or more, and it is formatted recursively: 2e16
                // gives 二万兆.
                if (num >= 10000) {
                    sb.append(formatChinese(new BigDecimal(num), chnUnits));
                    sb.append(chnUnits[i]);
                    if (numIndex > i) {
                        if (numIndex != 0) {
                            sb.append(chnUnits[ZERO_INDEX]);
                        }
                    }
                } else {
                    // When going straight from 兆 to 亿 or from 亿 to 万, a count below 1000 takes a
                    // leading 零, so 100050000 reads 一亿零五万.
                    if ((i == 14 && numIndex == 15) || (i == 13 && numIndex == 14)) {
                        if (num < 1000) {
                            sb.append(chnUnits[ZERO_INDEX]);
                        }
                    } else {
                        // A skipped group leaves numIndex above i, and the gap is marked by 零:
                        // 1e12 + 5e4 reads 一兆零五万.
                        if (numIndex > i) {
                            if (numIndex != 0) {
                                sb.append(chnUnits[ZERO_INDEX]);
                            }
                        }
                    }
                    sb.append(formatSection(num, chnUnits));
                    sb.append(chnUnits[i]);
                }
                preIndex = numIndex;
                numIndex = i;
            }

            // Adds 零 before a nonzero tail below 10000. After 亿 or 兆 this always happens
            // (100000005 reads 一亿零五); after 万 it happens only when the tail is below 1000 (10005
            // reads 一万零五). Inputs below 10000 skip this and are formatted whole.
            if (selected.doubleValue() < 10000) {
                if (numIndex >= 13) {
                    if (selected.doubleValue() >= 1) {
                        if (preIndex == 0) {
                            preIndex = numIndex;
                        }
                        if (numIndex != 13) {
                            if ((preIndex == 14 || preIndex == 15) && preIndex >= numIndex) {
                                sb.append(chnUnits[ZERO_INDEX]);
                            } else {
                                if (selected.doubleValue() < 1000) {
                                    sb.append(chnUnits[ZERO_INDEX]);
                                }
                            }
                        } else {
                            if (selected.doubleValue() < 1000) {
                                sb.append(chnUnits[ZERO_INDEX]);
                            }
                        }
                    }
                }
                sb.append(formatSection((int) selected.doubleValue(), chnUnits));
                return sb.toString();
            }
        }
        return sb.toString();
    }

    /**
     * Formats 1–9999, and zero yields an empty string. withZero marks lower places that follow a
     * higher digit, so 105 reads 一百零五 and 1005 reads 一千零五; the tens check adds no second 零 while
     * the hundreds flag is still set.
     */
    private static String formatSection(final int number, final String[] chnUnits) {
        int num = number;
        StringBuilder sb = new StringBuilder();
        int units[] = {10, 100, 1000};
        boolean withZero[] = {num >= 10, num >= 100, false};

        for (int i = units.length - 1; i >= 0; i--) {
            if (num >= units[i]) {
                int n = num / units[i];
                num -= n * units[i];
                // Every nonzero place writes its digit and unit, so 10 reads 一十.
                sb.append(chnUnits[n]).append(chnUnits[10 + i]);
                withZero[i] = false;
                continue;
            }
            if (num >= 1) {
                if (withZero[i]) {
                    if (i == 1) {
                        sb.append(chnUnits[ZERO_INDEX]);
                    } else {
                        if (!withZero[i + 1]) {
                            sb.append(chnUnits[ZERO_INDEX]);
                        }
                    }
                }
            }
        }
        if (num >= 1) {
            sb.append(chnUnits[num]);
        }
        return sb.toString();
    }
}
