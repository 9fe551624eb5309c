/*
 * Holds a name, an on/off flag and optional JSON extras as public mutable fields; the two-argument
 * constructor leaves extras null.
 */
package com.ali.telescope.internal.model;

import org.json.JSONObject;

public class NamedJsonEntry {
    public String  name;
    public boolean enabled;
    public JSONObject extras;

    public NamedJsonEntry(String name, boolean enabled) {
        this(name, enabled, null);
    }

    public NamedJsonEntry(String name, boolean enabled, JSONObject extras) {
        this.name = name;
        this.enabled = enabled;
        this.extras = extras;
    }
}
