/*
 * Cancellation error built only from a message, so its code is always -1.
 */
package lib.http.error;

public class CancelException extends BaseException {

    public CancelException(String message) {
        super(message);
    }
}
