/*
 * A stepper view that holds CTA data and, through BStepperHelper, recomputes its add button text
 * at construction, when the data is replaced and after every count change, so the label follows
 * both style and count.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews

import android.content.Context
import android.util.AttributeSet
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.zomato.ui.atomiclib.molecules.ZStepper

class BStepper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    data: BCtaData? = null
) : ZStepper(context, attrs, defStyleAttr, defStyleRes) {

    var ctaData: BCtaData? = data

    /**
     * ctaData is assigned before this block runs, so the data passed to the constructor is the
     * data used here.
     */
    init {
        BStepperHelper.updateButtonText(this, ctaData)
    }

    fun setBCtaData(data: BCtaData?) {
        ctaData = data
        BStepperHelper.updateButtonText(this, data)
    }

    override fun setCount(count: Int) {
        super.setCount(count)
        BStepperHelper.updateButtonText(this, ctaData)
    }
}
