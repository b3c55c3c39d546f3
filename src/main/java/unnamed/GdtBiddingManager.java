/*
 * Builds a server-to-server bidding request for one ad slot from app, screen, network and device
 * data, sends it, and hands the reply to a BiddingCallback as a GDTS2SBiddingBean.Resp.
 * requestBidding picks one of two transports on each call: a protobuf request built with
 * ProtoRequest, or a JSON body posted through Volley whose JSON reply is copied field by field
 * into the same protobuf response type. Both paths share the helpers for connection type, app
 * label, package presence and the reflected open SDK version. The single instance comes from a
 * holder class and takes the application from AppSdk, so AppSdk must already have it when
 * getInstance is first called.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.bidding.pb.GDTS2SBiddingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The constructor hands the application to ApiRequestBase, and the protobuf path uses the
 * inherited context when it builds its request.
 */
public final class GdtBiddingManager extends ApiRequestBase {

    /**
     * Package name that isWxInstalled passes to isPackageInstalled; the result fills the
     * wxInstalled field on both request paths.
     */
    private static final String gdtPackageName = StringDecoder.decode("");

    /**
     * Name of the static field that getOpenSdkVersion reads from the class named by
     * gdtManagerClassName; if either name fails to resolve, the version sent is an empty string.
     */
    private static final String openSdkVersionField = StringDecoder.decode("");

    private static final String gdtManagerClassName = StringDecoder.decode("");

    /**
     * The first call loads InstanceHolder, which creates the instance; later calls return that
     * same object.
     */
    public static GdtBiddingManager getInstance() {
        return GdtBiddingManager.InstanceHolder.getInstance();
    }

    @Override
    public String getSourceName() {
        // Always returns null, so callers get no source name from this class.
        return null;
    }

    /**
     * Both paths report through the same callback. ipAddress is forwarded only on the JSON path,
     * where it becomes the device ip.
     */
    public void requestBidding(String appId, String spaceId, String adSpaceId, String ipAddress, BiddingCallback<GDTS2SBiddingBean.Resp> callback) {
        // The flag is read on every call, so changing it affects the next request without
        // rebuilding the manager.
        if (FeatureFlags.getInstance().isProtobufEnabled()) {
            requestBiddingViaProtobuf(appId, spaceId, adSpaceId, callback);
        } else {
            requestBiddingViaJson(appId, spaceId, adSpaceId, ipAddress, callback);
        }
    }

    /**
     * 使用protobuf方式获取竞价广告
     */
    private void requestBiddingViaProtobuf(String appid, String adslotid, String adspaceid,
                                           BiddingCallback<GDTS2SBiddingBean.Resp> callback) {
        // The network type is read once and reused in the device block.
        int connectionType = getConnectionType();
        // orEmpty guards each nullable value because protobuf builder setters throw
        // NullPointerException on null.
        GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                .setBuyerId(StringHelper.orEmpty(adspaceid))
                .setWxInstalled(isWxInstalled())
                .setOpensdkVer(getOpenSdkVersion())
                .setSdkInfo(GDTAdSdk.getGDTAdManger().getSDKInfo(adslotid))
                .build();

        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(StringHelper.orEmpty(appid))
                .setBundle(StringHelper.orEmpty(AppUtils.getAppPackageName()))
                .setName(StringHelper.orEmpty(getAppLabel(AppSdk.getApplication())))
                .build();

        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(""))
                .setTagid(StringHelper.orEmpty(adslotid))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth())
                        .build()
                )
                .build();

        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(StringHelper.orEmpty(DeviceInfo2.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(connectionType)
                .setIfa(StringHelper.orEmpty(DeviceInfo2.getImei(AppSdk.getApplication())))
                .setMake(StringHelper.orEmpty(Build.MANUFACTURER))
                .setModel(StringHelper.orEmpty(Build.MODEL))
                .setOsv(StringHelper.orEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(""))
                .setDevicetype(StringDecoder.decode(""))
                .setLanguage(StringDecoder.decode(""))
                .setGeo(
                        GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode("")).build()
                )
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(StringHelper.orEmpty(AppSdk.getSdkCache().getOaid()))
                        .setAndroidId(StringHelper.orEmpty(DeviceInfoHelper.getStoredDeviceId(AppSdk.getApplication())))
                        .build())
                .build();

        // The request carries exactly one imp, so the reply is expected to bid on the single slot
        // in adslotid.
        ProtoRequest request = (ProtoRequest) ProtoRequest.newBuilder(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestBody(GDTS2SBiddingBean.Req.newBuilder()
                        .setExt(ext)
                        .setApp(app)
                        .addImp(imp)
                        .setDevice(device)
                        .build())
                .url(DeviceInfoHelper.buildSignature(DeviceInfoHelper.getStatusTextD(), StringDecoder.decode(""), StringDecoder.decode("")))
                .retryPolicy(new DefaultRetryPolicy(1000 * 10, 1, 1f))
                .success(response -> {
                    // The response is converted to text only when logging is enabled.
                    if (AppLog.isEnabled()) {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(response));
                    }
                    callback.onSuccess(response);
                })
                .fail(volleyError -> {
                    // getMessage can return null, so onFail may receive null instead of a message.
                    callback.onFail(volleyError.getMessage());
                })
                .build();
        // Nothing goes over the network until this call; the builder only prepares the request.
        request.request();
    }


    /**
     * JVM class initialization creates INSTANCE once, the first time getInstance touches this
     * class.
     */
    public static class InstanceHolder {
        private static final GdtBiddingManager INSTANCE = new GdtBiddingManager();

        private InstanceHolder() {
        }

        public static GdtBiddingManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private, so the holder is the only way to obtain an instance.
     */
    private GdtBiddingManager() {
        super(AppSdk.getApplication());
    }


    private int getConnectionType() {
        // Stays 0 for any type not listed below, including 5G, none and unknown, and when the
        // lookup throws.
        int connectionType = 0;
        try {
            NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
            // Example: a 4G network reaches the branch that sets 6, while Wi-Fi stops earlier with
            // 2.
            if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                connectionType = 1;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
                connectionType = 2;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
                connectionType = 4;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
                connectionType = 5;
            } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
                connectionType = 6;
            }
        } catch (Exception e) {
            // The stack trace is printed and the default 0 is returned, so a failed lookup never
            // aborts the request.
            e.printStackTrace();
        }
        return connectionType;
    }


    private String getAppLabel(Context context) {
        String appName = "";
        try {
            // AppUtils is tried first; any exception is swallowed and leaves appName empty.
            appName = AppUtils.getAppName();
        } catch (Exception e0) {}
        try {
            // The package manager label is used only when the first lookup threw or returned an
            // empty name; if this also fails, the method returns an empty string.
            if (TextUtils.isEmpty(appName)) {
                appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
            }
        } catch (Exception e) {}
        return appName;
    }


    /**
     * 使用json方式获取竞价广告
     */
    private void requestBiddingViaJson(final String appid, final String adslotid, final String adspaceid,
                                       String deviceIp, final BiddingCallback<GDTS2SBiddingBean.Resp> callback) {
        // Unlike the protobuf path, fields here can be null because nothing wraps them in orEmpty.
        BidRequest params = new BidRequest();

        // requestId and impId come from two separate AdReporter.getId calls.
        params.requestId = (AdReporter.getId());

        BidRequest.Impression imp = new BidRequest.Impression();
        imp.impId = AdReporter.getId();
        imp.bidFloorCurrency = StringDecoder.decode("");
        BidRequest.Impression.VideoInfo video = new BidRequest.Impression.VideoInfo();
        video.height = ScreenUtils.getAppScreenHeight();
        video.width = ScreenUtils.getAppScreenWidth();
        imp.video = video;

        List<BidRequest.Impression> impList = new ArrayList<>();
        imp.tagId = (adslotid);
        impList.add(imp);
        params.impressions = (impList);

        BidRequest.AppInfo app = new BidRequest.AppInfo();
        app.appId = (appid);
        app.bundle = (AppUtils.getAppPackageName());
        app.name = (getAppLabel(AppSdk.getApplication()));
        params.appInfo = (app);

        BidRequest.DeviceInfo2 device = new BidRequest.DeviceInfo2();
        device.userAgent = (DeviceInfo2.getWebUserAgent());
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        device.connectionType = getConnectionType();
        device.ifa = (DeviceInfo2.getImei(AppSdk.getApplication()));
        // Must run after ifa is assigned, because didMd5 is computed from it by ObjectConverter.
        device.didMd5 = ObjectConverter.convert(device.ifa);
        // deviceIp is sent as given; the protobuf path has no ip field.
        device.ip = (deviceIp);
        BidRequest.DeviceInfo2.Geo geo = new BidRequest.DeviceInfo2.Geo();
        geo.country = (StringDecoder.decode(""));
        device.geo = geo;
        device.make = (Build.MANUFACTURER);
        device.model = (Build.MODEL);
        device.os = (StringDecoder.decode(""));
        device.osVersion = (Build.VERSION.RELEASE);
        device.deviceType = (StringDecoder.decode(""));
        device.language = (StringDecoder.decode(""));
        BidRequest.DeviceInfo2.DeviceExt ext = new BidRequest.DeviceInfo2.DeviceExt();
        ext.oaid = AppSdk.getSdkCache().getOaid();
        ext.androidId = (DeviceInfoHelper.getStoredDeviceId(AppSdk.getApplication()));
        device.ext = (ext);
        params.device = (device);
        BidRequest.ExtInfo extInfo = new BidRequest.ExtInfo();
        extInfo.buyerId = (adspaceid);
        extInfo.wxInstalled = (isWxInstalled());
        extInfo.opensdkVersion = (getOpenSdkVersion());
        extInfo.sdkInfo = (GDTAdSdk.getGDTAdManger().getSDKInfo(adslotid));
        params.extInfo = (extInfo);

        String url = StringDecoder.decode("");
        try {
            // fastjson turns the bean tree into a string, which is parsed back into the org.json
            // object that JsonObjectRequest takes. A failure here skips the post and goes to
            // onFail.
            JSONObject bodyParams = new JSONObject(JSON.toJSONString(params));
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + url);
            AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + bodyParams.toString());
            AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
            // The request is sent without a custom retry policy, unlike the protobuf path.
            HttpClient.create(AppSdk.getApplication()).post(new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    bodyParams,
                    response -> {
                        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + url);
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + response.toString());
                        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                        try {
                            // Every top-level field is read with optString and an empty default,
                            // so missing keys give empty strings, not errors.
                            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                                    .setId(response.optString(StringDecoder.decode(""), ""))
                                    .setBidid(response.optString(StringDecoder.decode(""), ""))
                                    .setCur(response.optString(StringDecoder.decode(""), ""))
                                    .setToken(response.optString(StringDecoder.decode(""), ""))
                                    .setNbr(response.optString(StringDecoder.decode(""), ""));

                            // A missing or empty seat bid array skips the loop, and the callback
                            // still gets a response with no seat bids.
                            JSONArray seatBidArray = response.optJSONArray(StringDecoder.decode(""));
                            if (seatBidArray != null && seatBidArray.length() > 0) {
                                for (int i = 0; i < seatBidArray.length(); i++) {
                                    JSONObject objectSeatBid = seatBidArray.optJSONObject(i);
                                    // Elements that are not JSON objects are skipped without
                                    // stopping the loop.
                                    if (objectSeatBid == null) {
                                        continue;
                                    }
                                    GDTS2SBiddingBean.SeatBid.Builder seatBidBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                            .setSeat(objectSeatBid.optString(StringDecoder.decode(""), ""));
                                    JSONArray objectBidArray = objectSeatBid.optJSONArray(StringDecoder.decode(""));
                                    if (objectBidArray != null && objectBidArray.length() > 0) {
                                        for (int j = 0; j < objectBidArray.length(); j++) {
                                            JSONObject objectBid = objectBidArray.optJSONObject(j);
                                            if (objectBid == null) {
                                                continue;
                                            }

                                            // A price that parseDouble cannot read throws; the
                                            // catch below turns that into onFail, so one bad bid
                                            // fails the whole response. A missing h or w falls
                                            // back to the request's device size: a bid with no h
                                            // on a device whose screen height is 2340 gets 2340.
                                            GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder()
                                                    .setPrice(Double.parseDouble(objectBid.optString(StringDecoder.decode(""), StringDecoder.decode(""))))
                                                    .setLurl(objectBid.optString(StringDecoder.decode(""), ""))
                                                    .setNurl(objectBid.optString(StringDecoder.decode(""), ""))
                                                    .setId(objectBid.optString(StringDecoder.decode(""), ""))
                                                    .setImpid(objectBid.optString(StringDecoder.decode(""), ""))
                                                    .setCid(objectBid.optString(StringDecoder.decode(""), ""))
                                                    .setCrid(objectBid.optString(StringDecoder.decode(""), ""))
                                                    .setBundle(objectBid.optString(StringDecoder.decode(""), ""))
                                                    .setH(objectBid.optInt(StringDecoder.decode(""), params.device.height))
                                                    .setW(objectBid.optInt(StringDecoder.decode(""), params.device.width));
                                            seatBidBuilder.addBid(bidBuilder.build());
                                        }
                                    }
                                    // A seat is added even when it has no bids.
                                    respBuilder.addSeatbid(seatBidBuilder.build());
                                }
                            }
                            // Success is reported once every seat and bid has been copied.
                            callback.onSuccess(respBuilder.build());
                        } catch (Exception e) {
                            callback.onFail(e.getMessage());
                        }
                    },
                    error -> {
                        // The preset message is replaced by the error's message whenever an error
                        // object is present, even if that message is null.
                        String msg = StringDecoder.decode("");
                        if (error != null) {
                            msg = error.getMessage();
                        }
                        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + url);
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + msg);
                        AppLog.logVerbose(StringDecoder.decode(""), StringDecoder.decode(""));
                        // Logging runs before the callback, so the failure is logged even if
                        // onFail throws.
                        callback.onFail(msg);
                    }
            ));
        } catch (Exception e) {
            // Reached only by exceptions thrown while building or posting the request; errors in
            // the network reply go to the error listener instead.
            callback.onFail(e.getMessage());
        }
    }


    /**
     * Returns true only when the package manager finds the package named by gdtPackageName.
     */
    public static boolean isWxInstalled() {
        return isPackageInstalled(gdtPackageName);
    }

    public static boolean isPackageInstalled(String packageName) {
        // An empty or null name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName))
            return false;

        PackageInfo packageInfo;
        try {
            // Any Throwable, including the not-found exception for an absent package, is treated
            // as not installed; the flag value does not change that result.
            packageInfo = AppSdk.getApplication().getPackageManager().getPackageInfo(packageName, 256);
        } catch (Throwable e) {
            packageInfo = null;
        }

        return packageInfo != null;
    }

    /**
     * Reads a static version field by reflection; returns an empty string when it is unavailable.
     */
    public static String getOpenSdkVersion() {
        try {
            Class<?> gdtClass = Class.forName(gdtManagerClassName);
            Field field = gdtClass.getDeclaredField(openSdkVersionField);
            field.setAccessible(true);
            // For a static field, the argument passed to get is ignored, so passing the class
            // itself reads the static value.
            Object obj = field.get(gdtClass);
            if (obj != null) {
                // A value that is not a String throws ClassCastException here, and the catch below
                // turns it into an empty string.
                return (String) obj;
            }
        } catch (Throwable e) {
            return "";
        }
        // Also reached when the field holds null.
        return "";
    }
}
