/*
 * Holds a page of notifications as wrapped entries, with a flag for more pages and one for whether
 * marking as read is allowed. The list getter unwraps entries into plain notifications, and the
 * setter rewraps them into the same list object.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.common.ZNotification;

import java.util.ArrayList;

public class ZNotificationCollection {

    @Expose
    @SerializedName("notifications")
    public ArrayList<ZNotification.Container> notificationsListContainers = new ArrayList<>();

    @Deprecated
    @Expose
    @SerializedName("unread_notifications")
    public int unreadNotifications;

    @Deprecated
    @Expose
    @SerializedName("unread_count")
    public int unreadCount;

    @Expose
    @SerializedName("more")
    public int isMore;

    @Expose
    @SerializedName("allow_mark_as_read")
    public int allowMarkAsRead;

    /**
     * Any non-zero value counts as allowed, so 1 and 2 both give true and only 0 gives false.
     */
    public boolean isAllowMarkAsRead() {
        return (allowMarkAsRead != 0);
    }

    public int getIsMore() {
        return isMore;
    }

    public void setIsMore(int isMore) {
        this.isMore = isMore;
    }

    public ArrayList<ZNotification> getNotificationsList() {
        ArrayList<ZNotification> data = new ArrayList<>();

        for (ZNotification.Container container: notificationsListContainers) {
            data.add(container.getNotification());
        }

        return data;
    }

    /**
     * Clears and refills the existing list in place rather than replacing it, so any reference to
     * notificationsListContainers sees the new entries. A null argument throws after the list has
     * been cleared.
     */
    public void setNotificationList(ArrayList<ZNotification> data) {
        notificationsListContainers.clear();

        for (ZNotification zNotification: data) {
            ZNotification.Container container = new ZNotification.Container();
            container.setNotification(zNotification);
            notificationsListContainers.add(container);
        }
    }

}
