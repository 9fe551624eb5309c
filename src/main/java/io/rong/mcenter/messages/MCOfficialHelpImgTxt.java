/*
 * Holds a notice with an image URL, a title, button text, a click-through link and an extension
 * field, as nullable strings; unlike the other notices it has no content field. encode writes the
 * five values to UTF-8 JSON, and the byte[] constructor reads them back by the same keys.
 * writeToParcel and the Parcel constructor pass them through a Parcel in one order. The empty
 * constructor plus the setters builds a message to send.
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
 * 帮助消息(图文)
 * ContentUrl -> 点击后打开的链接地址
 * Extra -> 供用户扩展的字段
 *
 */
@MessageTag(value="RC:ML:Official:HelpImgTxt", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCOfficialHelpImgTxt extends MessageContent {
    private String imageUrl;//图片地址
    private String helpTitle;//帮助标题
    private String buttonTitle;//按钮文字
    private String contentUrl;//点击后打开的链接地址
    private String extra;//供用户扩展的字段

    /**
     * All fields are null until the setters assign them.
     */
    public MCOfficialHelpImgTxt(){

    }

    /**
     * Absent keys leave their fields null. For example, {"helpTitle":"h","buttonTitle":"b"} sets
     * two fields and nothing else.
     */
    public MCOfficialHelpImgTxt(byte[] data){

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {

            // Parsing is the only step that can throw, so a bad payload leaves every field null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("imageUrl")) {
                imageUrl = jsonObj.optString("imageUrl");
            }

            if (jsonObj.has("helpTitle")) {
                helpTitle = jsonObj.optString("helpTitle");
            }

            if (jsonObj.has("buttonTitle")) {
                buttonTitle = jsonObj.optString("buttonTitle");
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

    /**
     * Null fields are passed to put but produce no key, so after a round trip they are null again.
     */
    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {

            jsonObj.put("imageUrl", imageUrl);
            jsonObj.put("helpTitle", helpTitle);
            jsonObj.put("buttonTitle", buttonTitle);
            jsonObj.put("contentUrl", contentUrl);
            jsonObj.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returned null only when UTF-8 encoding is unsupported.
        byte[] bytes = null;

        try {
            bytes = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Zero because only strings are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Image URL, help title, button title, link, extra: MCOfficialHelpImgTxt(Parcel) reads them in
     * this same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, imageUrl);
        ParcelUtils.writeToParcel(dest, helpTitle);
        ParcelUtils.writeToParcel(dest, buttonTitle);
        ParcelUtils.writeToParcel(dest, contentUrl);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * The Parcelable creator, which forwards to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MCOfficialHelpImgTxt> CREATOR = new Parcelable.Creator<MCOfficialHelpImgTxt>() {

        @Override
        public MCOfficialHelpImgTxt createFromParcel(Parcel source) {
            return new MCOfficialHelpImgTxt(source);
        }

        @Override
        public MCOfficialHelpImgTxt[] newArray(int size) {
            return new MCOfficialHelpImgTxt[size];
        }

    };

    protected MCOfficialHelpImgTxt(Parcel in) {
        imageUrl = ParcelUtils.readFromParcel(in);
        helpTitle = ParcelUtils.readFromParcel(in);
        buttonTitle = ParcelUtils.readFromParcel(in);
        contentUrl = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public void setHelpTitle(String helpTitle) {
        this.helpTitle = helpTitle;
    }

    public String getHelpTitle(){
        return helpTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonTitle(){
        return buttonTitle;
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
