package lib.ys.model;

/**
 * 由JSON对象解析的模型
 */
public abstract class BaseModel extends Model {
}
