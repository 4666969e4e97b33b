/*
 * Models a user profile read from JSON through Gson field names, adding counts, points, profile
 * sections and nested lists to what UserCompact holds. Most lists are stored as wrapper containers
 * that mirror the JSON shape, and the methods convert between them and plain items: setters clear
 * a list and wrap each item, while getters build a fresh list by unwrapping. Incremental methods
 * such as addFollower, addAllFollowers and add_review change the stored container lists in place.
 * Several int fields encode flags, and only 1 counts as true. The nested Container class holds a
 * User under a "user" key for responses that nest the profile.
 */
package com.zomato.restaurantkit.newRestaurant.data.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.library.mediakit.model.ReviewLimit;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed;
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeedCollection;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.ExpertSubzone;
import com.zomato.zdatakit.userModals.Follow;
import com.zomato.zdatakit.userModals.UserCompact;
import com.zomato.zdatakit.userModals.Wishlistitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class User extends UserCompact {

    /**
     * is_user_red arrives as an int, and isUserRed() treats only 1 as true, so 0, 2 or a missing
     * key (default 0) all read false.
     */
    @Expose
    @SerializedName("is_user_red")
    public int isUserRed = 0;

    public boolean isUserRed() {
        return isUserRed == 1;
    }

    /**
     * Gson fills user from the "user" key, and getUser() returns it, or null if the key was
     * absent.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("user")
        public User user;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    @Expose
    @SerializedName("vat_number")
    public String vatNumber;

    public String getVatNumber() {
        return vatNumber;
    }

    @Expose
    @SerializedName("no_of_collections")
    public int collectionsCount;

    public int getCollectionsCount() {
        return collectionsCount;
    }

    public void setCollectionsCount(int collectionsCount) {
        this.collectionsCount = collectionsCount;
    }

    /**
     * Defaults to the empty string, so a response without website_link yields "" rather than null;
     * setWebsiteLink can still store null.
     */
    @Expose
    @SerializedName("website_link")
    public String WebsiteLink = "";

    public String getWebsiteLink() {
        return WebsiteLink;
    }

    public void setWebsiteLink(String websiteLink) {
        WebsiteLink = websiteLink;
    }

    /**
     * Has no default and no setter, so getUserPageTabs() returns null when the response omits
     * tabs.
     */
    @Expose
    @SerializedName("tabs")
    private List<UserPageTab> userPageTabs;

    public List<UserPageTab> getUserPageTabs() {
        return userPageTabs;
    }

    /**
     * Starts as a fresh ReviewLimit, so getReviewLimit() stays non-null unless setReviewLimit
     * stores null.
     */
    @Expose
    @SerializedName("reviews_limit_status")
    public ReviewLimit reviewLimit = new ReviewLimit();

    @Expose
    @SerializedName("no_of_mutual_followers")
    public int mutualFollowersCount;

    @Expose
    @SerializedName("mutual_followers_info")
    private String mutualFollowersInfo = "";

    /**
     * Each follower is held in its own Follow.Container, matching the JSON; get_followers unwraps
     * these, and setFollowers, addFollower and addAllFollowers wrap.
     */
    @Expose
    @SerializedName("followed_by")
    public ArrayList<Follow.Container> followerContainers = new ArrayList<>();

    /**
     * The list is cleared before the null check, so passing null leaves followers empty rather
     * than unchanged. Each Follow is wrapped in a new container in input order; for example, [A,
     * B] becomes two containers holding A, then B.
     */
    public void setFollowers(ArrayList<Follow> followers) {

        followerContainers.clear();

        if (followers == null || followerContainers == null) {
            return;
        }

        for (Follow follow : followers) {
            Follow.Container container = new Follow.Container();
            container.setFollowObject(follow);
            followerContainers.add(container);
        }
    }

    /**
     * Works like setFollowers but on followingContainers; a null argument also empties the list.
     */
    public void setFollowing(ArrayList<Follow> following) {

        followingContainers.clear();

        if (following == null || followingContainers == null) {
            return;
        }

        for (Follow follow : following) {
            Follow.Container container = new Follow.Container();
            container.setFollowObject(follow);
            followingContainers.add(container);
        }
    }

    /**
     * Replaces reviewContainers with one wrapper per Review. There is no null guard, so reviews
     * must be non-null; a null argument throws NullPointerException after the list has already
     * been cleared.
     */
    public void setReviews(ArrayList<Review> reviews) {
        reviewContainers.clear();
        for (Review review : reviews) {
            Review.Container container = new Review.Container();
            container.setReview(review);
            reviewContainers.add(container);
        }
    }

    @Expose
    @SerializedName("follows")
    public ArrayList<Follow.Container> followingContainers = new ArrayList<>();

    @Expose
    @SerializedName("mutual_followers")
    public ArrayList<Follow.Container> mutualContainers = new ArrayList<>();

    @Expose
    @SerializedName("wishlist")
    public ArrayList<Wishlistitem.Container> wishlistContainers = new ArrayList<>();

    @Expose
    @SerializedName("beenthere")
    public ArrayList<Wishlistitem.Container> beenthereContainers = new ArrayList<>();

    @Expose
    @SerializedName("reviews")
    public ArrayList<Review.Container> reviewContainers = new ArrayList<>();

    @Expose
    @SerializedName("blog_posts")
    public ArrayList<Review.Container> blogContainers = new ArrayList<>();

    @Expose
    @SerializedName("photos")
    public ArrayList<ZPhotoDetails.Container> photoContainers = new ArrayList<>();

    /**
     * Holds the feed collection itself rather than containers; add_activities appends through it.
     */
    @Expose
    @SerializedName("activities")
    public NewsFeedCollection Activity = new NewsFeedCollection();

    @Expose
    @SerializedName("expertise")
    public ArrayList<ExpertSubzone> expertises = new ArrayList<>();

    /**
     * countryId and countryISDCode default to 0 and "" and are reached only through their getters
     * and setters.
     */
    @Expose
    @SerializedName("mobile_country_id")
    private int countryId = 0;

    /**
     * Passes bio through Strings.normalize on every call; setBio stores the raw value, and the
     * field is never normalized in place.
     */
    public String getBio() {
        return Strings.normalize(bio);
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    @Expose
    @SerializedName("bio")
    public String bio;

    @Expose
    @SerializedName("mobile_country_isd")
    private String countryISDCode = "";

    @Expose
    @SerializedName("no_of_beenthere")
    public int beenthereCount = 0;

    @Expose
    @SerializedName("no_of_follows")
    public int followingCount = 0;

    public int getBeenthereCount() {
        return beenthereCount;
    }

    public void setBeenthereCount(int beenthereCount) {
        this.beenthereCount = beenthereCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public void setFollowingCount(int followingCount) {
        this.followingCount = followingCount;
    }

    @Expose
    @SerializedName("result_count")
    public int resultCount;

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    @Expose
    @SerializedName("is_phone_verified")
    public boolean isPhoneVerified;

    public boolean getIsPhoneVerified() {
        return isPhoneVerified;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int newValue) {
        countryId = newValue;
    }

    public String getCountryISDCode() {
        return countryISDCode;
    }

    public void setCountryISDCode(String newValue) {
        countryISDCode = newValue;
    }

    public int getMutualFollowersCount() {
        return mutualFollowersCount;
    }

    public void setMutualFollowersCount(int newValue) {
        mutualFollowersCount = newValue;
    }

    public String getMutualFollowersInfo() {
        return mutualFollowersInfo;
    }

    public ReviewLimit getReviewLimit() {
        return reviewLimit;
    }

    public void setReviewLimit(ReviewLimit newvalue) {
        reviewLimit = newvalue;
    }

    /**
     * Builds a new list on each call by unwrapping every container, so adding to or removing from
     * the result doesn't touch followerContainers, though the Follow objects are shared. A null
     * followerContainers yields an empty list.
     */
    public ArrayList<Follow> get_followers() {
        ArrayList<Follow> f = new ArrayList<Follow>();
        if (followerContainers != null) {
            for (Follow.Container fo : followerContainers) {
                Follow temp = fo.getFollowObject();
                f.add(temp);
            }
        }
        return f;
    }

    /**
     * Follows the same unwrapping pattern as get_followers, over followingContainers.
     */
    public ArrayList<Follow> get_following() {
        ArrayList<Follow> f = new ArrayList<Follow>();
        if (followingContainers != null) {
            for (Follow.Container fo : followingContainers) {
                Follow temp = fo.getFollowObject();
                f.add(temp);
            }
        }
        return f;
    }

    public ArrayList<Follow.Container> getMutualContainers() {
        return mutualContainers;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes show through
     * getMutualContainers and getMutualfollowers.
     */
    public void setMutualContainers(ArrayList<Follow.Container> mutualContainers) {
        this.mutualContainers = mutualContainers;
    }

    public ArrayList<Follow> getMutualfollowers() {
        ArrayList<Follow> f = new ArrayList<Follow>();
        if (mutualContainers != null) {
            for (Follow.Container fo : mutualContainers) {
                Follow temp = fo.getFollowObject();
                f.add(temp);
            }
        }
        return f;
    }

    /**
     * Unwraps wishlistContainers into a new list and returns an empty list when the field is null.
     */
    public ArrayList<Wishlistitem> get_wishlist() {
        ArrayList<Wishlistitem> f = new ArrayList<Wishlistitem>();
        if (wishlistContainers != null) {
            for (Wishlistitem.Container fo : wishlistContainers) {
                Wishlistitem temp = fo.getWishlistitem();
                f.add(temp);
            }
        }
        return f;
    }

    /**
     * Unlike get_wishlist, there is no null guard, so reviewContainers must be non-null. The
     * default empty list keeps it that way unless the public field is reassigned.
     */
    public ArrayList<Review> get_reviews() {
        ArrayList<Review> f = new ArrayList<Review>();
        for (Review.Container fo : reviewContainers) {
            Review temp = fo.getReview();
            f.add(temp);
        }
        return f;
    }

    @Override
    public boolean equals(Object o) {
        // Two users are equal when the other object is a User with the same getId(); every other
        // field, including the lists, is ignored, and an object that isn't a User never matches.
        return o instanceof User && ((User) o).getId() == getId();
    }

    /**
     * Uses the same unwrapping as get_reviews over blogContainers, also without a null guard.
     */
    public ArrayList<Review> get_Blogs() {
        ArrayList<Review> f = new ArrayList<Review>();
        for (Review.Container fo : blogContainers) {
            Review temp = fo.getReview();
            f.add(temp);
        }
        return f;
    }

    /**
     * Returns the stored list itself, so callers that modify it change this user's sections.
     */
    public List<String> getProfileSections() {
        return profileSections;
    }

    public ArrayList<Wishlistitem> get_beenthere() {
        ArrayList<Wishlistitem> f = new ArrayList<Wishlistitem>();
        if (beenthereContainers != null) {
            for (Wishlistitem.Container fo : beenthereContainers) {
                Wishlistitem temp = fo.getWishlistitem();
                f.add(temp);
            }
        }
        return f;
    }

    /**
     * Unlike setReviews, a null argument is tolerated: the list is cleared and stays empty.
     */
    public void setPhotos(ArrayList<ZPhotoDetails> photoDetails) {
        photoContainers.clear();
        if (photoDetails != null) {
            for (ZPhotoDetails photo : photoDetails) {
                ZPhotoDetails.Container photoDetailsContainer = new ZPhotoDetails.Container();
                photoDetailsContainer.setPhotoDetails(photo);
                photoContainers.add(photoDetailsContainer);
            }
        }
    }

    /**
     * Has no null guard, so photoContainers must be non-null.
     */
    public ArrayList<ZPhotoDetails> getPhotos() {
        ArrayList<ZPhotoDetails> f = new ArrayList<ZPhotoDetails>();
        for (ZPhotoDetails.Container fo : photoContainers) {
            ZPhotoDetails temp = fo.getPhotoDetails();
            f.add(temp);
        }
        return f;
    }

    public NewsFeedCollection getActivity() {
        return Activity;
    }

    public void setActivity(NewsFeedCollection activity) {
        this.Activity = activity;
    }

    /**
     * Clears first and then returns on null; for example, a three-item wishlist passed null ends
     * with zero items.
     */
    public void setWishList(ArrayList<Wishlistitem> wishlistitems) {
        wishlistContainers.clear();

        if (wishlistitems == null || wishlistContainers == null) {
            return;
        }
        for (Wishlistitem mywish : wishlistitems) {
            Wishlistitem.Container temp = new Wishlistitem.Container();
            temp.setWishlistitem(mywish);
            wishlistContainers.add(temp);
        }
    }

    /**
     * Works the same as setWishList but on beenthereContainers.
     */
    public void setBeenthere(ArrayList<Wishlistitem> wishlistitems) {
        beenthereContainers.clear();

        if (wishlistitems == null || beenthereContainers == null) {
            return;
        }

        for (Wishlistitem mywish : wishlistitems) {
            Wishlistitem.Container temp = new Wishlistitem.Container();
            temp.setWishlistitem(mywish);
            beenthereContainers.add(temp);
        }
    }

    /**
     * Inserts at index 0, so the newest follower comes first: with [A, B], addFollower(C) gives
     * [C, A, B]. addAllFollowers instead appends at the end.
     */
    public void addFollower(Follow follower) {
        Follow.Container container = new Follow.Container();
        container.setFollowObject(follower);
        followerContainers.add(0, container);
    }

    /**
     * Appends at the end, unlike addFollower, which prepends.
     */
    public void addPhoto(ZPhotoDetails photoDetails) {
        ZPhotoDetails.Container container = new ZPhotoDetails.Container();
        container.setPhotoDetails(photoDetails);
        photoContainers.add(container);
    }

    /**
     * Scans by index and removes each container whose Follow id equals uid. Every container must
     * hold a non-null Follow, or get_id() throws.
     */
    public void removeFollower(int uid) {
        for (int f = 0; f < followerContainers.size(); f++) {
            if (followerContainers.get(f).getFollowObject().get_id() == uid) {
                followerContainers.remove(f);
            }
        }
    }

    /**
     * Applies the same scan-and-remove as removeFollower to followingContainers.
     */
    public void removeFollowing(int uid) {
        for (int f = 0; f < followingContainers.size(); f++) {
            if (followingContainers.get(f).getFollowObject().get_id() == uid) {
                followingContainers.remove(f);
            }
        }
    }

    public void add_wishlist(final Wishlistitem list_item) {
        Wishlistitem.Container temp = new Wishlistitem.Container();
        temp.setWishlistitem(list_item);

        wishlistContainers.add(temp);
    }

    /**
     * Wraps every item into a temporary list and appends them with one addAll, keeping input
     * order. A null argument is ignored and leaves the list unchanged, whereas setFollowing(null)
     * empties it.
     */
    public void addAllFollowing(final ArrayList<Follow> following) {
        if (following != null) {

            final ArrayList<Follow.Container> follows = new ArrayList<>();

            for (final Follow f : following) {
                final Follow.Container temp = new Follow.Container();
                temp.setFollowObject(f);
                follows.add(temp);

            }
            followingContainers.addAll(follows);
        }
    }

    /**
     * Appends at the end in input order; a null argument is ignored.
     */
    public void addAllFollowers(final ArrayList<Follow> followers) {
        if (followers != null) {
            final ArrayList<Follow.Container> follows = new ArrayList<>();

            for (final Follow f : followers) {
                final Follow.Container temp = new Follow.Container();
                temp.setFollowObject(f);
                follows.add(temp);

            }
            followerContainers.addAll(follows);
        }
    }

    /**
     * Appends one blog wrapper per Review; reviews must be non-null, since the loop has no guard.
     */
    public void addBlogs(final ArrayList<Review> reviews) {
        for (final Review review : reviews) {
            final Review.Container temp = new Review.Container();
            temp.setReview(review);
            blogContainers.add(temp);
        }
    }

    /**
     * Appends to reviewContainers without clearing, unlike setReviews; reviews must be non-null.
     */
    public void addReviews(final ArrayList<Review> reviews) {
        for (final Review review : reviews) {
            final Review.Container temp = new Review.Container();
            temp.setReview(review);
            reviewContainers.add(temp);
        }
    }

    public void setPhoneVerified(boolean value) {
        isPhoneVerified = value;
    }


    public void add_review(final Review review) {
        Review.Container temp = new Review.Container();
        temp.setReview(review);

        reviewContainers.add(temp);
    }

    /**
     * Reads the feed list from Activity, appends feed, and writes the list back with setNewsFeed,
     * so the collection holds the new entry whether or not getNewsFeed returned the live list.
     * Activity and its feed list must be non-null.
     */
    public void add_activities(final NewsFeed feed) {
        ArrayList<NewsFeed> f = Activity.getNewsFeed();
        f.add(feed);

        Activity.setNewsFeed(f);
    }

    public ArrayList<ExpertSubzone> getExpertises() {
        return expertises;
    }

    @Expose
    @SerializedName("mobile")
    private String mobile = "";

    /**
     * Prefers mobile whenever it is non-null, including the default empty string. A user whose
     * response lacks mobile therefore gets "" here, not the inherited phone; super.getPhone() is
     * reached only when mobile is null, such as after setMobile(null).
     */
    @Override
    public String getPhone() {
        if (mobile != null) {
            return mobile;
        }
        return super.getPhone();
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDeliveryAlias(String deliveryAlias) {
        this.deliveryAlias = deliveryAlias;
    }

    @Expose
    @SerializedName("delivery_alias")
    public String deliveryAlias = "";

    public int getPhotoPoints() {
        return photoPoints;
    }

    @Expose
    @SerializedName("points_photo")
    public int photoPoints;

    public int getReviewPoints() {
        return reviewPoints;
    }

    @Expose
    @SerializedName("points_review")
    public int reviewPoints;

    public int getBlogPoints() {
        return blogPoints;
    }

    @Expose
    @SerializedName("points_blog")
    public int blogPoints;

    public int getLeaderboardRank() {
        return leaderboardRank;
    }

    @Expose
    @SerializedName("leaderboard_rank")
    public int leaderboardRank;

    @Expose
    @SerializedName("tour_obj")
    private UserProfileTour tourObj;

    /**
     * Only 1 counts as supported, so a stored value of 2 reads false. The setter writes 1 or 0, so
     * true round-trips as 1 and back to true.
     */
    public boolean isMezzoSupported() {
        return mezzoSupportExists == 1;
    }

    public void setMezzoSupportExists(boolean status) {
        mezzoSupportExists = status ? 1 : 0;
    }

    @Expose
    @SerializedName("mezzo_bookings_exist")
    public int mezzoSupportExists;

    /**
     * Boxed and defaulting to false. getFawLinked unboxes it to a primitive, so a null here throws
     * NullPointerException.
     */
    @Expose
    @SerializedName("faw_linked")
    private Boolean isFawLinkedUser = false;


    public boolean getFawLinked() {
        return isFawLinkedUser;
    }

    public UserProfileTour getTourObj() {
        return tourObj;
    }

    public void setTourObj(UserProfileTour tourObj) {
        this.tourObj = tourObj;
    }

    /**
     * Boxed and defaulting to true; isMinifiedVersion returns it unboxed as a Boolean, so callers
     * must handle null after setMinifiedVersion(null).
     */
    @Expose
    @SerializedName("minified_version")
    private Boolean minifiedVersion = true;

    public void setMinifiedVersion(Boolean minifiedVersion) {
        this.minifiedVersion = minifiedVersion;
    }

    public Boolean isMinifiedVersion() {
        return minifiedVersion;
    }

    @Expose
    @SerializedName("image")
    public String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public EditProfileSectionData getBirthdaySection() {
        return birthdaySection;
    }

    public void setBirthdaySection(EditProfileSectionData birthdaySection) {
        this.birthdaySection = birthdaySection;
    }

    public EditProfileSectionData getAnniversarySection() {
        return anniversarySection;
    }

    public void setAnniversarySection(EditProfileSectionData anniversarySection) {
        this.anniversarySection = anniversarySection;
    }

    public EditProfileSectionData getGenderSection() {
        return genderSection;
    }

    public void setGenderSection(EditProfileSectionData genderSection) {
        this.genderSection = genderSection;
    }

    public void setProfileSections(List<String> profileSections) {
        this.profileSections = profileSections;
    }

    /**
     * The birthday, anniversary and gender sections default to null and stay null when the
     * response omits them, so their getters can return null.
     */
    @Expose
    @SerializedName("birthday_field")
    public EditProfileSectionData birthdaySection = null;

    @Expose
    @SerializedName("anniversary_field")
    public EditProfileSectionData anniversarySection = null;

    @Expose
    @SerializedName("gender_field")
    public EditProfileSectionData genderSection = null;

    /**
     * Defaults to an empty list, but setProfileSections can replace it with any list, including
     * null.
     */
    @Expose
    @SerializedName("profile_sections")
    public List<String> profileSections = new ArrayList<String>();

    /**
     * Has no default and no setter, so getUserTransactions() returns null when transactions_info
     * is absent.
     */
    @Expose
    @SerializedName("transactions_info")
    private List<UserTransaction> userTransactions;

    public List<UserTransaction> getUserTransactions() {
        return userTransactions;
    }
}
