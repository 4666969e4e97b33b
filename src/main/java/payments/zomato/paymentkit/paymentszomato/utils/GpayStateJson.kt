/*
 * Serializes a one-element JSON array naming the Google Pay app package and, when known, its
 * state, so true gives [{"package_name":"...","state":"1"}].
 */
package payments.zomato.paymentkit.paymentszomato.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object GpayStateJson {
  @JvmStatic
  @Throws(JSONException::class)
  fun buildStateJson(isEnabled: Boolean?) =
    JSONArray()
      .apply {
        put(
          JSONObject()
            .apply {
              put("package_name", "com.google.android.apps.nbu.paisa.user")
              // A null isEnabled leaves the state key out entirely rather than writing any state
              // value.
              isEnabled?.let { enabled -> put("state", installState(enabled)) }
            }
        )
      }
      .toString()

  // "1" when enabled, "0" when disabled, "2" when unknown
  private fun installState(isEnabled: Boolean?): String =
    if (isEnabled != null) {
      if (isEnabled) "1" else "0"
    } else {
      "2"
    }
}
