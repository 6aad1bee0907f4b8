/*
 * Counts down remaining retries and carries a timeout value; the defaults are 3 attempts and a
 * timeout of 1000.
 */
package lib.http.request;

public class RetryPolicy {

    private long timeout;

    private int attempts;

    public RetryPolicy() {
        this.attempts = 3;
        this.timeout = 1000;
    }

    public RetryPolicy(int attempts, long timeout) {
        this.attempts = attempts;
        this.timeout = timeout;
    }

    public RetryPolicy setAttempts(int attempts) {
        this.attempts = attempts;
        return this;
    }

    public RetryPolicy setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * Decrements first, then tests: with 3 attempts the calls return true, true, true, then false,
     * so 0 attempts allows no retry.
     */
    public boolean shouldRetry() {
        this.attempts--;
        return attempts >= 0;
    }

    public long getTimeout() {
        return timeout;
    }
}
