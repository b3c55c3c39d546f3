/*
 * Combines the base API and inner-buy function interfaces and adds one decoded string constant.
 */
package unnamed;

import com.talratra.guang.base.services.function.FunctionInnerBuy;

public interface InnerBuyApi extends BaseApi, FunctionInnerBuy {

    String constantString = StringDecoder.decode("");
}
