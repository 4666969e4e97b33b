/*
 * Draws one tag-layout snippet: a header image and title, a subtitle, a right button and a
 * horizontal row of tag pills. The init block inflates the layout, finds the child views and wires
 * the pill RecyclerView to a UniversalAdapter once. setData then runs on each bind and rewrites
 * the background, padding, image constraints, texts, button and pill list from a
 * TagLayoutItemDataType3. Because one view may be bound many times, setData resets state such as
 * the pill row's visibility rather than trusting defaults. The optional interaction receives both
 * pill clicks, through the adapter's renderer, and right-button clicks.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.rv.data.SingleTagSnippetData
import com.zomato.ui.lib.utils.rv.viewrenderer.SingleTagSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.SingleTagViewHolder

/**
 * When built from XML through the JvmOverloads constructors, interaction stays null and clicks
 * reach no listener.
 */
class TagLayoutItemView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STATE,
    val interaction : TagLayoutItemInteraction? = null
) : LinearLayout(ctx, attrs, defStyle), DataHolder<TagLayoutItemDataType3> {

    protected val headerTitle: ZTextView
    protected val leftHeaderImage: ZRoundedImageView
    protected val rightAction: ZButton
    protected val subtitle: ZTextView
    protected val tagPillsData: ZTouchInterceptRecyclerView

    private var adapter : UniversalAdapter? = null
    private val containerLayout : ConstraintLayout
    /**
     * Reused by every setData call. It is cloned from the container before each edit, so it never
     * carries constraints from an earlier bind.
     */
    private val constraintSet : ConstraintSet = ConstraintSet()

    companion object {
        const val DEFAULT_STATE = 0
    }


    init {
        View.inflate(context, R.layout.layout_text_tag_type3_item, this)
        containerLayout = findViewById(R.id.container)
        headerTitle = findViewById(R.id.headerTitle)
        leftHeaderImage = findViewById(R.id.leftHeaderImage)
        rightAction = findViewById(R.id.rightAction)
        subtitle = findViewById(R.id.subtitle)
        tagPillsData = findViewById(R.id.tagPillsData)

        // Sets full width and content height as this view's default layout params.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        tagPillsData.layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        tagPillsData.addItemDecoration(TagLayoutItemsSpacingDecoration())
        // Fixed size lets the list skip remeasuring itself when its items change. It relies on the
        // row's size not depending on its contents.
        tagPillsData.setHasFixedSize(true)

        // One renderer for SingleTagSnippetData receives the interaction, so each pill's clicks
        // reach the same listener as the right button.
        adapter = UniversalAdapter(
            listOf(
                SingleTagSnippetVR(
                   interaction
                )
            )
        )

        // Each view gets its own pool, so pill view holders are not shared with other instances.
        adapter?.setRecyclerViewPool(RecyclerView.RecycledViewPool())
        tagPillsData.adapter = adapter
    }

    override fun setData(data: TagLayoutItemDataType3?) {
        // There are three cases. A bgColorData of type "white" gives zero padding and that color,
        // or sushi_white if the color can't be resolved. A bgColorData of any other type makes
        // takeIf yield null, so the chain is null and falls into the else branch. A missing
        // bgColorData also falls through.
        data?.bgColorData?.run {
            (takeIf {type?.equals("white", ignoreCase = true)?: false }) ?.apply {
                containerLayout.setPadding(0,0,0,0)
                containerLayout.setBackgroundColor(ViewUtils.getColorFromData(containerLayout.context, this) ?: ContextCompat.getColor(context,R.color.sushi_white))
            }
        } ?: run {
            // Relative padding: no start or end inset, and page-side spacing on the top and
            // bottom.
            containerLayout.setPaddingRelative(
                ViewUtils.getDimensionPixelOffset(R.dimen.dimen_0, context),
                ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context),
                0,
                ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, context)
            )
            // Non-white data colors are used here as given. The teal 050 default is substituted
            // only when data or its color is null.
            containerLayout.setBackgroundColor(
                (ViewUtils.getColorFromData(containerLayout.context, data?.bgColorData
                    ?: ColorData("teal", "050"))) ?: ContextCompat.getColor(
                    context,
                    R.color.sushi_teal_050
                )
            )
        }

        headerTitle?.apply {
            ViewUtils.setTextOrHide(
                this,
                ZTextData.create(12, data?.titleData)
            )
        }

        leftHeaderImage?.apply {
            // Width is the height scaled by the image's aspect ratio, which defaults to 1 for a
            // square. For example, a height of 40 and a ratio of 1.5 give a width of 60, and toInt
            // truncates any fraction.
            val imageHeight = android.support.v4.media.a.g(this, "leftHeaderImage.context", R.dimen.v2_res_card_left_image_height)
            val aspectRatio = data?.imageData?.aspectRatio ?: 1f
            val imageWidth = (imageHeight * aspectRatio).toInt()
            layoutParams = ConstraintLayout.LayoutParams(
                imageWidth,
                android.support.v4.media.a.g(this, "leftHeaderImage.context", R.dimen.v2_res_card_left_image_height)
            )
            // Cloning after the new layoutParams leaves the image with no constraints in the copy.
            // These two connections are therefore its only ones once applyTo writes the set back.
            constraintSet.clone(containerLayout)
            constraintSet.connect(
                R.id.leftHeaderImage,
                ConstraintSet.START,
                R.id.start_guideline,
                ConstraintSet.END,
                0
            )
            constraintSet.connect(
                R.id.leftHeaderImage,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                0
            )
            constraintSet.applyTo(containerLayout)
        }

        ViewUtils.setImage(leftHeaderImage, data?.imageData, 1f)

        val subtitleText = ViewUtils.getFormattedText(
            context,
            data?.subtitleData?.text
        )

        ViewUtils.setTextOrHide(
            subtitle,
            ZTextData.create(
                12,
                data?.subtitleData,
                text = subtitleText,
                textColor = R.color.sushi_black,
                maxLines = 3
            )
        )

        // This is reset on each bind because an earlier bind with no items set the row to GONE.
        tagPillsData.visibility = View.VISIBLE
        rightAction?.setButtonData(data?.rightButton,
            prefix = R.dimen.dimen_0
        )

        // Each TagData gets a regular 100 font if it has none, written into the data object
        // itself. It is then wrapped with teal pill and text colors and no right, top or bottom
        // spacing. The gaps between pills come from TagLayoutItemsSpacingDecoration.
        val tagDataList = data?.items?.map {
            it.tagText?.let { tagText ->
                tagText.font = tagText.font ?: TextSizeData("regular", "100")
            }
            SingleTagSnippetData(
                ZTagData.create(
                    it,
                    tagColorRes = R.color.sushi_teal_050,
                    textColorRes = R.color.sushi_teal_400,
                    iconColorRes = R.color.sushi_teal_400,
                    layoutConfigData = LayoutConfigData(
                        rightSpacing = R.dimen.dimen_0,
                        topSpacing = R.dimen.dimen_0,
                        bottomSpacing = R.dimen.dimen_0
                    )
                ),
                imageTagData = it
            )
        }

        // Null items hide the row and leave the adapter's earlier items in place. An empty list
        // clears the adapter and keeps the row visible but empty.
        tagDataList?.let {
            adapter?.replaceItems(it)
        } ?: kotlin.run {
            tagPillsData.visibility = View.GONE
        }

        // The listener is replaced on each bind and captures that bind's data. With null data the
        // click returns without calling the interaction.
        rightAction?.setOnClickListener {
            (interaction as? TagLayoutItemInteraction)?.onTagLayoutType3ActionClicked(data ?: return@setOnClickListener)
        }
    }

    /**
     * Extends the single-tag listener, so one object handles both pill clicks and the right
     * button.
     */
    interface TagLayoutItemInteraction : SingleTagViewHolder.SingleTagListener {
        fun onTagLayoutType3ActionClicked(itemData : TagLayoutItemDataType3?)
    }
}
