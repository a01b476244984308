/*
 * Shows a list of DialogData entries, one row per entry showing its name, and hands the tapped
 * entry to a registered listener before closing. newInstance stores the list in the arguments
 * bundle, and onCreate copies it into mParamList. The adapter built in onCreateView reads that
 * same list to bind rows, and the click handler reads it to find the tapped entry. The listener
 * also receives the fragment's tag, so one listener can tell apart several dialogs shown under
 * different tags.
 */
package com.ixvatro.huishoufang.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.bc.recycleView.OnItemClickListener;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.DialogData;

import java.util.ArrayList;

public class ListDialog extends DialogFragment {

    private static final String ARG_PARAM = "param";
    private ArrayList<DialogData> mParamList = new ArrayList<>();
    RecyclerView rvList;

    /**
     * The list travels in the arguments bundle, which the framework keeps when it recreates the
     * fragment, instead of only in a field.
     */
    public static ListDialog newInstance(ArrayList<DialogData> param) {
        ListDialog fragment = new ListDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    public ListDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Clearing first makes the field mirror the argument list instead of appending to
            // whatever it already held.
            if (!mParamList.isEmpty()) {
                mParamList.clear();
            }
            // The cast is unchecked; if the key is absent, getSerializable gives null and addAll
            // throws NullPointerException.
            mParamList.addAll((ArrayList<DialogData>) getArguments().getSerializable(ARG_PARAM));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dialog_list, container, false);
        rvList = (RecyclerView) view.findViewById(R.id.dialog_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the mParamList reference itself, so row positions match indexes into
        // that list.
        rvList.setAdapter(new RecyclerViewAdapter<DialogData>(getActivity(), R.layout.item_dialog_list, mParamList) {
            @Override
            protected void setItemData(ViewHolder holder, DialogData itemData, int position) {
                holder.setTextView(R.id.item_dialog_tv_name, itemData.name);
            }
        }.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void ItemOnClick(int position) {
                // The position indexes the same list the adapter renders; getTag returns the tag
                // the dialog was shown with.
                listener.sendData(mParamList.get(position),getTag());
                dismiss();
            }
        }));
        // DialogFragment creates its dialog before onCreateView, so the window exists here; the
        // transparent background lets the layout's own background show.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.setGravity(Gravity.CENTER);
        // Title removal must be requested before content is set, which happens only after this
        // view is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    public ListDialogListener listener;

    public interface ListDialogListener {
        void sendData(DialogData data,String tag);
    }

    /**
     * Rejects null, so once set the listener stays non-null.
     */
    public void setListDialogListener(ListDialogListener listener) {
        if (listener == null) {
            throw new NullPointerException("ListDialogListener not null");
        }
        this.listener = listener;
    }
}
