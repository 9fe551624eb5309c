/*
 * Maps an integer code to DISABLED or NORMAL; valueOf returns NORMAL for any unmatched code, for
 * example 5.
 */
package cn.rongcloud.rtc.stream;

public enum ResourceState {
    DISABLED(0),
    NORMAL(1);

    int value;

    public static ResourceState valueOf(int value) {
        for (ResourceState state : ResourceState.values()) {
            if (value == state.value) {
                return state;
            }
        }
        return NORMAL;
    }

    ResourceState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
