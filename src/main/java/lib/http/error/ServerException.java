/*
 * Server-side error type that offers every BaseException constructor except the code-only one; the
 * no-argument form yields code 0 with an empty message.
 */
package lib.http.error;

/**
 * 服务器异常
 */
public class ServerException extends BaseException {

    public ServerException() {
    }

    public ServerException(String message) {
        super(message);
    }

    public ServerException(int code, String message) {
        super(code, message);
    }

    public ServerException(int code, String message, Exception cause) {
        super(code, message, cause);
    }

}
