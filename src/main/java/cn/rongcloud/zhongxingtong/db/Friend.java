/*
 * Extends the messaging library's UserInfo (user id, name, portrait Uri) with contact data: a
 * remark name, region, phone number, status, timestamp, letters and two spelling fields, plus
 * app_user_id, app_private_id, app_city_id and app_sign, all plain mutable fields with getters and
 * setters. Instances travel as a Parcelable. writeToParcel appends these twelve fields after
 * whatever the base class writes, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order. The isExits helpers test whether the optional strings hold text. equals
 * compares the base identity and display fields plus phone and remark name only.
 */
package cn.rongcloud.zhongxingtong.db;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.UserInfo;

public class Friend extends UserInfo {


    private String remarks_name;
    private String region;
    private String phoneNumber;
    private String status;
    /**
     * Boxed Long, so it stays null whenever a constructor without a timestamp argument is used.
     */
    private Long timestamp;
    private String letters;
    private String nameSpelling;
    private String remarks_nameSpelling;
    /**
     * (用户id)
     */
    private String app_user_id;
    private String app_private_id;
    /**
     * (用户城市id)
     */
    private String app_city_id;
    /**
     * (个性签名)
     */
    private String app_sign;

    public String getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }

    public String getApp_private_id() {
        return app_private_id;
    }

    public void setApp_private_id(String app_private_id) {
        this.app_private_id = app_private_id;
    }

    public String getApp_city_id() {
        return app_city_id;
    }

    public void setApp_city_id(String app_city_id) {
        this.app_city_id = app_city_id;
    }

    public String getApp_sign() {
        return app_sign;
    }

    public void setApp_sign(String app_sign) {
        this.app_sign = app_sign;
    }

    /**
     * Returns the same static CREATOR instance that Android's Parcelable machinery looks up by
     * field name.
     */
    public static Parcelable.Creator<Friend> getCREATOR() {
        return CREATOR;
    }

    /**
     * Sets the base fields, the four app_ fields and the remark name, and leaves region, phone,
     * status, timestamp, letters and both spelling fields null. Every parameter after the Uri is a
     * String, so the compiler cannot catch swapped arguments and callers must follow this exact
     * order.
     */
    public Friend(String userId, String name, Uri portraitUri, String app_user_id, String app_private_id, String app_city_id, String app_sign, String remarks_name) {
        super(userId, name, portraitUri);
        this.app_user_id = app_user_id;
        this.app_private_id = app_private_id;
        this.app_city_id = app_city_id;
        this.app_sign = app_sign;
        this.remarks_name = remarks_name;
    }

    /**
     * Full constructor. Here letters comes before nameSpelling, while the eleven-argument overload
     * below takes nameSpelling, remarks_nameSpelling and then letters. Mixing the two orders
     * compiles and silently stores values in the wrong fields.
     */
    public Friend(String userId, String name, Uri portraitUri, String remarks_name, String region, String phoneNumber, String status, Long timestamp, String letters, String nameSpelling, String remarks_nameSpelling, String app_user_id, String app_private_id, String app_city_id, String app_sign) {
        super(userId, name, portraitUri);
        this.remarks_name = remarks_name;
        this.region = region;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.timestamp = timestamp;
        this.letters = letters;
        this.nameSpelling = nameSpelling;
        this.remarks_nameSpelling = remarks_nameSpelling;
        this.app_user_id = app_user_id;
        this.app_private_id = app_private_id;
        this.app_city_id = app_city_id;
        this.app_sign = app_sign;
    }

    public Friend(String userId, String name, Uri portraitUri) {
        super(userId, name, portraitUri);
    }

    /**
     * Leaves the four app_ fields null. The last three Strings are nameSpelling,
     * remarks_nameSpelling and letters, in that order.
     */
    public Friend(String userId, String name, Uri portraitUri, String remarks_name, String region, String phoneNumber, String status, Long timestamp, String nameSpelling, String remarks_nameSpelling, String letters) {
        super(userId, name, portraitUri);
        this.remarks_name = remarks_name;
        this.region = region;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.timestamp = timestamp;
        this.nameSpelling = nameSpelling;
        this.remarks_nameSpelling = remarks_nameSpelling;
        this.letters = letters;
    }


    /**
     * Omits region, phone, status, timestamp and letters. The remark name comes first among the
     * extra Strings here, but last in the eight-argument overload above.
     */
    public Friend(String userId, String name, Uri portraitUri, String remarks_name, String app_user_id, String app_private_id, String app_city_id, String app_sign, String nameSpelling, String remarks_nameSpelling) {
        super(userId, name, portraitUri);
        this.remarks_name = remarks_name;
        this.app_user_id = app_user_id;
        this.app_private_id = app_private_id;
        this.app_city_id = app_city_id;
        this.app_sign = app_sign;
        this.nameSpelling = nameSpelling;
        this.remarks_nameSpelling = remarks_nameSpelling;
    }


    /**
     * Leaves letters, both spelling fields and the app_ fields null. The timestamp argument may
     * itself be null.
     */
    public Friend(String userId, String name, Uri portraitUri, String remarks_name, String region, String phoneNumber, String status, Long
            timestamp) {
        super(userId, name, portraitUri);
        this.remarks_name = remarks_name;
        this.region = region;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.timestamp = timestamp;
    }

    /**
     * The phone number precedes the remark name. Swapping the two arguments still compiles but
     * stores each value in the other's field.
     */
    public Friend(String userId, String name, Uri portraitUri, String phoneNumber, String remarks_name) {
        super(userId, name, portraitUri);
        this.phoneNumber = phoneNumber;
        this.remarks_name = remarks_name;
    }

    public Friend(String userId, String name, Uri portraitUri, String remarks_name) {
        super(userId, name, portraitUri);
        this.remarks_name = remarks_name;
    }

    public String getremarks_name() {
        return remarks_name;
    }

    public void setremarks_name(String name) {
        this.remarks_name = name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }


    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getremarks_nameSpelling() {
        return remarks_nameSpelling;
    }

    public void setremarks_nameSpelling(String remarks_nameSpelling) {
        this.remarks_nameSpelling = remarks_nameSpelling;
    }

    /**
     * Must read in exactly the order writeToParcel writes: base data via super(in), then
     * remarks_name, region, phoneNumber, status, timestamp, nameSpelling, remarks_nameSpelling,
     * letters and the four app_ fields. Adding, removing or reordering a field on one side only
     * shifts every later value.
     */
    public Friend(Parcel in) {
        super(in);
        setremarks_name(ParcelUtils.readFromParcel(in));
        setRegion(ParcelUtils.readFromParcel(in));
        setPhoneNumber(ParcelUtils.readFromParcel(in));
        setStatus(ParcelUtils.readFromParcel(in));
        // Uses the Long read to match the Long overload that writeToParcel selects for
        // getTimestamp().
        setTimestamp(ParcelUtils.readLongFromParcel(in));
        setNameSpelling(ParcelUtils.readFromParcel(in));
        setremarks_nameSpelling(ParcelUtils.readFromParcel(in));
        setLetters(ParcelUtils.readFromParcel(in));
        setApp_user_id(ParcelUtils.readFromParcel(in));
        setApp_private_id(ParcelUtils.readFromParcel(in));
        setApp_city_id(ParcelUtils.readFromParcel(in));
        setApp_sign(ParcelUtils.readFromParcel(in));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, which is why the Parcel constructor calls super(in) before
        // reading anything else.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, getremarks_name());
        ParcelUtils.writeToParcel(dest, getRegion());
        ParcelUtils.writeToParcel(dest, getPhoneNumber());
        ParcelUtils.writeToParcel(dest, getStatus());
        ParcelUtils.writeToParcel(dest, getTimestamp());
        ParcelUtils.writeToParcel(dest, getNameSpelling());
        ParcelUtils.writeToParcel(dest, getremarks_nameSpelling());
        ParcelUtils.writeToParcel(dest, getLetters());
        ParcelUtils.writeToParcel(dest, getApp_user_id());
        ParcelUtils.writeToParcel(dest, getApp_private_id());
        ParcelUtils.writeToParcel(dest, getApp_city_id());
        ParcelUtils.writeToParcel(dest, getApp_sign());
    }


    @Override
    public int describeContents() {
        // Zero signals that the parcelled contents hold no special objects such as file
        // descriptors.
        return 0;
    }

    /**
     * Android uses this static field to rebuild Friend objects. createFromParcel delegates to the
     * Parcel constructor, and newArray returns a typed array whose slots are all null.
     */
    public static final Parcelable.Creator<Friend> CREATOR = new Parcelable.Creator<Friend>() {

        @Override
        public Friend createFromParcel(Parcel source) {
            return new Friend(source);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    /**
     * 判断是否有备注名称
     */
    public boolean isExitsremarks_name() {
        return !TextUtils.isEmpty(remarks_name);
    }

    /**
     * Like the other isExits helpers, this returns false for null or a zero-length string and true
     * otherwise. A value of only spaces counts as present, because TextUtils.isEmpty checks length
     * and not content.
     */
    public boolean isExitsAppuserID() {
        return !TextUtils.isEmpty(app_user_id);
    }

    public boolean isExitsAppProID() {
        return !TextUtils.isEmpty(app_private_id);
    }

    public boolean isExitsApp_city_id() {
        return !TextUtils.isEmpty(app_city_id);
    }

    public boolean isExitsApp_sign() {
        return !TextUtils.isEmpty(app_sign);
    }


    /**
     * Two Friends are equal only when userId, name and portraitUri are all non-null on this object
     * and equal to the other's, and phoneNumber and remarks_name are equal, null matching null.
     * An object that is not a Friend is never equal.
     */
    @Override
    public boolean equals(Object o) {
        // isfriend stays false through every early return and becomes true only after all five
        // comparisons pass.
        boolean isfriend = false;
        if (o instanceof Friend) {
            Friend friendInfo = (Friend) o;
            if (getUserId() == null || (getUserId() != null && !getUserId().equals(friendInfo.getUserId())))
                return isfriend;

            if (getName() == null || (getName() != null && !getName().equals(friendInfo.getName())))
                return isfriend;

            if (getPortraitUri() == null || (getPortraitUri() != null && !getPortraitUri().equals(friendInfo.getPortraitUri())))
                return isfriend;

            if (!TextUtils.equals(phoneNumber, friendInfo.getPhoneNumber()))
                return isfriend;

            if (!TextUtils.equals(remarks_name, friendInfo.getremarks_name()))
                return isfriend;
            isfriend = true;
        }
        return isfriend;
    }

    @Override
    public String toString() {
        // Prints only the twelve fields declared in this class; userId, name and portraitUri from
        // the base class do not appear.
        return "Friend{" +
                "remarks_name='" + remarks_name + '\'' +
                ", region='" + region + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", status='" + status + '\'' +
                ", timestamp=" + timestamp +
                ", letters='" + letters + '\'' +
                ", nameSpelling='" + nameSpelling + '\'' +
                ", remarks_nameSpelling='" + remarks_nameSpelling + '\'' +
                ", app_user_id='" + app_user_id + '\'' +
                ", app_private_id='" + app_private_id + '\'' +
                ", app_city_id='" + app_city_id + '\'' +
                ", app_sign='" + app_sign + '\'' +
                '}';
    }
}
