/*
 * Keeps the in-memory list of drafts for the drafts screen and keeps it in step with upload
 * manager events. The constructor registers the repository as an upload listener, and
 * DraftsViewModel.onDestroy removes it again. Progress and result callbacks add, replace or remove
 * list entries. Entries are matched by getResid value and by experience, compared ignoring case.
 * Each change goes to the DraftRepositoryListener method for that kind of change, or to
 * onDraftsChanged for a full rebuild.
 */
package com.application.zomato.review.drafts.repository;

import com.application.zomato.app.ZomatoApp;
import com.application.zomato.helpers.PreferencesManager;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.restaurantModals.Review;

import java.util.ArrayList;

public final class DraftRepository extends Repository<DraftRepositoryListener> implements UploadResultListener {

    /**
     * DraftRepositoryCallback fills this list once the database load finishes. List order is
     * display order, and drafts from failed uploads go in at index 0.
     */
    public ArrayList<Draft> drafts;

    public DraftRepository(DraftRepositoryListener listener) {
        drafts = new ArrayList<>();
        this.listener = listener;
        // Registration happens once per instance, so each new repository must be removed again
        // when its screen goes away.
        UploadManager.getInstance().addListener(this);
    }

    @Override
    public final void onUploadProgress(int state, int reqId, Object object) {

        // Only state 100 with an UploadObject payload is handled; every other state is ignored.
        if (state == 100 && object != null && object instanceof UploadObject) {
            UploadObject model = (UploadObject) object;
            int size = drafts.size();

            for (int i = 0; i < size; i++) {

                // Only the first match is removed. The break also stops the loop from reading past
                // the shortened list, because size was read before the removal.
                if ((int) drafts.get(i).getResid() == model.resId) {
                    drafts.remove(i);

                    if (listener != null) {
                        ((DraftRepositoryListener) listener).onDraftsChanged();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void onUploadResult(int resType, int resSubType, int resId, Object uploadData, int reqId, boolean success, String username, String timeStamp, Object extra) {

        // This is read for every result type, but only the failed-upload branch uses it, turning
        // it back into an Integer for the database lookup.
        String currentuserId = String.valueOf(PreferencesManager.getUserId());
        switch (resType) {
            case 100:
            case 101:

                // A failed upload of type 100 or 101 reloads that review's draft from the database
                // and puts it first in the list. This needs uploadData to be a Review.
                if (!success) {

                    if (drafts == null) {
                        return;
                    }

                    // The draft is looked up by resId, the current user id and the review's
                    // experience.
                    Draft draft = new DraftDBWrapper(ZomatoApp.instance).getDraft(resId, Integer.valueOf(currentuserId), ((Review) uploadData).getExperience());

                    // Both ids must be positive: a draft whose id is 0 or below is not listed, and
                    // no change event is sent.
                    if (resId > 0 && draft.getResid() > 0) {
                        drafts.add(0, draft);
                        if (listener != null) {
                            ((DraftRepositoryListener) listener).onDraftsChanged();
                        }
                    }
                }
                break;

            // A draft was saved: append it unless it is already listed
            case 1520:
                // A null list is left alone.
                if (drafts == null) {
                    return;
                }

                if (uploadData != null && uploadData instanceof Draft) {
                    if (success) {
                        Draft objectDraft = (Draft) uploadData;

                        // The loop leaves count equal to drafts.size() only when no entry has the
                        // same resId and the same experience. For example, with 3 drafts and no
                        // match, count ends at 3 and the draft is appended.
                        int count = 0;
                        for (count = 0; count < drafts.size(); count++) {
                            if (drafts.get(count).getResid() == resId && drafts.get(count).getExperience().equalsIgnoreCase(objectDraft.getExperience())) {
                                break;
                            }
                        }

                        if (count == drafts.size()) {
                            drafts.add(objectDraft);
                            if (listener != null) {
                                ((DraftRepositoryListener) listener).onDraftAdded(objectDraft);
                            }
                        }
                    }
                }
                break;

            // A draft was updated: replace the matching entry
            case 1521:
                // Unlike the saved case, an empty list also returns early, since there is nothing
                // to replace.
                if (ListUtils.isCollectionEmpty(drafts)) {
                    return;
                }

                if (uploadData != null && uploadData instanceof Draft) {
                    if (success) {
                        Draft objectDraft = (Draft) uploadData;
                        int count = 0;
                        for (count = 0; count < drafts.size(); count++) {
                            // A null entry ends the search there, so entries after it are never
                            // checked; the delete case below does the same.
                            if (drafts.get(count) == null) {
                                return;
                            }

                            // Here the match uses the incoming draft's own getResid, not the resId
                            // argument. The entry is replaced in place, so it keeps its list
                            // position.
                            if (drafts.get(count).getResid() == objectDraft.getResid() && drafts.get(count).getExperience().equalsIgnoreCase(objectDraft.getExperience())) {
                                drafts.set(count, objectDraft);

                                if (listener != null) {
                                    ((DraftRepositoryListener) listener).onDraftUpdated(objectDraft);
                                }
                                return;
                            }
                        }
                    }
                }
                break;

            // A draft was deleted: remove the matching entry
            case 1523:
                if (ListUtils.isCollectionEmpty(drafts)) {
                    return;
                }

                if (uploadData != null && uploadData instanceof Draft) {
                    if (success) {
                        int count = 0;
                        // As in the saved case, the match uses the resId argument and uploadData's
                        // experience.
                        for (count = 0; count < drafts.size(); count++) {
                            Draft draft = drafts.get(count);

                            if (draft == null) {
                                return;
                            }

                            // Only the first match is removed. The listener receives the removed
                            // list entry, not uploadData.
                            if (draft.getResid() == resId && draft.getExperience().equalsIgnoreCase(((Draft) uploadData).getExperience())) {
                                drafts.remove(count);

                                if (listener != null) {
                                    ((DraftRepositoryListener) listener).onDraftRemoved(draft);
                                }
                                return;
                            }
                        }
                    }
                }
                break;
        }
    }
}
