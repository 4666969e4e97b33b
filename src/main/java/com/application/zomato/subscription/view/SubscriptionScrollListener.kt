/*
 * Shows and hides the subscription screen's footer buttons as the list scrolls, and sends
 * impression tracking when they appear. The second bottom button and its title show only while the
 * last item is visible. The main footer layout shows once the first visible position exceeds the
 * fragment's lastScrollOffset and the footer has button text or background media.
 */
package com.application.zomato.subscription.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class SubscriptionScrollListener(val fragment: SubscriptionFragment,
                                  val adapter: UniversalAdapter): RecyclerView.OnScrollListener()  {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: -1
        val lastVisible = layoutManager?.findLastVisibleItemPosition()
        val scrollOffset = firstVisible > fragment.lastScrollOffset
        // With 10 items, a last visible position of 9 counts as the bottom; a null position from a
        // non-grid layout manager never does.
        val isAtBottom = (lastVisible == adapter.itemCount - 1)

        val toggleType2Action = if (isAtBottom) View.VISIBLE else View.GONE

        val curVisibility = fragment.bottomButton2?.visibility

        if (curVisibility != toggleType2Action) {

            val bottomButtonData2 = fragment.viewModel?.footerContentLD?.value?.bottomButton2Data
            // Without footer data or a root layout nothing changes, and the same check runs again
            // on the next scroll.
            if (bottomButtonData2 != null && fragment.subscriptionRootLayout != null) {

                fragment.bottomButton2?.visibility = toggleType2Action
                fragment.bottomTitle?.visibility = toggleType2Action

                if (toggleType2Action == View.VISIBLE) {
                    // track impression
                    val isTracked = (fragment.viewModel?.footerContentLD?.value?.bottomButton2Data?.isTracked == true)

                    // The flag on the data object limits this impression to one dispatch per
                    // button data.
                    if (!isTracked) {
                        fragment.viewModel?.footerContentLD?.value?.bottomButton2Data?.isTracked = true
                        UIKitTrackingDispatcher.dispatchAllTrackingData(fragment.viewModel?.footerContentLD?.value?.bottomButton2Data, "impression",
                            null, null, null)
                    }
                }
            }
        }

        val toggleType = if(scrollOffset
            && (!fragment.viewModel?.footerContentLD?.value?.buttonData?.text.isNullOrEmpty()
                    || fragment.viewModel?.footerContentLD?.value?.bgMedia?.mediaData != null))
            View.VISIBLE
        else
            View.GONE

        fragment.subscriptionRootLayout?.apply {
            // Starting the transition only on a real change avoids animating on every scroll
            // event.
            if (toggleType == fragment.bottomButtonLayout?.visibility) {
                return@apply
            }

            TransitionManager.beginDelayedTransition(this, AutoTransition().apply {
                setOrdering(0)
            })
            fragment.bottomButtonLayout?.visibility = toggleType

            // Setting isAppBarCollapsed after the dispatch keeps later showings from sending the
            // impression again while it stays true.
            if (toggleType == View.VISIBLE && !fragment.isAppBarCollapsed) {
                UIKitTrackingDispatcher.dispatchAllTrackingData(fragment.viewModel?.footerContentLD?.value?.buttonData, "impression",
                    null, null, null)
                fragment.isAppBarCollapsed = true
            }
        }
    }
}
