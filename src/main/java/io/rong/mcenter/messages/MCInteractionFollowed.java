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
 * 关注消息
 * ContentUrl -> 被操作对象的链接地址
 * Extra -> 供用户扩展的字段
 *
 */
@MessageTag(value="RC:ML:Interaction:Followed", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCInteractionFollowed extends MessageContent {

    private String opreatorId;//操作人ID
    private String opreatorName;//操作人名称
    private String opreatorPortraitUrl;//操作人头像地址
    private String contentUrl;//被操作对象的链接地址
    private String extra;//供用户扩展的字段

    public MCInteractionFollowed(){

    }

    public MCInteractionFollowed(byte[] data){

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {

            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("opreatorId")) {
                opreatorId = jsonObj.optString("opreatorId");
            }

            if (jsonObj.has("opreatorName")) {
                opreatorName = jsonObj.optString("opreatorName");
            }

            if (jsonObj.has("opreatorPortraitUrl")) {
                opreatorPortraitUrl = jsonObj.optString("opreatorPortraitUrl");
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

            jsonObj.put("opreatorId", opreatorId);
            jsonObj.put("opreatorName", opreatorName);
            jsonObj.put("opreatorPortraitUrl", opreatorPortraitUrl);
            jsonObj.put("contentUrl", contentUrl);
            jsonObj.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] bytes = null;

        try {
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
        ParcelUtils.writeToParcel(dest, opreatorId);
        ParcelUtils.writeToParcel(dest, opreatorName);
        ParcelUtils.writeToParcel(dest, opreatorPortraitUrl);
        ParcelUtils.writeToParcel(dest, contentUrl);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public static final Parcelable.Creator<MCInteractionFollowed> CREATOR = new Parcelable.Creator<MCInteractionFollowed>() {

        @Override
        public MCInteractionFollowed createFromParcel(Parcel source) {
            return new MCInteractionFollowed(source);
        }

        @Override
        public MCInteractionFollowed[] newArray(int size) {
            return new MCInteractionFollowed[size];
        }

    };

    protected MCInteractionFollowed(Parcel in) {
        opreatorId = ParcelUtils.readFromParcel(in);
        opreatorName = ParcelUtils.readFromParcel(in);
        opreatorPortraitUrl = ParcelUtils.readFromParcel(in);
        contentUrl = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public void setOpreatorId(String opreatorId) {
        this.opreatorId = opreatorId;
    }

    public String getOpreatorId(){
        return opreatorId;
    }

    public void setOpreatorName(String opreatorName) {
        this.opreatorName = opreatorName;
    }

    public String getOpreatorName(){
        return opreatorName;
    }

    public void setOpreatorPortraitUrl(String opreatorPortraitUrl) {
        this.opreatorPortraitUrl = opreatorPortraitUrl;
    }

    public String getOpreatorPortraitUrl(){
        return opreatorPortraitUrl;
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
