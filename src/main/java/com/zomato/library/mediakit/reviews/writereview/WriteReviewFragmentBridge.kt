/*
 * Carries out the write-review fragment's UI callbacks against its host WriteReviewActivity and
 * its view binding. These show toggles, headers and shimmer, size the tag list, open media screens
 * and fill the photo grid. A back press either finishes the activity or opens the save-draft
 * popup, whose AlertViewHolder is given the nested PopupActionHandler. That handler records the
 * tap, may save a draft through UploadManager, and closes the dialog. Methods that need the
 * activity or binding do nothing when it is null or of another type, except showToast and
 * setListItems, which use !! and can throw.
 */
package com.zomato.library.mediakit.reviews.writereview

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.app.AlertDialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.library.mediakit.reviews.api.model.PageHeaderData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ToggleItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.WriteReviewSpacingConfiguration
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.math.min

class WriteReviewFragmentBridge(val fragment: WriteReviewFragment) : WriteReviewFragment.Callbacks {

    override fun reload() {
        fragment.reload()
    }

    /**
     * Requires an attached fragment, because activity!! throws otherwise.
     */
    override fun showToast(message: String) {
        Toast.makeText(fragment.activity!!, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Acts only when the host is WriteReviewActivity. The radio group is shown only when
     * TOGGLE_OBJECTS has at least two items, and is hidden for zero or one item or when the
     * section is missing. The shimmer is hidden at the end on every path through this block.
     */
    override fun showPageData(sectionHeader: String, resAddress: String, sectionItems: List<ReviewSectionItem>?) {
        val activity = fragment.activity as? WriteReviewActivity
        activity?.let {
            val toggleItems = it.findSectionItem("TOGGLE_OBJECTS", sectionItems)
            if (toggleItems != null && (toggleItems.items?.size ?: 0) > 0) {
                it.sectionItems = toggleItems.items!!
                if (it.sectionItems.size > 1) {
                    it.radioGroup.visibility = View.VISIBLE

                    // toggle is the position shared by sectionItems and radioButtons. It advances
                    // for every item, even skipped ones, so item 2 always maps to button 2, and
                    // items past the last button are ignored.
                    var toggle = 0
                    for (item in it.sectionItems) {
                        // A non-null data that is not ToggleItemData throws ClassCastException
                        // here.
                        val toggleData = item.data as ToggleItemData?
                        if (toggleData != null && toggle < it.radioButtons.size) {
                            val buttonData = toggleData.title
                            if (buttonData != null) {
                                it.radioButtons[toggle]?.setText(buttonData.text)
                                if (it.radioButtons[toggle]?.isChecked != toggleData.isSelected) {
                                    it.radioButtons[toggle]?.isChecked = toggleData.isSelected
                                }
                            }
                        }
                        toggle++
                    }
                } else {
                    it.radioGroup.visibility = View.GONE
                }
            } else {
                it.radioGroup.visibility = View.GONE
            }

            it.setSectionHeader(sectionHeader)
            val pageHeaderData = it.findSectionItem("PAGE_HEADER", sectionItems)
            if (pageHeaderData != null && pageHeaderData.data != null) {
                // Same kind of cast: data of another type throws here.
                val resTitle = (pageHeaderData.data as PageHeaderData).title
                ViewUtils2.setTextData(it.ratingHeaderView, ZTextData.create(data = resTitle), null, null)
            }

            it.findViewById<View>(R.id.shimmerView).visibility = View.GONE
        }
    }

    override fun showShimmer() {
        val activity = fragment.activity
        if (activity != null) {
            val writeReviewActivity = activity as? WriteReviewActivity
            if (writeReviewActivity != null) {
                writeReviewActivity.findViewById<View>(R.id.shimmerView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Needs both an activity and a context; without them there is no popup and no tracking.
     */
    override fun showPopup() {
        val activity = fragment.activity
        if (activity != null) {
            val context = fragment.context
            if (context != null) {
                fragment.viewModel?.trackDraftPopupLoaded()
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.write_review_popup, null, false)

                val builder = AlertDialog.Builder(context).apply {
                    setView(view)
                }
                val alertDialog = builder.create()

                alertDialog.window?.let { PopupUtils.setWindowBackgroundColor(0, it) }
                val holder =
                    AlertViewHolder(view, PopupActionHandler(fragment, alertDialog, activity, this))
                // A non-cancellable dialog ignores back presses and outside taps, so only the
                // popup's buttons lead out.
                alertDialog.setCancelable(false)
                holder.bind(fragment.buildSaveDraftAlert(context))
                alertDialog.show()
                // Width is set after show(). The current window attributes are copied and only the
                // width is replaced, at 80% of the screen width, for example 864 px on a 1080 px
                // screen.
                val layoutParams = WindowManager.LayoutParams()
                layoutParams.copyFrom(alertDialog.window?.attributes)
                layoutParams.width = (ViewUtils.getScreenWidth() * 0.8).toInt()
                alertDialog.window?.attributes = layoutParams
            }
        }
    }

    override fun closeScreen() {
        fragment.activity?.finish()
    }

    /**
     * shouldFinish chooses between leaving at once and asking about the draft through the popup.
     */
    override fun handleBackPress(shouldFinish: Boolean) {
        if (shouldFinish) {
            fragment.activity?.finish()
        } else {
            showPopup()
        }
    }

    /**
     * The fragment's success handling runs either way; the draft-saved aerobar appears only for an
     * initial review.
     */
    override fun onReviewSubmitted(isInitialReview: Boolean) {
        fragment.onSubmitSuccess()

        if (isInitialReview) {
            AeroBarHelper.showDraftSavedAeroBar()
        }
    }

    /**
     * Button handler for the save-draft popup. Each path records the tap with trackReviewAction.
     * Paths that leave the screen dismiss the dialog before activity.finish(), so it does not
     * outlive its window.
     */
    class PopupActionHandler(
        val fragment: WriteReviewFragment,
        val dialog: AlertDialog,
        val activity: FragmentActivity,
        val bridge: WriteReviewFragmentBridge
    ) : PopupActionListener {

        /**
         * Keeps the user on the screen: only the dialog closes, and data is not used.
         */
        override fun onCancel(data: ActionItemData?) {
            fragment.viewModel?.trackReviewAction("cancel_tapped")
            dialog.dismiss()
        }

        override fun onSubmit(data: ActionItemData?) {
            fragment.viewModel?.trackReviewAction("submit_tapped")
            // Reuses the bridge's success path with isInitialReview true, so the draft-saved
            // aerobar is shown before the screen closes.
            bridge.onReviewSubmitted(isInitialReview = true)
            dialog.dismiss()
            activity.finish()
        }

        override fun onDiscard(data: ActionItemData?) {
            val hasDraft = fragment.viewModel?.draftState?.existingReview != null
            if (hasDraft) {
                // an existing review is present, only close the screen
                fragment.viewModel?.trackReviewAction("discard_tapped")
                dialog.dismiss()
                activity.finish()
            } else {
                // With no existing review, a draft is saved for the restaurant id and the current
                // user before closing. The id is 0 when draftState is null, and nothing is saved
                // if viewModel is null.
                fragment.viewModel?.trackReviewAction("discard_tapped")
                fragment.viewModel?.let { viewModel ->
                    UploadManager.getInstance().saveDraft(
                        viewModel.draftState?.resId ?: 0,
                        null,
                        1523,
                        BasePreferencesManager.getUserId().toString(),
                        viewModel.reviewType
                    )
                }
                dialog.dismiss()
                activity.finish()
            }
        }
    }

    /**
     * units of 0 hides the tag list and clears the tagsLayout padding. Otherwise the height is
     * units cell heights, capped at maxTagsPerRow cells. If maxTagsPerRow were 3, units 5 gives 3
     * cell heights and units 2 gives 2.
     */
    override fun setBottomSheetHeight(units: Int) {
        val recyclerView = fragment.binding?.recyclerView
        val scrollView = fragment.binding?.reviewsScrollView

        if (units == 0) {
            recyclerView?.visibility = View.GONE
            fragment.binding?.tagsLayout?.apply {
                setPadding(0, 0, 0, 0)
            }
        } else {
            val layoutParams = recyclerView?.layoutParams

            layoutParams?.apply {
                height = min(WriteReviewFragment.maxTagsPerRow * WriteReviewFragment.userTagCellHeight, units * WriteReviewFragment.userTagCellHeight)
            }
            recyclerView?.visibility = View.VISIBLE

            if (scrollView != null) {
                // Posted, so ViewActionRunnable acts on the scroll view after this method returns
                // rather than inside it.
                scrollView.post(ViewActionRunnable(scrollView, 21))
            }
        }
    }

    /**
     * A finishing activity is left alone, and a host that is not WriteReviewActivity is ignored.
     */
    override fun setHeader(header: String) {
        val activity = fragment.activity
        if (activity != null) {
            if (activity.isFinishing) {
                return
            }
        }

        fragment.activity?.let { currentActivity ->
            (currentActivity as? WriteReviewActivity)?.let {
                it.setSectionHeader(header)
            }
        }
    }

    /**
     * Started from the activity, so the result returns to the activity's onActivityResult, with
     * the same request code as openMediaPreview.
     */
    override fun openMediaSelector(preSelectedList: ArrayList<Photo>?) {
        fragment.activity?.let { activity ->
            val intent = Intent(activity, SelectMediaActivity::class.java)
            intent.putExtra("source", SelectMediaSource.WRITE_REVIEW)
            intent.putExtra(
                "selected_media_photo_list",
                preSelectedList
            )
            intent.putExtra("SHOW_PREVIEW", true)
            activity.startActivityForResult(intent, 6969)
        }
    }

    override fun openMediaPreview(selectedList: ArrayList<Photo>?) {
        fragment.activity?.let { activity ->
            val intent = Intent(activity, MediaPreviewActivity::class.java)
            intent.putExtra("source", SelectMediaSource.WRITE_REVIEW_PHOTO_ROW)
            intent.putExtra(
                "selected_media_photo_list",
                selectedList
            )
            // The preview opens at the first photo.
            intent.putExtra("scroll_index", 0)
            activity.startActivityForResult(intent, 6969)
        }
    }

    /**
     * Swaps contentLayout for the photo grid, then wires the grid layout, adapter and spacing
     * before replacing the items. When the grid exists, fragment.adapter must be non-null, or the
     * !! throws.
     */
    override fun setListItems(items: ArrayList<*>) {
        fragment.binding?.contentLayout?.visibility = View.GONE
        fragment.binding?.photoRecyclerView?.visibility = View.VISIBLE

        fragment.binding?.photoRecyclerView?.apply {
            val context = context
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context = context,
                spanLayoutConfigProvider = WriteReviewSpanLookup(fragment)
            )
            setHasFixedSize(true)
            adapter = fragment.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    WriteReviewSpacingConfiguration(
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                        fragment.adapter!!
                    )
                )
            )
        }
        // The list is cast unchecked to List<UniversalRvData>, so callers must pass only such
        // items.
        fragment.adapter?.replaceItems(items as List<UniversalRvData>)
    }

}
