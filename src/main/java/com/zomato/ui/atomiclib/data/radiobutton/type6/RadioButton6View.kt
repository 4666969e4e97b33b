/*
 * Inflates a card-style radio-button row and binds a ZRadioButton6Data into it. setData copies
 * title, subtitle, tag, selection and separator into child views. Taps on the card or on the radio
 * button both go through onCardClicked. A check change writes isSelected back into currentData and
 * reports it to the optional interaction. Because selection lives in the data object, a rebind
 * restores the button from isSelected rather than from the view's own state.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type6

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class RadioButton6View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val interaction: RadioButton6Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ZRadioButton6Data> {

    var currentData: ZRadioButton6Data? = null

    private val tagView: ZTag
    private val titleView: StaticTextView
    private val subtitleView: StaticTextView
    private val radioButton: ZRadioButton
    private val bottomSeparatorView: ZSeparator
    /**
     * Kept as one instance so setData can detach and reattach the same listener around
     * programmatic updates.
     */
    private var checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCheckChanged(isChecked)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_radio_button_type_6, this, true)
        tagView = findViewById(R.id.tag)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        radioButton = findViewById(R.id.radioButton)
        bottomSeparatorView = findViewById(R.id.bottom_separator)
        // Gives the card a small elevation, with shadow colours set through ViewUtils2.
        val elevation = context.resources.getDimension(R.dimen.sushi_spacing_micro)
        setElevation(elevation)
        ViewUtils2.setShadowColors(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_600)
        )
        setOnClickListener {
            onCardClicked()
        }
        // Both the card and the radio button route to onCardClicked, so a tap always selects the
        // row and never unselects it.
        radioButton.setOnClickListener {
            onCardClicked()
        }
    }

    /**
     * A null data clears currentData and returns, leaving the child views showing whatever was
     * bound before.
     */
    override fun setData(data: ZRadioButton6Data?) {
        currentData = data
        if (data == null)
            return
        StaticViewUtils.bindText(titleView, textData = data.titleData)
        StaticViewUtils.bindText(subtitleView, textData = currentData?.subtitleData)
        tagView.setTagDataVisible(currentData?.tagData, R.color.sushi_orange_200)
        // Detach the listener so restoring the saved state is not reported as a change
        radioButton.setOnCheckedChangeListener(null)
        // isSelected and isChecked are both driven from the data, so a row whose isSelected is
        // false shows unchecked even if the recycled view was checked.
        radioButton.isSelected = currentData?.isSelected == true
        radioButton.isChecked = currentData?.isSelected == true
        radioButton.setOnCheckedChangeListener(checkedListener)
        ViewUtils2.bindSeparator(bottomSeparatorView, data.bottomSeparator)

    }

    /**
     * Writes the new state into the bound data before notifying; with no data bound, the callback
     * is skipped.
     */
    private fun onCheckChanged(isChecked: Boolean) {
        currentData?.isSelected = isChecked
        interaction?.onRadioButtonSnippet6SelectedChanged(data = currentData ?: return)
    }

    /**
     * Marks the data selected and notifies the interaction before checking the button itself.
     */
    private fun onCardClicked() {
        onCheckChanged(true)
        radioButton.isChecked = true
    }

    /**
     * The callback receives the same data object whose isSelected was just updated.
     */
    interface RadioButton6Interaction {
        fun onRadioButtonSnippet6SelectedChanged(data: ZRadioButton6Data)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
