package cn.rongcloud.rtc.stream;

import android.text.TextUtils;

/**
 * 需要注意的是此类为媒体流基类，不可直接使用，需要使用其子类。
 *
 * @see RongRTCAVInputStream 需要使用到的类。
 */
public class RongRTCStream {

    String mediaUrl;
    /**
     * 媒体流类型。
     */
    MediaType mediaType;

    /**
     * 媒体流ID。
     */
    String mediaId;

    /**
     * 发布者在发布时设置的 tag。
     */
    String tag;

    /**
     * 发布者的Id 。
     */
    String userId;
    /**
     * Streams start NORMAL. Only the six-argument constructor or setResourceState changes this,
     * and release() leaves it as it is.
     */
    ResourceState resourceState = ResourceState.NORMAL;

    /**
     * FIXME RongRTCStream 为何设置默认构造方法（应该为其子类构造）
     *
     * @element final
     */
    public RongRTCStream() {
    }


    /**
     * FIXME  为何不设置为protect
     *
     * @element final
     */
    public RongRTCStream(String mediaId, MediaType type) {
        this.mediaId = mediaId;
        this.mediaType = type;
    }

    /**
     * FIXME 由于父类 为何public 否则子类将无法使用
     *
     * @element final
     */
    public RongRTCStream(String mediaId, MediaType type, String mediaUrl) {
        this(mediaId, type);
        this.mediaUrl = mediaUrl;
    }


    /**
     * FIXME 由于父类 为何public 否则子类将无法使用
     *
     * @element final
     */
    public RongRTCStream(String mediaId, MediaType type, String mediaUrl, String tag, String userId, ResourceState resourceState) {
        // Chains through the shorter constructors, so id, type and url are set first. A null
        // resourceState passed here replaces the NORMAL default.
        this(mediaId, type, mediaUrl);
        this.tag = tag;
        this.userId = userId;
        this.resourceState = resourceState;
    }


    /**
     * 获取媒体 url。
     *
     * @return 获取的媒体 url
     * @element final
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * 设置媒体 url。
     *
     * @param mediaUrl 媒体 url
     * @element final
     */
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }


    /**
     * 获取媒体类型。
     *
     * @return 媒体类型
     * @element final
     */
    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * 获取tag 信息。
     *
     * @return tag
     * @element final
     */
    public String getTag() {
        return tag;
    }

    /**
     * 获取媒体ID。
     *
     * @return 媒体ID
     * @element final
     */
    public String getMediaId() {
        return mediaId;
    }

    /**
     * 设置媒体类型。
     *
     * @param mediaType 媒体类型
     * @element final
     */
    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * 设置媒体 id 。
     *
     * @param mediaId 媒体ID
     * @element final
     */
    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * 设置tag 信息。
     *
     * @param tag tag 信息
     * @element final
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 设置用户 id 信息。
     *
     * @param userId 用户 id 信息
     * @element final
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 获取用户 id 。
     *
     * @return 用户 id
     * @element final
     */
    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "RongRTCStream{" +
                "mediaType=" + mediaType +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", tag='" + tag + '\'' +
                ", userId='" + userId + '\'' +
                ", resourceState=" + resourceState +
                '}';
    }


    /**
     * 释放资源。
     *
     * @element final
     */
    protected void release() {
        // Clears only url and id. Type, tag, user and resource state survive, so equals() still
        // matches a released stream by type and tag.
        mediaUrl = null;
        mediaId = null;
    }

    /**
     * 获得资源状态。
     *
     * @return 资源状态
     * @element final
     */
    public ResourceState getResourceState() {
        return resourceState;
    }

    /**
     * 设置资源状态。
     *
     * @param resourceState 资源状态
     * @element final
     */
    public void setResourceState(ResourceState resourceState) {
        this.resourceState = resourceState;
    }


    @Override
    public boolean equals(Object obj) {
        // Identity is checked first. Otherwise two streams are equal when media type and tag
        // match, ignoring id, url and user. TextUtils.equals treats two null tags as equal.
        boolean result = super.equals(obj);
        if (!result && obj instanceof RongRTCStream) {
            result = getMediaType() == ((RongRTCStream) obj).getMediaType() && TextUtils.equals(getTag(), ((RongRTCStream) obj).getTag());
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = mediaType != null ? mediaType.hashCode() : 0;
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        return result;
    }
}
