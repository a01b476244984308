/*
 * Shows a vertical timeline of ClientDynamic entries that are handed in when the fragment is
 * created. newInstance stores the list as a Serializable argument, and onCreate copies it into the
 * clientDynamic field. onCreateView inflates the layout once and builds an adapter over that same
 * list, then scrolls to the last entry. Each row hides its upper connector line on the first item,
 * and hides its lower line and marks its icon selected on the last item.
 */
package com.ixvatro.huishoufang.client;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseFragment;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.ClientDynamic;

import java.util.ArrayList;
import java.util.Collection;

public class ClientStateFragment extends BaseFragment {
    private static final String ARG_PARAM = "param";
    private View view;
    /**
     * Filled in onCreate and passed by reference to the adapter in initView, so its contents must
     * be in place before the view is built.
     */
    private ArrayList<ClientDynamic> clientDynamic = new ArrayList<>();

    @BindView(R.id.client_detail_rv_state)
    RecyclerView rvState;

    public ClientStateFragment() {
        // Required empty public constructor
    }

    public static ClientStateFragment newInstance(ArrayList<ClientDynamic> param) {
        ClientStateFragment fragment = new ClientStateFragment();
        Bundle args = new Bundle();
        // ArrayList is Serializable, so the whole list travels in the argument Bundle and comes
        // back with the fragment's arguments.
        args.putSerializable(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Clearing before addAll means the field holds exactly the entries from the arguments,
            // not those plus any earlier ones.
            if (!clientDynamic.isEmpty())
                clientDynamic.clear();
            // Unchecked cast of the stored argument back to a collection of entries.
            clientDynamic.addAll((Collection<ClientDynamic>) getArguments().getSerializable(ARG_PARAM));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in the field. On later calls it is detached from the
        // container passed in and returned again, so it is not inflated a second time.
        if (view == null) {
            initView(inflater, container);
        } else {
            container.removeView(view);
        }
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_client_state, container, false);
        ButterKnife.bind(this,view);
        rvState.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvState.setAdapter(new RecyclerViewAdapter<ClientDynamic>(getActivity(), R.layout.item_client_detail_state, clientDynamic) {
            @Override
            protected void setItemData(ViewHolder holder, ClientDynamic itemData, int position) {
                holder.setTextView(R.id.item_client_detail_tv_date, itemData.created);
                holder.setTextView(R.id.item_client_detail_tv_state, itemData.content);



                ImageView ivState = (ImageView) holder.getView(R.id.item_client_detail_iv_state);
                View up = holder.getView(R.id.item_client_detail_line_up);
                View down = holder.getView(R.id.item_client_detail_line_down);
                // With three items, the upper line is hidden only at position 0, and the lower
                // line is hidden with the icon selected only at position 2. With a single item,
                // both lines are hidden and the icon is selected.
                if (position == 0) {
                    up.setVisibility(View.INVISIBLE);
                } else {
                    up.setVisibility(View.VISIBLE);
                }

                if (position == getItemCount() - 1) {
                    ivState.setSelected(true);
                    down.setVisibility(View.INVISIBLE);

                } else {

                    ivState.setSelected(false);
                    down.setVisibility(View.VISIBLE);
                }
            }
        });
        // Brings the last entry into view, which is also the row drawn with the selected icon.
        rvState.scrollToPosition(clientDynamic.size()-1);
    }
}
