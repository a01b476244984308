// Stand-in for the cpacm banner library's BaseSliderView (not served here): one slide of a BannerLayout.
package net.cpacm.library.slider;

import android.content.Context;
import android.view.View;

public abstract class BaseSliderView {
    protected final Context context;
    private String pageTitle;
    private OnSliderClickListener listener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
    }

    /** Called by a subclass when its view is clicked. */
    protected void performSliderClick() {
        if (listener != null) listener.onSliderClick(this);
    }

    /** The page view shown by the banner. */
    public abstract View getView();
}
