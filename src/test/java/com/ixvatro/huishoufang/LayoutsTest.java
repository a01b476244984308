package com.ixvatro.huishoufang;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;

/** Every layout the screens name inflates with the app's theme, its view classes and custom views. */
public class LayoutsTest extends AppTestBase {
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        for (Field layout : R.layout.class.getFields()) {
            assertNotNull(layout.getName(), LayoutInflater.from(activity)
                    .inflate(layout.getInt(null), new FrameLayout(activity), true));
        }
    }
}
