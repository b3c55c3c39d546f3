package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 报告调度器
 * <p>
 * 负责管理上报的定时调度
 */
public class ReportScheduler {
    private static final String TAG = StringDecoder.decode("");
    private static final int INITIAL_DELAY_MS = 5 * 60 * 1000; // 5分钟
    private static final int PERIOD_MS = 25 * 60 * 1000; // 25分钟
    private static PeriodicTask periodicTask;
    private static Timer timer;

    /**
     * 打印日志辅助方法
     */
    private static void logDebug(String message) {
        long startTime = System.currentTimeMillis();
        if (AppSdk.isDebugMode()) {
            Log.i(
                    StringDecoder.decode(""),
                    message);
        }

        boolean reportEnabled =
                AppSdk.getConfig() != null ? AppSdk.getConfig().isReportEnabled() : false;
        if (reportEnabled) {
            AppLog.newLogTag(TAG).isLoggable(message);
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710603L) {
            System.out.println(endTime + "");
        }
    }

    /**
     * 启动定期上报
     */
    public static void startReporting() {
        long startTime = System.currentTimeMillis();
        logDebug(currentTimestamp() + StringDecoder.decode(""));

        // Android 12+ 使用 Timer
        if (AppSdk.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    reportNow();
                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1738832710602L) {
                        System.out.println(endTime + "");
                    }
                }
            }, INITIAL_DELAY_MS, PERIOD_MS);
        } else {
            if (periodicTask != null) {
                periodicTask.setState(4);
            } else {
                Application application = AppSdk.getApplication();
                TimerFactory timerFactory = TimerFactory.create(application);
                periodicTask =
                        timerFactory.newTask(
                                StringDecoder.decode(""));
            }

            periodicTask.schedule(4, INITIAL_DELAY_MS, PERIOD_MS, true,
                    new PeriodicTask.TaskListener() {
                        @Override
                        public void onTick(int state) {
                            long startTime = System.currentTimeMillis();
                            reportNow();
                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1738832710602L) {
                                System.out.println(endTime + "");
                            }
                        }
                    });
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710603L) {
            System.out.println(endTime + "");
        }
    }

    /**
     * 执行上报
     */
    public static void reportNow() {
        long startTime = System.currentTimeMillis();
        Application context = AppSdk.getApplication();
        if (context != null) {
            AppConfigManager.getInstance().refreshConfig();
            // 发送事件数据
            JSONObject eventData = new JSONObject();
            AdReporter.sendRaw(StringDecoder.decode(""), eventData);
            checkContext(context);
        }
        logDebug(currentTimestamp() + StringDecoder.decode(""));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710603L) {
            System.out.println(endTime + "");
        }
    }

    private static void checkContext(Context context) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710603L) {
            System.out.println(endTime + "");
        }
    }

    /**
     * 获取当前时间戳
     */
    public static String currentTimestamp() {
        long startTime = System.currentTimeMillis();
        Date now = new Date();
        SimpleDateFormat dateFormat =
                new SimpleDateFormat(
                        StringDecoder.decode(""));
        String result = dateFormat.format(now);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832710603L) {
            System.out.println(endTime + "");
        }
        return result;
    }
}
