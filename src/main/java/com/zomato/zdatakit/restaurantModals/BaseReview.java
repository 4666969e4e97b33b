/*
 * Holds one review parsed from JSON by Gson: its author, restaurant, rating, text, photos,
 * comments, management replies and tag maps. Photos, comments and management comments are stored
 * as lists of Container objects. The getters unwrap these into new plain lists, and the setters
 * wrap plain values back, so the stored form stays the container list that Gson reads. The id is
 * kept as a string and parsed to an int on demand. getWarmedUpString builds a single-line preview
 * capped at TRUNCATE_LIMIT characters. The copy constructor copies field by field and shares every
 * list and object with its source.
 */
package com.zomato.zdatakit.restaurantModals;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.zdatakit.interfaces.Identifiable;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class BaseReview implements Serializable, Identifiable {
  /**
   * The cap, in characters, on the preview from getWarmedUpString. Longer text is cut to this
   * length and gets "..." appended, so a truncated preview is 403 characters.
   */
  public static final int TRUNCATE_LIMIT = 400;
  /**
   * Matches any run of carriage returns, newlines and spaces, and is compiled once for every
   * getWarmedUpString call. Tabs are not in the class, so they survive flattening.
   */
  public static final Pattern WHITESPACE_PATTERN = Pattern.compile("[\r\n ]+");
  /**
   * This has no Gson annotations and is only set through setPosition. The copy constructor carries
   * it over.
   */
  private int position;

  /**
   * A client-side flag set by setLikeRunning and read by isLikeRunning. It has no Gson
   * annotations.
   */
  private boolean likeRunning = false;

  /**
   * Kept as the JSON string. getReviewId parses it to an int, setReviewId writes the decimal form
   * back, and getId returns it unparsed.
   */
  @Expose
  @SerializedName("id")
  private String reviewId;

  @Expose
  @SerializedName("review_time")
  private String reviewTime;

  @Expose
  @SerializedName("review_time_friendly")
  private String reviewTimeFriendly;

  @Expose
  @SerializedName("review_last_updated_time_friendly")
  private String reviewLastUpdatedTimeFriendly;

  @Expose
  @SerializedName("rating")
  private double rating;

  @Expose
  @SerializedName("rating_color")
  private String ratingColor;

  @Expose
  @SerializedName("rating_text")
  private String ratingText;

  @Expose
  @SerializedName("timestamp")
  private long timestamp;

  @Expose
  @SerializedName("review_text")
  private String reviewText;

  @Expose
  @SerializedName("comments_count")
  private int commentsCount;

  @Expose
  @SerializedName("likes")
  private int likesCount;

  /**
   * 1 means liked. isLikedByBrowser treats every other value, including the default 0, as not
   * liked, and setLikedByBrowser only ever writes 1 or 0.
   */
  @Expose
  @SerializedName("liked_by_user")
  int likedByBrowser;

  /**
   * Final, so it is never replaced. setPhotos clears and refills this same list, and both
   * constructors must assign it, which is why the null-source branch of the copy constructor sets
   * it.
   */
  @Expose
  @SerializedName("photos")
  private final ArrayList<ZPhotoDetails.Container> photoContainers;

  @Expose
  @SerializedName("comments")
  private ArrayList<ZComment.Container> comments;

  @Expose
  @SerializedName("impressions")
  private String impression;

  private String reviewUUId;

  @Expose
  @SerializedName("review_type")
  private String reviewType;

  @Expose
  @SerializedName("external_u_r_l")
  private String externalUrl;

  @Expose
  @SerializedName("urbanspoon_status")
  private int urbanspoonStatus;

  /**
   * The tag-map getter and setter go through this holder. The setter changes the held map in place
   * instead of swapping the holder, so a copy made with the copy constructor sees the change too.
   */
  @Expose
  @SerializedName("tag_struct_array")
  private TagStructArray reviewTagMap;

  @Expose
  @SerializedName("with_struct_array")
  private TagStructArray withUserTagMap;

  @Expose
  @SerializedName("user")
  private UserCompact user;

  @Expose
  @SerializedName("restaurant")
  private RestaurantCompact restaurant;

  @Expose
  @SerializedName("management_comments")
  private ArrayList<ManagementComment.Container> managementCommentContainers;

  /**
   * Starts at -1 in the no-arg constructor, so -1 is what a caller reads when neither the JSON nor
   * setUserPhotosCount supplies a value.
   */
  @Expose
  @SerializedName("user_photo_count")
  private int userPhotosCount;

  @Expose
  @SerializedName("restaurant_user_photos_count")
  private int restUserPhotosCount;

  private boolean isUserNewExpert;
  private String userNewExpertString;
  private int userNewExpertSubzoneId;

  /**
   * 0 means the review exists. isExists and setExists translate between this flag and a boolean,
   * and any non-zero value counts as deleted.
   */
  @Expose
  @SerializedName("deleted_flag")
  public int deleted;

  @Expose
  @SerializedName("rating_snippet")
  private RatingSnippetItemData ratingSnippetItemData;

  @Expose
  @SerializedName("all_comments_count")
  private int allCommentCount;

  @Expose
  @SerializedName("photos_count")
  private int photosCount;

  @Expose
  @SerializedName("management_comments_count")
  private int managementCommentsCount;

  @Expose
  @SerializedName("oldest_management_comment")
  private ManagementComment oldestManagementComment;

  @Expose
  @SerializedName("translation_allowed")
  public boolean translationAllowed;

  @Expose
  @SerializedName("show_org_trans")
  public String showOrgTrans;

  /**
   * Fills strings with "" and gives lists, tag holders, user and restaurant empty objects. Gson
   * builds instances through this no-arg constructor, so keys missing from the JSON keep these
   * defaults. ratingSnippetItemData and oldestManagementComment still start null.
   */
  public BaseReview() {
    reviewId = "";
    reviewTime = "";
    reviewTimeFriendly = "";
    reviewLastUpdatedTimeFriendly = "";
    ratingColor = "";
    ratingText = "";
    reviewText = "";
    photoContainers = new ArrayList<>();
    comments = new ArrayList<>();
    impression = "";
    reviewUUId = "";
    reviewType = "";
    externalUrl = "";

    reviewTagMap = new TagStructArray();
    withUserTagMap = new TagStructArray();
    user = new UserCompact();
    restaurant = new RestaurantCompact();
    managementCommentContainers = new ArrayList<>(0);
    // Both photo counts start at -1, while the other counts start at 0.
    userPhotosCount = -1;
    restUserPhotosCount = -1;
    isUserNewExpert = false;
    userNewExpertString = "";
    translationAllowed = false;
    showOrgTrans = "";
  }

  /**
   * Wraps the comment in a new container and appends it. A null comment or a null list is ignored;
   * the list can be null after a JSON null or a null-source copy. managementCommentsCount is left
   * as it is.
   */
  public void addManagementComments(ManagementComment comment) {
    if (managementCommentContainers == null || comment == null) {
      return;
    }
    final ManagementComment.Container container = new ManagementComment.Container();
    container.setManagementComment(comment);
    managementCommentContainers.add(container);
  }

  public boolean equalsReview(Review review) {
    if (review == null) return false;
    // Compares parsed numeric ids, so an empty id and "0" both become 0. A non-numeric id on
    // either side throws NumberFormatException from getReviewId.
    return (getReviewId() == review.getReviewId());
  }

  public int getAllCommentsCount() {
    return allCommentCount;
  }

  /**
   * Returns a new list, so changes to it do not reach this review; with no stored list it returns
   * the immutable Collections.emptyList(). Null containers are skipped, but a container holding a
   * null comment adds null.
   */
  public List<ZComment> getComments() {
    if (comments == null) return Collections.emptyList();
    final ArrayList<ZComment> list = new ArrayList<>(comments.size());
    for (final ZComment.Container commentContainer : comments) {
      if (commentContainer == null) continue;
      list.add(commentContainer.getComment());
    }
    return list;
  }

  public int getCommentsCount() {
    return commentsCount;
  }

  public String getExternalUrl() {
    return externalUrl;
  }

  @Override
  public String getId() {
    return reviewId;
  }

  public String getImpression() {
    return impression;
  }

  public int getLikesCount() {
    return likesCount;
  }

  public int getManagementCommentCount() {
    return managementCommentsCount;
  }

  /**
   * Unwraps into a new list, dropping containers whose comment is null. A null container list
   * gives the immutable empty list.
   */
  public List<ManagementComment> getManagementComments() {
    if (managementCommentContainers == null) return Collections.emptyList();
    final ArrayList<ManagementComment> list = new ArrayList<>(managementCommentContainers.size());
    if (managementCommentContainers != null) {
      for (final ManagementComment.Container commentContainer : managementCommentContainers) {
        ManagementComment comment = commentContainer.getManagementComment();
        if (comment != null) {
          list.add(comment);
        }
      }
    }
    return list;
  }

  public ManagementComment getOldestManagementComment() {
    return oldestManagementComment;
  }

  /**
   * Unlike getPhotos, this returns the stored list itself, so edits through it change this review.
   */
  public ArrayList<ZPhotoDetails.Container> getPhotoContainers() {
    return photoContainers;
  }

  /**
   * Unwraps each container into a new list. Unlike getComments, it does not skip null containers.
   */
  public List<ZPhotoDetails> getPhotos() {
    if (photoContainers == null) return Collections.emptyList();
    final ArrayList<ZPhotoDetails> list = new ArrayList<>(photoContainers.size());
    for (final ZPhotoDetails.Container pContainer : photoContainers) {
      list.add(pContainer.getPhotoDetails());
    }
    return list;
  }

  public int getPhotosCount() {
    return photosCount;
  }

  public int getPosition() {
    return position;
  }

  public double getRating() {
    return rating;
  }

  public String getRatingColor() {
    return ratingColor;
  }

  public RatingSnippetItemData getRatingSnippetItemData() {
    return ratingSnippetItemData;
  }

  public String getRatingText() {
    return ratingText;
  }

  public int getRestUserPhotosCount() {
    return restUserPhotosCount;
  }

  public RestaurantCompact getRestaurant() {
    return restaurant;
  }

  /**
   * An empty or null id gives 0. Otherwise Integer.parseInt runs, so "123" gives 123, and a
   * non-numeric or out-of-range string throws NumberFormatException.
   */
  public int getReviewId() {
    int id = 0;
    if (!TextUtils.isEmpty(reviewId)) {
      id = Integer.parseInt(reviewId);
    }
    return id;
  }

  public String getReviewLastUpdatedTimeFriendly() {
    return reviewLastUpdatedTimeFriendly;
  }

  public Map<Integer, String> getReviewTagMap() {
    return reviewTagMap.getTagStructArray();
  }

  public String getReviewText() {
    return reviewText;
  }

  public String getReviewTime() {
    return reviewTime;
  }

  public String getReviewTimeFriendly() {
    return reviewTimeFriendly;
  }

  public String getReviewType() {
    return reviewType;
  }

  public String getReviewUUId() {
    return reviewUUId;
  }

  public String getShowOrgTrans() {
    return showOrgTrans;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public int getUrbanspoonStatus() {
    return urbanspoonStatus;
  }

  public UserCompact getUser() {
    return user;
  }

  public String getUserNewExpertString() {
    return userNewExpertString;
  }

  public int getUserNewExpertSubzoneId() {
    return userNewExpertSubzoneId;
  }

  public int getUserPhotosCount() {
    return userPhotosCount;
  }

  /**
   * Escaping runs after truncation, so the cut falls on raw text rather than inside an escaped
   * sequence.
   */
  public String getWarmedUpHtmlEscapedString() {
    return Strings.escapeHtml(getWarmedUpString());
  }

  @NonNull
  public String getWarmedUpString() {
    // A null text gives "" rather than null, which the @NonNull return requires.
    if (reviewText == null) return "";
    // Collapses each run of \r, \n and spaces to one space, so "a\r\n\n  b" becomes "a b".
    final String flattened = WHITESPACE_PATTERN.matcher(reviewText).replaceAll(" ");
    // The check uses the trimmed length but the cut uses the untrimmed string. The untrimmed
    // length is at least the trimmed one, so substring(0, 400) cannot go out of range. A
    // 500-character flattened text returns its first 400 characters plus "...".
    if (flattened.trim().length() > TRUNCATE_LIMIT) {
      return flattened.substring(0, TRUNCATE_LIMIT) + "...";
    }
    return flattened;
  }

  public Map<Integer, String> getWithUserTagMap() {
    return withUserTagMap.getTagStructArray();
  }

  public boolean isExists() {
    return deleted == 0;
  }

  public boolean isLikeRunning() {
    return likeRunning;
  }

  public boolean isLikedByBrowser() {
    return likedByBrowser == 1;
  }

  public boolean isTranslationAllowed() {
    return translationAllowed;
  }

  public boolean isUserNewExpert() {
    return isUserNewExpert;
  }

  public void setAllCommentsCount(final int allCommentCount) {
    this.allCommentCount = allCommentCount;
  }

  /**
   * Replaces the stored list with new containers in input order, wrapping null elements too. A
   * null argument leaves the current list untouched, unlike setManagementComments. commentsCount
   * is not changed.
   */
  public void setComments(final Collection<ZComment> allComments) {
    if (allComments == null) return;
    comments = new ArrayList<>(allComments.size());
    for (final ZComment comment : allComments) {
      final ZComment.Container zcomment = new ZComment.Container();
      zcomment.setComment(comment);
      comments.add(zcomment);
    }
  }

  public void setCommentsCount(final int commentCount) {
    this.commentsCount = commentCount;
  }

  public void setExists(boolean exists) {
    deleted = !exists ? 1 : 0;
  }

  public void setExternalUrl(String externalUrl) {
    this.externalUrl = externalUrl;
  }

  public void setImpression(String impression) {
    this.impression = impression;
  }

  public void setLikeRunning(boolean isLikedRunning) {
    this.likeRunning = isLikedRunning;
  }

  public void setLikedByBrowser(boolean isLikedByBrowser) {
    this.likedByBrowser = isLikedByBrowser ? 1 : 0;
  }

  public void setLikesCount(int likesCount) {
    this.likesCount = likesCount;
  }

  public void setManagementCommentCount(final int managementCommentCount) {
    this.managementCommentsCount = managementCommentCount;
  }

  /**
   * Clears first, so a null argument leaves an empty list. If the stored list is itself null, as
   * after a null-source copy, nothing is added.
   */
  public void setManagementComments(final Iterable<ManagementComment> comments) {
    if (managementCommentContainers != null) managementCommentContainers.clear();
    if (comments == null || managementCommentContainers == null) return;
    for (final ManagementComment comment : comments) {
      final ManagementComment.Container zcomment = new ManagementComment.Container();
      zcomment.setManagementComment(comment);
      managementCommentContainers.add(zcomment);
    }
  }

  public void setOldestManagementComment(final ManagementComment oldestManagementComment) {
    this.oldestManagementComment = oldestManagementComment;
  }

  /**
   * Refills the final list in place. The count follows the new size only for a non-null argument,
   * so setPhotos(null) empties the list but keeps the old photosCount.
   */
  public void setPhotos(final Iterable<ZPhotoDetails> photos) {
    photoContainers.clear();
    if (photos != null) {
      for (final ZPhotoDetails photo : photos) {
        final ZPhotoDetails.Container zphoto = new ZPhotoDetails.Container();
        zphoto.setPhotoDetails(photo);
        photoContainers.add(zphoto);
      }
      setPhotosCount(photoContainers.size());
    }
  }

  public void setPhotosCount(final int photoCount) {
    this.photosCount = photoCount;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setRating(double rating) {
    this.rating = rating;
  }

  public void setRatingColor(String color) {
    this.ratingColor = color;
  }

  public void setRatingSnippetItemData(RatingSnippetItemData ratingSnippetItemData) {
    this.ratingSnippetItemData = ratingSnippetItemData;
  }

  public void setRatingText(String ratingText) {
    this.ratingText = ratingText;
  }

  public void setRestUserPhotosCount(int mRestUserPhotosCount) {
    this.restUserPhotosCount = mRestUserPhotosCount;
  }

  public void setRestaurant(RestaurantCompact restaurant) {
    this.restaurant = restaurant;
  }

  /**
   * Stores the decimal string, so setReviewId(42) makes getReviewId() return 42 and getId() return
   * "42".
   */
  public void setReviewId(int reviewId) {
    this.reviewId = String.valueOf(reviewId);
  }

  public void setReviewLastUpdatedTimeFriendly(String reviewLastUpdatedTimeFriendly) {
    this.reviewLastUpdatedTimeFriendly = reviewLastUpdatedTimeFriendly;
  }

  public void setReviewTagMap(Map<Integer, String> reviewTagMap) {
    this.reviewTagMap.setTagStructArray(reviewTagMap);
  }

  public void setReviewText(String reviewText) {
    this.reviewText = reviewText;
  }

  public void setReviewTime(String reviewTime) {
    this.reviewTime = reviewTime;
  }

  public void setReviewTimeFriendly(String reviewTimeFriendly) {
    this.reviewTimeFriendly = reviewTimeFriendly;
  }

  public void setReviewType(String reviewType) {
    this.reviewType = reviewType;
  }

  public void setReviewUUId(String reviewUUId) {
    this.reviewUUId = reviewUUId;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setUrbanspoonStatus(int urbanspoonStatus) {
    this.urbanspoonStatus = urbanspoonStatus;
  }

  public void setUser(UserCompact user) {
    this.user = user;
  }

  public void setUserNewExpert(boolean isUserNewExpert) {
    this.isUserNewExpert = isUserNewExpert;
  }

  public void setUserNewExpertString(String mUserNewExpertString) {
    this.userNewExpertString = mUserNewExpertString;
  }

  public void setUserNewExpertSubzoneId(int mUserNewExpertSubzoneId) {
    this.userNewExpertSubzoneId = mUserNewExpertSubzoneId;
  }

  public void setUserPhotosCount(int userPhotosCount) {
    this.userPhotosCount = userPhotosCount;
  }

  /**
   * Writes the same rating field as setRating.
   */
  public void setUser_rating(double user_rating) {
    this.rating = user_rating;
  }

  public void setWithUserTagMap(Map<Integer, String> withUserTagMap) {
    this.withUserTagMap.setTagStructArray(withUserTagMap);
  }

  /**
   * A shallow copy: lists, tag holders, user and restaurant are shared with the source. Mutating
   * one through setPhotos, setManagementComments, addManagementComments or the tag-map setters
   * therefore changes both. A null source sets only the final photo list, and every other field
   * keeps its Java default (null, 0 or false) rather than the no-arg constructor's values.
   */
  public BaseReview(BaseReview review) {
    if (review == null) {
      photoContainers = new ArrayList<>();
      return;
    }
    this.reviewId = review.reviewId;
    this.reviewTime = review.reviewTime;
    this.reviewTimeFriendly = review.reviewTimeFriendly;
    this.reviewLastUpdatedTimeFriendly = review.reviewLastUpdatedTimeFriendly;
    this.rating = review.rating;
    this.ratingColor = review.ratingColor;
    this.ratingText = review.ratingText;
    this.timestamp = review.timestamp;
    this.reviewText = review.reviewText;
    this.commentsCount = review.commentsCount;
    this.likesCount = review.likesCount;
    this.likedByBrowser = review.likedByBrowser;
    this.photoContainers = review.photoContainers;
    this.comments = review.comments;
    this.impression = review.impression;
    this.reviewUUId = review.reviewUUId;
    this.reviewType = review.reviewType;
    this.externalUrl = review.externalUrl;
    this.urbanspoonStatus = review.urbanspoonStatus;
    this.reviewTagMap = review.reviewTagMap;
    this.withUserTagMap = review.withUserTagMap;
    this.user = review.user;
    this.restaurant = review.restaurant;
    this.managementCommentContainers = review.managementCommentContainers;
    this.position = review.position;
    this.deleted = review.deleted;
    this.userPhotosCount = review.userPhotosCount;
    this.restUserPhotosCount = review.restUserPhotosCount;
    this.isUserNewExpert = review.isUserNewExpert;
    this.userNewExpertString = review.userNewExpertString;
    this.userNewExpertSubzoneId = review.userNewExpertSubzoneId;

    this.allCommentCount = review.allCommentCount;
    this.photosCount = review.photosCount;
    this.managementCommentsCount = review.managementCommentsCount;
    this.oldestManagementComment = review.oldestManagementComment;
    this.likeRunning = review.likeRunning;
    this.translationAllowed = review.translationAllowed;
    this.showOrgTrans = review.showOrgTrans;
    this.ratingSnippetItemData = review.ratingSnippetItemData;
  }
}
