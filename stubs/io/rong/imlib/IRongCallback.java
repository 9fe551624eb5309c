// Small working replacement for the chat kit's callback types (not served): what sending messages and the RTC room calls report back.
package io.rong.imlib;

import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.RTCUser;

public interface IRongCallback {
    interface ISendMessageCallback {
        /** The message has been stored, with its id, before it is sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface ISendMediaMessageCallback extends ISendMessageCallback {
        void onProgress(Message message, int progress);

        void onCanceled(Message message);
    }

    interface IRtcIODataCallback {
        void onSuccess(Map<String, String> data);

        void onError(RongIMClient.ErrorCode errorCode);
    }

    interface IRTCJoinRoomCallback {
        /** The room's other members, with their data, and the room token. */
        void onSuccess(List<RTCUser> users, String token);

        void onError(RongIMClient.ErrorCode errorCode);
    }
}
