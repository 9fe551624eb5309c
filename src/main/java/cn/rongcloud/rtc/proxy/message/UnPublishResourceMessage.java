/*
 * Message content tagged "RCRTC:UnpublishResource" that carries the MediaResourceInfo entries
 * being withdrawn and an optional extra string. It round-trips through UTF-8 JSON ({"extra":...,
 * "uris":[...]}) with encode and the byte[] constructor, and through a Parcel with writeToParcel
 * and CREATOR. The Parcel form depends on extra being written and read before the list.
 */
package cn.rongcloud.rtc.proxy.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.rongcloud.rtc.proxy.message.messagebeans.MediaResourceInfo;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 16, value = "RCRTC:UnpublishResource")
public class UnPublishResourceMessage extends MessageContent {
    private final static String TAG = "UnPublishResourceMessage";
    public static final Parcelable.Creator<UnPublishResourceMessage> CREATOR = new Parcelable.Creator<UnPublishResourceMessage>() {
        @Override
        public UnPublishResourceMessage createFromParcel(Parcel source) {
            return new UnPublishResourceMessage(source);
        }

        @Override
        public UnPublishResourceMessage[] newArray(int size) {
            return new UnPublishResourceMessage[size];
        }
    };

    /**
     * Same field order as writeToParcel. readList fills the list the field was initialised with.
     */
    private UnPublishResourceMessage(Parcel source) {
        extra = source.readString();
        source.readList(uris, getClass().getClassLoader());
    }

    public UnPublishResourceMessage(List<MediaResourceInfo> mediaResourceInfoList) {
        this.uris = mediaResourceInfoList;
    }

    /**
     * A payload without "uris" leaves extra null and the list empty. JSON errors are logged and
     * swallowed, keeping any entries already parsed.
     */
    public UnPublishResourceMessage(byte[] data) {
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
                    for (int i = 0; i < ja.length(); i++) {
                        // Elements are cast to JSONObject. A non-object element throws a
                        // ClassCastException that is not caught here.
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
     * Returns the live list, so edits by the caller change what is later encoded or parcelled.
     */
    public List<MediaResourceInfo> getUnPublishResource() {
        return uris;
    }

    private List<MediaResourceInfo> uris = new ArrayList<>();
    private String extra;
}
