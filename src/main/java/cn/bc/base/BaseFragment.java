/*
 * Fragment counterpart of BaseActivity: it starts screens with the same INTENT_DATA extra, shows
 * short Toasts and opens requests with a progress dialog, all through the hosting activity.
 */
package cn.bc.base;

import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.io.Serializable;

import cn.bc.retrofit.ApiService;
import cn.bc.retrofit.RetrofitClient;
import cn.bc.utils.DialogUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseFragment extends Fragment {

    public Fragment getFragment() {
        return this;
    }

    public void startAct(Fragment fragment, Class<?> cls) {
        // These use getActivity(), so they expect the fragment to be attached to an activity.
        fragment.startActivity(new Intent(fragment.getActivity(), cls));
    }

    public void startAct(Fragment fragment, Class<?> cls, Object data) {
        fragment.startActivity(new Intent(fragment.getActivity(), cls).putExtra(BaseActivity.INTENT_DATA, (Serializable) data));
    }

    public void showMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(@StringRes int msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the progress dialog; HttpResultSubscriber closes it on completion or error.
     */
    public ApiService request() {
        DialogUtils.showProgressDialog(getActivity());
        return RetrofitClient.getInstance().create();
    }

    public <T> Observable.Transformer<T, T> applySchedulers() {
        // Same scheduling as BaseActivity.applySchedulers: io for the call, main thread for
        // callbacks.
        return obs -> obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
