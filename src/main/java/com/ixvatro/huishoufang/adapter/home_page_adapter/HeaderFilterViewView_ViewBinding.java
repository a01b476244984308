/*
 * Binds the filter view of a HeaderFilterViewView: the constructor finds the view with id
 * fv_filter in the source view and stores it in fvFilter, failing if it is absent, and unbind
 * clears that field and the target, throwing if it is called a second time.
 */
package com.ixvatro.huishoufang.adapter.home_page_adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class HeaderFilterViewView_ViewBinding<T extends HeaderFilterViewView> implements Unbinder {
    protected T target;
    @UiThread
    public HeaderFilterViewView_ViewBinding(T target, View source) {
        this.target = target;
        target.fvFilter = Utils.findRequiredView(source, R.id.fv_filter,"field 'fvFilter'");
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.fvFilter = null;
        this.target = null;
    }
}
