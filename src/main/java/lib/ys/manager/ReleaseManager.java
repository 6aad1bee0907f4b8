package lib.ys.manager;

import lib.ys.model.Notifier;

/**
 * 释放缓存: 通知所有观察者(如 PrefsStore 的单例)丢弃缓存的实例
 */
public class ReleaseManager {
    private static ReleaseManager instance = new ReleaseManager();

    public static ReleaseManager getInstance() {
        return instance;
    }

    public void release() {
        Notifier.getInstance().notifyObservers();
    }
}
