/*
 * Binds ImageTimerSnippetType1ContainerData into a view that holds an image, a tag and four text
 * lines. The constructor inflates the layout, sets full-width, wrap-height layout params and wires
 * clicks: the whole view through MultiSnippetClickListener and the tag through
 * ClickDispatchListener, both given this container. setData stores the data, which the tag's click
 * setup reads lazily, and then binds each view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetimer.type1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.TagDataSize
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setLazyTrackedClickListener
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type44.MultiSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type50.ClickDispatchListener

class ImageTimerSnippetType1Container : ConstraintLayout, DataHolder<ImageTimerSnippetType1ContainerData?> {

    var interaction: ImageTimerSnippetType1Interaction? = null
    private var image: ZRoundedImageView
    private var tag: ZTag
    private var titleView: StaticTextView
    private var subtitleView: StaticTextView
    private var subtitle2View: StaticTextView
    private var subtitle3View: StaticTextView

    var data: ImageTimerSnippetType1ContainerData? = null
        private set

    override fun setData(data: ImageTimerSnippetType1ContainerData?) {
        this.data = data
        // data is stored before this return, so passing null clears it but leaves every view
        // showing the previous binding.
        data ?: return

        val imageData = data.imageData
        image.loadImageOrHide(imageData, null)

        // Each line gets its own number passed to ZTextData.create and a fixed color: white for
        // the title and first subtitle, grey 500 for the other two.
        StaticViewUtils.bindText(titleView, ZTextData.create(34, data.titleData, textColor = R.color.sushi_white))
        StaticViewUtils.bindText(subtitleView, ZTextData.create(13, data.subtitleData, textColor = R.color.sushi_white))
        StaticViewUtils.bindText(subtitle2View, ZTextData.create(12, data.subtitle2Data, textColor = R.color.sushi_grey_500))
        StaticViewUtils.bindText(subtitle3View, ZTextData.create(12, data.subtitle3Data, textColor = R.color.sushi_grey_500))
        // A tag without its own size falls back to the default size
        data.tag?.tagSize = data.tag?.tagSize ?: TagDataSize.DEFAULT_SIZE
        // This runs after the size default above, so bindTagData sees a non-null tagSize whenever
        // a tag is present. A null tag is still passed on to both tag calls.
        tag.bindTagData(data.tag)
        tag.setBackgroundColorOrGradient(data.tag)
        // The same four spacing dimensions are applied again on every bind, after the tag data.
        tag.setPaddingDimens(
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_mini,
            R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_mini
        )
    }

    /**
     * Tap callbacks; the WithData variant also receives the bound container data.
     */
    interface ImageTimerSnippetType1Interaction {
        fun onActionItemClickedWithData(actionItemData: ActionItemData, data: ImageTimerSnippetType1ContainerData)
        fun onActionItemClicked(actionItemData: ActionItemData)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmOverloads
    constructor(
        ctx: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_VALUE,
        interaction: ImageTimerSnippetType1Interaction? = null
    ) : super(ctx, attrs, defStyleAttr) {
        // Views are looked up only after this inflate attaches the layout to this container,
        // because findViewById would return null before it.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_image_timer_snippet_type_1_item, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        this.interaction = interaction
        image = findViewById(R.id.image)
        tag = findViewById(R.id.tag)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        setOnClickListener(MultiSnippetClickListener(this, 3))
        // The tag data is fetched by a lambda at tap time, because data is still null while the
        // constructor runs.
        tag.setLazyTrackedClickListener({ data?.tag }, ClickDispatchListener(this, 2))
    }
}
