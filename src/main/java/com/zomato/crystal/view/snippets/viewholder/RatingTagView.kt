/*
 * Shows one feedback tag as a toggle button. setData binds the title and paints the button through
 * updateButtonStyle. Each tap flips isSelected on the data object itself, repaints the button,
 * then asks the optional Recyclable interaction to submit, so the parent can gather every selected
 * tag again.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingTagData

class RatingTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Recyclable? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<RatingTagData> {
    private lateinit var button: ZButton

    init {
        View.inflate(context, R.layout.layout_crystal_feedback_options, this)
        button = findViewById(R.id.title)
    }

    /**
     * A selected tag gets button type 0, filled with a colour chosen by rating: for example 2
     * gives sushi_red_400, and any value outside 1–5 gives grey. An unselected tag uses type 1
     * with grey fill and grey text.
     */
    fun updateButtonStyle(rating : Int, isSelected : Boolean){
        if(isSelected) {
            button.setButtonType(0)
            val colorRes = when(rating) {
                1 -> R.color.sushi_red_500
                2 -> R.color.sushi_red_400
                3 -> R.color.sushi_yellow_600
                4 -> R.color.sushi_green_600
                5 -> R.color.sushi_green_800
                else -> R.color.sushi_grey_500
            }
            button.setButtonColor(resources.getColor(colorRes))
            button.setTextColor(resources.getColor(R.color.sushi_white))
        } else {
            button.setButtonType(1)
            button.setButtonColor(resources.getColor(R.color.sushi_grey_500))
            button.setTextColor(resources.getColor(R.color.sushi_grey_500))
        }
    }

    override fun setData(data: RatingTagData?) {
        if (data == null) return
        button.setText(data.title?.text)
        updateButtonStyle(data.rating ?: 0, data.isSelected ?: false)
        button.setOnClickListener {
            // The flag is read at tap time, so a tag that starts unselected is selected after one
            // tap and unselected again after a second. The style is updated before submitFeedback,
            // so the button already matches what gets reported.
            val isSelected = !(data.isSelected ?: false)
            data.isSelected = isSelected
            updateButtonStyle(data.rating ?: 0, isSelected)
            interaction?.submitFeedback()
        }
    }
}
