package com.ixvatro.huishoufang.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.ixvatro.huishoufang.client.ClientDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JPush calls this when the user taps a notification: the push's extras carry the client id under
 * "ID", and the client's detail opens on its push path.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            try {
                String id = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA)).optString("ID");
                context.startActivity(new Intent(context, ClientDetailActivity.class)
                        .putExtra("ID", id)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
