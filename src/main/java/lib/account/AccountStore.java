package lib.account;

import java.util.Observable;

import lib.base.BaseApplication;
import lib.ys.cache.PrefsStore;

/**
 * 账号信息存储 (最近登录的手机号)
 */
public class AccountStore extends PrefsStore {

    private static final String FILE_NAME = "account";
    private static final String KEY_MOBILE = "mobile";

    private static AccountStore instance;

    private AccountStore() {
        super(BaseApplication.getContext(), FILE_NAME);
    }

    public static synchronized AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore();
        }
        return instance;
    }

    public void saveMobile(String mobile) {
        put(KEY_MOBILE, mobile);
    }

    @Override
    public void update(Observable observable, Object data) {
        instance = null;
    }
}
