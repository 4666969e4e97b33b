/*
 * Shimmer container that inflates one placeholder layout, named by a styled attribute, as its only
 * child and starts animating by itself. The constructor sets fixed shimmer defaults and a theme
 * background. After that, setShimmerData can change the duration and color, and setShimmerLayout
 * can swap the child.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import com.zomato.library.mediakit.photos.album.StripStyleable
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.ShimmerData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ShimmerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShimmerLayout(context, attrs, defStyleAttr) {

    var layoutView: View? = null
    init {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            StripStyleable.shimmerAttrs,
            0, 0
        )
        var layoutRes = 0
        try {
            layoutRes = typedArray.getResourceId(5, 0)
        } finally {
            typedArray.recycle()
            setShimmerLayout(layoutRes)
        }

        gradientCenterColorWidth = 0.1f
        maskWidth = 0.5f
        isAutoStart = true
        shimmerAnimationDuration = 700

        setBackgroundColor(
            ThemeUtils.getColorFromAttr(
                android.R.attr.colorBackground, context
            )
        )

        setShimmerAngle(0)
    }

    fun setShimmerData(shimmerData: ShimmerData) {
        shimmerData.duration?.let {
            shimmerAnimationDuration = it.toInt()
        }

        // Clearing the theme background lets whatever lies behind this view show between the
        // shimmer children.
        background = null

        ViewUtils2.resolveColor(context, shimmerData.color)?.let {
            shimmerColor = it.toInt()
        }


    }

    fun startShimmer() = startShimmerAnimation()

    fun stopShimmer() = stopShimmerAnimation()

    fun setShimmerLayout(@LayoutRes layoutRes: Int) {
        // The child's tag stores its layout id. With no child the tag counts as 0, so a layout id
        // of 0 returns here and nothing is inflated.
        if (layoutView?.tag ?: 0 == layoutRes)
            return

        removeAllViews()

        // It is inflated against this parent without attaching, so its layout params suit this
        // container, and it is then added once.
        layoutView = LayoutInflater.from(context).inflate(layoutRes, this, false)
        layoutView?.tag = layoutRes
        addView(layoutView)
    }
}
