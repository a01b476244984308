/*
 * Subclasses bind one data item per row in setItemData. onCreateViewHolder inflates the row layout
 * and wires a click that maps the adapter position back to a data index, while the header view,
 * when set, takes adapter position 0 and is never bound. getItemCount and getItemViewType both
 * rely on headerCount, so setting a header shifts every row down by one.
 */
package cn.bc.recycleView;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one layout over a list, with an optional header at adapter position 0. The position given
 * to setItemData, getItemData and the click listener is the index in the data, without the header.
 * setData keeps the caller's list, so a caller may refill that list and set it again.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    private Context mContext;
    private int mLayoutId;
    private List<T> mData;
    private View mHeader;
    private OnItemClickListener mListener;

    public RecyclerViewAdapter(Context context, @LayoutRes int layoutId) {
        // Starts with an empty mutable list so addData works before setData.
        this(context, layoutId, new ArrayList<T>());
    }

    public RecyclerViewAdapter(Context context, @LayoutRes int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    protected abstract void setItemData(ViewHolder holder, T itemData, int position);

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        // Appends to whatever list is held, so a list given through setData or the constructor
        // must be mutable.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public T getItemData(int position) {
        return mData.get(position);
    }

    public void addHeader(View header) {
        // Gives the header full width and wrapped height when it has no layout params yet.
        if (header.getLayoutParams() == null)
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeader = header;
        notifyDataSetChanged();
    }

    public RecyclerViewAdapter<T> setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
        return this;
    }

    private int headerCount() {
        return mHeader == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header only position 0 is TYPE_HEADER; without one every position is TYPE_ITEM.
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return new ViewHolder(mHeader);
        ViewHolder holder = new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, since the holder's position changes as rows move. Example: with
            // a header, adapter position 3 becomes data index 2. NO_POSITION (-1) gives a negative
            // index and is ignored.
            int position = holder.getAdapterPosition() - headerCount();
            if (mListener != null && position >= 0) mListener.ItemOnClick(position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        int index = position - headerCount();
        setItemData(holder, mData.get(index), index);
    }

    @Override
    public int getItemCount() {
        return mData.size() + headerCount();
    }
}
