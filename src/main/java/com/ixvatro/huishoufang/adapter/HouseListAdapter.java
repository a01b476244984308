/*
 * Fills each house row from a HouseData item: a title with the region name in brackets before the
 * name, an average-price line, the commission text, an optional coloured tag and the picture.
 */
package com.ixvatro.huishoufang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.HouseData;

public class HouseListAdapter extends RecyclerViewAdapter<HouseData> {

    public HouseListAdapter(Context context, int viewXml) {
        super(context, viewXml);
    }

    @Override
    protected void setItemData(ViewHolder holder, HouseData itemData, int position) {

        holder.setTextView(R.id.item_house_tv_title , "[" + itemData.regionName + "]  " + itemData.name);

        // A null average shows the price label with nothing after it.
        String average = itemData.average == null ? "" : itemData.average;
        holder.setTextView(R.id.item_house_tv_price , "均价 : ￥" + average);
        holder.setTextView(R.id.item_house_tv_money , itemData.commission);
        TextView tvTag = (TextView) holder.getView(R.id.item_house_tv_tag);
        if (TextUtils.isEmpty(itemData.tags)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setText(itemData.tags);
            // When tags is non-empty, colorValue must parse as a colour string, since parseColor
            // throws otherwise.
            tvTag.setBackgroundColor(Color.parseColor(itemData.colorValue));
            tvTag.setVisibility(View.VISIBLE);
        }

        holder.setImageView(R.id.item_house_iv_image, itemData.picture);

    }
}
