// Small working replacement for the emoji SDK's frame update listener (not served): told when an animated span shows its next frame.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

public interface UpdateListener {
    void update();
}
