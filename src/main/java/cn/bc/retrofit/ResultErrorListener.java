/*
 * Callback given the Throwable that reached an HttpResultSubscriber's onError.
 */
package cn.bc.retrofit;

public interface ResultErrorListener {
    void error(Throwable t);
}
