/*
 * Message content tagged "RCRTC:PublishResource" that carries the MediaResourceInfo entries being
 * published and an optional extra string. The byte[] constructor decodes it from UTF-8 JSON with
 * "extra" and "uris" keys, and encode produces the same shape. writeToParcel and the private
 * Parcel constructor must agree on the order: extra first, then the list.
 */
package cn.rongcloud.rtc.proxy.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;
import cn.rongcloud.rtc.utils.FinLog;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 16, value = "RCRTC:PublishResource")
public class PublishResourceMessage extends MessageContent {
    private final static String TAG = "PublishResourceMessage";
    public static final Parcelable.Creator<PublishResourceMessage> CREATOR = new Parcelable.Creator<PublishResourceMessage>() {
        @Override
        public PublishResourceMessage createFromParcel(Parcel source) {
            return new PublishResourceMessage(source);
        }

        @Override
        public PublishResourceMessage[] newArray(int size) {
            return new PublishResourceMessage[size];
        }
    };

    /**
     * Mirrors writeToParcel. The list is read into the initial empty uris list.
     */
    private PublishResourceMessage(Parcel source) {
        extra = source.readString();
        source.readList(uris, getClass().getClassLoader());
    }

    public PublishResourceMessage(List<MediaResourceInfo> mediaResourceInfoList) {
        this.uris = mediaResourceInfoList;
    }

    /**
     * Decoding happens only when "uris" is present. Without it, extra is not read either, and the
     * list stays empty.
     */
    public PublishResourceMessage(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("uris")) {
                if (jsonObj.has("extra")) {
                    extra = jsonObj.getString("extra");
                }
                JSONArray ja = null;
                if (jsonObj.has("uris")) {
                    ja = jsonObj.getJSONArray("uris");

                }
                uris = new ArrayList<>();
                if (ja != null) {
                    // The logged size is the number of raw JSON entries. Each entry becomes one
                    // MediaResourceInfo, so the list ends up the same length unless parsing throws
                    // partway through.
                    FinLog.d(TAG, "PublishResourceMessage size() =  " + ja.length());
                    for (int i = 0; i < ja.length(); i++) {
                        // A non-object element raises a ClassCastException, which the
                        // JSONException catch does not handle.
                        uris.add(new MediaResourceInfo((JSONObject) ja.get(i)));
                    }
                }
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            JSONArray ja = new JSONArray();
            for (MediaResourceInfo mediaResourceInfo : uris) {
                ja.put(mediaResourceInfo.getJsonObject());
            }
            jsonObj.putOpt("extra", extra);
            jsonObj.putOpt("uris", ja);
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException, " + e.getMessage());
        }

        byte[] data = null;
        try {
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(extra);
        dest.writeList(uris);
    }

    /**
     * Hands out the backing list, not a copy.
     */
    public List<MediaResourceInfo> getPublishResource() {
        return uris;
    }

    private List<MediaResourceInfo> uris = new ArrayList<>();
    private String extra;
}
