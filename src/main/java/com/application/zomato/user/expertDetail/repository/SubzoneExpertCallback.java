/*
 * Handles the first-page response for ExpertDetailRepository. It stores the ExpertSubzone and,
 * when the subzone has a user, swaps it in for the repository's user. It then sets loadedCount to
 * the number of reviews included and hasMore from the total review count, notifies an
 * ExpertDetailListener, and adds the reviews to the feed. Failed calls, statuses that are not
 * successful and null bodies report onError with an empty message to the listener, if one is set.
 */
package com.application.zomato.user.expertDetail.repository;

import com.application.zomato.user.profile.repository.NewsFeedRepositoryListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.zdatakit.userModals.ExpertSubzone;

import retrofit2.Call;
import retrofit2.Response;

public final class SubzoneExpertCallback extends APICallback<ExpertSubzone.Container> {
    public final ExpertDetailRepository repository;

    public SubzoneExpertCallback(ExpertDetailRepository expertDetailRepository) {
        this.repository = expertDetailRepository;
    }

    @Override
    public final void onFailureImpl(Call<ExpertSubzone.Container> call, Throwable throwable) {
        ExpertDetailRepository expertDetailRepository = this.repository;
        Repository.Callback callback = expertDetailRepository.listener;
        if (callback != null) {
            ((NewsFeedRepositoryListener) callback).onError("");
        }
    }

    @Override
    public final void onResponseImpl(Call<ExpertSubzone.Container> call, Response<ExpertSubzone.Container> response) {
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                ExpertSubzone.Container container = (ExpertSubzone.Container) body;
                ExpertDetailRepository expertDetailRepository = this.repository;
                // The body must carry a subzone, as the lines below read from it with no null
                // check.
                expertDetailRepository.expertSubzone = container.getESubzone();
                // When the response has no user, the bundle's user is kept, so later review pages
                // still have a user id to send.
                if (this.repository.expertSubzone.getUser() != null) {
                    ExpertDetailRepository expertDetailRepository2 = this.repository;
                    expertDetailRepository2.user = expertDetailRepository2.expertSubzone.getUser();
                }
                // A null or empty review list counts as 0.
                int size = ListUtils.isNullOrEmpty(this.repository.expertSubzone.getReviews()) ? 0 : this.repository.expertSubzone.getReviews().size();
                ExpertDetailRepository expertDetailRepository3 = this.repository;
                // E.g. 10 reviews returned out of a total of 34 gives hasMore true and loadedCount
                // 10, so the next page starts at 10.
                expertDetailRepository3.hasMore = expertDetailRepository3.expertSubzone.getReviewsCount() > size;
                // Set rather than added to, so loading the first page again restarts paging from
                // its own count.
                expertDetailRepository3.loadedCount = size;
                Repository.Callback listener = expertDetailRepository3.listener;
                // Called before addItems, so the listener can read expertSubzone before the
                // reviews show.
                if (listener instanceof ExpertDetailRepository.ExpertDetailListener) {
                    ((ExpertDetailRepository.ExpertDetailListener) listener).onDataLoaded();
                }
                ExpertDetailRepository expertDetailRepository4 = this.repository;
                expertDetailRepository4.addItems(expertDetailRepository4.expertSubzone.getReviews());
                return;
            }
        }
        Repository.Callback callback = this.repository.listener;
        if (callback != null) {
            ((NewsFeedRepositoryListener) callback).onError("");
        }
    }
}
