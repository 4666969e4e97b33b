/*
 * Draws an ImageTextSnippetDataType31 as a card with a square image, an optional overlay, a title,
 * a subtitle and an optional button. init inflates the layout, looks up the child views and puts
 * one click listener on the whole card. setData then fills those children from the item and keeps
 * the item in data. Each call sets visibility again for the button, image and overlay, so the same
 * view can be reused for different items.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type31

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.parseGravity
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextType31Listener

class ImageTextSnippetType31View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    val interaction: ImageTextType31Listener? = null
) : FrameLayout(ctx, attrs, defStyle), DataHolder<ImageTextSnippetDataType31> {

    val rootLayout: FrameLayout
    val image: ZRoundedImageView
    val imageOverlay: ZRoundedImageView
    val seeAll: ZButton
    val subtitle: ZTextView
    val title: ZTextView

    @JvmField
    var data: ImageTextSnippetDataType31? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_31, this)
        rootLayout = findViewById(R.id.container)
        image = findViewById(R.id.image)
        imageOverlay = findViewById(R.id.imageOverlay)
        seeAll = findViewById(R.id.seeAll)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)
        // The listener goes on this view itself, not on rootLayout, so a tap anywhere on the card
        // goes to ClickDispatcher.
        setOnClickListener(ClickDispatcher(this, ClickDispatcher.IMAGE_TEXT_TYPE_31_CONTAINER_CLICK))
    }

    override fun setData(item: ImageTextSnippetDataType31?) {
        // A null item returns at once, so the views and data keep whatever was bound before.
        item ?: return
        data = item
        subtitle.bindTextOrHide(ZTextData.create(13, item.subtitleData))
        title.bindTextOrHide(ZTextData.create(16, data?.titleData))
        // A non-empty alignment string is parsed into a gravity. A null title, a null alignment or
        // an empty string falls through the elvis to START.
        item.titleData?.alignment?.takeIf { it.isNotEmpty() }?.let {
            title.gravity = it.parseGravity()
        } ?: title.setGravity(Gravity.START)
        val seeAllData = item.buttonData
        // If button data is present, the button is shown and filled. If it is absent, the button
        // is hidden and rootLayout is made non-clickable.
        if (seeAllData != null) {
            seeAll.visibility = View.VISIBLE
            seeAll.applyData(seeAllData)
        } else {
            seeAll.visibility = View.GONE
            rootLayout.isClickable = false
        }

        val imageData1 = item.imageData
        if (imageData1 != null) {
            image.visibility = View.VISIBLE
            image.loadImageWithAspect(imageData = imageData1, aspectRatio = 1f)
        } else {
            image.aspectRatio = 1f
            image.visibility = View.INVISIBLE
        }
        // The overlay needs both a title and an image, and a null flag counts as required. For
        // example, a title, an image and a null flag give VISIBLE, while the same item with false
        // gives GONE.
        if (item.titleData != null && imageData1 != null && item.isImageOverlayRequired != false) {
            imageOverlay.visibility = View.VISIBLE
        } else {
            imageOverlay.visibility = View.GONE
        }
    }
}
