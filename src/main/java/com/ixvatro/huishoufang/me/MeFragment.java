/*
 * Shows the agent's profile page: name, account, avatar, unread-message icon, audit state and
 * hotline number, all loaded by one member-info request for the cached user. initData is the only
 * load path. It runs when the view is first built, on a swipe refresh, after a successful avatar
 * upload, and on the EventBus strings "Bind", "Take", "Message" and "Audit". Changing the avatar
 * goes from the photo dialog to MLPhotoFragUtil.choose, then through onActivityResult for gallery
 * or camera, then crop, then an upload. The uploaded URL is then sent in modifyAvatar. The
 * inflated view is kept in a field and reused across view recreations.
 */
package com.ixvatro.huishoufang.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseFragment;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.UploadFile;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.ImageLoader;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.photo.MLPhotoFragUtil;
import cn.ml.base.utils.photo.MLPhotoUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.dialog.PhotoSelectDialog;
import com.ixvatro.huishoufang.model.MemberInfoData;
import com.ixvatro.huishoufang.model.UserData;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action0;

public class MeFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {

    @BindView(R.id.me_iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.me_tv_name)
    TextView tvName;
    @BindView(R.id.me_tv_phone)
    TextView tvPhone;
    @BindView(R.id.me_btn_audit)
    Button btnAudit;
    @BindView(R.id.me_audit_tv_state)
    TextView tvState;
    @BindView(R.id.me_audit_state)
    LinearLayout mAuditLayout;
    @BindView(R.id.me_tv_message)
    TextView tvMessage;
    @BindView(R.id.me_refresh)
    SwipyRefreshLayout mRefresh;

    /**
     * Built once in onCreate with explicit bounds, because setCompoundDrawables draws nothing for
     * a drawable without bounds.
     */
    private Drawable noMessage;     // 无新消息图标

    private View view;
    private Context mApplication;
    /**
     * Filled from hotLine on each load; until the first reply it is empty and the dial intent
     * carries just "tel:".
     */
    private String phone = "";       //客服电话

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The application context is kept for ImageLoader calls made later inside request replies.
        mApplication = getActivity().getApplication();

        // getDrawable(int, Theme) exists from API 21 on; older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            noMessage = getResources().getDrawable(R.mipmap.me_message_no, null);
        } else {
            noMessage = getResources().getDrawable(R.mipmap.me_message_no);
        }
        noMessage.setBounds(0, 0, noMessage.getMinimumWidth(), noMessage.getMinimumHeight());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and binds. Later calls return the kept view and first detach it
        // from container, since a view that still has a parent cannot be added again.
        if (view == null) initView(inflater, container);
        else container.removeView(view);
        return view;
    }

    private void initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        mRefresh.setColorSchemeColors(getResources().getColor(R.color.app_btn));
        mRefresh.setOnRefreshListener(this);
        // Runs only on first inflation; reusing the kept view does not reload.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        UserData userData = MLAppDiskCache.getUser();
        // Without a cached user this returns before any request, leaving the views unchanged.
        if (userData == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userData.userId);
        Observable<MemberInfoData> obs = request().getMemberInfo(map).compose(applySchedulers());
        obs.subscribe(new HttpResultSubscriber().get(memberInfoData -> {
            // Stops the spinner started by a swipe; loads from other paths have no spinner
            // running.
            if (mRefresh.isRefreshing()) mRefresh.setRefreshing(false);
            // Shows the no-new-message icon when the unread count is zero, else the new-message one.
            if (memberInfoData.notReadNews == 0) {
                // Uses the bounds prepared in onCreate, while the other branch takes the
                // new-message resource at its intrinsic size.
                tvMessage.setCompoundDrawables(null, noMessage, null, null);
            } else {
                tvMessage.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.me_message_new, 0, 0);
            }

            // 客服电话
            phone = memberInfoData.hotLine;
            // 个人信息
            tvName.setText(TextUtils.isEmpty(memberInfoData.agentName) ? "" : "姓名：" + memberInfoData.agentName);
            tvPhone.setText(memberInfoData.account);
            ImageLoader.loadCircleImage(mApplication, memberInfoData.agentPicture, ivAvatar);

            // 审核状态
            if (TextUtils.equals("0", memberInfoData.state)) {
                btnAudit.setVisibility(View.VISIBLE);
                mAuditLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals("1", memberInfoData.state)) {
                btnAudit.setVisibility(View.INVISIBLE);
                mAuditLayout.setVisibility(View.VISIBLE);
                tvState.setText("待审批");
            } else if (TextUtils.equals("2", memberInfoData.state)) {
                btnAudit.setVisibility(View.INVISIBLE);
                mAuditLayout.setVisibility(View.VISIBLE);
                tvState.setText("已认证");
            } else if (TextUtils.equals("3", memberInfoData.state)) {
                btnAudit.setVisibility(View.VISIBLE);
                mAuditLayout.setVisibility(View.VISIBLE);
                tvState.setText("审批失败");
            }
            // 缓存数据
            MLAppDiskCache.setMemberInfo(memberInfoData);
        }));
    }

    /**
     * One handler serves all nine clickable ids and chooses the action by the clicked view's id.
     */
    @OnClick({R.id.me_btn_audit, R.id.me_avatar_layout, R.id.me_tv_collect, R.id.me_tv_message, R.id.me_tv_wallet,
            R.id.me_tv_suggest, R.id.me_tv_hot, R.id.me_tv_about, R.id.me_btn_setting})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.me_btn_setting:   //设置
                startAct(getFragment(), MeSettingActivity.class);
                break;
            case R.id.me_btn_audit:     //认证审核
                startAct(getFragment(), MeAuditActivity.class);
                break;
            case R.id.me_avatar_layout: //上传头像
                PhotoSelectDialog dialog = new PhotoSelectDialog();
                // The choice made in the dialog goes to MLPhotoFragUtil.choose, whose result comes
                // back through onActivityResult below.
                dialog.setResultListener(result -> MLPhotoFragUtil.choose(getFragment(), result));
                dialog.show(getFragmentManager(), "Avatar");
                break;
            case R.id.me_tv_message:    //我的消息
                startAct(getFragment(), MeMessageActivity.class);
                break;
            case R.id.me_tv_wallet:     //我的钱包
                startAct(getFragment(), MeWalletActivity.class);
                break;
            case R.id.me_tv_collect:    //我的收藏
                startAct(getFragment(), MeCollectActivity.class);
                break;
            case R.id.me_tv_about:      //关于我们
                startAct(getFragment(), MeAboutActivity.class);
                break;
            case R.id.me_tv_hot:        //热线电话
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.me_tv_suggest:    //意见建议
                startAct(getFragment(), MeSuggestActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick with returned data passes the picked Uri to photoZoom, and a
        // non-cancelled camera capture passes null. A non-cancelled crop uploads the resulting photo.
        if (requestCode == MLPhotoUtil.REQUEST_GALLERY && data != null) {
            MLPhotoFragUtil.photoZoom(data.getData());
        } else if (requestCode == MLPhotoUtil.REQUEST_CAMERA && resultCode != Activity.RESULT_CANCELED) {
            MLPhotoFragUtil.photoZoom(null);
        } else if (requestCode == MLPhotoUtil.REQUEST_CROP && resultCode != Activity.RESULT_CANCELED) {
            // cleanActivity runs first, then the cropped photo's path and bitmap are read.
            MLPhotoFragUtil.cleanActivity();
            UserData userData = MLAppDiskCache.getUser();
            // Nothing is uploaded if there is no cached user or the crop produced no path.
            if (userData == null || TextUtils.isEmpty(MLPhotoFragUtil.getPhotoPath())) return;
            // Shows the cropped image at once, before the upload finishes.
            ivAvatar.setImageBitmap(MLPhotoFragUtil.getPhotoBitmap());

            // 上传头像
            UploadFile file = new UploadFile(MLPhotoFragUtil.getPhotoPath());
            Observable<List<String>> obs = file.upload();
            // Shows the progress dialog when the upload chain is subscribed.
            obs.doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    DialogUtils.showProgressDialog(getActivity());
                }
            }).flatMap(urls -> {
                Map<String, String> map = new HashMap<>();
                map.put("userId", userData.userId);
                // Only one file was uploaded, so only the first URL is sent.
                map.put("picture", urls.get(0));
                return request().modifyAvatar(map).compose(applySchedulers());
            }).subscribe(new HttpResultSubscriber().get(success -> {
                if (success) {
                    showMessage("修改成功");
                    // Reloads member info so the page shows the avatar now held by the server.
                    initData();
                } else showMessage("修改失败");
            }));
        }
    }

    /**
     * 下拉监听
     */
    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // The direction is ignored; a pull either way reloads the same data.
        initData();
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void refresh(String msg) {
        // All four messages cause the same reload; any other string is ignored. POSTING runs this
        // on the thread that posted the message.
        if (TextUtils.equals(msg, "Bind")) {
            initData();
        } else if (TextUtils.equals(msg, "Take")) {
            initData();
        } else if (TextUtils.equals(msg, "Message")) {
            initData();
        } else if (TextUtils.equals(msg, "Audit")) {
            initData();
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreate, so events keep arriving while only the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
