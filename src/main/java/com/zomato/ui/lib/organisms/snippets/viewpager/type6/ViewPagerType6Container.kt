/*
 * Builds a vertical snippet from a ViewPagerSnippetType6Data in three stacked parts. The first is
 * an optional top header with an image, a title and a background colour. The second is a middle
 * view pager whose items are grouped two to a page. The third is an optional bottom bar with a
 * title, a subtitle, separators and a button. setData stores the data and fills the parts top,
 * middle, then bottom; the bottom step reads the pager's dots indicator, so it must run after the
 * middle step. Button clicks go to the optional interaction along with the click action and the
 * stored data.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * The interaction can only be set through the constructor; when it is null, clicks on the bottom
 * button do nothing.
 */
class ViewPagerType6Container  @JvmOverloads constructor(  context: Context, 
                                                           attrs: AttributeSet? = null,
                                                           defStyleAttr: Int = 0,
                                                           val interaction: ViewPagerType6Interaction? = null) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ViewPagerSnippetType6Data> {

    private val topContainer : LinearLayout
    private val topImage : ZRoundedImageView
    private val topTitle : ZTextView
    private val viewPager : ZViewPagerSnippetType6Wrapper

    private val bottomContainer : LinearLayout
    private val bottomSeparator : View
    private val bottomButton : ZButton
    private val bottomSubtitle : ZTextView
    private val topSeparator : View
    private val bottomTitle : ZTextView
    private val bottomLeftContainer : LinearLayout
    
    companion object {
        private const val unsetValue = 0
    }

    /**
     * The layout is inflated into this view itself, so each findViewById below resolves inside it;
     * all fields are assigned here, before any setData call.
     */
    init {
        inflate(context,R.layout.layout_viewpager_type6,this)
        topContainer = findViewById(R.id.topContainer)
        topImage = findViewById(R.id.topContainerImage)
        topTitle = findViewById(R.id.topContainerTitle)
        viewPager = findViewById(R.id.viewPager)
        bottomContainer = findViewById(R.id.bottomContainer)
        bottomSeparator = findViewById(R.id.bottomContainerBottomSeparator)
        bottomButton = findViewById(R.id.bottomContainerButton)
        bottomSubtitle = findViewById(R.id.bottomContainerSubtitle)
        topSeparator = findViewById(R.id.bottomContainerTopSeparator)
        bottomTitle = findViewById(R.id.bottomContainerTitle)
        bottomLeftContainer = findViewById(R.id.bottomLeftContainer)

        orientation = VERTICAL

        // The listener reads the data field when the click happens, so it reports whatever was
        // last passed to setData, or nulls if setData has not run yet.
        bottomButton.setOnClickListener {
            interaction?.onViewPagerSnippetType6BottomContainerButtonClicked(data?.bottomContainer?.button?.clickAction, data)
        }
    }

    /**
     * Pixel sizes for the top separator margins: nano spacing when the dots are visible, 10
     * spacing when they are not, and page-side spacing on the other three edges.
     */
    private val nanoSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
    private val spacing10 = resources.getDimensionPixelSize(R.dimen.ui_sushi_spacing_10)
    private val pageSideSpacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

    /**
     * Holds the last non-null data that was bound, for use by the button click callback.
     */
    @JvmField var data: ViewPagerSnippetType6Data? = null

    override fun setData(data: ViewPagerSnippetType6Data?) {
        // A null argument returns early, so the views and the stored data keep showing the
        // previous binding.
        if (data == null) return
        this.data = data
        setTopContainerData(data)
        setMiddleContainerData(data)
        setBottomContainerData(data)
    }

    private fun setBottomContainerData(data: ViewPagerSnippetType6Data) {

        // Without bottom container data the bottom bar is hidden and the rest of this method is
        // skipped.
        bottomContainer.visibility = if (data.bottomContainer == null) View.GONE else View.VISIBLE
        val bottomContainerData = data.bottomContainer ?: return

        // applying margin according to the dots visibility
        viewPager.findViewById<View>(R.id.dotsIndicator).let {
            // Reads the dots indicator inside the pager as it stands after setMiddleContainerData,
            // which gives a smaller top gap under visible dots.
            ViewUtils2.applyMargins(topSeparator, left = pageSideSpacing, top = if (it.visibility == VISIBLE) nanoSpacing else spacing10, right = pageSideSpacing, bottom = pageSideSpacing)
        }

        // setting visibilities
        topSeparator.visibility = if (bottomContainerData.topSeparator?.snippetConfigSeparatorType?.type == "line")  View.VISIBLE else View.GONE
        // Each separator is shown only when its configured type is exactly "line"; a missing
        // separator or any other type hides it.
        bottomSeparator.visibility = if (bottomContainerData.bottomSeparator?.snippetConfigSeparatorType?.type == "line")  View.VISIBLE else View.GONE

        // setting the text data
        bottomTitle.setData(ZTextData.create(21, bottomContainerData.titleData, colorResId = R.color.sushi_grey_400))
        bottomSubtitle.setData(ZTextData.create(24, bottomContainerData.subtitleData))

        // Depends on the visibility the two text views have after their setData calls. If both are
        // gone, the button fills the width and the left column is hidden; otherwise the button
        // wraps its content beside the text.
        if (bottomTitle.visibility == View.GONE && bottomSubtitle.visibility == View.GONE) {
            bottomButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bottomLeftContainer.visibility = View.GONE
        } else {
            bottomButton.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            bottomLeftContainer.visibility = View.VISIBLE
        }

        bottomButton.setData(bottomContainerData.button)

        // Checks the button's visibility after its setData and centres both texts when no button
        // sits beside them.
        if (bottomButton.visibility == View.GONE) {
            bottomTitle.gravity = Gravity.CENTER
            bottomSubtitle.gravity = Gravity.CENTER
        } else {
            bottomTitle.gravity = Gravity.START
            bottomSubtitle.gravity = Gravity.START
        }

    }

    /**
     * The pager is shown only when the middle container exists and has at least one item; a null
     * container or an empty list hides it.
     */
    private fun setMiddleContainerData(data: ViewPagerSnippetType6Data) {
        val middleContainer = data.middleContainer
        
        val middleContainerFinalData = middleContainer?.items ?: emptyList()

        if (middleContainer != null && middleContainerFinalData.isNotEmpty()) {
            viewPager.visibility = View.VISIBLE
            val middleContainerCombinedData = ViewPagerSnippetType6CombinedMiddleContainer()
            middleContainerCombinedData.shouldAutoScroll = middleContainer.shouldAutoScroll

            // pairing up the items, two per page
            for (i in 0 until middleContainerFinalData.size step 2) {
                // Example: five items give i = 0, 2, 4 and so three pages; on the third page the
                // right slot asks getSafeItem for index 5, one past the end.
                val left = ListUtils2.getSafeItem(i, middleContainerFinalData)
                val right = ListUtils2.getSafeItem(i + 1, middleContainerFinalData)
                // Pages are added in order, so page n holds items 2n and 2n+1.
                middleContainerCombinedData.items?.add(ViewPagerSnippetType6CombinedItemData(left, right))
            }
            viewPager.setData(middleContainerCombinedData)
        }
        else {
            viewPager.visibility = View.GONE
        }
    }

    /**
     * The pager's top margin is zero when there is no top container and page-side spacing when
     * there is one, so the pager sits flush at the top if the header is absent.
     */
    private fun setTopContainerData(data: ViewPagerSnippetType6Data) {
        // setting the view pager margin according to the top container's presence
        if (data.topContainer == null) {
            ViewUtils2.setMarginsRes(viewPager, top = R.dimen.dimen_0)
        } else {
            ViewUtils2.setMarginsRes(viewPager, top = R.dimen.sushi_spacing_page_side)
        }
        
        // setting visibility
        topContainer.visibility = if (data.topContainer == null) View.GONE else View.VISIBLE
        // setting the data according to the visual text data fields
        topTitle.setData(ZTextData.create(25, data.topContainer?.titleData))
        // A missing title or alignment passes an empty string to getGravity.
        topTitle.gravity = ViewUtils2.getGravity(data.topContainer?.titleData?.alignment ?: "")

        // setting the top image
        topImage.loadImage(ZImageData.create(imageData = data.topContainer?.image), null)
        // If no colour can be resolved from bgColor, the background is removed rather than left
        // over from an earlier binding.
        ViewUtils2.getColorFromData(context, data.topContainer?.bgColor)?.let {
            topContainer.setBackgroundColor(it)
        } ?: run {
            topContainer.background = null
        }
    }

    /**
     * Callback for the bottom button; it receives the button's click action and the whole snippet
     * data, and either may be null.
     */
    interface ViewPagerType6Interaction {
        fun onViewPagerSnippetType6BottomContainerButtonClicked(clickAction: ActionItemData?, data: ViewPagerSnippetType6Data?)
    }
}
