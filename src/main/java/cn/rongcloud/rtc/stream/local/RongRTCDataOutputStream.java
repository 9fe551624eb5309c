/*
 * A package-private stream whose media id is the given message id, with the given media type.
 */
package cn.rongcloud.rtc.stream.local;

import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.RongRTCStream;

class RongRTCDataOutputStream extends RongRTCStream {
    RongRTCDataOutputStream(String msgId, MediaType mediaType) {
        super(msgId, mediaType);
    }


}
