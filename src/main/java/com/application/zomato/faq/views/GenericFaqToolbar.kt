/*
 * Toolbar view that inflates its layout into itself, keeps references to its four child views, and
 * forwards taps to whichever Interaction was last set. The left icon's listener is attached once,
 * at construction. The right buttons are rebuilt on every setRightActionButtons call, each with a
 * listener that carries its own ButtonData. The interaction stays null until setInteraction is
 * called, and the shown methods store model without reading it.
 */
package com.application.zomato.faq.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.faq.models.ZGenericFaqToolbarModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.timelineprogressstepper.ZTimelineProgressStepperView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Toolbar of the FAQ page: a left icon that closes the page, a title, a row of right buttons and a
 * progress stepper. Taps go to the interaction set on it.
 */
class GenericFaqToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Implemented by the host to receive the toolbar's close and icon taps.
     */
    interface Interaction {
        fun onCloseRequested()

        fun onIconClicked()
    }

    var model: ZGenericFaqToolbarModel? = null

    private var toolbarInteraction: Interaction? = null

    /**
     * Read-only access; only setInteraction changes it.
     */
    val interaction: Interaction?
        get() = toolbarInteraction

    val leftIconView: ZIconFontTextView
    val titleView: ZTextView
    val rightButtonsContainer: LinearLayout
    val progressStepper: ZTimelineProgressStepperView

    init {
        // Attaching to this layout makes the inflated views children of the toolbar, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_generic_faq_toolbar, this, true)
        leftIconView = findViewById(R.id.left_icon)
        titleView = findViewById(R.id.title)
        rightButtonsContainer = findViewById(R.id.right_buttons_container)
        progressStepper = findViewById(R.id.progress_stepper)
        leftIconView.setOnClickListener(ClickDispatcher(this, 0))
    }

    fun setInteraction(interaction: Interaction?) {
        // Passing null detaches the host.
        toolbarInteraction = interaction
    }

    fun setToolbarTitle(titleData: ZTextData?) {
        ViewUtils2.setTextData(titleView, titleData)
    }

    /**
     * Replaces the right buttons with one button for each entry, in order.
     */
    fun setRightActionButtons(buttons: List<ButtonData>?) {
        // Clearing first keeps repeated calls from stacking buttons. A null list leaves the row
        // empty.
        rightButtonsContainer.removeAllViews()
        buttons?.forEach { buttonData ->
            val button = ZButton(context)
            button.setButtonData(buttonData)
            // Each button's listener is given that button's own data, so taps can tell the buttons
            // apart.
            button.setOnClickListener(SwitchClickListener(0, this, buttonData))
            rightButtonsContainer.addView(button)
        }
    }
}
