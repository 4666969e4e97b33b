/*
 * Item view model for one restaurant review: setItem stores the review data and builds a user
 * snippet for its author, and review interactions are forwarded to a ResPageActions held weakly.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.application.zomato.R
import com.application.zomato.tabbed.home.RetryClickListener
import com.makeramen.roundedimageview.RoundedImageView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions
import com.zomato.ui.android.buttons.ToggleButtonListener
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel
import com.zomato.zdatakit.interfaces.ListActionListener
import com.zomato.zdatakit.interfaces.ThumbnailBinder
import java.lang.ref.WeakReference

class ReviewViewModel(listener: ResPageActions?) :
    ItemViewModel(),
    ListActionListener,
    ThumbnailBinder,
    ToggleButtonListener {

    @JvmField var reviewData: RestaurantReviewData? = null
    @JvmField var userSnippet: UserSnippetData? = null
    /**
     * The weak reference does not keep the listener alive; once it is collected every forwarded
     * call becomes a no-op.
     */
    @JvmField var listener: WeakReference<ResPageActions?> = WeakReference(listener)
    var retryClickListener: RetryClickListener = RetryClickListener(this, 8)
    var actionCallback: androidx.camera.view.a = androidx.camera.view.a(this, 9)

    override fun reset() {
    }

    /**
     * Any position change reports the review as selected; pos itself is not used.
     */
    override fun onPositionChanged(pos: Int) {
        listener.get()?.let { it.onReviewSelected() }
    }

    override fun setItem(item: Any?) {
        val data = item as RestaurantReviewData?
        reviewData = data
        // A fresh snippet is built on each setItem from the review's user, with the bottom
        // separator hidden, separator type 0 and no text container bottom margin.
        userSnippet = UserSnippetData(reviewData?.review?.user).apply {
            bottomSeparatorStartMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.review_start_margin_big)
            isShowBottomSeparator = false
            bottomSeparatorType = 0
            textContainerBottomMargin = 0
        }

        notifyChange()

    }

    /**
     * Image binding reports a review photo click rather than loading an image.
     */
    override fun bindImage(position: Int, imageView: RoundedImageView?) {
        listener.get()?.onReviewPhotoClicked()
    }

    /**
     * The new toggle state is not passed on.
     */
    override fun onToggleChanged(finalLiked: Boolean) {
       listener.get()?.onFollowUserClicked()
    }

}
