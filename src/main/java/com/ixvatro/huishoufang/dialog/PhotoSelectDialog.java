/*
 * Presents a full-screen, transparent, untitled dialog with three buttons: take reports 1 to the
 * listener, image reports 0, and cancel reports nothing. Each button closes the dialog.
 * ButterKnife wires the clicks when onCreateView binds the view, and onStart stretches the window
 * after the dialog has sized it. The listener is optional; without one, every button only
 * dismisses.
 */
package com.ixvatro.huishoufang.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.huishoufang.R;

public class PhotoSelectDialog extends DialogFragment {

    public PhotoSelectDialog() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_select_dialog, container, false);
        ButterKnife.bind(this, view);
        // The window exists because the dialog is created before onCreateView, and the no-title
        // request comes before the view is attached.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // MATCH_PARENT in both directions makes the transparent window cover the whole screen; set
        // once the dialog has installed its content, which sizes the window to wrap it.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Result contract for listeners: 1 means take, 0 means image, and cancel sends no result.
     * Every listener call happens before dismiss, so the caller hears the choice while the
     * fragment is still attached.
     */
    @OnClick({R.id.photo_select_btn_take, R.id.photo_select_btn_image, R.id.photo_select_btn_cancel})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.photo_select_btn_take:
                if (listener != null) {
                    listener.onResult(1);
                }
                dismiss();
                break;
            case R.id.photo_select_btn_image:
                if (listener != null) {
                    listener.onResult(0);
                }
                dismiss();
                break;
            case R.id.photo_select_btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * May be null; the click handler checks it on each use.
     */
    private OnResultListener listener;

    public interface OnResultListener {
        void onResult(int index);
    }

    /**
     * Accepts null, which returns the dialog to dismiss-only behaviour.
     */
    public void setResultListener(OnResultListener listener) {
        this.listener = listener;
    }
}
