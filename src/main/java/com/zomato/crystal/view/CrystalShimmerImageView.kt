package com.zomato.crystal.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image over the map that carries a shimmer along shimmerPoints while continueShimmer is set;
 * shimmerProgress is how far along the points the shimmer has moved, from 0 to 1.
 */
class CrystalShimmerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    var continueShimmer: Boolean = false
    val shimmerPoints = ArrayList<PointF>()
    var shimmerProgress: Float = 0f
}
