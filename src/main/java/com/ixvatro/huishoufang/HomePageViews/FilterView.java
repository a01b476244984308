/*
 * Inflates its own layout into itself and keeps one piece of state, the index of the tab whose
 * list is open (-1 when closed). Tab taps never open anything themselves; the owner decides, calls
 * showList, and later receives the row through the selection listener once hideList has run.
 */
package com.ixvatro.huishoufang.HomePageViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.huishoufang.R;

import java.util.List;

/**
 * The home page's area / price / type bar (tabs 0, 1, 2). A tab tap is reported to the owner, who
 * may open a list of names under the bar over a mask; the chosen row is reported with its tab.
 */
public class FilterView extends LinearLayout {

    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, int index);
    }

    @BindView(R.id.filter_tv_area)
    TextView tvArea;
    @BindView(R.id.filter_iv_area_arrow)
    ImageView ivAreaArrow;
    @BindView(R.id.filter_tv_price)
    TextView tvPrice;
    @BindView(R.id.filter_iv_price_arrow)
    ImageView ivPriceArrow;
    @BindView(R.id.filter_tv_type)
    TextView tvType;
    @BindView(R.id.filter_iv_type_arrow)
    ImageView ivTypeArrow;
    @BindView(R.id.filter_ll_area)
    LinearLayout llArea;
    @BindView(R.id.filter_ll_price)
    LinearLayout llPrice;
    @BindView(R.id.filter_ll_type)
    LinearLayout llType;
    @BindView(R.id.filter_content_lv_list)
    ListView lvContentList;
    @BindView(R.id.filter_ll_content_list)
    LinearLayout llContentListView;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;

    private OnFilterClickListener mFilterClickListener;
    private OnItemSelectedListener mItemSelectedListener;
    /**
     * -1 means closed; showList sets it, hideList resets it and isShowing reads it.
     */
    private int mPosition = -1;

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Inflating with this as root attaches the layout to this view and returns it, so the
        // binding below finds the children inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        ButterKnife.bind(this, view);
        llArea.setOnClickListener(v -> onTab(0));
        llPrice.setOnClickListener(v -> onTab(1));
        llType.setOnClickListener(v -> onTab(2));
        // Tapping the mask closes the list without reporting any selection.
        viewMaskBg.setOnClickListener(v -> hideList());
        lvContentList.setOnItemClickListener((parent, v, index, id) -> {
            // Read before hideList, which resets mPosition to -1; otherwise the listener would
            // always get -1 as the tab.
            int position = mPosition;
            hideList();
            if (mItemSelectedListener != null) mItemSelectedListener.onItemSelected(position, index);
        });
    }

    private void onTab(int position) {
        if (mFilterClickListener != null) mFilterClickListener.onFilterClick(position);
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        mFilterClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mItemSelectedListener = listener;
    }

    /**
     * Any position other than 0 or 1 falls through to the type tab, so 5 sets the type title.
     */
    public void setTitle(int position, String title) {
        (position == 0 ? tvArea : position == 1 ? tvPrice : tvType).setText(title);
    }

    public void showList(int position, List<String> names) {
        mPosition = position;
        // A new adapter on each call; each row shows one name in item_filter_one_tv_title, and the
        // row index reported later is the index into names.
        lvContentList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_filter, R.id.item_filter_one_tv_title, names));
        llContentListView.setVisibility(VISIBLE);
        viewMaskBg.setVisibility(VISIBLE);
        (position == 0 ? ivAreaArrow : position == 1 ? ivPriceArrow : ivTypeArrow).setRotation(180);
    }

    /**
     * Resets all three arrows, since the open tab's arrow is not tracked on its own.
     */
    public void hideList() {
        mPosition = -1;
        llContentListView.setVisibility(GONE);
        viewMaskBg.setVisibility(GONE);
        ivAreaArrow.setRotation(0);
        ivPriceArrow.setRotation(0);
        ivTypeArrow.setRotation(0);
    }

    public boolean isShowing() {
        return mPosition != -1;
    }
}
