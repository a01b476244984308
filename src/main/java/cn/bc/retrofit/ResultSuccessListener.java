/*
 * Callback given each value an HttpResultSubscriber receives in onNext.
 */
package cn.bc.retrofit;

public interface ResultSuccessListener<T> {
    void success(T t);
}
