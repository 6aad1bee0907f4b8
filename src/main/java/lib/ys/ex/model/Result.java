package lib.ys.ex.model;

import lib.ys.ex.parse.IResult;

/**
 * 接口返回结果, 状态码等于 getSuccessCode() 时成功
 */
public abstract class Result<T> implements IResult {
    private int code = Integer.MIN_VALUE;
    private String message;

    public abstract int getSuccessCode();

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return code == getSuccessCode();
    }

    /**
     * @return 服务端的提示信息
     */
    @Override
    public String getError() {
        return message;
    }
}
