/*
 * Carries a list of user state changes as an IM message. The byte[] constructor decodes the JSON
 * payload, encode writes the same shape back, and the Parcel constructor and writeToParcel move
 * the list through a Parcel. A payload that fails to decode keeps the users parsed before the
 * error, so the list may be partial rather than empty.
 */
package cn.rongcloud.rtc.proxy.message;

import android.os.Parcel;
import android.os.Parcelable;

import cn.rongcloud.rtc.proxy.message.messagebeans.UserState;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the room that users joined, left or went offline. JSON: {"users": [{"userId": ...,
 * "state": 0 join, 1 left, 2 offline}]}.
 */
@MessageTag(flag = 16, value = "RCRTC:RoomUserState")
public class RoomUserStateMessage extends MessageContent {
    private final static String TAG = "RoomUserStateMessage";
    /**
     * Parcelable needs this to rebuild the message from a Parcel through the private constructor.
     */
    public static final Parcelable.Creator<RoomUserStateMessage> CREATOR = new Parcelable.Creator<RoomUserStateMessage>() {
        @Override
        public RoomUserStateMessage createFromParcel(Parcel source) {
            return new RoomUserStateMessage(source);
        }

        @Override
        public RoomUserStateMessage[] newArray(int size) {
            return new RoomUserStateMessage[size];
        }
    };

    private List<UserState> userStates = new ArrayList<>();

    private RoomUserStateMessage(Parcel source) {
        // Reads back the list that writeToParcel wrote with writeList; the class loader is used to
        // recreate its items.
        source.readList(userStates, getClass().getClassLoader());
    }

    public RoomUserStateMessage(List<UserState> userStates) {
        // The list passed in is kept, not copied, so later changes to it change the message.
        this.userStates = userStates;
    }

    public RoomUserStateMessage(byte[] data) {
        super(data);
        try {
            JSONArray users = new JSONObject(new String(data, "UTF-8")).optJSONArray("users");
            // A missing or non-array "users" leaves the list empty. A user lacking userId or state
            // throws and ends the loop, so users before it are kept and users after it are lost.
            for (int i = 0; users != null && i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                userStates.add(new UserState(user.getString("userId"), UserState.State.valueOf(user.getInt("state"))));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "decode: " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONArray users = new JSONArray();
        try {
            for (UserState userState : userStates) {
                users.put(new JSONObject().put("userId", userState.getUserId()).put("state", userState.getState().getValue()));
            }
            return new JSONObject().put("users", users).toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "encode: " + e.getMessage());
            // A failed encode gives null instead of bytes.
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(userStates);
    }

    public List<UserState> getUserStates() {
        return userStates;
    }
}
