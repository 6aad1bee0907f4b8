package lib.http.error;

/**
 * 解析数据异常
 */

public class ParseException extends BaseException {
}
