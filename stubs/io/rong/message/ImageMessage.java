// Small working replacement for the chat kit's image message (not served): a thumbnail and an image address (local and remote), encoded as JSON.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private Uri thumUri;
    private Uri localUri;
    private Uri remoteUri;
    private boolean full;
    private String extra;

    /** thumbUri is the small picture, localUri the image to send; full keeps it at original size. */
    public static ImageMessage obtain(Uri thumbUri, Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.thumUri = thumbUri;
        m.localUri = localUri;
        m.full = isFull;
        return m;
    }

    private ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumUri = uri(json.optString("thumUri", null));
            remoteUri = uri(json.optString("imageUri", null));
            full = json.optBoolean("isFull");
            extra = json.optString("extra", null);
            readUserAndMention(json);
        } catch (JSONException e) {
            remoteUri = null;
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("thumUri", thumUri == null ? null : thumUri.toString());
            Uri image = remoteUri != null ? remoteUri : localUri;
            json.putOpt("imageUri", image == null ? null : image.toString());
            json.put("isFull", full);
            json.putOpt("extra", extra);
            putUserAndMention(json);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Uri uri(String s) {
        return s == null ? null : Uri.parse(s);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    public boolean isFull() {
        return full;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
        ParcelUtils.writeToParcel(dest, localUri == null ? null : localUri.toString());
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage m = new ImageMessage(in.createByteArray());
            m.localUri = uri(ParcelUtils.readFromParcel(in));
            return m;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
