// Stand-in for the cpacm banner library's OnSliderClickListener (not served here): a click on a slide.
package net.cpacm.library.slider;

public interface OnSliderClickListener {
    void onSliderClick(BaseSliderView slider);
}
