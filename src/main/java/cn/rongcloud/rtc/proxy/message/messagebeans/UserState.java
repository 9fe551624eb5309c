/*
 * Pairs a user id with a membership state (join, left or offline) and passes it across processes
 * as a Parcelable. The id is written first and the state's integer value second, and they are read
 * back in that order.
 */
package cn.rongcloud.rtc.proxy.message.messagebeans;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;

public class UserState implements Parcelable {
    public enum State {
        /**
         * Each constant carries the integer sent in a Parcel; NONE is the fallback for values that
         * are not recognised.
         */
        NONE(-1), JOIN(0), LEFT(1), OFFLINE(2);
        int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear search over the constants; any integer without a match, such as 5, maps to NONE
         * instead of failing.
         */
        public static State valueOf(int value) {
            for (State m : State.values()) {
                if (value == m.value) {
                    return m;
                }
            }
            return NONE;
        }
    }

    private String userId;
    private State state;

    public UserState() {
    }

    public UserState(String userId, State state) {
        this.userId = userId;
        this.state = state;
    }

    public UserState(Parcel p) {
        setUserId(ParcelUtils.readFromParcel(p));
        setState(State.valueOf(ParcelUtils.readIntFromParcel(p).intValue()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        // The state is stored as its integer value; the Parcel constructor decodes it with
        // State.valueOf from the same position.
        dest.writeInt(state.getValue());
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public static final Creator<UserState> CREATOR = new Creator<UserState>() {
        @Override
        public UserState createFromParcel(Parcel source) {
            return new UserState(source);
        }

        @Override
        public UserState[] newArray(int size) {
            return new UserState[size];
        }
    };
}
