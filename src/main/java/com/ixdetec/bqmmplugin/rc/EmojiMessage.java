/*
 * Defines a message body that carries a display text (bqmmContent) and an optional emoji payload
 * (bqmmExtra), along with the sender and mention info kept by the base MessageContent. encode
 * turns these into a UTF-8 JSON object, and the byte[] constructor reads the same keys back.
 * writeToParcel and the Parcel constructor move the same four values through an Android Parcel.
 * The JSON key names and the parcel order form a contract between writing and reading, so a change
 * on one side needs the matching change on the other.
 */
package com.ixdetec.bqmmplugin.rc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this message type, so sender and receiver must use the same string for a
 * payload to be decoded as this class.
 */
@MessageTag(value = "RCBQMM:EmojiMsg",flag = 3)
public class EmojiMessage extends MessageContent {
    private static final String TAG = "EmojiMessage";


    /**
     * 自定义消息内容: 融云 用于显示文字的部分.
     */
    private String bqmmContent;

    /**
     * 自定义消息内容中的附加信息: bqmm表情信息,需要由bqmm提供的sdk解析为文字等.
     */
    protected String bqmmExtra;

    public String getBqmmContent() {
        return bqmmContent;
    }

    public void setBqmmContent(String bqmmContent) {
        this.bqmmContent = bqmmContent;
    }

    public String getBqmmExtra() {
        return bqmmExtra;
    }

    public void setBqmmExtra(String bqmmExtra) {
        this.bqmmExtra = bqmmExtra;
    }

    /**
     * bqmmContent is always offered to put, but put with a null value stores nothing. bqmmExtra is
     * added only when non-empty. For example, content "hi" with extra "" encodes to
     * {"bqmmContent":"hi"}.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("bqmmContent", getBqmmContent());

            if (!TextUtils.isEmpty(getBqmmExtra()))
                jsonObj.put("bqmmExtra", getBqmmExtra());
            if (getJSONUserInfo() != null)
                jsonObj.putOpt("user", getJSONUserInfo());
            if (getJsonMentionInfo() != null)
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
        } catch (JSONException e) {
            // A JSON error is only logged, and the keys added before it are still encoded and
            // returned.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when UTF-8 encoding is unavailable, so callers get null rather than bytes.
        return null;
    }

    public static final Parcelable.Creator<EmojiMessage> CREATOR = new Parcelable.Creator<EmojiMessage>() {
        @Override
        public EmojiMessage createFromParcel(Parcel source) {
            return new EmojiMessage(source);
        }

        @Override
        public EmojiMessage[] newArray(int size) {
            return new EmojiMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes extra, content, user info and mentioned info in that order. EmojiMessage(Parcel)
     * reads them in the same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getBqmmExtra());
        ParcelUtils.writeToParcel(dest, getBqmmContent());
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public EmojiMessage(Parcel in) {
        setBqmmExtra(ParcelUtils.readFromParcel(in));
        setBqmmContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    /**
     * Sets only the display text. The extra stays null, so encode leaves out its key.
     */
    public EmojiMessage(String content) {
        setBqmmContent(content);
    }

    /**
     * The whole argument becomes bqmmContent; nothing here splits it into content and extra.
     */
    public static EmojiMessage obtain(String contentAndExtra) {
        EmojiMessage model = new EmojiMessage(contentAndExtra);
        model.setBqmmContent(contentAndExtra);
        return model;
    }

    /**
     * Decodes bytes produced by encode. A key missing from the JSON leaves its field unset, so a
     * payload holding only bqmmContent yields a null extra.
     */
    public EmojiMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("bqmmContent"))
                setBqmmContent(jsonObj.optString("bqmmContent"));

            if (jsonObj.has("bqmmExtra"))
                setBqmmExtra(jsonObj.optString("bqmmExtra"));

            // getJSONObject throws if user or mentionedInfo is not a JSON object. Because fields
            // are read in order, the catch then keeps whatever was already set.
            if (jsonObj.has("user"))
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));

            if (jsonObj.has("mentionedInfo"))
                setMentionedInfo(parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));

        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }
}
