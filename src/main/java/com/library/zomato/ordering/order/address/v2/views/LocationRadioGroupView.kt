/*
 * Renders LocationRadioGroupSnippetData as a row or column of ZRadioButtons, rebuilding all
 * children on each non-null setData. Orientation comes from the data's string, and anything other
 * than "horizontal" gives vertical. A button starts checked when its id equals checkedItemId. This
 * view listens to each button, so that checking one unchecks every other button in the buttons
 * list itself.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.models.LocationRadioGroupSnippetData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class LocationRadioGroupView @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    interaction: LocationRadioGroupInteraction? = null
) : RadioGroup(context, attrs),
    DataHolder<LocationRadioGroupSnippetData>, CompoundButton.OnCheckedChangeListener {

    /**
     * Last bound data, kept so onCheckedChanged can map a button index to its entry.
     */
    private var data: LocationRadioGroupSnippetData? = null

    /**
     * Filled in the same loop that walks the data's radioButtons, so index i in both refers to the
     * same option.
     */
    private val buttons = ArrayList<ZRadioButton>()

    // The passed interaction is not kept; this view exposes none.
    val interaction: LocationRadioGroupInteraction?
        get() = null

    init {
        // Children inflated here are removed by the first setupRadioButtons call through
        // removeAllViews.
        View.inflate(context, R.layout.location_radio_group_snippet, this)
            .layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    private fun setupRadioButtons(data: LocationRadioGroupSnippetData) {

        orientation = when (data.orientation) {
            null -> VERTICAL
            "vertical" -> VERTICAL
            "horizontal" -> HORIZONTAL
            else -> VERTICAL
        }

        // Clearing the list and the children together keeps them aligned; leftovers would shift
        // indices after a rebind.
        buttons.clear()
        // Remove all views
        removeAllViews()

        data.radioButtons?.forEachIndexed { index, radioButtonData ->
            val radioButton = ZRadioButton(context, attrs)
            // Set before this view is attached as listener, so initial states do not reach
            // onCheckedChanged.
            radioButton.isChecked = radioButtonData.id == data.checkedItemId
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sushi_textsize_200))
            radioButton.controlColor = ResourceUtils.getColor(R.color.colorAccent)
            radioButton.setText(radioButtonData.title?.text)
            buttons.add(radioButton)
            val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            radioButton.setPadding(padding, padding, padding, padding)
            ViewUtils.setRoundedRippleBackground(
                radioButton,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getColor(R.color.sushi_grey_300)
            )
            radioButton.setOnCheckedChangeListener(this)
            addView(radioButton)
            // Set layout params
            (radioButton.layoutParams as? LinearLayout.LayoutParams)?.weight = 1f
            if (index != 0) (radioButton.layoutParams as? LinearLayout.LayoutParams)?.marginStart = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        }
        requestLayout()
    }

    override fun onCheckedChanged(button: CompoundButton?, checked: Boolean) {

        if (checked) {
            val index = buttons.indexOfFirst { it == button }
            if (index != -1) {
                val type = data?.radioButtons?.get(index)
            }
            for (i in buttons) {
                // Each uncheck calls back here with checked false, which returns without further
                // work.
                if (i != button) i.isChecked = false
            }
        }
    }

    override fun setData(data: LocationRadioGroupSnippetData?) {
        // Stored even when null; null leaves the existing buttons on screen.
        this.data = data

        if (data == null) {
            // Do nothing
            return
        }

        setupRadioButtons(data)
    }

    companion object
}
