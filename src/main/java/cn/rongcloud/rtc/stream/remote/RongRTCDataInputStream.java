/*
 * Declares a package-private stream type that passes the same six constructor arguments to
 * RongRTCStream and adds two receive hooks, one for byte arrays and one for strings, both with
 * empty bodies here.
 */
package cn.rongcloud.rtc.stream.remote;

import cn.rongcloud.rtc.stream.MediaType;
import cn.rongcloud.rtc.stream.ResourceState;
import cn.rongcloud.rtc.stream.RongRTCStream;

class RongRTCDataInputStream extends RongRTCStream {

    public RongRTCDataInputStream(String mediaId, MediaType mediaType, String mediaUrl, String tag, String userId, ResourceState state) {
        super(mediaId, mediaType, mediaUrl, tag, userId, state);
    }

    protected void receiveDataInputStream(RongRTCDataInputStream rongRTCDataStream, byte[] bytes){

    }

    protected void receiveStringInputStream(RongRTCDataInputStream rongRTCDataStream, String string){

    }

}
