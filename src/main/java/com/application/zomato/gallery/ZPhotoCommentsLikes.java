/*
 * Runs a popup-style screen over a photo that lists the photo's comments and the users who liked
 * it, with the likes panel sliding in over the comments panel. The photo details arrive through
 * the intent, and their comments list is handed directly to CommentsAdapter. Likes are fetched
 * from LikesApi: a first page of 20, then pages of pageSize appended to likesUsers, which
 * LikesAdapter also wraps. Comment posts, edits, deletes, comment likes and follow changes come
 * back asynchronously through onUploadResult, which edits those shared lists in place and then
 * refreshes the adapters. Network callbacks check isDestroyed before touching views, and the
 * UploadManager listener is added in onCreate and removed in onDestroy.
 */
package com.application.zomato.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import com.application.zomato.R;
import com.application.zomato.animations.ActivityAnimationHelper;
import com.application.zomato.app.CommonLib;
import com.application.zomato.app.PostWrapper;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.data.ThanksLikesCollection;
import com.application.zomato.helpers.PreferencesManager;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.application.zomato.views.TagEditTextRegular;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItem;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.utils.FontSpan;
import com.zomato.ui.atomiclib.utils.FontWrapper;
import com.zomato.ui.lib.utils.LikeActionListener;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.Follow;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own UploadResultListener, so background upload outcomes land in
 * onUploadResult. It is also the LikeActionListener for inline like buttons, which drives the
 * isLikeInProgress flag.
 */
public class ZPhotoCommentsLikes extends BaseAppCompactActivity implements UploadResultListener, LikeActionListener {
    public static final int NO_FLAG;
    /**
     * Self reference set in onCreate, used as the Context for adapters, inflated views and intents
     * created inside inner classes.
     */
    public ZPhotoCommentsLikes activity;
    public RelativeLayout likesContainer;
    public RelativeLayout commentsContainer;
    public ZPhotoDetails photoDetails;
    /**
     * Screen size read once in onCreate; nearly every margin, padding and height on this screen is
     * a fraction of screenWidth, e.g. for a 1080 px width, /40 = 27, /20 = 54, /10 = 108.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Starts as the x position passed in the intent, then onCreate subtracts the root's left
     * margin and half the pointer bitmap width so it can serve as the arrow's left margin;
     * onBackPressed adds screenWidth / 40 back to use it as the close-animation pivot.
     */
    public int tagButtonX;
    /**
     * Raised by toggleLikesPanel before it starts a slide and cleared in that slide's
     * onAnimationEnd, so a second toggle during the 400 ms slide is ignored.
     */
    public boolean isAnimating;
    public TagEditTextRegular commentEditText;

    /**
     * Created and registered only when the user is logged out at onCreate time; onDestroy
     * unregisters whatever this field holds.
     */
    public LoginCallback loginCallback;

    /**
     * The logged-in user's id (0 when none is stored); LikesAdapter attaches follow handlers only
     * to rows whose id differs from it.
     */
    public int userId;
    /**
     * Page size for loadMoreLikes; loadInitialLikes asks for 20 instead, so a second request
     * starts at offset 20 and asks for 10.
     */
    public int pageSize;
    /**
     * Set at the end of onDestroy; showLikes and appendLikes return early when it is true, because
     * their network callbacks can arrive after the views are gone.
     */
    public boolean isDestroyed;
    /**
     * Raised by onLikeClicked and cleared by onLikeActionCompleted. While it is up, a successful
     * comment-like result updates the data but does not call notifyDataSetChanged, so the row just
     * toggled by hand is not redrawn from the adapter in the middle of the action.
     */
    public boolean isLikeInProgress;

    public int parentPagerPosition;
    /**
     * Total number of likers reported by the server; comparing it with likesUsers.size() decides
     * whether the loading footer is added (fewer loaded) or removed (sizes equal).
     */
    public int likesTotalCount;
    /**
     * The same list object is passed into LikesAdapter, so appendLikes only has to add to it and
     * notify the adapter.
     */
    public ArrayList<Follow> likesUsers;
    public LikesAdapter likesAdapter;
    /**
     * Inflated once in onCreate and reused for every likes list; it shows either the small
     * progress bar or, after an empty page, the retry text.
     */
    public View footerView;
    /**
     * 1 while a likes request is in flight, 0 once a response has been handled.
     */
    public int loadState;
    public CommentsAdapter commentsAdapter;
    public ListView commentsListView;
    public boolean isRefreshing;

    public int selectedIndex;

    static {
        NO_FLAG = 0;
    }

    /**
     * Defaults: pages of 10, no like or refresh in progress, no tag-button offset and no selected
     * index.
     */
    public ZPhotoCommentsLikes() {
        this.pageSize = 10;
        this.isDestroyed = false;
        this.isLikeInProgress = false;
        this.loadState = 0;
        this.tagButtonX = 0;
        this.isRefreshing = false;
        this.selectedIndex = -1;
    }

    /**
     * Renders the likes list once the first request finishes, whether it succeeded or failed. A
     * null or empty likesUsers hides the spinner and list and shows the no-content view. Otherwise
     * a fresh LikesAdapter wraps likesUsers, and the footer is attached only when more likes
     * remain; e.g. total 35 with 20 loaded adds it, total 20 with 20 loaded does not.
     */
    public static void showLikes(ZPhotoCommentsLikes likes, String entityId) {
        // The call arrives from a network callback and may come after onDestroy, when the views
        // must not be touched.
        if (!likes.isDestroyed) {
            likes.loadState = 0;
            if (likes.likesUsers == null || likes.likesUsers.isEmpty()) {
                likes.findViewById(R.id.progress_container).setVisibility(View.GONE);
                ((ListView) likes.findViewById(R.id.gallery_likes_list)).setVisibility(View.GONE);
                likes.findViewById(R.id.no_content_layout).setVisibility(View.VISIBLE);
                return;
            }
            ListView list = (ListView) likes.findViewById(R.id.gallery_likes_list);

            likes.likesAdapter = likes.new LikesAdapter(likes.activity, R.layout.user_snippet_new, likes.likesUsers);
            list.setVisibility(View.VISIBLE);
            list.setAdapter(likes.likesAdapter);

            if (likes.likesUsers.size() < likes.likesTotalCount) {
                // The footer count check keeps a repeated call, e.g. after a refresh from the
                // no-content view, from attaching the shared footer view a second time.
                if (list.getFooterViewsCount() == 0) {
                    likes.footerView.findViewById(R.id.footer_progress_bar_small).setVisibility(View.VISIBLE);
                    list.addFooterView(likes.footerView);
                }
            }

            // A new scroll listener and retry listener are attached on every call, each carrying
            // the entity id so later requests target the same photo.
            list.setOnScrollListener(new LikesScrollListener(likes, entityId));
            likes.footerView.findViewById(R.id.footer_retry_text).setOnClickListener(new LikesRetryListener(likes, entityId));

            likes.findViewById(R.id.progress_container).setVisibility(View.GONE);
        }
    }

    /**
     * Requests the next page of likers. The offset is the number already loaded, so with 20 users
     * and pageSize 10 it asks for start 20 and count 10; only ids[0] is read, and the response
     * goes to LikesCallback.
     */
    public static void loadMoreLikes(ZPhotoCommentsLikes likes, String[] ids) {
        String entityId = ids[0];
        // Marked busy before the request is queued so the state reflects the in-flight call.
        likes.loadState = 1;
        // The stored user id, or 0 when none is saved, is sent along with the query.
        int uid = BasePreferencesManager.getInt("uid", 0);
        int start = likes.likesUsers.size();
        int count = likes.pageSize;
        HashMap map = NetworkUtils.getDefaultQueryParams();
        CommonsKitHelper.createService(LikesApi.class).getPhotoLikes(entityId, uid, start, count, map)
                .enqueue(new LikesCallback(likes));
    }

    /**
     * Merges a page of likers into likesUsers. A null or empty page swaps the footer spinner for
     * the retry text instead of adding anything. The footer is removed only when the loaded count
     * equals the total exactly, e.g. 35 of 35.
     */
    public static void appendLikes(ZPhotoCommentsLikes likes, ArrayList<Follow> list) {
        if (!likes.isDestroyed) {
            likes.loadState = 0;
            ListView likesList = (ListView) likes.findViewById(R.id.gallery_likes_list);
            if (list != null && !list.isEmpty()) {
                for (Follow follow : list) {
                    // Adding to likesUsers also changes what likesAdapter shows, since the adapter
                    // holds the same list.
                    likes.likesUsers.add(follow);
                }
            } else {
                likes.footerView.findViewById(R.id.footer_progress_bar_small).setVisibility(View.GONE);
                likes.footerView.findViewById(R.id.footer_retry_text).setVisibility(View.VISIBLE);
            }
            likes.loadState = 0;
            if (likes.likesUsers.size() == likes.likesTotalCount) {
                // removeFooterView is wrapped so an exception from the ListView is logged instead
                // of ending the callback before notifyDataSetChanged runs.
                try {
                    likesList.removeFooterView(likes.footerView);
                } catch (Exception ex) {
                    ExceptionLogger.log(ex);
                }
            }
            likes.likesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onLikeActionCompleted() {
        this.isLikeInProgress = false;
    }

    /**
     * Loads the first 20 likers from offset 0 for the entity in ids[0]. Both the failure and the
     * response path end in showLikes, so the progress view is always taken down unless the
     * activity is already destroyed. After a failure likesUsers keeps its old value, which is null
     * on the first load, so the no-content view appears.
     */
    public final void loadInitialLikes(String... ids) {
        this.loadState = 1;
        final String entityId = ids[0];
        HashMap map = NetworkUtils.getDefaultQueryParams();
        CommonsKitHelper.createService(LikesApi.class)
                .getPhotoLikes(entityId, BasePreferencesManager.getInt("uid", 0), 0, 20, map)
                .enqueue(new APICallback<ThanksLikesCollection>() {
                    @Override
                    public final void onFailureImpl(Call<ThanksLikesCollection> call, Throwable throwable) {
                        ZPhotoCommentsLikes.showLikes(ZPhotoCommentsLikes.this, entityId);
                    }

                    @Override
                    public final void onResponseImpl(Call<ThanksLikesCollection> call,
                            Response<ThanksLikesCollection> response) {
                        ThanksLikesCollection collection = response.body();
                        // A body without a users list leaves likesUsers as it was instead of
                        // replacing it with null.
                        if (collection != null && collection.getUsers() != null) {
                            ZPhotoCommentsLikes.this.likesUsers = collection.getUsers();
                        }
                        // The total is taken from any non-null body, even when its users list is
                        // missing.
                        if (collection != null) {
                            ZPhotoCommentsLikes.this.likesTotalCount = collection.getTotalCount();
                        }
                        ZPhotoCommentsLikes.showLikes(ZPhotoCommentsLikes.this, entityId);
                    }
                });
    }

    @Override
    public final void onLikeClicked(View view) {
        NitroTextView likeButton;
        ViewGroup parentRow;
        IconFont icon;
        ViewGroup likeCountParent;
        IconFont icon2;
        NitroTextView likeCount;
        this.isLikeInProgress = true;
        if (view.getId() != R.id.like_button) {
            return;
        }
        likeButton = ((NitroTextView) view);
        parentRow = ((ViewGroup) view.getParent());
        icon = ((IconFont) parentRow.getChildAt(1));
        likeCountParent = ((ViewGroup) parentRow.getChildAt(2));
        icon2 = ((IconFont) likeCountParent.getChildAt(0));
        likeCount = ((NitroTextView) likeCountParent.getChildAt(1));
        int likeNumber = 0;
        // A hidden or unparsable count is treated as 0.
        if (likeCount.getVisibility() == View.VISIBLE) {
            try {
                likeNumber = Integer.parseInt(likeCount.getText().toString());
            } catch (NumberFormatException ex) {
                ExceptionLogger.log(ex);
                likeNumber = 0;
            }
        }
        // The current state is read from the button label: the "like" label means not yet liked.
        // Liking turns everything red and shows count + 1, e.g. "3" becomes "4", and a hidden
        // count becomes "1".
        if (likeButton.getText().toString().equals(ResourceUtils.getString(R.string.like))) {
            likeButton.setTextColorType(4);
            likeButton.setText(ResourceUtils.getString(R.string.liked));
            icon.setVisibility(View.VISIBLE);
            likeCountParent.setVisibility(View.VISIBLE);
            icon2.setVisibility(View.VISIBLE);
            likeCount.setVisibility(View.VISIBLE);
            icon.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
            icon2.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
            likeCount.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
            likeCount.setText("" + (likeNumber + 1));
        } else {
            likeButton.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
            likeButton.setText(ResourceUtils.getString(R.string.like));
            icon.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
            icon2.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
            likeCount.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
            // Unliking lowers the count, e.g. 3 becomes 2; a count of 1 or less shows "0" and
            // hides both icons and the count group.
            if (likeNumber > 1) {
                likeCount.setText("" + (likeNumber - 1));
            } else {
                likeCount.setText("0");
                icon.setVisibility(View.GONE);
                icon2.setVisibility(View.GONE);
                likeCount.setVisibility(View.GONE);
                likeCountParent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (this.findViewById(R.id.gallery_likes_container).getVisibility() == View.VISIBLE) {
            this.toggleLikesPanel(false);
        } else if (this.findViewById(R.id.view_edit_comment).getVisibility() == View.VISIBLE) {
            this.findViewById(R.id.view_edit_comment).setVisibility(View.GONE);
            this.findViewById(R.id.gallery_comments_container).setVisibility(View.VISIBLE);
        } else {
            try {
                ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception ex) {
                ExceptionLogger.log(ex);
            }
            this.setResult(Activity.RESULT_CANCELED);
            // The pivot adds back the root's left margin to tagButtonX and sits screenWidth / 10
            // above the bottom edge, matching the root's bottom margin; e.g. 1080 by 1920 gives
            // pivotY = 1920 - 108 = 1812.
            this.animateCloseAndFinish(this.findViewById(R.id.gallery_comments_likes_root), ((float) (this.tagButtonX + this.screenWidth / 40)), ((float) (this.screenHeight - this.screenWidth / 10)));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ZomatoApp app = ZomatoApp.instance;
        // Cached once here; LikesAdapter compares each liker's id against it.
        this.userId = BasePreferencesManager.getInt("uid", 0);
        // This screen takes no refresh events, so the helper gets no presenter.
        new ActivityAnimationHelper((com.zomato.ui.lib.utils.RefreshCallbacks) null);
        this.activity = this;
        this.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        this.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        this.setContentView(R.layout.gallery_comments_likes);
        // Both extras are optional and keep their defaults when absent; the key strings are
        // matched exactly as written, so senders must use the same spelling.
        if (!(this.getIntent() == null || this.getIntent().getExtras() == null)) {
            Bundle extras = this.getIntent().getExtras();
            if (extras.containsKey("tagButtonLocationX")) {
                this.tagButtonX = extras.getInt("tagButtonLocationX");
            }
            if (extras.containsKey("parentPagerPostion")) {
                this.parentPagerPosition = extras.getInt("parentPagerPostion");
            }
        }
        // The photo details are required: without them the screen closes through onBackPressed and
        // the rest of setup is skipped.
        if (this.getIntent().getSerializableExtra("zphoto") != null) {
            this.photoDetails = (ZPhotoDetails) this.getIntent().getSerializableExtra("zphoto");
            this.photoDetails.getCommentsCount();
        } else {
            this.onBackPressed();
            return;
        }
        // The footer starts with only the small spinner visible. Its spinner, retry text and label
        // are each screenWidth * 3 / 20 tall, e.g. 162 px on a 1080 px screen.
        this.footerView = this.getLayoutInflater().inflate(R.layout.footer, null);
        this.footerView.findViewById(R.id.footer_progress_bar_small).setVisibility(View.VISIBLE);
        this.footerView.findViewById(R.id.footer_progress_bar).setVisibility(View.GONE);
        this.footerView.findViewById(R.id.footer_retry_text).setVisibility(View.GONE);
        this.footerView.setPadding(this.screenWidth / 20, 0, this.screenWidth / 20, 0);
        this.footerView.findViewById(R.id.footer_progress_bar_small).getLayoutParams().height = this.screenWidth * 3 / 20;
        this.footerView.findViewById(R.id.footer_retry_text).getLayoutParams().height = this.screenWidth * 3 / 20;
        this.footerView.findViewById(R.id.footer_text).getLayoutParams().height = this.screenWidth * 3 / 20;
        ((NitroTextView) this.footerView.findViewById(R.id.footer_text)).setGravity(Gravity.CENTER);
        this.likesContainer = (RelativeLayout) this.findViewById(R.id.gallery_likes_container);
        this.commentsContainer = (RelativeLayout) this.findViewById(R.id.gallery_comments_container);
        this.commentEditText = (TagEditTextRegular) this.findViewById(R.id.comment_new_text);
        // The popup root is inset by screenWidth / 40 on the sides, / 8 at the top and / 10 at the
        // bottom; e.g. 27, 135, 27 and 108 px for width 1080.
        ViewGroup.MarginLayoutParams viewParams = (FrameLayout.LayoutParams) this.findViewById(R.id.gallery_comments_likes_root).getLayoutParams();
        viewParams.setMargins(this.screenWidth / 40, this.screenWidth / 8, this.screenWidth / 40, this.screenWidth / 10);
        // The arrow's left margin is measured inside the root, so the root's left margin comes off
        // first.
        this.tagButtonX = this.tagButtonX - (this.screenWidth / 40);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight without building a bitmap. Taking
        // half the pointer width centres the arrow under the button, e.g. x 540, width 1080 and
        // pointer 40 give 540 - 27 - 20 = 493.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(this.getResources(), R.drawable.pointer, opt);
        this.tagButtonX = this.tagButtonX - (opt.outWidth / 2);
        ((RelativeLayout.LayoutParams) this.findViewById(R.id.arrow_down).getLayoutParams()).leftMargin = this.tagButtonX;
        this.findViewById(R.id.comment_popup_header).getLayoutParams().height = this.screenWidth / 10;
        this.findViewById(R.id.gallery_likes_header_counter).getLayoutParams().height = this.screenWidth / 10;
        this.findViewById(R.id.gallery_likes_list).setPadding(0, 0, 0, this.screenWidth / 80);
        this.findViewById(R.id.zphoto_list).setPadding(0, 0, 0, this.screenWidth / 80);
        this.findViewById(R.id.view_edit_header_text).getLayoutParams().height = this.screenWidth / 10;
        this.findViewById(R.id.edit_comment_back_icon).setOnClickListener(new EditCommentBackListener(this));
        // viewParams is reused here for the two headers, each given vertical margins of
        // screenWidth / 60, e.g. 18 px at width 1080.
        viewParams = (RelativeLayout.LayoutParams) this.findViewById(R.id.comment_popup_header).getLayoutParams();
        viewParams.setMargins(0, this.screenWidth / 60, 0, this.screenWidth / 60);
        viewParams = (RelativeLayout.LayoutParams) this.findViewById(R.id.gallery_likes_header).getLayoutParams();
        viewParams.setMargins(0, this.screenWidth / 60, 0, this.screenWidth / 60);
        this.findViewById(R.id.gallery_comments_likes_root_view).setOnClickListener(new RootViewClickListener(this));
        this.findViewById(R.id.gallery_comments_container).setOnClickListener(new CommentsContainerClickListener());
        this.findViewById(R.id.gallery_likes_container).setOnClickListener(new LikesContainerClickListener());
        ((TagEditTextRegular) this.findViewById(R.id.view_edit_comment_text)).setupTagging(this.findViewById(R.id.gallery_comments_likes_root_view), 1, (this.screenWidth / 10) - ResourceUtils.getDimensionPixelSize(R.dimen.padding_small));
        // One comment uses the singular string; zero or a negative count both show the formatted
        // string with 0.
        if (this.photoDetails.getCommentsCount() == 1) {
            ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString(R.string.one_comment));
        } else if (this.photoDetails.getCommentsCount() > 1) {
            ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, this.photoDetails.getCommentsCount()));
        } else {
            ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, 0));
        }
        ((NitroTextView) this.findViewById(R.id.view_edit_header_text)).setText(ResourceUtils.getString(R.string.edit_comment));
        View editContainer = this.findViewById(R.id.edit_comment_container);
        editContainer.setPadding(this.screenWidth / 20, this.screenWidth / 20, this.screenWidth / 20, this.screenWidth / 20);
        editContainer.findViewById(R.id.comments_user_image_container).setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10));
        editContainer.findViewById(R.id.comment_user_image).setLayoutParams(new FrameLayout.LayoutParams(this.screenWidth / 10, this.screenWidth / 10));
        // The edit box fills what is left of the row after the container padding and two
        // tenth-width slots, e.g. 1080 - 54 - 108 - 108 = 810 px wide and 154 px tall.
        this.findViewById(R.id.view_edit_comment_text).setLayoutParams(new LinearLayout.LayoutParams(((this.screenWidth - (this.screenWidth / 20)) - (this.screenWidth / 10)) - (this.screenWidth / 10), this.screenWidth / 7));
        this.findViewById(R.id.gallery_likes_header).setOnClickListener(new LikesHeaderClickListener(this));

        ((NoContentView) this.findViewById(R.id.no_content_layout)).setOnRefreshClickListener(new NoContentRefreshListener(this));
        // The likes request starts here, before the comments list is built; its result is handled
        // asynchronously in showLikes.
        this.loadInitialLikes(this.photoDetails.getId());

        this.commentsListView = (ListView) this.findViewById(R.id.zphoto_list);
        if (this.commentsListView != null) {
            // The likes summary row is added as a list header only when there is at least one
            // like; header views go in before setAdapter is called further down. Zero likes still
            // sets both counter texts to 0 but adds no row.
            View likesView = LayoutInflater.from(this).inflate(R.layout.comments_like_layout, null);
            if (likesView != null) {
                boolean shouldAddLikesView;
                if (this.photoDetails.getLikesCount() == 1) {
                    shouldAddLikesView = true;
                    likesView.setVisibility(View.VISIBLE);
                    ((NitroTextView) likesView.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getString(R.string.one_like_camel_case));
                    ((NitroTextView) this.findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getString(R.string.one_like_camel_case));
                    likesView.setOnClickListener(new SingleLikeClickListener(this, likesView));
                } else if (this.photoDetails.getLikesCount() > 1) {
                    shouldAddLikesView = true;
                    likesView.setVisibility(View.VISIBLE);
                    ((NitroTextView) likesView.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, this.photoDetails.getLikesCount()));
                    ((NitroTextView) this.findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, this.photoDetails.getLikesCount()));
                    likesView.setOnClickListener(new MultipleLikesClickListener(this, likesView));
                } else {
                    shouldAddLikesView = false;
                    ((NitroTextView) likesView.findViewById(R.id.gallery_likes_header_count)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, 0));
                    ((NitroTextView) this.findViewById(R.id.gallery_likes_header_counter)).setText(ResourceUtils.getFormattedString(R.string.n_likes_camel_case, 0));
                }
                if (shouldAddLikesView) {
                    this.commentsListView.addHeaderView(likesView);
                }
            }

            View view2 = this.findViewById(R.id.popup_list_footer);
            // The new-comment footer is shown only to a logged-in user.
            if (CommonLib.isLoggedIn()) {
                view2.setVisibility(View.VISIBLE);
            } else {
                view2.setVisibility(View.GONE);
            }

            ArrayList<ZComment> loaderCommentArray = new ArrayList<ZComment>();
            ZComment dummyComment = new ZComment();
            dummyComment.setId(-1);
            loaderCommentArray.add(dummyComment);

            // The adapter wraps the photo's own comments list, so edits made to that list in
            // onUploadResult appear after notifyDataSetChanged.
            this.commentsAdapter = new CommentsAdapter(this.activity, R.layout.comments_snippet, this.photoDetails.getComments());

            this.commentEditText.setupTagging((View) this.findViewById(R.id.horiz_scroll).getParent(), 1, (this.screenWidth / 10) - ResourceUtils.getDimensionPixelSize(R.dimen.padding_small));
            this.commentEditText.setOnClickListener(new CommentBoxClickListener(this));
            this.commentEditText.setMaxLines(100);
            this.commentEditText.setHorizontallyScrolling(false);
            if (!this.isDestroyed) {
                this.commentEditText.setOnEditorActionListener(new CommentEditorActionListener(this));
            }
            ((NitroTextView) view2.findViewById(R.id.comment_snippet_name)).setText(BasePreferencesManager.getString("username", ""));
            ImageView imageView = (ImageView) view2.findViewById(R.id.comment_new_user_image);
            ZImageLoader.loadImage(imageView, BasePreferencesManager.getString("thumbUrl", ""), 5, null);
            // The load-previous header is added only when some comments are loaded, fewer than the
            // total, and no view tagged load_more_header exists yet; e.g. 5 of 12 adds it, 12 of
            // 12 does not.
            if (this.photoDetails.getComments() != null && !this.photoDetails.getComments().isEmpty() && this.commentsListView.findViewWithTag("load_more_header") == null) {
                if (this.photoDetails.getComments().size() < this.photoDetails.getCommentsCount()) {
                    LinearLayout layoutLoadMore = new LinearLayout(this.activity);
                    layoutLoadMore.setTag("load_more_header");
                    layoutLoadMore.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.screenWidth / 10));
                    layoutLoadMore.setGravity(Gravity.CENTER_VERTICAL);
                    layoutLoadMore.setBackgroundColor(ResourceUtils.getColor(R.color.color_background));
                    layoutLoadMore.setPadding(this.screenWidth / 20, 0, 0, 0);
                    IconFont loadImage = new IconFont(this.activity);
                    loadImage.setLayoutParams(new AbsListView.LayoutParams(this.screenWidth / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
                    loadImage.setGravity(Gravity.CENTER);
                    loadImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.size14));
                    loadImage.setText(ResourceUtils.getString(R.string.zicon_rotate));
                    loadImage.setTextColor(ResourceUtils.getColor(R.color.color_black));
                    // The tags load_image and text_view are how updateComments finds and rebuilds
                    // these children later.
                    loadImage.setTag("load_image");
                    layoutLoadMore.addView(loadImage);
                    NitroTextView textView = new NitroTextView(this);
                    textView.setNitroTextViewType(23);
                    textView.setTextColorType(0);
                    textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    textView.setText(ResourceUtils.getString(R.string.load_previous_comments));
                    textView.setPadding(this.screenWidth / 20, 0, 0, 0);
                    textView.setTag("text_view");
                    layoutLoadMore.addView(textView);
                    layoutLoadMore.setOnClickListener(new LoadPreviousCommentsListener(this));
                    // Added with isSelectable false, so the header takes its own click listener
                    // but is not selectable as a list item.
                    this.commentsListView.addHeaderView(layoutLoadMore, null, false);
                } else {
                    this.photoDetails.getComments().size();
                    this.photoDetails.getCommentsCount();
                }
            }
        }
        // All list headers must be in place before this call.
        this.commentsListView.setAdapter(this.commentsAdapter);

        View rootLayout = this.findViewById(R.id.gallery_comments_likes_root);
        float pivotX = this.screenWidth / 40 + this.tagButtonX;
        float pivotY = this.screenHeight - this.screenWidth / 10;
        com.facebook.rebound.Spring spring = com.facebook.rebound.SpringSystem.create().createSpring();
        spring.setEndValue(12.0);
        spring.setSpringConfig(com.facebook.rebound.SpringConfig.fromBouncinessAndSpeed(8.0, 6.0));
        spring.addListener(new ReboundSpringListener(rootLayout, pivotX, pivotY));
        spring.removeAllListeners();

        View view = new LinearLayout(this.activity);
        view.setLayoutParams(new AbsListView.LayoutParams(0, 0));
        // Once headers or footers are added, ListView wraps the adapter in a
        // HeaderViewListAdapter. That is why later code checks for that type and unwraps it before
        // casting to CommentsAdapter.
        this.commentsListView.addFooterView(view);
        view.setVisibility(View.GONE);

        // Registered here and removed in onDestroy; between the two, every upload result reaches
        // onUploadResult.
        UploadManager.getInstance().addListener(this);

        final View rootView = this.findViewById(R.id.gallery_comments_likes_root_view);
        // Runs after every layout pass. When the root view's height exceeds this view's by 100 px
        // or less, e.g. 1920 against 1850, the horiz_scroll row and its separator are hidden if
        // they are showing.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
                if (heightDiff <= 100 && findViewById(R.id.horiz_scroll) != null && findViewById(R.id.horiz_scroll).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.horiz_scroll).setVisibility(View.GONE);
                    findViewById(R.id.horiz_scroll_separator).setVisibility(View.GONE);
                }
            }
        });

        // A logged-out user gets a callback registered so that a later login can reach this
        // screen.
        if (!CommonLib.isLoggedIn()) {
            loginCallback = new LoginCallback(this);
            UserLoggedInCallBackListener.register(loginCallback);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        TagEditTextRegular editCommentText = (TagEditTextRegular) this.findViewById(R.id.view_edit_comment_text);
        if (editCommentText != null) {
            editCommentText.setAsyncFlag(true);
            editCommentText.setOnFocusChangeListener(null);
            editCommentText.setOnClickListener(null);
        }
        if (this.commentEditText != null) {
            this.commentEditText.setAsyncFlag(true);
            this.commentEditText.setOnFocusChangeListener(null);
            this.commentEditText.setOnClickListener(null);
        }
        UploadManager.getInstance().removeListener(this);
        UserLoggedInCallBackListener.unregister(loginCallback);
        this.isDestroyed = true;

        try {
            if (this.commentEditText != null) {
                this.commentEditText.setOnEditorActionListener(null);
                this.commentEditText.setOnClickListener(null);
                this.commentEditText.setOnFocusChangeListener(null);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        } catch (Error err) {
            ExceptionLogger.log(err);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (((TagEditTextRegular) this.findViewById(R.id.view_edit_comment_text)) != null) {
            ((TagEditTextRegular) this.findViewById(R.id.view_edit_comment_text)).setAsyncFlag(false);
        }
        if (this.commentEditText != null) {
            this.commentEditText.setAsyncFlag(false);
        }
    }

    @Override
    public final void onStop() {
        if (((TagEditTextRegular) this.findViewById(R.id.view_edit_comment_text)) != null) {
            ((TagEditTextRegular) this.findViewById(R.id.view_edit_comment_text)).setAsyncFlag(true);
        }
        if (this.commentEditText != null) {
            this.commentEditText.setAsyncFlag(true);
        }
        super.onStop();
    }

    @Override
    public final void onUploadResult(int requestCode, int statusCode, int uploadManagerId, Object response, int clientId, boolean isSuccess, String customHeader, String endPoint, Object objectAPI) {
        boolean loop = false;
        try {
            // Edit result: the comment whose id equals clientId is located first, and nothing
            // happens when no comment matches.
            if (requestCode == 901) {
                if (this.photoDetails == null) {
                    return;
                }
                ArrayList<ZComment> comments = this.photoDetails.getComments();
                int index = -1;
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).getId() == clientId) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    return;
                }
                if (!(this.photoDetails.getComments() == null || this.photoDetails.getComments().isEmpty() || this.photoDetails.getComments().isEmpty() || ((ZComment) this.photoDetails.getComments().get(index)).getId() != clientId)) {
                    // On success the server's text and tag map replace the local copy. The running
                    // flag is cleared either way, so a failed edit keeps the old text.
                    if (isSuccess) {
                        ((ZComment) this.photoDetails.getComments().get(index)).setText(((ZComment) response).getText());
                        ((ZComment) this.photoDetails.getComments().get(index)).setCommentTagMap(((ZComment) response).getCommentTagMap());
                    }
                    ((ZComment) this.photoDetails.getComments().get(index)).setEditCommentRunning(false);
                    if (!(this.commentsListView == null || this.commentsListView.getAdapter() == null)) {
                        if (this.commentsListView.getAdapter() instanceof HeaderViewListAdapter) {
                            ((CommentsAdapter) ((HeaderViewListAdapter) this.commentsListView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
                        } else {
                            ((CommentsAdapter) this.commentsListView.getAdapter()).notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            if (requestCode == 902) {
                if (this.photoDetails == null) {
                    return;
                }
                if (!(this.photoDetails.getComments() == null || this.photoDetails.getComments().isEmpty())) {
                    if (isSuccess) {
                        // A successful delete lowers the count, never below 0, and rewrites the
                        // header: 3 becomes 2 and shows "2 comments", 1 becomes 0.
                        this.photoDetails.setCommentsCount(Math.max(this.photoDetails.getCommentsCount() - 1, 0));
                        if (this.photoDetails.getCommentsCount() == 1) {
                            ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString(R.string.one_comment));
                        } else if (this.photoDetails.getCommentsCount() > 1) {
                            ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, this.photoDetails.getCommentsCount()));
                        } else {
                            ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, 0));
                        }
                        // The deleted comment is looked up with indexOf on a temporary ZComment
                        // that holds only the id, so the match depends on ZComment's equals.
                        ZComment tempComment = new ZComment();
                        tempComment.setId(uploadManagerId);
                        int deletedIndex = this.photoDetails.getComments().indexOf(tempComment);
                        ArrayList<ZComment> tmpArray = this.photoDetails.getComments();
                        tmpArray.remove(deletedIndex);
                        this.photoDetails.setComments(tmpArray);
                    } else {
                        // A failed delete leaves the comment in place and only clears its running
                        // flag.
                        for (ZComment comment : this.photoDetails.getComments()) {
                            if (comment.getId() == uploadManagerId) {
                                comment.setEditCommentRunning(false);
                                break;
                            }
                        }
                    }
                }
                if (!(this.commentsListView == null || this.commentsListView.getAdapter() == null)) {
                    if (this.commentsListView.getAdapter() instanceof HeaderViewListAdapter) {
                        ((CommentsAdapter) ((HeaderViewListAdapter) this.commentsListView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
                    } else {
                        ((CommentsAdapter) this.commentsListView.getAdapter()).notifyDataSetChanged();
                    }
                }
                // The adapter's list field is reassigned because getCount and getView read that
                // field, not the list held by ArrayAdapter.
                this.commentsAdapter.comments = this.photoDetails.getComments();
                this.commentsAdapter.notifyDataSetChanged();
            } else if (requestCode != 300 && requestCode != 301) {
                // Comment-like results carry an Object[]: index 0 the new liker count, 1 the
                // entity type, 2 the photo id, and 4 the liked state, with 1 meaning liked. Only
                // PHOTO_COMMENT results for this photo are applied.
                if ((requestCode == 1400 || requestCode == 1401) && "PHOTO_COMMENT".equals(((Object[]) response)[1])) {
                    // uploadManagerId is used here as a position in the adapter's comments list.
                    if (this.commentsAdapter == null || this.commentsAdapter.comments.get(uploadManagerId) == null || !this.photoDetails.getId().equals(((Object[]) response)[2])) {
                        return;
                    }
                    if (isSuccess) {
                        this.commentsAdapter.comments.get(uploadManagerId).setLikers((Integer) ((Object[]) response)[0]);
                        ZComment zComment = this.commentsAdapter.comments.get(uploadManagerId);
                        if (((Integer) ((Object[]) response)[4]).intValue() == 1) {
                            loop = true;
                        }
                        zComment.setLiked(loop);
                        // While a manual like is in progress the row is left as the user set it.
                        if (!this.isLikeInProgress) {
                            this.commentsAdapter.notifyDataSetChanged();
                        }
                    } else {
                        this.commentsAdapter.notifyDataSetChanged();
                    }
                } else if (requestCode == 900) {
                    if (this.photoDetails == null) {
                        return;
                    }
                    ArrayList<ZComment> commentList = this.photoDetails.getComments();
                    ZComment itemData = (ZComment) response;
                    if (isSuccess) {
                        if (commentList != null) {
                            int position;
                            for (position = 0; position < commentList.size(); position++) {
                                if (((ZComment) commentList.get(position)).getText().trim().equals(itemData.getText().trim()) && ((ZComment) commentList.get(position)).getEditCommentRunning()) {
                                    commentList.set(position, itemData);
                                    break;
                                }
                            }
                            // The loop ran to the end without a match, so the server comment is
                            // new to this list, e.g. 3 comments become 4 and the header reads "4
                            // comments".
                            if (position >= commentList.size()) {
                                commentList.add(itemData);
                                ZPhotoDetails temp = this.photoDetails;
                                temp.setCommentsCount(temp.getCommentsCount() + 1);
                                if (this.photoDetails.getCommentsCount() == 1) {
                                    ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString(R.string.one_comment));
                                } else if (this.photoDetails.getCommentsCount() > 1) {
                                    ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, this.photoDetails.getCommentsCount()));
                                }
                            }
                        } else {
                            // With no list at all, a new one holding just this comment is created;
                            // it is stored back into photoDetails after the branches.
                            commentList = new ArrayList<>();
                            commentList.add(itemData);
                            ZPhotoDetails temp = this.photoDetails;
                            temp.setCommentsCount(temp.getCommentsCount() + 1);
                            if (this.photoDetails.getCommentsCount() == 1) {
                                ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString(R.string.one_comment));
                            } else if (this.photoDetails.getCommentsCount() > 1) {
                                ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, this.photoDetails.getCommentsCount()));
                            }
                        }
                    } else if (commentList != null) {
                        for (int index = 0; index < commentList.size(); index++) {
                            if (((ZComment) commentList.get(index)).getText().trim().equals(itemData.getText().trim()) && ((ZComment) commentList.get(index)).getEditCommentRunning()) {
                                commentList.remove(index);
                                this.photoDetails.setCommentsCount(Math.max(this.photoDetails.getCommentsCount() - 1, 0));
                                if (this.photoDetails.getCommentsCount() == 1) {
                                    ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString(R.string.one_comment));
                                } else if (this.photoDetails.getCommentsCount() > 1) {
                                    ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, this.photoDetails.getCommentsCount()));
                                } else {
                                    ((NitroTextView) this.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, 0));
                                }
                                break;
                            }
                        }
                    } else {
                        commentList = new ArrayList<>();
                    }
                    // Whatever list the branches produced is written back, so the adapter and
                    // photoDetails again hold the same list object.
                    this.photoDetails.setComments(commentList);
                    if (this.commentsListView.getAdapter() instanceof HeaderViewListAdapter) {
                        ((CommentsAdapter) ((HeaderViewListAdapter) this.commentsListView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
                    } else {
                        ((CommentsAdapter) this.commentsListView.getAdapter()).notifyDataSetChanged();
                    }
                    this.commentsAdapter.comments = this.photoDetails.getComments();
                    this.commentsAdapter.notifyDataSetChanged();
                    // Scrolls to the end, where new comments are appended.
                    this.commentsListView.smoothScrollToPosition(this.photoDetails.getComments().size());
                }
            } else if (this.likesAdapter != null && this.likesAdapter.likers != null) {
                Follow user;
                if (isSuccess) {
                    user = ((User) response).toFollow();
                    // The match uses indexOf, so it relies on Follow's equals; a user not in the
                    // list changes nothing.
                    int followIndex = this.likesAdapter.likers.indexOf(user);
                    if (requestCode != 300) {
                        if (requestCode == 301 && followIndex > -1) {
                            this.likesAdapter.likers.set(followIndex, user);
                            this.likesAdapter.notifyDataSetChanged();
                        }
                    } else if (followIndex > -1) {
                        this.likesAdapter.likers.set(followIndex, user);
                        this.likesAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On failure the liker whose id equals uploadManagerId has its running flag
                    // cleared, and the method returns after the first match.
                    for (Follow tempUser : this.likesAdapter.likers) {
                        if (tempUser.get_id() == uploadManagerId) {
                            tempUser.setIsFollowed(tempUser.get_isFollowed());
                            tempUser.setFollowRunning(false);
                            this.likesAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    public final void onUploadsCleared() {
    }

    @Override
    public final void onUploadProgress(int requestCode, int statusCode, Object data) {
    }

    public final void animateCloseAndFinish(final View likesLayout, float pivotX, float pivotY) {
        // Shrinks the view from full size to nothing around the given pivot over 200 ms.
        ScaleAnimation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, pivotX, pivotY);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // finish() runs only when the animation ends, so the popup visibly collapses before
            // the activity closes.
            @Override
            public void onAnimationEnd(Animation animation) {
                likesLayout.setVisibility(View.GONE);
                finish();
            }
        });
        likesLayout.startAnimation(animation);
    }

    /**
     * Slides the likes panel in from the side or back out over the comments. The slide distance is
     * screenHeight, so on a portrait screen the panel starts and ends fully off screen. The panel
     * is brought to the front first so it draws above the comments while moving. Showing an
     * already visible panel, or hiding a gone one, starts no animation.
     */
    public final void toggleLikesPanel(boolean showLikes) {
        if (!this.isAnimating) {
            this.isAnimating = true;
            this.likesContainer.bringToFront();
            ((View) this.likesContainer.getParent()).requestLayout();
            ((View) this.likesContainer.getParent()).invalidate();
            if (this.likesContainer.getVisibility() == View.GONE && showLikes) {
                TranslateAnimation animation = new TranslateAnimation((float) this.screenHeight, 0.0f, 0.0f, 0.0f);
                animation.setDuration(400);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The likes panel must be visible as soon as the slide starts, or nothing
                        // would be seen moving.
                        likesContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The comments panel is hidden only after the likes panel fully covers it.
                        commentsContainer.setVisibility(View.GONE);
                        isAnimating = false;
                    }
                });
                this.likesContainer.startAnimation(animation);
            } else if (this.likesContainer.getVisibility() == View.VISIBLE && !showLikes) {
                TranslateAnimation animation = new TranslateAnimation(0.0f, (float) this.screenHeight, 0.0f, 0.0f);
                animation.setDuration(400);
                animation.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The comments are made visible first so they show underneath the panel as
                        // it slides away.
                        commentsContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        likesContainer.setVisibility(View.GONE);
                        isAnimating = false;
                    }
                });
                this.likesContainer.startAnimation(animation);
            }
        }
    }

    /**
     * Syncs the comments list with photoDetails and keeps the load-previous header in step.
     * isForced is unboxed, so it must not be null. When it is true the unwrapped CommentsAdapter
     * is pointed at the current list and refreshed.
     */
    public final void updateComments(Boolean isForced) {
        if (isForced.booleanValue()) {
            CommentsAdapter adapter;
            if (this.commentsListView.getAdapter() instanceof HeaderViewListAdapter) {
                adapter = (CommentsAdapter) ((HeaderViewListAdapter) this.commentsListView.getAdapter()).getWrappedAdapter();
            } else {
                adapter = (CommentsAdapter) this.commentsListView.getAdapter();
            }
            adapter.comments = this.photoDetails.getComments();
            adapter.notifyDataSetChanged();
        }
        // Without a load-previous header there is nothing more to adjust.
        if (this.commentsListView.findViewWithTag("load_more_header") == null) {
            return;
        }
        // When some comments are still not loaded, e.g. 8 of 12, the header is rebuilt: the view
        // tagged progress and the label are removed, then a new rotate icon and the label are
        // added back in that order, so the icon sits before the text.
        if (this.photoDetails.getComments().size() != this.photoDetails.getCommentsCount()) {
            View v = this.commentsListView.findViewWithTag("load_more_header");
            View progress_bar = v.findViewWithTag("progress");
            IconFont loadImage = new IconFont(this.activity);
            loadImage.setLayoutParams(new AbsListView.LayoutParams(this.screenWidth / 10, ViewGroup.LayoutParams.WRAP_CONTENT));
            loadImage.setGravity(Gravity.CENTER);
            loadImage.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.size14));
            loadImage.setText(ResourceUtils.getString(R.string.zicon_rotate));
            loadImage.setTextColor(ResourceUtils.getColor(R.color.color_black));
            loadImage.setTag("load_image");
            NitroTextView text_view = (NitroTextView) v.findViewWithTag("text_view");
            text_view.setText(ResourceUtils.getString(R.string.load_previous_comments));
            text_view.setTextColorType(0);
            ((LinearLayout) v).removeView(progress_bar);
            ((LinearLayout) v).removeView(text_view);
            ((LinearLayout) v).addView(loadImage);
            ((LinearLayout) v).addView(text_view);
        } else {
            // When all comments are loaded, e.g. 12 of 12, the header is removed and the list
            // refreshed.
            View li = this.commentsListView.findViewWithTag("load_more_header");
            this.commentsListView.removeHeaderView(li);
            if (this.commentsListView.getAdapter() instanceof HeaderViewListAdapter) {
                ((CommentsAdapter) ((HeaderViewListAdapter) this.commentsListView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
            } else {
                ((CommentsAdapter) this.commentsListView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows one comment per row. It reads the public comments field instead of the list given to
     * ArrayAdapter, so reassigning that field is enough to change what the list shows.
     */
    public final class CommentsAdapter extends ArrayAdapter<ZComment> {
        public final ZPhotoCommentsLikes likes = ZPhotoCommentsLikes.this;
        public ArrayList<ZComment> comments;

        public CommentsAdapter(Context context, int layoutId, ArrayList<ZComment> commentList) {
            super(context, layoutId, commentList);
            this.comments = commentList;
        }

        @Override
        public final int getCount() {
            // A null list counts as empty, so the list view shows no rows instead of throwing.
            return this.comments == null ? 0 : this.comments.size();
        }

        @Override
        public final View getView(final int position, View convertView, ViewGroup parent) {
            ZListItem view;
            // Rows are ZListItem views, reused when the list offers one.
            if (convertView == null) {
                view = new ZListItem(parent.getContext());
            } else {
                view = (ZListItem) convertView;
            }
            int padding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding);
            view.setPadding(padding, 0, padding, 0);
            final ZComment comment = this.comments.get(position);
            // Rows whose id is -1 or -2 are hidden but still take a position in the list.
            if (comment.getId() == -1) {
                view.setVisibility(View.GONE);
            } else if (comment.getId() == -2) {
                view.setVisibility(View.GONE);
            } else if (comment.getUser() != null) {
                ZListItemData data = new ZListItemData();
                data.setTitleText(comment.getUser().get_name());
                data.setImageUrl(comment.getUser().get_thumb_image());
                // The description is the comment text with its tag map applied by
                // CommonLib.getTaggedText.
                data.setDescriptionText(com.zomato.ui.android.utils.CommonLib.getTaggedText(comment.getText(), comment.getCommentTagMap(), false, null));
                data.setRightText(comment.getFriendlyTimestamp());
                data.setCornerRadius(ResourceUtils.getDimension(R.dimen.corner_radius_circular_user_image));
                data.setDescriptionColor(ResourceUtils.getColor(R.color.z_text_color));
                data.setImageTopAlign(true);
                view.setzListItemData(data);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a comment opens the author's profile when the user is logged in
                        // and the author id is positive; a logged-out user is passed to
                        // CommonLib.openZomatoActivity instead.
                        if (CommonLib.isLoggedIn()) {
                            if (comment.getUser().getId() > 0) {
                                Intent intent = new Intent(ZPhotoCommentsLikes.this.activity, UserProfileActivity.class);
                                intent.putExtra("USERID", comment.getUser().getId());
                                intent.putExtra("source", "photo_likes_comments_page");
                                ZPhotoCommentsLikes.this.startActivity(intent);
                            }
                        } else {
                            CommonLib.openZomatoActivity(false, ZPhotoCommentsLikes.this.activity, "photo_likes_comments_page", null);
                        }
                    }
                });
                // On a Zomato photo only the comment's author counts as owner. Otherwise the
                // photo's owner or the comment's author does; && binds tighter than ||. E.g. uid 7
                // owns the photo and the comment is by 9, giving true. It indexes photoDetails'
                // list, which is the adapter's list too.
                final boolean isOwnComment = photoDetails.isZomatoPhoto()
                        ? ((ZComment) photoDetails.getComments().get(position)).getUser().getId() == BasePreferencesManager.getInt("uid", 0)
                        : photoDetails.getUser() != null
                        && photoDetails.getUser().getId() == BasePreferencesManager.getInt("uid", 0)
                        || photoDetails.getComments().get(position) != null
                        && ((ZComment) photoDetails.getComments().get(position)).getUser().getId() == BasePreferencesManager.getInt("uid", 0);
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false for other users' comments leaves the long press
                        // unconsumed, so no menu appears.
                        if (isOwnComment) {
                            showCommentOptions(position, v, comment);
                            return true;
                        }
                        return false;
                    }
                });
            }
            return view;
        }

        /**
         * Builds the edit/delete popup with item id 0 for edit and 1 for delete. Own comments get
         * both items. On a non-Zomato photo, the photo owner also gets delete on others' comments,
         * e.g. uid 7 owning the photo sees only delete on a comment by 9.
         */
        private void showCommentOptions(int position, View view, ZComment comment) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.ZomatoActionBarTheme);
            PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view, 5);
            SpannableString s = new SpannableString(ResourceUtils.getString(R.string.edit_comment));
            // Both labels are styled with the regular font in black at size14 across their whole
            // length.
            s.setSpan(new FontSpan(FontWrapper.getTypeface(FontWrapper.Fonts.Regular), ResourceUtils.getColor(R.color.color_black), ResourceUtils.getDimension(R.dimen.size14)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString s2 = new SpannableString(ResourceUtils.getString(R.string.delete_comment));
            s2.setSpan(new FontSpan(FontWrapper.getTypeface(FontWrapper.Fonts.Regular), ResourceUtils.getColor(R.color.color_black), ResourceUtils.getDimension(R.dimen.size14)), 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (photoDetails.isZomatoPhoto()) {
                if (((ZComment) photoDetails.getComments().get(position)).getUser().getId() == BasePreferencesManager.getInt("uid", 0)) {
                    popupMenu.getMenu().add(0, 0, 0, s);
                    popupMenu.getMenu().add(0, 1, 0, s2);
                }
            } else if (photoDetails != null && comment != null && comment.getUser().getId() == BasePreferencesManager.getInt("uid", 0)) {
                popupMenu.getMenu().add(0, 0, 0, s);
                popupMenu.getMenu().add(0, 1, 0, s2);
            } else if (photoDetails.getUser() != null && photoDetails.getUser().getId() == BasePreferencesManager.getInt("uid", 0)) {
                popupMenu.getMenu().add(0, 1, 0, s2);
            }
            // The selected item is handled by CommentMenuItemListener, which gets the position,
            // anchor view and comment.
            popupMenu.setOnMenuItemClickListener(new CommentMenuItemListener(this, position, view, comment));
            popupMenu.show();
        }
    }

    /**
     * Shows one liker per row. snippet and viewModel are overwritten on every getView call, so
     * they only hold the row built most recently.
     */
    public final class LikesAdapter extends ArrayAdapter<Follow> {
        public final ZPhotoCommentsLikes likes = ZPhotoCommentsLikes.this;
        public NitroUserSnippet snippet;
        public UserSnippetViewModel viewModel;
        public ArrayList<Follow> likers;

        public LikesAdapter(Context context, int layoutId, ArrayList<Follow> likes) {
            super(context, layoutId, likes);
            this.likers = new ArrayList<>();
            // likers ends up as the same list the caller passed in, which for showLikes is
            // likesUsers.
            this.likers = likes;
        }

        @Override
        public final int getCount() {
            return this.likers == null ? 0 : this.likers.size();
        }

        @Override
        public final View getView(int position, View v, ViewGroup parent) {
            // The row object is read before the view is created or reused, so a null entry still
            // gets a snippet view to hide.
            final Follow tempFollow = this.likers.get(position);
            if (v == null) {
                this.snippet = new NitroUserSnippet(ZPhotoCommentsLikes.this.activity);
            } else {
                this.snippet = (NitroUserSnippet) v;
            }
            this.viewModel = new UserSnippetViewModel<>();
            // Rows with a null entry or a non-positive id are hidden rather than filled.
            if (tempFollow != null && tempFollow.get_id() > 0 && this.snippet != null) {
                this.viewModel.userName = tempFollow.get_name();
                ResourceUtils.getString(R.string.user_snippet_follow);
                this.viewModel.updateFollowersString(tempFollow.get_reviews_count(), tempFollow.get_follower_count(), tempFollow.getBlogs_count());
                this.viewModel.userImageUrl = tempFollow.getThumbUrl();
                // No follow button is shown on the current user's own row.
                this.viewModel.showFollowButton = tempFollow.get_id() != PreferencesManager.getUserId();
                this.viewModel.userFollowingBack = tempFollow.get_isFollowed();
                this.viewModel.bottomSeparatorType = 0;
                this.viewModel.notifyPropertyChanged(54);
                this.viewModel.setShowBottomSeparator(true);
                this.viewModel.showTopSeparator = false;
                this.snippet.setCompleteSnippetData(this.viewModel);
                // Follow handlers are attached only to rows for other users, compared with the id
                // cached in onCreate.
                if (tempFollow.get_id() != ZPhotoCommentsLikes.this.userId) {
                    this.snippet.setFollowButtonClickInterface(new FollowClickListener(this, tempFollow)::onStateChanged);
                    this.snippet.setFollowButtonClickInterface(new UnfollowClickListener(this, tempFollow)::onStateChanged);
                }
                this.snippet.setSnippetClickListener(new SnippetClickListener(this, tempFollow));
                this.snippet.setVisibility(View.VISIBLE);
            } else {
                this.snippet.setVisibility(View.GONE);
            }
            return this.snippet;
        }
    }

    /**
     * Loads the likers of one comment with a form POST to commentlikes.json. params are an Integer
     * entity id, an Integer type and a String entity type, in that order.
     */
    public final class LikesLoadTask extends AsyncTask<Object, Void, Object[]> {
        public int commentId;
        public String flag;

        @Override
        public final Object[] doInBackground(Object... params) {
            // Default result returned when the request throws: a two-element array with 0 and an
            // empty list.
            Object[] object = new Object[2];
            object[0] = 0;
            object[1] = new ArrayList<>();
            this.commentId = ((Integer) params[0]).intValue();
            int typeId = ((Integer) params[1]).intValue();
            this.flag = (String) params[2];
            // The form carries the stored access token, the client id, the entity id and the
            // entity type.
            FormBody requestBody = new FormBody.Builder().add("access_token", BasePreferencesManager.getString("access_token", "")).add("client_id", CommonsKitHelper.getClientId()).add("entity_id", Integer.toString(this.commentId)).add("entity_type", this.flag).build();
            try {
                object = PostWrapper.performAction(new StringBuilder().append(CommonsKitHelper.getBaseUrl()).append("commentlikes.json?").toString(), "get likes on a comment", requestBody);
            } catch (Exception ex) {
                ExceptionLogger.log(ex);
            }
            return object;
        }

        @Override
        public final void onPostExecute(Object[] result) {
            ListView list = (ListView) activity.findViewById(R.id.gallery_likes_list);
            // A "failed" string in the first slot, or a collection in the third slot with a total
            // of 0, shows the no-content view. A two-element result such as the default matches no
            // branch and leaves the views unchanged.
            if (result.length > 0 && (result[0] instanceof String) && result[0].equals("failed")) {
                list.setVisibility(View.GONE);
                ZPhotoCommentsLikes.this.findViewById(R.id.likes_full_progress_container).setVisibility(View.GONE);
                ZPhotoCommentsLikes.this.findViewById(R.id.no_content_layout).setVisibility(View.VISIBLE);
            } else if (result.length > 2 && (result[2] instanceof ThanksLikesCollection) && ((ThanksLikesCollection) result[2]).getTotalCount() == 0) {
                list.setVisibility(View.GONE);
                ZPhotoCommentsLikes.this.findViewById(R.id.likes_full_progress_container).setVisibility(View.GONE);
                ZPhotoCommentsLikes.this.findViewById(R.id.no_content_layout).setVisibility(View.VISIBLE);
            } else if (result.length > 2 && (result[2] instanceof ThanksLikesCollection)) {
                ArrayList<Follow> likes = ((ThanksLikesCollection) result[2]).getUsers();
                // An adapter is created only if none exists yet; an existing one keeps its
                // identity and has its likers replaced below.
                if (ZPhotoCommentsLikes.this.likesAdapter == null) {
                    ZPhotoCommentsLikes.this.likesAdapter = new LikesAdapter(ZPhotoCommentsLikes.this.activity, R.layout.user_snippet_new, likes);
                    list.setAdapter(ZPhotoCommentsLikes.this.likesAdapter);
                }
                // An empty users list is treated like a zero total and shows the no-content view.
                if (likes == null || likes.isEmpty()) {
                    list.setVisibility(View.GONE);
                    ZPhotoCommentsLikes.this.findViewById(R.id.likes_full_progress_container).setVisibility(View.GONE);
                    ZPhotoCommentsLikes.this.findViewById(R.id.no_content_layout).setVisibility(View.VISIBLE);
                    return;
                }
                ZPhotoCommentsLikes.this.likesAdapter.likers = likes;
                ZPhotoCommentsLikes.this.likesAdapter.notifyDataSetChanged();
                ZPhotoCommentsLikes.this.findViewById(R.id.likes_full_progress_container).setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            }
        }
    }
}
