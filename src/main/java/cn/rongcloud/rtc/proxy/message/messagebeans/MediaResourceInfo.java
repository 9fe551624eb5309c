/*
 * Carries the description of one published media stream (identifier, tag, numeric media type, URI,
 * feature text and resource state) between processes and over the wire. An instance can be built
 * from a local output stream, from explicit values, from a Parcel or from a JSON object, and can
 * be turned back into a Parcel or into JSON. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order. The JSON form uses the keys tag, msid, mediaType, uri,
 * features and state.
 */
package cn.rongcloud.rtc.proxy.message.messagebeans;

import android.os.Parcel;
import android.os.Parcelable;

import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.ResourceState;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流信息.
 */
public class MediaResourceInfo implements Parcelable {

    /**
     * Android rebuilds instances through this; createFromParcel delegates to the protected
     * constructor, so the field order there governs decoding.
     */
    public static final Creator<MediaResourceInfo> CREATOR = new Creator<MediaResourceInfo>() {
        @Override
        public MediaResourceInfo createFromParcel(Parcel source) {
            return new MediaResourceInfo(source);
        }

        @Override
        public MediaResourceInfo[] newArray(int size) {
            return new MediaResourceInfo[size];
        }
    };

    private String tag = "RongCloudRTC";
    private String streamId;
    /**
     * Raw media type value; getType converts it through MediaType and setType stores the enum's
     * value.
     */
    private int type;
    private String uri;
    /**
     * Free-form feature text; isSupportTiny only searches it for the word simulcast.
     */
    private String features;
    /**
     * Stays NORMAL unless a constructor or setter supplies another state.
     */
    private ResourceState resourceState = ResourceState.NORMAL;

    public MediaResourceInfo() {
    }

    protected MediaResourceInfo(Parcel in) {
        tag = in.readString();
        streamId = in.readString();
        type = in.readInt();
        uri = in.readString();
        features = in.readString();
        // The state is read as its int value, mirroring writeToParcel.
        resourceState = ResourceState.valueOf(in.readInt());
    }


    /**
     * Leaves features null, so an object built this way reports no simulcast support.
     */
    public MediaResourceInfo(RongRTCAVOutputStream qnLocalAVOutputStream) {
        tag = qnLocalAVOutputStream.getTag();
        streamId = qnLocalAVOutputStream.getMediaId();
        type = qnLocalAVOutputStream.getMediaType().getValue();
        uri = qnLocalAVOutputStream.getMediaUrl();
        resourceState = qnLocalAVOutputStream.getResourceState();
    }

    public MediaResourceInfo(String tag, String streamId, int type, String uri, String features) {
        this.tag = tag;
        this.streamId = streamId;
        this.type = type;
        this.uri = uri;
        this.features = features;
    }

    public MediaResourceInfo(JSONObject jsonObject) {
        try {
            if (jsonObject.has("tag")) {
                tag = jsonObject.getString("tag");
            }
            if (jsonObject.has("msid")) {
                streamId = jsonObject.getString("msid");
            }
            // When msid is present, the tag is rebuilt from the text after its first underscore,
            // overriding any tag key: "user1_camera" gives "camera". With no underscore, indexOf
            // gives -1, so the whole id becomes the tag.
            if (streamId != null) {
                tag = streamId.substring(streamId.indexOf('_') + 1, streamId.length());
            }
            if (jsonObject.has("mediaType")) {
                type = jsonObject.getInt("mediaType");
            }
            if (jsonObject.has("uri")) {
                uri = jsonObject.getString("uri");
            }
            if (jsonObject.has("features")) {
                features = jsonObject.getString("features");
            }
            if (jsonObject.has("state")) {
                resourceState = ResourceState.valueOf(jsonObject.getInt("state"));
            }

        } catch (JSONException e) {
            // A value of the wrong type stops parsing at that key and leaves the later fields at
            // their defaults.
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(streamId);
        dest.writeInt(type);
        dest.writeString(uri);
        dest.writeString(features);
        dest.writeInt(resourceState.getValue());
    }

    public JSONObject getJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The tag key always carries the constant text rather than the tag field; readers
            // rebuild the tag from msid instead. putOpt skips null values, so fields that are
            // absent produce no key.
            jsonObject.putOpt("tag", "RongCloudRTC");
            jsonObject.putOpt("msid", streamId);
            jsonObject.putOpt("mediaType", type);
            jsonObject.putOpt("uri", uri);
            jsonObject.putOpt("features", features);
            jsonObject.putOpt("state", resourceState.getValue());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public MediaType getType() {
        return MediaType.getMediaType(type);
    }

    public void setType(MediaType type) {
        this.type = type.getValue();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }


    /**
     * True only when features is non-null and contains the substring simulcast.
     */
    public boolean isSupportTiny() {
        if (features != null) {
            return features.contains("simulcast");
        } else {
            return false;
        }
    }

    public ResourceState getResourceState() {
        return resourceState;
    }

    public void setResourceState(ResourceState resourceState) {
        this.resourceState = resourceState;
    }

    @Override
    public String toString() {
        return "MediaResourceInfo{" +
                "tag='" + tag + '\'' +
                ", streamId='" + streamId + '\'' +
                ", type=" + type +
                ", uri='" + uri + '\'' +
                ", features='" + features + '\'' +
                ", resourceState=" + resourceState +
                '}';
    }
}
