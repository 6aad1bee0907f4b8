package lib.ys.ex.callback;

/**
 * 对象解析完成的回调
 */
public interface ObjectCallback<T> {
    void onParsed(T t);
}
