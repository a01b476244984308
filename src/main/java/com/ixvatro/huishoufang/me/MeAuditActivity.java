/*
 * Collects a user's certification details (name, store, address, city, a business-card image and
 * an identity image) and submits them for review. Picking a photo goes through PhotoSelectDialog
 * and MLPhotoUtil's pick-then-crop flow. The cropped file is then compressed with Luban and
 * uploaded, and the returned server path is stored in the slot that currentSelect names. The city
 * comes back from HomeSelectCityActivity through onActivityResult. When the screen was opened with
 * "Register", every way out leads to HomeMainActivity instead of simply closing.
 */
package com.ixvatro.huishoufang.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bc.base.BaseActivity;
import cn.bc.retrofit.HttpResultSubscriber;
import cn.bc.retrofit.ResultSuccessListener;
import cn.bc.retrofit.UploadFile;
import cn.bc.utils.DialogUtils;
import cn.bc.utils.MLAppDiskCache;
import cn.ml.base.utils.ToolsUtil;
import cn.ml.base.utils.photo.MLPhotoUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.comment.HomeMainActivity;
import com.ixvatro.huishoufang.dialog.PhotoSelectDialog;
import com.ixvatro.huishoufang.home.HomeSelectCityActivity;
import com.ixvatro.huishoufang.model.CityData;
import com.ixvatro.huishoufang.model.UserData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import top.zibin.luban.Luban;

public class MeAuditActivity extends BaseActivity {
    @BindView(R.id.me_audit_et_name)
    EditText etName;
    @BindView(R.id.me_audit_et_store)
    EditText etStore;
    @BindView(R.id.me_audit_et_address)
    EditText etAddress;
    @BindView(R.id.me_audit_tv_city)
    TextView tvCity;
    @BindView(R.id.me_audit_btn_card)
    ImageView btnCard;
    @BindView(R.id.me_audit_iv_card)
    ImageView ivCard;
    @BindView(R.id.me_audit_btn_identity)
    ImageView btnIdentity;
    @BindView(R.id.me_audit_iv_identity)
    ImageView ivIdentity;
    private PhotoSelectDialog mPhotoDialog = new PhotoSelectDialog();
    /**
     * True only when the launch data was exactly "Register"; it changes where back, the back key
     * and a successful submit lead.
     */
    private boolean isRegister;

    /**
     * Records which slot, CARD or IDENTITY, the photo now being picked belongs to. It is written
     * when a dialog option is chosen and read when the upload succeeds.
     */
    private String currentSelect = "";
    /**
     * Stays empty until a city is chosen, so submit refuses to send until then.
     */
    private String cityId = "";

    /**
     * Request code for the city picker. It must differ from the MLPhotoUtil request codes handled
     * in onActivityResult.
     */
    private final static int SELECT_CITY = 10086;

    private static final String CARD = "card";
    private static final String IDENTITY = "identity";

    /**
     * auditImage and auditImageNo hold the server paths for the business card and the identity
     * image. Each stays empty until its upload succeeds.
     */
    private String auditImage = "";
    private String auditImageNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_audit);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        initData(getIntentData());
    }

    /**
     * The launch data is cast to String, so any other type would throw here. The match is
     * case-sensitive: "Register" sets isRegister to true, while "register" leaves it false.
     */
    private void initData(Object intentData) {
        if (intentData != null) {
            String result = (String) intentData;
            isRegister = TextUtils.equals("Register", result);
            Log.i("CID", "初始化：" + isRegister);
        }

    }

    /**
     * Each slot's add button and its preview image open the same picker, so tapping the preview
     * again replaces the photo.
     */
    @OnClick({R.id.me_audit_tv_city, R.id.me_audit_btn_card, R.id.me_audit_iv_card, R.id.me_audit_btn_identity, R.id.me_audit_iv_identity, R.id.me_audit_btn_submit})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.me_audit_tv_city:
                startAct(getAty(), HomeSelectCityActivity.class, null, SELECT_CITY);
                break;
            case R.id.me_audit_btn_card:
                selectPhoto(CARD);
                break;
            case R.id.me_audit_iv_card:
                selectPhoto(CARD);
                break;
            case R.id.me_audit_btn_identity:
                selectPhoto(IDENTITY);
                break;
            case R.id.me_audit_iv_identity:
                selectPhoto(IDENTITY);
                break;
            case R.id.me_audit_btn_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in the order name, store, address, business card, city, and the first checkNull
     * that returns true ends the submit. With no cached user the method returns silently.
     */
    private void submit() {
        final UserData userData = MLAppDiskCache.getUser();
        if (userData == null) {
            return;
        }
        String name = etName.getText().toString();
        if (ToolsUtil.checkNull(getAty(), name, "请填写姓名")) {
            return;
        }
        String store = etStore.getText().toString();
        if (ToolsUtil.checkNull(getAty(), store, "项目/门店不能为空")) {
            return;
        }
        String address = etAddress.getText().toString();
        if (ToolsUtil.checkNull(getAty(), address, "请输入项目/门店地址")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), auditImage, "请上传名片")) {
            return;
        }
        if (ToolsUtil.checkNull(getAty(), cityId, "请选择城市")) {
            return;
        }
        // The identity image is not checked, so auditImageNo is sent as an empty string when no
        // identity photo was uploaded.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userData.userId);
        map.put("certifiedName", name);
        map.put("certifiedAddress", address);
        map.put("certifiedCity", cityId);
        map.put("certifiedStore", store);
        map.put("certifiedBusinessCard", auditImage);
        map.put("certifiedIdentity", auditImageNo);

        Observable<Boolean> obs = request().submitAudit(map).compose(this.<Boolean>applySchedulers());

        obs.subscribe(new HttpResultSubscriber().get(new ResultSuccessListener() {
            @Override
            public void success(Object o) {
                Boolean success = (Boolean) o;
                // On success an "Audit" string event goes out on the default EventBus, the main
                // screen opens only during registration, and then this screen finishes. On failure
                // the form stays filled in so the user can retry.
                if (success) {
                    showMessage("提交成功，等待审核");
                    EventBus.getDefault().post("Audit");
                    if (isRegister) {
                        startAct(getAty(), HomeMainActivity.class);
                    }
                    finish();
                } else {
                    showMessage("提交失败");
                }
            }
        }));
    }

    /**
     * The single shared dialog gets a new listener on every call, so it reports for the latest
     * slot. currentSelect changes only when an option is picked, so dismissing the dialog keeps
     * the previous value.
     */
    private void selectPhoto(final String type) {
        mPhotoDialog.setResultListener(new PhotoSelectDialog.OnResultListener() {
            @Override
            public void onResult(int result) {
                currentSelect = type;
                MLPhotoUtil.choose(getAty(), result);
            }
        });
        mPhotoDialog.show(getSupportFragmentManager(), "Audit");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results both go on to cropping. The gallery passes the picked URI,
        // and the camera passes null. Only the crop result starts compression and upload.
        if (requestCode == MLPhotoUtil.REQUEST_GALLERY && data != null) {
            MLPhotoUtil.photoZoomFree(data.getData());
        } else if (requestCode == MLPhotoUtil.REQUEST_CAMERA && resultCode != RESULT_CANCELED) {
            MLPhotoUtil.photoZoomFree(null);
        } else if (requestCode == MLPhotoUtil.REQUEST_CROP && resultCode != RESULT_CANCELED) {
            MLPhotoUtil.cleanActivity();
            String path = MLPhotoUtil.getPhotoPath();

            // If the crop left no photo path, nothing is uploaded.
            if (!TextUtils.isEmpty(path)) {

                Luban.get(getAty()).load(new File(path)).asObservable()
                        .compose(this.<File>applySchedulers())
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                DialogUtils.showProgressDialog(getAty(), "正在上传···");
                            }
                        })
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                DialogUtils.dismissProgressDialog();
                                showMessage("上传失败，请重试");
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                            @Override
                            public Observable<? extends File> call(Throwable throwable) {
                                return Observable.empty();
                            }
                        })
                        .flatMap(new Func1<File, Observable<List<String>>>() {
                            @Override
                            public Observable<List<String>> call(File file) {
                                return new UploadFile(file).upload();
                            }
                        })
                        .subscribe(new HttpResultSubscriber().get(new ResultSuccessListener() {
                            @Override
                            public void success(Object o) {
                                List<String> paths = (List<String>) o;

                                DialogUtils.dismissProgressDialog();
                                // Only the first returned path is kept. The preview shows
                                // MLPhotoUtil's last photo bitmap, and that slot's add button is
                                // hidden while keeping its space.
                                if (TextUtils.equals(CARD, currentSelect)) {
                                    auditImage = paths.get(0);
                                    btnCard.setVisibility(View.INVISIBLE);
                                    ivCard.setImageBitmap(MLPhotoUtil.getPhotoBitmap());
                                } else if (TextUtils.equals(IDENTITY, currentSelect)) {
                                    auditImageNo = paths.get(0);
                                    btnIdentity.setVisibility(View.INVISIBLE);
                                    ivIdentity.setImageBitmap(MLPhotoUtil.getPhotoBitmap());
                                }
                            }
                        }));
            }
        } else if (requestCode == SELECT_CITY && resultCode == RESULT_OK && data != null) {
            Bundle args = data.getExtras();
            if (args != null) {
                CityData cityData = (CityData) args.getSerializable("City");
                tvCity.setText(cityData.name);
                cityId = cityData.id;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // During registration the back key opens the main screen and consumes the event, so this
        // activity is not finished here. Otherwise the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && isRegister) {
            startAct(getAty(), HomeMainActivity.class);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void back(View view) {
        // Applies the same rule to the on-screen back control as onKeyDown applies to the back
        // key.
        if (isRegister) {
            startAct(getAty(), HomeMainActivity.class);
        } else {
            super.back(view);
        }
    }
}
