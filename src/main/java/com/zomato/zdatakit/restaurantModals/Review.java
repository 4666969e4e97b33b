/*
 * Extends BaseReview with a rating id, an experience string, and review tags grouped by tag type.
 * The class-level @JsonAdapter sends every Gson parse of a Review through ReviewParser.
 * ReviewParser removes "review_tags" from the incoming JSON object and parses it separately into a
 * map keyed by tag type. It then parses the rest as a BaseReview, wraps it in a Review, and reads
 * rating_id and experience separately. Container carries one review under the "review" key.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.commonskit.CommonsKitHelper;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@JsonAdapter(Review.ReviewParser.class)
public class Review extends BaseReview {

    @Expose
    @SerializedName("rating_id")
    private String ratingId;

    @Expose
    @SerializedName("experience")
    private String experience;

    /**
     * A LinkedHashMap, so tag groups keep the order in which the parser or setReviewTags inserted
     * them.
     */
    @Expose
    @SerializedName("review_tags")
    public LinkedHashMap<String, ArrayList<? extends ReviewTag>> reviewTags;

    public Review() {
    }

    /**
     * Shares the same tag map instance with oldReview instead of copying it, so a change to one
     * map shows in both reviews. ratingId and experience are not carried over here.
     */
    public Review(Review oldReview) {
        super(oldReview);
        if (oldReview != null) {
            reviewTags = oldReview.reviewTags;
        }
    }

    /**
     * Leaves reviewTags null, because a BaseReview has no tags.
     */
    public Review(BaseReview oldReview) {
        super(oldReview);
    }

    public String getExperience() {
        return this.experience;
    }

    public String getRatingId() {
        return this.ratingId;
    }

    /**
     * Returns the stored map itself, typed as HashMap, and may return null.
     */
    public HashMap<String, ArrayList<? extends ReviewTag>> getReviewTags() {
        return this.reviewTags;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    /**
     * Copies the entries into a new LinkedHashMap in the iteration order of the given map. The tag
     * lists themselves are shared, not copied. The argument must be non-null, because its entrySet
     * is iterated.
     */
    public <T extends ReviewTag> void setReviewTags(HashMap<String, ArrayList<T>> reviewTags) {
        this.reviewTags = new LinkedHashMap<String, ArrayList<? extends ReviewTag>>();

        for (Map.Entry<String, ArrayList<T>> entry : reviewTags.entrySet()) {
            this.reviewTags.put(entry.getKey(), entry.getValue());
        }
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("review")
        public Review review;

        public Container() {
        }

        public Review getReview() {
            return this.review;
        }

        public void setReview(Review review) {
            this.review = review;
        }
    }

    public class ReviewParser implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jdc) throws JsonParseException {

            JsonElement reviewTagsJsonElement = null;
            // The incoming element must be a JSON object, or the cast throws ClassCastException.
            JsonObject object = (JsonObject) jsonElement;

            // review tags are taken out and parsed on their own; the rest is parsed as a BaseReview
            if (object.has("review_tags")) {
                // remove changes the caller's JsonObject, so the later BaseReview parse never sees
                // the tags.
                reviewTagsJsonElement = object.remove("review_tags");
            }

            LinkedHashMap<String, ArrayList<ReviewTag>> reviewTags
                    = new LinkedHashMap<String, ArrayList<ReviewTag>>();

            if (reviewTagsJsonElement != null && !reviewTagsJsonElement.isJsonNull()) {
                // The raw list type from ServerReviewTagListType is needed because generic element
                // types are erased at runtime.
                ServerReviewTagListType serverReviewTagListType = new ServerReviewTagListType();
                ArrayList<ServerReviewTagResponse> managedTags =
                        (ArrayList<ServerReviewTagResponse>) CommonsKitHelper.getGson2().fromJson(reviewTagsJsonElement,
                                serverReviewTagListType.getType());

                // A response with null data is skipped. A response whose items are null adds no
                // entry for its type. If two responses share a type, the later one overwrites the
                // earlier, because put replaces the value.
                for (int i = 0; i < managedTags.size(); i++) {

                    ServerReviewTagResponse tagResponse =  managedTags.get(i);

                    ServerReviewTagResponseData tagData = tagResponse.getData();
                    if (tagData != null) {
                        String tagType = tagData.getType();
                        ArrayList<ReviewTag> tags = new ArrayList<ReviewTag>();
                        ArrayList<ServerReviewTag> serverTags = tagResponse.getItems();
                        if (serverTags != null) {
                            for (int j = 0; j < serverTags.size(); j++) {
                                // Keeps only each server tag's data. A group with two items
                                // therefore becomes a two-element list under its type key.
                                tags.add(serverTags.get(j).getData());
                            }
                            reviewTags.put(tagType, tags);
                        }

                    }
                }

            }


            // Builds the base fields first and then attaches the tags. Experience and rating_id
            // are read separately, because the BaseReview copy constructor does not carry them over.
            Review review = new Review((BaseReview) CommonsKitHelper.getGson2().fromJson(object, BaseReview.class));
            // Called even when no tags were found, so a parsed Review always has a non-null,
            // possibly empty, tag map.
            review.setReviewTags(reviewTags);
            // object.get returns null for a missing key, and Gson's fromJson returns null for a
            // null element, so an absent rating_id or experience leaves the field null.
            review.setRatingId((String) CommonsKitHelper.getGson2().fromJson(object.get("rating_id"), String.class));
            review.setExperience((String) CommonsKitHelper.getGson2().fromJson(object.get("experience"), String.class));

            return review;
        }
    }
}
