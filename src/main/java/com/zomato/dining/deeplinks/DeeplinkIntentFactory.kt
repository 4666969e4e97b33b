/*
 * Maps a dining deeplink to an Android Intent based on its first path segment. "event" opens the
 * live-event details screen with an API call built from the link's query. "search" opens
 * ZomatoLiveHomeActivity with an events-type search model. Any other first segment yields null.
 */
package com.zomato.dining.deeplinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.search.data.DiningSearchResultType
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.dining.zomatoLive.ZLiveEventsDescriptionActivity
import com.zomato.dining.zomatoLive.ZomatoLiveHomeActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

object DeeplinkIntentFactory {
  /** Builds the screen intent for a dining deeplink, or null when its first path segment is not handled. */
  @JvmStatic
  fun resolveDeeplinkIntent(context: Context, deeplink: Uri): Intent? {
    val pathSegments = deeplink.pathSegments
    // A link with no path segments skips the branch entirely and falls through to the null return.
    if (pathSegments.size > 0) {
      when (pathSegments[0]) {
        "event" -> {
          // The nine positional nulls fill the constructor's leading parameters so that only the
          // named queryParams carries data, which is the deeplink's own query.
          val config = GenericFragmentConfig(
              ApiCallActionData(
                  "gw/zlive/events/details",
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  null,
                  queryParams = NetworkUtils.getQueryParams(deeplink)
              )
          )
          return Intent(
              context,
              ZLiveEventsDescriptionActivity::class.java
          ).apply {
            putExtra("KeyCommonsTag", "DiningSdk")
            putExtra("api_action_data", config)
            // The cast selects the Serializable overload of putExtra, because a bare null would be
            // ambiguous among the overloads; the extra is stored with a null value.
            putExtra("light_status_bar", null as Serializable?)
            putExtra("trigger_v17_flow", null as Serializable?)
          }
        }
        "search" -> {
          return Intent(
              context,
              ZomatoLiveHomeActivity::class.java
          ).apply {
            // The raw query string is parsed into a map and passed as the search parameters, with
            // the result type fixed to EVENTS.
            putExtra(
                "KEY_CONFIG",
                DiningSearchV14Activity.InitModel(
                    "", null, NetworkUtils.parseQueryString(deeplink.query) as HashMap<String, String>, null,
                    DiningSearchResultType.EVENTS, false, "",
                    null, null, null, null, null, null
                )
            )
          }
        }
      }
    }
    return null
  }
}
