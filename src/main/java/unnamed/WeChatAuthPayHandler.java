/*
 * Connects the app to the WeChat SDK for login and payment. login stores the caller's listener in
 * one of two lists chosen by tempFrom. If a user is already logged in, it reports the cached user
 * at once; otherwise it reports a failure profile or sends an auth request. pay parses the order
 * JSON, checks the app and its API level, stores one pending callback and sends the request.
 * handleResponse settles that pending payment itself and hands other responses to the handler that
 * the shared ResponseDispatcher returns for the given type; dispatchResult does the same for
 * profiles.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.talratra.guang.pack.bean.AppWXPayBean;

import java.util.ArrayList;
import java.util.List;

public class WeChatAuthPayHandler extends BaseModule implements AuthHandler {


		/**
		 * 支付接口回调
		 */
		private PayCallback pendingCallback;
		/**
		 * 登录回调
		 */
		private final List<LoginListener> listeners = new ArrayList<>();

		//tempFrom 为 1 时的登录回调
		private final List<LoginListener> tourOrderLoginListenerList = new ArrayList<>();

		/**
		 * Filled by addListener and also given to the dispatcher.
		 */
		private ListenerRegistry listenerRegistry = new ListenerRegistry();

		private final ResponseDispatcher dispatcher;

    public WeChatAuthPayHandler() {
			// The dispatcher receives the same list and registry instances that login and
			// addListener later fill.
			this.dispatcher = new ResponseDispatcher(listeners, tourOrderLoginListenerList, listenerRegistry);
    }

    /**
     * 处理登录成功
     */
    private void notifyLoginSuccess(int tempFrom, UserInfo userInfo) {
				long timeMillis = System.currentTimeMillis();
				// Builds a success profile from the cached UserInfo, with size 0 here against -1
				// on the failure paths. The access token, union id and open id go into name, owner
				// and code; sex, avatar URL and nickname go into the nested details.
				DeviceProfile profile = new DeviceProfile();
        profile.setSize(0);
				DeviceProfile.Details detail = new DeviceProfile.Details();
				detail.setPriority(userInfo.getSex());
        detail.setVersion(userInfo.getHeadImgUrl());
        detail.setKind(userInfo.getWeixinName());
				profile.setDetails(detail);

        profile.setName(userInfo.getAccessToken());
        profile.setOwner(userInfo.getWeixinUnionId());
        profile.setCode(userInfo.getWeixinOpenId());
        profile.setEnabled(true);
        AppLog.logWarn(null, StringDecoder.decode(""));

        dispatchResult(tempFrom, profile);
				long costTime = (System.currentTimeMillis() - timeMillis);
				if (costTime > 1738832708842L) {
						System.out.println(costTime + "");
				}
		}

		/**
     * 转换登录类型
     */
    public static int toLoginType(int tempFrom) {
        long timeMillis = System.currentTimeMillis();
        // tempFrom 1 maps to login type 1; any other value, such as 0 or 3, maps to 2.
        int loginType = 1;
        if (tempFrom != 1) {
            loginType = 2;
        }
        long costTime = (System.currentTimeMillis() - timeMillis);
        if (costTime > 1738832708842L) {
            System.out.println(costTime + "");
        }
        return loginType;
    }


		@Override
		public void pay(Context context, String transData, PayCallback callback) {
				long timeMillis = System.currentTimeMillis();
				// fastjson throws here on malformed transData, before any callback is called.
				AppWXPayBean payData = JSON.parseObject(transData, AppWXPayBean.class);
				// If the required app is missing, the callback gets code 2 and no request is
				// built.
				if (!AppPackageUtils.isAppInstalled(context, StringDecoder.decode(""))) {
						callback.onError(2, StringDecoder.decode(""));
						long costTime = (System.currentTimeMillis() - timeMillis);
						if (costTime > 1738832708842L) {
								System.out.println(costTime + "");
						}
						return;
				}
        // This uses the app id from the order, not the configured one. The false flag turns off
        // signature checking.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, payData.appid, false);
        //支付所需的最低微信 API 版本
        if (iwxapi.getWXAppSupportAPI() >= 570425345) {
						// The callback is stored before sending because the result arrives later
						// through handleResponse. Only one callback can be pending, so a second
						// pay call replaces an unsettled one.
						pendingCallback = callback;
						PayReq request = new PayReq();

						request.appId = payData.appid;
						request.partnerId = payData.partnerId;
						request.prepayId = payData.prepayId;
						request.packageValue = payData.replacePackage;
						request.nonceStr = payData.nonceStr;
						request.timeStamp = payData.timestamp;
						request.sign = payData.sign;
            //调用微信支付
            if (!iwxapi.sendReq(request)) {
								// If sendReq refuses the request, the callback gets code 3 at once
								// and is cleared, so a later response cannot settle it a second
								// time.
								pendingCallback.onError(3, StringDecoder.decode(""));
                pendingCallback = null;
            }
        } else {
						// A client below the minimum API version gets code 2, the same code as a
						// missing app.
						callback.onError(2, StringDecoder.decode(""));
				}
				long costTime = (System.currentTimeMillis() - timeMillis);
				if (costTime > 1738832708842L) {
						System.out.println(costTime + "");
				}
		}

    @Override
    public void addListener(LoginListener listener) {
        long timeMillis = System.currentTimeMillis();
        // These listeners go to the registry, not to the two lists that login fills.
        listenerRegistry.register(listener);
        long costTime = (System.currentTimeMillis() - timeMillis);
        if (costTime > 1738832708842L) {
            System.out.println(costTime + "");
        }
		}

		@Override
		public void handleResponse( int type, BaseResp resp) {
        long timeMillis = System.currentTimeMillis();
        //支付接口回调
        if (resp.getType() == 5 && pendingCallback != null) {

            // Only a type 5 response with a stored callback counts as a payment result. Any other
            // response falls through to the dispatcher. The default code 3 covers unlisted errors.
            String errorMessage = StringDecoder.decode("");
            int returnCode = 3;
						// ERR_OK maps to 0 and success, ERR_USER_CANCEL to 1 and ERR_COMM to 2.
						// Any other errCode gives 3 with the SDK's errStr when that is non-empty.
						switch (resp.errCode) {
								case BaseResp.ErrCode.ERR_OK:
										returnCode = 0;
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    returnCode = 1;
										errorMessage = StringDecoder.decode("");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    returnCode = 2;
										errorMessage = StringDecoder.decode("");
                    break;
                default:
										errorMessage = resp.errStr == null || "".equals(resp.errStr) ? StringDecoder.decode("") : resp.errStr;
                    break;
            }

            if (returnCode == 0) {
                pendingCallback.onSuccess();
            } else {
                pendingCallback.onError(returnCode, errorMessage);
            }

            // After this is cleared, a repeated payment response goes to the dispatcher instead of
            // firing the callback again.
            pendingCallback = null;
            long costTime = (System.currentTimeMillis() - timeMillis);
            if (costTime > 1738832708842L) {
                System.out.println(costTime + "");
            }
            return;
        }
				// The caller-supplied type, not resp's own type, picks the handler.
				dispatcher.getHandler(type).onResp(resp);
				long costTime = (System.currentTimeMillis() - timeMillis);
				if (costTime > 1738832708842L) {
						System.out.println(costTime + "");
				}
		}

		@Override
		public void dispatchResult(int tempFrom, DeviceProfile profile) {
				long timeMillis = System.currentTimeMillis();
        // A null profile is replaced by a size -1 failure profile, so the handler never gets null.
        if (profile == null) {
            profile = new DeviceProfile();
            profile.setSize( -1);
						profile.setDescription(StringDecoder.decode(""));
        }
				// tempFrom is the same dispatcher key that handleResponse passes as type.
				dispatcher.getHandler(tempFrom).onResult(profile);
				long costTime = (System.currentTimeMillis() - timeMillis);
				if (costTime > 1738832708842L) {
						System.out.println(costTime + "");
				}
		}

		@Override
		public void login(Context context, final int tempFrom, LoginListener listener) {
				long timeMillis = System.currentTimeMillis();
				// tempFrom 1 puts the listener in the tour-order list and every other value uses
				// the general list, the same split as toLoginType. Each call adds again, so the
				// same listener can be stored twice.
				if (tempFrom == 1) {
						tourOrderLoginListenerList.add(listener);
        } else {
						listeners.add(listener);
        }
        final UserService userService = ServiceLocator.get(UserService.class);
        // A logged-in user with cached info is reported at once without contacting WeChat. A
        // logged-in user with null info falls through to a new auth request.
        if (userService.isLoggedIn()) {
						UserInfo userInfo = userService.getUserInfo();
            if (userInfo != null) {
								notifyLoginSuccess(tempFrom, userInfo);
								long costTime = (System.currentTimeMillis() - timeMillis);
								if (costTime > 1738832708842L) {
										System.out.println(costTime + "");
								}
                return;
            }
        }

        //微信登陆
        if (!AppPackageUtils.isAppInstalled(context, StringDecoder.decode(""))) {
						// A missing app is reported right away as a size -1 profile, which is
						// logged and then dispatched.
						DeviceProfile profile = new DeviceProfile();
            profile.setSize( -1);
						profile.setDescription(StringDecoder.decode(""));
						AppLog.logWarn(null, profile.getDescription());
						dispatchResult( tempFrom, profile);
						long costTime = (System.currentTimeMillis() - timeMillis);
						if (costTime > 1738832708842L) {
								System.out.println(costTime + "");
						}
            return;
        }

        //获取IWXAPI实例
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AppSdk.getConfig().getWeChatAppId(), true);
        //发送请求
        final SendAuth.Req req = new SendAuth.Req();
				req.scope = StringDecoder.decode("");
        req.state = StringDecoder.decode("");
        iwxapi.sendReq(req);
        // tempFrom is saved in a static field on WXEntryActivity after sending, so an overlapping
        // login call overwrites it.
        WXEntryActivity.tempFrom = tempFrom;
				long costTime = (System.currentTimeMillis() - timeMillis);
				if (costTime > 1738832708842L) {
						System.out.println(costTime + "");
				}
    }
}
