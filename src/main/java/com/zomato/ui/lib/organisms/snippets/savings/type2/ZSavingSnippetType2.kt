/*
 * Custom ConstraintLayout that inflates the savings layout, looks up its child views once, and
 * fills them from SavingSnippetDataType2 in setData. The button listeners are set up once in init
 * and read snippetData only at click time, so they always act on the most recently bound data. The
 * bottom area shows a Lottie animation when the image data carries a non-empty animation URL,
 * otherwise the static image. If the animation fails to load, a failure listener swaps back to the
 * static image.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dimen
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setLazyTrackedClickListener

class ZSavingSnippetType2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: SavingSnippetInteraction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<SavingSnippetDataType2> {

    /**
     * May be null, for example when the view is built from XML; every call goes through ?. so
     * clicks are then dropped.
     */
    val interaction = interaction
    /**
     * Only setData writes this; the click listeners and the Lottie failure listener read it later.
     */
    var snippetData: SavingSnippetDataType2? = null
        private set
    private val rightButton: ZButton
    private val bottomButton: ZButton
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val subtitle2View: ZTextView
    private val bottomImage: ZRoundedImageView
    val bottomLottie: ZLottieAnimationView
    private val middleSeparator: ZSeparator

    init {
        // Inflating with this as the root attaches the layout's children here, which the
        // findViewById calls below depend on.
        View.inflate(context, R.layout.layout_savings_snippet_type_2, this)
        rightButton = findViewById(R.id.right_button)
        bottomButton = findViewById(R.id.bottom_button)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        bottomImage = findViewById(R.id.bottom_image)
        bottomLottie = findViewById(R.id.bottom_lottie)
        middleSeparator = findViewById(R.id.middle_separator)

        // The first lambda supplies the button data lazily, so it matches whatever was bound at
        // click time.
        rightButton.setLazyTrackedClickListener({ snippetData?.rightButton }) {
            interaction?.onZSavingSnippetType2RightButtonClicked(snippetData?.rightButton?.clickAction)
        }

        bottomButton.setLazyTrackedClickListener({ snippetData?.bottomButton }) {
            interaction?.onZSavingSnippetType2BottomButtonClicked(snippetData?.bottomButton?.clickAction)
        }
    }

    override fun setData(data: SavingSnippetDataType2?) {
        // Assigned before the null check, so binding null clears the old data and later clicks
        // pass null actions.
        snippetData = data
        val item = data ?: return

        val ctx = context
        // Falls back to sushi_white when bgColor is absent or getColorFromData yields null.
        val bgColor = getColorFromData(ctx, item.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        // The corner radius comes from the dimen_16 resource.
        setCornerBackground(dimen(R.dimen.dimen_16, ctx), bgColor, this)

        // Title and subtitle both use grey 900 as the colour id passed to ZTextData.create;
        // subtitle2 uses grey 500.
        titleView.setTextData(
            ZTextData.create(22, item.titleData, textColorId = R.color.sushi_grey_900)
        )
        subtitleView.setTextData(
            ZTextData.create(22, item.subtitleData, textColorId = R.color.sushi_grey_900)
        )
        subtitle2View.setTextData(
            ZTextData.create(22, item.subtitle2Data, textColorId = R.color.sushi_grey_500)
        )

        // The separator is shown and styled only when its data exists, and is GONE otherwise, so a
        // recycled view drops a stale separator.
        item.middleSeparator?.let {
            middleSeparator.visibility = View.VISIBLE
            ViewUtils2.setSeparatorData(middleSeparator, it)
        } ?: run {
            middleSeparator.visibility = View.GONE
        }

        rightButton.applyDataDefault(item.rightButton)
        bottomButton.applyDataDefault(item.bottomButton)

        bottomImage.loadImageOrHide(item.bottomRightImage, null)

        // Play the animation when the image carries a lottie url, else fall back to the static image
        val imageData = item.bottomRightImage
        val bottomLottieUrl = imageData?.animationData?.url
        // An empty URL, a null animation or a null image all take the else branch. For example,
        // animationData.url = "" shows the static image.
        if (imageData != null && bottomLottieUrl?.isNotEmpty() == true) {
            bottomImage.visibility = View.GONE
            bottomLottie.visibility = View.VISIBLE
            bottomLottie.setAnimationFromUrl(imageData.animationData?.url)
            bottomLottie.playAnimation()
            // Without a repeat count from the data, the animation loops forever.
            bottomLottie.repeatCount = imageData.animationData?.repeatCount ?: LottieDrawable.INFINITE
            // Reads snippetData rather than item, so the fallback uses the data bound when the
            // failure happens.
            bottomLottie.setFailureListener {
                bottomLottie.visibility = View.GONE
                bottomImage.loadImageOrHide(snippetData?.bottomRightImage, null)
            }
        } else {
            bottomImage.loadImageOrHide(item.bottomRightImage, null)
            bottomLottie.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host; each method receives that button's clickAction, or null when the
     * button or its action is missing.
     */
    interface SavingSnippetInteraction {
        fun onZSavingSnippetType2RightButtonClicked(item: ActionItemData?)
        fun onZSavingSnippetType2BottomButtonClicked(item: ActionItemData?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
