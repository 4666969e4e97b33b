package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ButtonWithHLoaderData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A button that fills from left to right with its progress gradient as a horizontal loader, with
 * a primary and a secondary title over it. A tap sends the data to the interaction.
 */
open class ZButtonWithHLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onAction(data: ButtonWithHLoaderData?)
    }

    var data: ButtonWithHLoaderData? = null
        @JvmName("setDataValue") private set

    var interaction: Interaction? = null
        @JvmName("setInteractionValue") private set

    private val progressView = View(context)
    private val primaryTitle = ZTextView(context)
    private val secondaryTitle = ZTextView(context)

    init {
        addView(progressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val titles = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(primaryTitle)
            addView(secondaryTitle)
        }
        addView(titles, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener { interaction?.onAction(data) }
    }

    fun setInteraction(interaction: Interaction?) {
        this.interaction = interaction
    }

    fun setData(data: ButtonWithHLoaderData?) {
        this.data = data
        data ?: return
        ViewUtils2.getColorFromData(context, data.bgColor)?.let { setBackgroundColor(it) }
        ViewUtils2.setTextData(primaryTitle, ZTextData.create(24, data.primaryTitle))
        ViewUtils2.setTextData(secondaryTitle, ZTextData.create(12, data.secondaryTitle))
        val gradient: GradientDrawable? = data.progressGradient?.getLinearGradientColorDrawable(context)
        progressView.background = gradient?.let { ClipDrawable(it, Gravity.START, ClipDrawable.HORIZONTAL) }
        setProgress(data.progressPercentage)
    }

    /** percentage runs from 0 to 100; the fill is clipped to that part of the width. */
    fun setProgress(percentage: Float) {
        data?.progressPercentage = percentage
        progressView.background?.level = (percentage.coerceIn(0f, 100f) * 100).toInt()
    }
}
