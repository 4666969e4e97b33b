/*
 * Shows one CitizenShipCheckbox item as a horizontal row holding a checkbox and a title. setData
 * stores the item in currentData and draws it. Toggling the checkbox goes through
 * CheckedChangeHandler selector 0, which writes the state back to currentData and calls listener.
 * Taps on the whole row go to ClickDispatcher with selector 0.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.data.model.CitizenShipCheckbox
import com.zomato.android.zcommons.filters.interfaces.CheckBoxChangeListener
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setTextData

class CitizenShipCheckboxView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: CheckBoxChangeListener<in CitizenShipCheckbox>? = null
) : LinearLayout(
    context,
    attributeSet,
    defStyleAttr
), DataHolder<CitizenShipCheckbox?> {
    /**
     * CheckedChangeHandler reads this field. While it is null, checkbox changes update nothing and
     * reach no listener.
     */
    var currentData: CitizenShipCheckbox? = null
    val checkBox: ZCheckBox
    val titleView: ZTextView

    init {
        // Inflation must come before the findViewById calls, because both views live in
        // checkbox_item.
        inflate(context, R.layout.checkbox_item, this)
        orientation = HORIZONTAL
        checkBox = findViewById(R.id.checkBox_left)
        titleView = findViewById(R.id.checkbox_title)
        setOnClickListener(ClickDispatcher(this, 0))
    }
    override fun setData(item: CitizenShipCheckbox?) {
        currentData = item
        titleView.setTextData(ZTextData.create(15, item?.titleData, textColorRes = R.color.sushi_black))
        checkBox.apply {
            // The handler is detached before setChecked so that restoring a recycled row's state
            // does not report a change to listener. It is reattached afterwards.
            setOnCheckedChangeListener(null)
            // A null item, or one not selected, is shown unchecked.
            setChecked(item?.isSelected() ?: false)
            setOnCheckedChangeListener(CheckedChangeHandler(this@CitizenShipCheckboxView, 0))
        }
    }
}
