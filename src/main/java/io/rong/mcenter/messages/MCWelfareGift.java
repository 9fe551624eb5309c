/*
 * Message content tagged RC:ML:Welfare:Gift that holds five strings: imageUrl, welfareTitle,
 * welfareContent, contentUrl and extra. The encode method writes them as UTF-8 JSON under their
 * field names, and the byte[] constructor reads that JSON back. The writeToParcel method and the
 * Parcel constructor, reached through CREATOR, copy the same five fields in a fixed order between
 * Android components. A field added here must go into all four places, with the same key in the
 * JSON pair and the same position in the Parcel pair.
 */
package io.rong.mcenter.messages;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利礼包消息
 * ContentUrl -> 点击后打开的链接地址
 * Extra -> 供用户扩展的字段
 *
 */
@MessageTag(value="RC:ML:Welfare:Gift", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCWelfareGift extends MessageContent {
    private String imageUrl;//图片地址
    private String welfareTitle;//福利标题
    private String welfareContent;//福利内容
    private String contentUrl;//点击后打开的链接地址
    private String extra;//供用户扩展的字段

    /**
     * Starts with all five fields null; the setters fill them.
     */
    public MCWelfareGift(){

    }

    /**
     * Rebuilds the gift from bytes written by encode. For malformed JSON, the exception is printed
     * and the fields from the failing point onward stay null.
     */
    public MCWelfareGift(byte[] data){

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {

            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each has check leaves a missing key's field null; optString by itself would store an
            // empty string.
            if (jsonObj.has("imageUrl")) {
                imageUrl = jsonObj.optString("imageUrl");
            }

            if (jsonObj.has("welfareTitle")) {
                welfareTitle = jsonObj.optString("welfareTitle");
            }

            if (jsonObj.has("welfareContent")) {
                welfareContent = jsonObj.optString("welfareContent");
            }

            if (jsonObj.has("contentUrl")) {
                contentUrl = jsonObj.optString("contentUrl");
            }

            if (jsonObj.has("extra")) {
                extra = jsonObj.optString("extra");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {

            // JSONObject.put with null removes the key, so null fields are left out and decode
            // back to null.
            jsonObj.put("imageUrl", imageUrl);
            jsonObj.put("welfareTitle", welfareTitle);
            jsonObj.put("welfareContent", welfareContent);
            jsonObj.put("contentUrl", contentUrl);
            jsonObj.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] bytes = null;

        try {
            // UTF-8 here pairs with the UTF-8 decoding in the byte[] constructor.
            bytes = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Five fields are written in a fixed order. The Parcel constructor must read them in the
        // same order: imageUrl, welfareTitle, welfareContent, contentUrl, extra.
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, welfareTitle);
        ParcelUtils.writeToParcel(dest, welfareContent);
        ParcelUtils.writeToParcel(dest, contentUrl);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Android finds the Parcelable factory by this exact name; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<MCWelfareGift> CREATOR = new Parcelable.Creator<MCWelfareGift>() {

        @Override
        public MCWelfareGift createFromParcel(Parcel source) {
            return new MCWelfareGift(source);
        }

        @Override
        public MCWelfareGift[] newArray(int size) {
            return new MCWelfareGift[size];
        }

    };

    /**
     * Reads the fields in the order writeToParcel wrote them; a mismatch would, for example, put
     * the title into imageUrl.
     */
    protected MCWelfareGift(Parcel in) {
        imageUrl = ParcelUtils.readFromParcel(in);
        welfareTitle = ParcelUtils.readFromParcel(in);
        welfareContent = ParcelUtils.readFromParcel(in);
        contentUrl = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public void setWelfareTitle(String welfareTitle) {
        this.welfareTitle = welfareTitle;
    }

    public String getWelfareTitle(){
        return welfareTitle;
    }

    public void setWelfareContent(String welfareContent) {
        this.welfareContent = welfareContent;
    }

    public String getWelfareContent(){
        return welfareContent;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getContentUrl(){
        return contentUrl;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra(){
        return extra;
    }

}
