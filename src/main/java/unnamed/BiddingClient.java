package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.googlecode.protobuf.format.JsonFormat;
import com.talratra.guang.adsource.csjsource.bidding.pb.CSJS2SBiddingBean;

/** CSJ's server-to-server bid client: asks the bid server for a position's price with the SDK's bid token. */
public class BiddingClient extends ApiRequestBase {
    private static final BiddingClient INSTANCE = new BiddingClient();

    public BiddingClient() {
        super(AppSdk.getApplication());
    }

    public static BiddingClient getInstance() {
        return INSTANCE;
    }

    /** Posts the bid token of position {@code codeId}; the answer (a {@link CSJS2SBiddingBean.Resp}) or the failure goes to {@code callback}. */
    public void requestBid(String bidToken, int timeoutMillis, String codeId, int retryCount, BiddingCallback<Object> callback) {
        CSJS2SBiddingBean.Req body = CSJS2SBiddingBean.Req.newBuilder()
                .setBidToken(bidToken)
                .setCodeId(StringHelper.orEmpty(codeId))
                .build();
        ProtoRequest request = (ProtoRequest) ProtoRequest.newBuilder(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRequestBody(body)
                .url(DeviceInfoHelper.buildSignature(DeviceInfoHelper.getStatusTextD(), StringDecoder.decode(""), StringDecoder.decode("")))
                .retryPolicy(new DefaultRetryPolicy(timeoutMillis, retryCount, 1f))
                .success(resp -> {
                    if (AppLog.isEnabled()) {
                        AppLog.logInfo(StringDecoder.decode(""), StringDecoder.decode("") + JsonFormat.printToString(resp));
                    }
                    callback.onSuccess(resp);
                })
                .fail(e -> callback.onFail(e.getMessage())).build();
        request.request();
    }
}
