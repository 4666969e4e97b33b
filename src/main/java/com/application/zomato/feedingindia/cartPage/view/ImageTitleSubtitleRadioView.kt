/*
 * A selectable row that shows a title, an optional subtitle and a right-side image next to a radio
 * button, and reports each toggle to an optional listener. setData keeps the item, copies its
 * selected flag into the button, binds or hides the text and image, and then re-anchors the
 * title's baseline depending on whether a subtitle exists. The click handler is registered at
 * construction. It flips the button, writes the new state back into the kept item and passes that
 * item to the listener.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.application.zomato.R
import com.zomato.android.zcommons.filters.interfaces.CheckBoxChangeListener
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.interfaces.SelectableItem
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZImageDataProvider
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZSubtitleProvider
import com.zomato.ui.atomiclib.data.zdatainterfaces.ZTitleDataProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

open class ImageTitleSubtitleRadioView<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: CheckBoxChangeListener<in T>? = null
): ConstraintLayout(context, attrs, defStyleAttr), DataHolder<T> where T: ZTitleDataProvider, T: ZSubtitleProvider, T: SelectableItem, T: ZImageDataProvider {
    private var data: T? = null
    private val filterListener: CheckBoxChangeListener<in T>? = listener
    private val constraintSet = ConstraintSet()

    init {
        // The layout must be inflated before the property initialisers below run, because they
        // look their children up by id. Kotlin runs init blocks and property initialisers in
        // declaration order.
        inflate(context, R.layout.layout_image_title_subtitle_radio, this)

    }

    private val rightImage: ZRoundedImageView = findViewById(R.id.right_image)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)
    private val titleView: ZTextView = findViewById(R.id.title)
    private val radioButton: RadioButton = findViewById(R.id.z_radio_button)

    override fun setData(data: T?) {
        this.data = data
        radioButton.isChecked = data?.isSelected ?: false
        ViewUtils2.bindTextOrHide(titleView, data?.getZTitleData())
        ViewUtils2.bindTextOrHide(subtitleView, data?.getZSubtitle())
        ViewUtils2.loadZImageOrHide(rightImage, data?.getZImageData(), null)

        // The set is cloned from the current layout on every call, so the baseline chosen for the
        // previous item is replaced rather than added to.
        constraintSet.clone(this)
        // Without a subtitle the title is aligned to the radio button's baseline
        if(data?.getZSubtitle()?.text.isNullOrEmpty()){
            constraintSet.connect(titleView.id,ConstraintSet.BASELINE, radioButton.id, ConstraintSet.BASELINE,0)
        }
        else{
            constraintSet.connect(titleView.id,ConstraintSet.BASELINE, ConstraintSet.PARENT_ID, ConstraintSet.BASELINE,0)
        }
        constraintSet.applyTo(this)

    }

    init {
        setOnClickListener(ClickHandler())
    }

    private inner class ClickHandler: OnClickListener {
        override fun onClick(v: View?) {
            // A click on a selected row deselects it. The item and the listener both see the
            // button's state after the flip.
            val currentSelectionState = radioButton.isChecked
            radioButton.isChecked = !currentSelectionState
            data?.isSelected = radioButton.isChecked
            filterListener?.onCheckBoxChanged(radioButton.isChecked, data as T)
        }
    }
}
