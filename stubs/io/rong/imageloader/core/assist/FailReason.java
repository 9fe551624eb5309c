// Small working replacement for the chat kit's image failure reason (not served): why the served Universal Image Loader could not load an image.
package io.rong.imageloader.core.assist;

public class FailReason {
    public enum FailType { IO_ERROR, DECODING_ERROR, NETWORK_DENIED, OUT_OF_MEMORY, UNKNOWN }

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return type;
    }

    public Throwable getCause() {
        return cause;
    }
}
