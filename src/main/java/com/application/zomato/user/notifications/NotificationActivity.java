/*
 * Screen that lists notifications for the user id stored under 'uid'. onCreate registers with
 * UploadManager and builds the view model, toolbar, scroll listener and adapter. It then requests
 * the current page through loadNotifications, whose Retrofit response goes to a
 * NotificationLoadCallback. Upload progress and results of types 300 and 301 update the follow
 * state on matching rows. Type 1451 greys the toolbar action, marks unread rows read and cancels
 * the shown system notifications. onDestroy removes the UploadManager listener, and back
 * navigation depends on the 'source' extra.
 */
package com.application.zomato.user.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.tabbed.home.HomeActivity;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.notifications.permission.NotificationPermissionFragment;
import com.zomato.notifications.permission.NotificationPermissionUtils;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.zdatakit.common.ZNotification;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationActivity extends ZToolBarActivityWithAeroBar implements UploadResultListener {
    public static final int DEFAULT_INDEX = 0;
    public NotificationAdapter adapter;
    /**
     * page is passed as the last argument of each notifications request; nothing in this class
     * changes it.
     */
    public int page = 0;
    public String source;
    public boolean isFirstLoad = true;
    public int userId;
    public NotificationViewModel viewModel;

    /**
     * A null source, 'MePage', 'UserPage' and any other unmatched source all fall back to
     * onBackPressed. Only 'zpush' is routed here directly.
     */
    public static void navigateBack(NotificationActivity notificationActivity) {
        String str = notificationActivity.source;
        if (str != null) {
            if (str.equals("MePage") || notificationActivity.source.equals("UserPage")) {
                notificationActivity.onBackPressed();
            } else if (notificationActivity.source.equals("zpush")) {
                Intent intent = new Intent(notificationActivity.getApplicationContext(), HomeActivity.class);
                // When HomeActivity would need a new task, a fresh back stack is built and
                // started. Otherwise an existing HomeActivity is brought forward with CLEAR_TOP
                // and SINGLE_TOP, and this activity finishes.
                if (NavUtils.shouldUpRecreateTask(notificationActivity, intent)) {
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(notificationActivity);
                    stackBuilder.addNextIntentWithParentStack(intent);
                    stackBuilder.startActivities();
                    return;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                notificationActivity.startActivity(intent);
                notificationActivity.finish();
            } else {
                notificationActivity.onBackPressed();
            }
        } else {
            notificationActivity.onBackPressed();
        }
    }

    public final void loadNotifications() {
        NotificationViewModel notificationViewModel = this.viewModel;
        if (notificationViewModel != null) {
            int i = this.page;
            // The request uses the view model's user id, a fixed 1, the current network type and
            // the page. The Call is stored on the view model before it is enqueued.
            notificationViewModel.api = CommonsKitHelper.createService(NotificationViewModel.NotificationApi.class).getNotifications(notificationViewModel.userId, 1, NetworkUtils.getNetworkType(), i);
            notificationViewModel.api.enqueue(new NotificationLoadCallback(notificationViewModel));
        }
    }

    @Override
    public final void onUploadProgress(int uploadType, int subjectId, Object obj) {
        // Type 300 marks matching rows as followed and type 301 as not followed.
        if (uploadType == 300 || uploadType == 301) {
            ArrayList<ZNotification> arrayList = this.viewModel.notifications;
            if (!ListUtils.isEmpty(arrayList)) {
                Iterator<ZNotification> it = arrayList.iterator();
                while (it.hasNext()) {
                    ZNotification next = it.next();
                    // Every notification whose numeric subject id equals subjectId is updated.
                    // Notifications with an empty id are skipped.
                    if (!TextUtils.isEmpty(next.getSubjectId()) && Integer.parseInt(next.getSubjectId()) == subjectId) {
                        int indexOf = arrayList.indexOf(next);
                        next.setBrowserFollowing(uploadType == 300);
                        NotificationAdapter notificationAdapter = this.adapter;
                        // The adapter row is updated only when the adapter exists and the index
                        // was found. The third argument is always false here, whereas
                        // onUploadResult passes its boolean through.
                        if (notificationAdapter != null && indexOf != -1) {
                            notificationAdapter.setFollowing(indexOf, uploadType == 300, false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // For push and deep-link entries, HomeActivity is opened first, and super.onBackPressed
        // still runs afterwards.
        if ("zpush".equals(this.source) || "DeepLinkRouter".equals(this.source)) {
            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
            if (NavUtils.shouldUpRecreateTask(this, intent)) {
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(intent);
                stackBuilder.startActivities();
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A missing 'uid' preference gives 0.
        this.userId = BasePreferencesManager.getInt("uid", 0);
        setContentView(R.layout.nitro_notifications_layout);
        UploadManager.getInstance().addListener(this);
        // source stays null unless the intent carries a 'source' extra, and a null source makes
        // navigateBack fall back to onBackPressed.
        if (!(getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("source"))) {
            this.source = getIntent().getExtras().getString("source");
        }
        this.viewModel = new NotificationViewModel(this.userId, new NotificationListProvider(this));
        setupToolbar("", true, 0, new NavigateBackClickListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // A failure while adding the scroll listener is logged, and setup continues.
        try {
            recyclerView.addOnScrollListener(new NotificationScrollListener(this));
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        this.adapter = new NotificationAdapter(new NotificationItemListener(this));
        recyclerView.setAdapter(this.adapter);
        // loadNotifications reads viewModel, so it runs after the view model is built; with a null
        // viewModel it does nothing.
        loadNotifications();
        // The permission prompt is shown only when notification permission is denied.
        if (NotificationPermissionUtils.isPermissionDenied()) {
            NotificationPermissionFragment.Companion.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public final int getAeroBarContainerId() {
        return R.id.aerobar_container;
    }

    @Override
    public final void onDestroy() {
        // This removes the listener added in onCreate before the activity is torn down.
        UploadManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onUploadResult(int uploadType, int i2, int i3, Object obj, int i4, boolean z, String str, String str2, Object obj2) {
        ArrayList<ZNotification> arrayList = new ArrayList<>();
        // Type 1450 is ignored. Types 300 and 301 take the follow state from the result's User,
        // 1451 goes on to the mark-read block, and every other type returns.
        if (uploadType != 1450) {
            if (uploadType == 300 || uploadType == 301) {
                try {
                    NotificationViewModel notificationViewModel = this.viewModel;
                    if (notificationViewModel != null) {
                        arrayList = notificationViewModel.notifications;
                    }
                    // Only a User result is used. When viewModel is null, the list stays the empty
                    // list created above.
                    if (!ListUtils.isEmpty(arrayList) && (obj instanceof User)) {
                        User user = (User) obj;
                        Iterator<ZNotification> it = arrayList.iterator();
                        while (it.hasNext()) {
                            ZNotification next = it.next();
                            // Only FOLLOW notifications about that user are updated, and the
                            // follow state comes from the User rather than from the type. A
                            // subject id that is not a number throws, which the catch below logs,
                            // and the loop ends.
                            if (next.getAction().equalsIgnoreCase("FOLLOW") && Integer.parseInt(next.getSubjectId()) == user.getId()) {
                                int indexOf = arrayList.indexOf(next);
                                next.setBrowserFollowing(user.getFollowedByBrowser());
                                NotificationAdapter notificationAdapter = this.adapter;
                                if (notificationAdapter != null) {
                                    notificationAdapter.setFollowing(indexOf, user.getFollowedByBrowser(), z);
                                }
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                    return;
                }
            } else if (uploadType != 1451) {
                return;
            }
            try {
                // The toolbar action text is greyed and disabled before the rows are marked read.
                if (getCurrentToolbar() != null) {
                    getCurrentToolbar().setActionStringColor(ResourceUtils.getColor(R.color.z_color_grey));
                    getCurrentToolbar().actionTextView.setEnabled(false);
                }
                NotificationViewModel notificationViewModel = this.viewModel;
                if (notificationViewModel != null) {
                    arrayList = notificationViewModel.notifications;
                }
                if (!(this.adapter == null || ListUtils.isEmpty(arrayList))) {
                    Iterator<ZNotification> it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        ZNotification next2 = it2.next();
                        // Each unread row is marked read in the adapter with the result's flag
                        // passed along. Afterwards, all of this app's shown system notifications
                        // are cancelled.
                        if (next2.isUnread()) {
                            this.adapter.setItemRead(arrayList.indexOf(next2), z);
                        }
                    }
                }
                ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            } catch (Exception e2) {
                ExceptionLogger.logException(e2);
            }
        }
    }
}
