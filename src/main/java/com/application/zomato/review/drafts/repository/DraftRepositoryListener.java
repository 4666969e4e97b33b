/*
 * DraftRepository reports each change to its draft list through these callbacks, and
 * DraftsViewModel implements them to update the adapter.
 */
package com.application.zomato.review.drafts.repository;

import com.zomato.library.mediakit.model.Draft;
import com.zomato.ui.android.mvvm.repository.Repository;

public interface DraftRepositoryListener extends Repository.Callback {
    void onDraftsChanged();
    void onDraftAdded(Draft draft);
    void onDraftUpdated(Draft draft);
    void onDraftRemoved(Draft draft);
}
