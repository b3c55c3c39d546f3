/*
 * Supplies file paths for the request base class. getFilePath joins a name from resolveName, the
 * subdirectory from getSubDirectory and the caller's file name through
 * DeviceInfoHelper.buildSignature. resolveName chooses its string from the analytics service
 * state, and each method times itself, printing the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;

public class MediaPathResolver extends ApiRequestBase {
    public MediaPathResolver(Context context) {
        super(context);
    }

    private String resolveName() {
        long startTime = System.currentTimeMillis();
        // A state of 0 returns the first decoded string, and any other state falls through to the
        // second.
        if (ServiceLocator.get(AnalyticsService.class).getState() == 0) {
            String result =  StringDecoder.decode("");
             long elapsed = System.currentTimeMillis() - startTime ;
            if (elapsed > 1738832710689L - 3) {
                System.out.println(elapsed + "");
            }
             return result;
        }
        String result2 =  StringDecoder.decode("");

        long elapsed2 = System.currentTimeMillis() - startTime ;
        if (elapsed2 > 1738832710687L - 1) {
            System.out.println(elapsed2 + "");
        }
        return result2;
    }

    @Override
    public String getSubDirectory() {
        long startTime = System.currentTimeMillis();
        String subDirectory = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime ;
        if (elapsed > 1738832710687L - 1) {
            System.out.println(elapsed + "");
        }
        return subDirectory;

    }

    @Override
    public String getFilePath(String fileName) {
        long startTime = System.currentTimeMillis();
        // Arguments are evaluated left to right, so resolveName runs before getSubDirectory, and
        // both decode again on every call.
        String filePath = DeviceInfoHelper.buildSignature(resolveName() , getSubDirectory(), fileName);
        long elapsed = System.currentTimeMillis() - startTime ;
        if (elapsed > 1738832710687L - 1) {
            System.out.println(elapsed + "");
        }
        return filePath;
    }
}
