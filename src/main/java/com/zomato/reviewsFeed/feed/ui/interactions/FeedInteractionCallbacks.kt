/*
 * Adds screen-level requests to the like, bookmark and comment callbacks: open comments, open a
 * photo collage at an index, show an action sheet, open a post's likes, and resend a comment.
 * retryComment takes reviewId before commentId, the reverse of updateComment.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

interface FeedInteractionCallbacks : FeedInteractionCallback {
    fun openComments()
    fun openPhotoCollage(selectedPosition: Int, photoList: ArrayList<ZPhotoDetails>)
    fun showActionSheet(actionSheetData: NextPageActionSheetData)
    fun retryComment(text: String, reviewId: String, commentId: String)
    fun openPostLikes(postId: String, trackingData: List<TrackingData>?)
}
