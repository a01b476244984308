/*
 * Lists clients in a RecyclerView, each row with an index header per run of equal indices, a name,
 * and a remark built from the client's state label and their latest dynamics content. The call and
 * message buttons open the dialer or SMS composer for the client's phone unless the number is
 * masked with ****, which shows a toast instead. Row clicks and long clicks go to listeners that
 * can be set at any time.
 */
package com.ixvatro.huishoufang.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.recycleView.OnItemClickListener;
import cn.bc.recycleView.OnItemLongClickListener;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.ClientData;
import com.ixvatro.huishoufang.model.ModelUtil;

import java.util.ArrayList;
import java.util.List;

public class ClientListAdapter extends RecyclerView.Adapter<ClientListAdapter.ClientViewHolder> {

    private Context  context;
    private LayoutInflater   mInflater;
    /**
     * Overwritten by the constructor with the caller's list itself, not a copy.
     */
    private List<ClientData> mList = new ArrayList<>();
    private OnItemClickListener      listener;
    public OnItemLongClickListener longClickListener;

    public ClientListAdapter(Context context, List<ClientData> list){
        mList = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public ClientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ClientViewHolder(mInflater.inflate(R.layout.item_client_list , null));
    }

    @Override
    public void onBindViewHolder(ClientViewHolder holder, int position) {

        ClientData itemData = mList.get(position);
        // The header shows only at position 0 or where the index differs from the previous row's,
        // ignoring case: B, b, C gives headers at 0 and 2. Both branches set visibility because
        // holders are reused.
        if (position != 0 && mList.get(position - 1).index.equalsIgnoreCase(itemData.index)){
            holder.tvIndex.setVisibility(View.GONE);
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(itemData.index);
        }

        holder.tvName.setText(itemData.clientName);

        // The remark is the state label, two full-width spaces, then the content of
        // clientDynamics' first element, or a no-records note when that list is empty.
        if (itemData.clientDynamics.isEmpty()){
            holder.tvRemark.setText(ModelUtil.getState(itemData.states) + "　　暂无沟通记录");
        } else {
            holder.tvRemark.setText(ModelUtil.getState(itemData.states) + "　　" + itemData.clientDynamics.get(0).content);
        }

        // Listeners are reassigned on every bind so that the lambdas capture this row's itemData
        // rather than a recycled one.
        holder.ivCall.setOnClickListener(v -> {
            if (itemData.clientPhone.contains("****")){
                Toast.makeText(context , R.string.client_tips , Toast.LENGTH_SHORT).show();
                return;
            } else {
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemData.clientPhone));
                context.startActivity(intent);
            }
        });

        holder.ivMessage.setOnClickListener(v -> {
            if (itemData.clientPhone.contains("****")){
                Toast.makeText(context , R.string.client_tips , Toast.LENGTH_SHORT).show();
                return;
            } else {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + itemData.clientPhone));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        longClickListener = listener;
    }

    class ClientViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_client_item)
        LinearLayout item;
        @BindView(R.id.item_client_tv_name)
        TextView     tvName;
        @BindView(R.id.item_client_tv_remark)
        TextView     tvRemark;
        @BindView(R.id.item_client_tv_index)
        TextView     tvIndex;
        @BindView(R.id.item_client_btn_call)
        ImageButton  ivCall;
        @BindView(R.id.item_client_btn_message)
        ImageButton  ivMessage;

        public ClientViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ClientViewHolder.this , itemView);
            item.setOnClickListener(v -> {

                if (listener != null){
                    listener.ItemOnClick(getAdapterPosition());
                }

            });

            item.setOnLongClickListener(v -> {

                // Returning true only when a listener exists consumes the long press; otherwise
                // the view treats it as unhandled.
                if (longClickListener != null){
                    longClickListener.longClick(getAdapterPosition());
                    return true;
                }
                return false;
            });
        }
    }
}
