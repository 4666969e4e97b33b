/*
 * Extends ProgressBar to recolour the background and progress layers of its LayerDrawable from
 * ColorData, to set tint lists, or to hand a gradient to ViewUtils2. Each recolour mutates the
 * drawable and its layer, puts the layer back, and sets the drawable again. Below API M,
 * setGradientColor also paints the progress layer with the first colour. A single
 * ProgressChangeListener is called after every setProgress.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZProgressBar @JvmOverloads constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ProgressBar(ctx, attrs, defStyleAttr) {
    interface ProgressChangeListener {
        fun onProgressChanged(progressBar: ZProgressBar)
    }

    private var progressListener: ProgressChangeListener? = null

    fun setBackGroundColor(data: ColorData?) {

        // mutate gives this bar its own drawable state, so the colour filter does not spread to
        // other views that share the same drawable resource.
        val mutatedDrawable = progressDrawable?.mutate()
        val progressDrawable = mutatedDrawable as? LayerDrawable
        // This is null when the drawable is not a LayerDrawable or has no background layer, and
        // then no colour is applied.
        var backgroundProgressDrawable = progressDrawable
                ?.findDrawableByLayerId(android.R.id.background)?.mutate()

        if (data != null) {

            val bgColorInt = ViewUtils2.getColorFromData(context, data)?.toInt()

            bgColorInt?.let {
                // PorterDuff SRC replaces the layer's pixels with the resolved colour.
                backgroundProgressDrawable?.setColorFilter(it, PorterDuff.Mode.SRC)
                progressDrawable?.setDrawableByLayerId(android.R.id.background,
                    backgroundProgressDrawable)
                // The drawable is set again so the bar uses the layer swapped in just above.
                setProgressDrawable(mutatedDrawable)
            }

        }
    }

    fun setGradientColor(colorlist: List<ColorData>?){

        // A null list becomes empty, and null entries are dropped.
        val colors = colorlist?.filterNotNull() ?: arrayListOf()
        // Only colours that resolve become stops. Three ColorData with one that does not resolve
        // give three colours and two stops, and both lists are passed on.
        val gradientStops = colors.map { ViewUtils2.getColorFromData(context, it) }.filterNotNull()

        if (colors.isNotEmpty() && gradientStops.isNotEmpty()) {
            ViewUtils2.setProgressGradient(this, colors, gradientStops)
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setProgressListColor(colors)
        }
    }

    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // The listener runs after super, so it reads the progress value just set.
        progressListener?.onProgressChanged(this)
    }

    fun setProgressBackgroundTint(color: ColorData) {
        // When the colour does not resolve, the existing tint is left unchanged.
        val colorInt = ViewUtils2.getColorFromData(context, color)?.toInt()
        colorInt?.let {
            progressBackgroundTintList = ColorStateList.valueOf(it)
        }
    }

    fun setProgressColor(color: ColorData) {
        val colorInt = ViewUtils2.getColorFromData(context, color)?.toInt()
        colorInt?.let {
            progressTintList = ColorStateList.valueOf(it)
        }
    }

    fun setProgressListColor(colorlist: List<ColorData>){
        val progressColorsList = colorlist
        val mutatedDrawable = progressDrawable?.mutate()
        val progressDrawable = mutatedDrawable as? LayerDrawable
        var progressDrawablePrimary = progressDrawable
                ?.findDrawableByLayerId(android.R.id.progress)
                ?.mutate()

        // Only the first entry is used. When getSafely returns null, the drawable is not changed.
        val progressColors = ListUtils2.getSafely(0, progressColorsList)

        if (progressColors!= null) {
            val progressColorInt = ViewUtils2.getColorFromData(context, progressColors)?.toInt()

            progressColorInt?.let {
                progressDrawablePrimary?.setColorFilter(it, PorterDuff.Mode.SRC)
                progressDrawable?.setDrawableByLayerId(android.R.id.progress, progressDrawablePrimary)
                setProgressDrawable(mutatedDrawable)
            }
        }
    }

    fun setZProgressChangeListener(listener: ProgressChangeListener) {
        // Replaces any earlier listener, since only one is kept.
        progressListener = listener
    }
}
