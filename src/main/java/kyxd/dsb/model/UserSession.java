/*
 * Keeps the login state as a cached singleton model keyed by avatar, mobile and token. getInstance
 * loads it from CacheManager once. update merges new values and writes the model back to the
 * cache. logout wipes the cache, this model and AccountStore. Login is judged only by a non-empty
 * user token.
 */
package kyxd.dsb.model;

import kyxd.dsb.storage.CacheManager;

import lib.account.AccountStore;
import lib.ys.model.EnumModel;

/**
 * 用户登录信息管理
 */
public class UserSession extends EnumModel<UserSession.UserSessionKey> {

    public enum UserSessionKey {
        avatar, //头像
        mobile,
        user_token,
    }

    private static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = CacheManager.getInstance().getModel(UserSession.class);
            if (instance == null) {
                instance = new UserSession();
                instance.put(UserSessionKey.mobile, "");
            }
        }
        return instance;
    }

    /**
     * 返回true：已登录状态
     */
    public boolean isLoggedIn() {
        return !getString(UserSessionKey.user_token).isEmpty();
    }

    public void logout() {
        CacheManager.getInstance().clear();
        // Mobile is put back after clear so the field exists again, as on a fresh instance.
        clear();
        put(UserSessionKey.mobile, "");

        AccountStore.getInstance().clear();
    }

    public String getToken() {
        return isLoggedIn() ? getString(UserSessionKey.user_token) : "";
    }

    @Override
    public <T extends EnumModel<UserSessionKey>> void update(T another) {
        super.update(another);

        CacheManager.getInstance().putModel(this);
    }
}
