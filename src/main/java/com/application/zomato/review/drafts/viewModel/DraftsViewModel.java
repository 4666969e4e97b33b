/*
 * Drives the drafts screen. It loads drafts from the database into a DraftRepository and shows
 * them as a page header followed by one row per draft. Later repository changes are applied to the
 * adapter row by row, or by a full rebuild. A delete tap opens a confirmation dialog, and an edit
 * tap opens the review writer. onDestroy sets destroyed and stops the repository from receiving
 * upload events and late load results.
 */
package com.application.zomato.review.drafts.viewModel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.review.drafts.model.ReviewDraftModel;
import com.application.zomato.review.drafts.repository.DraftRepository;
import com.application.zomato.review.drafts.repository.DraftRepositoryCallback;
import com.application.zomato.review.drafts.repository.DraftRepositoryListener;
import com.application.zomato.review.drafts.view.DeleteDraftDialogListener;
import com.application.zomato.review.drafts.view.DraftsAdapter;
import com.application.zomato.review.drafts.view.ReviewDraftsActivity;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

import java.util.ArrayList;

public final class DraftsViewModel extends NitroOverlayRecyclerViewViewModel implements ReviewDraftViewModel.ReviewDraftListener,
        DraftRepositoryListener {

    /**
     * A null or empty input gives an empty list with no header, so callers can test the result for
     * emptiness. Otherwise the header comes first and null drafts are skipped; for example, three
     * drafts with one null give three items.
     */
    public static ArrayList buildListItems(ArrayList<Draft> drafts) {

        ArrayList items = new ArrayList<>();

        if (ListUtils.isCollectionEmpty(drafts)) {
            return items;
        }

        items.add(new PageHeaderItem(ResourceUtils.getString(R.string.drafts_small)));

        for (Draft draft : drafts) {

            if (draft == null) {
                continue;
            }

            ReviewDraftModel model = new ReviewDraftModel(draft);
            items.add(model);
        }

        return items;
    }

    public DraftsNavigator listener;
    public DraftRepository repository;

    public DraftsViewModel(DraftsNavigator listener) {

        this.listener = listener;
        // The repository must exist before the load starts, because the callback writes into
        // repository.drafts.
        this.repository = new DraftRepository(this);

        overlayData.setSizeType(1);

        DraftDBWrapper wrapper = new DraftDBWrapper(ZomatoApp.instance);
        PreferencesManager.getUserId();
        // The load result arrives at DraftRepositoryCallback kind 0, which appends the drafts and
        // then calls onCleared here.
        wrapper.getAllDrafts(new DraftRepositoryCallback(repository, 0));
    }

    @Override
    public final void onCleared() {
        showLoader(false);
        // The whole adapter list is replaced. An empty result also switches on the overlay with
        // ncv type 2.
        ArrayList items = buildListItems(repository.drafts);
        ((DraftsAdapter) getAdapter()).replaceItems(items);
        if (ListUtils.isCollectionEmpty(items)) {
            showLoader(false);
            setOverlayState(2, true);
        }
    }

    @Override
    public final void onDeleteRequested(Draft draft) {

        if (destroyed) {
            return;
        }

        if (listener != null) {
            // listener is cast to ReviewDraftsActivity, so this view model needs that activity as
            // its navigator.
            ReviewDraftsActivity activity = (ReviewDraftsActivity) listener;
            Dialog dialog = activity.deleteDialog;
            if (dialog != null && dialog.isShowing()) {
                activity.deleteDialog.dismiss();
            }
            ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(activity);
            builder.setMessageText(ResourceUtils.getString(R.string.ask_delete_draft));
            builder.setPositiveText(ResourceUtils.getString(R.string.yes));
            builder.setNegativeText(ResourceUtils.getString(R.string.no));
            // The dialog listener holds the draft. The list stays as it is until the deletion
            // result comes back through the repository.
            builder.setButtonListener(new DeleteDraftDialogListener(activity, draft));
            activity.deleteDialog = builder.show();
        }
    }

    @Override
    public final void onEditRequested(Draft draft) {

        if (destroyed) {
            return;
        }

        if (listener != null) {
            Activity activity = (ReviewDraftsActivity) listener;
            if (!activity.isFinishing() && draft != null) {
                if (CommonLib.isLoggedIn()) {
                    Intent intent = new Intent(activity, WriteReviewActivity.class);
                    // The review writer receives the draft itself, its experience, and draft_page
                    // as trigger_page.
                    intent.putExtra("draft", draft);
                    intent.putExtra("experience_type", draft.getExperience());
                    intent.putExtra("trigger_page", "draft_page");
                    activity.startActivity(intent);
                } else {
                    CommonLib.openZomatoActivity(false, activity, "ReviewPage", null);
                }
            }
        }
    }

    @Override
    public final void onDraftAdded(Draft draft) {

        if (draft == null)
            return;

        DraftsAdapter adapter = (DraftsAdapter) getAdapter();
        ReviewDraftModel feedItemModel = new ReviewDraftModel(draft);
        // New drafts go to the end, just as DraftRepository appends them.
        HelperAdapter.addItemToEnd(adapter, feedItemModel);
    }

    @Override
    public final void onDraftUpdated(Draft draft) {

        if (draft == null)
            return;

        DraftsAdapter adapter = (DraftsAdapter) getAdapter();
        ReviewDraftModel feedItemModel = new ReviewDraftModel(draft);

        if (adapter.items == null)
            return;

        int size = adapter.items.size();

        for (int i = 0; i < size; i++) {

            // The match goes through ReviewDraftModel.equals, which compares the wrapped drafts,
            // so the header never matches. Only the first match is replaced and redrawn.
            if (feedItemModel.equals(adapter.items.get(i))) {
                adapter.items.set(i, feedItemModel);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public final void onDraftRemoved(Draft draft) {

        DraftsAdapter adapter = (DraftsAdapter) getAdapter();
        // A null draft gives a model that matches no row, so only the count check below takes
        // effect.
        ReviewDraftModel feedItemModel = new ReviewDraftModel(draft);

        if (adapter.items != null) {
            int size = adapter.items.size();

            for (int i = 0; i < size; i++) {

                if (feedItemModel.equals(adapter.items.get(i))) {
                    adapter.items.remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
        }

        // Only the page header is left
        if (((DraftsAdapter) getAdapter()).getItemCount() <= 1) {
            ((ReviewDraftsActivity) listener).finish();
        }
    }

    @Override
    public final void onRetryClicked() {

    }

    @Override
    public final void onDestroy() {
        // loading makes DraftRepositoryCallback drop a pending database result, and removing the
        // listener stops upload events from reaching the repository.
        super.onDestroy();
        destroyed = true;
        repository.loading = true;
        UploadManager.getInstance().removeListener(repository);
    }

    @Override
    public final RecyclerViewAdapter createAdapter() {
        return new DraftsAdapter(this);
    }

    /**
     * The shared overlayData is changed in place, then handed to setOverlayData: type 2 while
     * loading, 0 otherwise.
     */
    public final void showLoader(boolean toShow) {
        NitroOverlayData overlayData = this.overlayData;
        overlayData.setOverlayType(toShow ? 2 : 0);
        setOverlayData(overlayData);
    }

    @Override
    public final void onDraftsChanged() {

        // A full rebuild covers changes that have no single-row callback, such as a removal after
        // an upload or a failed upload put first.
        ArrayList items = buildListItems(repository.drafts);

        // When the list is empty, the old items are left in the adapter and only the overlay
        // changes.
        if (ListUtils.isCollectionEmpty(items)) {
            showLoader(false);
            setOverlayState(2, true);
        } else {
            ((DraftsAdapter) getAdapter()).replaceItems(items);
            showLoader(false);
            setOverlayState(2, false);
        }
    }

    @Override
    public final void onError(String message) {
        showLoader(false);
        setOverlayState(1, true);
    }

    @Override
    public final void onLoadMoreStarted() {
        showLoader(true);
    }

    /**
     * toShow picks overlay type 1 or 0, and type sets the ncv type. In this class, callers pass 2
     * for an empty list and 1 for an error.
     */
    public final void setOverlayState(int type, boolean toShow) {
        overlayData.setOverlayType(toShow ? 1 : 0);
        overlayData.setNcvType(type);
    }

    /**
     * Only onDestroy sets this flag. Edit and delete requests check it, and so does
     * DeleteDraftDialogListener.
     */
    public boolean destroyed = false;

    public interface DraftsNavigator {
    }
}
