/*
 * Row view for one language in the chooser. setData shows the flag, name, radio state, rounded
 * background and disclaimer for a LanguageData, and a tap on the row or its radio button reports
 * that data to the listener. Selected rows get a blue background, a checked radio, a full-colour
 * flag and any disclaimer. Unselected rows get grey, unchecked, a greyscale flag and no
 * disclaimer. The child views are looked up only after the first init block inflates the layout,
 * so the declaration order of init blocks and properties matters.
 */
package com.application.zomato.language

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.data.LanguageData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class LanguageItemView @JvmOverloads
constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, var interaction: LanguageSelectionListener? = null)
    : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<LanguageData> {
    // Holds the last item bound by setData. Click handlers read it at tap time, so a recycled view
    // reports its current item.
    private var data: LanguageData? = null

    /** The row's language, handed to the listener when the row is tapped. */
    val language: LanguageData?
        get() = data

    // Must run before the findViewById initializers below, which Kotlin executes in declaration
    // order.
    init {
        inflate(context, R.layout.item_change_language, this)
    }

    private val contentLayout: ConstraintLayout = findViewById(R.id.contents)
    val displayNameView: ZTextView = findViewById(R.id.display_name)
    private val flagImageView: ZRoundedImageView = findViewById(R.id.langImg)
    private val disclaimerView: ZTextView = findViewById(R.id.language_disclaimer)
    private val radioButton: ZRadioButton = findViewById(R.id.language_radio)

    init {
        radioButton.buttonTintList = ViewUtils.createColorStateList(
                ResourceUtils.getColor(R.color.sushi_grey_400),
                ResourceUtils.getColor(R.color.sushi_red_500))
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // A tap anywhere on the row checks this row's radio before notifying. Other rows change
        // only when they are rebound through setData.
        setOnClickListener {
            radioButton.isChecked = true
            interaction?.onLanguageSelected(data!!)
        }
        // A direct tap on the radio is left to the radio's own click handling, so only the
        // listener is called here.
        radioButton.setOnClickListener {
            interaction?.onLanguageSelected(data!!)
        }
    }


    // Shows the disclaimer only when visibility is VISIBLE and the text is non-blank. For example,
    // (VISIBLE, "  ") and (null, "x") both hide it with GONE.
    fun updateDisclaimer(visibility: Int?, text: String?){
        if (visibility!= VISIBLE || text.isNullOrBlank()){
            disclaimerView.visibility = GONE
        } else {
            disclaimerView.setText(text)
            disclaimerView.visibility = VISIBLE
        }
    }

    override fun setData(data: LanguageData?) {
        this.data = data
        // A null item replaces the stored data but leaves the views as they were last bound.
        data ?: return
        if (data.bottomSheetImage?.selectedImage != null) {
            ViewUtils2.setImageData(flagImageView, data.bottomSheetImage?.selectedImage, null)
        }else {
            // INVISIBLE keeps the flag's space, so the name keeps the same position as in rows
            // that have a flag.
            flagImageView.visibility = View.INVISIBLE
        }
        // Only true counts as selected; both null and false take the unselected branch.
        if(data.isSelected == true){
            radioButton.isChecked = true
            ViewUtils2.setMarginRes(flagImageView, null, R.dimen.sushi_spacing_extra,null,null, 13)
            val color = ResourceUtils.getColor(R.color.sushi_blue_100)
            ViewUtils.setRoundedCornerBackground(ResourceUtils.getDimension(R.dimen.size10), color, contentLayout)
            val matrix = ColorMatrix()
                // Saturation 1 keeps the original colours, undoing any greyscale left from an
                // earlier unselected binding of this recycled view.
                matrix.setSaturation(1f)
                flagImageView.colorFilter = ColorMatrixColorFilter(matrix)
            }
        else{
            val matrix = ColorMatrix()
                // Saturation 0 renders the flag in greyscale.
                matrix.setSaturation(0f)
                flagImageView.colorFilter = ColorMatrixColorFilter(matrix)
            ViewUtils2.setMarginRes(flagImageView, null, R.dimen.sushi_spacing_extra,null,null, 13)
            val color = ResourceUtils.getColor(R.color.sushi_grey_100)
            ViewUtils.setRoundedCornerBackground(ResourceUtils.getDimension(R.dimen.size10), color, contentLayout)
            radioButton.isChecked = false
        }
        data.displayName?.let {
            displayNameView.visibility = View.VISIBLE
            displayNameView.text = it
        } ?: kotlin.run {
            displayNameView.visibility = View.GONE
        }
        // The disclaimer appears only on the selected row with a non-blank message; every other
        // case hides it.
        if (data.disclaimerMessage.isNullOrBlank())
            updateDisclaimer(GONE, null)
        else if (data.isSelected == true)
            updateDisclaimer(VISIBLE, data.disclaimerMessage)
        else
            updateDisclaimer(GONE, null)
    }
    companion object{
        const val defaultValue : Int =0
    }
}
