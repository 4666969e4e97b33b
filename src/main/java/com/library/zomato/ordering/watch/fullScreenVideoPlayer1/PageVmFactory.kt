/*
 * Builds the full-screen player's page view model for any requested class. The view model's
 * repository gets the activity's pageData and the "query_params" intent extra as its filter map;
 * the map is null when that extra is absent or is not a HashMap.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PageVmFactory(val activity: FullScreenVideoPlayer1Activity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val actionData = activity.intent.getSerializableExtra("query_params") as? HashMap<String, String>
        return FullScreenVideoPlayer1PageVM(
            FullScreenVideoPlayer1Repository(
                actionData = activity.pageData,
                filterMap = actionData
            )
        ) as T
    }

}
