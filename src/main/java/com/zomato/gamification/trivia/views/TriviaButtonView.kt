package com.zomato.gamification.trivia.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * A toolbar button of the trivia screens. Clicks are taken by this view, not the inner button, so
 * the toolbar's listener receives them. With an alternate icon, [setIconData] shows the alternate
 * or the button's own icon as the data's shouldShowAlternateIcon says.
 */
class TriviaButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<TriviaButtonData?> {

    private val button = ZButton(context)

    /**
     * The icon the button came with, restored when the alternate is switched off.
     */
    private var primaryIcon: IconData? = null

    init {
        button.isClickable = false
        button.isFocusable = false
        addView(button, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: TriviaButtonData?) {
        if (data == null) return
        if (!data.shouldShowAlternateIcon) primaryIcon = data.prefixIcon
        if (!data.shouldAddExtraInsets) {
            button.insetTop = 0
            button.insetBottom = 0
        } else {
            val inset = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
            button.insetTop = inset
            button.insetBottom = inset
        }
        button.cornerRadius = data.cornerRadius
        setIconData(data)
    }

    fun setIconData(data: TriviaButtonData?) {
        if (data == null) return
        if (data.alternateIconData != null) {
            data.prefixIcon = if (data.shouldShowAlternateIcon) data.alternateIconData else primaryIcon
        }
        button.setButtonData(data)
    }
}
