package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * 将状态请求与上下文绑定委托给 SdkCore 的模块
 */
public class SdkInitializer extends BaseModule implements ModuleLifecycle {

    private SdkCore core;

    @Override
    public void initialize(Application application) {
        long startTime = System.currentTimeMillis();
        super.initialize(application);
        core = new SdkCore();
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832708841L) {
            System.out.println(endTime + "ms)");
        }
    }

    @Override
    public void requestState(SuccessCallback<Boolean> callback) {
        long startTime = System.currentTimeMillis();
        core.requestState(callback);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832708841L) {
            System.out.println(endTime + "ms)");
        }
    }

    @Override
    public void attachContext(Context context) {
        long startTime = System.currentTimeMillis();
        core.attachContext(context);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1738832708841L) {
            System.out.println(endTime + "ms)");
        }
    }
}
