/*
 * Looks up the screen's three input fields and its code text view by id in a source view, stores
 * them in the target activity's fields, and sends clicks on the code view and the submit button to
 * the activity's OnClick. The constructor does all the binding. unbind undoes it exactly once by
 * clearing the fields and the listeners, and a second call throws.
 */
package com.ixvatro.huishoufang.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.huishoufang.R;

public class MeWalletTakeActivity_ViewBinding<T extends MeWalletTakeActivity> implements Unbinder {
    protected T target;
    private View tvCodeView;
    private View submitView;

    @UiThread
    public MeWalletTakeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.etCard = Utils.findRequiredViewAsType(source, R.id.me_wallet_take_et_card, "field 'etCard'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.me_wallet_take_et_code, "field 'etCode'", EditText.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.me_wallet_take_et_money, "field 'etMoney'", EditText.class);
        // One lookup serves both the field and the listener. The view is kept in tvCodeView so
        // that unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.me_wallet_take_tv_code, "field 'tvCode' and method 'OnClick'");
        target.tvCode = Utils.castView(view, R.id.me_wallet_take_tv_code, "field 'tvCode'", TextView.class);
        tvCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The submit button gets no target field, only a listener, so its reference is kept here
        // just for unbind.
        view = Utils.findRequiredView(source, R.id.me_wallet_take_btn_submit, "method 'OnClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind has finished.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.etCard = null;
        target.etCode = null;
        target.etMoney = null;
        target.tvCode = null;

        tvCodeView.setOnClickListener(null);
        tvCodeView = null;
        submitView.setOnClickListener(null);
        submitView = null;

        this.target = null;
    }
}
