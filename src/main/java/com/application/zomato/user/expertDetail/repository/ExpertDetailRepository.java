/*
 * Loads one expert's reviews for a subzone into a news feed. The first page fetches the expert
 * subzone summary together with its first reviews, and later pages fetch reviews only, starting at
 * the count already loaded. Each load sets type and builds a query map, and addCommonParams both
 * fills in the type and sends the matching Retrofit call, whose callback then sets expertSubzone,
 * hasMore and loadedCount. The bundle gives the subzone id, the hash and, if present, the user,
 * whose id must be known before any load.
 */
package com.application.zomato.user.expertDetail.repository;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.application.zomato.user.expertDetail.model.ExpertReviewData;
import com.application.zomato.user.expertDetail.network.SubzoneExpertService;
import com.application.zomato.user.profile.repository.NewsFeedRepository;
import com.application.zomato.user.profile.repository.NewsFeedRepositoryListener;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.zdatakit.interfaces.Identifiable;
import com.zomato.zdatakit.restaurantModals.BaseReview;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.HashMap;
import java.util.Map;

public final class ExpertDetailRepository extends NewsFeedRepository {
    @NonNull
    public GetType type = GetType.ALL;
    /**
     * Written by both callbacks after each good response and read by hasMoreItems.
     */
    public boolean hasMore;
    /**
     * Number of reviews received so far, sent as the start offset of the next reviews page.
     */
    public int loadedCount = 0;
    public int subzoneId;
    public String hash;

    public ExpertSubzone expertSubzone;
    public UserCompact user;

    public ExpertDetailRepository(Bundle bundle) {
        super(bundle);
        this.subzoneId = bundle.getInt("expertise_subzone_id");
        this.hash = bundle.getString("expertise_hash");
        if (bundle.containsKey("user_compact")) {
            this.user = (UserCompact) bundle.getSerializable("user_compact");
        }
    }

    @Override
    public final void addParams(Map<String, String> map) {
        // A page size of 10 goes with every request, the first page included.
        map.put("count", "10");
        addCommonParams(map);
    }

    @Override
    public final void addCommonParams(Map map) {
        super.addCommonParams(map);
        switch (this.type) {
            case ALL:
                map.put("type", "all");
                // user must be non-null here; it comes from the bundle or from an earlier subzone
                // response.
                CommonsKitHelper.createService(SubzoneExpertService.class).getExpertSubzone(this.subzoneId, this.user.getId(), this.hash, map).enqueue(new SubzoneExpertCallback(this));
                break;
            case REVIEWS:
                map.put("type", "reviews");
                CommonsKitHelper.createService(SubzoneExpertService.class).getReviews(this.subzoneId, this.user.getId(), this.hash, map).enqueue(new ReviewsCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    @NonNull
    public final FeedRecyclerViewData toRecyclerData(@NonNull Identifiable identifiable) {
        // Only Review items become rows, as ExpertReviewData; any other item maps to null.
        if (identifiable instanceof Review) {
            return new ExpertReviewData((Review) identifiable);
        }
        return null;
    }

    @Override
    public final boolean hasMoreItems() {
        return this.hasMore;
    }

    @Override
    public final void loadPage() {
        HashMap<String, String> hashMap = new HashMap<>();
        // E.g. after 10 reviews have loaded, the next request asks for reviews from start 10.
        hashMap.put("start", loadedCount + "");
        // Must be set before addParams, because addCommonParams switches on type to choose the
        // endpoint.
        this.type = GetType.REVIEWS;
        addParams(hashMap);
    }

    @Override
    public final void loadFirstPage() {
        HashMap hashMap = android.support.v4.media.a.w("start", "0");
        // ALL makes the response carry the subzone summary, and its callback resets loadedCount to
        // that page's count.
        this.type = GetType.ALL;
        addParams(hashMap);
    }

    @Override
    public final boolean matchesEvent(int eventType, int eventStatus, Object eventData) {
        // Until the summary has loaded, every event matches, since the expert's user id is not
        // known yet.
        if (this.expertSubzone == null) {
            return true;
        }
        if (eventType == 800 || eventType == 32 || eventType == 801 || eventType == 802 || eventType == 101 || eventType == 102) {
            // For the listed event types, only a status of 1 with a Review written by the expert's
            // own user counts as a match.
            if (eventStatus == 1 && (eventData instanceof Review)) {
                BaseReview review = (Review) eventData;
                if (review.getUser() != null && this.expertSubzone.getUser() != null && review.getUser().getId() == this.expertSubzone.getUser().getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses the endpoint and response parsing: ALL gets an ExpertSubzone container, REVIEWS a
     * review container.
     */
    public enum GetType {
        REVIEWS,
        ALL;

        GetType() {
        }
    }

    /**
     * Told once the subzone summary has arrived, before the reviews of that response are added.
     */
    public interface ExpertDetailListener extends NewsFeedRepositoryListener {
        void onDataLoaded();
    }
}
