/*
 * Enumerates the subscription states of an incoming stream, each pairing an int code with a
 * description, and looks a state up by its code.
 */
package cn.rongcloud.rtc.stream;

public enum RongRTCAVInputStreamState {
    INIT(0, "init"),
    SUBSCRIBING(1, "subscribing"),
    SUBSCRIBED(2, "Subscribed"),
    UNSUBSCRIBING(3, "unSubscribing");


    private int value;

    private String description;

    private RongRTCAVInputStreamState(int type, String description) {
        this.value = type;
        this.description = description;
    }

    public static RongRTCAVInputStreamState getAVInputStreamState(int type) {
        for (RongRTCAVInputStreamState state : RongRTCAVInputStreamState.values()) {
            if (type == state.value) {
                return state;
            }
        }
        // Unknown codes such as 7 or -1 resolve to INIT, so this lookup never returns null.
        return INIT;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
