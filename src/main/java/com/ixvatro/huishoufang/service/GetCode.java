package com.ixvatro.huishoufang.service;

import java.util.HashMap;
import java.util.Map;

import cn.bc.retrofit.RetrofitClient;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server to send an SMS code to the phone; true when it was sent.
 */
public class GetCode {
    public static Observable<Boolean> get(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        return RetrofitClient.getInstance().create().getCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
