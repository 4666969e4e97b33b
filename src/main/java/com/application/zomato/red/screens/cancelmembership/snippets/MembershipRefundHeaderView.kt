/*
 * Shows the refund header as a vertical column, centred horizontally, holding an image, a title
 * and a subtitle inflated from a layout. The init block inflates the layout and looks up the three
 * child views once. setData then resizes the image according to the row's type and binds the texts
 * and the image.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class MembershipRefundHeaderView @JvmOverloads constructor(context: Context,
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0,
                                                           defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<MemberRefundHeaderData> {
    val image: ZCircularImageView
    val subtitle: ZTextView
    val title: ZTextView

    init {
        View.inflate(context, R.layout.membership_refund_header_view, this)

        image = findViewById(R.id.image)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        clipToOutline = true

        setPadding(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side))
    }

    override fun setData(data: MemberRefundHeaderData?) {
        // A null row leaves the views showing whatever was bound before.
        if (data == null) return
        // Example: type 0 picks the small size and 1 the medium size; any other value, such as 2
        // or -1, picks the full header size.
        val dim = if (data.type == 0) R.dimen.membership_refund_header_size_small
        else if (data.type == 1) R.dimen.membership_refund_header_size_medium
        else R.dimen.membership_refund_header_size
        val size = ResourceUtils.getDimensionPixelOffset(dim)

        // Width and height both use the same pixel size, so the image box is square. LayoutParams
        // here resolves to LinearLayout.LayoutParams.
        image.layoutParams = LayoutParams(
                size,
                size
        )
        title.bindTextOrHide(data.title)
        subtitle.bindTextOrHide(data.subTitle)
        image.loadImageWithAspect(data.imageData)
    }
}
