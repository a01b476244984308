/*
 * Feeds a list view of houses from HouseData items in one of two modes. setData picks the mode
 * from the first item. A no-data item turns every row into a placeholder of the stored height;
 * otherwise a short list is padded with blank items so at least six rows are drawn. getView then
 * either inflates that placeholder or fills a recycled house row through ViewHolder. It hides rows
 * with no id and shows the commission only to logged-in users whose commission flag is set.
 */
package com.ixvatro.huishoufang.adapter.home_page_adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.APP;
import cn.bc.utils.ImageLoader;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.HouseData;

import java.util.ArrayList;
import java.util.List;

public class HouseListAdapter extends BaseListAdapter<HouseData> {

    /**
     * True while the first item of the last setData list was a no-data marker; getView then draws
     * every row as the placeholder at height mHeight.
     */
    private boolean isNoData;
    private int mHeight;
    private static final int NORMAL_LIST_SIZE = 6;

    public HouseListAdapter(Context ctx) {
        super(ctx);
    }

    public HouseListAdapter(Context ctx, List<HouseData> list) {
        super(ctx, list);
    }

    public void setData(List<HouseData> list) {
        clearAll();
        addALL(list);
        isNoData = false;
        // For example, four normal items gain two new HouseData entries, giving six rows; six or
        // more items are left as they are.
        if (list.get(0).isNoData()) {
            isNoData = list.get(0).isNoData();
            mHeight = list.get(0).getHeight();
        } else {
            if (list.size() < NORMAL_LIST_SIZE) {
                addALL(createEmptyList(NORMAL_LIST_SIZE - list.size()));
            }
        }
        notifyDataSetChanged();
    }

    public List<HouseData> createEmptyList(int size) {
        List<HouseData> list = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                list.add(new HouseData());
            }
        }
        return list;
    }

    public void addData(List<HouseData> data) {
        addALL(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder hold;
        // No-data rows ignore convertView and inflate the placeholder afresh on each call.
        if (isNoData) {
            view = mInflater.inflate(R.layout.item_no_data_layout, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mHeight);
            RelativeLayout rootView = ButterKnife.findById(view,R.id.rl_root_view);
            rootView.setLayoutParams(params);
        } else {
            // Only a LinearLayout is taken as a recycled house row; any other view is replaced
            // with a newly inflated row and a new holder stored in its tag.
            if (convertView != null && convertView instanceof LinearLayout) {
                view = convertView;
                hold = (ViewHolder) view.getTag();
            } else {
                view = mInflater.inflate(R.layout.item_house_list, null);
                hold = new ViewHolder(view);
                view.setTag(hold);
            }

            HouseData data = getItem(position);
            // Visibility is reset first because a recycled row may have been hidden earlier for a
            // blank item.
            hold.rlRootView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(data.id)) {
                //当前条目没有数据
                hold.rlRootView.setVisibility(View.INVISIBLE);
            } else {
                hold.tvTitle.setText("[" + data.regionName + "]" + "  " + data.name);

                String priceCode = data.average == null ? "" : data.average;
                if (APP.getLogin()) {//用户登录了,可见用户佣金
                    if (TextUtils.equals("1", data.IsCommission)) {
                        //可见
                        double money = Double.parseDouble(data.commission == null ? "0" : data.commission);
                        String moneyCode = ToolsUtil.numCode(money, "0.00");
                        hold.tvMoney.setText("￥" + moneyCode);
                    } else {
                        //用户未认证，不可见佣金
                        hold.tvMoney.setText("认证可见");
                    }

                } else {//用户没有登录，佣金不可见
                    hold.tvMoney.setText("登录可见");
                }
                hold.tvPrice.setText("均价 : " + priceCode+"元/平米");
                if (TextUtils.isEmpty(data.tags)) {
                    hold.tvTag.setVisibility(View.GONE);
                } else {
                    hold.tvTag.setText(data.tags);
                    hold.tvTag.setBackgroundColor(Color.parseColor(data.colorValue));
                    hold.tvTag.setVisibility(View.VISIBLE);
                }
                ImageLoader.loadImage(mContext, data.picture, R.mipmap.place_image_small, hold.ivImage);
            }
        }
        return view;
    }


    /**
     * Holds the views of one house row; the constructor binds them through Butter Knife, and
     * getView keeps the holder in the row's tag for reuse.
     */
    static class ViewHolder {
        @BindView(R.id.ll_root_view)
        RelativeLayout rlRootView;
        @BindView(R.id.item_house_iv_image)
        ImageView ivImage;
        @BindView(R.id.item_house_tv_title)
        TextView tvTitle;
        @BindView(R.id.item_house_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_house_tv_money)
        TextView tvMoney;
        @BindView(R.id.item_house_tv_tag)
        TextView tvTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
