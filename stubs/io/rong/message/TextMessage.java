// Small working replacement for the chat kit's text message (not served): a text and an extra, encoded as JSON.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
    }

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
            extra = json.optString("extra", null);
            readUserAndMention(json);
        } catch (JSONException e) {
            content = null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("content", content);
            json.putOpt("extra", extra);
            putUserAndMention(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in.createByteArray());
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
