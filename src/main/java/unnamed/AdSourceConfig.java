package unnamed;

/** What an ad network's start-up registers with {@link AdSourceManager}: its classes, keys and SDK version. */
public class AdSourceConfig {
    public String appKey;
    public String secretKey;
    public Class<?> requestClass;
    public Class<? extends AdRequest2> sdkInitializerClass;
    public int sdkVersionCode;
}
