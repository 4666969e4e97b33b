/*
 * Runs one of sixteen UI tasks, picked by an integer code (0 to 14, with every other value falling
 * to the last branch), against a target and a payload whose types depend on that code. Each branch
 * casts both values to the types it expects, so a mismatched pairing fails with a
 * ClassCastException before any work is done. Most branches resize bottom sheets, paddings or
 * margins, or set text, while others start view animations, transitions or colour changes. Branch
 * 13 does no work itself and only posts a further runnable to a carousel's view pager.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.Rect
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.order.address.ui.AddressAdapter
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.ui.items.UserAddressInfoItem
import com.library.zomato.ordering.order.address.ui.items.UserAddressItem
import com.library.zomato.ordering.order.address.ui.viewholder.UserAddressViewHolder
import com.library.zomato.ordering.order.address.v2.views.SaveAddressFragment
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.postordercart.view.PocAnimatorListener
import com.library.zomato.ordering.searchv14.filterv14.FilterRangeListener
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Fragment
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils as LegacyViewUtils
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.OfferSnippetAnimationListener
import com.zomato.dining.search.filters.DiningFilterFragment
import com.zomato.sushilib.utils.color.ColorPalette
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.RemoveAnimatorListener
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.SqueezeItemAnimator
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollCarouselView
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetType14View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.ImageTextV2Type56ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.utils.AnimationHelper
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zdatakit.utils.Utils
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred UI tasks, chosen by [taskType], on [target] with [payload].
 */
class AddAnimationsStarter(val taskType:Int, val target: Any?, val payload: Any?) : Runnable{

    /**
     * Any code outside 0 to 14, negative values included, reaches the final branch, which expects
     * an ImageTextV2Type56ViewHolder target.
     */
    override fun run() {
       when(taskType){

           // The peek height is 90% of the screen height, truncated to an Int, so a 2000 px screen
           // gives a peek height of 1800.
           0 -> ((target as CartOosRecommendationFragment) to (payload as View))
               .let { (fragment, bottomSheetTopView) ->
                   val heightOfBottomSheet = (ViewUtils.getScreenHeight() * 0.9).toInt()
                   // BottomSheetBehavior.from needs the payload's parent to have
                   // BottomSheetBehavior layout params, and throws otherwise.
                   with(BottomSheetBehavior.from(bottomSheetTopView.parent as View)) {
                       peekHeight = heightOfBottomSheet

                   }

                   // The top view is given the same height as the peek, so the open sheet shows
                   // all of its content.
                   ViewUtils.setViewHeight(heightOfBottomSheet, bottomSheetTopView)
               }
           // Changes the review button only while the fragment is attached; null or blank text
           // hides the button instead of showing it empty.
           1 -> ((target as EDVFragment) to (payload as String?)).let { (fragment, text) ->
           if (fragment.isAdded)
               fragment.reviewButton.apply {
                   setText(text)
                   visibility = if (text.isNullOrBlank()) View.GONE
                       else View.VISIBLE
               }
       }
           // The sheet is sized only when the fragment's activity is still valid.
           2 -> ((target as LocationCorrectionPromptFragment) to (payload as View))

                       .let { (fragment, bottomSheetTopView) ->
                   if (!Utils.isActivityInvalid(fragment.activity)) {
                       // The peek height is the sum of seven measured heights plus four extra
                       // spacings, and a null view counts as 0. For example, a map of 400, two
                       // buttons of 120 and a spacing of 16 give 400 + 240 + 64 = 704.
                       val peekHeight = (fragment.mapFrame?.measuredHeight ?: 0) +
                               (fragment.primaryButton?.measuredHeight ?: 0) +
                               (fragment.secondaryButton?.measuredHeight ?: 0) +
                               (fragment.subtitleView?.measuredHeight ?: 0) +
                               (fragment.titleView?.measuredHeight ?: 0) +
                               (fragment.bannerImage?.measuredHeight ?: 0) +
                               (fragment.separator?.measuredHeight ?: 0) +
                               4 * (ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra))

                       // Needs the same CoordinatorLayout bottom-sheet parent as branch 0.
                       with(BottomSheetBehavior.from(bottomSheetTopView.parent as View)) {
                           this.peekHeight = peekHeight

                       }

                       ViewUtils.setViewHeight(peekHeight, bottomSheetTopView)
                   }
               }

           // Delegates sizing entirely to the sheet, passing the payload view.
           3 -> (target as SpecialInstructionsBottomSheet).applyDialogHeight(
               payload as View
           )

           // horizontalDiff adds the share button's left edge to the right container's left edge,
           // each measured against its own parent.
           4 -> ((target as AddressAdapter) to (payload as UserAddressViewHolder))

               .let { (fragment, holder  ) ->
               val horizontalDiff: Int = holder.shareButton.left + holder.rightContainer.left
               var tooltipListener: UserAddressesActivity
               // The adapter's listener must be a UserAddressesActivity, otherwise this cast
               // throws.
               tooltipListener = fragment.listener as UserAddressesActivity

               // When the offset is not positive, nothing changes. Each info item gets the offset
               // plus dimen_2 as its tooltip x and is refreshed on its own, while address items
               // are only deselected, with no adapter refresh.
               if(horizontalDiff > 0 ) {
                   (0 until tooltipListener.items.size).forEach { i ->
                       when (val item = tooltipListener.items[i]) {
                           is UserAddressInfoItem -> {
                               item.imageData.tooltipPositionX = horizontalDiff + ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_2)
                               tooltipListener.adapter.notifyItemChanged(i)
                           }
                           is UserAddressItem -> {
                               item.selected = false
                           }
                       }
                   }
               }
           }

           // Lifts the list and the save button above whatever is covering the bottom of the
           // screen, using the visible frame in the payload.
           5  -> ((target as SaveAddressFragment) to (payload as Rect))

               .let { (fragment, visibleRect) ->

               fragment.binding.let {

                   // The new padding adds the overlap to the current padding. With a padding of
                   // 20, a button bottom at 2000 and a visible bottom at 1400, it becomes 20 + 600
                   // = 620.
                   val recyclerviewPadding = it.recyclerView.paddingBottom + ViewUtils2.getBottomEdgeOnScreen(it.buttonSaveAddress) - visibleRect.bottom
                   // Left, top and right padding are set to 0 here, not kept.
                   it.recyclerView.setPadding(0, 0, 0, recyclerviewPadding)
                   // The button layout gets only the overlap, without its previous padding added.
                   it.buttonLayout.setPadding(0, 0, 0, ViewUtils2.getBottomEdgeOnScreen(it.buttonSaveAddress) - visibleRect.bottom)
               }
           }

           // Shows the full-page confetti view and plays the animation loaded from the payload's
           // URL.
           6 -> ((target as POCFragment) to (payload as AnimationData))

                .let  { (fragment, data) ->

                fragment.fullPageConfettiView.apply {
                    visibility = View.VISIBLE

                    setAnimationFromUrl(data.url)
                    playAnimation()
                    // The listener is attached after playAnimation, and it receives the fragment.
                    addAnimatorListener(PocAnimatorListener(fragment))
                }

            }

           // The vertical range bar is built only for more than two filter items; otherwise its
           // layout is hidden.
           7 -> ((target as FilterV14Fragment) to (payload as FilterObject.FilterContainer))

               .let { (fragment, filterContainer ) ->

                if ((filterContainer.filterItemList?.size
                        ?: 0) > 2
                ) {
                    // Stays -1 unless some item is applied or matches the previously selected key.
                    var initialValue = -1

                    var filterLength = filterContainer.filterItemList?.size ?:
                    0

                    fragment.filterVerticalRangeBar?.apply {
                        reset()
                        applyThumbMargin = true
                        invalidate()
                        setStepMode(true)
                        setPitstopsEnabled(true)
                        lineThickness =ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                        thumbSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_alone)
                        disabledLineColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                        typeFace = fragment.typeface

                        // One tick is set for each filter item.
                        setTickCount(filterLength)
                        val labelPitstops = HashMap<Int, String>()
                        val lineColor = HashMap<Int, Int>()
                        (1..filterLength).forEach { rangeValue ->
                            val filterItem = filterContainer.filterItemList?.get(rangeValue - 1)

                            // Pitstops are 1-based, so pitstop n maps to item n-1. An applied
                            // item, or one whose key matches the current selection, becomes
                            // selected, and a later match replaces an earlier one.
                            if(filterItem != null && filterItem.isApplied)
                            {
                                fragment.selectedItem= filterItem
                                initialValue=rangeValue
                            }
                            else if(filterItem?.key!=null && filterItem.key == fragment.selectedItem?.key)
                            {
                                fragment.selectedItem=filterItem
                                initialValue=rangeValue
                            }
                            // An item with no text gets an empty label.
                            labelPitstops[rangeValue]= filterItem?.textData?.text ?: ""

                            // A palette is built for each item, and its colour name and tint
                            // resolve that pitstop's line colour. A missing colour name becomes
                            // empty and a missing tint becomes 0.
                            val colorPalette = ColorPalette(fragment.requireContext())
                            colorPalette.colorName = filterItem?.activeColorData?.type ?: ""
                            colorPalette.shade = filterItem?.activeColorData?.tint?.toInt() ?: 0
                            val rangeColor = colorPalette.resolveColor()
                            lineColor[rangeValue]=rangeColor
                        }
                        // With no selection, the last item is selected and the bar starts at its
                        // pitstop, filterLength. Otherwise the bar starts at the matched pitstop;
                        // with 5 items and the third applied, that is pitstop 3.
                        if (fragment.selectedItem == null) {
                            fragment.selectedItem = filterContainer.filterItemList?.let { ListUtils2.getSafeItem(filterLength - 1, it) }
                        } else {
                            // start the bar at the pitstop of the selected item
                            filterLength = initialValue
                        }
                        // Limits how low the bar's value can go, to pitstop 2.
                        setMinRestrictedValue(2)
                        setPitstopLabels(labelPitstops)
                        setRangeColor(lineColor)
                        setSingleValue(filterLength)
                        val childs = filterContainer.filterItemList
                        val filterItem = filterContainer.filterItemList?.let { ListUtils2.getSafeItem(0, it) }
                        // The listener gets the full item list and the first item's key, or an
                        // empty key when the list is empty.
                        setSingleRangeListener(FilterRangeListener(childs, fragment, filterItem?.key ?: ""))
                    }

                    fragment.rangeBarHeaderLabel?.text =  filterContainer.textData?.text ?: ""
                    // The header title is the selected item's text followed by " +", for example
                    // "4.0 +".
                    fragment.rangeBarHeaderTitle?.text =  (fragment.selectedItem?.textData?.text ?: "") + " +"
                    fragment.rangeBarLayout?.visibility = View.VISIBLE
                } else {
                    // Two or fewer items, or a null list, hide the range bar layout.
                    fragment.rangeBarLayout?.visibility =
                        View.GONE
                }

            }

           // Compares the content container with the bubble background width minus the bubble's
           // start and end padding.
           8 -> ((target as BaseChatBubble) to (payload as View))

               .let { (chatBubble, contentContainer) ->
               val totalBubbleHorizontalPaddingAndMargin =
                   (chatBubble.bubbleBackground.width
                           - ChatViewHelper.getBubblePaddingStart(chatBubble.bubbleData)
                           - ChatViewHelper.getBubblePaddingEnd(chatBubble.bubbleData))

               // The container is only widened, never narrowed. For example, a background of 300
               // with 16 of padding on each side gives 268, so a 200-wide container becomes 268.
               if (contentContainer.width < totalBubbleHorizontalPaddingAndMargin) {
                   contentContainer.layoutParams.width = totalBubbleHorizontalPaddingAndMargin
                   contentContainer.requestLayout()
               }
           }

           // Hides the refresh alert title and starts the payload transition set with the toolbar
           // as its scene root.
           9 -> ((target as CrystalFragmentV2) to (payload as TransitionSet))

                .let  { (fragment, transitionSet) ->
                fragment.refreshAlertTitle?.visibility = View.GONE
                TransitionManager.beginDelayedTransition(fragment.toolbar, transitionSet)
            }

           10 -> ((target as CrystalOfferSnippetView) to (payload as Runnable?))

               .let { (crystalOfferSnippetVH,onAnimationComplete) ->

               val animSpeed=200L
               AnimationHelper(null)
               // The listener receives the snippet view and the optional completion runnable.
               val listener = OfferSnippetAnimationListener(
                   crystalOfferSnippetVH,
                   onAnimationComplete
               )

               // Fades the snippet out over 200 ms with an accelerating curve; the listener and
               // interpolator are set before start.
               AnimatorUtil.fadeOut(crystalOfferSnippetVH, animSpeed).apply {
                   addListener(listener)
                   interpolator= AccelerateInterpolator();

                   start()
               }
           }

           // Sets the sheet's peek height and the content height to the fragment's dialog height.
           11-> ((target as DiningFilterFragment) to (payload as View?))

                .let  { (fragment, contentView) ->
                val height = fragment.getDialogHeight()

                // The peek height is set only when a content view is present.
                contentView?.apply {
                    BottomSheetBehavior.from(parent as View).run {
                        peekHeight = height
                    }
                }
                LegacyViewUtils.setViewHeight(height, contentView)

                // The parameter list and the range bar are collapsed to zero height, where
                // present.
                fragment.paramDataRecyclerView?.let { UiViewUtils.setViewHeight(0, it) }
                fragment.rangeBarLayout?.let { UiViewUtils.setViewHeight(0, it) }
            }

           // The target must be the list of holders waiting for an add animation, and the payload
           // the animator that owns it.
           12-> ((target as ArrayList< RecyclerView.ViewHolder>) to (payload as SqueezeItemAnimator))

               .let {  (addedHolders,addAnim) ->

               // scale and fade in every pending addition
               for ( newItem in addedHolders ) {
                   val holder: RecyclerView.ViewHolder = newItem
                   val view = holder.itemView
                   val animation = view.animate()
                   // Each holder is recorded in the animator's running additions before its
                   // animation starts, and RemoveAnimatorListener receives the animator, holder,
                   // view and animation.
                   addAnim.addAnimations.add(holder)
                   view.scaleX = 0f
                   view.scaleY = 0f
                   view.alpha = 0f
                   // Transient state stops RecyclerView from recycling the view while it scales
                   // from 0 to full size and fades in over addDuration.
                   view.setHasTransientState(true)
                   animation.alpha(1f)
                       .scaleX(1f)
                       .scaleY(1f)
                       .setDuration(addAnim.addDuration)
                       .setListener(RemoveAnimatorListener(addAnim,holder,view,animation))
                       .start()
               }

               // The batch is emptied and dropped from the animator's pending additions only after
               // every animation has been started.
               addedHolders.clear()
               addAnim.additionsList.remove(addedHolders)

           }

           // Posting onto the view pager runs task 11 with the items later on the UI thread, not
           // during this call.
           13 -> ((target as ZMultiScrollCarouselView) to (payload as List<*>))

               .let { (zMultiScrollCarouselView, items) ->

               zMultiScrollCarouselView.viewPager
                   .post(UiActionRunnable(11,zMultiScrollCarouselView,items))
           }

           // Only the start margin of the image container changes, to the value held in the
           // payload. Top, end and bottom keep their values.
           14-> ((target as ImageTextSnippetType14View) to (payload as Ref.IntRef))

               .let { (imageTextSnippet,margin) ->

               val initial = imageTextSnippet.imageContainer?.layoutParams as? ViewGroup.MarginLayoutParams

               // The margin is left unchanged if the container is null or its params are not
               // MarginLayoutParams.
               if (initial != null) {
                   initial.setMargins(
                       margin.element,
                       initial.topMargin,
                       initial.marginEnd,
                       initial.bottomMargin
                   )

                   // Assigning the params back is needed so the view takes the changed margins
                   // into account.
                   imageTextSnippet.imageContainer?.layoutParams = initial
               }

           }

           else -> ((target as ImageTextV2Type56ViewHolder) to (payload as V2ImageTextSnippetDataType56?))

               .let { (imageTextV2Type56VH,snippetData) ->

                val radius= (imageTextV2Type56VH.height/2).toFloat()
                // The corner radius is half the holder's height, which gives rounded ends; a
                // height of 40 gives a radius of 20.
                val leftTextTagData = imageTextV2Type56VH.leftText
                val color = ViewUtils2.getColorFromData(
                    imageTextV2Type56VH.context, snippetData?.topLeftTagData?.tagColorData)

                // The theme colour at R.attr.themeColor500 is used whenever the tag's colour data
                // resolves to null, including when the snippet data is null.
                val colorToBeUsed = color ?: ThemeUtils.getThemeColor(R.attr.themeColor500, imageTextV2Type56VH.context)

                // Paints the left text with a background of that radius and colour.
                ViewUtils2.setCornerBackground(radius, colorToBeUsed, leftTextTagData)
           }
        }
    }
}
