/*
 * Fills the activity's two view fields from views found by id under the given source view, and
 * clears them again on unbind. findRequiredViewAsType fails with a message naming the field if a
 * view is missing or of another type.
 */
package com.ixvatro.huishoufang.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MeCollectActivity_ViewBinding<T extends MeCollectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MeCollectActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.me_collect_refresh, "field 'mRefresh'", SwipyRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.me_collect_rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRefresh = null;
        target.rvList = null;

        this.target = null;
    }
}
