package com.library.zomato.ordering.searchv14.filterv14

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the filter sheet over the source's dialog context: the container whose modelID matches
 * [modelId] is selected, all filters for null.
 */
fun openFilterBottomSheet(source: SearchFilterTrackingProvider, modelId: String?) {
    val fragmentManager = (source.injectDialogContext() as? FragmentActivity)?.supportFragmentManager ?: return
    FilterV14Fragment().apply {
        filterSource = source
        arguments = Bundle().apply { putString(FilterV14Fragment.KEY_SELECTED_MODEL_ID, modelId) }
    }.show(fragmentManager, FilterV14Fragment::class.java.simpleName)
}
