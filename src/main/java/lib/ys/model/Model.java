package lib.ys.model;

import org.json.JSONObject;

import lib.base.Logger;
import lib.ys.util.InstanceUtils;

/**
 * 可转成JSON文本保存, 再由JSON文本还原的模型
 */
public abstract class Model {

    public abstract String serialize();

    public abstract void parse(JSONObject json);

    /**
     * @return cls 的一个新实例(可为非公有构造方法), 不能创建时为null
     */
    public static <T> Object lookup(Class<T> cls) {
        return InstanceUtils.newDeclaredInstance(cls);
    }

    public static <T extends Model> Model parse(Class<T> cls, String json) {
        Model model = (Model) lookup(cls);
        if (model != null) {
            try {
                model.parse(new JSONObject(json));
            } catch (Exception e) {
                Logger.errorException(cls.getSimpleName(), e);
                return null;
            }
        }
        return model;
    }
}
