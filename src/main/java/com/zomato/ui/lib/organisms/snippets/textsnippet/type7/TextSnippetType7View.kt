/*
 * Shows a vertical snippet with a markdown title, two optional subtitles, two separators and a
 * stepper, and passes stepper taps to an interaction listener. The constructor inflates the layout
 * and looks up every child view before anything else can touch them. setData stores the latest
 * data in boundData, which the stepper callbacks read later. Each tap first writes an action
 * identifier into that data's stepper click action and then hands the same object to the listener,
 * so the listener sees the updated identifier.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type7

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.CartActionClickListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TextSnippetType7View : LinearLayout, DataHolder<ZTextSnippetType7Data> {

    private val subtitleView: ZTextView
    private val titleView: ZTextView
    private val subtitle2View: ZTextView
    private val separator1: View
    private val separator2: View
    var interaction: TextSnippetType7Interaction? = null
    private val stepper: ZStepper
    /**
     * Last non-null data passed to setData; it stays null until the first bind, so a tap before
     * binding reaches the listener with null.
     */
    private var boundData: ZTextSnippetType7Data? = null

    interface TextSnippetType7Interaction {
        fun onType7SnippetStepperDecrease(data: ZTextSnippetType7Data?)
        fun onType7SnippetStepperIncrease(data: ZTextSnippetType7Data?)
    }

        constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, null)

    /**
     * Every shorter constructor ends here; the listener can also be set later through the public
     * interaction property.
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        interaction: TextSnippetType7Interaction? = null
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.layout_text_snippet_type_7, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        separator1 = findViewById(R.id.separator1)
        separator2 = findViewById(R.id.separator2)
        stepper = findViewById(R.id.stepper)
        this.interaction = interaction
        orientation = VERTICAL
        stepper.apply {
            // Both stepperV2 calls are skipped when the stepper has no stepperV2.
            stepperV2?.let { it.setDisabledColorConfig(it.DISABLED_COLOR_CONFIG_2) }
            stepperV2?.disabledClickListener = CartActionClickListener(1)
            setStepperInterface(object : ZStepper.StepperInterface {
                override fun onDecrement() {
                    // The identifier is written before the callback so the listener reads 2 for a
                    // decrement and 1 for an increment; if the stepper data or its click action is
                    // null, nothing is written but the listener is still called.
                    boundData?.stepperData?.clickAction?.actionIdentifier = 2
                    this@TextSnippetType7View.interaction?.onType7SnippetStepperDecrease(boundData)
                }

                override fun onIncrement() {
                    boundData?.stepperData?.clickAction?.actionIdentifier = 1
                    this@TextSnippetType7View.interaction?.onType7SnippetStepperIncrease(boundData)
                }

                fun onTextClicked() {}
            })
        }
    }


    override fun setData(data: ZTextSnippetType7Data?) {
        // Null data is ignored, so the previous binding and boundData stay in place.
        data ?: return
        boundData = data
        ViewUtils.bindMarkdownTextWithDefaults(
            titleView, data.titleData
        )
        ViewUtils.bindTextOrHide(subtitleView, data.subtitleData)
        ViewUtils.bindTextOrHide(subtitle2View, data.subtitle2Data)
        // Both separators share one visibility: showSeparators false sets GONE, which also removes
        // the space they take.
        val sepVisibility = if (data.showSeparators) View.VISIBLE else View.GONE
        separator1.visibility = sepVisibility
        separator2.visibility = sepVisibility
        ViewUtils.setStepperData(stepper, data.stepperData)
    }

    companion object {
        const val ZERO = 0
    }
}
