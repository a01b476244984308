/*
 * Shows the signed-in user's wallet: a balance header with income and withdrawal tabs above a
 * paged, pull-to-refresh list of history rows. onCreate requests the first page, builds the
 * header, and then builds the adapter that holds that header, so initHeaderView must run before
 * initView. The fields isIn, nowPage and isRefresh are shared state. The tab listener and the
 * refresh listener set them, initData reads them to pick the endpoint and page and to replace or
 * append rows, and the row binder reads isIn to choose the row style. Each pull also fetches
 * member info again to update the balance and its cache.
 */
package com.ixvatro.huishoufang.me;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.model.MemberInfoData;
import com.ixvatro.huishoufang.model.UserData;
import com.ixvatro.huishoufang.model.WalletHistoryData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MeWalletActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.me_wallet_rv_list)
    RecyclerView rvList;
    @BindView(R.id.me_wallet_refresh)
    SwipyRefreshLayout mRefresh;

    private RecyclerViewAdapter mAdapter;
    private LinearLayout linearLayout;
    private RadioButton rbIn;
    private RadioButton rbOut;
    private RadioGroup rgGroup;
    private TextView tvBalance;
    private TextView tvTake;
    private View headerView;

    /**
     * True when the next response replaces the rows (page 1), false when it is appended after a
     * bottom pull.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number sent as nowPage; it is reset to 1 on a top pull or a tab change and
     * incremented on a bottom pull.
     */
    private int nowPage = 1;
    /**
     * Each response for its tab clears this list before adding, so it holds only the last page
     * fetched; the adapter holds the rows actually shown.
     */
    private List<WalletHistoryData> mWalletList = new ArrayList<>();
    private List<WalletHistoryData> mTakeHistoryList = new ArrayList<>();
    /**
     * True selects the income endpoint and row style, false the withdrawal ones.
     */
    private boolean isIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_wallet);

        ButterKnife.bind(this);
        initData();
        initHeaderView();
        initView();
    }

    /**
     * Requests page nowPage of the current tab's history for the cached user, and does nothing
     * when no user is cached. The response callbacks use mAdapter and mRefresh, so they rely on
     * initView having run by the time a response arrives.
     */
    private void initData() {
        UserData userData = MLAppDiskCache.getUser();
        if (userData != null) {
            if (isIn){
                Map<String, String> map = new HashMap<>();
                map.put("agentId", userData.userId);
                map.put("nowPage", String.valueOf(nowPage));
                Observable<List<WalletHistoryData>> obs = request().getInWalletList(map).compose(applySchedulers());
                obs.subscribe(new HttpResultSubscriber().get(o -> {
                    List<WalletHistoryData> inList = (List<WalletHistoryData>) o;
                    if (!mWalletList.isEmpty()) {
                        mWalletList.clear();
                    }
                    mWalletList.addAll(inList);
                    if (isRefresh) {
                        mAdapter.setData(inList);
                    } else {
                        mAdapter.addData(inList);
                    }
                    // A page shorter than 20 rows is taken as the last one. With 12 rows only the
                    // top pull stays enabled, while a full 20 enables BOTH so a bottom pull can
                    // load page 2.
                    if (inList.size() < 20) {
                        mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                    } else {
                        mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    }
                    // Stops the spinner that the pull started.
                    mRefresh.setRefreshing(false);
                }));
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("agentId", userData.userId);
                map.put("nowPage", String.valueOf(nowPage));
                // Same request shape as the income branch but against the withdrawal endpoint, and
                // the response handling below mirrors it.
                Observable<List<WalletHistoryData>> obs = request().getOutWalletList(map).compose(applySchedulers());
                obs.subscribe(new HttpResultSubscriber().get(o -> {
                    List<WalletHistoryData> outList = (List<WalletHistoryData>) o;
                    if (!mTakeHistoryList.isEmpty()) {
                        mTakeHistoryList.clear();
                    }
                    mTakeHistoryList.addAll(outList);
                    if (isRefresh) {
                        mAdapter.setData(outList);
                    } else {
                        mAdapter.addData(outList);
                    }
                    if (outList.size() < 20) {
                        mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                    } else {
                        mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    }
                    mRefresh.setRefreshing(false);
                }));
            }
        }
    }

    /**
     * Builds the list header: the in/out tabs, the balance and the withdraw link. The balance
     * shows the cached member info read at creation.
     */
    private void initHeaderView() {
        MemberInfoData infoData = MLAppDiskCache.getMemberInfo();
        headerView = getLayoutInflater().inflate(R.layout.me_wallet_header_view, null);
        linearLayout = (LinearLayout) headerView.findViewById(R.id.me_wallet_layout);
        rbIn = (RadioButton) headerView.findViewById(R.id.me_wallet_rb_in);
        rbOut = (RadioButton) headerView.findViewById(R.id.me_wallet_rb_out);
        tvBalance = (TextView) headerView.findViewById(R.id.me_wallet_tv_balance);
        tvTake = (TextView) headerView.findViewById(R.id.me_wallet_tv_take);
        rgGroup = (RadioGroup) headerView.findViewById(R.id.me_wallet_rg_group);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The listener is attached before the check. Checking rbIn here therefore fires
        // onCheckedChanged if it was not already checked, which requests the income list as well.
        rgGroup.setOnCheckedChangeListener(this);
        rbIn.setChecked(true);
        // infoData is the cached value; getMemberInfo overwrites this label after each pull.
        tvBalance.setText("余额：" + infoData.money);
        // The zero check reads the cache at the tap, which getMemberInfo refreshes.
        tvTake.setOnClickListener(v -> {
            if (MLAppDiskCache.getMemberInfo().money == 0){
                showMessage("没有余额");
            } else {
                // The wallet screen closes when the withdrawal form opens.
                startAct(getAty(), MeWalletTakeActivity.class);
                finish();
            }
        });
    }

    /**
     * Wires the pull listener and a row binder, then puts the header above the rows.
     */
    private void initView() {
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        mRefresh.setOnRefreshListener(direction -> {
            // A top pull reloads page 1 and replaces the rows. Any other direction asks for the
            // next page and appends it; for example, from page 1 a bottom pull requests page 2.
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                nowPage = 1;
                isRefresh = true;
            } else {
                nowPage++;
                isRefresh = false;
            }
            initData();
            // The balance is refreshed on every pull, in either direction.
            getMemberInfo();
        });
        mAdapter = new RecyclerViewAdapter<WalletHistoryData>(getAty(), R.layout.item_me_wallet) {
            @Override
            protected void setItemData(ViewHolder holder, WalletHistoryData itemData, int position) {
                holder.setTextView(R.id.item_me_wallet_tv_created,itemData.created);
                TextView tvTitle = (TextView) holder.getView(R.id.item_me_wallet_tv_title);
                TextView tvMoney = (TextView) holder.getView(R.id.item_me_wallet_tv_number);
                // The style is chosen from isIn at bind time. Income rows show the client name and
                // a "+" amount, and withdrawal rows show a "-" amount and a status title.
                if (isIn){
                    tvTitle.setText(itemData.clientName);
                    tvMoney.setTextColor(getResources().getColor(R.color.app_btn));
                    tvMoney.setText("+" + itemData.money);
                } else {
                    tvMoney.setTextColor(getResources().getColor(R.color.cm_font_sky_green));
                    tvMoney.setText("-" + itemData.money);
                    // cashState 0, 1 and 2 give the pending, failed and succeeded titles. Any
                    // other value sets no title, so the row keeps whatever text its view already
                    // had.
                    switch (itemData.cashState){
                        case 0:
                            tvTitle.setText("待审批");
                            break;
                        case 1:
                            tvTitle.setText("提现失败");
                            break;
                        case 2:
                            tvTitle.setText("提现成功");
                            break;
                    }
                }
            }
        };
        // headerView must already have been inflated by initHeaderView.
        mAdapter.addHeader(headerView);
        rvList.setLayoutManager(new LinearLayoutManager(getAty()));
        rvList.setAdapter(mAdapter);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The other tab's list starts again at page 1.
        nowPage = 1;
        isRefresh = true;
        // An id other than the two tabs changes nothing and fetches nothing.
        switch (checkedId){
            case R.id.me_wallet_rb_in:
                isIn = true;
                initData();
                break;
            case R.id.me_wallet_rb_out:
                isIn = false;
                initData();
                break;
        }
    }

    /**
     * Fetches the current member info for the cached user, shows its money in the header and
     * writes it back to the cache. The withdraw link's zero check and the withdrawal form both
     * read that cache.
     */
    private void getMemberInfo(){
        UserData userData = MLAppDiskCache.getUser();
        if (userData != null){
            Map<String,String> map = new HashMap<>();
            map.put("userId", userData.userId);
            Observable<MemberInfoData> obs = request().getMemberInfo(map).compose(applySchedulers());
            obs.subscribe(new HttpResultSubscriber().get(memberInfoData -> {
                tvBalance.setText("余额：" + memberInfoData.money);
                MLAppDiskCache.setMemberInfo(memberInfoData);
            }));
        }
    }
}
