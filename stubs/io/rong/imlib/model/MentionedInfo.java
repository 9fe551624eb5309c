// Small working replacement for the chat kit's mention info (not served): who a message mentions (all or listed users), parcelable.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import io.rong.common.ParcelUtils;

public class MentionedInfo implements Parcelable {
    public enum MentionedType { NONE, ALL, PART }

    private MentionedType type = MentionedType.NONE;
    private List<String> userIdList = new ArrayList<>();
    private String mentionedContent;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type == null ? MentionedType.NONE : type;
        if (userIdList != null) this.userIdList = userIdList;
        this.mentionedContent = mentionedContent;
    }

    public MentionedInfo(Parcel in) {
        type = MentionedType.values()[in.readInt()];
        in.readStringList(userIdList);
        mentionedContent = ParcelUtils.readFromParcel(in);
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return userIdList;
    }

    public String getMentionedContent() {
        return mentionedContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeStringList(userIdList);
        ParcelUtils.writeToParcel(dest, mentionedContent);
    }

    public static final Parcelable.Creator<MentionedInfo> CREATOR = new Parcelable.Creator<MentionedInfo>() {
        @Override
        public MentionedInfo createFromParcel(Parcel source) {
            return new MentionedInfo(source);
        }

        @Override
        public MentionedInfo[] newArray(int size) {
            return new MentionedInfo[size];
        }
    };
}
