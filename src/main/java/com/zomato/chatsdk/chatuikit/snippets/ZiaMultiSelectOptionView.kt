/*
 * Builds one option row for a multi-select prompt: a column of text labels from the child data
 * and, only for stepper-typed children, a ZStepper in the selection area. Everything is built once
 * in init from the constructor's data, so changing that data later does not rebuild the row.
 * Stepper interaction is routed to a StepperInteractionListener built from the stepper and this
 * view.
 */
package com.zomato.chatsdk.chatuikit.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZiaMultiSelectOptionView @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val ziaInteractiveChildData: ZiaInteractiveChildData,
    val listener: StepperCountListener?
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    /**
     * A fun interface, so callers can pass a lambda; it carries only the new count.
     */
    fun interface StepperCountListener {
        fun onStepperCountChanged(count: Int)
    }

    val labelsLayout: LinearLayout
    val selectionLayout : LinearLayout

    init {
        // Inflated with this as the parent, so the layout's children are attached here and the
        // findViewById calls on this find them.
        val view = View.inflate(context, R.layout.zia_multi_select_option_snippet, this)

        labelsLayout = findViewById(R.id.labelsLayout)
        selectionLayout = findViewById(R.id.selectionLayout)
        view.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.sushi_white
            )
        )
        // Spans the parent's width and wraps its content height; a parent may still replace these
        // params when it adds the view.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // One text view per label, appended in list order; an empty list leaves the labels area
        // empty.
        for( labelData in ziaInteractiveChildData.content.labels) {
            val labelView = ZTextView(ctx)
            ViewUtils2.setTextData(
                labelView,
                ZTextData.create(
                    12, labelData.textData
                )
            )
            labelsLayout.addView(labelView)
        }
        val stepperView: ZStepper? = ziaInteractiveChildData.type?.let {
            if (it is ZiaStepperInteractiveType) {
                val stepper = ZStepper(ctx)
                stepper.setZStepperSizeType(2)
                // The minimum becomes the starting count and the maximum the upper bound; a null
                // bound leaves the stepper's own default in place.
                it.minValue?.let {min -> stepper.setCount(min) }
                it.maxValue?.let{ max -> stepper.maxCount = max }

                stepper.stepperInterface = StepperInteractionListener(stepper, this@ZiaMultiSelectOptionView)
                return@let stepper
            }
            null
        }
        // Nothing is added to the selection layout whenever the type is not a stepper.
        stepperView?.let { selectionLayout.addView(it) }
    }
}
