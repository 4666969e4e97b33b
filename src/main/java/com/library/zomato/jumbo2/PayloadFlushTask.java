/*
 * On a background AsyncTask thread, sends each payload from a JSON array stored in shared
 * preferences through Jumbo.sendForcePayload, then deletes that key and two others.
 */
package com.library.zomato.jumbo2;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PayloadFlushTask extends AsyncTask<String, Void, Void> {

    public SharedPreferences preferences;

    public PayloadFlushTask(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Void doInBackground(String... params) {
        try {
            if (preferences.contains("payload_queue_key_flattened")) {
                String payload_jsonarray = preferences.getString("payload_queue_key_flattened", "");

                if (!TextUtils.isEmpty(payload_jsonarray)) {

                    JSONArray jsonArray = new JSONArray(payload_jsonarray);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Every element must be a JSON object; any other value throws, which skips
                        // the rest of the array and the removals below, so the stored array stays
                        // and its earlier entries are sent again if the task runs again.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        Jumbo.sendForcePayload(jsonObject);
                    }
                }
            }

            // forcefully removing old shared preference keys
            preferences.edit().remove("payload_queue_key").apply();
            preferences.edit().remove("batching_helper_key").apply();
            preferences.edit().remove("payload_queue_key_flattened").apply();
        } catch (Exception e) {
            Jumbo.logException(e);
        }
        return null;
    }
}
