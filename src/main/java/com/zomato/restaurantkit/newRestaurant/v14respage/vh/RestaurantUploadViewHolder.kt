package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadProgressData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Upload row over the same layout as UploadProgressVH: the view button shows on success, retry
 * and cancel on failure; UploadProgressSuccessAction switches it to the finished state.
 */
class RestaurantUploadViewHolder(
    itemView: View,
    val listener: UploadListener?
) : RecyclerView.ViewHolder(itemView) {

    val successView: ZTextView = itemView.findViewById(R.id.reviewPhotoUploadProgressView)
    val progressView: ZProgressBar = itemView.findViewById(R.id.reviewPhotoUploadProgressBar)
    val retryView: ZTextView = itemView.findViewById(R.id.reviewPhotoUploadProgressRetry)
    val cancelView: ZTextView = itemView.findViewById(R.id.reviewPhotoUploadProgressCancel)
    val messageView: ZTextView = itemView.findViewById(R.id.reviewPhotoUploadProgressTitle)
    val iconView: ZIconFontTextView = itemView.findViewById(R.id.reviewPhotoUploadProgressIcon)
    var uploadProgressData: UploadProgressData? = null

    init {
        successView.setOnClickListener(DispatchingClickListener(this, 18))
        retryView.setOnClickListener(ClickDispatcher(this, 9))
        cancelView.setOnClickListener(CollapseRowClickListener(this, 11))
    }

    /**
     * Told when the row's view (on success), retry or cancel button is tapped.
     */
    interface UploadListener {
        fun onUploadClicked()
        fun onRetry()
        fun onCancelClicked()
    }
}
