/*
 * Shows the signed-in user's messages as a paged list that can be pulled from the top to reload
 * and from the bottom to load more. onCreate binds the views, sends the first page request and
 * builds the adapter. The refresh listener and onResume set nowPage and isRefresh, and
 * getMessageList reads both to choose the page to ask for and whether the reply replaces or
 * extends the list. Pressing back posts the string "Message" on the default EventBus.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.MeMessageData;
import com.ixvatro.huishoufang.model.UserData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class MeMessageActivity extends BaseActivity{

    @BindView(R.id.me_message_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.me_message_rv_list)
    RecyclerView rvList;
    /**
     * Page number sent as "nowPage": set back to 1 by a top pull or onResume, and raised by one on
     * each bottom pull.
     */
    private int nowPage=1;
    /**
     * True makes the next reply replace the adapter's data; false makes it append.
     */
    private boolean isRefresh=true;
    private RecyclerViewAdapter<MeMessageData> mAdapter;
    /**
     * Empty list given to the adapter in initView as its starting data; the shown code never adds
     * to it directly.
     */
    private List<MeMessageData> mMessageList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_message);
        ButterKnife.bind(this);
        getMessageList();
        initView();
    }

    /**
     * Only sends a request when a user is cached, using its userId as "agentId" with the current
     * page.
     */
    private void getMessageList() {
        UserData userData= MLAppDiskCache.getUser();
        if (userData!=null){
            Map<String,String> map=new HashMap<>();
            map.put("agentId",userData.userId);
            map.put("nowPage", String.valueOf(nowPage));
            Observable<List<MeMessageData>> obs=request()
                    .getMessageList(map)
                    .compose(this.<List<MeMessageData>>applySchedulers());
            obs.subscribe(new HttpResultSubscriber<List<MeMessageData>>().get(messageList -> {
                        // Page 1 (top pull, first load, resume) replaces the rows; later pages are
                        // appended below them.
                        if (isRefresh){
                            mAdapter.setData(messageList);
                        } else {
                            mAdapter.addData(messageList);
                        }
                // a short page means there is nothing more to load below
                if (messageList.size()<20){
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                } else {
                    // A page of exactly 20 counts as full, so bottom pull stays on; if the next
                    // page then brings, say, 0 items, the list is unchanged and the direction
                    // drops to TOP.
                    mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                }
                        mRefresh.setRefreshing(false);
                    }));
        }
    }

    private void initView() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        // Example: with pages 1 and 2 loaded, a bottom pull asks for page 3 and appends it, while
        // a top pull goes back to page 1 and replaces everything.
        mRefresh.setOnRefreshListener(direction -> {
            if (direction== SwipyRefreshLayoutDirection.TOP){
                nowPage=1;
                isRefresh=true;
            } else {
                nowPage++;
                isRefresh=false;
            }
            getMessageList();
        });
        mAdapter=new RecyclerViewAdapter<MeMessageData>(getAty(),R.layout.item_me_message) {
            @Override
            protected void setItemData(ViewHolder holder, MeMessageData itemData, int position) {
                holder.setTextView(R.id.item_me_message_tv_title,"【"+itemData.title+"】");
                holder.setTextView(R.id.item_me_message_tv_content,itemData.summary);
                holder.setTextView(R.id.item_me_message_tv_created,itemData.created);
                ImageView ivRead= (ImageView) holder.getView(R.id.item_me_message_iv_read);
                // Both branches set the state because row holders are reused, so a row would
                // otherwise keep the selection of whatever item it showed before.
                if (itemData.isRead==0){
                    ivRead.setSelected(true);
                } else {
                    ivRead.setSelected(false);
                }
            }
        }.setOnItemClickListener(position -> {
            // The clicked row's id is passed as intent data; the detail screen casts it to String
            // and appends it to its page URL.
            MeMessageData data= mAdapter.getItemData(position);
            startAct(getAty(),MeMessageDetailActivity.class,data.id);
        });
        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        rvList.setAdapter(mAdapter);
        // Until a reply arrives the list shows nothing; each later reply goes through setData or
        // addData on this adapter.
        mAdapter.setData(mMessageList);
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen, so changes made on the detail screen are fetched
        // again from page 1. On first launch this is a second request after the one from onCreate.
        nowPage = 1;
        isRefresh = true;
        getMessageList();
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // Posted before the normal back handling, which still runs because the super
                // result is returned.
                EventBus.getDefault().post("Message");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
