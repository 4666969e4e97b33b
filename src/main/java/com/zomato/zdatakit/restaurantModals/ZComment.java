/*
 * Holds one comment, with its text, timestamps, author, like state and a map of tagged ids to
 * strings, read from JSON through Gson annotations. The no-arg constructor gives every reference
 * field except isLiked and likers a non-null value. The five-argument constructor builds a comment
 * locally from author details and marks it "just now", leaving the timestamp, source and tag
 * structure unset. Container unwraps a response whose comment sits under the "comment" key. Two
 * comments are equal when their ids match.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.Map;

public class ZComment implements Serializable {

	@Expose
	@SerializedName(value = "text")
	public String text;
	public long timestamp;
	@Expose
	@SerializedName(value = "friendly_time")
	public String friendlyTimestamp;
	@Expose
	@SerializedName(value = "source")
	public String source;
	@Expose
	@SerializedName(value = "id")
	public int id;
	@Expose
	@SerializedName(value = "user")
	public UserCompact user;
	@Expose
	@SerializedName(value = "is_liked")
	public boolean isLiked;
	@Expose
	@SerializedName(value = "likers")
	public int likers;
	/**
	 * Wrapped in a TagStructArray object. getCommentTagMap and setCommentTagMap expose only the
	 * inner Map<Integer, String>.
	 */
	@Expose
	@SerializedName(value = "tag_struct_array")
	public TagStructArray commentTagMap;
	/**
	 * A client-side flag with no JSON mapping. It is read and written only through
	 * getEditCommentRunning and setEditCommentRunning.
	 */
	private boolean editCommentRunning = false;

	public ZComment() {
		text = "";
		timestamp = 0L;
		friendlyTimestamp = "";
		source = "";
		id = 0;
		user = new UserCompact();
		commentTagMap = new TagStructArray();
		editCommentRunning = false;
	}

	public int getLikers() {
		return likers;
	}

	public void setLikers(int likers) {
		this.likers = likers;
	}

	public boolean isLiked() {
		return isLiked;
	}

	public void setLiked(boolean isliked) {
		isLiked = isliked;
	}

    public static class Container implements Serializable {
        @Expose
        @SerializedName(value = "comment")
        public ZComment zomatoComment;

        public ZComment getComment() {
            return zomatoComment;
        }

        public void setComment(ZComment comment) {
            this.zomatoComment = comment;
        }
    }

    /**
     * Builds the author from the given id, name and thumbnail URL. It leaves timestamp at 0 and
     * source and commentTagMap null, so getCommentTagMap returns null until setCommentTagMap is
     * called.
     */
    public ZComment(int user_id, String userName, String thumbImage, String text, int id) {
        UserCompact.ProfileImage profileImage = new UserCompact.ProfileImage();
        profileImage.setThumbUrl(thumbImage);

        UserCompact senderUser = new UserCompact();
        senderUser.setProfileImage(profileImage);
        senderUser.setId(user_id);
        senderUser.setName(userName);

        this.user = senderUser;
        this.text = text;
        this.friendlyTimestamp = "just now";
        this.id = id;
    }

    /**
     * Returns the stored text after passing it through Strings.toDisplayText, while setText stores
     * its argument without conversion.
     */
    public String getText() {
		return Strings.toDisplayText(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getFriendlyTimestamp() {
		return friendlyTimestamp;
	}

	public void setFriendlyTimeStamp(String friendlyTimestamp) {
		this.friendlyTimestamp = friendlyTimestamp;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public UserCompact getUser() {
		return user;
	}

	public void setUser(UserCompact user) {
		this.user = user;
	}

	/**
	 * Returns null instead of an empty map when the tag structure is absent, as it is after the
	 * five-argument constructor.
	 */
	public Map<Integer, String> getCommentTagMap() {
		return commentTagMap != null ? commentTagMap.getTagStructArray() : null;
	}

	/**
	 * Writes into the existing tag structure rather than replacing it, creating the structure
	 * first when it is not present yet.
	 */
	public void setCommentTagMap(Map<Integer, String> commentTagMap) {
		if (this.commentTagMap == null) {
			this.commentTagMap = new TagStructArray();
		}
		this.commentTagMap.setTagStructArray(commentTagMap);
	}

	public boolean getEditCommentRunning() {
		return editCommentRunning;
	}

	public void setEditCommentRunning(boolean editRunning) {
		editCommentRunning = editRunning;
	}


    /**
     * Equality depends only on id, so two different comments that both still have the default id 0
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ZComment) {
            if (this.id == ((ZComment) obj).getId()) {
                return true;
            }
            return false;
        }
        return false;
    }
}
