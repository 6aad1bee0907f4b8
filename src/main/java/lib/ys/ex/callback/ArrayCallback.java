package lib.ys.ex.callback;

import java.util.List;

/**
 * 数组解析完成的回调
 */
public interface ArrayCallback<T> {
    void onParsed(List<T> list);
}
