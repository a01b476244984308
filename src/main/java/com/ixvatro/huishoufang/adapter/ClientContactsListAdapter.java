/*
 * Shows client contacts in a RecyclerView, each row with a name, a phone number and an index
 * header that appears only where the index changes. The list passed to the constructor is held by
 * reference, so the caller's edits appear only after the caller notifies the adapter. Row clicks
 * go to the listener set through setOnItemClickListener, with the position read at click time.
 */
package com.ixvatro.huishoufang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.recycleView.OnItemClickListener;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.ClientData;

import java.util.ArrayList;
import java.util.List;

public class ClientContactsListAdapter extends RecyclerView.Adapter<ClientContactsListAdapter.ClientViewHolder> {

    private Context  context;
    private LayoutInflater mInflater;
    private List<ClientData> mList = new ArrayList<>();
    private OnItemClickListener listener;


    public ClientContactsListAdapter(Context context, List<ClientData> list){
        mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ClientViewHolder(mInflater.inflate(R.layout.item_client_contacts_list , null));
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, int position) {

        ClientData itemData = mList.get(position);
        // The header is hidden when the previous item's index matches ignoring case: indices A, a,
        // B show headers at positions 0 and 2 only. Both branches set visibility because a
        // recycled holder keeps the state of its last row.
        if (position != 0 && mList.get(position - 1).index.equalsIgnoreCase(itemData.index)){
            holder.tvIndex.setVisibility(View.GONE);
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(itemData.index);
        }

        holder.tvName.setText(itemData.clientName);
        holder.tvPhone.setText(itemData.clientPhone);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }


    class ClientViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_client_item)
        LinearLayout       item;
        @BindView(R.id.item_contacts_tv_name)
        TextView           tvName;
        @BindView(R.id.item_contacts_tv_phone)
        TextView           tvPhone;
        @BindView(R.id.item_contacts_tv_index)
        TextView           tvIndex;

        public ClientViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ClientViewHolder.this , itemView);
            // The lambda reads listener at click time, so a listener set after rows exist still
            // works; with none set, clicks do nothing.
            item.setOnClickListener(v -> {

                if (listener != null){
                    listener.ItemOnClick(getAdapterPosition());
                }

            });

        }
    }
}
