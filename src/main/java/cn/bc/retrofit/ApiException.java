package cn.bc.retrofit;

/**
 * A failed answer from the server; the message is the one the app shows.
 */
public class ApiException extends RuntimeException {
    public ApiException(String msg) {
        super(msg);
    }
}
