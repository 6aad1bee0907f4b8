package lib.ys.ex.parse;

import lib.ys.ex.model.Result;

/**
 * 数据为单个对象的结果
 */
public abstract class SingleResultEx<T> extends Result<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
