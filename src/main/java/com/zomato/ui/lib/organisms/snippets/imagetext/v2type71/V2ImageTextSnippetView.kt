/*
 * Card view for the type-71 image-text snippet. It inflates its layout once in init and caches the
 * child views. setData then binds a V2ImageTextSnippetDataType71 to them, toggling the bottom
 * title, separator and button by which parts of the bottom container are present. Two click paths
 * read the stored data at click time: the whole card calls onV2Type71SnippetClick, and the button
 * wrapper goes through BottomButtonClickListener. Both therefore act on whatever setData stored
 * last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type71

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import com.application.zomato.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView

class V2ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: V2ImageTextSnippetInteraction? = null,
    ) : CardView(ctx, attrs,defStyle), DataHolder<V2ImageTextSnippetDataType71> {

    val buttonLoader: CircularProgressIndicator
    private val bgImageView: ZRoundedImageView
    /**
     * A plain field, so Java callers and BottomButtonClickListener read it directly. setData
     * assigns it on every call, including with null.
     */
    @JvmField
    var data: V2ImageTextSnippetDataType71? = null

    private val imageView: ZRoundedImageView
    private val imageTagView: ZImageTagView
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    val dummyButtonWrapper: FrameLayout
    val dummyButton: ZTextView
    val icon: ZIconFontTextView
    private val separator: ZSeparator


    companion object {
        const val defaultValue = 0
    }

    init {

        // Inflation must come first, because every findViewById below looks inside the inflated
        // layout and would otherwise find nothing.
        inflate(ctx, R.layout.layout_v2_image_text_snippet_type_71 , this)
        bgImageView = findViewById(R.id.bg_image)
        buttonLoader = findViewById(R.id.button_loader)
        dummyButton = findViewById(R.id.dummyButton)
        dummyButtonWrapper = findViewById(R.id.dummyButtonWrapper)
        icon = findViewById(R.id.icon)
        imageView = findViewById(R.id.image)
        imageTagView = findViewById(R.id.imageTag)
        separator = findViewById(R.id.separator)
        subtitleView = findViewById(R.id.subitle)
        subtitle1View = findViewById(R.id.subitle1)
        subtitle2View = findViewById(R.id.subitle2)
        titleView = findViewById(R.id.title)
        // Width fills the parent and height wraps the content. These params are set on the card
        // itself, replacing any defaults.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        super.setLayoutParams(layoutParams)

        dummyButtonWrapper.setOnClickListener(BottomButtonClickListener(this))
        // A card tap does nothing while no data is bound.
        setOnClickListener {
            data?.let { interaction?.onV2Type71SnippetClick(it) }
        }

        // Corner radius and elevation come from the shared dimension resources, converted from
        // pixel offsets to floats.
        radius = resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius_large).toFloat()

        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()


    }

    /**
     * Binds each field into its view. Per-field nulls are passed through to ViewUtils and bindTag,
     * which decide what an empty value shows.
     */
    override fun setData(data: V2ImageTextSnippetDataType71?) {
        this.data = data

        // A null is still stored above, which disables both click paths, but the child views keep
        // showing the previous binding.
        data ?: return
        ViewUtils.setImageData(bgImageView, data.bgImage, null)
        ViewUtils.setImageData(imageView, data.imageData, null)
        titleView.apply{
            ViewUtils.setTextData(
                this,
                ZTextData.create(
                    14,
                    data.titleData,
                    colorId = R.color.sushi_grey_700
                )
            )
        }
        subtitleView.apply {
            ViewUtils.setTextData(
                this,
                ZTextData.create(
                    36,
                    data.subtitleData
                )
            )
        }
        imageTagView.bindTag(data.tagData)
        subtitle2View.apply {
            ViewUtils.setTextData(
                this,
                ZTextData.create(
                    33,
                    data.subtitle2Data,
                    colorId = R.color.sushi_grey_900
                )
            )
        }
        // The bottom title and the separator are shown or hidden together.
        val bottomText = data.v2Type71BottomContainer?.titleData
        if (bottomText != null) {
            subtitle1View.apply {
                ViewUtils.setTextData(
                    this,
                    ZTextData.create(
                        22,
                        bottomText,
                        colorId = R.color.sushi_blue_500
                    )
                )
                separator.visibility= View.VISIBLE
            }
        }  else {
            subtitle1View.visibility = View.GONE
            separator.visibility= View.GONE
        }

        // Despite its name, this flag controls the button wrapper. It stays true only when there
        // is no button, and in that case the wrapper is hidden below.
        var shouldLoaderHidden = true
        val bottomButton =  data.v2Type71BottomContainer?.buttonData
                if (bottomButton != null) {
                dummyButtonWrapper.visibility = View.VISIBLE
                    shouldLoaderHidden = false
                    // An impression is tracked on every bind that has a button, so rebinding the
                    // same data tracks again.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(bottomButton)
                    // The label uses the button's own text rather than a TextData, and is always
                    // coloured white.
                    ViewUtils.applyTextData(dummyButton, ZTextData.create(24, null, bottomButton.text,
                        colorId = R.color.sushi_white
                    ))
                    // The icon is made visible only when a suffix icon exists and is hidden
                    // otherwise.
                    if(bottomButton.suffixIcon!= null) {
                        icon.visibility = View.VISIBLE
                        ViewUtils.setIconData(icon, bottomButton.suffixIcon)
                    } else {
                        icon.visibility = View.GONE
                    }
        }

        if(shouldLoaderHidden) {
            dummyButtonWrapper.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host. The button callback receives only the button's click action, while
     * the card callback receives the whole bound model.
     */
    interface V2ImageTextSnippetInteraction {
        fun onV2Type71ButtonClick(data: ActionItemData?)
        fun onV2Type71SnippetClick(data: V2ImageTextSnippetDataType71?)
    }
}
