/*
 * RecyclerView holder that finds child views by id once and then reuses them, with helpers to set
 * text and load an image url.
 */
package cn.bc.recycleView;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bc.utils.ImageLoader;

public class ViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(@IdRes int id) {
        // Cached per holder; a missing id stores null and is searched again on the next call.
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    /**
     * The id must name a TextView, or the cast throws.
     */
    public void setTextView(@IdRes int id, String text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setImageView(@IdRes int id, String url) {
        ImageLoader.loadImage(itemView.getContext(), url, (ImageView) getView(id));
    }
}
