/*
 * Gson model for one news-feed item, identified by its group id and carrying a score, action,
 * summary, times, counts, and three lists of FeedObject.Container for subjects, actors and
 * objects. The list getters unwrap those containers into plain FeedObject lists and the list
 * setters rebuild them, so callers never handle the role-key wrapping of the JSON. getRestaurant
 * and getUser check the first subject and then the first actor for a matching type. Identity,
 * through both getId and equals, rests only on groupId.
 */
package com.zomato.restaurantkit.newRestaurant.data.feed;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.zdatakit.interfaces.Identifiable;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsFeed implements Serializable, Identifiable {

    /**
     * Starts as "" so equals and getId have a non-null value when the JSON has no group_id. Gson
     * keeps this initializer because it builds the object with the no-arg constructor.
     */
    @Expose
    @SerializedName("group_id")
    public String groupId = "";

    @Expose
    @SerializedName("score")
    public long score = 0l;

    @Expose
    @SerializedName("action")
    public String action = "";

    @Expose
    @SerializedName("summary")
    public String summary = "";

    @Expose
    @SerializedName("timestamp")
    public long timestamp = 0l;

    @Expose
    @SerializedName("subject_count")
    public int subjectCount = 0;

    @Expose
    @SerializedName("object_count")
    public int objectCount = 0;

    @Expose
    @SerializedName("actor_count")
    public int actorCount = 0;

    /**
     * Initialized empty so the setters can clear it directly and an absent key reads back as an
     * empty list.
     */
    @Expose
    @SerializedName("subjects")
    public ArrayList<FeedObject.Container> subjectContainers = new ArrayList<>();

    @Expose
    @SerializedName("actors")
    public ArrayList<FeedObject.Container> actorContainers = new ArrayList<>();

    @Expose
    @SerializedName("objects")
    public ArrayList<FeedObject.Container> objectContainers = new ArrayList<>();

    @Expose
    @SerializedName("friendly_time")
    public String friendlyTime = "";

    public String stackOperation;
    public UploadObjectWrapper bundleWrapper;
    public UploadObject bundle;

    public static class Container implements Serializable {

        @SerializedName("feed")
        @Expose
        public NewsFeed newsFeed;

        public NewsFeed getNewsFeed() {
            return newsFeed;
        }

        public void setNewsfeed(NewsFeed newsfeed1) {
            this.newsFeed = newsfeed1;
        }
    }

    /**
     * Returns groupId, the same key that equals compares, so Identifiable lookups and equals
     * agree.
     */
    @Override
    public String getId() {
        return getGroupId();
    }

    public String getAction() {
        return action;
    }

    public int getActorCount() {
        return actorCount;
    }

    /**
     * Unwraps each actor container in order and keeps nulls: containers [{actor: A}, {object: B}]
     * give [A, null].
     */
    public ArrayList<FeedObject> getActors() {

        ArrayList<FeedObject> actorList = new ArrayList<>();
        if (actorContainers != null) {
            for (FeedObject.Container container : actorContainers) {
                actorList.add(container.getActor());
            }
        }
        return actorList;
    }

    public String getFriendlyTime() {
        return friendlyTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getObjectCount() {
        return objectCount;
    }

    /**
     * Same unwrapping through getObject, also keeping null entries; a null container list yields
     * an empty result.
     */
    public ArrayList<FeedObject> getObjects() {

        ArrayList<FeedObject> objectList = new ArrayList<>();

        if (objectContainers != null) {
            for (FeedObject.Container container : objectContainers) {
                objectList.add(container.getObject());
            }
        }

        return objectList;
    }

    /**
     * Checks the first subject, then the first actor. With subjects [type "user"] and actors [type
     * "restaurant"], the subject fails the type check and the actor is returned. If neither
     * matches, the result is null.
     */
    public RestaurantCompact getRestaurant() {
        List<FeedObject> subjectList = getSubjects();
        if (!ListUtils.isNullOrEmpty(subjectList)) {
            FeedObject subjectObj = subjectList.get(0);
            if (subjectObj.getType().equals("restaurant"))
                return subjectObj.getrestaurant();
        }

        List<FeedObject> actorList = getActors();
        if (!ListUtils.isNullOrEmpty(actorList)) {
            FeedObject actorObj = actorList.get(0);
            if (actorObj != null && actorObj.getType().equals("restaurant"))
                return actorObj.getrestaurant();
        }

        return null;
    }

    public long getScore() {
        return score;
    }

    public View getShareCardView() {
        return shareCardView;
    }

    public String getStackOperation() {
        return stackOperation;
    }

    public int getSubjectCount() {
        return subjectCount;
    }

    /**
     * Unlike getActors and getObjects, this drops containers whose subject is null, so index 0 is
     * the first non-null subject.
     */
    public ArrayList<FeedObject> getSubjects() {
        ArrayList<FeedObject> subjectList = new ArrayList<>();
        if (subjectContainers != null) {
            for (FeedObject.Container container : subjectContainers) {
                if (container.getSubject() != null)
                    subjectList.add(container.getSubject());
            }
        }

        return subjectList;
    }

    public String getSummary() {
        return summary;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Same search order as getRestaurant, matching type "user" and returning the entry as
     * UserCompact.
     */
    public UserCompact getUser() {
        List<FeedObject> subjectList = getSubjects();
        if (!ListUtils.isNullOrEmpty(subjectList)) {
            FeedObject subjectObj = subjectList.get(0);
            if (subjectObj.getType().equals("user"))
                return subjectObj.getuser();
        }

        List<FeedObject> actorList = getActors();
        if (!ListUtils.isNullOrEmpty(actorList)) {
            FeedObject actorObj = actorList.get(0);
            if (actorObj.getType().equals("user"))
                return actorObj.getuser();
        }

        return null;
    }

    /**
     * Two feeds are equal when the other is a NewsFeed with the same groupId, whatever its other
     * fields hold. For example, two items with group id "g1" but different scores are equal, so
     * list contains and indexOf treat them as one.
     */
    @Override
    public boolean equals(Object feed) {
        return (feed instanceof NewsFeed) &&
                feed != null &&
                groupId.equals(((NewsFeed) feed).getGroupId());
    }


    public void setAction(String action) {
        this.action = action;
    }

    public void setActorCount(int actorCount) {
        this.actorCount = actorCount;
    }

    /**
     * Replaces the whole actor list by wrapping each FeedObject in a new Container with only actor
     * set; a null argument leaves the list empty.
     */
    public void setActors(ArrayList<FeedObject> actors) {
        actorContainers.clear();
        if (actors != null && actorContainers != null) {
            for (FeedObject actor : actors) {
                FeedObject.Container container = new FeedObject.Container();
                container.setActor(actor);
                actorContainers.add(container);
            }
        }
    }

    public void setFriendlyTime(String friendlyTime) {
        this.friendlyTime = friendlyTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setObjectCount(int objectCount) {
        this.objectCount = objectCount;
    }

    /**
     * Same replace-and-wrap as setActors, using the object role.
     */
    public void setObjects(ArrayList<FeedObject> objects) {
        this.objectContainers.clear();
        if (objects != null && objectContainers != null) {
            for (FeedObject object : objects) {
                FeedObject.Container container = new FeedObject.Container();
                container.setObject(object);
                this.objectContainers.add(container);
            }
        }
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setShareCardView(View shareCardView) {
        this.shareCardView = shareCardView;
    }

    public void setStackOperation(String stackOperation) {
        this.stackOperation = stackOperation;
    }

    public void setSubjectCount(int subjectCount) {
        this.subjectCount = subjectCount;
    }

    /**
     * Same pattern for subjects. Null subjects can be wrapped here, but getSubjects skips them
     * when reading back.
     */
    public void setSubjects(ArrayList<FeedObject> subjects) {
        subjectContainers.clear();
        if (subjects != null && subjectContainers != null) {
            for (FeedObject subject : subjects) {
                FeedObject.Container container = new FeedObject.Container();
                container.setSubject(subject);
                subjectContainers.add(container);
            }
        }
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Holds an Android View set at runtime; it has no JSON annotations.
     */
    private View shareCardView;
}
