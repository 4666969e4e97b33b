/*
 * Shows a single ZButton that fills the view's width. setData stores the snippet and applies its
 * bottomButton. A click reads the stored data at click time, so the flag it sends comes from the
 * last non-null setData call.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData

/**
 * The rider tip snippet: its bottom button opens the tip cart and reports the action's default
 * tip flag to the interaction.
 */
class RiderTipSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: IBaseCommonSnippetInteractionProvider? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<RiderTipSnippetData> {

    private val bottomButton: ZButton = ZButton(context)
    private var data: RiderTipSnippetData? = null

    init {
        addView(bottomButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bottomButton.setOnClickListener {
            // defaultTipFlag is sent only when the button's action data is an OpenTipCartAction;
            // otherwise, or before any data is set, null is passed.
            interaction?.onTipRiderButtonClicked(
                (data?.bottomButton?.clickAction?.actionData as? OpenTipCartAction)?.defaultTipFlag
            )
        }
    }

    override fun setData(type: RiderTipSnippetData?) {
        // A null argument returns early and keeps the previous data and button state.
        data = type ?: return
        bottomButton.setButtonData(type.bottomButton, R.dimen.sushi_spacing_micro)
    }
}
