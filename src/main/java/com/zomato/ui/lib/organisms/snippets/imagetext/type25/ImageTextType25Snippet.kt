/*
 * The card inflates its layout once in init and keeps references to its four child views. It fills
 * those views on every setData call. The data stored by setData is what the click listener later
 * passes on to interaction. Every view is refilled or hidden on each non-null bind, so a recycled
 * card shows nothing left over from its previous item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type25

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetClickListener

/**
 * Card with an image, a title, a subtitle and a tag on a background colour. A tap reports the
 * bound data to interaction (click type 9 of CrystalSnippetClickListener).
 */
class ImageTextType25Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ImageTextType25Interaction? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType25> {

    interface ImageTextType25Interaction {
        fun onImageTextType25Click(data: ImageTextSnippetDataType25?)
    }

    @set:JvmName("setDataValue")
    var data: ImageTextSnippetDataType25? = null

    private val image: ZRoundedImageView
    private val title: ZTextView
    private val subtitle: ZTextView
    private val tag: ZTag

    /**
     * The four ids are looked up in the layout just inflated into this card, so they must exist in
     * layout_image_text_snippet_type_25.
     */
    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_25, this)
        image = findViewById(R.id.image)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        tag = findViewById(R.id.tag)
        setOnClickListener(CrystalSnippetClickListener(this, 9))
    }

    override fun setData(item: ImageTextSnippetDataType25?) {
        // data is stored before the null check. A null bind therefore clears the data used for
        // clicks, but the views keep showing the previous item.
        data = item
        item ?: return
        // A missing aspect ratio defaults to 1, which gives a square image.
        ViewUtils2.loadImageOrHide(image, item.imageData, item.imageData?.aspectRatio ?: 1f)
        ViewUtils2.bindTextOrHide(title, ZTextData.create(23, item.titleData))
        ViewUtils2.bindTextOrHide(subtitle, ZTextData.create(13, item.subtitleData))
        tag.setTagDataWithVisibility(item.tagData)
        // Without a resolvable colour the background is cleared, so a recycled card keeps none.
        val bg = ViewUtils2.getColorFromData(context, item.bgColor)
        if (bg != null) setBackgroundColor(bg) else background = null
    }
}
