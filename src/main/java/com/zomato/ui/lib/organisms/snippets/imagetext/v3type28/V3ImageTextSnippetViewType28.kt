/*
 * Shows a full-width card with a background image, a white title and two subtitles, a progress
 * circle with a subtitle, and a bottom strip holding a title and a suffix icon. The child views
 * are looked up once in init and reused on every bind. setData stores the item in snippetData and
 * then fills each area in turn. A tap anywhere on the card sends the click action of whatever
 * snippetData holds at that moment to the optional listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimenPixels
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.customProgressCircle.CustomProgressCircle

/**
 * The listener is optional; when it is null, taps on the card do nothing.
 */
class V3ImageTextSnippetViewType28 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: V3ImageTextSnippetViewType28.InteractionListener? = null
) : ConstraintLayout(context, attrs, defStyle), DataHolder<V3ImageTextSnippetDataType28> {

    private val titleView: StaticTextView
    private val subtitleView: StaticTextView
    private val subtitle2View: StaticTextView
    private val imageView: ZRoundedImageView
    private val bottomContainer: LinearLayout
    private val bottomTitleView: StaticTextView
    private val bottomIconView: StaticIconView
    private val progressCircle: CustomProgressCircle
    private val bottomSubtitleView: StaticTextView

    init {
        inflate(context, R.layout.layout_v3_image_text_snippet_type_28, this)
        // This replaces any layout params set before init, giving the card the parent's full width
        // and a height that wraps its content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        imageView = findViewById(R.id.image)
        bottomContainer = findViewById(R.id.bottom_container)
        bottomTitleView = findViewById(R.id.bottom_title)
        bottomIconView = findViewById(R.id.bottom_icon)
        progressCircle = findViewById(R.id.progress_circle)
        bottomSubtitleView = findViewById(R.id.bottom_subtitle)
        // Only horizontal padding is set, using the same 16 dimen on the left and right.
        ViewUtils2.setPadding(this, getDimenPixels(R.dimen.dimen_16, context), 0, getDimenPixels(R.dimen.dimen_16, context), 0)
        // snippetData is read when the tap happens, not when the listener is attached, so the
        // click always follows the latest setData. After setData(null) the listener gets a null
        // action.
        setOnClickListener {
            interaction?.onV3ImageTextSnippetType28Click(snippetData?.clickAction)
        }
    }

    /**
     * With a null container, no colour resolves, so the background is cleared and the title and
     * icon are bound with null data.
     */
    private fun setBottomContainer(bottomContainerData: V3Type28BottomContainer?) {
        val bgColor = resolveColor(context, bottomContainerData?.bgColor)
        // The rounded 8 background is applied only when the colour resolves. Otherwise it is
        // cleared, so a colour from an earlier bind is not left behind.
        if (bgColor != null) {
            setRoundedBackground(
                getDimenPixels(R.dimen.size_8, context).toFloat(),
                bgColor,
                bottomContainer
            )
        } else {
            bottomContainer.background = null
        }
        StaticViewUtils.bindText(
            bottomTitleView,
            ZTextData.create(
                prioritise = 31,
                data = bottomContainerData?.titleData,
                colorRes = R.color.sushi_white
            )
        )
        StaticViewUtils.setIconData(
            bottomIconView,
            ZIconData.create(bottomContainerData?.suffixIcon)
        )
    }

    /**
     * A null container hides the circle, but the subtitle below is still bound, with null data.
     */
    private fun setRightContainer(rightContainerData: V3Type28RightContainer?) {
        if (rightContainerData != null) {
            progressCircle.visibility = VISIBLE
            // Colours that are missing or cannot be resolved fall back to sushi_red_500 for the
            // bar and sushi_grey_200 for the track.
            progressCircle.setProgressBarColour(resolveColor(context, rightContainerData.progress?.progressColor)
                ?: ContextCompat.getColor(context, R.color.sushi_red_500))
            progressCircle.setProgressBGColour(resolveColor(context, rightContainerData.progress?.progressBGColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_200))
            rightContainerData.titleData?.let { progressCircle.setCircleTextData(it) }
            rightContainerData.progress?.maxValue?.let { progressCircle.setMaxValue(it.toInt()) }
            // The elvis applies to the result of the let chain. When progress or its value is
            // null, the circle is hidden, even though its colours, text and max were already set
            // above.
            rightContainerData.progress?.value?.let { progressCircle.setProgress(it) }
                ?: run {
                    progressCircle.visibility = GONE
                }
        } else {
            progressCircle.visibility = GONE
        }

        StaticViewUtils.bindText(
            bottomSubtitleView,
            ZTextData.create(
                prioritise = 21,
                data = rightContainerData?.subtitleData,
                colorRes = R.color.sushi_white
            )
        )
    }

    /**
     * The title is read from the parameter, but both subtitles are read from snippetData. This
     * works only because setData assigns snippetData before calling here.
     */
    private fun setTitleAndSubtitle(data: V3ImageTextSnippetDataType28) {
        StaticViewUtils.bindText(
            titleView,
            ZTextData.create(
                prioritise = 36,
                data = data.titleData,
                colorRes = R.color.sushi_white
            )
        )

        StaticViewUtils.bindText(
            subtitleView,
            ZTextData.create(
                prioritise = 22,
                data = snippetData?.subtitleData,
                colorRes = R.color.sushi_white
            )
        )

        StaticViewUtils.bindText(
            subtitle2View,
            ZTextData.create(
                prioritise = 22,
                data = snippetData?.subtitle2Data,
                colorRes = R.color.sushi_white
            )
        )
    }

    /**
     * The order of steps matters here: the assignment comes before the null check, and the helpers
     * rely on snippetData already being set.
     */
    override fun setData(data: V3ImageTextSnippetDataType28?) {
        snippetData = data
        // On null, the method returns early, so the views keep whatever an earlier bind showed;
        // only the click action becomes null.
        if (data == null) return

        loadImage(imageView, data.bgImageData, null)
        setTitleAndSubtitle(data)
        setRightContainer(data.rightContainer)
        setBottomContainer(data.bottomContainer)
    }

    /**
     * The field is public and mutable, so writing it directly changes what a later tap reports
     * without rebinding the views.
     */
    var snippetData: V3ImageTextSnippetDataType28? = null

    interface InteractionListener {
        fun onV3ImageTextSnippetType28Click(data: ActionItemData?)
    }
}
