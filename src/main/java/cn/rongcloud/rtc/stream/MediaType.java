package cn.rongcloud.rtc.stream;

/**
 * 媒体类型。
 *
 * @element final
 */
public enum MediaType {
    AUDIO(0, "audio"),
    VIDEO(1, "video"),
    APPLICATION(2, "application");


    private int value;

    private String description;

    private MediaType(int type, String description) {
        this.value = type;
        this.description = description;
    }

    /**
     * @param type 变量 value
     * @return 类型对应的媒体类型
     * @element final
     */
    public static MediaType getMediaType(int type) {
        // Linear scan over all values. Any unknown code, including a negative one, falls through
        // to AUDIO, so callers never get null.
        for (MediaType state : MediaType.values()) {
            if (type == state.value) {
                return state;
            }
        }
        return AUDIO;
    }

    /**
     * 获取value。
     *
     * @return 媒体类型的int 值
     * @element final
     */
    public int getValue() {
        return value;
    }

    /**
     * 获得描述信息。
     *
     * @return 描述信息
     * @element final
     */
    public String getDescription() {
        return description;
    }
}
