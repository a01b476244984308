/*
 * RecyclerView adapter for a city picker: each row holds a letter header and a city name, and a
 * name tap reports its position to an optional listener.
 */
package com.ixvatro.huishoufang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bc.recycleView.OnItemClickListener;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.CityData;

import java.util.List;

/**
 * Cities sorted by index; the letter header shows on the first city of each letter. The caller's
 * list is kept by reference.
 */
public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.CityViewHolder> {

    private LayoutInflater mInflater;
    private List<CityData> mList;
    private OnItemClickListener listener;

    public SelectCityAdapter(Context context, List<CityData> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CityViewHolder(mInflater.inflate(R.layout.item_select_city, parent, false));
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {
        CityData city = mList.get(position);
        // Compares with the previous city, ignoring case: for indexes A, a, B the headers show at
        // 0 and 2 only. Both indexes must be non-null.
        if (position != 0 && mList.get(position - 1).index.equalsIgnoreCase(city.index)) {
            // Both branches set visibility because holders are recycled; a header hidden for one
            // row would otherwise stay hidden on the next.
            holder.tvIndex.setVisibility(View.GONE);
        } else {
            holder.tvIndex.setVisibility(View.VISIBLE);
            holder.tvIndex.setText(city.index);
        }
        holder.tvName.setText(city.name);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list live, so the caller must call the notify methods after changing
        // it.
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        TextView tvIndex;
        TextView tvName;

        CityViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.item_select_city_tv_index);
            tvName = (TextView) itemView.findViewById(R.id.item_select_city_tv_name);
            // Only the name is clickable; the listener field is read at tap time, so one set later
            // still takes effect, and getAdapterPosition gives the row's current position.
            tvName.setOnClickListener(v -> {
                if (listener != null) listener.ItemOnClick(getAdapterPosition());
            });
        }
    }
}
