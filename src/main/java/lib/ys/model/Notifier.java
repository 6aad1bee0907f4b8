package lib.ys.model;

import java.util.Observable;

/**
 * 全局通知者: 通知所有观察者(如 PrefsStore)
 */
public class Notifier extends Observable {
    private static Notifier instance = new Notifier();

    public static Notifier getInstance() {
        return instance;
    }

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
