/*
 * Renders a vertical snippet from V3ImageTextSnippetDataType37 with a large image, a centred
 * title, and optional left and right images. The constructor inflates the layout, caches the child
 * views and installs a click dispatcher once. After that, setData rebinds every child on each
 * call. A hidden copy of the title keeps room for a minimum number of title lines.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type37

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.dining.zomatoPayV3.view.ViewClickDispatcher
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * The click listener is read only here at construction and handed to the dispatcher in init, so a
 * view built without one never gets one later. DEFAULT_VALUE (0) is the default style passed to
 * LinearLayout.
 */
class V3ImageTextSnippetViewType37 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    clickListener: ClickListener? = null
) : LinearLayout(ctx, attrs, defStyle), DataHolder<V3ImageTextSnippetDataType37> {
    /**
     * Holds the last non-null item given to setData; a null argument leaves it unchanged.
     */
    var currentData: V3ImageTextSnippetDataType37? = null

    private val titleView: StaticTextView
    private val imageView: ZRoundedImageView

    private val leftImageView: ZRoundedImageView
    private val rightImageView: ZRoundedImageView

    private val bottomContainer: LinearLayout
    /**
     * Second copy of the title, kept invisible so it can take up space for the title's minimum
     * line count without the text showing twice.
     */
    private val dummyTitleView: StaticTextView

    init {
        inflate(context, R.layout.layout_v3_image_text_snippet_type_37, this)
        titleView = findViewById(R.id.title)
        imageView = findViewById(R.id.image)
        leftImageView = findViewById(R.id.left_image)
        rightImageView = findViewById(R.id.right_image)
        bottomContainer = findViewById(R.id.bottom_container)
        dummyTitleView = findViewById(R.id.dummy_title)
        // Set in code after the super constructor has run, so it overrides any orientation given
        // through XML attributes.
        orientation = VERTICAL
        setOnClickListener(ViewClickDispatcher(13, this, clickListener))
    }

    override fun setData(item: V3ImageTextSnippetDataType37?) {
        // A null item is ignored, leaving the previous data and bindings on screen.
        item ?: return
        this.currentData = item

        /*Image view*/
        val imageData = item.media?.mediaData as? ImageData
        // Media counts only when its mediaData is an ImageData; any other type gives null here.
        // The size of 152 by 152 is applied before the image is loaded.
        ViewUtils2.applyImageSize(imageView, imageData, R.dimen.size_152, R.dimen.size_152)
        ViewUtils2.loadImageOrHide(imageView, imageData, null)

        // Built once and bound to both the visible title and its invisible copy, so both measure
        // the same text at size 24, black and centred.
        val titleTextData =
        /*Title*/ ZTextData.create(
            textSize = 24,
            textData = item.titleData,
            textColorResId = R.color.sushi_black,
            alignment = TextData.ALIGNMENT.center.name)

        StaticViewUtils.bindText(titleView, titleTextData)

        // hasTitle is false for null title data, null text or an empty string.
        val hasTitle = item.titleData?.text?.isNotEmpty() == true
        // The copy leaves the layout only when there is no title and no positive minimum. For
        // example, no title with titleMinLines = 2 still binds the copy with two minimum lines and
        // keeps its space through INVISIBLE.
        if (!hasTitle && item.titleMinLines <= 0) dummyTitleView.visibility = View.GONE
        else {
            StaticViewUtils.bindText(dummyTitleView, titleTextData, minLines = item.titleMinLines)
            dummyTitleView.visibility = View.INVISIBLE
        }

        //Left and right side images
        ViewUtils2.applyImageSize(leftImageView, item.leftImage, R.dimen.size22, R.dimen.size_20)
        // Each side image is sized and loaded from its own field, so one can be present while the
        // other is absent.
        ViewUtils2.loadImageOrHide(leftImageView, item.leftImage, null)

        ViewUtils2.applyImageSize(rightImageView, item.rightImage, R.dimen.size22, R.dimen.size_20)
        ViewUtils2.loadImageOrHide(rightImageView, item.rightImage, null)
    }

    /**
     * Implemented by hosts that react to taps; it reaches the view only through the constructor.
     */
    interface ClickListener {
        fun onZV3ImageTextSnippetType37Click(item: V3ImageTextSnippetDataType37)
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
