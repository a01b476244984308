// Stand-in for the cpacm banner library's BannerLayout (not served here): a swipeable ViewPager of slides that
// reports the selected page and drives a CirclePageIndicator.
package net.cpacm.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.cpacm.library.indicator.ViewpagerIndicator.CirclePageIndicator;
import net.cpacm.library.slider.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends FrameLayout {
    public interface SliderSelectListener {
        void currentItem(int position);
    }

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager pager;
    private SliderSelectListener listener;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = sliders.get(position).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return sliders.get(position).getPageTitle();
        }
    };

    // Posted so that a listener set right after the slides are added hears about the first page.
    private final Runnable reportCurrent = () -> {
        if (listener != null && !sliders.isEmpty()) listener.currentItem(getPager().getCurrentItem());
    };

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.currentItem(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager getPager() {
        return pager;
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        if (sliders.size() == 1) {
            handler.removeCallbacks(reportCurrent);
            handler.post(reportCurrent);
        }
    }

    public void removeAllSlider() {
        sliders.clear();
        adapter.notifyDataSetChanged();
        pager.setAdapter(adapter); // back to page 0 without a selection callback
    }

    public void setSliderSelectListener(SliderSelectListener listener) {
        this.listener = listener;
    }

    public void setViewPagerIndicator(CirclePageIndicator indicator) {
        indicator.setViewPager(pager);
    }

    public void onDestroy() {
        handler.removeCallbacks(reportCurrent);
        listener = null;
        pager.clearOnPageChangeListeners();
    }
}
