/*
 * Shows a three-tab leaderboard (reviews, photos, bloggers) for a city in a view pager. Each time
 * the pager builds a page it calls loadTab, which starts a background task that builds a request
 * URL from the city, tab type and stored user id. The task fetches a LeaderboardWrapper or reuses
 * the one cached in the activity's per-tab fields. On the UI thread it either shows a no-content
 * state or binds the users to a per-tab adapter. Follow changes reported through UploadManager are
 * applied to the adapters' user lists. A city picked in another screen clears all three caches and
 * rebuilds the pager so every tab reloads.
 */
package com.application.zomato.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.app.RequestWrapper;
import com.application.zomato.data.LeaderboardWrapper;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.ordering.location.LocationManager2;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PaymentPageHeaderItem;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PaymentPageHeaderViewModel;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.tabs.customtablayout.ZIconFontTabLayout;
import com.zomato.ui.lib.molecules.toolbar.ZToolBar;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

import org.jetbrains.annotations.NotNull;

public class ShowLeaderboard extends ZToolBarActivityWithAeroBar implements UploadResultListener {

    /**
     * Assigned in onCreate before the pager gets its adapter; the pager adapter, the list adapter
     * and the footer all inflate through it.
     */
    public LayoutInflater inflater;
    /**
     * Per-tab cache of the fetched leaderboard. Null means not fetched yet, and only then does
     * doInBackground go to the network. onActivityResult sets all three back to null to force a
     * reload.
     */
    public LeaderboardWrapper reviewWrapper;
    public LeaderboardWrapper photoWrapper;
    public LeaderboardWrapper blogWrapper;
    /**
     * Created the first time a tab's list is bound in onPostExecute and null before that.
     * onUploadResult reaches the shown rows through their users lists.
     */
    public LeaderboardUsersAdapter reviewAdapter;
    public LeaderboardUsersAdapter photoAdapter;
    public LeaderboardUsersAdapter blogAdapter;
    /**
     * Read once in onCreate. It decides whether requests send the stored uid or 0 as user_id.
     */
    public boolean loggedIn ;
    /**
     * Defaults to the stored uid and is overridden by a "user_id" extra. The points-required
     * footer is added only while this equals the stored uid.
     */
    public int userId;
    public NoSwipeViewPager viewPager;
    /**
     * Starts from LocationManager2.cityId, may be replaced by a "city_id" extra or a picker
     * result, and is sent as city_id on every request.
     */
    public int cityId = 0;

    @Override
    public final void onUploadResult(int id, int postId, int position, Object object, int hasVotedUp, boolean isChecked,
                   String caption, String urlString, Object object2) {
        // Runs the same update on each of the three adapters, skipping any that is null or has an
        // empty list. Only ids 300 and 301 are acted on. When isChecked is true, the passed User
        // is found by equality and its followed flag copied. Otherwise hasVotedUp is compared with
        // user ids and each matching row has its flag flipped. Any exception is logged and
        // swallowed, so a failure in one block also skips the blocks after it.
        try {
            // Only the review block also checks that object is a User before the isChecked path
            // casts it.
            if (reviewAdapter != null && reviewAdapter.users.size() > 0
                    && (id == 300 ||
                    id == 301) && object instanceof User) {
                if(isChecked)
                {
                    UserCompact user = (User) object;
                    // indexOf relies on User equality. A result of -1 means this tab does not list
                    // that user, so nothing changes.
                    int k = reviewAdapter.users.indexOf(user);
                    if (k >= 0) {
                        ((User) reviewAdapter.users.toArray()[k]).setFollowedByBrowser(user.getFollowedByBrowser());
                        reviewAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    // Here hasVotedUp carries a user id. The flag is toggled rather than set, so
                    // two calls for the same id restore the first state: a user with id 42 and
                    // followed=true becomes false for hasVotedUp=42, then true again on a second
                    // call.
                    int length = reviewAdapter.users.size();
                    for(int i=0;i<length;i++){
                        if(hasVotedUp ==  reviewAdapter.users.get(i).getId()){
                            boolean userfollowing = reviewAdapter.users.get(i).getFollowedByBrowser();
                            reviewAdapter.users.get(i).setFollowedByBrowser(!userfollowing);
                            reviewAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
            // Same two paths as the review block, applied to the photo tab's rows.
            if (photoAdapter != null &&
              photoAdapter.users.size() > 0
            && (id == 300
                    || id == 301)) {
                if(isChecked)
                {
                    UserCompact user = (User) object;
                    int k = photoAdapter.users.indexOf(user);
                    if (k >= 0) {
                        ((User) photoAdapter.users.toArray()[k]).setFollowedByBrowser(user.getFollowedByBrowser());
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                else
                {
                    int length = photoAdapter.users.size();
                    for(int i=0;i<length;i++){
                        if(hasVotedUp == photoAdapter.users.get(i).getId()){
                            boolean userfollowing = photoAdapter.users.get(i).getFollowedByBrowser();
                            photoAdapter.users.get(i).setFollowedByBrowser(!userfollowing);
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
            // Same two paths again, applied to the blogger tab's rows.
            if (blogAdapter != null &&
           blogAdapter.users.size() > 0 &&
           (id == 300
                   || id == 301)) {
                if(isChecked)
                {
                    UserCompact user = (User) object;
                    int k = blogAdapter.users.indexOf(user);
                    if (k >= 0) {
                        ((User) blogAdapter.users.toArray()[k]).setFollowedByBrowser(user.getFollowedByBrowser());
                        blogAdapter.notifyDataSetChanged();
                    }

                }
                else
                {
                    int length = blogAdapter.users.size();
                    for(int i=0;i<length;i++){
                        if(hasVotedUp == blogAdapter.users.get(i).getId()){
                            boolean userfollowing = blogAdapter.users.get(i).getFollowedByBrowser();
                            blogAdapter.users.get(i).setFollowedByBrowser(!userfollowing);
                            blogAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
    }

    /**
     * Progress events are ignored; only final results change the lists.
     */
    @Override
    public final void onUploadProgress(int id, int postId, final Object response) {

    }

    /**
     * Loads one tab into the given page view. onPreExecute resets wrapper, doInBackground fills it
     * from the network or the cache, and onPostExecute picks what the page shows. tabType holds
     * the pager position: 0 reviews, 1 photos, 2 bloggers.
     */
    public final class LeaderboardLoadTask extends AsyncTask<Integer, Void, Boolean> {

        public int tabType;
        public LeaderboardWrapper wrapper;
        public View tabView;

        public LeaderboardLoadTask(View tabView) {
            this.tabView = tabView;
        }

        @Override
        public final void onPreExecute() {
            // If the fetch below throws, wrapper keeps this empty instance. It becomes null only
            // when the fetch itself returns null.
            wrapper = new LeaderboardWrapper();
        }

        @Override
        public final Boolean doInBackground(Integer... params) {
            // loadTab passes exactly one parameter, the pager position.
            tabType = params[0];
            try {

                // This review URL with user_id=0 is kept only if tabType falls outside 0 to 2; the
                // branches below replace it.
                String url = CommonsKitHelper.getBaseUrl() + "leaderboard_v2.json?city_id=";
                url = url + cityId;
                url += NetworkUtils.getUrlParams();
                url += "&type=review&network=";
                url += "0";
                url += "&user_id=0";

                // Logged-in users send the stored uid, 0 if none is stored. Example: cityId 5, tab
                // 1, uid 77 gives base + "leaderboard_v2.json?city_id=5" + the common params +
                // "&type=photo&network=0&user_id=77".
                if (loggedIn) {
                    if (tabType == 0) {
                        url = CommonsKitHelper.getBaseUrl() + "leaderboard_v2.json?city_id=";
                        url = url + cityId;
                        url += NetworkUtils.getUrlParams();
                        url += "&type=review&network=";
                        url += "0";
                        url += "&user_id=";
                        url += BasePreferencesManager.getInt("uid", 0);
                    } else if (tabType == 1) {
                        url = CommonsKitHelper.getBaseUrl() + "leaderboard_v2.json?city_id=";
                        url = url + cityId;
                        url += NetworkUtils.getUrlParams();
                        url += "&type=photo&network=";
                        url += "0";
                        url += "&user_id=";
                        url += BasePreferencesManager.getInt("uid", 0);
                    } else if (tabType == 2) {
                        url = CommonsKitHelper.getBaseUrl() + "leaderboard_v2.json?city_id=";
                        url = url + cityId;
                        url += NetworkUtils.getUrlParams();
                        url += "&type=blog&network=";
                        url += "0";
                        url += "&user_id=";
                        url += BasePreferencesManager.getInt("uid", 0);
                    }
                } else {
                    // Logged-out users always send user_id=0 with the same type mapping.
                    if (tabType == 0) {
                        url = CommonsKitHelper.getBaseUrl() + "leaderboard_v2.json?city_id=";
                        url = url + cityId;
                        url += NetworkUtils.getUrlParams();
                        url += "&type=review&network=";
                        url += "0";
                        url += "&user_id=0";
                    } else if (tabType == 1) {
                        url = CommonsKitHelper.getBaseUrl() + "leaderboard_v2.json?city_id=";
                        url = url + cityId;
                        url += NetworkUtils.getUrlParams();
                        url += "&type=photo&network=";
                        url += "0";
                        url += "&user_id=0";
                    } else if (tabType == 2) {
                        url = CommonsKitHelper.getBaseUrl() + "leaderboard_v2.json?city_id=";
                        url = url + cityId;
                        url += NetworkUtils.getUrlParams();
                        url += "&type=blog&network=";
                        url += "0";
                        url += "&user_id=0";
                    }
                }

                // Fetch only when this tab's data is not cached yet
                if ((tabType == 0 && reviewWrapper == null) ||
                        (tabType == 1 && photoWrapper == null) || (tabType == 2 && blogWrapper == null)) {
                    // The cache field below is assigned the fetched result even when it is null,
                    // so a failed fetch is tried again on the next load of that tab.
                    wrapper = (LeaderboardWrapper) RequestWrapper.fetchObject(url, "leaderboard_wrapper");
                    if (tabType == 0) {
                        // The field ends up holding the very object in wrapper, so later reads of
                        // the cache and the footer check see the fetched data.
                        reviewWrapper = new LeaderboardWrapper();
                        reviewWrapper = wrapper;
                    }
                    if (tabType== 1) {
                        photoWrapper = new LeaderboardWrapper();
                        photoWrapper = wrapper;
                    }
                    if (tabType == 2) {
                        blogWrapper = new LeaderboardWrapper();
                        blogWrapper = wrapper;
                    }
                } else {
                    // Cached tabs are served without a network request; a new city reaches the
                    // network only because onActivityResult clears these fields.
                    if (tabType == 0) {
                        wrapper = reviewWrapper;
                    } else if (tabType == 1) {
                        wrapper = photoWrapper;
                    } else if (tabType == 2) {
                        wrapper = blogWrapper;
                    }
                }
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
            // onPostExecute ignores this result and decides everything from wrapper.
            return false;
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // Four outcomes, checked in order: no data gives a retryable no-content view, a
            // leaderboard the server marks as not shown gives a titled empty state, an empty user
            // list gives a plain empty state, and otherwise the list is bound.
            if (wrapper == null) {
                NoContentView leaderboardNocontentView = (NoContentView) tabView.findViewById(R.id.leaderboard_nocontent);
                leaderboardNocontentView.setNoContentViewType(1);
                // The retry listener gets this page view and tab type so the same page can be
                // loaded again.
                leaderboardNocontentView.setOnRefreshClickListener(new LeaderboardRefreshListener(ShowLeaderboard.this, tabView, tabType));
                leaderboardNocontentView.setVisibility(View.VISIBLE);
            } else if (!wrapper.shouldShowLeaderboard()) {
                NoContentView leaderboardNocontentView = (NoContentView) tabView.findViewById(R.id.leaderboard_nocontent);
                leaderboardNocontentView.setNoContentViewType(2);
                leaderboardNocontentView.setTitle(ResourceUtils.getString(R.string.leader_not_available));
                leaderboardNocontentView.setMessage("");
                leaderboardNocontentView.updateViews();
                leaderboardNocontentView.setVisibility(View.VISIBLE);
            } else if (wrapper.getLeaderboardUsers().size() == 0) {
                NoContentView leaderboardNocontentView = (NoContentView) tabView.findViewById(R.id.leaderboard_nocontent);
                leaderboardNocontentView.setNoContentViewType(2);
                leaderboardNocontentView.setVisibility(View.VISIBLE);
            } else if ((((ListView) tabView.findViewById(R.id.leaderboard_grid_item)).getAdapter() == null)
                    || ((ListView) tabView.findViewById(R.id.leaderboard_grid_item)).getAdapter().getCount() == 0) {
                ArrayList<User> usersList = wrapper.getLeaderboardUsers();

                // The current user's own entry goes at the end of the list
                usersList.add(wrapper.getClientInfo());

                ListView leaderboardList = (ListView) tabView.findViewById(R.id.leaderboard_grid_item);
                if (usersList.size() > 0) {
                    // Inflated with the list as parent for layout params but not attached. It is
                    // added only when the condition below holds.
                    View footerView = inflater.inflate(R.layout.leaderboard_footer, leaderboardList, false);
                    if (tabType == 0) {
                        // The footer needs no header views on the list, a non-zero points
                        // requirement, a logged-in user and a shown userId equal to the stored
                        // uid.
                        if (leaderboardList.getHeaderViewsCount() < 1 && reviewWrapper.getPointsRequired() != 0 && loggedIn
                                && userId == BasePreferencesManager.getInt("uid", 0)) {
                            TextView footerText = (TextView) footerView.findViewById(R.id.leaderboard_footer_text);
                            int pointsRequired = reviewWrapper.getPointsRequired();
                            String footerString = ResourceUtils.getStringWithNumber(R.string.new_leaderboard_review_initiate,
                                    pointsRequired);
                            String pointsRequiredString = String.valueOf(pointsRequired);
                            SpannableString spStr = new SpannableString(footerString);
                            // Bolds the first occurrence of the number in the text. Example: if
                            // the text were "Earn 15 more points" with pointsRequired 15, indexOf
                            // gives 5 and the span covers 5 to 7.
                            spStr.setSpan(new StyleSpan(Typeface.BOLD), footerString.indexOf(pointsRequiredString),
                                    footerString.indexOf(pointsRequiredString) + pointsRequiredString.length(), 0);
                            footerText.setText(spStr);
                            leaderboardList.addFooterView(footerView);
                        }
                        // Kept in the field so onUploadResult can update these rows; type 0 makes
                        // rows show review points and counts.
                        reviewAdapter = new LeaderboardUsersAdapter(getApplicationContext(),
                                R.layout.leaderboard_individual_item, usersList, 0);
                        leaderboardList.setAdapter(reviewAdapter);
                    } else if (tabType == 1) {
                        if (leaderboardList.getHeaderViewsCount() < 1 && photoWrapper.getPointsRequired() != 0 && loggedIn
                                && userId == BasePreferencesManager.getInt("uid", 0)) {
                            TextView footerText = (TextView) footerView.findViewById(R.id.leaderboard_footer_text);
                            int pointsRequired = photoWrapper.getPointsRequired();
                            String footerString = ResourceUtils.getStringWithNumber(R.string.new_leaderboard_photo_initiate,
                                    pointsRequired);
                            String pointsRequiredString = String.valueOf(pointsRequired);
                            SpannableString spStr = new SpannableString(footerString);
                            spStr.setSpan(new StyleSpan(Typeface.BOLD), footerString.indexOf(pointsRequiredString),
                                    footerString.indexOf(pointsRequiredString) + pointsRequiredString.length(), 0);
                            footerText.setText(spStr);
                            leaderboardList.addFooterView(footerView);
                        }
                        photoAdapter = new LeaderboardUsersAdapter(getApplicationContext(),
                                R.layout.leaderboard_individual_item, usersList, 1);
                        leaderboardList.setAdapter(photoAdapter);
                    } else if (tabType == 2) {
                        if (leaderboardList.getHeaderViewsCount() < 1 && blogWrapper.getPointsRequired() != 0 && loggedIn
                                && userId == BasePreferencesManager.getInt("uid", 0)) {
                            TextView footerText = (TextView) footerView.findViewById(R.id.leaderboard_footer_text);
                            int pointsRequired = blogWrapper.getPointsRequired();
                            String footerString = ResourceUtils.getStringWithNumber(R.string.new_leaderboard_blog_initiate,
                                    pointsRequired);
                            String pointsRequiredString = String.valueOf(pointsRequired);
                            SpannableString spStr = new SpannableString(footerString);
                            // For the blogger text a failed span is logged, and the footer still
                            // shows its text without bold.
                            try {
                                spStr.setSpan(new StyleSpan(Typeface.BOLD), footerString.indexOf(pointsRequiredString),
                                        footerString.indexOf(pointsRequiredString) + pointsRequiredString.length(), 0);
                            } catch (Throwable e) {
                                ExceptionLogger.logException(e);
                            }
                            footerText.setText(spStr);
                            leaderboardList.addFooterView(footerView);
                        }
                        blogAdapter = new LeaderboardUsersAdapter(getApplicationContext(),
                                R.layout.leaderboard_individual_item, usersList, 2);
                        leaderboardList.setAdapter(blogAdapter);
                    }
                    // The spinner is hidden and the list shown only after an adapter is set.
                    tabView.findViewById(R.id.leaderboard_progress_item).setVisibility(View.GONE);
                    leaderboardList.setVisibility(View.VISIBLE);
                }

                // Clears a no-content view left from an earlier failed or offline load of this
                // page.
                if (tabView.findViewById(R.id.leaderboard_nocontent).getVisibility() != View.GONE) {
                    tabView.findViewById(R.id.leaderboard_nocontent).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds leaderboard rows from a list of users. users holds the same ArrayList given to the
     * ArrayAdapter, so changes made by onUploadResult appear after notifyDataSetChanged.
     */
    public final class LeaderboardUsersAdapter extends ArrayAdapter<User> {
        public final ShowLeaderboard showLeaderboard = ShowLeaderboard.this;

        public LeaderboardUsersAdapter(Context context, int resource, ArrayList<User> al,int tabType) {
            super(context, resource, al);
            this.users = al;
            this.tabType=tabType;
        }

        /**
         * 0 selects review figures, 1 photo figures, and any other value blogger figures.
         */
        public int tabType;
        public ArrayList<User> users;
        /**
         * Overwritten on every getView call, so it always refers to the row bound last.
         */
        public NitroUserSnippet viewHolder;

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v;
            // Read on every bind and used to single out the logged-in user's own row.
            int loggedInUserId = BasePreferencesManager.getInt("uid", 0);
            // A recycled view is reused only if it contains the item layout; otherwise a new row
            // is inflated.
            if(convertView != null && convertView.findViewById(R.id.leaderboard_individual_item) != null)
            {
                v = convertView.findViewById(R.id.leaderboard_individual_item);
            }
            else
            {
                v = inflater.inflate(R.layout.leaderboard_individual_item, parent, false);
            }
            User thisUser = users.get(position);

            UserSnippetViewModel userSnippetViewModel = new UserSnippetViewModel();

            userSnippetViewModel.userName = thisUser.get_name();
            ResourceUtils.getString(R.string.dropdown_follow);
            userSnippetViewModel.showTopSeparator = false;
            userSnippetViewModel.setShowBottomSeparator(false);
            userSnippetViewModel.userFollowingBack = thisUser.getFollowedByBrowser();
            // The level text is shown on other users' rows and hidden on the logged-in user's own
            // row.
            userSnippetViewModel.emptyTextVisibility = loggedInUserId != thisUser.getId();
            userSnippetViewModel.userImageUrl = thisUser.get_thumb_image();
            // The snippet's timestamp slot carries the user's level number.
            userSnippetViewModel.timestamp = thisUser.getLevelNum();
            userSnippetViewModel.notifyPropertyChanged(682);
            userSnippetViewModel.emptyTextColor = CommonLib.parseColorOrZero(thisUser.getLevelColor());
            userSnippetViewModel.notifyPropertyChanged(683);
            userSnippetViewModel.emptyText = thisUser.getLevel();
            userSnippetViewModel.notifyPropertyChanged(685);
            // This icon is visible only on the logged-in user's own row, the reverse of the level
            // text.
            v.findViewById(R.id.user_icon_font).setVisibility(loggedInUserId != thisUser.getId() ? View.GONE : View.VISIBLE);

            viewHolder = (NitroUserSnippet) v.findViewById(R.id.leaderboard_user_snippet);
            RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.leaderboard_user_stats_snippet);

            viewHolder.setCompleteSnippetData(userSnippetViewModel);

            // Follow clicks and row clicks each get a listener holding this adapter and the row's
            // user.
            viewHolder.setFollowButtonClickInterface(new FollowClickListener(this, thisUser)::onStateChanged);
            v.setOnClickListener(new UserItemClickListener(this, thisUser));

            NitroTextView points = (NitroTextView) v.findViewById(R.id.leaderboard_user_points);
            int number;
            int count;
            String pointsString;
            // The tab type picks which points, which count and which format string the row shows.
            if (tabType == 0) {
                number = thisUser.getReviewPoints();
                count = thisUser.getReviewsCount();
                pointsString = ResourceUtils.getStringWithNumbers(R.string.leaderboard_review_points, number, count);
            } else if (tabType == 1) {
                number = thisUser.getPhotoPoints();
                count = thisUser.getPhotosCount();
                pointsString = ResourceUtils.getStringWithNumbers(R.string.leaderboard_photo_points, number, count);
            } else {
                number = thisUser.getBlogPoints();
                count = thisUser.getBlogsCount();
                pointsString = ResourceUtils.getStringWithNumbers(R.string.leaderboard_blog_points, number, count);
            }
            String tempNumber = String.valueOf(number);
            String tempReviewCount = String.valueOf(count);
            // Each number is bolded at its first occurrence in the text. Example: for "340 points,
            // 12 reviews" the spans cover 0 to 3 and 12 to 14.
            SpannableString spStr = new SpannableString(pointsString);
            StyleSpan bss = new StyleSpan(Typeface.BOLD);
            spStr.setSpan(bss, pointsString.indexOf(tempNumber), pointsString.indexOf(tempNumber) + tempNumber.length(), 0);
            StyleSpan bss1 = new StyleSpan(Typeface.BOLD);
            spStr.setSpan(bss1, pointsString.indexOf(tempReviewCount), pointsString.indexOf(tempReviewCount) + tempReviewCount.length(), 0);
            points.setText(spStr);

            NitroTextView rank = (NitroTextView) v.findViewById(R.id.leaderboard_rank);
            String rankString;
            // The logged-in user's own row shows the bare rank number; other rows pass "#" and the
            // rank to a helper.
            if(loggedInUserId == thisUser.getId())
            {
                rankString = String.valueOf(thisUser.getLeaderboardRank());
            }
            else
            {
                rankString = android.support.v4.media.e.q("#", String.valueOf(thisUser.getLeaderboardRank()));
            }
            rank.setText(rankString);

            return v;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 17011 && resultCode == Activity.RESULT_OK
                && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            if (bundle.containsKey("city_id")) {
                cityId = bundle.getInt("city_id");
            }
            String city_name = null;
            if (bundle.containsKey("city_name")) {
                city_name = bundle.getString("city_name");
            }
            ZToolBar toolBar = getCurrentToolbar();
            if (toolBar != null) {
                toolBar.setSubtitleString(ResourceUtils.getString(R.string.uppercase_top_reviewers));
                toolBar.setSubtitleString(bundle.getString("city_name"));
            }
            // Without clearing these, doInBackground would serve the old city's cached data.
            reviewWrapper = null;
            photoWrapper = null;
            blogWrapper = null;
            PagerAdapter pagerAdapter = new LeaderboardPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_leaderboard);
        getWindow().setBackgroundDrawable(null);

        LayoutInflater.from(this);
        loggedIn = CommonLib.isLoggedIn();
        cityId = 0;
        // The value from LocationManager2 is the default city; a "city_id" extra replaces it.
        cityId = LocationManager2.cityId;
        userId = BasePreferencesManager.getInt("uid", 0);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            if (b.containsKey("city_id")) {
                cityId = b.getInt("city_id");
            }
        }
        if (b != null) {
            if (b.containsKey("user_id")) {
                userId = b.getInt("user_id");
            }
        }
        PaymentPageHeaderViewModel data = new PaymentPageHeaderViewModel(new PaymentPageHeaderItem(ResourceUtils.getString(R.string.leaderboard)));
        PageHeaderBinding.bind(findViewById(R.id.page_header)).setViewModel(data);

        // The toolbar starts with an empty title; the page header above carries the leaderboard
        // title.
        setupToolbar("",true, 0, new LeaderboardLoadCallback(this));


        inflater = LayoutInflater.from(this);

        viewPager = (NoSwipeViewPager) findViewById(R.id.leaderboard_tabs_pager);
        // With three pages and a limit of 2, every page stays built from any position, so each tab
        // loads as soon as the pager builds it.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setSwipeable(true);

        PagerAdapter pagerAdapter = new LeaderboardPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        ZIconFontTabLayout zIconFontTabLayout = (ZIconFontTabLayout) findViewById(R.id.tabs);
        // The tab labels come from the pager adapter's getPageTitle.
        zIconFontTabLayout.setupWithViewPager(viewPager);
        // The optional "index" extra picks the starting tab; ViewPager keeps out-of-range values
        // within its pages.
        if (b!=null && b.containsKey("index")) {
            int index = b.getInt("index");
            viewPager.setCurrentItem(index);
        }
        // Registration here is paired with removal in onDestroy.
        UploadManager.getInstance().addListener(this);
    }

    @Override
    public final void onDestroy() {
        UploadManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Exactly three pages, in the order reviews, photos, bloggers, matching the tab types used by
     * the load task and the list adapter.
     */
    public final class LeaderboardPagerAdapter extends PagerAdapter implements TabData.TabDataFactory {

        @Override
        public final int getCount() {
            return 3;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the correct match.
            if (view == object) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Any other position gets an empty title.
            switch (position) {
                case 0: return ResourceUtils.getString(R.string.reviews);
                case 1: return ResourceUtils.getString(R.string.photos);
                case 2: return ResourceUtils.getString(R.string.b_bloggers);
            }
            return "";
        }

        @Override
        public final Object instantiateItem(final ViewGroup container, final int position) {
            View view = null;
            if (container.findViewWithTag(position) == null) {
                view = inflater.inflate(R.layout.leaderboard_pager_item, null);
                view.setTag(position);
            } else {
                view = container.findViewWithTag(position);
            }
            // Reloads even for a reused view; cached wrappers keep this from hitting the network
            // again.
            loadTab(position, view);
            if (container.findViewWithTag(position) == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public final void destroyItem(final ViewGroup container, final int position, final Object object) {
            // A removed page is inflated fresh the next time it is built.
            container.removeView((View) object);
        }

        @NotNull
        @Override
        public final TabData createTabData(int position) {
            // Tab data carries the page position and its title.
            return new TabData(position, ((String) getPageTitle(position)).toString(), "", null, null);
        }
    }

    public final void loadTab(int tabType, View tabView) {

        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            try {
                // The thread pool lets the three tabs load in parallel. A rejected task is only
                // logged, so that page keeps whatever state it had.
                new LeaderboardLoadTask(tabView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tabType);
            } catch (RejectedExecutionException e) {
                ExceptionLogger.logException(e);
            }

            if (tabView.findViewById(R.id.leaderboard_nocontent).getVisibility() != View.GONE)
                tabView.findViewById(R.id.leaderboard_nocontent).setVisibility(View.GONE);

        } else {
            NoContentView leaderboardNocontentView = (NoContentView) tabView.findViewById(R.id.leaderboard_nocontent);
            // Type 0 is the offline state; its refresh listener calls back with this page and tab
            // type.
            leaderboardNocontentView.setNoContentViewType(0);
            leaderboardNocontentView.setOnRefreshClickListener(new LeaderboardRefreshListener(this, tabView, tabType));
            leaderboardNocontentView.setVisibility(View.VISIBLE);
            tabView.findViewById(R.id.leaderboard_grid_item).setVisibility(View.GONE);

        }
    }
}
