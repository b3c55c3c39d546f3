package unnamed;

import com.android.volley.Response;
import com.talratra.guang.base.beans.UserInfo;

/** The signed-in user as the SDK's parts ask for it. */
public interface UserService {
    UserInfo getUserInfo();

    boolean isLoggedIn();

    void saveAuthToken(String token);

    void requestUserInfo(Response.Listener<UserInfo> callback, Response.ErrorListener errorCallback);

    /** The user's place on the server's list changed. */
    void updatePosition(int position);
}
