/*
 * Shows a loading spinner centred in a frame whose height comes from the bound item. The
 * ProgressBar is added once, when the view is built. setData only resizes the frame through
 * CrystalUtils.setHeight, and a null item leaves the height as it was.
 */
package com.library.zomato.ordering.dine.commons.snippets.loaderVR

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class DineLoaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ZDineLoaderData> {

    init {
        val view = ProgressBar(context)
        addView(view)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Keeps the spinner in the middle at whatever height the frame is given.
            gravity = Gravity.CENTER
        }
    }

    override fun setData(data: ZDineLoaderData?) {
        data ?: return
        CrystalUtils.setHeight(data.height, this)
    }
}
