/*
 * Raw HashMap whose int constructor sizes it and presets an appKey entry.
 */
package obnodex.model.bean;

import java.util.HashMap;

public class Param extends HashMap {

    public Param() {
    }

    public Param(int i) {
        super(i);
        put("appKey", "YOUR_APP_KEY");
    }
}
