/*
 * Runs the write-review flow for one restaurant. postRating sends the chosen rating to the review
 * API and reads the response: it sets the current rating, picks the experience whose draft to
 * start, merges any saved server review and restaurant details into the draft, and then reports to
 * the ReviewListener. startDraft loads or builds the Draft for an experience and restores its
 * selected photos. The static helpers and isDraftChanged compare the user's text, tags and rating
 * against the draft or the existing review. The instance also registers with the media kit
 * delegate so that it receives upload progress and results.
 */
package com.zomato.library.mediakit.reviews.writereview;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.library.mediakit.MediaKitCommonLib;
import com.zomato.library.mediakit.initialise.MediaKit;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.library.mediakit.model.SelectedPhoto;
import com.zomato.library.mediakit.reviews.api.ReviewApi;
import com.zomato.library.mediakit.reviews.api.model.PostRatingResponseData;
import com.zomato.library.mediakit.reviews.api.model.RatingItemData;
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem;
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData;
import com.zomato.library.mediakit.reviews.api.model.ToggleItemData;
import com.zomato.reviewsFeed.ReviewPageTrackerImpl;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ReviewTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public final class ReviewSubmitter implements UploadResultListener {

    /**
     * RestId
     */
    public int resId;
    /**
     * Restaurant Name
     */
    public String restaurantName;
    /**
     * Restaurant Image
     */
    public String thumbUrl;
    /**
     * Restaurant locality
     */
    public String localityName;
    /**
     * Users experience with the place
     */
    public String experience;

    /**
     * current rating
     */
    public double currentRating;

    /**
     * Aggregate rating
     */

    public double aggregateRating;

    /**
     * Filled in startDraft from the draft's saved photo selection, and left as it was when the
     * draft holds no photos.
     */
    public ArrayList<Photo> selectedPhotos;

    /**
     * Working draft, replaced by startDraft and filled from the server review in postRating when
     * no draft was marked as existing.
     */
    public Draft draft;

    /**
     * Snapshot of the draft, taken as the last step of startDraft after all of its setters have
     * run.
     */
    public Draft draftCopy;

    /**
     * Set from the server review's id whenever the rating response carries review data.
     */
    public int reviewId;

    public String extraText;

    /**
     * Review from the rating response metadata; when non-null, isDraftChanged compares against it
     * rather than the bare draft.
     */
    public Review existingReview;
    /**
     * Tells if draft exists
     */
    public boolean draftExists;

    public ReviewApi reviewApi;

    /**
     * Must be set before postRating, which calls showProgress on it without a null check; the
     * response callbacks re-read it and stop silently when it is null.
     */
    public ReviewListener listener;

    /**
     * Must hold the screen arguments before startDraft runs, because startDraft reads the
     * serialized "user_review" from it.
     */
    public Bundle arguments;

    /**
     * Latest rating request, kept so that a new postRating can cancel it before sending another.
     */
    public retrofit2.Call<PostRatingResponseData> pendingCall;

    /**
     * During postRating, showProgress comes first, then either showError, or onDraftReady (only
     * when review data is present) followed by onRatingLoaded; upload results can trigger
     * showProgress and onReviewSaved.
     */
    public interface ReviewListener {
        void showProgress();
        void showError();
        void onRatingLoaded(PostRatingResponseData rating);
        void onDraftReady();
        void onReviewSaved();
    }

    /**
     * Registering with the delegate is what routes onUploadProgress and onUploadResult to this
     * instance.
     */
    public ReviewSubmitter() {
        reviewApi = CommonsKitHelper.createService(ReviewApi.class);
        MediaKit.delegate.registerForResult(this);
    }

    public void postRating(int rating, final String experience) {
        // Cancels the previous request so that its late reply cannot overwrite state from this
        // one; the failure callback ignores cancelled calls.
        if (pendingCall != null && (!pendingCall.isExecuted() || !pendingCall.isCanceled())) {
            pendingCall.cancel();
            pendingCall = null;
        }

        // A non-null argument replaces the stored experience; with null, the request sends the
        // previous experience.
        if (experience != null && experience != this.experience) {
            this.experience = experience;
        }

        listener.showProgress();

        pendingCall = reviewApi.fetchRatingLandingPage(
                this.resId, rating, this.experience,
                NetworkUtils.getNetworkParams());

        pendingCall.enqueue(new APICallback<PostRatingResponseData>() {
            @Override
            public void onFailureImpl(retrofit2.Call<PostRatingResponseData> call, Throwable t) {
                // A call cancelled by a newer postRating ends here, so superseding a request never
                // shows an error.
                if(call.isCanceled())
                    return;
                ReviewListener listener = ReviewSubmitter.this.listener;
                if (listener == null) {
                    return;
                }
                listener.showError();
            }

            @Override
            public void onResponseImpl(retrofit2.Call<PostRatingResponseData> call, Response<PostRatingResponseData> response) {
                ReviewListener listener = ReviewSubmitter.this.listener;
                if (listener == null) {
                    return;
                }
                PostRatingResponseData responseBody = response.body();
                // Success needs an HTTP success code, a non-null body and a status other than
                // "failed" compared case-insensitively; anything else goes to the failure path
                // below.
                if (response.isSuccessful() && responseBody != null && !"failed".equalsIgnoreCase(responseBody.getStatus())) {
                    List<ReviewSectionItem> itemList = responseBody.getItems();

                    if (itemList != null) {
                        for (ReviewSectionItem reviewSectionItem : itemList) {
                            if (reviewSectionItem != null && reviewSectionItem.getType() != null) {
                                if ("TAP_TO_RATE".contentEquals(reviewSectionItem.getType())) {
                                    RatingItemData data = (RatingItemData) reviewSectionItem.getData();
                                    if (data != null && data.getRaing() != null && data.getOriginalRating() != null) {
                                        // The original rating is used only when the item's own
                                        // rating is zero; e.g. original 3 and rating 0 give
                                        // currentRating 3, while original 3 and rating 4 give 4.
                                        if (data.getOriginalRating().intValue() != 0 && data.getRaing().intValue() == 0)
                                            currentRating = data.getOriginalRating().intValue();
                                        else
                                            currentRating = data.getRaing().intValue();
                                    }
                                }
                            }
                        }
                    }
                    // The delegate receives twice the requested rating, so a rating of 4 is passed
                    // as 8.
                    MediaKit.delegate.updateRating(ReviewSubmitter.this.resId, rating * 2);
                    // A TOGGLE_OBJECTS section decides the experience; without one, the experience
                    // comes from the TAP_TO_RATE data instead.
                    ReviewSectionItem toggleSectionItem = findItemByType(ReviewSubmitter.this,
                            responseBody.getItems(), "TOGGLE_OBJECTS");
                    if (toggleSectionItem != null) {
                        // startDraft is called for each selected toggle, so when several are
                        // selected, the last one leaves its draft in place.
                        for (ReviewSectionItem item : toggleSectionItem.getItems()) {
                            ToggleItemData data = (ToggleItemData) item.getData();

                            if (data != null && data.isSelected()) {
                                startDraft(data.getIdentifier());
                            }

                        }
                    } else {
                        ReviewSectionItem ratingSectionItem = findItemByType(ReviewSubmitter.this,
                                responseBody.getItems(), "TAP_TO_RATE");
                        if (ratingSectionItem != null && ratingSectionItem.getData() != null
                                && ratingSectionItem.getData() instanceof RatingItemData) {
                            startDraft(((RatingItemData) ratingSectionItem.getData()).getExperience());
                        }
                    }

                    if (responseBody.getMetadata() != null) {
                        if (responseBody.getMetadata().getReviewData() != null) {
                            Review userReview = responseBody.getMetadata().getReviewData();

                            try {
                                //Set the review
                                existingReview = userReview;

                                // The server review fills the draft only once; later responses
                                // keep local edits and refresh only the ids and the experience
                                // below.
                                if (!draftExists) {
                                    draftExists = true;

                                    if (draft == null) {
                                        //Draft is null create a new one
                                        ExceptionLogger.log("It was null and hence we created a new draft object!");
                                        draft = MediaKit.delegate.createDraft(resId, ReviewSubmitter.this.experience);
                                    }

                                    draft.setTagReviewMap(userReview.getReviewTagMap());
                                    draft.setText(userReview.getReviewText());
                                    draft.setRevId(userReview.getReviewId());
                                    reviewId = userReview.getReviewId();

                                    // Server tags are converted into ReviewTagItemData lists under
                                    // the same keys, and keys with a null list are skipped.
                                    HashMap<String, ArrayList<ReviewTagItemData>> mainTags = new HashMap<>();
                                    if (userReview.getReviewTags() != null) {
                                        for (Map.Entry<String, ArrayList<? extends ReviewTag>> entry : userReview.getReviewTags().entrySet()) {
                                            if (entry.getValue() == null) {
                                                continue;
                                            }
                                            ArrayList<? extends ReviewTag> tags = entry.getValue();
                                            ArrayList<ReviewTagItemData> itemDataArrayList = new ArrayList<>();
                                            for (ReviewTag tag : tags) {
                                                ReviewTagItemData itemData = new ReviewTagItemData(tag.getTagId(), tag.getText(), tag.getPostKey());
                                                itemDataArrayList.add(itemData);
                                            }
                                            mainTags.put(entry.getKey(), itemDataArrayList);
                                        }
                                    }
                                    draft.setReviewTags(mainTags);
                                    draft.setRating((float) userReview.getRating());
                                }
                                // These updates run on every response with review data, even after
                                // the draft was filled earlier.
                                draft.setRevId(userReview.getReviewId());
                                draft.setExperience(ReviewSubmitter.this.experience);
                                reviewId = userReview.getReviewId();
                                draft.getRating();
                                draftExists = true;
                            } catch (NullPointerException npe) {
                                ExceptionLogger.logException(npe.fillInStackTrace());
                                ExceptionLogger.log("isDraftExsits - " + draftExists);
                                ExceptionLogger.log("Selected draft was null - " + (draft == null) + "");
                                ExceptionLogger.log("resId - " + resId);
                                ExceptionLogger.log("experience - " + ReviewSubmitter.this.experience);
                            }
                            // Runs whether or not the block above threw, so the listener is told
                            // the draft is ready in both cases.
                            listener.onDraftReady();
                        }

                        // Restaurant details update the fields and, when a draft exists, the
                        // draft, so both show the same name, image and locality.
                        RestaurantCompact res = responseBody.getMetadata().getRestaurant();
                        if (res != null) {
                            restaurantName = res.getName();
                            thumbUrl = res.getThumbimage();
                            localityName = res.getLocalityVerbose();

                            if (draft != null) {
                                draft.setName(restaurantName);
                                draft.setResThumbUrl(thumbUrl);
                                draft.setLocality(localityName);
                            }
                        }
                    }

                    // Called last so that the listener sees the rating, draft and restaurant
                    // fields already updated.
                    listener.onRatingLoaded(responseBody);
                }
                else {
                    // Passes a null throwable; the call is not cancelled here, so the listener
                    // gets showError.
                    onFailureImpl(call,null);
                }
            }
        });
    }


    /**
     * Starts a draft for the given experience, restoring a saved one when it
     * belongs to the current restaurant.
     */
    public void startDraft(@NotNull String experience) {

        // Asking again for the current experience keeps the draft as it is and returns early.
        if (experience.equals(this.experience))
            return;

        this.experience = experience;
        // The delegate's draft counts as restored only if it belongs to this restaurant; otherwise
        // a new draft is built from the fields and the passed review.
        draft = MediaKit.delegate.createDraft(resId, experience);
        String key = String.valueOf(UUID.randomUUID());
        String odTime = MediaKitCommonLib.formatTimeAgo(System.currentTimeMillis() / 1000);
        // May be null, in which case the new draft starts with empty text, review id 0 and no tag
        // map.
        Review userReview = (Review) arguments.getSerializable("user_review");

        if (draft != null && draft.getResid() == resId) {
            draftExists = true;
        } else {
            //Draft is null create a new one
            String reviewText = "";
            Map<Integer, String> tagMap = null;
            int reviewId = 0;
            if (userReview != null) {
                reviewText = userReview.getReviewText();
                reviewId = userReview.getReviewId();
                tagMap = userReview.getReviewTagMap();
            }
            // A new draft takes the aggregate rating as its starting rating and the current time
            // as its time.
            draft = new Draft(restaurantName, resId, odTime, (float) aggregateRating, reviewText);
            draft.setRevId(reviewId);
            draft.setTagReviewMap(tagMap);
            draft.setResThumbUrl(thumbUrl);
            draft.setLocality(localityName);
        }

        // A restored draft keeps its unique key; only a draft without one gets the fresh UUID.
        if (TextUtils.isEmpty(draft.getReviewUniqueKey())) {
            draft.setReviewUniqueKey(key);
        }

        if (this.experience != null) {
            draft.setExperience(this.experience);
        }

        // The draft's time text is reset to now on every start, including for a restored draft.
        draft.setFriendly(odTime);

        // restore selected images
        ArrayList<SelectedPhoto> selectedPhotosList = draft.getSelectedPhotos();
        // Each saved photo becomes a selected Photo built from its image URI, with its name used
        // as the caption.
        if (!ListUtils.isNullOrEmpty(selectedPhotosList)) {
            int size = selectedPhotosList.size();
            selectedPhotos = new ArrayList<>(size);

            for (int i = 0; i < size; i++) {
                SelectedPhoto selectedPhoto = selectedPhotosList.get(i);
                final Photo photo = new Photo(selectedPhoto.getImageUri());
                photo.setCaption(selectedPhoto.getName());
                photo.setSelected(true);
                selectedPhotos.add(photo);
            }
        }
        draft.getRating();
        draftCopy = draft.copy();
    }

    /**
     * Returns the first section whose type equals the given text, or null when the list is null,
     * empty or has no match.
     */
    public static ReviewSectionItem findItemByType(ReviewSubmitter context, List<ReviewSectionItem> sections, String type) {
        if (sections == null || sections.size() <= 0)
            return null;

        for (ReviewSectionItem sectionItem : sections) {
            if (sectionItem.getType() != null && type.contentEquals(sectionItem.getType()))
                return sectionItem;
        }
        return null;
    }

    /**
     * Compares as sets, so order and duplicates are ignored: [1,2,2] against [2,1] gives sets of
     * size 2 and a union of size 2, so false; [1,2] against [1,3] gives a union of 3, so true. A
     * null list counts as empty.
     */
    public static boolean hasListChanged(List<?> savedList, List<?> currentListIds) {
        Set<Object> draftSet = new HashSet<>();
        Set<Object> currentSet = new HashSet<>();

        if (savedList != null)
            draftSet.addAll(savedList);
        if (currentListIds != null)
            currentSet.addAll(currentListIds);

        int s1 = draftSet.size();
        int s2 = currentSet.size();
        if (s1 != s2) {
            return true;
        } else {
            Set<Object> union = new HashSet<>(draftSet);
            union.addAll(currentSet);

            return draftSet.size() != union.size();
        }
    }

    /**
     * True for a null map, an empty map, or a map whose every value is null or an empty list.
     */
    public static boolean isEmptyTagMap(HashMap<String, ? extends List<?>> tags) {

        if (tags != null) {
            for (Map.Entry<String, ? extends List<?>> entry : tags.entrySet()) {

                if (entry.getValue() instanceof List) {
                    List<?> values = entry.getValue();
                    if (values != null && !values.isEmpty()) {
                        return false;
                    }
                }

            }
        }
        return true;
    }
    /**
     * Returns whether the selected tags differ, treating a missing key and an empty list as the
     * same.
     */
    public static boolean hasTagChanges(HashMap<String, ? extends List<?>> previousTags,
                                        HashMap<String, ? extends List<?>> currentTags) {

        boolean previousEmpty = isEmptyTagMap(previousTags);
        boolean currentEmpty = isEmptyTagMap(currentTags);

        // If both maps are empty, the result is false; if exactly one is empty, the result is
        // true.
        if (previousEmpty)
            return !currentEmpty;
        if (currentEmpty)
            return true;

        // A key missing from the current map reads as null, which hasListChanged treats as an
        // empty set.
        for (String key : previousTags.keySet()) {
            List<?> savedTags = previousTags.get(key);
            List<?> currentTagIds = currentTags.get(key);

            if (hasListChanged(savedTags, currentTagIds)) {
                return true;
            }
        }

        // Keys only in the current map count as a change only when their list is non-empty; e.g.
        // previous {a:[1]} against current {a:[1], b:[]} gives false.
        Set<String> set1 = previousTags.keySet();
        Set<String> set2 = currentTags.keySet();

        if (set1.size() != currentTags.size()) {
            for (String key : set2) {
                if (!previousTags.containsKey(key)) {
                    List<?> list = currentTags.get(key);
                    if (list != null && !list.isEmpty())
                        return true;
                }
            }
        }

        return false;
    }

    /**
     * With initial true, the text, tags and rating are compared against the existing review;
     * otherwise they are compared against the draft. Without a draft, the result is false.
     */
    public boolean isDraftChanged(String txt, boolean initial, HashMap<String, ? extends List<?>> selectedIds) {
        if (draft == null) {
            return false;
        }
        HashMap<String, ArrayList<ReviewTagItemData>> draftTags = draft.getReviewTags();
        double draftRating;
        String draftedReview = draft.getText();
        HashMap<String, ? extends List<?>> previousIds = null;
        // With no existing review, an initial check always reports a change, and a later one
        // compares text case-insensitively, tags, and currentRating against the draft rating.
        if (existingReview == null) {
            if (initial)
                return true;

            return txt == null || !txt.equalsIgnoreCase(draftedReview)
                    || hasTagChanges(draftTags, selectedIds)
                    || currentRating != draft.getRating();
        }
        if (initial) {
            draftedReview = existingReview.getReviewText();
        }

        // Tags and rating come from the same source as the text above, so all three are compared
        // against one baseline.
        previousIds = initial ? existingReview.getReviewTags() : draft.getReviewTags();
        draftRating = initial ? existingReview.getRating() : draft.getRating();
        // take the inner text when the review is wrapped in a markup tag
        try {
            // If the baseline text is a markup element with attributes, only its inner content is
            // compared. When nothing matches, the exception from reading the group is caught and
            // the text stays as it was.
            Pattern regex = Pattern
                    .compile("<[A-Za-z_:][\\w:.-]*(?=\\s)(?!(?:[^>\"\\']|\"[^\"]*\"|\\'[^\\']*\\')*?(?<=\\s)(?:term|range)\\s*=)(?!\\s*\\/?>)\\s+(?:\".*?\"|\\'.*?\\'|[^>]*?)+>(.*)<\\/[A-Za-z_:][\\w:.-]*>");
            java.util.regex.Matcher matcher = regex.matcher(draftedReview);
            matcher.find();
            if (matcher.groupCount() > 0)
                draftedReview = matcher.group(1);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        // Unlike the branch without a review, this text comparison is case-sensitive.
        return !(txt.equals(draftedReview)) || hasTagChanges(previousIds, selectedIds) || currentRating != draftRating;
    }


    @Override
    public void onUploadProgress(int requestCode, int errorCode, Object obj) {
        // The delegate decides which request codes belong to review or review-content uploads;
        // other uploads leave the listener untouched.
        if (MediaKit.delegate.isReviewUpload(requestCode) || MediaKit.delegate.isReviewContentUpload(requestCode)) {
            if (listener != null) {
                listener.showProgress();
            }
        }
    }

    @Override
    public void onUploadResult(int requestCode, int status, int id, Object data, int code, boolean success, String callback, String message, Object result) {
        // Only these two request codes notify onReviewSaved, whatever the status or success flag.
        if (requestCode == 1520
                || requestCode == 1521) {
            if (listener != null) {
                listener.onReviewSaved();
            }
        }

        // Draft changes are tracked for every upload result, not only the review ones.
        ReviewPageTrackerImpl.INSTANCE.trackDraftChanges();
    }
}
