/*
 * A ShimmerLayout whose single child is inflated from a layout reference given in XML, with fixed
 * shimmer settings applied at construction.
 */
package payments.zomato.ui.android.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zomato.ui.atomiclib.molecules.ShimmerLayout

import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.library.mediakit.photos.album.StripStyleable

class PaymentsShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ShimmerLayout(context, attrs, defStyleAttr) {
    @JvmField
    var shimmerLayoutView: View? = null

    init {
        val typedArray = context.theme.obtainStyledAttributes(attrs, StripStyleable.shimmerAttrs, 0, 0)
        // A missing attribute leaves 0, and setShimmerLayout(0) then matches the fallback tag 0
        // for the absent child, so nothing is inflated.
        var shimmerLayoutResid = 0
        try {
            shimmerLayoutResid = typedArray.getResourceId(5, 0)
        } finally {
            typedArray.recycle()
            // Runs in finally after recycling, so it is reached even if reading the attribute
            // throws.
            setShimmerLayout(shimmerLayoutResid)
        }

        gradientCenterColorWidth =
            0.1F
        maskWidth =
            0.5F
        isAutoStart = true
        shimmerAnimationDuration =
            700
        setBackgroundColor(ThemeUtils.getColorFromAttr(android.R.attr.colorBackground, context))
        setShimmerAngle(0)
    }

    /**
     * Skips work when the current child's tag already equals layoutId; otherwise it removes all
     * children, inflates the layout with this as parent for its params without attaching it, tags
     * it with the id and adds it.
     */
    fun setShimmerLayout(layoutId: Int) {
        // Before attaching the shimmer layout, check if the layout view is already added or not
        val shimmerTag = shimmerLayoutView?.tag ?: 0
        if (shimmerTag == layoutId) {
            return
        }
        removeAllViews()
        shimmerLayoutView = LayoutInflater.from(context).inflate(layoutId, this, false)
        shimmerLayoutView?.tag = layoutId
        addView(shimmerLayoutView)
    }
}
