/*
 * Shows the signed-in user's collected houses as a paged list: a pull from the top reloads page 1,
 * and a pull from the bottom appends the next page. onCreate registers with EventBus, binds the
 * views, builds the adapter and refresh listener, then loads the first page. getCollectList reads
 * the cached user and requests the page in nowPage. The reply replaces or appends rows depending
 * on isRefresh. The refresh listener and the "Collect" event set both fields before every request.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.home.HouseDetailActivity;
import com.ixvatro.huishoufang.model.HouseData;
import com.ixvatro.huishoufang.model.UserData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MeCollectActivity extends BaseActivity {

    @BindView(R.id.me_collect_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.me_collect_rv_list)
    RecyclerView rvList;

    private RecyclerViewAdapter mAdapter;

    /**
     * One-based page number sent as "nowPage"; reset to 1 for a reload and incremented for each
     * load-more.
     */
    private int nowPage = 1;
    /**
     * True makes the next reply replace the adapter's rows; false makes it append them after the
     * rows already shown.
     */
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_collect);
        // Registered here and unregistered in onDestroy, so refresh() can receive "Collect"
        // messages while the activity lives.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // initView must run before getCollectList, because the reply callback uses mAdapter and
        // mRefresh.
        initView();
        getCollectList();
    }

    /**
     * 收藏房源列表
     */
    private void getCollectList() {
        UserData userData = MLAppDiskCache.getUser();
        // Without a cached user no request is sent, so the list stays as it is.
        if (userData == null) return;
        Map<String, String> map = new ArrayMap<>();
        map.put("agentId", userData.userId);
        map.put("nowPage", String.valueOf(nowPage));
        Observable<List<HouseData>> obs = request().getCollectList(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(o -> {
            List<HouseData> houseDatas = (List<HouseData>) o;
            // A reload replaces the rows, so rows from earlier pages are dropped rather than
            // duplicated.
            if (isRefresh)  mAdapter.setData(houseDatas);
            else  mAdapter.addData(houseDatas);
            // A full page of 20 keeps both pull directions; a page of 7 allows only TOP, so
            // pull-up stops firing once the last page has arrived.
            if (houseDatas.size() < 20) mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
            else mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
            mRefresh.setRefreshing(false);
        }));
    }

    private void initView() {
        //设置刷新颜色
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        //设置刷新监听 TOP刷新 BOTTOM加载
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                nowPage = 1;
                isRefresh = true;
            } else {
                nowPage++;
                isRefresh = false;
            }
            getCollectList();
        });

        // 初始化列表
        mAdapter = new RecyclerViewAdapter<HouseData>(getAty(), R.layout.item_me_collect_list) {
            @Override
            protected void setItemData(ViewHolder holder, HouseData itemData, int position) {
                //设置列表内容
                holder.setTextView(R.id.item_me_collect_tv_title, "[" + itemData.regionName + "]　" + itemData.name);
                holder.setImageView(R.id.item_me_collect_iv_image, itemData.picture);
                holder.setTextView(R.id.item_me_collect_tv_price, "均价：" + itemData.average + "元/平米");
            }
        }.setOnItemClickListener(position -> {
            // The adapter field is declared without a type argument, so the item must be cast back
            // to HouseData.
            HouseData houseData = (HouseData) mAdapter.getItemData(position);
            //跳转房源详情
            startAct(getAty(), HouseDetailActivity.class, houseData.id);
        });

        //设置列表样式
        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        //设置列表适配器
        rvList.setAdapter(mAdapter);
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(String msg) {
        // Reloads from page 1 and replaces the list.
        if (TextUtils.equals("Collect", msg)) {
            // Same reset as a top pull: page 1 with replacement.
            nowPage = 1;
            isRefresh = true;
            getCollectList();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
