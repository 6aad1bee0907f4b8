package lib.ys.ex.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * 列表结果, 另带以枚举为键的附加数据
 */
public abstract class EnumListResultEx<T, E extends Enum<E>> extends ListResultEx<T> {
    private Map<E, Object> extras = new HashMap<>();

    public void setExtra(E key, Object value) {
        extras.put(key, value);
    }
}
