/*
 * A rounded ConstraintLayout card for the second interactive snippet. Its init inflates the layout
 * once, caches the title, subtitle, background image, right image and right Lottie views, and sets
 * the click listeners and outline clipping. setData binds text and images and uses
 * isAnimationCompleted to decide whether the static right image appears. The renderer also toggles
 * rightLottieView and rightImageView directly and resets the flag through the public data field.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.SwitchingClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener

class InteractiveType2ViewHolder @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InteractiveType2Listener? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<InteractiveSnippetDataType2> {
    @JvmField
    var data: InteractiveSnippetDataType2? = null
    lateinit var titleView: StaticTextView
    lateinit var subtitleView: StaticTextView
    lateinit var bgImageView: ZRoundedImageView
    lateinit var rightImageView: ZRoundedImageView
    lateinit var rightLottieView: ZLottieAnimationView

    init {
        View.inflate(ctx, R.layout.layout_interactive_snippet_type_2, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        bgImageView = findViewById(R.id.bg_image)
        rightImageView = findViewById(R.id.right_image)
        rightLottieView = findViewById(R.id.right_lottie)

        setOnClickListener(SwitchingClickListener(this, 14))

        // This runs in init while data is still null, so the tracked listener receives a null
        // rightImage here rather than the bound one.
        ViewUtils2.setTrackedClickListener(
            rightImageView,
            data?.rightImage,
            CrystalSnippetType5ClickListener(this, 5)
        )

        ViewUtils2.setOutlineClipped(
            context.resources.getDimension(R.dimen.sushi_spacing_extra),
            0,
            this@InteractiveType2ViewHolder
        )
    }

    override fun setData(data: InteractiveSnippetDataType2?) {
        this.data = data
        // A null item is still stored, dropping the old reference, but the views keep whatever
        // they were last bound to.
        if (data == null) return
        StaticViewUtils.bindText(
            titleView,
            ZTextData.create(
                type = 36,
                textData = data.titleData,
                textColor = R.color.sushi_grey_900
            )
        )

        StaticViewUtils.bindText(
            subtitleView,
            ZTextData.create(
                type = 14,
                textData = this@InteractiveType2ViewHolder.data?.subtitleData,
                textColor = R.color.sushi_grey_900
            )
        )
        ViewUtils2.loadImageOrHide(bgImageView, this@InteractiveType2ViewHolder.data?.bgImage, null)

        // Once the animation has completed, the right image stays hidden on every rebind;
        // otherwise it is loaded again. rightLottieView is never touched here.
        if (this@InteractiveType2ViewHolder.data?.isAnimationCompleted == true) {
            rightImageView.visibility = View.GONE
        } else {
            ViewUtils2.loadImageOrHide(rightImageView, this@InteractiveType2ViewHolder.data?.rightImage, null)
        }
    }

    /**
     * Callbacks for a tap on the whole card and on the right image; both receive the bound data,
     * which may be null.
     */
    interface InteractiveType2Listener {
        fun onInteractiveSnippetType2Clicked(data: InteractiveSnippetDataType2?)
        fun onInteractiveSnippetType2RightImageClicked(data: InteractiveSnippetDataType2?)
    }

    companion object {
        const val defaultIndex = 0
    }
}
