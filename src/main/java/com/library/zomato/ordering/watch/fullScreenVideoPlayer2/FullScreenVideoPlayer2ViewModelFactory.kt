/*
 * Builds the playlist view model from the activity's intent, whichever model class is requested.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FullScreenVideoPlayer2ViewModelFactory(val activity: FullScreenVideoPlayer2Activity) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // If the queryParams extra is absent or not a HashMap, the cast gives null and only
        // location parameters are sent.
        val repo = FullScreenVideoPlayer2Repository(activity.intent?.getSerializableExtra("queryParams") as? HashMap<String, String>)
        return FullScreenVideoPlayer2ViewModel(repo) as T
    }
}
