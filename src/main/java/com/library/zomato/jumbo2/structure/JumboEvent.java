/*
 * Pairs a JSON payload with a boolean flag; both fields stay mutable after construction.
 */
package com.library.zomato.jumbo2.structure;

import org.json.JSONObject;

public final class JumboEvent {

    public JSONObject payload;

    public boolean immediate;

    public JumboEvent(JSONObject payload, boolean immediate) {
        this.payload = payload;
        this.immediate = immediate;
    }
}
