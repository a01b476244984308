/*
 * Lets the user pick one entry from the device's contacts and hands it back to the calling screen.
 * onCreate binds the views and wires the list and the letter side bar to the shared mContactsList.
 * It then shows a progress dialog and starts ContactsThread. The thread reads the contacts off the
 * main thread and posts them to ContactsHandler, which swaps them into mContactsList, gives each a
 * one-letter index, sorts, refreshes the adapter and closes the dialog. A tapped row is returned
 * as the "Contacts" extra with RESULT_OK.
 */
package com.ixvatro.huishoufang.client;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bc.base.BaseActivity;
import cn.bc.utils.ContactsUtils;
import cn.bc.utils.DialogUtils;
import cn.bc.widget.SideBar;

import com.ixvatro.huishoufang.R;
import com.ixvatro.huishoufang.adapter.ClientContactsListAdapter;
import com.ixvatro.huishoufang.model.ClientData;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientContactsActivity extends BaseActivity {

    @BindView(R.id.client_contacts_rv_list)
    RecyclerView rvList;
    @BindView(R.id.side_bar)
    SideBar mSideBar;
    private ClientContactsListAdapter mAdapter;
    /**
     * Shared by the adapter, the side bar and the tap handler; its contents are only changed in
     * ContactsHandler.
     */
    private List<ClientData> mContactsList = new ArrayList<>();

    /**
     * Created along with the activity, so its messages are handled on the looper of the thread
     * that constructed the activity, the main thread.
     */
    private ContactsHandler handler = new ContactsHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_contacts);
        ButterKnife.bind(this);
        initView();
        initContacts();
    }

    private void initContacts() {
        DialogUtils.showProgressDialog(getAty(), "正在读取通讯录···");
        new ContactsThread().start();
    }

    private void initView() {
        mAdapter = new ClientContactsListAdapter(getAty(), mContactsList);
        mAdapter.setOnItemClickListener((int position) -> {
            setResult(RESULT_OK, new Intent().putExtra("Contacts", mContactsList.get(position)));
            finish();
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);

        mSideBar.setOnTouchingLetterChangedListener((String str) -> {
            for (int i = 0; i < mContactsList.size(); i++) {
                // Jumps to the first entry whose index matches the touched letter, ignoring case,
                // and puts it at the top; with no match the list stays where it is.
                if (mContactsList.get(i).index.equalsIgnoreCase(str)) {
                    ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });
    }

    class ContactsThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                Message message = new Message();
                // Contacts are read off the main thread. If getContacts throws, only the progress
                // dialog is closed and the list keeps its current contents.
                message.obj = ContactsUtils.getContacts(getAty());
                // The message carries only the list in obj; the handler treats every message it
                // gets as a contact list.
                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(DialogUtils::dismissProgressDialog);
            }
        }
    }

    class ContactsHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (!mContactsList.isEmpty()) {
                mContactsList.clear();
            }
            mContactsList.addAll((List<ClientData>) msg.obj);
            for (ClientData data : mContactsList) {
                // E.g. a name starting with 张 gives ZHANG from Pinyin, so its index is Z.
                data.index = Pinyin.toPinyin(data.clientName.charAt(0)).substring(0, 1);
            }
            Collections.sort(mContactsList);
            mAdapter.notifyDataSetChanged();
            DialogUtils.dismissProgressDialog();
        }
    }
}
