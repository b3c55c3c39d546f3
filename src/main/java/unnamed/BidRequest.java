/*
 * Plain data model for an ad bid request serialized with fastjson, where each @JSONField gives the
 * short JSON key for a Java field. The request nests impression, app, device and extension
 * objects; nullable fields use reference or boxed types so they can be left unset.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest {
    @JSONField(name = "id")
    public String requestId;
    @JSONField(name = "imp")
    public List<Impression> impressions;
    @JSONField(name = "app")
    public AppInfo appInfo;
    @JSONField(name = "cur")
    @Nullable
    public List<String> currencies;
    @JSONField(name = "device")
    public DeviceInfo2 device;
    @JSONField(name = "ext")
    public ExtInfo extInfo;

    /**
     * One requested ad slot; video may be null when the slot carries no video settings.
     */
    public static class Impression {
        @JSONField(name = "id")
        public String impId;
        @JSONField(name = "tagid")
        public String tagId;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
        @JSONField(name = "video")
        @Nullable
        public VideoInfo video;

        public static class VideoInfo {
            /**
             * Width and height are primitives, so they are written as 0 when never assigned, while
             * the boxed duration bounds may stay null, which fastjson by default leaves out of the
             * output.
             */
            @JSONField(name = "w")
            public int width;
            @JSONField(name = "h")
            public int height;
            @JSONField(name = "minduration")
            @Nullable
            public Integer minDuration;
            @JSONField(name = "maxduration")
            @Nullable
            public Integer maxDuration;
        }
    }

    public static class AppInfo {
        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "bundle")
        public String bundle;
        @JSONField(name = "name")
        @Nullable
        public String name;
    }

    /**
     * Device description; os starts with a value from StringDecoder.decode instead of null, while
     * the other reference fields start as null.
     */
    public static class DeviceInfo2 {
        @JSONField(name = "os")
        @Nullable
        public String os = StringDecoder.decode("");
        @JSONField(name = "osv")
        @Nullable
        public String osVersion;
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "didmd5")
        public String didMd5;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "language")
        @Nullable
        public String language;
        @JSONField(name = "devicetype")
        @Nullable
        public String deviceType;
        @JSONField(name = "make")
        @Nullable
        public String make;
        @JSONField(name = "model")
        @Nullable
        public String model;
        /**
         * This is a primitive int, so it is always present in the JSON and is 0 when unset.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "geo")
        @Nullable
        public Geo geo;

        @JSONField(name = "ext")
        public DeviceExt ext;

        public static class DeviceExt {
            @JSONField(name = "oaid")
            public String oaid;

            @JSONField(name = "android_id")
            public String androidId;

            @JSONField(name = "time_zone")
            @Nullable
            public String timeZone;
        }

        public static class Geo {
            @JSONField(name = "lat")
            public String latitude;
            @JSONField(name = "long")
            public String longitude;
            @JSONField(name = "country")
            public String country;
        }
    }

    /**
     * Request-level extension fields; the Boolean flags are boxed so that an unset value stays
     * distinct from false.
     */
    public static class ExtInfo {
        @JSONField(name = "buyer_id")
        public String buyerId;
        @JSONField(name = "opensdk_ver")
        @Nullable
        public String opensdkVersion;
        @JSONField(name = "wx_installed")
        @Nullable
        public Boolean wxInstalled;
        @JSONField(name = "support_h265")
        @Nullable
        public Boolean supportH265;
        @JSONField(name = "support_splash_zoomout")
        @Nullable
        public Boolean supportSplashZoomout;
        @JSONField(name = "sdk_info")
        @Nullable
        public String sdkInfo;
    }
}
