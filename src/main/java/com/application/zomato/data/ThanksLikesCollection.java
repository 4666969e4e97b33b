/*
 * Holds thanks and likes counts, a list of wrapped follow entries for the users involved, and a
 * locally set anonymous count. The user getter and setter convert between wrapped and plain follow
 * objects, and the total is the larger of the two counts.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.Follow;

import java.io.Serializable;
import java.util.ArrayList;

public class ThanksLikesCollection implements Serializable {

    @Expose
    @SerializedName("thanks_count")
    public int thanksCount = 0;

    @Expose
    @SerializedName("likes_count")
    public int likesCount = 0;

    public int anonymousCount = 0;

    /**
     * Clears likesCount so getTotalCount reports the given value: setTotalCount(7) makes thanks 7,
     * likes 0 and the total 7. A negative value reads back as 0.
     */
    public void setTotalCount(int totalCount) {
        this.thanksCount = totalCount;
        this.likesCount  = 0;
    }

    public int getTotalCount() {
        if(thanksCount > likesCount){
            return thanksCount;
        }else{
            return likesCount;
        }
    }


    @Expose
    @SerializedName("users")
    public ArrayList<Follow.Container> users = new ArrayList<>();


    public void setAnonymousCount(int anonymousCount) {
        this.anonymousCount = anonymousCount;
    }

    public int getAnonymousCount() {
        return anonymousCount;
    }

    /**
     * A null users list gives an empty result instead of null.
     */
    public ArrayList<Follow> getUsers() {
        ArrayList<Follow> eventsUser = new ArrayList<>();
        if (users == null) return eventsUser;

        for (Follow.Container c: users) {
            eventsUser.add(c.getFollowObject());
        }
        return eventsUser;
    }

    /**
     * Replaces the list with a new one that wraps each follow in order. The argument must be
     * non-null, or the loop throws.
     */
    public void setUsers(ArrayList<Follow> users) {
        this.users = new ArrayList<>();
        for (Follow follow : users) {
            Follow.Container container = new Follow.Container();
            container.setFollowObject(follow);
            this.users.add(container);
        }
    }


}
