/*
 * Message content tagged "RCRTC:ModifyResource" that carries a list of MediaResourceInfo and an
 * optional extra string. encode and the byte[] constructor convert it to and from UTF-8 JSON of
 * the form {"extra":..., "uris":[...]}. writeToParcel and CREATOR move it through a Parcel,
 * writing and reading extra first and then the list, in that fixed order.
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

@MessageTag(flag = 16, value = "RCRTC:ModifyResource")
public class ModifyResourceMessage extends MessageContent {
    private final static String TAG = "ModifyResourceMessage";
    public static final Parcelable.Creator<ModifyResourceMessage> CREATOR = new Parcelable.Creator<ModifyResourceMessage>() {
        @Override
        public ModifyResourceMessage createFromParcel(Parcel source) {
            return new ModifyResourceMessage(source);
        }
        @Override
        public ModifyResourceMessage[] newArray(int size) {
            return new ModifyResourceMessage[size];
        }
    };
    /**
     * Reads in the same order writeToParcel writes. readList appends into the empty list the field
     * starts with.
     */
    private ModifyResourceMessage(Parcel source) {
        extra = source.readString();
        source.readList(uris,getClass().getClassLoader());
    }
    public ModifyResourceMessage(List<MediaResourceInfo> mediaResourceInfoList) {
        this.uris = mediaResourceInfoList;
    }
    /**
     * When "uris" is missing, extra is ignored and uris stays as the initial empty list. A
     * JSONException is only logged, so elements added before the error remain in the list.
     */
    public ModifyResourceMessage(byte[] data) {
        super(data);
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if(jsonObj.has("uris")) {
                if (jsonObj.has("extra")) {
                    extra = jsonObj.getString("extra");
                }
                JSONArray ja = null;
                if (jsonObj.has("uris")) {
                    ja = jsonObj.getJSONArray("uris");

                }
                uris = new ArrayList<>();
                if(ja != null) {
                    for (int i = 0; i < ja.length(); i++) {
                        // Each array element must be a JSON object. Any other element type throws
                        // a ClassCastException, which the JSONException handler does not catch.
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
        try{
            JSONArray ja = new JSONArray();
            for(MediaResourceInfo mediaResourceInfo : uris){
                ja.put(mediaResourceInfo.getJsonObject());
            }
            jsonObj.putOpt("extra", extra);
            jsonObj.putOpt("uris", ja);
        } catch (JSONException e){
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
     * Returns the internal list itself, so changes made by the caller affect what encode and
     * writeToParcel produce.
     */
    public List<MediaResourceInfo> getModifyResource(){
        return uris;
    }

    private List<MediaResourceInfo> uris = new ArrayList<>();
    private String extra;
}
