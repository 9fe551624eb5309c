// Small working replacement for the chat kit's RTC room member (not served): a user id and the data that user put into the room.
package io.rong.imlib.model;

import java.util.Map;

public class RTCUser {
    private final String uid;
    private final Map<String, String> data;

    public RTCUser(String uid, Map<String, String> data) {
        this.uid = uid;
        this.data = data;
    }

    public String getUid() {
        return uid;
    }

    public Map<String, String> getData() {
        return data;
    }
}
