/*
 * Shows the logged-in agent's clients as a paged list indexed by pinyin letter, with search by
 * name, a state filter popup, adding and deleting. Every load goes through initClient, which reads
 * the cached user and requests one page with the agent id, page number and an optional name or
 * state. It then tags each client with the first pinyin letter of its name, sorts the page, and
 * replaces or appends to mClientList according to isRefresh. reload resets the shared paging state
 * (isRefresh, nowPage, mKey, mState) before fetching, so a pull from the bottom continues the last
 * search or filter. String tags posted on EventBus from other screens also trigger a reload.
 */
package com.ixvatro.huishoufang.client;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseFragment;
import cn.bc.recycleView.RecyclerViewAdapter;
import cn.bc.recycleView.ViewHolder;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.utils.MLAppDiskCache;
import cn.bc.widget.SideBar;
import cn.ml.base.utils.MLDialogUtils;
import cn.ml.base.utils.ToolsUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.adapter.ClientListAdapter;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.model.ClientData;
import com.ixvatro.huishoufang.model.DialogData;
import com.ixvatro.huishoufang.model.ModelUtil;
import com.ixvatro.huishoufang.model.UserData;
import com.github.promeg.pinyinhelper.Pinyin;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 客户
 */

public class ClientFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.title)
    RelativeLayout rlTitle;
    @BindView(R.id.client_et_search)
    EditText etSearch;
    @BindView(R.id.client_rb_search)
    RadioButton rbSearch;
    @BindView(R.id.client_rb_screen)
    RadioButton rbScreen;
    @BindView(R.id.client_rb_add)
    RadioButton rbAdd;
    @BindView(R.id.client_rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.client_refresh)
    SwipyRefreshLayout mRefresh;
    @BindView(R.id.client_rv_list)
    RecyclerView rvList;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    @BindView(R.id.client_iv_no)
    ImageView ivNo;
    /**
     * Inner list of the filter popup; the popup's touch handler reads its height to tell taps on
     * the list from taps below it.
     */
    private RecyclerView rvScreen;
    /**
     * Root view, inflated once and returned again on later onCreateView calls.
     */
    private View view;
    private ClientListAdapter adapter;
    /**
     * The list handed to the adapter; loads clear it and add to it in place, then notify the
     * adapter.
     */
    private List<ClientData> mClientList = new ArrayList<>();
    private PopupWindow popupWindow;
    private RecyclerViewAdapter<DialogData> mScreenAdapter;
    private List<DialogData> mScreenList = new ArrayList<>();
    /**
     * True means the next result replaces the list, and an empty result shows the empty image;
     * false means the result is appended.
     */
    private boolean isRefresh = true;
    /**
     * Page number sent as "nowPage", starting at 1.
     */
    private int nowPage = 1;
    /**
     * Search key and filter state of the last reload, reused when a bottom pull loads the next
     * page.
     */
    private String mKey, mState;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life so refresh gets tags from other screens;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        // Loaded before any view exists because initPopupWindow hands this list to the popup
        // adapter.
        mScreenList = ModelUtil.getClientStateData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates. Later calls reuse the saved root, keeping its list and scroll
        // position, and detach it from container before returning it.
        if (view == null) {
            initView(inflater, container);
        } else {
            container.removeView(view);
        }
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_client, container, false);
        // The first page is requested before the views are bound and before the adapter exists;
        // the adapter != null checks in the callback skip the list update if it is still null.
        initClient(null, null);
        ButterKnife.bind(this, view);
        initPopupWindow(inflater);
        etSearch.setImeActionLabel("搜索", EditorInfo.IME_ACTION_SEARCH);
        etSearch.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search action with empty text only shows a prompt. Otherwise it reloads
        // by name alone, which drops any filter state. Returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    showMessage("请输入客户名");
                } else {
                    reload(key, null);
                }
                return true;
            }
            return false;
        });
        rbSearch.setChecked(true);//默认第一个
        // Set after the default check, so that initial check does not reach onCheckedChanged.
        rgGroup.setOnCheckedChangeListener(this);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        // Pulling from the top restarts at page 1 with the whole list and replaces it. Pulling from
        // the bottom requests the next page of the current search or filter and appends it.
        mRefresh.setOnRefreshListener(direction -> {
            if (direction == SwipyRefreshLayoutDirection.TOP) {
                reload(null, null);
            } else {
                // The page number is raised before the request, and isRefresh is cleared so the
                // result is appended to the list rather than replacing it.
                isRefresh = false;
                nowPage++;
                initClient(mKey, mState);
            }
        });
        adapter = new ClientListAdapter(getActivity(), mClientList);
        adapter.setOnItemClickListener(position -> {
            // Positions index mClientList directly, the same list the adapter shows.
            ClientData client = mClientList.get(position);
            startAct(getFragment(), ClientDetailActivity.class, client.id);
        });
        adapter.setOnItemLongClickListener(position -> {
            MLDialogUtils.getDialog(getContext(), "删除客户", "确定要删除客户吗？", (dialog, which) -> {
                ClientData client = mClientList.get(position);
                delete(client.id);
            }, null, null);
        });
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        // Scans linearly for the first client whose index letter matches the touched letter,
        // ignoring case, and puts that row at the top; if no client matches, nothing scrolls.
        mSideBar.setOnTouchingLetterChangedListener(s -> {
            for (int i = 0; i < mClientList.size(); i++) {
                if (mClientList.get(i).index.equalsIgnoreCase(s)) {
                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
    }

    /**
     * After a successful delete, the list reloads from page 1.
     */
    private void delete(String id) {
        Map<String, String> map = new ArrayMap<>();
        map.put("clientId", id);
        // The delete request carries only the client id; a false result does nothing.
        Observable<Boolean> obs = request().delete(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(success -> {
            if (success) {
                showMessage("删除成功");
                reload(null, null);
            }
        }));
    }

    /**
     * A search, a filter or a reload starts again at page 1 and replaces the list; later pages
     * keep its key and state.
     */
    private void reload(String key, String state) {
        isRefresh = true;
        nowPage = 1;
        mKey = key;
        mState = state;
        initClient(key, state);
    }

    private void initClient(String key, String state) {
        // Without a cached user it opens the login screen and makes no request.
        UserData userData = MLAppDiskCache.getUser();
        if (userData == null) {
            startAct(getFragment(), LoginActivity.class);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("agentId", userData.userId);
            map.put("nowPage", String.valueOf(nowPage));
            if (!TextUtils.isEmpty(key)) {
                map.put("name", key);
            }
            if (!TextUtils.isEmpty(state)) {
                map.put("states", state);
            }
            Observable<List<ClientData>> obs = request().getClientList(map).compose(applySchedulers());
            obs.subscribe(new HttpResultSubscriber().get(clientDatas -> {
                // An empty first page swaps the list for the empty image but leaves mClientList as
                // it was; an empty next page only ends the loading.
                if (clientDatas.isEmpty() && isRefresh) {
                    rvList.setVisibility(View.GONE);
                    ivNo.setVisibility(View.VISIBLE);
                    mRefresh.setRefreshing(false);
                } else {
                    rvList.setVisibility(View.VISIBLE);
                    ivNo.setVisibility(View.GONE);
                    for (ClientData clientData : clientDatas) {
                        // Index letter: the pinyin of the name's first character, cut to one
                        // character, so for example a name starting with 张 ("ZHANG") gets "Z".
                        clientData.index = Pinyin.toPinyin(clientData.clientName.charAt(0)).substring(0, 1);
                    }
                    // Each page is sorted on its own, so an appended page is not merged into the
                    // order of earlier pages.
                    Collections.sort(clientDatas);//排序
                    if (isRefresh) {
                        if (adapter != null) {
                            if (!mClientList.isEmpty()) {
                                mClientList.clear();
                            }
                            mClientList.addAll(clientDatas);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        if (adapter != null) {
                            mClientList.addAll(clientDatas);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // A page of fewer than 20 clients is taken as the last one, and only pulling
                    // from the top stays enabled. For example, pages of 20 and then 7 give BOTH
                    // and then TOP.
                    if (clientDatas.size() < 20) {
                        mRefresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                    } else {
                        mRefresh.setDirection(SwipyRefreshLayoutDirection.BOTH);
                    }
                    mRefresh.setRefreshing(false);
                }
            }));
        }
    }

    @OnClick({R.id.client_rb_screen, R.id.client_rb_add})
    void OnClick(View v) {
        // Choosing filter or add hides the search box, just as onCheckedChanged does.
        etSearch.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.client_rb_screen:
                // Filter toggles the popup open or shut.
                showPopup();
                break;
            case R.id.client_rb_add:
                startAct(getFragment(), ClientAddActivity.class);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the search option shows the search box.
        switch (checkedId) {
            case R.id.client_rb_search:
                etSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.client_rb_screen:
                etSearch.setVisibility(View.GONE);
                break;
            case R.id.client_rb_add:
                etSearch.setVisibility(View.GONE);
                break;
        }
    }

    private void initPopupWindow(LayoutInflater inflater) {
        View popView = inflater.inflate(R.layout.popup_list_layout, null);
        rvScreen = (RecyclerView) popView.findViewById(R.id.client_rv_screen);
        mScreenAdapter = new RecyclerViewAdapter<DialogData>(getActivity(), R.layout.item_filter) {
            @Override
            protected void setItemData(ViewHolder holder, DialogData itemData, int position) {
                holder.setTextView(R.id.item_filter_one_tv_title, itemData.name);
            }
        }.setOnItemClickListener(position -> {
            // The chosen filter id is sent as "states", starting again at page 1.
            popupWindow.dismiss();
            reload(null, mScreenList.get(position).id);
        });
        mScreenAdapter.setData(mScreenList);
        rvScreen.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvScreen.setAdapter(mScreenAdapter);
        // The popup fills the screen, so a press whose y lies below the list's height, such as
        // y=900 under a list 600 tall, dismisses it. Presses on the list return false so its rows
        // still get them.
        popView.setOnTouchListener((v, event) -> {
            int height = rvScreen.getHeight();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (Math.abs(height) < Math.abs(event.getY())) {
                    popupWindow.dismiss();
                    return true;
                }
            }
            return false;
        });
        // Full-screen size gives the area below the list somewhere to catch taps.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow needs a background for outside touches to dismiss it on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setAnimationStyle(R.style.anim_pop_up_show);
        popupWindow.setFocusable(true);//获取焦点
        popupWindow.setOutsideTouchable(true);
    }

    private void showPopup() {
        // Toggles: a popup already showing closes; otherwise it opens 2dp below the radio group.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(rgGroup, 0, ToolsUtil.dip2px(getActivity(), 2));
        }
    }

    /**
     * POSTING runs this on the poster's thread. All three tags reload the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(String tag) {
        if (TextUtils.equals(tag, "Add")) {
            reload(null, null);
        } else if (TextUtils.equals(tag, "Edit")) {//详情编辑后刷新
            reload(null, null);
        } else if (TextUtils.equals(tag, "Report")) {//客户报备后刷新
            reload(null, null);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super, pairing with the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
