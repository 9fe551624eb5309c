/*
 * Models another participant in the room and the remote audio/video input streams they publish.
 * parseRemoteUsers builds a user from a JSON array of stream descriptions and adds each
 * non-APPLICATION entry through addAVStream, which skips entries already present with the same
 * media type and id. Subscription calls are forwarded to the RongRTCPubSubClient singleton. The
 * exchange methods first rewrite the simulcast value on every video stream and then resubscribe
 * the whole list. release frees each stream's resources while clearAVInputStreams empties the
 * list, so the two are separate steps.
 */
package cn.rongcloud.rtc.user;

import android.text.TextUtils;

import cn.rongcloud.rtc.callback.RongRTCResultUICallBack;
import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.ResourceState;
import cn.rongcloud.rtc.stream.RongRTCPubSubClient;
import cn.rongcloud.rtc.stream.remote.RongRTCAVInputStream;
import cn.rongcloud.rtc.utils.FinLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote User: Another user who has logged in or joined the same conference
 */
public class RongRTCRemoteUser extends RongRTCUser {
    private static final String TAG = "RongRTCRemoteUser";
    private List<RongRTCAVInputStream> remoteAVStreams = new ArrayList<>();

    public RongRTCRemoteUser(String userId, String extra) {
        super(userId, extra);
    }

    public RongRTCRemoteUser(String userId, String extra, List<RongRTCAVInputStream> remoteAVStreams) {
        super(userId, extra);
        // Stores the caller's list itself, so later add and remove calls change that same list.
        // Passing null leaves remoteAVStreams null.
        this.remoteAVStreams = remoteAVStreams;
    }

    // Add remote audio stream information
    public void addAVStream(RongRTCAVInputStream rongRTCAVInputStream) {
        if (!containsAVInputStream(rongRTCAVInputStream)) {
            remoteAVStreams.add(rongRTCAVInputStream);
        }
    }

    // Delete remote audio stream information
    public void removeAVStream(RongRTCAVInputStream rongRTCAVInputStream) {
        // The check matches by media type and id, while the removal uses the list's own equality
        // on the given object.
        if (containsAVInputStream(rongRTCAVInputStream)) {
            remoteAVStreams.remove(rongRTCAVInputStream);
        }
    }

    /** Determine whether the inputStream is a RongRTCAVInputStream of the current RongRTCRemoteUser by media type and media id */
    public boolean containsAVInputStream(RongRTCAVInputStream inputStream){
        boolean contains = false;
        if (remoteAVStreams != null) {
            for (RongRTCAVInputStream stream : remoteAVStreams) {
                // Both media type and media id must match. A stream with the same id but a
                // different media type counts as absent.
                if (stream.getMediaType() == inputStream.getMediaType() && stream.getMediaId().equals(inputStream.getMediaId())) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    public void subscribeAvStream(List<RongRTCAVInputStream> rongRTCAVInputStreams, RongRTCResultUICallBack rongRTCResultUICallBack) {
        RongRTCPubSubClient.getInstance().subscribeResources(rongRTCAVInputStreams, rongRTCResultUICallBack);
    }

    public void unSubscribeAVStream(List<RongRTCAVInputStream> rongRTCAVInputStreams, RongRTCResultUICallBack rongRTCResultUICallBack) {
        RongRTCPubSubClient.getInstance().unSubscribeResources(rongRTCAVInputStreams, rongRTCResultUICallBack);
    }

    /**
     * Switches all remote video streams to the normal stream (simulcast "1") and subscribes to the streams again.
     * @param rongRTCResultUICallBack
     */
    public void exchangeStreamToNormalStream(RongRTCResultUICallBack rongRTCResultUICallBack){
        FinLog.e(TAG,"exchangeStreamToNormalStream, userId = " + this.getUserId());
        for (RongRTCAVInputStream rongRTCAVInputStream : remoteAVStreams) {
            if(rongRTCAVInputStream.getMediaType() == MediaType.VIDEO) {
                rongRTCAVInputStream.setSimulcast("1");
            }
        }
        // The full list is resubscribed, and audio streams are included with their settings
        // unchanged.
        RongRTCPubSubClient.getInstance().subscribeResources(remoteAVStreams,rongRTCResultUICallBack);
    }

    /**
     * Switches all remote video streams to the tiny stream (simulcast "2") and subscribes to the streams again.
     * @param rongRTCResultUICallBack
     */
    public void exchangeStreamToTinyStream(RongRTCResultUICallBack rongRTCResultUICallBack){
        FinLog.e(TAG,"exchangeStreamToTinyStream, userId = " + this.getUserId());
        for (RongRTCAVInputStream rongRTCAVInputStream : remoteAVStreams) {
            boolean isVideo = rongRTCAVInputStream.getMediaType() == MediaType.VIDEO ;
            if(isVideo) {
                rongRTCAVInputStream.setSimulcast("2");
            }
        }
        // Same steps as exchangeStreamToNormalStream, but with "2" written to each video stream.
        RongRTCPubSubClient.getInstance().subscribeResources(remoteAVStreams,rongRTCResultUICallBack);
    }

    public List<RongRTCAVInputStream> getRemoteAVStreams() {
        return remoteAVStreams;
    }

    /*** Gets the audio/video input stream with the specified media url; null if not found */
    public RongRTCAVInputStream getInputStream(String url) {
        RongRTCAVInputStream inputStream = null;
        // A null or empty url returns null without scanning the list.
        if (remoteAVStreams != null && !TextUtils.isEmpty(url)) {
            for (RongRTCAVInputStream item : remoteAVStreams) {
                // There is no break, so when several streams share a url the last one in the list
                // is returned.
                if (url.equals(item.getMediaUrl()))
                    inputStream = item;
            }
        }
        return inputStream;
    }

    @Override
    public void release(){
        // Streams are released but kept in the list. Call clearAVInputStreams to drop them.
        for (RongRTCAVInputStream remoteAVStream : remoteAVStreams) {
            remoteAVStream.release();
        }
    }

    public void clearAVInputStreams() {
        if (remoteAVStreams != null){
            remoteAVStreams.clear();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // When the inherited equality fails, this falls back to comparing user ids, so two
        // separate instances with the same user id count as equal.
        boolean equals = super.equals(obj);
        if (!equals && obj instanceof RongRTCRemoteUser){
            equals = TextUtils.equals(this.getUserId(), ((RongRTCRemoteUser)obj).getUserId());
        }
        return equals;
    }

    // Resolve remote users from json
    public static RongRTCRemoteUser parseRemoteUsers(String userId, String userStreams) {
        RongRTCRemoteUser rongRTCRemoteUser = new RongRTCRemoteUser(userId, null);
        // Null or empty JSON gives a user with no streams.
        if (TextUtils.isEmpty(userStreams)) return rongRTCRemoteUser;
        try {
            JSONArray jsonArray = new JSONArray(userStreams);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject stream = (JSONObject) jsonArray.get(i);

                String mediaId = stream.getString("msid");
                int mediaType = stream.getInt("mediaType");
                String mediaUrl = stream.getString("uri");
                // The tag is everything after the first underscore, so "u1_video" gives "video".
                // An id without an underscore makes indexOf return -1, so the whole id becomes the
                // tag.
                String tag = mediaId.substring(mediaId.indexOf('_') + 1, mediaId.length());
                ResourceState state = ResourceState.valueOf(stream.getInt("state"));

                MediaType type = MediaType.getMediaType(mediaType);
                // APPLICATION entries are skipped, so only audio and video streams are kept.
                if (type != MediaType.APPLICATION){
                    RongRTCAVInputStream avInputStream = new RongRTCAVInputStream(mediaId, type, mediaUrl, tag, userId, state);
                    rongRTCRemoteUser.addAVStream(avInputStream);
                }
            }
        } catch (JSONException e) {
            // A malformed entry stops parsing. Streams added before it stay on the returned user.
            e.printStackTrace();
        }
        return rongRTCRemoteUser;
    }
}
