package lib.ys.model;

/**
 * 以枚举为键的实体
 */
public abstract class EnumEntity<E extends Enum<E>> extends EnumKeyObject<E> {

    public <T> T get(E key) {
        return getObject(key);
    }
}
