/*
 * Builds one horizontal row of an order history snippet in code: a small square image on the left
 * and a vertical column with a title above a subtitle. The init block creates the three child
 * views and fixes their layout once. It reads hasStartMargin at that moment to set the text
 * column's start margin. After construction, setItemDetails fills the row from an
 * OrderHistorySnippetType2Item and can be called again on the same view with new data. With a null
 * item the url is null, so the image is hidden just as for an empty url.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type2

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setMarginsFromDimens

/**
 * hasStartMargin is a var, but only init uses it to set the text column's margin. Changing it
 * later affects only whether an empty image becomes INVISIBLE or GONE.
 */
class OrderHistoryType2ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var hasStartMargin: Boolean = false
) : LinearLayout(context, attrs, defStyle) {
    val imageView: ZRoundedImageView
    val titleView: ZTextView
    val subtitleView: ZTextView

    fun setItemDetails(orderHistorySnippetType2Item: OrderHistorySnippetType2Item?) {
        // Image data is applied before the visibility check, so the view holds the new data even
        // when it ends up hidden.
        imageView.setImageData(orderHistorySnippetType2Item?.imageData, 1f)
        val url = orderHistorySnippetType2Item?.imageData?.url
        // With a start margin the empty image still keeps its space
        if (this.hasStartMargin && url.isNullOrEmpty()) {
            // INVISIBLE keeps the image's width reserved, so the text column stays aligned with
            // rows that do have an image.
            imageView.visibility = View.INVISIBLE
        } else if (url.isNullOrEmpty()) {
            // Without a start margin, an empty image takes no space and the text column moves to
            // the row's start.
            imageView.visibility = View.GONE
        }
        // Title and subtitle are built by the same call, with the sushi_grey_600 colour and
        // ellipsis at the end. Only the first argument (23 against 21) and the text data differ.
        titleView.setTextData(
            ZTextData.Companion.create(
                23,
                orderHistorySnippetType2Item?.titleData,
                null,
                null,
                null,
                null,
                null,
                0,
                R.color.sushi_grey_600,
                "",
                0,
                0,
                null,
                "",
                0,
                0,
                0,
                0,
                0,
                null,
                TextUtils.TruncateAt.END
            )
        )
        subtitleView.setTextData(
            ZTextData.Companion.create(
                21,
                orderHistorySnippetType2Item?.subtitleData,
                null,
                null,
                null,
                null,
                null,
                0,
                R.color.sushi_grey_600,
                "",
                0,
                0,
                null,
                "",
                0,
                0,
                0,
                0,
                0,
                null,
                TextUtils.TruncateAt.END
            )
        )
    }

    init {
        // The image is a square of dimen_13 pixels on each side. Its top margin and the subtitle's
        // top margin both use sushi_spacing_nano.
        val imageSize = getResources().getDimensionPixelSize(R.dimen.dimen_13)
        val imageMarginStart =
            getResources().getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        val textMarginTop =
            getResources().getDimensionPixelSize(R.dimen.sushi_spacing_nano)
        val imageMarginTop =
            getResources().getDimensionPixelSize(R.dimen.sushi_spacing_nano)
        this.imageView = ZRoundedImageView(context)
        this.titleView = ZTextView(context)
        this.subtitleView = ZTextView(context)
        setOrientation(LinearLayout.HORIZONTAL)
        setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setGravity(Gravity.CENTER_HORIZONTAL)
        val llp = LayoutParams(imageSize, imageSize)
        llp.gravity = Gravity.TOP
        llp.topMargin = imageMarginTop
        this.imageView.setLayoutParams(llp)
        addView(this.imageView)
        val textContainer = LinearLayout(context)
        textContainer.setOrientation(LinearLayout.VERTICAL)
        textContainer.setWeightSum(1f)
        // In the horizontal row, a MATCH_PARENT text column takes the width left after the image
        // and its margins.
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // hasStartMargin is read only here, so the gap between image and text is fixed when the
        // view is constructed.
        if (this.hasStartMargin) {
            lp.setMarginStart(imageMarginStart)
        } else {
            lp.setMarginStart(0)
        }
        lp.gravity = Gravity.TOP
        textContainer.setLayoutParams(lp)
        this.titleView.setMarginsFromDimens(
            null,
            R.dimen.sushi_spacing_pico
        )
        textContainer.addView(this.titleView)
        // The subtitle sits a nano spacing below the title, top-aligned within the column.
        val llp2 = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        llp2.topMargin = textMarginTop
        llp2.gravity = Gravity.TOP
        this.subtitleView.setLayoutParams(llp2)
        textContainer.addView(this.subtitleView)
        addView(textContainer)
    }
}
