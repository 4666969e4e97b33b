/*
 * When Filament reports a model instance loaded, logs the remote AR model load time under the
 * shared model's resId and the helper's modelId.
 */
package com.library.zomato.ordering.smartmenu

import com.google.android.filament.gltfio.FilamentInstance
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker

internal class PreloadModelLambda(private val fragment: SmartMenuFragment, private val modelLoadStartTime: Int) : Function1<FilamentInstance, Unit> {

    override fun invoke(it: FilamentInstance) {
        // Both times are cut to Int and the Int subtraction wraps, so if the start was taken the
        // same way the difference holds for gaps under about 24 days; for example, a start of 1000
        // and a current value of 1450 give 450.
        ARMetricsTracker.trackLoadingTime(
            fragment.sharedModel?.resId,
            fragment.arViewHelper?.modelId,
            System.currentTimeMillis()
                .toInt() - modelLoadStartTime,
            MenuARMetrics.ARModelSource.AR_MODEL_SOURCE_REMOTE
        )
    }
}
