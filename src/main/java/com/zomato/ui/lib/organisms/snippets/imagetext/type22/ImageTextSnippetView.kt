/*
 * Inflates the type-22 layout into itself and looks up its child views once while it is being
 * built. setData binds one item: it reports the item's first impression, loads the image at a 0.75
 * ratio, and shows or hides each optional text, the logo and the play icon depending on whether
 * the field is present. A tap anywhere on the view goes to interaction together with the item
 * bound last.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type22

import android.animation.AnimatorInflater
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImageWithAspect
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetInteraction? = null

) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType22> {

    private val spacingNano = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)

    /**
     * Property initializers and init blocks run in declaration order, so this inflate must come
     * before the findViewById calls on the properties below. Moving it after them would make those
     * lookups find no views and fail while the view is being built.
     */
    init {
        inflate(context, R.layout.layout_image_text_snippet_type_22, this)
        // currentData and interaction are read when the tap happens, not here, so the callback
        // gets the latest bound item, or null before any setData.
        setOnClickListener { interaction?.onImageTextType22Click(currentData) }
        this.stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    private lateinit var infoText: ZTextView
    private lateinit var titleText: ZTextView
    private lateinit var subtitleText: ZTextView
    private lateinit var image: ZRoundedImageView
    private lateinit var playButton: ZIconFontTextView
    private val subtitle2Text: ZTextView = findViewById(R.id.subtitle2TextView)
    private val subtitle3Text: ZTextView = findViewById(R.id.subtitle3TextView)
    private val rightActionButton: ZButton = findViewById(R.id.rightAction)
    private val logoImage: ZRoundedImageView = findViewById(R.id.logo)

    var currentData: ImageTextSnippetDataType22? = null

    init {
        subtitleText = findViewById(R.id.subtitleTextView)
        image = findViewById(R.id.image)
        image.aspectRatio = 0.75f
        infoText = findViewById(R.id.infoTextView)

        // Gives the info badge rounded corners with a radius of sushi_spacing_nano pixels, so the
        // background colour set in setData is clipped to that shape.
        infoText.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null) {
                    return
                }
                outline?.setRoundRect(0, 0, view.width, view.height,
                        spacingNano.toFloat())
                // Clipping is switched on each time the outline is computed; without it the
                // outline would not trim the badge's background.
                view.clipToOutline = true
            }
        }

        titleText = findViewById(R.id.titleTextView)
        playButton = findViewById(R.id.playButton)

        // Draws the play icon over a translucent dark fill with a thin white stroke.
        playButton.setStrokedBackground(
                resources.getColor(R.color.color_black_alpha_forty_four),
                strokeColor = resources.getColor(R.color.sushi_white),
                strokeWidth = resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )
    }

    /**
     * A null item returns at once and leaves the previous content and currentData as they were.
     */
    override fun setData(data: ImageTextSnippetDataType22?) {
        if (data == null) return
        // The flag lives on the data object, so binding the same instance again, for example when
        // a view is reused, reports no second impression.
        if(!data.isTracked){
            data.isTracked = true
            interaction?.onImageTextType22Impression(data)
        }

        // Uses the same 0.75 ratio that the constructor sets on image.aspectRatio.
        image.loadImageWithAspect(data.imageData, 0.75f)

        playButton.visibility = if (data.showPlayButton == 1) View.VISIBLE else View.GONE

        // apply returns its non-null receiver, so the run branch runs only when infoData is null.
        // Both branches set visibility because a later setData on this view must undo a badge
        // shown for an earlier item.
        data.infoData?.apply {
            infoText.setData(ZTextData.create(23, this, textColor = R.color.sushi_white))
            infoText.setBackgroundColor(ThemeUtils.getThemeColor(R.attr.themeColor600, context))
            infoText.visibility = View.VISIBLE
        } ?: run { infoText.visibility = View.GONE }

        // The title has no hide branch and is set even when titleData is null.
        titleText.setData(ZTextData.create(14, data.titleData))

        data.subtitleData?.apply {
            subtitleText.setData(ZTextData.create(12, this))
            subtitleText.visibility = View.VISIBLE
        } ?: run { subtitleText.visibility = View.GONE }

        data.subtitle2Data?.apply {
            subtitle2Text.setData(ZTextData.create(21, this))
            subtitle2Text.visibility = View.VISIBLE
        } ?: run { subtitle2Text.visibility = View.GONE }

        data.subtitle3Data?.apply {
            subtitle3Text.setData(ZTextData.create(2, this, textColor = R.color.sushi_grey_300))
            subtitle3Text.visibility = View.VISIBLE
        } ?: run { subtitle3Text.visibility = View.GONE }


        data.logoData?.apply {
            logoImage.setImageData(ZImageData.create(this, placeholderColor = R.color.color_transparent))
            logoImage.apply { visibility = View.VISIBLE }
        } ?: run { logoImage.visibility = View.GONE }


        // data.button is passed on even when it is null, and no visibility is set here.
        rightActionButton?.apply { setData(data.button) }

        // Stored last, after every child is bound; the click listener reads it.
        currentData = data
    }

}
