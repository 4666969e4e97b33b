/*
 * Switches the sheet's top edge between a gradient view and a plain separator, depending on
 * whether the nullable gradient data is present.
 */
package com.zomato.crystal.view

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.zomato.ui.atomiclib.data.GradientColorData

internal class `CrystalBottomSheetFragmentV2$observeLiveData$19`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (GradientColorData?) -> Unit {

    override fun invoke(gradientColorData: GradientColorData?) {
        val fragment = `this$0`
        if (gradientColorData != null) {
            // With gradient data, the gradient view is shown and the separator hidden.
            fragment.topGradientView?.setVisibility(View.VISIBLE)
            fragment.topSeparator?.setVisibility(View.GONE)
            // The drawable is built bottom-to-top from the data; if the fragment has no context,
            // the background is set to null rather than left as it was.
            val topGradientView2 = fragment.topGradientView
            if (topGradientView2 != null) {
                val context = fragment.context
                val drawable = if (context != null) {
                    gradientColorData.getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.BOTTOM_TOP)
                } else {
                    null
                }
                topGradientView2.background = drawable
            }
            // Returning here keeps the null-data branch below from undoing the gradient setup.
            return
        }
        // Null data hides the gradient, shows the separator and clears the old background, so no
        // earlier gradient lingers.
        fragment.topGradientView?.setVisibility(View.GONE)
        fragment.topSeparator?.setVisibility(View.VISIBLE)
        fragment.topGradientView?.background = null
    }
}
