/*
 * Horizontal row view that inflates a layout with an image, title, subtitle and radio button, and
 * fills them from ZRadioButton4Data in setData. The radio button's checked state follows the
 * data's isSelected flag. setData applies it with the listener detached, and
 * RadioButtonCheckListener puts it back on any later toggle. A click on the row passes the bound
 * data to the global tracking provider unless that data disables click tracking.
 */
package com.zomato.ui.atomiclib.data.radiobutton.type4

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.scaleByDensity
import com.zomato.ui.atomiclib.utils.setImageWithDefaults
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class RadioButton4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val interaction: RadioButton4Interaction? = null,
) : LinearLayout(context, attrs), DataHolder<ZRadioButton4Data> {
    @JvmField
    var data: ZRadioButton4Data? = null
    val titleView: ZTextView
    val subtitleView: ZTextView
    val radioButton: ZRadioButton
    val imageView: ZRoundedImageView
    val checkedChangeListener: RadioButtonCheckListener
    override fun setData(item: ZRadioButton4Data?) {
        data = item
        // A null item is still stored, so later clicks and the check listener see no data, while
        // the child views keep whatever they showed before.
        item ?: return
        imageView.setImageWithDefaults(item.imageData)
        imageView.layoutParams = imageView.layoutParams.apply {
            val imageData = item?.imageData
            // Each side uses the image data's value scaled by density when it is set, otherwise
            // the size_24 dimension. For example, a width of 40 with a null height gives a scaled
            // 40 for width and size_24 for height.
            height =
                if (imageData != null && imageData.height != null) imageData.height.scaleByDensity() else dimenToPixels(
                    R.dimen.size_24, context
                )
            width =
                if (imageData != null && imageData.width != null) imageData.width.scaleByDensity() else dimenToPixels(
                    R.dimen.size_24, context
                )
        }
        titleView.bindTextOrHide(item?.titleData)
        subtitleView.bindTextOrHide(item?.subtitleData)
        // The listener is removed first so this change from code does not reach
        // RadioButtonCheckListener, and it is reattached only after both selection flags are set.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isSelected = item?.isSelected == true
        radioButton.isChecked = item?.isSelected == true
        radioButton.setOnCheckedChangeListener(checkedChangeListener)

    }

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.layout_radio_button_type_4, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        radioButton = findViewById(R.id.radioButton)
        imageView = findViewById(R.id.image)
        setOnClickListener {
            data?.takeIf { !it.disableClickTracking() }?.let { AtomicLibGlobals.provider?.trackingProvider?.trackClick(it) }
        }
        radioButton.setOnClickListener {
        }

        // This is assigned last, after the child views are found. setData attaches it, so setData
        // depends on construction having finished.
        checkedChangeListener = RadioButtonCheckListener(this)
    }

    /**
     * These are callbacks a host can pass through the constructor.
     */
    interface RadioButton4Interaction {
        fun onLongClick(): Boolean

        fun onClick()
    }
}
