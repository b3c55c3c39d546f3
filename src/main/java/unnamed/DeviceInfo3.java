/*
 * Classifies the device's ROM and vendor from Build fields and from the first line printed by a
 * shell command. getRomType tries three checks in a fixed order: first the version reported by the
 * shell, then the version parsed from Build.DISPLAY, then the SDK level. The first result is
 * stored in a static cache, so later calls skip every check. Brand and manufacturer are lowercased
 * and matched against a keyword list to detect a vendor. Version text is cut to its leading digits
 * and must fully match a regex before NumberParser converts it.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

/**
 * 设备信息获取工具类
 */
public class DeviceInfo3 {

    /**
     * Returned by getBrand and getManufacturer when the Build field is empty or reading it throws.
     */
    private static final String defaultValue = StringDecoder.decode("");
    /**
     * Keywords that containsAny looks for as substrings of the lowercased brand and manufacturer.
     */
    private static final String[] vendorKeywords = new String[]{
            StringDecoder.decode("")};
    /**
     * Null until the first getRomType call; after that it holds one of the RomType values for the
     * life of the process.
     */
    private static Integer cachedRomType = null;

    /**
     * 解析版本字符串为整数
     */
    public static int parseVersion(String versionStr) {
        // matches() requires the whole string to fit the pattern, so a partial match returns 0; a
        // null argument throws from matcher().
        if (Pattern.compile(StringDecoder.decode("")).matcher(versionStr).matches()) {
            return NumberParser.parseInt(versionStr);
        }
        return 0;
    }

    /**
     * 获取ROM类型
     */
    public static int getRomType() {
        // Once the type is cached, this method does not run the shell command again.
        if (cachedRomType != null) {
            return cachedRomType;
        } else if (hasShellRomVersion()) {
            // The order decides the type when several checks hold: a shell version of 4 or more
            // wins even when the display version is also 4 or more.
            cachedRomType = Integer.valueOf(RomType.TYPE_ONE);
            return cachedRomType;
        } else if (isNewRom()) {
            // Reached only when the shell output is absent, unparseable or below 4 and the
            // Build.DISPLAY version is at least 4.
            cachedRomType = Integer.valueOf(RomType.TYPE_TWO);
            return cachedRomType;
        } else if (isLollipopOrLater()) {
            cachedRomType = Integer.valueOf(RomType.TYPE_THREE);
            return cachedRomType;
        } else {
            // Fallback when the SDK level is below 21 and neither version check passed.
            cachedRomType = Integer.valueOf(RomType.TYPE_FOUR);
            return cachedRomType;
        }
    }

    /**
     * 读取shell命令输出
     */
    private static String readShellOutput() {
        // Stays null when the command prints nothing, since readLine returns null at end of
        // stream.
        String result = null;
        BufferedReader reader = null;
        String command = StringDecoder.decode("");
        try {
            // Each call starts a new process, and only its standard output is read.
            Process process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first line of output is kept.
            result = reader.readLine();
            reader.close();
        } catch (IOException e) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            // An IOException from starting the process or reading it gives null, which callers
            // treat the same as having no version.
            return null;
        } catch (Throwable th) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ioe2) {
                    ioe2.printStackTrace();
                }
            }
            // Other throwables are rethrown after the reader is closed.
            throw th;
        }
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取设备厂商
     */
    private static String getManufacturer() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                return defaultValue;
            }
            // Lowercased so that containsAny compares the same case for every device.
            return manufacturer.toLowerCase();
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /**
     * 获取Shell版本号
     */
    public static int getShellVersion() {
        // Runs the command again instead of reusing the output read by hasShellRomVersion.
        String shellOutput = readShellOutput();
        int version = 0;
        if (!TextUtils.isEmpty(shellOutput)) {
            try {
                // A parse failure is printed and leaves the version at 0, the same result as empty
                // output.
                version = NumberParser.parseInt(shellOutput);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    /**
     * 判断是否为新ROM
     */
    private static boolean isNewRom() {
        // Uses the same threshold of 4 as hasShellRomVersion, but applies it to the version from
        // Build.DISPLAY.
        return getDisplayRomVersion() >= 4;
    }

    /**
     * 检查是否为已知厂商
     */
    public static boolean isKnownVendor() {
        return containsAny(getBrand(), getManufacturer(), vendorKeywords);
    }

    /**
     * 获取设备品牌
     */
    private static String getBrand() {
        try {
            String brand = Build.BRAND;
            if (TextUtils.isEmpty(brand)) {
                return defaultValue;
            }
            return brand.toLowerCase();
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    /**
     * 检查字符串是否包含任意关键字
     */
    private static boolean containsAny(String brand, String manufacturer, String... keywords) {
        // Returns on the first keyword found in either string; an empty keyword array gives false.
        for (String keyword : keywords) {
            if (brand.contains(keyword) || manufacturer.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否为Android 5.0或更高版本
     */
    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * 检查是否存在Shell ROM版本
     */
    private static boolean hasShellRomVersion() {
        String shellVersion = readShellOutput();
        if (!TextUtils.isEmpty(shellVersion)) {
            try {
                // Output "5" parses to 5 and gives true, "3" gives false, and text that fails to
                // parse is printed and gives false.
                if (NumberParser.parseInt(shellVersion) >= 4) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 获取显示ROM版本号
     */
    public static int getDisplayRomVersion() {
        String displayVersion = Build.DISPLAY;
        // Parsed only when DISPLAY contains the decoded marker; otherwise the result is 0.
        if (!TextUtils.isEmpty(displayVersion) && displayVersion.contains(StringDecoder.decode(""))) {
            // replaceAll treats the decoded arguments as regular expressions; the two removals and
            // the space stripping prepare the text so the version can be read from its start.
            displayVersion = displayVersion.replaceAll(StringDecoder.decode(""), "")
                    .replaceAll(StringDecoder.decode(""), "")
                    .replaceAll(" ", "");
            int digits = 0;
            // If the stripped text is "12.1.0", the loop stops at '.', digits is 2, and "12" goes
            // to parseVersion; text that starts with a non-digit yields an empty substring.
            while (digits < displayVersion.length() && Character.isDigit(displayVersion.charAt(digits))) {
                digits++;
            }
            return parseVersion(displayVersion.substring(0, digits));
        }
        return 0;
    }

    /**
     * ROM类型常量
     */
    public static class RomType {

        /**
         * Values 1 to 4 follow the order in which getRomType tries its checks, with TYPE_FOUR as
         * the fallback.
         */
        public static final int TYPE_FOUR = 4;
        public static final int TYPE_ONE = 1;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_TWO = 2;
    }
}
