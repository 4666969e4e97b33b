/*
 * Holds a target and two arguments, and when run picks one of two actions by kind. Kind 5 sizes an
 * image view from image data and its container's measured width, then loads the image or hides the
 * view. Any other kind works on a radio-button snippet: it scrolls the list to the selected
 * position and refreshes the selected and deselected rows with payloads. Both branches depend on
 * layout state, namely a measured container and a list that is not mid-layout. This makes them
 * suited to running after layout rather than at construction.
 */
package androidx.camera.camera2.internal

import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.SelectSnippetPayload
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type31.V3ImageTextSnippetType31View
import com.zomato.ui.lib.organisms.snippets.radiobutton.type7.ZRadioButtonSnippetType7
import kotlin.jvm.internal.Ref

// Runs one of several captured actions with three values, chosen by kind.
class u(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Runnable {
    override fun run() {
        // This fallback is used when the data has no aspect ratio, which makes the height equal to
        // the width.
        val defaultRatio = 1.0f
        when (kind) {
            5 -> {
                val imageType2Data = target as ImageData
                val itemContainer = arg1 as V3ImageTextSnippetType31View
                val ratioImageView = arg2 as ZRoundedImageView
                val height = imageType2Data.height
                // An explicit height wins and is density-scaled. Otherwise the result is width
                // divided by ratio, truncated by toInt: width 300 with ratio 1.5 gives 200, and
                // with no ratio gives 300.
                val itemHeight = if (height != null) {
                    ViewUtils2.scaleByDensity(height)
                } else {
                    (itemContainer.measuredWidth.toFloat() /
                            (imageType2Data.aspectRatio ?: defaultRatio)).toInt()
                }

                // The container must already be measured; a measured width of 0 gives zero width,
                // and zero height too when no explicit height is set.
                val layoutParams = ratioImageView.layoutParams
                layoutParams.height = itemHeight
                layoutParams.width = itemContainer.measuredWidth
                ViewUtils2.loadImageOrHide(ratioImageView, imageType2Data, null)
            }
            else -> {
                val snippet = target as ZRadioButtonSnippetType7
                val selectedPosition = arg1 as Ref.IntRef
                val deSelectedPosition = arg2 as Ref.IntRef
                // RecyclerView rejects adapter change notifications while computing layout, so the
                // whole update is skipped then. A null recycler view does not stop it.
                if (snippet.recyclerView?.isComputingLayout == true) return

                val layoutManager = snippet.recyclerView?.layoutManager
                // Other layout managers skip the scroll, but the two row refreshes below still
                // happen.
                if (layoutManager is SpanLayoutConfigGridLayoutManager) {
                    layoutManager.smoothScrollToPosition(snippet.recyclerView, null, selectedPosition.element)
                }

                // Positions are read from the refs at run time, so values written after scheduling
                // are used. The payloads let the adapter rebind only the selection state.
                snippet.adapter?.notifyItemChanged(selectedPosition.element, SelectSnippetPayload(true))
                snippet.adapter?.notifyItemChanged(deSelectedPosition.element, SelectSnippetPayload(false))
            }
        }
    }
}
