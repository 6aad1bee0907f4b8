/*
 * Holds an error code, a message and an optional underlying Exception for request failures; it
 * does not extend Throwable, so instances travel to onError callbacks as plain values.
 */
package lib.http.error;

public class BaseException {
    /**
     * 错误码
     */
    private int code;
    /**
     * 错误信息
     */
    private String message;
    /**
     * 错误源
     */
    private Exception cause;

    public BaseException() {
        this(0, "");
    }

    public BaseException(int code) {
        this(code, "");
    }

    /**
     * A message-only error gets code -1, unlike the no-argument and code-only forms, which use 0
     * or the given code with an empty message.
     */
    public BaseException(String message) {
        this(-1, message);
    }

    public BaseException(int code, String message) {
        this(code, message, null);
    }

    public BaseException(int code, String message, Exception cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Exception getCause() {
        return cause;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Two bracketed fields split by a comma and CRLF, e.g. code 404 with message "Not Found"
        // gives "[message = Not Found], \r\n [code = 404]".
        builder.append("[message = ").append(message).append("]")
        .append(", \r\n [code = ").append(code).append("]");
        return builder.toString();
    }
}
