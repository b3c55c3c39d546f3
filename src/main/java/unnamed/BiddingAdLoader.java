/*
 * Base for bidding ad loaders: a subclass supplies the SDK ad object through getAdObject, and this
 * class turns an auction outcome into a parameter map and hands it to that object's biddingSuccess
 * or biddingFail. reportBiddingSuccess builds its map with buildSuccessParams, which prices the
 * win through calculateFinalPrice. reportBiddingFail uses buildFailParams, which describes this
 * loader's own parsed price through describePrice. The private price field is written only by
 * parsePrice and is separate from the inherited getPrice() used for the final price.
 * reportReflectedFields pulls identifiers out of loadAdObject's result by reflection and pushes
 * them to BiddingReporter.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.LinkedHashMap;

public abstract class BiddingAdLoader extends AdLoader {

  /**
   * Starts at Double.MIN_VALUE, which equals MIN_POSITIVE, so describePrice can tell that
   * parsePrice has not been called yet; after parsePrice it holds the price divided by 100 or one
   * of the two negative markers.
   */
  private double price = Double.MIN_VALUE;
  /**
   * The literal 5e-324 rounds to the same double as Double.MIN_VALUE, so the equality test in
   * describePrice matches the field's initial value.
   */
  private static final double MIN_POSITIVE = 5e-324;
  /**
   * Markers stored by parsePrice: -2 when the text is not a number, and -1 when it is null or
   * empty.
   */
  private static final double PRICE_PARSE_ERROR = -2;
  private static final double PRICE_UNKNOWN = -1;

  public BiddingAdLoader(Context context, AdRequest2 request2,
      PositionConfigBean.PositionConfigItem currentConfigItem, AdCallback listener,
      AdContainer container, String pageName) {
    super(context, request2, currentConfigItem, listener, container,
        pageName);
  }

  /**
   * Maps the other loader to a result code by comparing its loader name with six decoded constants
   * in order; the first match returns 1 to 5 or 9, and both a null loader and an unmatched name
   * return 10.
   */
  private int classifyResult(AdLoader adLoader){
    long anInt = System.currentTimeMillis();

    if (adLoader == null) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return 10;
    }
    String name = adLoader.getLoaderInfo().getName();
    if (StringDecoder.decode("").equals(name)) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return 1;
    } else if (StringDecoder.decode("").equals(name)) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return 2;
    } else if (StringDecoder.decode("").equals(name)) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return 3;
    } else if (StringDecoder.decode("").equals(name)) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return 4;
    } else if (StringDecoder.decode("").equals(name)) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return 5;
    } else if (StringDecoder.decode("").equals(name)) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return 9;
    } else {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return 10;
    }
  }

  /**
   * 上报胜出价格
   */
  public LinkedHashMap<String, Object> buildSuccessParams(AdLoader adLoader) {
    long anInt = System.currentTimeMillis();

    // Entries are kept in insertion order: the final price from calculateFinalPrice, the result
    // code from classifyResult, the current Unix time in seconds, then a flag that is 3 if next
    // won its bid, 1 if not, and 4 when next is null.
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    int price = calculateFinalPrice(adLoader);
    params.put(StringDecoder.decode(""), price);
    int winer = classifyResult(adLoader);
    params.put(StringDecoder.decode(""), winer);
    int tradingTime = (int) (System.currentTimeMillis() / 1000);
    params.put(StringDecoder.decode(""), tradingTime);
    if (adLoader != null) {
      params.put(StringDecoder.decode(""), adLoader.isBidWinner() ? 3 : 1);
    } else {
      params.put(StringDecoder.decode(""),
          4);
    }

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");

    return params;
  }

  /**
   * 竞价广告始终可用
   */
  @Override
  public boolean isAvailable(){
    long anInt = System.currentTimeMillis();

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");

    // Returns true without any check, so a bidding loader is not filtered out by availability
    // unless a subclass overrides this.
    return true;
  }

  /**
   * 配置一些自定义参数
   *
   * @return RequestParameters builder
   */
  public RequestParameters.Builder buildRequestParameters() {
    long anInt = System.currentTimeMillis();

    // Custom extras come from AdAnalytics for this appId and the current bid status; when that map
    // is null, the builder is returned with no extras and nothing is reported.
    RequestParameters.Builder builder = new RequestParameters.Builder();
    ArrayMap<String, String> map = AdAnalytics.getInstance()
        .buildParams(appId, isBidSuccess());
    AppLog.logVerbose(TAG,
        new StringBuilder().append(StringDecoder.decode("")).append(appId).append(StringDecoder.decode("")).append(isBidSuccess()).append(StringDecoder.decode(""))
            .append(sdkVersion).append(StringDecoder.decode(""))
            .append(map != null ? map.toString() : "").toString());
    if (map != null) {
      // Copies four entries of the analytics map into the request as custom extensions, then
      // passes the whole map's text to BiddingReporter; a key absent from the map gives addCustExt
      // a null value.
      builder.addCustExt(StringDecoder.decode(""), map.get(StringDecoder.decode("")))
          .addCustExt(StringDecoder.decode(""), map.get(StringDecoder.decode("")))
          .addCustExt(StringDecoder.decode(""), map.get(StringDecoder.decode("")))
          .addCustExt(StringDecoder.decode(""), map.get(StringDecoder.decode("")));
      BiddingReporter.reportParams(map.toString());
    }

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");

    return builder;
  }



  /**
   * 竞败上报参数
   */
  public LinkedHashMap<String, Object> buildFailParams(AdLoader adLoader) {
    long anInt = System.currentTimeMillis();

    // Fail-report order: this loader's price description, the other loader's price in hundredths
    // when it exists, the result code, Unix seconds, the winner flag (3, 1 or 4 as in
    // buildSuccessParams), and two fixed entries of 2.
    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    String priceDesc = describePrice();
    params.put(StringDecoder.decode(""), priceDesc);

    if (adLoader != null) {
      // Scales by 100 and truncates toward zero: a price of 3.456 gives 345.6 and then 345. A NaN
      // or infinite price makes BigDecimal.valueOf throw NumberFormatException.
      int price = BigDecimal.valueOf(adLoader.getPrice())
          .multiply(BigDecimal.valueOf(100.0)).intValue();
      params.put(StringDecoder.decode(""), price);
    }

    int result = classifyResult(adLoader);
    params.put(StringDecoder.decode(""), result);
    int tradingTime = (int) (System.currentTimeMillis() / 1000);
    params.put(StringDecoder.decode(""), tradingTime);
    if (adLoader != null) {
      params.put(StringDecoder.decode(""), adLoader.isBidWinner() ? 3 : 1);
    } else {
      params.put(StringDecoder.decode(""),
          4);
    }
    params.put(StringDecoder.decode(""), 2);
    params.put(StringDecoder.decode(""), 2);

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");

    return params;
  }


  public final boolean isBidSuccess() {
    long anInt = System.currentTimeMillis();

    // bidStatus is inherited; only the value 5 counts as a successful bid here.
    boolean b = bidStatus == 5;

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707323L) System.out.println(l + "");

    return b;
  }


  /**
   * Parses a price value from the given string and returns it as a double. The parsed price is
   * divided by 100 before being returned.
   *
   * @param value the string representation of the price to be parsed, may be null or empty
   * @return the parsed price as a double, adjusted by dividing by 100. Returns -1 if the input
   * is null or empty, and -2 if parsing fails
   */
  public final double parsePrice(@Nullable String value) {
    long anInt = System.currentTimeMillis();

    if (value == null || value.isEmpty()) {
      price = PRICE_UNKNOWN;
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return PRICE_UNKNOWN;
    }
    try {
      // Stores the scaled value in the field as a side effect, for example "1250" becomes 12.5,
      // while "abc" lands in the catch and stores -2; both send describePrice to its last branch
      // afterwards.
      price = Double.parseDouble(value);
      price /= 100;
    } catch (Exception e) {
      price = PRICE_PARSE_ERROR;
    }

    double v = price;
    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");
    return v;
  }

  /**
   * 获取竞价广告代表的广告对象：{@link SplashAd}, {@link RewardVideoAd}, {@link
   * com.baidu.mobads.sdk.api.NativeResponse}, {@link ExpressResponse}, {@link
   * com.baidu.mobads.sdk.api.ExpressInterstitialAd}, {@link FullScreenVideoAd}
   *
   * @return 竞价广告对象
   */
  public abstract Object getAdObject();


  /**
   * 通知竞价失败
   *
   * @param next 参与比较的另一个广告
   */
  @Override
  public void reportBiddingFail(AdLoader next) {
    long anInt = System.currentTimeMillis();

    // The superclass call runs before the ad-object check, so it happens even when getAdObject
    // returns null and no SDK notification is sent.
    super.reportBiddingFail(next);

    Object adObject = getAdObject();
    if (adObject == null) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return;
    }
    LinkedHashMap<String, Object> stringObjectLinkedHashMap = buildFailParams(next);


    AppLog.logDebugChunked(TAG,
        StringDecoder.decode("") + getLoaderInfo().getName() + StringDecoder.decode("") + sdkVersion + StringDecoder.decode("") + stringObjectLinkedHashMap.toString()
    );

    // One map entry, turned into text, becomes the first argument of biddingFail; if that entry is
    // absent, the empty string is passed instead.
    String str = stringObjectLinkedHashMap.get(StringDecoder.decode("")) != null
        ? String.valueOf(stringObjectLinkedHashMap.get(StringDecoder.decode(""))) : "";

    // Only the six listed SDK ad types receive the notification; any other object is logged as an
    // error and nothing is sent.
    if (adObject instanceof SplashAd) {
      ((SplashAd) adObject).biddingFail(str, stringObjectLinkedHashMap);
    } else if (adObject instanceof com.baidu.mobads.sdk.api.NativeResponse) {
      ((com.baidu.mobads.sdk.api.NativeResponse) adObject).biddingFail(str,
          stringObjectLinkedHashMap);
    } else if (adObject instanceof ExpressResponse) {
      ((ExpressResponse) adObject).biddingFail(str, stringObjectLinkedHashMap);
    } else if (adObject instanceof RewardVideoAd) {
      ((RewardVideoAd) adObject).biddingFail(str, stringObjectLinkedHashMap);
    } else if (adObject instanceof com.baidu.mobads.sdk.api.ExpressInterstitialAd) {
      ((com.baidu.mobads.sdk.api.ExpressInterstitialAd) adObject).biddingFail(str,
          stringObjectLinkedHashMap);
    } else if (adObject instanceof FullScreenVideoAd) {
      ((FullScreenVideoAd) adObject).biddingFail(str,
          stringObjectLinkedHashMap);
    } else {
      AppLog.logError(TAG, StringDecoder.decode("") + adObject);
    }

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");
  }

  /**
   * 通知监听器出错
   */
  public void notifyError(int errorCode,String errorMessage) {
    long anInt = System.currentTimeMillis();

    // An AdCallback listener receives an AdError3 carrying the code and message, while any other
    // listener gets only the parameterless onError, so both values are dropped for it.
    if (listener != null) {
        if (listener instanceof AdCallback) {
            AdError3 adError = new AdError3(errorCode, errorMessage);
            ((AdCallback) listener).onFailed(adError);
        } else {
            listener.onError();
        }
    }

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");
  }

  /**
   * 获取竞价结果描述
   *
   * @return 竞价结果描述
   */
  public final String describePrice() {
    long anInt = System.currentTimeMillis();

    String str;
    // Three outcomes: the price was marked unknown by parsePrice, the price was never parsed
    // (split again by bid success), or any other value, which covers both a parsed price and the
    // -2 parse-error marker.
    if (price == PRICE_UNKNOWN) {
      str = StringDecoder.decode("");
    } else if (price == MIN_POSITIVE) {
      if (isBidSuccess()) {
        str = StringDecoder.decode("");
      } else {
        str = StringDecoder.decode("");
      }
    } else {
      str = StringDecoder.decode("");
    }

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");
    return str;
  }

  /**
   * 通知竞价成功
   *
   * @param next 参与比较的另一个广告
   */
  @Override
  public void reportBiddingSuccess(AdLoader next) {
    long anInt = System.currentTimeMillis();

    // As in reportBiddingFail, the superclass is notified first, and a null ad object ends the
    // call without an SDK notification.
    super.reportBiddingSuccess(next);
    Object adObject = getAdObject();
    if (adObject == null) {
      long l = System.currentTimeMillis() - anInt;
      if (l > 1738832707324L) System.out.println(l + "");
      return;
    }

    // The map sent to the SDK comes from buildSuccessParams, so its price entry is the capped win
    // price from calculateFinalPrice, not this loader's raw bid.
    LinkedHashMap<String, Object> stringObjectLinkedHashMap = buildSuccessParams(next);
    
  AppLog.logDebugChunked(TAG,
          StringDecoder.decode("") + getLoaderInfo().getName() + StringDecoder.decode("") + sdkVersion + StringDecoder.decode("") + stringObjectLinkedHashMap.toString()
          );


    // The first biddingSuccess argument is one entry of that map as text, or the empty string when
    // the entry is absent.
    String str =
        stringObjectLinkedHashMap.get(StringDecoder.decode("")) != null ? String.valueOf(
            stringObjectLinkedHashMap.get(StringDecoder.decode(""))) : "";

    if (adObject instanceof SplashAd) {
      ((SplashAd) adObject).biddingSuccess(str, stringObjectLinkedHashMap);
    } else if (adObject instanceof com.baidu.mobads.sdk.api.NativeResponse) {
      ((com.baidu.mobads.sdk.api.NativeResponse) adObject).biddingSuccess(str,
          stringObjectLinkedHashMap);
    } else if (adObject instanceof ExpressResponse) {
      ((ExpressResponse) adObject).biddingSuccess(str, stringObjectLinkedHashMap);
    } else if (adObject instanceof RewardVideoAd) {
      ((RewardVideoAd) adObject).biddingSuccess(str, stringObjectLinkedHashMap);
    } else if (adObject instanceof com.baidu.mobads.sdk.api.ExpressInterstitialAd) {
      ((com.baidu.mobads.sdk.api.ExpressInterstitialAd) adObject).biddingSuccess(str,
          stringObjectLinkedHashMap);
    } else if (adObject instanceof FullScreenVideoAd) {
      ((FullScreenVideoAd) adObject).biddingSuccess(str,
          stringObjectLinkedHashMap);
    } else {
      AppLog.logError(TAG, StringDecoder.decode("") + adObject);
    }

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");
  }

  /**
   * 计算当前竞价广告的最终竞胜价：<br/> 取本方出价（不小于0）与竞败方出价加1的最小值，再乘以100取整。
   * 没有竞败方时直接使用本方出价。
   *
   * @param next 竞败方广告 loader
   * @return 竞胜价（乘以100后的整数）
   */
  public int calculateFinalPrice(AdLoader next) {
    long anInt = System.currentTimeMillis();

    // Uses the inherited getPrice(), not the field set by parsePrice; a negative bid is clamped to
    // 0 before any comparison.
    double maxPrice = getPrice();
    maxPrice = Math.max(maxPrice, 0.0);

    int finalPrice;

    // With a competitor, the win price is capped at the competitor's bid plus 1: own 5.0 against
    // 3.2 gives min(5.0, 4.2) = 4.2, then 420; own 2.0 against 3.2 gives 200; a competitor at -1
    // gives min(5.0, 0.0), then 0. A NaN or infinite price makes BigDecimal.valueOf throw
    // NumberFormatException.
    if (next != null) {
      // 竞败方出价加1，与本方出价取最小值
      double finalPriceDecimal = BigDecimal.valueOf(next.getPrice())
          .add(BigDecimal.valueOf(1.0))
          .doubleValue();
      // 使用BigDecimal进行最小值计算
      finalPriceDecimal = BigDecimal.valueOf(Math.min(maxPrice, finalPriceDecimal)).doubleValue();
      // 转换为int值
      finalPrice = BigDecimal.valueOf(finalPriceDecimal)
          .multiply(BigDecimal.valueOf(100.0))
          .intValue();


      AppLog.logDebugChunked(TAG,
          StringDecoder.decode("") + getLoaderInfo().getName() + StringDecoder.decode("") + sdkVersion + StringDecoder.decode("")
              + finalPrice + StringDecoder.decode("") + next.getPrice());

    } else {
      // 用本方出价作为最终价，乘以100后取整
      finalPrice = BigDecimal.valueOf(maxPrice).multiply(BigDecimal.valueOf(100.0)).intValue();


      AppLog.logDebugChunked(TAG,
          StringDecoder.decode("") + getLoaderInfo().getName() + StringDecoder.decode("") + sdkVersion + StringDecoder.decode("")
              + finalPrice + StringDecoder.decode(""));
    }

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");

    return finalPrice;
  }

  /**
   * Returns null in this class; reportReflectedFields inspects only a non-null result, so without
   * an override it passes null to every BiddingReporter setter.
   */
  public Object loadAdObject() throws Throwable {
    long anInt = System.currentTimeMillis();

    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");
    return null;
  }


  public  String describeObject(Object obj) {
    long anInt = System.currentTimeMillis();

    // obj must be non-null, since getClass on null throws NullPointerException.
    Class<?> clazz = obj.getClass();
    StringBuilder sb = new StringBuilder();
    // The system property read here is appended after the header and after each field line; if
    // that property is unset, the text "null" is appended instead.
    String line = System.getProperty(StringDecoder.decode(""));
    sb.append(clazz.getName()).append(StringDecoder.decode("")).append(line);

    // getDeclaredFields covers only fields declared on obj's own class, static ones included, not
    // inherited ones; setAccessible opens private fields, and a value that still cannot be read
    // prints as null.
    Field[] fields = clazz.getDeclaredFields();
    for (Field field : fields) {
      field.setAccessible(true);
      sb.append("  ").append(field.getName()).append(StringDecoder.decode(""));
      Object value = null;
      try {
        value = field.get(obj);
      } catch (IllegalAccessException ignored) {
      }
      sb.append(value).append(line);
    }
    sb.append(StringDecoder.decode(""));

    String result = sb.toString();
    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");
    return result;
  }

  @Override
  public void reportReflectedFields() {
    long anInt = System.currentTimeMillis();

    String sessionId = null;
    String requestId = null;
    String slotId = null;
    String creativeId = null;
    String adId = null;

    Object adObject = null;

    // Any Throwable from loadAdObject is logged and swallowed, leaving adObject null so the
    // reporter setters below still run, each with null.
    try {
      adObject = loadAdObject();
    } catch (Throwable e) {
      AppLog.logDebugChunked(TAG, StringDecoder.decode(""));
    }
    if (adObject != null) {
      ReflectUtils reflect = ReflectUtils.reflect(adObject);
      // Six fields are read by name; only String values are kept, so a field holding another type
      // leaves its id null, and the sixth value is only logged.
      Object sessionIdField = reflect.field(StringDecoder.decode("")).get();
      Object requestIdField = reflect.field(StringDecoder.decode("")).get();
      Object slotIdField = reflect.field(StringDecoder.decode("")).get();
      Object creativeIdField = reflect.field(StringDecoder.decode("")).get();
      Object adIdField = reflect.field(StringDecoder.decode("")).get();
      Object extraField = reflect.field(StringDecoder.decode("")).get();

      if (sessionIdField instanceof String) {
        sessionId = (String) sessionIdField;
      }
      if (requestIdField instanceof String) {
        requestId = (String) requestIdField;
      }
      if (slotIdField instanceof String) {
        slotId = (String) slotIdField;
      }
      if (creativeIdField instanceof String) {
        creativeId = (String) creativeIdField;
      }
      if (adIdField instanceof String) {
        adId = (String) adIdField;
      }

      AppLog.logDebugChunked(TAG,
          StringDecoder.decode("") + sessionId + StringDecoder.decode("") + requestId + StringDecoder.decode("") + slotId
              + StringDecoder.decode("") + creativeId
              + StringDecoder.decode("") + adId + StringDecoder.decode("")
              + extraField);
    }

    // These setters run whether or not an ad object was found, so a missing object or field
    // overwrites any earlier value with null.
    BiddingReporter.setSlotId(slotId);
    BiddingReporter.setAdId(adId);
    BiddingReporter.setCreativeId(creativeId);
    BiddingReporter.setRequestId(requestId);
    BiddingReporter.setSessionId(sessionId);
    long l = System.currentTimeMillis() - anInt;
    if (l > 1738832707324L) System.out.println(l + "");
  }
}
