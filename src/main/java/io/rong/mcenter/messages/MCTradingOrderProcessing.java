/*
 * Message content tagged RC:ML:Trading:OrderProcessing that carries three strings: content,
 * contentUrl and extra. It travels in two forms. The encode method and the byte[] constructor
 * convert it to and from UTF-8 JSON using those same three keys. The writeToParcel method and the
 * Parcel constructor, reached through CREATOR, pass it between Android components. Each pair must
 * agree on keys or on order, so a new field needs all four places changed.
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
 * 订单处理中消息
 * ContentUrl -> 点击后打开的链接地址
 * Extra -> 供用户扩展的字段
 *
 */
@MessageTag(value="RC:ML:Trading:OrderProcessing", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class MCTradingOrderProcessing extends MessageContent {
    private String content;//消息内容
    private String contentUrl;//点击后打开的链接地址
    private String extra;//供用户扩展的字段

    /**
     * Leaves every field null; the setters fill it.
     */
    public MCTradingOrderProcessing(){

    }

    /**
     * Rebuilds the message from the JSON bytes that encode produces. If the JSON is malformed, the
     * exception is printed instead of thrown, and any field not yet read stays null.
     */
    public MCTradingOrderProcessing(byte[] data){

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {

            JSONObject jsonObj = new JSONObject(jsonStr);

            // The has check keeps a missing key at null, rather than the empty string that
            // optString returns for an absent key.
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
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

            // JSONObject.put with a null value removes the key, so an unset field is left out of
            // the JSON and decodes back to null.
            jsonObj.put("content", content);
            jsonObj.put("contentUrl", contentUrl);
            jsonObj.put("extra", extra);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] bytes = null;

        try {
            // UTF-8 matches the charset the byte[] constructor decodes with.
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
        // The Parcel constructor reads fields back in this same order; reordering only one side
        // swaps the values.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentUrl);
        ParcelUtils.writeToParcel(dest, extra);
    }

    /**
     * Android finds this field by its name to recreate the message from a Parcel; it delegates to
     * the protected constructor.
     */
    public static final Parcelable.Creator<MCTradingOrderProcessing> CREATOR = new Parcelable.Creator<MCTradingOrderProcessing>() {

        @Override
        public MCTradingOrderProcessing createFromParcel(Parcel source) {
            return new MCTradingOrderProcessing(source);
        }

        @Override
        public MCTradingOrderProcessing[] newArray(int size) {
            return new MCTradingOrderProcessing[size];
        }

    };

    protected MCTradingOrderProcessing(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        contentUrl = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent(){
        return content;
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
