/*
 * A dialog fragment that builds a platform alert from its arguments each time it is created. The
 * message therefore survives recreation, while the listener, a plain field, does not. Callers use
 * newInstance, set the listener and show the dialog under a tag; that tag lets one listener tell
 * several dialogs apart.
 */
package com.ixvatro.huishoufang.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Message with confirm and cancel. Confirm passes this fragment's tag to the listener.
 */
public class AlertDialog extends DialogFragment {

    private static final String ARG_MESSAGE = "message";
    private AlertDialogListener listener;

    public static AlertDialog newInstance(String message) {
        AlertDialog fragment = new AlertDialog();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates the fragment through this constructor, which is why the message
     * travels in the arguments.
     */
    public AlertDialog() {
        // Required empty public constructor
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString(ARG_MESSAGE))
                .setPositiveButton("确定", (dialog, which) -> {
                    // With no listener set, for example after recreation, confirm just closes the
                    // dialog. Cancel has no handler and also just closes it.
                    if (listener != null) {
                        listener.onConfirm(getTag());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public interface AlertDialogListener {
        void onConfirm(String tag);
    }

    public void setAlertDialogListener(AlertDialogListener listener) {
        this.listener = listener;
    }
}
