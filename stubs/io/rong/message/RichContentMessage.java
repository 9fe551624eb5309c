// Small working replacement for the chat kit's rich-content message (not served): a title, text, image and link card with an extra, encoded as JSON.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    private String imgUrl;
    private String url;
    private String extra;

    public static RichContentMessage obtain(String title, String content, String imageUrl) {
        return obtain(title, content, imageUrl, null);
    }

    public static RichContentMessage obtain(String title, String content, String imageUrl, String url) {
        RichContentMessage m = new RichContentMessage();
        m.title = title;
        m.content = content;
        m.imgUrl = imageUrl;
        m.url = url;
        return m;
    }

    private RichContentMessage() {
    }

    public RichContentMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            title = json.optString("title", null);
            content = json.optString("content", null);
            imgUrl = json.optString("imageUri", null);
            url = json.optString("url", null);
            extra = json.optString("extra", null);
            readUserAndMention(json);
        } catch (JSONException e) {
            title = null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("title", title);
            json.putOpt("content", content);
            json.putOpt("imageUri", imgUrl);
            json.putOpt("url", url);
            json.putOpt("extra", extra);
            putUserAndMention(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Parcelable.Creator<RichContentMessage> CREATOR = new Parcelable.Creator<RichContentMessage>() {
        @Override
        public RichContentMessage createFromParcel(Parcel in) {
            return new RichContentMessage(in.createByteArray());
        }

        @Override
        public RichContentMessage[] newArray(int size) {
            return new RichContentMessage[size];
        }
    };
}
