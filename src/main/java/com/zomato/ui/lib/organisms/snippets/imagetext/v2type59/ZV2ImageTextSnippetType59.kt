/*
 * Builds the strip in code: init adds a main button with weight 1, then the second button and two
 * icons at wrap size, each with a base-spacing start margin, and wires each part to one
 * Interaction method. setData stores the item in currentData before binding it, and every listener
 * reads currentData at click time, so clicks report the last item bound and report null before any
 * bind. A null bind returns at once and keeps the previous content.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type59

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * Strip of a button, a second (right) button and two right icons on an optional gradient. Each
 * part reports its own click to [interaction]; a part without data is hidden.
 */
class ZV2ImageTextSnippetType59 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null,
    val config: V2ImageTextSnippetType59Config? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType59> {

    interface Interaction {
        fun onV2ImageTextSnippetDataType59Clicked(data: V2ImageTextSnippetDataType59?)
        fun onV2ImageTextSnippetDataType59RightButtonClicked(data: V2ImageTextSnippetDataType59?)
        fun onV2ImageTextSnippetDataType59RightIcon1Clicked(data: V2ImageTextSnippetDataType59?)
        fun onV2ImageTextSnippetDataType59RightIcon2Clicked(data: V2ImageTextSnippetDataType59?)
    }

    var currentData: V2ImageTextSnippetDataType59? = null

    /**
     * snippetData and data are read-only aliases of currentData and hold no state of their own.
     */
    val snippetData: V2ImageTextSnippetDataType59?
        get() = currentData

    val data: V2ImageTextSnippetDataType59?
        get() = currentData

    private val button = ZButton(context)
    private val rightButton = ZButton(context)
    private val rightIcon1 = ZIconFontTextView(context)
    private val rightIcon2 = ZIconFontTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Example: if the base spacing resolves to 16 px, the strip gets 16 px of padding left and
        // right and 8 px top and bottom, and each right-side child gets a 16 px start margin.
        val spacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(spacing, spacing / 2, spacing, spacing / 2)
        addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        listOf(rightButton, rightIcon1, rightIcon2).forEach {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = spacing })
        }
        button.setOnClickListener { interaction?.onV2ImageTextSnippetDataType59Clicked(currentData) }
        rightButton.setOnClickListener { interaction?.onV2ImageTextSnippetDataType59RightButtonClicked(currentData) }
        rightIcon1.setOnClickListener { interaction?.onV2ImageTextSnippetDataType59RightIcon1Clicked(currentData) }
        rightIcon2.setOnClickListener { interaction?.onV2ImageTextSnippetDataType59RightIcon2Clicked(currentData) }
        // A tap on the strip outside its children reports the same callback as the main button.
        setOnClickListener { interaction?.onV2ImageTextSnippetDataType59Clicked(currentData) }
    }

    override fun setData(data: V2ImageTextSnippetDataType59?) {
        currentData = data ?: return
        button.setButtonData(data.buttonData)
        // GONE frees the button's space, so a missing button does not leave a gap in the row.
        button.visibility = if (data.buttonData == null) View.GONE else View.VISIBLE
        rightButton.setButtonData(data.button2Data)
        rightButton.visibility = if (data.button2Data == null) View.GONE else View.VISIBLE
        ViewUtils2.bindIconData(rightIcon1, data.rightIcon1)
        ViewUtils2.bindIconData(rightIcon2, data.rightIcon2)
        // Clearing the background when there is no gradient stops a reused view from keeping the
        // gradient of an earlier item.
        if (data.gradientColorData != null) {
            ViewUtils2.setGradientBackground(this, data.gradientColorData, GradientDrawable.Orientation.LEFT_RIGHT)
        } else {
            background = null
        }
    }
}
