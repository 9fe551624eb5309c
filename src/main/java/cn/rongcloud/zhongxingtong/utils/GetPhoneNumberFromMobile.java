/*
 * Queries the contacts provider's phone table for display name and number and builds one PhoneInfo
 * per row, so a contact with two numbers yields two entries. A null cursor yields an empty list.
 * The cursor is closed in finally, even if reading a row fails.
 */
package cn.rongcloud.zhongxingtong.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.zhongxingtong.db.PhoneInfo;

/** Reads the names and numbers of the phone's contacts (needs READ_CONTACTS). */
public class GetPhoneNumberFromMobile {

    private final Context context;

    public GetPhoneNumberFromMobile(Context context) {
        this.context = context;
    }

    /** Every contact number with its name, numbers without spaces or dashes. */
    public List<PhoneInfo> getPhone() {
        List<PhoneInfo> list = new ArrayList<>();
        // The projection's order fixes the column indexes 0 and 1 read below; no selection or sort
        // is given, so all phone rows come back in provider order.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // The query can return null, for example when the provider is unavailable.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                PhoneInfo info = new PhoneInfo();
                info.setName(cursor.getString(0));
                String number = cursor.getString(1);
                // Example: "010-1234 5678" becomes "01012345678"; a null number stays null.
                info.setNumber(number == null ? null : number.replaceAll("[\\s-]", ""));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
