package unnamed;

import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

/** The signed-in user's id, as the account service holds it ("" when no one is signed in). */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public interface UserIdCallback {
        void onUserId(String userId);
    }

    public void getUserId(Context context, UserIdCallback callback) {
        UserService service = ServiceLocator.get(UserService.class);
        UserInfo user = service != null ? service.getUserInfo() : null;
        callback.onUserId(user != null && user.getUserId() != null ? user.getUserId() : "");
    }
}
