/*
 * Handles restaurant list events on the review screen by switching between a shimmer, a no-content
 * view and the bottom info container. onTitleUpdated and clearList toggle the shimmer and the
 * no-content view in opposite directions. setTabSnippet and setItems only post runnables.
 * setBottomContainer rebuilds the info container from scratch, with an optional snackbar above a
 * row or column of buttons. The item-editing callbacks and showEmptyState are left empty.
 */
package com.zomato.reviewsFeed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.red.screens.refundMembership.domain.DispatchingCallback
import com.library.zomato.ordering.smartmenu.SmartMenuActionRunnable
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.HandlerHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.resPageV2.MultiActionClickListener
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantListInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BottomContainer
import com.zomato.ui.atomiclib.atom.ZMultiLineButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.utils.applyShadow
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

class ReviewSnippetCallbacks(
    val activity: ReviewActivity
) : RestaurantListInteraction {
    override fun onTitleUpdated(errorMessage: String) {
        // The shimmer is always hidden. The no-content view is shown for any error message except
        // "orp_response_invalid", which leaves the screen without it.
        activity.findViewById<ShimmerView>(R.id.res_shimmer_layout)?.visibility = View.GONE
        if (errorMessage != "orp_response_invalid") {
            val noContentView = activity.findViewById<NoContentView>(R.id.noContentView)
            noContentView?.visibility = View.VISIBLE
            noContentView?.setNoContentViewType(activity.restaurantViewModel!!.ncvErrorType)
            noContentView?.setOnRefreshClickListener(
                DispatchingCallback(
                    activity,
                    6
                )
            )
        }
    }

    override fun updateButton(position: Int, data: ZButtonItemRendererData) {
    }

    override fun insertItems(position: Int, list: ArrayList<*>) {
    }

    override fun replaceItems(sectionType: String, list: ArrayList<*>) {
    }

    override fun removeItem(position: Int) {
    }

    override fun clearList() {
        // Reverses onTitleUpdated by hiding the no-content view and showing the shimmer again.
        activity.findViewById<LinearLayout>(R.id.noContentView)?.visibility = View.GONE
        activity.findViewById<ShimmerView>(R.id.res_shimmer_layout)?.visibility = View.VISIBLE
    }

    override fun showEmptyState() {
    }

    override fun setTabSnippet(tabSnippetData: BaseTabSnippet?) {
        HandlerHelper.createHandler(Looper.getMainLooper()).post(com.facebook.appevents.NoOpReviewsRunnable(3))
    }

    override fun setItems(universalRvDataList: ArrayList<UniversalRvData>?) {
        // The no-argument Handler is bound to the calling thread's looper, and the runnable fires
        // after 100 ms.
        Handler().postDelayed(SmartMenuActionRunnable(activity, 10), 100)
    }

    override fun setBottomContainer(bottomContainer: BottomContainer?) {
        // With no buttons the container is hidden and nothing else is built, so snackbar data
        // without buttons is never shown.
        if (ListUtils2.isNullOrEmpty(bottomContainer?.buttonItems?.buttonList)) {
            activity.binding?.infoContainer?.visibility = View.GONE
            return
        }

        val ctx = activity.binding?.infoContainer?.context ?: return
        val buttonContainer = LinearLayout(ctx)
        buttonContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        activity.binding?.infoContainer?.visibility = View.VISIBLE

        // Only the exact string "vertical" stacks the buttons; null or any other value lays them
        // out in a row.
        buttonContainer.orientation =
            when (bottomContainer?.buttonItems?.orientation) {
                "vertical" -> LinearLayout.VERTICAL
                else -> LinearLayout.HORIZONTAL
            }

        activity.binding?.infoContainer?.setBackgroundColor(
            ctx.resolveColor(bottomContainer?.bgColor) ?: ContextCompat.getColor(ctx, R.color.white)
        )

        // Clears views from earlier calls, so repeated updates replace the content instead of
        // stacking it.
        activity.binding?.infoContainer?.removeAllViews()

        bottomContainer?.snackBarData?.let { data ->
            val infoContainerBar = SnackbarSnippetType3(ctx)
            val infoContainerBarData = data.snippetData as? SnackbarSnippetDataType3
            infoContainerBar.setData(infoContainerBarData)

            val sushiSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

            // Turning off clipping lets children draw outside their bounds, so the snackbar's
            // shadow is not cut off by the container.
            activity.binding?.infoContainer?.clipChildren = false
            activity.binding?.infoContainer?.clipToPadding = false

            // Top padding on the button row spaces it from the snackbar, and the container gets
            // side and bottom padding of the same size.
            buttonContainer.setPadding(0, sushiSpacing, 0, 0)
            activity.binding?.infoContainer?.setPadding(sushiSpacing, 0, sushiSpacing, sushiSpacing)

            activity.binding?.infoContainer?.addView(infoContainerBar)
            infoContainerBar.applyShadow()
        }

        bottomContainer?.buttonItems?.buttonList?.forEachIndexed { i, button ->
            val actions = button as ButtonData
            val actionButton = ZMultiLineButton(ctx).apply {
                // Vertical buttons take the full width with no weight. Horizontal buttons get zero
                // width and weight 1, so the row splits evenly; for example, two buttons each take
                // half of the width left after margins.
                layoutParams =
                    LinearLayout.LayoutParams(
                        if (buttonContainer.orientation == LinearLayout.VERTICAL) LinearLayout.LayoutParams.MATCH_PARENT else 0,
                        ResourceUtils.getDimensionPixelSize(R.dimen.size_48),
                        if (buttonContainer.orientation == LinearLayout.VERTICAL) 0f else 1f
                    )
                setMultiLineButtonData(actions)

                // Every button except the last one in a horizontal row gets an end margin
                val buttonItems = bottomContainer?.buttonItems
                // With three horizontal buttons, indexes 0 and 1 get the margin and index 2 does
                // not. A null list size counts as 0, which no index plus one can equal.
                if (buttonItems != null && buttonItems.orientation != "vertical" && i + 1 != (buttonItems.buttonList?.size
                        ?: 0)
                ) {
                    setMargins(
                        endMargin = ctx.resources.getDimensionPixelOffset(
                            R.dimen.sushi_spacing_page_side
                        )
                    )
                }
                setOnClickListener(
                    MultiActionClickListener(
                        7,
                        actions,
                        activity
                    )
                )
            }
            buttonContainer.addView(actionButton)
        }
        // The button row is added after the snackbar, so it follows it in the container.
        activity.binding?.infoContainer?.addView(buttonContainer)
    }
}
