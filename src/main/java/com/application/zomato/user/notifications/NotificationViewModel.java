package com.application.zomato.user.notifications;

import com.application.zomato.data.ZNotificationCollection;
import com.zomato.zdatakit.common.ZNotification;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * State of the notification list: the user it belongs to, the pages loaded so far and the
 * request in flight. NotificationActivity starts each page request and NotificationLoadCallback
 * fills the list back in.
 */
public class NotificationViewModel {
    public final int userId;
    public final NotificationListProvider provider;
    public Call<ZNotificationCollection> api;
    public ArrayList<ZNotification> notifications = new ArrayList<>();
    /** True once a loaded page holds an unread row; MarkAllReadClickListener acts only then. */
    public boolean hasUnread;
    /** The server's "more" flag of the last page; the scroll listener loads on only while set. */
    public boolean hasMore = true;

    public NotificationViewModel(int userId, NotificationListProvider provider) {
        this.userId = userId;
        this.provider = provider;
    }

    /** Set while a page request is in flight, so scrolling does not start a second one. */
    public boolean loading;

    public interface NotificationApi {
        // path from the method's name (a guess)
        // (keys from the parameters' names as well)
        @GET("notifications.json")
        Call<ZNotificationCollection> getNotifications(@Query("user_id") int userId, @Query("type") int type,
                                                       @Query("network_type") String networkType, @Query("page") int page);
    }
}
