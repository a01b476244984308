/*
 * WebView that adds only the constructor layouts use to inflate it from XML.
 */
package cn.ml.base.widget.sample;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MLScrollWebView extends WebView {

    public MLScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
