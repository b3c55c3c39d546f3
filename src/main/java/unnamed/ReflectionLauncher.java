package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 反射启动器
 */
public class ReflectionLauncher {

    public static LogConfigE[] loadLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] configs = null;
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""));
            method.setAccessible(true);
            Object result = method.invoke(null);
            configs = (LogConfigE[]) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710578L) {
            System.out.println(endTime + "");
        }
        return configs;
    }

    public static void initWithActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Constructor<?> ctor = clazz.getDeclaredConstructor(Activity.class);
            Object instance = ctor.newInstance(activity);
            Method initMethod = clazz.getDeclaredMethod(StringDecoder.decode(""));
            initMethod.setAccessible(true);
            initMethod.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710578L) {
            System.out.println(endTime + "");
        }
    }

    private static String readConfigValue(String key, String defaultValue) {
        long startTime = System.currentTimeMillis();
        String value = null;
        try {
            Class<?> configClass = Class.forName(StringDecoder.decode(""));
            Method getInstanceMethod = configClass.getDeclaredMethod(StringDecoder.decode(""));
            Object config = getInstanceMethod.invoke(null);
            Method getMethod = configClass.getDeclaredMethod(StringDecoder.decode(""), String.class, String.class);
            getMethod.setAccessible(true);
            value = (String) getMethod.invoke(config, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710578L) {
            System.out.println(endTime + "");
        }
        return value;
    }

    public static String fetchConfigString() {
        long startTime = System.currentTimeMillis();
        String result = readConfigValue(StringDecoder.decode(""), null);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710578L) {
            System.out.println(endTime + "");
        }
        return result;
    }

    public static void initWithApplication(Application application) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method getInstanceMethod = clazz.getDeclaredMethod(
                    StringDecoder.decode(""));
            getInstanceMethod.setAccessible(true);
            Object instance = getInstanceMethod.invoke(null);
            Method initMethod = clazz.getDeclaredMethod(
                    StringDecoder.decode(""), Application.class);
            initMethod.setAccessible(true);
            initMethod.invoke(instance, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710578L) {
            System.out.println(endTime + "");
        }
    }

    public static int parseConfigInt() {
        long startTime = System.currentTimeMillis();
        int result = -1;
        try {
            String value = readConfigValue(StringDecoder.decode(""), StringDecoder.decode(""));
            if (value != null) {
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710578L) {
            System.out.println(endTime + "");
        }
        return result;
    }
}
