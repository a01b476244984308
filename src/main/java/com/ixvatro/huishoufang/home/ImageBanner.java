/*
 * Reads a PassData from the intent, hands its image array to an inline PagerAdapter that builds
 * one ImageView per page on demand, and keeps the count label in step through a page-change
 * listener. The label is also written once by hand after the pager moves to the starting page,
 * because ViewPager reports a selection only when the page actually changes, so a start at page 0
 * would otherwise leave it empty.
 */
package com.ixvatro.huishoufang.home;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bc.base.BaseActivity;
import cn.bc.utils.ImageLoader;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.PassData;

/**
 * Shows PassData's images full screen from its position, with an "i/n" count; a tap closes it.
 */
public class ImageBanner extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBar(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_banner);
        // A payload of another type throws ClassCastException here.
        PassData data = (PassData) getIntentData();
        String[] images = data.images;
        ViewPager vpImage = (ViewPager) findViewById(R.id.image_banner_vp);
        TextView tvCount = (TextView) findViewById(R.id.image_banner_tv_count);
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, so identity is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getAty());
                ImageLoader.loadImage(getApplicationContext(), images[position], iv);
                iv.setOnClickListener(v -> finish());
                // The view must be in the container before it is returned; destroyItem removes the
                // same object.
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, and the int sum runs before the string join: position
                // 2 of 5 images reads 3/5, not 21/5.
                tvCount.setText(position + 1 + "/" + images.length);
            }
        });
        vpImage.setCurrentItem(data.position);
        tvCount.setText(data.position + 1 + "/" + images.length);
    }
}
