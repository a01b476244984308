/*
 * Moves the account from the old phone number to a new one. getCode asks for a verification code
 * for the old number and, on success, starts a 59-second lock on the code button. A business card
 * photo is picked through a dialog, cropped, and uploaded in onActivityResult, and the first
 * returned string becomes cardImage. submit sends both numbers, the code and cardImage to
 * modifyPhone. If the server returns true, cached user state is wiped, the push alias and tags are
 * reset, the app's activities are closed and LoginActivity is opened.
 */
package com.ixvatro.huishoufang.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import cn.bc.utils.TimeCount;
import cn.jpush.android.api.JPushInterface;
import cn.ml.base.utils.MLAppManager;
import cn.ml.base.utils.ToolsUtil;
import cn.ml.base.utils.photo.MLPhotoUtil;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.comment.LoginActivity;
import com.ixvatro.huishoufang.dialog.PhotoSelectDialog;
import com.ixvatro.huishoufang.service.GetCode;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import top.zibin.luban.Luban;

public class MeSettingPhoneActivity extends BaseActivity {

    @BindView(R.id.me_setting_phone_et_old)
    EditText etOld;
    @BindView(R.id.me_setting_phone_et_new)
    EditText etNew;
    @BindView(R.id.me_setting_phone_tv_code)
    TextView tvCode;
    @BindView(R.id.me_setting_phone_tv_upload)
    TextView tvUpload;
    @BindView(R.id.me_setting_phone_iv_image)
    ImageView ivImage;
    @BindView(R.id.me_setting_card_et_code)
    EditText etCode;

    /**
     * Built in initData and stopped in onDestroy; getCode starts it only after the server confirms
     * a code was sent.
     */
    private TimeCount timeCount;

    /**
     * Holds the uploaded card's path, set only by a successful upload in onActivityResult; submit
     * refuses to send without it.
     */
    private String cardImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_setting_phone);
        ButterKnife.bind(this);
        // initData must run after ButterKnife.bind, because the timer's callbacks write to tvCode.
        initData();
    }

    private void initData() {
        // 59 * 1000 = 59000 ms in total with one tick every 1000 ms, so the button stays disabled
        // and shows the remaining seconds until onFinish restores it.
        timeCount = TimeCount.create(59 * 1000, 1000)
                .setListener(new TimeCount.TimeCountListener() {
                    @Override
                    public void onTick(long second) {
                        tvCode.setEnabled(false);
                        tvCode.setText(getString(R.string.second, second));
                    }

                    @Override
                    public void onFinish() {
                        tvCode.setEnabled(true);
                        tvCode.setText(getString(R.string.get));
                    }
                });
    }

    @OnClick({R.id.me_setting_phone_tv_upload, R.id.me_setting_phone_btn_submit, R.id.me_setting_phone_tv_code, R.id.me_setting_phone_iv_image})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.me_setting_phone_tv_code:
                getCode();
                break;
            // The upload label and the image both open the same photo dialog, so the photo can be
            // replaced after it is first shown.
            case R.id.me_setting_phone_tv_upload:
                selectPhoto();
                break;
            case R.id.me_setting_phone_iv_image:
                selectPhoto();
                break;
            case R.id.me_setting_phone_btn_submit:
                submit();
                break;

        }
    }

    private void submit() {
        // Each check shows its message and stops the submit when it returns true. The order is:
        // old number, new number, code, then the uploaded card.
        String phone = etOld.getText().toString();
        if (ToolsUtil.checkNull(getAty(), phone, "请输入原来的手机号"))
            return;
        if (ToolsUtil.checkPhone(getAty(), phone, "请输入正确的手机号"))
            return;
        String newPhone = etNew.getText().toString();
        if (ToolsUtil.checkNull(getAty(), newPhone, "请输入新手机号"))
            return;
        if (ToolsUtil.checkPhone(getAty(), newPhone, "请输入正确的手机号"))
            return;
        String code = etCode.getText().toString();
        if (ToolsUtil.checkNull(getAty(), code, "请输入验证码"))
            return;
        if (ToolsUtil.checkNull(getAty(), cardImage, "请先上传名片"))
            return;
        Map<String, String> map = new HashMap<>();
        map.put("account", phone);
        map.put("newAccount", newPhone);
        map.put("code", code);
        map.put("business", cardImage);
        // The map keys are the field names modifyPhone expects; "business" carries the path
        // returned by the card upload.
        Observable<Boolean> obs = request().modifyPhone(map)
                .compose(this.<Boolean>applySchedulers());
        obs.subscribe(new HttpResultSubscriber()
                .get(new ResultSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        // A false result keeps the user on this screen with a failure message and
                        // no state cleared.
                        if (o) {
                            showMessage("修改成功");
                            // Stored user, member and gesture data are cleared first, so the login
                            // screen starts with no saved session.
                            MLAppDiskCache.cleanUser();
                            MLAppDiskCache.cleanMember();
                            MLAppDiskCache.cleanGestureState();
                            JPushInterface.setAliasAndTags(getAty(), "", null);
                            // All activities are closed before LoginActivity is started, so back
                            // navigation cannot return to the old session.
                            MLAppManager.getAppManager().AppExit(getAty());
                            startAct(getAty(), LoginActivity.class);
                        } else
                            showMessage("修改失败");
                    }
                }));
    }

    private void getCode() {
        // The code is requested for the old number, which submit later sends as "account"
        // alongside the code.
        String phone = etOld.getText().toString();
        if (ToolsUtil.checkNull(getAty(), phone, "请输入旧手机号"))
            return;
        if (ToolsUtil.checkPhone(getAty(), phone, "请输入正确的手机号"))
            return;
        GetCode.get(phone)
                .subscribe(new HttpResultSubscriber()
                        .get(new ResultSuccessListener<Boolean>() {
                            @Override
                            public void success(Boolean o) {
                                if (o) {
                                    timeCount.start();
                                    showMessage("获取成功");
                                } else
                                    showMessage("获取失败");
                            }
                        }));
    }

    private void selectPhoto() {
        PhotoSelectDialog dialog = new PhotoSelectDialog();
        dialog.setResultListener(new PhotoSelectDialog.OnResultListener() {
            @Override
            public void onResult(int result) {
                // The dialog's int result chooses the source; the picked photo then returns
                // through onActivityResult.
                MLPhotoUtil.choose(getAty(), result);
            }
        });
        dialog.show(getSupportFragmentManager(), "Photo");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A gallery pick (only with data) and a camera capture (only when not cancelled) go on to
        // MLPhotoUtil.photoZoomFree. A crop with any result other than RESULT_CANCELED is where
        // the chosen photo is read back and uploaded.
        if (requestCode == MLPhotoUtil.REQUEST_GALLERY && data != null)
            MLPhotoUtil.photoZoomFree(data.getData());
        else if (requestCode == MLPhotoUtil.REQUEST_CAMERA && resultCode != RESULT_CANCELED)
            MLPhotoUtil.photoZoomFree(null);
        else if (requestCode == MLPhotoUtil.REQUEST_CROP
                && resultCode != RESULT_CANCELED) {
            // The cropped bitmap is shown straight away and the upload label is hidden, even
            // though the upload only starts below.
            MLPhotoUtil.cleanActivity();
            tvUpload.setVisibility(View.INVISIBLE);
            ivImage.setImageBitmap(MLPhotoUtil.getPhotoBitmap());
            // Without a saved path nothing is uploaded, so cardImage keeps its previous value.
            if (!TextUtils.isEmpty(MLPhotoUtil.getPhotoPath())) {
                File photo = new File(MLPhotoUtil.getPhotoPath());
                Luban.get(getAty())
                        .load(photo)
                        .asObservable()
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
                                // An empty stream ends the chain without calling success, so
                                // cardImage is unchanged.
                                return Observable.empty();
                            }
                        })
                        .flatMap(new Func1<File, Observable<List<String>>>() {
                            @Override
                            public Observable<List<String>> call(File file) {
                                return new UploadFile(file).upload();
                            }
                        })
                        .subscribe(new HttpResultSubscriber().get(new ResultSuccessListener<List<String>>() {
                            @Override
                            public void success(List<String> strings) {
                                DialogUtils.dismissProgressDialog();
                                // Only the first returned entry is kept, one card image per
                                // upload.
                                cardImage = strings.get(0);

                            }
                        }));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is destroyed before super.onDestroy so no further tick writes to tvCode.
        if (timeCount != null) {
            timeCount.destroy();
        }
        super.onDestroy();
    }
}
