/*
 * Renders a snippet of up to five image tiles: one left tile plus four tiles fed from a right-side
 * data block, split into top and bottom pairs. The split comes from a vertical and a horizontal
 * guideline. The init block inflates the layout, finds the tiles and registers click listeners
 * that read snippetData only when they are invoked. setData stores the data, then binds or hides
 * each tile through bindContainer. Last, it sets the guideline positions and the top-left tile's
 * margins from which tiles ended up visible.
 */
package com.zomato.ui.lib.organisms.snippets.imagecollection.type1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.application.zomato.R
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.SwitchingClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.ClickDispatcher
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetClickListener
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener

class ImageCollectionType1ViewHolder @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageCollectionType1Listener? = null) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ImageCollectionSnippetType1Data> {

    /**
     * Tile views looked up once in init; setData switches each between VISIBLE and GONE depending
     * on whether its data is present.
     */
    private val leftContainer: ConstraintLayout
    private val topLeftContainer: ConstraintLayout
    private val bottomLeftContainer: ConstraintLayout
    private val topRightContainer: ConstraintLayout
    private val bottomRightContainer: ConstraintLayout

    /**
     * verticalGuideline takes its position from widthRatio; horizontalGuideline is set to 0.5 or 1
     * depending on whether a bottom tile is shown.
     */
    private val verticalGuideline: Guideline
    private val horizontalGuideline: Guideline

    /**
     * Margin in pixels for the top-left tile's sides, resolved once from the dimension resource at
     * construction.
     */
    private val microSpacing: Int = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, context)
    /**
     * Serves both as the vertical guideline fallback when widthRatio is null and as the half-way
     * horizontal split when a bottom tile is shown.
     */
    private val defaultWidthRatio: Float = 0.5f
    /**
     * Last value passed to setData, possibly null; the click lambdas read this field when called,
     * so they follow the latest binding.
     */
    var snippetData: ImageCollectionSnippetType1Data? = null

    init {
        // Inflating with this as root attaches the layout's children to this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_image_text_collection_type_1, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        leftContainer = findViewById(R.id.left_container)
        topLeftContainer = findViewById(R.id.top_left_container)
        bottomLeftContainer = findViewById(R.id.bottom_left_container)
        topRightContainer = findViewById(R.id.top_right_container)
        bottomRightContainer = findViewById(R.id.bottom_right_container)

        verticalGuideline = findViewById(R.id.vertical_guideline)
        horizontalGuideline = findViewById(R.id.horizontal_guideline)

        // Each tile gets a tracked listener whose lambda looks up that tile's imageData in
        // snippetData at the moment it runs, so rebinding changes what is reported without
        // re-registering. The lambda yields null while the data or any step of the nested path is
        // null.
        ViewUtils2.setLazyTrackedClickListener(
            leftContainer,
            {
                return@setLazyTrackedClickListener snippetData?.leftContainerData?.containerData?.imageData
            },
            SwitchingClickListener(this, 13)
        )
        // Tile-to-data mapping here matches setData: top-left reads the top pair's container1,
        // top-right its container2, and the bottom tiles read the bottom pair the same way.
        ViewUtils2.setLazyTrackedClickListener(
            topLeftContainer,
            {
                return@setLazyTrackedClickListener snippetData?.rightContainerData?.topContainerData?.container1Data?.imageData
            },
            CrystalSnippetType5ClickListener(this, 4)
        )
        ViewUtils2.setLazyTrackedClickListener(
            bottomLeftContainer,
            {
                return@setLazyTrackedClickListener snippetData?.rightContainerData?.bottomContainerData?.container1Data?.imageData
            },
            CrystalSnippetClickListener(this, 4)
        )
        ViewUtils2.setLazyTrackedClickListener(
            topRightContainer,
            {
                return@setLazyTrackedClickListener snippetData?.rightContainerData?.topContainerData?.container2Data?.imageData
            },
            FeedActivityClickListener(this, 13)
        )
        ViewUtils2.setLazyTrackedClickListener(
            bottomRightContainer,
            {
                return@setLazyTrackedClickListener snippetData?.rightContainerData?.bottomContainerData?.container2Data?.imageData
            },
            ClickDispatcher(this, ClickDispatcher.IMAGE_COLLECTION_TYPE1_RIGHT_CONTAINER)
        )
    }

    /**
     * Fills one tile's title, image and corner clip; the tile layout must contain views with the
     * ids title and image, and setData calls this only for non-null data.
     */
    private fun bindContainer(containerLayout: ConstraintLayout, containerData: ContainerData) {
        ViewUtils2.bindMarkdownTextWithDefaults(
            containerLayout.findViewById<ZTextView>(R.id.title),
            ZTextData.Companion.create(
                42,
                containerData.titleData,
                color = R.color.sushi_white
            )
        )
        ViewUtils2.loadImageOrHide(containerLayout.findViewById<ImageView>(R.id.image), containerData.imageData, null)
        // A cornerRadius from the data goes through scaleByDensity. When it is null, the
        // sushi_spacing_extra dimension is used, which getDimension already returns in pixels.
        ViewUtils2.setRoundedCornerClip(containerData.cornerRadius?.let {
            ViewUtils2.scaleByDensity(it)
        } ?: context.resources.getDimension(R.dimen.sushi_spacing_extra), 0, containerLayout)
    }

    /**
     * Stores the data before the null check, so click lambdas see null too; a null value then
     * returns early, leaving every tile's visibility, bindings and guidelines unchanged.
     */
    override fun setData(snippetData: ImageCollectionSnippetType1Data?) {
        this.snippetData = snippetData
        if (snippetData == null) return
        // Sets the vertical guideline at that fraction of the width, e.g. widthRatio 0.6 puts it
        // 60% from the start; null gives 0.5.
        verticalGuideline.setGuidelinePercent(snippetData.widthRatio ?: defaultWidthRatio)

        // Left Container
        snippetData.leftContainerData?.containerData?.let {
            // let runs only for non-null data and returns bindContainer's Unit, which is not null,
            // so the ?: Unit.let branch hides the tile only when its data is missing.
            leftContainer.visibility = VISIBLE
            bindContainer(leftContainer, it)
        } ?: Unit.let {
            // GONE rather than INVISIBLE, so the hidden tile takes up no space.
            leftContainer.visibility = GONE
        }

        // Top Left Container
        snippetData.rightContainerData?.topContainerData?.container1Data?.let {
            topLeftContainer.visibility = VISIBLE
            bindContainer(topLeftContainer, it)
        } ?: Unit.let {
            topLeftContainer.visibility = GONE
        }

        // Top Right Container
        snippetData.rightContainerData?.topContainerData?.container2Data?.let {
            topRightContainer.visibility = VISIBLE
            bindContainer(topRightContainer, it)
        } ?: Unit.let {
            topRightContainer.visibility = GONE
        }

        // Bottom Left Container
        snippetData.rightContainerData?.bottomContainerData?.container1Data?.let {
            // These two bottom visibilities, set here and just below, decide the guideline and
            // margin choice after them.
            bottomLeftContainer.visibility = VISIBLE
            bindContainer(bottomLeftContainer, it)
        } ?: Unit.let {
            bottomLeftContainer.visibility = GONE
        }

        // Bottom Right Container
        snippetData.rightContainerData?.bottomContainerData?.container2Data?.let {
            bottomRightContainer.visibility = VISIBLE
            bindContainer(bottomRightContainer, it)
        } ?: Unit.let {
            bottomRightContainer.visibility = GONE
        }

        // Manipulating Heights
        if (bottomLeftContainer.visibility == VISIBLE || bottomRightContainer.visibility == VISIBLE) {
            horizontalGuideline.setGuidelinePercent(defaultWidthRatio)
            ViewUtils2.updateMarginsIfChanged(topLeftContainer, start = microSpacing, end = microSpacing)
        } else {
            horizontalGuideline.setGuidelinePercent(1f)
            ViewUtils2.updateMarginsIfChanged(topLeftContainer, start = microSpacing, end = 0)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
