package cn.bc.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

import com.ixvatro.huishoufang.model.ClientData;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtils {

    /**
     * One entry per phone number; entries without a name or number are left out, and spaces and
     * dashes are removed from the number.
     */
    public static List<ClientData> getContacts(Context context) {
        List<ClientData> list = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        if (cursor == null) return list;
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) continue;
                list.add(new ClientData(name.trim(), phone.replaceAll("[\\s-]", "")));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
