/*
 * Holds a photo parsed by Gson, plus wrapper types for the two JSON shapes a photo list can take.
 * In the nested shape, "response" holds "photos", and each item there wraps its photo under a
 * "photo" key; ResponseContainer, OuterContainer and Container follow that path. In the flat
 * shape, "photos" is a plain array of photos, read by NewOuterContainer. Each getPhotos flattens
 * its shape into a new ArrayList<ZPhotoDetails>. Comments and likes are also stored as container
 * lists that match the JSON; their getters unwrap them and their setters wrap them. Integer flags
 * such as active_flag and is_liked are exposed as booleans, and only the value 1 counts as true.
 */
package com.zomato.zdatakit.restaurantModals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.image.ImageFilter;
import com.zomato.ui.atomiclib.data.image.ScaleType;
import com.zomato.zdatakit.interfaces.Identifiable;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Photo model filled by Gson from the photo JSON. Equality and hashCode go by id alone.
 */
public class ZPhotoDetails implements Serializable, Identifiable {

    /**
     * Top of the nested shape, mapped from the "response" key. The field starts as an empty
     * OuterContainer, so when the key is missing from the JSON, getPhotos returns an empty list.
     */
    public static class ResponseContainer implements Serializable {
        @SerializedName("response")
        @Expose
        public OuterContainer photoContainer = new OuterContainer();

        public ArrayList<ZPhotoDetails> getPhotos() {
            return photoContainer.getPhotos();
        }
    }

    public static class OuterContainer implements Serializable {
        @SerializedName("photos")
        @Expose
        public ArrayList<Container> photoContainers = new ArrayList<>();

        /**
         * Replaces photoContainers with a new list and wraps each photo in its own Container,
         * keeping the order. A null argument throws NullPointerException in the loop.
         */
        public void setPhotos(ArrayList<ZPhotoDetails> photos) {
            photoContainers = new ArrayList<>();
            for (ZPhotoDetails photo : photos) {
                Container container = new Container();
                container.setPhotoDetails(photo);
                photoContainers.add(container);
            }
        }

        /**
         * Unwraps each Container in order, so {"photos":[{"photo":{..}},{"photo":{..}}]} yields
         * two photos. A null photoContainers gives an empty list. A Container whose photoDetails
         * is null adds a null entry.
         */
        public ArrayList<ZPhotoDetails> getPhotos() {
            ArrayList<ZPhotoDetails> photos = new ArrayList<>();
            if (photoContainers != null) {
                for (Container container : photoContainers) {
                    photos.add(container.getPhotoDetails());
                }
            }
            return photos;
        }
    }

    /**
     * Flat shape, in which "photos" maps straight to photo objects with no per-item wrapper.
     */
    public static class NewOuterContainer implements Serializable {
        @SerializedName("photos")
        @Expose
        public ArrayList<ZPhotoDetails> photoDetails = new ArrayList<>();

        /**
         * Copies the elements into a fresh list, so later changes to the caller's list do not
         * reach this object. The photo objects themselves are shared, not copied.
         */
        public void setPhotos(ArrayList<ZPhotoDetails> photos) {
            photoDetails = new ArrayList<>();
            photoDetails.addAll(photos);
        }

        /**
         * Returns a new list each call, so callers can add to or remove from it without touching
         * photoDetails. A null photoDetails gives an empty list.
         */
        public ArrayList<ZPhotoDetails> getPhotos() {
            ArrayList<ZPhotoDetails> photos = new ArrayList<>();
            if (photoDetails != null) {
                photos.addAll(photoDetails);
            }
            return photos;
        }
    }

    /**
     * Per-item wrapper that maps the "photo" key inside each entry of the nested "photos" array.
     */
    public static class Container implements Serializable, Parcelable {
        @SerializedName("photo")
        @Expose
        public ZPhotoDetails photoDetails;

        public static final Creator<Container> CREATOR = new Creator<Container>() {
            @Override
            public Container createFromParcel(Parcel in) {
                return new Container(in);
            }

            @Override
            public Container[] newArray(int size) {
                return new Container[size];
            }
        };

        /**
         * Starts with an empty ZPhotoDetails rather than null. A Container built in code, or read
         * from an entry with no "photo" key, therefore returns a non-null photo.
         */
        public Container() {
            photoDetails = new ZPhotoDetails();
        }

        public void setPhotoDetails(ZPhotoDetails photoDetails) {
            this.photoDetails = photoDetails;
        }

        public ZPhotoDetails getPhotoDetails() {
            return photoDetails;
        }

        public Container(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Read from "photo_id" or, if that key is absent, from "id". If both keys appear, Gson keeps
     * whichever it reads last. Starts as "" so equals can call id.equals without a null check when
     * no id was parsed.
     */
    @SerializedName(value = "photo_id", alternate = "id")
    @Expose
    public String id = "";

    /**
     * Integer flag from "active_flag"; isExists treats only 1 as true, and setExists writes back 1
     * or 0.
     */
    @SerializedName("active_flag")
    @Expose
    public int exists;

    @SerializedName("url")
    @Expose
    public String url = "";

    @SerializedName("thumb_url")
    @Expose
    public String thumbUrl = "";

    @SerializedName("type")
    @Expose
    public String type = "";

    @SerializedName("user")
    @Expose
    public UserCompact user = new UserCompact();

    @SerializedName("restaurant")
    @Expose
    public RestaurantCompact restaurant = new RestaurantCompact();

    @SerializedName("caption")
    @Expose
    public String caption = "";

    @SerializedName("friendly_time")
    @Expose
    public String friendlyTime = "";

    /**
     * Comment objects wrapped one per element, matching the JSON; getComments and setComments
     * convert between these and plain ZComment lists.
     */
    @SerializedName("comments")
    @Expose
    public ArrayList<ZComment.Container> commentContainers = new ArrayList<>();

    /**
     * Like objects wrapped one per element; setLikes clears this list in place rather than
     * replacing it.
     */
    @SerializedName("likes")
    @Expose
    public ArrayList<ZLike.Container> likeContainers = new ArrayList<>();

    @SerializedName("is_zomato_photo")
    @Expose
    public boolean isZomatoPhoto = false;

    @SerializedName("owner_upload")
    @Expose
    public boolean isOwnerUpload = false;

    @SerializedName("comments_count")
    @Expose
    public int commentsCount = 0;

    @SerializedName("likes_count")
    @Expose
    public int likesCount = 0;

    /**
     * Integer from "is_liked"; isLikedByUser() returns true only for exactly 1, so a value of 2
     * reads as not liked.
     */
    @SerializedName("is_liked")
    @Expose
    public int isLikedByUser = 0;

    @SerializedName("user_name")
    @Expose
    public String userName = "";

    /**
     * Has no JSON annotation; it is read and written only through isLikeRunning and
     * setLikeRunning.
     */
    public boolean likeRunning = false;

    public boolean mSelected = false;

    @SerializedName("width")
    @Expose
    public int photoWidth = 0;

    @SerializedName("height")
    @Expose
    public int photoHeight = 0;

    /**
     * The three photo counts below default to -1, unlike commentsCount and likesCount, which
     * default to 0. None of them has a JSON annotation.
     */
    public int userPhotosCount = -1;

    public int restZomatoPhotosCount = -1;

    public int restUserPhotosCount = -1;

    public boolean isThumbLoaded = false;

    /**
     * Starts null; like scaleType below, it has no JSON annotation and is set through its setter.
     */
    public ImageFilter imageFilter = null;

    public ScaleType scaleType;

    /**
     * Tag data from "tag_struct_array", exposed as a Map<Integer,String> through getTagCaptionMap
     * and setTagCaptionMap.
     */
    @SerializedName("tag_struct_array")
    @Expose
    public TagStructArray tagCaptionMap = new TagStructArray();

    /**
     * Same structure as tagCaptionMap, but read from "with_struct_array".
     */
    @SerializedName("with_struct_array")
    @Expose
    public TagStructArray tagWithMap = new TagStructArray();

    /**
     * The three expert fields below are private and have no JSON annotation; only their getters
     * and setters reach them.
     */
    private boolean isUserNewExpert = false;

    private String userNewExpertString = "";

    private int userNewExpertSubzoneId = 0;

    /**
     * A long, so it holds values beyond the int range.
     */
    @SerializedName("timestamp")
    @Expose
    public long timestamp = 0;

    @SerializedName("impressions")
    @Expose
    public String impression = "";


    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserCompact getUser() {
        return user;
    }

    public void setUser(UserCompact user) {
        this.user = user;
    }

    public RestaurantCompact getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(RestaurantCompact restaurant) {
        this.restaurant = restaurant;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Builds a new list each call by unwrapping each comment container in order. Adding to the
     * result does not change commentContainers.
     */
    public ArrayList<ZComment> getComments() {
        ArrayList<ZComment> temp = new ArrayList<>();
        for (ZComment.Container each : commentContainers) {
            temp.add(each.getComment());
        }
        return temp;
    }

    /**
     * Assigns a brand-new container list, so a reference to the old list taken earlier keeps the
     * old comments. setLikes below clears its list in place instead.
     */
    public void setComments(ArrayList<ZComment> comments) {
        commentContainers = new ArrayList<>();
        for (ZComment comment : comments) {
            ZComment.Container container = new ZComment.Container();
            container.setComment(comment);
            commentContainers.add(container);
        }
    }

    /**
     * Unwraps each like container in order into a new list; changes to the result are not written
     * back.
     */
    public ArrayList<ZLike> getLikes() {
        ArrayList<ZLike> temp = new ArrayList<>();
        for (ZLike.Container each : likeContainers) {
            temp.add(each.getLike());
        }
        return temp;
    }

    /**
     * Clears the existing list and refills it, so any reference held to likeContainers sees the
     * new likes. A null argument throws only after the old likes have been cleared.
     */
    public void setLikes(ArrayList<ZLike> likes) {
        likeContainers.clear();
        for (ZLike like : likes) {
            ZLike.Container container = new ZLike.Container();
            container.setLike(like);
            likeContainers.add(container);
        }
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setCommentsCount(int commentsCount){
        this.commentsCount = commentsCount;
    }

    public void setLikesCount(int likesCount){
        this.likesCount = likesCount;
    }

    /**
     * Maps the stored int to a boolean; only 1 means liked.
     */
    public boolean isLikedByUser() {
        return isLikedByUser == 1;
    }

    /**
     * Stores 1 for true and 0 for false, the same values isLikedByUser() checks.
     */
    public void setLikedByUser(boolean isLikedByUser) {
        this.isLikedByUser = isLikedByUser ? 1 : 0;
    }

    public void setZomatoPhoto(boolean zomatoPhoto) {
        isZomatoPhoto = zomatoPhoto;
    }

    public boolean isZomatoPhoto() {
        return isZomatoPhoto;
    }

    public boolean isOwnerUpload() {
        return isOwnerUpload;
    }

    public void setIsOwnerUpload(boolean ownerUpload) {
        this.isOwnerUpload = ownerUpload;
    }

    /**
     * Exact, case-sensitive match on "instagram"; a null type returns false.
     */
    public boolean isInstagramUpload() {
        if (type != null) {
            return type.equals("instagram");
        }
        return false;
    }

    public String getUserName() {
        return userName;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public boolean isLikeRunning() {
        return likeRunning;
    }

    public void setLikeRunning(boolean running) {
        likeRunning = running;
    }

    /**
     * Matches any ZPhotoDetails, including a subclass, whose id string equals this one. Any other
     * type, or null, is unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o instanceof ZPhotoDetails)
            return id.equals(((ZPhotoDetails) o).getId());
        return false;
    }

    /**
     * A null id hashes to 0. Two photos with equal ids get equal hashes, which hash-based
     * collections rely on.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean select) {
        mSelected = select;
    }

    public void setUserName(String name) {
        userName = name;
    }

    public void setPhotoWidth(int width) {
        this.photoWidth = width;
    }

    public void setPhotoHeight(int height) {
        this.photoHeight = height;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public int getUserPhotosCount() {
        return  this.userPhotosCount;
    }

    public void setUserPhotosCount(int count) {
        userPhotosCount = count;
    }

    public int getRestZomatoPhotosCount() {
        return  this.restZomatoPhotosCount;
    }

    public void setRestZomatoPhotosCount(int count) {
        restZomatoPhotosCount = count;
    }

    public int getRestUserPhotosCount() {
        return  this.restUserPhotosCount;
    }

    public void setRestUserPhotosCount(int count) {
        restUserPhotosCount = count;
    }

    public boolean isThumbLoaded() {
        return isThumbLoaded;
    }

    public void setThumbLoaded(boolean thumbLoaded) {
        this.isThumbLoaded = thumbLoaded;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public ImageFilter getImageFilter() {
        return imageFilter;
    }

    public void setImageFilter(ImageFilter imageFilter) {
        this.imageFilter = imageFilter;
    }

    /**
     * True only when exists is exactly 1; a value of 0 or any other value reads as false.
     */
    public boolean isExists() {
        return this.exists == 1;
    }

    public void setExists(boolean exists) {
        this.exists = exists ? 1 : 0;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Delegates to the TagStructArray for its map view, so the result comes from that object and
     * not from a copy made here.
     */
    public Map<Integer,String> getTagCaptionMap() {
        return tagCaptionMap.getTagStructArray();
    }

    /**
     * Writes into the existing TagStructArray instead of replacing it, so the field stays non-null
     * as long as it was non-null before.
     */
    public void setTagCaptionMap(Map<Integer,String> tagCaptionMap) {
        this.tagCaptionMap.setTagStructArray(tagCaptionMap);
    }

    /**
     * Returns the same field as getUser; getrestaurant below likewise returns the same field as
     * getRestaurant.
     */
    public UserCompact getuser() {
        return user;
    }

    public RestaurantCompact getrestaurant() {
        return restaurant;
    }

    public Map<Integer, String> getTagWithMap() {
        return tagWithMap.getTagStructArray();
    }

    /**
     * Like setTagCaptionMap, this writes into the existing tagWithMap object.
     */
    public void setTagWithMap(Map<Integer, String> tagWithMap) {
        this.tagWithMap.setTagStructArray(tagWithMap);
    }

    public boolean isUserNewExpert() {
        return isUserNewExpert;
    }

    public void setUserNewExpert(boolean userNewExpert) {
        isUserNewExpert = userNewExpert;
    }

    public String getUserNewExpertString() {
        return userNewExpertString;
    }

    public void setUserNewExpertString(String userNewExpertString) {
        this.userNewExpertString = userNewExpertString;
    }

    public int getUserNewExpertSubzoneId() {
        return userNewExpertSubzoneId;
    }

    public void setUserNewExpertSubzoneId(int userNewExpertSubzoneId) {
        this.userNewExpertSubzoneId = userNewExpertSubzoneId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getImpression() {
        return impression;
    }

    public void setImpression(String impression) {
        this.impression = impression;
    }
}
