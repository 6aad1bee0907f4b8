/*
 * Connection error with only the inherited default constructor, so code 0 and an empty message.
 */
package lib.http.error;

public class ConnectionException extends BaseException {

}
