/*
 * Binds a SectionHeaderType5Data to a title, a subtitle, an image and a separator that the init
 * block inflates. setData records the data, binds both texts with type 44 and sushi_grey_900,
 * loads the image, resizes it using a fixed aspect ratio and the size_20 dimension, and binds the
 * separator.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType5Data

class SectionHeaderType5View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(ctx, attrs,
    defStyle), DataHolder<SectionHeaderType5Data?> {
    private var current: SectionHeaderType5Data? = null
    private val aspectRatio: Float = 10.44f
    private val title: StaticTextView
    private val subtitle: StaticTextView
    private val image: ZRoundedImageView
    private val separator: ZSeparator

    override fun setData(data: SectionHeaderType5Data?) {
        // current is written before the null check. A null argument therefore clears it while the
        // views keep showing the old content.
        current = data
        data ?: return
        StaticViewUtils.bindText(
            title,
            ZTextData.create(44, data.titleData, color = R.color.sushi_grey_900)
        )
        ViewUtils2.loadImageOrHide(
            image,
            data.image, null
        )
        // The resize runs even when loadImageOrHide has just hidden the image.
        ViewUtils2.resizeImageView(
            image, ZImageData.create(
                data.image
            ), aspectRatio,
            R.dimen.size_20
        )
        StaticViewUtils.bindText(
            subtitle, ZTextData.create(
                44,
                data.subtitleData,
                color = R.color.sushi_grey_900
            )
        )
        // The separator is configured only from data.separator.
        ViewUtils2.bindSeparator(
            separator,
            data.separator
        )
    }

    /**
     * The property initializers for current and aspectRatio run before this block. Inflating with
     * attachToRoot set to true puts the children under this view, and the following lookups assign
     * the non-null vals.
     */
    init {
        val li = LayoutInflater.from(context)
        li.inflate(R.layout.section_header_type_5, this, true)
        this.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = this
            .findViewById(R.id.title)
        subtitle = this.findViewById(R.id.subtitle)
        image = this.findViewById(R.id.image)
        separator = this.findViewById(
            R.id.separator
        )
    }
}
