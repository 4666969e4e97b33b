/*
 * Holds a page of notifications parsed from JSON, together with unread counters and a more flag.
 * The list is stored as ZNotification.Container wrappers, and the getter and setter convert
 * between that form and plain ZNotification objects.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.common.ZNotification;

import java.io.Serializable;
import java.util.ArrayList;

public class ZNotificationCollection implements Serializable {

  /**
   * Builds a new list by unwrapping each container in order, so changes to the result do not touch
   * the stored list. With 3 stored containers it returns 3 notifications.
   */
  public ArrayList<ZNotification> getNotificationsList() {
    ArrayList<ZNotification> notifications = new ArrayList<>();
    for(ZNotification.Container container: notificationsList){
      notifications.add(container.getNotification());
    }
    return notifications;
  }

  /**
   * Replaces the stored list with fresh containers, one per notification in the same order; the
   * argument must not be null because the loop iterates it.
   */
  public void setNotificationsList(
      ArrayList<ZNotification> notificationsList) {
    this.notificationsList = new ArrayList<>();
    for(ZNotification notification : notificationsList){
      ZNotification.Container container = new ZNotification.Container();
      container.setNotification(notification);
      this.notificationsList.add(container);
    }

  }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadNotifications() {
        return unreadNotifications;
    }

    public void setUnreadNotifications(int unreadNotifications) {
        this.unreadNotifications = unreadNotifications;
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    @Expose
    @SerializedName("unread_count")
    public int unreadCount;

    @Expose
    @SerializedName("unread_notifications")
    public int unreadNotifications;

    /**
     * Bound to the JSON key more and kept as an int, not a boolean.
     */
    @Expose
    @SerializedName("more")
    public int isMore;

  @Expose
  @SerializedName("notifications")
  public ArrayList<ZNotification.Container> notificationsList = new ArrayList<>();

}
