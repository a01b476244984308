/*
 * Switches four tab fragments in one container as the radio group's checked button changes. TABS
 * maps a radio button id to an index. That same index is the fragment's tag and selects its class
 * in createTab, so the three must stay in step. onCreate first recovers any fragments the manager
 * restored, then replays the current check so that the selected tab appears without a click.
 */
package com.ixvatro.huishoufang.comment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.bc.base.BaseActivity;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.client.ClientFragment;
import com.ixvatro.huishoufang.home.HomePageFragment;
import com.ixvatro.huishoufang.information.InformationFragment;
import com.ixvatro.huishoufang.me.MeFragment;

/**
 * Home with four tabs. A tab's fragment is added when first shown and then hidden and shown; as the
 * activity's onActivityResult is not overridden, fragments get the results of their own requests.
 */
public class HomeMainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Order matters: position i is tab i's tag and case i of createTab.
     */
    private static final int[] TABS = {R.id.home_main_rb_home, R.id.home_main_rb_information,
            R.id.home_main_rb_client, R.id.home_main_rb_me};
    /**
     * A slot stays null until its tab is first shown.
     */
    private Fragment[] fragments = new Fragment[TABS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
        // After a recreation the manager already holds the tabs shown before.
        FragmentManager manager = getSupportFragmentManager();
        for (int i = 0; i < TABS.length; i++) {
            // On a fresh start every lookup returns null. Finding restored fragments by tag keeps
            // showTab from adding second copies on top of them.
            fragments[i] = manager.findFragmentByTag(String.valueOf(i));
        }
        RadioGroup rgTab = (RadioGroup) findViewById(R.id.home_main_rg_tab);
        rgTab.setOnCheckedChangeListener(this);
        // Called by hand because setting the listener does not fire for the check already in the
        // layout. If no button is checked, the id is -1, which matches no tab, and nothing is
        // shown.
        onCheckedChanged(rgTab, rgTab.getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TABS.length; i++) {
            // An id not in TABS is ignored.
            if (TABS[i] == checkedId) showTab(i);
        }
    }

    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Other tabs are hidden rather than removed, so their views and state survive the
            // switch.
            if (i != index && fragments[i] != null) ft.hide(fragments[i]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // Tagged with its index so that a recreated activity can find it again in onCreate.
            ft.add(R.id.home_main_content, fragments[index], String.valueOf(index));
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomePageFragment();
            case 1:
                return new InformationFragment();
            case 2:
                return new ClientFragment();
            // Any index other than 0 to 2 yields the Me tab.
            default:
                return new MeFragment();
        }
    }
}
