/*
 * Models one user's standing in a subzone as parsed from JSON: counts, thresholds, progress, 0/1
 * flags, and lists of reviews, photos, likes and comments, plus the user. Reviews, photos and
 * comments are stored as lists of Container wrappers, and their getters and setters convert to and
 * from plain lists on every call. The nested Container reads the whole object from the "response"
 * key.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZLike;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpertSubzone implements Serializable {
    @SerializedName("subzone_id")
    @Expose
    public int subzoneId = 0;

    @SerializedName("subzone_name")
    @Expose
    public String subzoneName = "";

    @SerializedName("real_city")
    @Expose
    public String city = "";

    @SerializedName("num_reviews")
    @Expose
    public int numReviews = 0;


    @SerializedName("reviews_count")
    @Expose
    public int reviewsCount = 0;

    @SerializedName("num_photos")
    @Expose
    public int numPhotos = 0;

    @SerializedName("review_threshold")
    @Expose
    public int reviewThreshold = 0;

    @SerializedName("photo_threshold")
    @Expose
    public int photoThreshold = 0;

    @SerializedName("progress")
    @Expose
    public int progress = 0;

    @SerializedName("is_expert")
    @Expose
    public int isExpert = 0;

    @SerializedName("unique_id")
    @Expose
    public String uniqueId = "";

    @SerializedName("unique_hash")
    @Expose
    public String uniqueHash = "";

    @SerializedName("user_id")
    @Expose
    public int userId = 0;

    @SerializedName("stats_string")
    @Expose
    public String statsString = "";

    @SerializedName("share_url")
    @Expose
    public String shareUrl = "";

    /**
     * Read from "photos_count", a separate JSON key from the "num_photos" held in numPhotos.
     */
    @SerializedName("photos_count")
    @Expose
    public int photosCountCurrentlyInSubzone = 0;

    /**
     * Has no initializer, so it stays null when the JSON omits "reviews"; getReviews checks for
     * that.
     */
    @SerializedName("reviews")
    @Expose
    public ArrayList<Review.Container> reviews;

    /**
     * Starts as an empty list, so getPhotos has something to iterate when the JSON omits "photos".
     */
    @SerializedName("photos")
    @Expose
    public ArrayList<ZPhotoDetails.Container> photos = new ArrayList<ZPhotoDetails.Container>();

    @SerializedName("user_likes")
    @Expose
    public ArrayList<ZLike> likes = new ArrayList<ZLike>();

    @SerializedName("url")
    @Expose
    public String url = "";

    @SerializedName("likes_count")
    @Expose
    public int likesCount = 0;

    @SerializedName("comments_count")
    @Expose
    public int commentsCount = 0;

    /**
     * A 0/1 flag, and isLikedByBrowser treats only 1 as true.
     */
    @SerializedName("is_liked")
    @Expose
    public int isLikedByBrowser = 0;

    @SerializedName("user")
    @Expose
    public UserCompact user = new UserCompact();

    /**
     * Null until the JSON supplies "comments" or setComments is given a non-empty list;
     * getComments handles the null.
     */
    @SerializedName("comments")
    @Expose
    public ArrayList<ZComment.Container> commentsContainer;

    /**
     * Carries no JSON annotations; in the code here it is filled only through setImpression.
     */
    public String impression = "";

    public ExpertSubzone() {
    }

    public String getCity() {
        return city;
    }

    /**
     * Builds a new list on each call by unwrapping each container in order, so adding to or
     * removing from the result leaves commentsContainer unchanged. With no comments it returns an
     * empty list rather than null.
     */
    public ArrayList<ZComment> getComments() {

        ArrayList<ZComment> comments = new ArrayList<ZComment>();

        if (commentsContainer != null) {
            for (ZComment.Container commentContainer : commentsContainer) {
                comments.add(commentContainer.getComment());
            }
        }


        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getImpression() {
        return impression;
    }

    public ArrayList<ZLike> getLikes() {
        return likes;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public int getNumPhotos() {
        return numPhotos;
    }

    public int getNumReviews() {
        return numReviews;
    }

    public int getPhotoThreshold() {
        return photoThreshold;
    }

    /**
     * Unwraps each photo container into a new list in the same order on every call, for example
     * two containers give a two-element list.
     */
    public ArrayList<ZPhotoDetails> getPhotos() {

        ArrayList<ZPhotoDetails> photoDetails = new ArrayList<ZPhotoDetails>();

        for (
                ZPhotoDetails.Container photoContainerObj : photos
                ) {

            photoDetails.add(photoContainerObj.getPhotoDetails());
        }
        return photoDetails;
    }

    public int getPhotosCountCurrentlyInSubzone() {
        return photosCountCurrentlyInSubzone;
    }

    public int getProgress() {
        return progress;
    }

    public int getReviewThreshold() {
        return reviewThreshold;
    }

    /**
     * Returns an empty list when reviews is null, otherwise one Review per container in order.
     */
    public ArrayList<Review> getReviews() {

        ArrayList<Review> reviewsList = new ArrayList<Review>();

        if (reviews != null) {
            for (
                    Review.Container reviewContainerObj : reviews
                    ) {

                reviewsList.add(reviewContainerObj.getReview());
            }
        }

        return reviewsList;
    }

    public int getReviewsCount() {
        return reviewsCount;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getStatsString() {
        return statsString;
    }

    public int getSubzoneId() {
        return subzoneId;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public String getUniqueHash() {
        return uniqueHash;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return url;
    }

    public UserCompact getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isExpert() {
        // Only the exact value 1 counts as expert; 0, 2 or -1 all give false.
        return 1 == isExpert;
    }

    public boolean isLikedByBrowser() {
        return 1 == isLikedByBrowser;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * A null or empty argument leaves the stored comments as they were, so it cannot be used to
     * clear them. Otherwise each comment is wrapped in a new Container, for example three comments
     * give three containers.
     */
    public void setComments(ArrayList<ZComment> comments) {

        if (comments != null && !comments.isEmpty()) {

            if (commentsContainer == null) {
                commentsContainer = new ArrayList<>();
            } else {
                // Clearing before the refill makes the call replace the stored comments instead of
                // appending to them.
                commentsContainer.clear();
            }

            ZComment.Container container = null;

            for (
                    ZComment zComment : comments
                    ) {

                container = new ZComment.Container();
                container.setComment(zComment);

                commentsContainer.add(container);
            }
        }
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    /**
     * Stores the boolean as the 1/0 int that isExpert reads back.
     */
    public void setExpert(boolean isExpert) {

        if (isExpert) {
            this.isExpert = 1;
        } else {
            this.isExpert = 0;
        }
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public void setLikedByBrowser(boolean isLikedByBrowser) {

        if (isLikedByBrowser) {
            this.isLikedByBrowser = 1;
        } else {
            this.isLikedByBrowser = 0;
        }
    }

    public void setLikes(ArrayList<ZLike> likes) {
        this.likes = likes;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public void setNumPhotos(int numPhotos) {
        this.numPhotos = numPhotos;
    }

    public void setNumReviews(int numReviews) {
        this.numReviews = numReviews;
    }

    public void setPhotoThreshold(int photoThreshold) {
        this.photoThreshold = photoThreshold;
    }

    /**
     * The argument must be non-null: the field is replaced by an empty list first, and a null
     * argument then throws NullPointerException in the loop.
     */
    public void setPhotos(ArrayList<ZPhotoDetails> photos) {


        // A fresh list on every call, so an empty argument clears the photos, unlike setComments,
        // which keeps the old comments on empty input.
        this.photos = new ArrayList<ZPhotoDetails.Container>();

        ZPhotoDetails.Container container = null;

        for (
                ZPhotoDetails zPhotoDetails : photos
                ) {
            container = new ZPhotoDetails.Container();
            container.setPhotoDetails(zPhotoDetails);
            this.photos.add(container);
        }
    }

    public void setPhotosCountCurrentlyInSubzone(int photosCountCurrentlyInSubzone) {
        this.photosCountCurrentlyInSubzone = photosCountCurrentlyInSubzone;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReviewThreshold(int reviewThreshold) {
        this.reviewThreshold = reviewThreshold;
    }

    public void setReviewsCount(int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatsString(String statsString) {
        this.statsString = statsString;
    }

    public void setSubzoneId(int subzoneId) {
        this.subzoneId = subzoneId;
    }

    public void setSubzoneName(String subzoneName) {
        this.subzoneName = subzoneName;
    }

    public void setUniqueHash(String uniqueHash) {
        this.uniqueHash = uniqueHash;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser(UserCompact user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Its constructor creates no ExpertSubzone, so getESubzone returns null when the JSON has no
     * "response" key.
     */
    public static class Container implements Serializable {

        @SerializedName("response")
        @Expose
        public ExpertSubzone eSubzone;

        public Container() {

        }

        public ExpertSubzone getESubzone() {
            return eSubzone;
        }
    }
}
