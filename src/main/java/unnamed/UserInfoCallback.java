/*
 * Receives either the loaded user info or a failure code string.
 */
package unnamed;

import com.talratra.guang.base.beans.UserInfo;

public interface UserInfoCallback {
    void onUserInfoLoaded(UserInfo userInfo);
    void onFail(String code);
}
