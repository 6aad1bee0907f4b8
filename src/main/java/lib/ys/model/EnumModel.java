package lib.ys.model;

/**
 * 以枚举为键的模型
 */
public abstract class EnumModel<E extends Enum<E>> extends EnumKeyObject<E> {

    public String get(E key) {
        return getString(key);
    }

    /**
     * 用另一个模型的值更新本模型
     */
    public <T extends EnumModel<E>> void update(T another) {
        if (another != null && another != this) {
            putAll(another);
        }
    }
}
