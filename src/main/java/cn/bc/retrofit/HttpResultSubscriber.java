package cn.bc.retrofit;

import android.widget.Toast;

import cn.bc.base.APP;
import cn.bc.utils.DialogUtils;
import rx.Subscriber;

/**
 * Single-use subscriber. get is static, so callers on a raw "new HttpResultSubscriber()" still
 * get T from the observable. Without an error listener the error is shown as a Toast.
 */
public class HttpResultSubscriber<T> extends Subscriber<T> {
    private ResultSuccessListener<T> successListener;
    private ResultErrorListener errorListener;

    public HttpResultSubscriber() {
    }

    public static <T> HttpResultSubscriber<T> get(ResultSuccessListener<T> success) {
        return get(success, null);
    }

    public static <T> HttpResultSubscriber<T> get(ResultSuccessListener<T> success, ResultErrorListener error) {
        HttpResultSubscriber<T> subscriber = new HttpResultSubscriber<>();
        subscriber.successListener = success;
        subscriber.errorListener = error;
        return subscriber;
    }

    @Override
    public void onNext(T t) {
        successListener.success(t);
    }

    @Override
    public void onError(Throwable e) {
        DialogUtils.dismissProgressDialog();
        if (errorListener != null) {
            errorListener.error(e);
        } else {
            String msg = e instanceof ApiException ? e.getMessage() : "网络连接失败";
            Toast.makeText(APP.applicationContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompleted() {
        DialogUtils.dismissProgressDialog();
    }
}
