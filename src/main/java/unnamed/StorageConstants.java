/*
 * Defines the app's shared storage paths and several groups of string constants, with each string
 * coming from StringDecoder. StoragePaths builds every path by joining pathSeparator segments onto
 * externalRoot, starting from the public external storage directory when the class loads.
 * selectStorageRoot may then move all of them under the app's own documents directory. Code that
 * reads the paths before selectStorageRoot runs gets the public-storage versions.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;

/**
 * 存储相关常量
 */
public interface StorageConstants {
    
    /**
     * Interface fields are implicitly public static final, so each decode call runs once, when the
     * interface is initialized.
     */
    String textEmpty1 = StringDecoder.decode("");
    
    String textEmpty2 = StringDecoder.decode("");
    String textEmpty3 = StringDecoder.decode("");
    String textEmpty4 = StringDecoder.decode("");
    /**
     * Every path below is joined with this separator.
     */
    String pathSeparator = OtherConstants.FILE_SEPARATOR;
    
    /**
     * The fields are static but not final, so selectStorageRoot can reassign them for every reader
     * at once.
     */
    class StoragePaths {
        public static String externalRoot = Environment.getExternalStorageDirectory().getPath();
        /**
         * The derived paths copy the current root when they are built, so changing externalRoot
         * later leaves them unchanged unless each one is rebuilt.
         */
        public static String rootDir = externalRoot + pathSeparator + StringDecoder.decode("");
        public static String rootDirSlash = rootDir + pathSeparator + StringDecoder.decode("");
        public static String packageDir = rootDir + pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode("");
        public static String cacheDir = rootDir + pathSeparator + StringDecoder.decode("");

        // 在 Android 11 及以上且没有全部文件访问权限时，改用应用自身的文档目录
        @TargetApi(Build.VERSION_CODES.R)
        public static void selectStorageRoot(Context context) {
            long selectMillis = System.currentTimeMillis();
            // The SDK_INT check short-circuits before isExternalStorageManager, which exists only
            // from API 30. For example, an app targeting 29 on Android 12 keeps the public root,
            // while one targeting 30 on Android 11 without all-files access switches.
            if (context.getApplicationInfo().targetSdkVersion >= 30
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager())
            {
                // The app's documents directory replaces the public storage root.
                externalRoot = FileUtils2.getAppFilesDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
                // rootDir must be rebuilt first, because the next three paths concatenate it.
                rootDir = externalRoot + pathSeparator + StringDecoder.decode("");
                rootDirSlash = rootDir + pathSeparator + StringDecoder.decode("");
                packageDir = rootDir + pathSeparator + AppUtils.getAppPackageName() + StringDecoder.decode("");
                cacheDir = rootDir + pathSeparator + StringDecoder.decode("");
            }
            // The elapsed wall-clock time of the selection, in milliseconds.
            long cost = System.currentTimeMillis() - selectMillis;
            if (cost > 1738832708416L) {
                System.out.println(cost + "");
            }
        }
        
    }
    
    /**
     * A nested interface is implicitly static, and its 28 decoded strings are public static final
     * constants.
     */
    interface ConstantSetA {
        
        String textA01 = StringDecoder.decode("");
        String textA02 = StringDecoder.decode("");
        String textA03 = StringDecoder.decode("");
        String textA04 = StringDecoder.decode("");
        String textA05 = StringDecoder.decode("");
        String textA06 = StringDecoder.decode("");
        String textA07 = StringDecoder.decode("");
        String textA08 = StringDecoder.decode("");
        String textA09 = StringDecoder.decode("");
        String textA10 = StringDecoder.decode("");
        String textA11 = StringDecoder.decode("");
        String textA12 = StringDecoder.decode("");
        String textA13 = StringDecoder.decode("");
        String textA14 = StringDecoder.decode("");
        String textA15 = StringDecoder.decode("");
        String textA16 = StringDecoder.decode("");
        String textA17 = StringDecoder.decode("");
        String textA18 = StringDecoder.decode("");
        String textA19 = StringDecoder.decode("");
        String textA20 = StringDecoder.decode("");
        String textA21 = StringDecoder.decode("");
        String textA22 = StringDecoder.decode("");
        String textA23 = StringDecoder.decode("");
        String textA24 = StringDecoder.decode("");
        String textA25 = StringDecoder.decode("");
        String textA26 = StringDecoder.decode("");
        String textA27 = StringDecoder.decode("");
        String textA28 = StringDecoder.decode("");
        
    }
    
    /**
     * Twelve more decoded constants, initialized together when this interface is first used.
     */
    interface ConstantSetB {
        
        String textB01 = StringDecoder.decode("");
        String textB02 = StringDecoder.decode("");
        String textB03 = StringDecoder.decode("");
        String textB04 = StringDecoder.decode("");
        String textB05 = StringDecoder.decode("");
        String textB06 = StringDecoder.decode("");
        String textB07 = StringDecoder.decode("");
        String textB08 = StringDecoder.decode("");
        String textB09 = StringDecoder.decode("");
        String textB10 = StringDecoder.decode("");
        String textB11 = StringDecoder.decode("");
        String textB12 = StringDecoder.decode("");
    }
}
