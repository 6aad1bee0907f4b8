package lib.ys.ex.parse;

/**
 * 接口返回结果: 状态码 + 提示信息
 */
public interface IResult {

    void setCode(int code);

    void setMessage(String message);

    boolean isSuccess();

    String getError();
}
