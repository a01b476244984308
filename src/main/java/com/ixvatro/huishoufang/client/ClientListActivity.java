/*
 * Shows the logged-in agent's clients in a paged, pull-to-refresh list and hands the tapped client
 * back to the calling screen as the "Client" extra with RESULT_OK. onCreate binds the views, sets
 * up the refresh listener and adapter in initView, then loads page 1 through initClientList. The
 * refresh listener and initClientList share nowPage and isRefresh: a pull-down resets to page 1
 * and replaces the list, while a pull-up asks for the next page and appends it. Each response gets
 * a first-letter index and is sorted before display.
 */
package com.ixvatro.huishoufang.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.model.ClientData;
import com.ixvatro.huishoufang.model.UserData;
import com.github.promeg.pinyinhelper.Pinyin;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/***
 *获取客户列表，选择后返回客户信息
 **/
public class ClientListActivity extends BaseActivity {

    private RecyclerViewAdapter adapter;
    @BindView(R.id.client_select_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.client_select_rv_list)
    RecyclerView rvList;
    /**
     * True makes the next response replace the adapter's data; false makes it append.
     */
    private boolean isRefresh=true;//是否刷新
    /**
     * One-based page number sent as the "nowPage" request parameter.
     */
    private int nowPage=1;//当前分页
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_list);
        // Binding must come before initView, which uses mRefresh and rvList.
        ButterKnife.bind(this);
        initView();//初始化视图
        initClientList();//获取客户列表
    }

    /***
     * 初始化视图
     */
    private void initView(){
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        // Example: after page 1 loads, a pull-up sets nowPage to 2 and appends; a later pull-down
        // sets it back to 1 and replaces the whole list.
        mRefresh.setOnRefreshListener(direction -> {
                    if(direction== SwipyRefreshLayoutDirection.TOP){//下拉刷新(第一页)
                        nowPage=1;
                        this.isRefresh=true;
                    }else {//上拉加载(下一页)
                        nowPage++;
                        this.isRefresh=false;
                    }
                    initClientList();//获取客户列表
                });
        //联系人列表
        adapter=new RecyclerViewAdapter<ClientData>(this,R.layout.item_contacts_list){
            @Override
            protected void setItemData(ViewHolder holder, ClientData itemData, int position) {
                holder.setTextView(R.id.item_contacts_tv_phone,itemData.clientPhone);
                holder.setTextView(R.id.item_contacts_tv_name,itemData.clientName);
            }
        }.setOnItemClickListener(position -> {
            //将客户信息封装返回上一页面
            ClientData client = (ClientData) adapter.getItemData(position);
            // The chosen client goes back under the "Client" key, and finish returns control to
            // the screen that started this one.
            setResult(Activity.RESULT_OK,new Intent().putExtra("Client",client));
            finish();
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    /***
     * 获取客户列表
     */
    private void initClientList() {
        UserData userData= MLAppDiskCache.getUser();
        // Without a cached user the spinner is stopped, the login screen is opened, and no request
        // is sent.
        if(userData==null){
            mRefresh.setRefreshing(false);
            startAct(getAty(),LoginActivity.class);
        }else {
            Map<String,String> map=new HashMap<>();
            // The cached user's id is sent as agentId, so only that agent's clients are requested.
            map.put("agentId",userData.userId);
            map.put("nowPage",String.valueOf(nowPage));
            map.put("states", "0");
            // A failed load stops the spinner and gives back the page it asked for.
            Observable<List<ClientData>> obs=request().getClientList(map).compose(applySchedulers())
                    .doOnError(t -> { mRefresh.setRefreshing(false); if(!isRefresh) nowPage--; });
            obs.subscribe(new HttpResultSubscriber<List<ClientData>>().get(datas -> {
                for (ClientData data:datas){
                    // The index is the first letter of the pinyin of the name's first character,
                    // so every clientName must be non-null and non-empty here.
                    data.index= Pinyin.toPinyin(data.clientName.charAt(0)).substring(0,1);
                }
                // Sorting uses ClientData's own ordering and covers only this response, so an
                // appended page is ordered within itself, not merged into earlier pages.
                Collections.sort(datas);
                if(adapter!=null){
                    // isRefresh still holds the value set by the pull that started this request.
                    if(isRefresh){
                        adapter.setData(datas);
                    }else {
                        adapter.addData(datas);
                    }
                    // Pulling up for more is offered when this response held a full page of 20
                    // clients; otherwise only pull-down refresh stays enabled.
                    if(datas.size()>=20){
                        mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    }else {
                        mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                    }
                    // The spinner is stopped only after the data and the allowed pull direction
                    // have been updated.
                    mRefresh.setRefreshing(false);
                }
            }));
        }
    }
}
