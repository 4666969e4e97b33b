/*
 * Row view for one donation option, built on ImageTitleSubtitleRadioView. After the parent binds
 * the shared fields, setData rounds the right image, adds an end margin to the title and shows or
 * hides the bottom separator.
 */
package com.application.zomato.feedingindia.cartPage.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.android.zcommons.filters.interfaces.CheckBoxChangeListener
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DonationOptionsView @JvmOverloads constructor(
     context: Context,
     attrs: AttributeSet? = null,
     defStyle: Int = 0,
     checkListener: CheckBoxChangeListener<in ZDonationOptionsData>? = null
) : ImageTitleSubtitleRadioView<ZDonationOptionsData>(context, attrs, defStyle, checkListener) {

    init {
        // Stretch the view to the full width of its parent
        ViewUtils2.runWhenLaidOut(this) {
            // This runs after layout, when layoutParams is set, so the row fills its parent's
            // width.
            layoutParams = layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    private val bottomSeparator: ZSeparator = findViewById(R.id.bottom_separator)
    private val rightImage3: ZRoundedImageView = findViewById(R.id.right_image)
    private val titleText: ZTextView = findViewById(R.id.title)

    override fun setData(data: ZDonationOptionsData?) {
        super.setData(data)

        // The radius is half the viewport width, so a width of 40 gives 20 and a square image
        // becomes a circle. With no dimension data the radius is 0 and the corners stay square.
        val factor = data?.getZImageData()
            ?.imageDimensionInterface
            ?.let { dimension ->
                dimension.getViewportWidth() / 2f
            } ?: 0f
        rightImage3.cornerRadius = factor

        ViewUtils2.setOptionalMarginsFromResources(
            view = titleText,
            endMargin = R.dimen.sushi_spacing_micro
        )

        // The separator is hidden only when the flag is true. Null data leaves it visible.
        bottomSeparator.visibility = if (data?.shouldRemoveSeparator == true) GONE else VISIBLE
    }
}
