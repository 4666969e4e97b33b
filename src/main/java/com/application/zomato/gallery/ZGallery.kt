/*
 * A full-screen, swipeable photo viewer: a ViewPager whose page count is fixed up front, while
 * photo details fill in lazily. The intent extras pick the mode. Photos addressed by id are
 * fetched one at a time through PhotoDetailsApi, while source-listed photos are fetched in batches
 * of one or two by PhotoLoaderTask. Both paths end in bindPhotoPage, which draws the image and,
 * through bindPhotoInfo, fills the shared header and footer for the current page. The photos list
 * and the photoLoaded flags, both indexed by pager position, are the state every path reads and
 * writes. Likes, comments, deletions and edits come back through onUploadResult and are patched
 * into that state.
 */
package com.application.zomato.gallery

import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Bundle
import android.os.Debug
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NavUtils
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.activities.Splash
import com.application.zomato.animations.AnimationHelper
import com.application.zomato.animations.LikeAnimationListener
import com.application.zomato.app.CommonLib
import com.application.zomato.app.RequestWrapper
import com.application.zomato.app.ZomatoApp
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.upload.PhotoDetailsApi
import com.application.zomato.user.profile.views.UserProfileActivity
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.TrackingRecord
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.NoTitleDialog
import com.zomato.ui.android.gallery.GalleryPageTransformer
import com.zomato.ui.android.imageViews.ZPhotoImageView
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.utils.RefreshCallbacks
import com.zomato.zdatakit.interfaces.ListActionListener
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZComment
import com.zomato.zdatakit.restaurantModals.ZLike
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.bumptech.glide.Glide
import com.zomato.zimageloader.ZImageLoader
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.RejectedExecutionException
import com.zomato.ui.android.utils.CommonLib as UiCommonLib

/**
 * Lifecycle order matters. onCreate reads the extras and lays out photos, onStart attaches a fresh
 * adapter and page listeners, onResume re-enables actions and may restore a snapshot, and
 * onDestroy unregisters the upload and login listeners.
 */
class ZGallery : BaseAppCompactActivity(), UploadResultListener, RefreshCallbacks,
    NoSwipeViewPager.ItemTouchedListener {

    /**
     * Both fields are set to this in onCreate; instance is what the keyboard helper and the login
     * opener receive.
     */
    @JvmField var activity: ZGallery? = null
    @JvmField var instance: ZGallery? = null
    var animationHelper: AnimationHelper? = null
    /**
     * Read from the preference uid, with 0 when absent. It is sent with every photo request and
     * compared with ownerId to choose the owner action icons, and it is read again in onResume
     * when a refresh is pending.
     */
    @JvmField var loggedInUserId = 0
    @JvmField var photoPager: NoSwipeViewPager? = null
    var intentExtras: Bundle? = null
    var gestureDetector: GestureDetector? = null
    var dotsIndicator: OverflowPagerIndicator? = null
    var inflater: LayoutInflater? = null
    @JvmField var pageHelper: NoTitleDialog? = null
    var apiCallData: ApiCallActionData? = null
    @JvmField var photoAdapter: PhotoPagerAdapter? = null
    @JvmField var progressView: ZProgressView? = null
    @JvmField var noContentView: NoContentView? = null
    /**
     * Holds one flag per pager position, sized to the total count. A position counts as loaded
     * only when its flag is exactly true, so null and false both mean not loaded, and
     * bindPhotoInfo and showHeaderFooter do nothing for such a position.
     */
    @JvmField var photoLoaded: Array<Boolean?>? = null
    /**
     * Holds the pager positions, as strings, of like requests sent by likePhoto. onUploadResult
     * removes the matching string when the like result arrives.
     */
    var likeRequests: ArrayList<String>? = null
    @JvmField var navigate: String? = ""
    @JvmField var navUserId = 0
    /**
     * True when the intent supplies ids, either single_photo or photo_id_array. Pages are then
     * fetched one by one with loadPhotoDetails instead of through batch requests.
     */
    @JvmField var photoIdMode = false
    var singlePhotoMode = false
    var singlePhotoId: String? = ""
    /**
     * Ids for photo_id_array mode, aligned index for index with photos.
     */
    var photoIds: ArrayList<String> = ArrayList()
    /**
     * Holds one slot per known position, with null marking a position whose details have not been
     * fetched yet. Loaders overwrite slots in place, so list index and pager position stay equal.
     */
    @JvmField var photos: ArrayList<ZPhotoDetails?> = ArrayList()
    /**
     * The page shown when onStart attaches the pager. initPhotoList shifts it by start_index when
     * the passed photos sit further into the list.
     */
    var startPosition = 0
    /**
     * The adapter's page count, taken from total_photo_count. Positions at or past photos.size
     * start a batch fetch.
     */
    var totalPhotoCount = 0
    /**
     * Whether the intent carried user_id. When it did, ownerId comes from userId rather than from
     * each photo's uploader.
     */
    var hasUserIdExtra = false
    var savedTotalCount = 0
    @JvmField var source: String? = ""
    /**
     * Set in onDestroy. Pending network completions check it and return early, so they never touch
     * a finished activity's views.
     */
    var destroyed = false
    @get:JvmName("getUserIdValue")
    var userId = 0
    /**
     * Guards sharing and comment opening against repeated taps. Those actions clear it, and
     * onResume sets it back once the user returns.
     */
    @JvmField var actionEnabled = true
    var restaurantId = 0
    var expertSubzoneId = 0
    var expertUserId = 0
    var showComments = false
    /**
     * Only the first successful bind reveals the header and footer; later binds leave their
     * visibility to the tap toggle.
     */
    var firstBind = true
    var showCommentsSource = 0
    var fromShowPhotos = false
    var photosPrefetched = false
    var likeClicked = false
    var hideFooter = false
    /**
     * When set, onResume restores savedPhotos, resets every loaded flag and rebuilds all pages.
     */
    @JvmField var needsRefresh = false
    var fromPushNotification = false
    var reviewId = 0
    /**
     * Records whether a single tap has hidden the header and footer; TapToggleListener flips it on
     * every confirmed tap.
     */
    var overlayHidden = false
    var usePagerIndicator = false
    /**
     * The uploader whose id is compared with loggedInUserId to choose between owner and visitor
     * action icons.
     */
    @JvmField var ownerId = 0
    /**
     * The user whose avatar is currently loaded in user_image. The avatar is reloaded only when
     * the shown photo belongs to a different user.
     */
    var currentUserId = 0
    var loginCallback: LoginStateListener? = null
    /**
     * A copy of photos taken in onCreate while logged out, together with savedTotalCount. The
     * needsRefresh path in onResume uses it once and then clears it.
     */
    var savedPhotos: ArrayList<ZPhotoDetails?>? = null
    /** When set, restaurant links in the captions open the restaurant even from its own page. */
    @JvmField var openRestaurantDirectly = false

    /**
     * Each page is a LinearLayout tagged with its position. Loaders and retries use that tag to
     * tell whether a page is still attached, and instantiateItem uses it to reuse a page that is
     * already a child.
     */
    inner class PhotoPagerAdapter : PagerAdapter() {

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged. All
            // attached pages are therefore destroyed and instantiated again from the current
            // photos list, which onResume and the deletion result rely on.
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return totalPhotoCount
        }

        /**
         * instantiateItem returns the page view itself as the key object, so an identity check is
         * enough.
         */
        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 === arg1
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val pageLayout: LinearLayout
            // A page already in the container under this tag is reused. This happens when a retry
            // calls instantiateItem directly for a page that is still showing.
            if (container.findViewWithTag<View>(position) == null) {
                pageLayout = this@ZGallery.layoutInflater.inflate(R.layout.zphoto, null) as LinearLayout
                pageLayout.tag = position
            } else {
                pageLayout = container.findViewWithTag<View>(position) as LinearLayout
            }
            val noContentView = pageLayout.findViewById<NoContentView>(R.id.no_content_view)
            val progressView: View = pageLayout.findViewById<ZProgressView>(R.id.progress_view)
            // The progress view stays visible until a bind, an error view or the deleted view
            // replaces it.
            progressView.visibility = View.VISIBLE
            // In id mode the id comes from the stored photo if it has one, otherwise from
            // photoIds, and otherwise from singlePhotoId.
            if (photoIdMode) {
                val photoId: String?
                if (position < photos.size) {
                    // An id of length 0 or 1 is treated like a missing photo, so its details are
                    // fetched again.
                    if (photos[position] == null || photos[position]!!.id == null || photos[position]!!.id.length <= 1) {
                        // Falls back to singlePhotoId when photoIds is empty or too short. In
                        // single-photo mode photos has one slot, so only position 0 reaches this
                        // line.
                        if (!photoIds.isEmpty() && position < photoIds.size) {
                            photoId = photoIds[position]
                        } else {
                            photoId = singlePhotoId
                        }
                        try {
                            loadPhotoDetails(this@ZGallery, arrayOf<Any?>(position, photoId, pageLayout))
                        } catch (e: RejectedExecutionException) {
                            ExceptionLogger.logException(e)
                        }
                    } else {
                        // A fetched photo whose isExists is false, such as one marked deleted by
                        // onUploadResult, shows no-content type 2 instead of an image.
                        if (photos[position]!!.isExists) {
                            bindPhotoPage(pageLayout, position)
                        } else {
                            progressView.visibility = View.GONE
                            noContentView.setNoContentViewType(2)
                            noContentView.setBackgroundColor(ResourceUtils.getColor(R.color.color_absolute_black))
                            noContentView.setMessageColor(R.color.sushi_white)
                            noContentView.visibility = View.VISIBLE
                        }
                    }
                } else if (position >= photos.size) {
                    val task = PhotoLoaderTask()
                    try {
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, position, pageLayout, 1, 2)
                    } catch (e: RejectedExecutionException) {
                        ExceptionLogger.logException(e)
                    }
                }
            } else {
                if (position < photos.size) {
                    if (photos[position] == null || photos[position]!!.id == null || photos[position]!!.id.length <= 1) {
                        // In batch mode the position is fetched together with the one before it.
                        // Position 0 gives start 0 and count 1, position 1 gives start 0 and count
                        // 2, and position 5 gives start 4 and count 2. onPostExecute reverses this
                        // arithmetic to bind the requested position.
                        val start = if (position <= 1) 0 else position - 1
                        val count = if (start == 0) Math.min(2, position + 1) else 2
                        val task = PhotoLoaderTask()
                        try {
                            task.executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                start,
                                pageLayout,
                                0,
                                count
                            )
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e)
                        }
                    } else {
                        // This is a slot that holds a photo whose loaded flag is not set, which is
                        // the case for photos passed in the intent without photos_prefetched. Full
                        // details are fetched by the photo's id before it is bound.
                        val isPhotoLoaded = photoLoaded!![position]
                        if (isPhotoLoaded != null && isPhotoLoaded) {
                            bindPhotoPage(pageLayout, position)
                        } else {
                            try {
                                loadPhotoDetails(
                                    this@ZGallery,
                                    arrayOf<Any?>(
                                        position,
                                        photos[position]!!.id,
                                        pageLayout
                                    )
                                )
                            } catch (e: RejectedExecutionException) {
                                ExceptionLogger.logException(e)
                            }
                        }
                    }
                } else if (position >= photos.size) {
                    val task = PhotoLoaderTask()
                    try {
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, position, pageLayout, 1, 2)
                    } catch (e: RejectedExecutionException) {
                        ExceptionLogger.logException(e)
                    }
                }
            }
            // Only a freshly inflated page is added; a reused page is already a child of the
            // container.
            if (container.findViewWithTag<View>(position) == null) {
                container.addView(pageLayout)
            }
            return pageLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val photoView = (`object` as View).findViewById<ZPhotoImageView>(R.id.zphoto_photo)
            // Dropping the bitmap before removal lets the decoded image be reclaimed while the
            // page is off screen.
            photoView?.setImageBitmap(null)
            container.removeView(`object` as LinearLayout)
        }

        override fun startUpdate(container: ViewGroup) {

        }

        override fun finishUpdate(container: ViewGroup) {

        }

        /**
         * No pager state is saved or restored; onStart positions the pager from startPosition
         * instead.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
    }

    /**
     * Fetches a batch of photo details for source-listed pages and writes them into photos at
     * their positions. The arguments are, in order, the start position, the page to bind, loadMode
     * and the count. loadMode 1 binds the start position; loadMode 0 binds start + 1 unless only
     * one photo was asked for.
     */
    inner class PhotoLoaderTask : AsyncTask<Any?, Void?, Boolean>() {
        @JvmField var startIndex = 0
        @JvmField var pageLayout: LinearLayout? = null
        @JvmField var loadMode = 0
        @JvmField var loadCount = 2
        @JvmField val gallery: ZGallery = this@ZGallery

        override fun doInBackground(vararg spam: Any?): Boolean {
            startIndex = spam[0] as Int
            pageLayout = spam[1] as LinearLayout
            loadMode = spam[2] as Int
            loadCount = spam[3] as Int
            var id = 0
            // Only user_page and restaurant_page put an id in the path; the expert source sends
            // its two ids as query parameters.
            if (source == "user_page") {
                id = userId
            } else if (source == "restaurant_page") {
                id = restaurantId
            }
            val url: String
            if (source == "user_page") {
                url =
                    CommonsKitHelper.getBaseUrl() + "userdetails.json/" + id + "?browser_id=" + loggedInUserId + "&type=photos&start=" + startIndex + "&count=" + loadCount + "&city_id=" + LocationManager2.cityId + NetworkUtils.getLocaleQueryString()
            } else {
                if (source == "restaurant_page") {
                    url =
                        CommonsKitHelper.getBaseUrl() + "photos.json/" + id + "?start=" + startIndex + "&count=" + loadCount + "&user_id=" + loggedInUserId + "&city_id=" + LocationManager2.cityId + NetworkUtils.getLocaleQueryString()
                } else {
                    if (source == "expert_story_page") {
                        url =
                            CommonsKitHelper.getBaseUrl() + "subzoneexpert.json/?type=photos&start=" + startIndex + "&count=" + loadCount + "&user_id=" + expertUserId + "&city_id=" + LocationManager2.cityId + "&subzone_id=" + expertSubzoneId + NetworkUtils.getLocaleQueryString()
                    } else {
                        url = ""
                    }
                }
            }
            // RequestWrapper.fetch is called on the pool thread and its result is cast to a list
            // of photo details. A null or empty result counts as failure.
            val results = RequestWrapper.fetch(
                url,
                if (source == "expert_story_page") "multiple photo details for sub expert" else "multiple photo details"
            ) as ArrayList<ZPhotoDetails>?

            var success = false

            if (results != null && !results.isEmpty()) {
                for (i in results.indices) {
                    // Result i goes into slot startIndex + i, and is appended when that slot lies
                    // past the end of photos. For example, startIndex 4 with two results fills
                    // slots 4 and 5 and marks both as loaded.
                    if (photos.size > startIndex + i) {
                        photos[startIndex + i] = results[i]
                        photoLoaded!![startIndex + i] = true
                    } else {
                        photos.add(results[i])
                        photoLoaded!![photos.size - 1] = true
                    }
                }
                success = true
            }

            return success
        }

        override fun onPostExecute(result: Boolean) {
            // An activity destroyed while the request was running ignores the result.
            if (destroyed) return
            // The options menu is invalidated after every completion, whether it succeeded or not.
            invalidateOptionsMenu()
            if (result == true) {
                // This picks the page the batch was started for. A two-photo batch in mode 0 binds
                // start + 1, so position 5 fetched as 4 and 5 binds 5. Mode 1, or a single-photo
                // request, binds start itself.
                var index = 1 + startIndex
                if (loadMode == 1) {
                    index = startIndex
                }
                if ((loadCount < 2) && (loadMode == 0)) {
                    index = startIndex
                }
                // The bind happens only while a page with that tag is still attached. If the page
                // was swiped away meanwhile, instantiateItem later finds the photo loaded and
                // binds it then.
                if (photoPager!!.findViewWithTag<View>(index) != null && photos != null && photos.size > index && photos[index] != null) {
                    bindPhotoPage(pageLayout!!, index)
                }
            } else {
                pageLayout!!.findViewById<View>(R.id.progress_view).visibility = View.GONE
                // Without a network the no-content view uses type 0, otherwise type 1, and its
                // retry is RetryClickListener built around this task.
                if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                    (pageLayout!!.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(0)
                } else {
                    (pageLayout!!.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(1)
                }
                pageLayout!!.findViewById<View>(R.id.no_content_view)
                    .setBackgroundColor(ResourceUtils.getColor(R.color.color_absolute_black))
                (pageLayout!!.findViewById<View>(R.id.no_content_view) as NoContentView).setMessageColor(
                    R.color.sushi_white
                )
                pageLayout!!.findViewById<View>(R.id.no_content_view).visibility =
                    View.VISIBLE
                (pageLayout!!.findViewById<View>(R.id.no_content_view) as NoContentView)
                    .setOnRefreshClickListener(RetryClickListener(this))
            }
        }
    }

    /**
     * Single confirmed taps, passed on from the pager through onItemTouched, alternately hide the
     * header and footer and show them again through showHeaderFooter. Returning false leaves the
     * tap unconsumed.
     */
    inner class TapToggleListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (overlayHidden) {
                showHeaderFooter()
            } else {
                photoPager!!.currentItem
                findViewById<View>(R.id.photo_header_container_parent).visibility = View.INVISIBLE
                findViewById<View>(R.id.photo_footer_container).visibility = View.INVISIBLE
            }
            overlayHidden = !overlayHidden
            return false
        }
    }

    /**
     * Clearing likeClicked lets onUploadResult redraw the like counts again after a successful
     * like.
     */
    override fun onRefreshStarted() {
        likeClicked = false
    }

    /**
     * Draws one page from photos[position] as either the deleted view, a retryable error for a
     * photo without a usable id, or the image itself. The shared header and footer are refreshed
     * for the pager's current item rather than for position, because neighbouring pages are bound
     * in the background.
     */
    fun bindPhotoPage(pageLayout: LinearLayout, position: Int) {
        // isExists false shows the deleted view only when photos were not prefetched; prefetched
        // photos fall through and are drawn anyway.
        if (!photos[position]!!.isExists && !photosPrefetched) {
            (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(2)
            pageLayout.findViewById<View>(R.id.no_content_view)
                .setBackgroundColor(ResourceUtils.getColor(R.color.color_absolute_black))
            (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setMessageColor(
                R.color.sushi_white
            )
            pageLayout.findViewById<View>(R.id.no_content_view).visibility = View.VISIBLE
            pageLayout.findViewById<View>(R.id.progress_view).visibility = View.GONE
            return
        }
        // An id of length 0 or 1 means no details arrived. The offline error (type 0) or the
        // generic error (type 1) is shown with a retry.
        if (photos[position]!!.id == null || photos[position]!!.id.length <= 1) {
            pageLayout.findViewById<View>(R.id.progress_view).visibility = View.GONE
            pageLayout.findViewById<View>(R.id.no_content_view)
                .setBackgroundColor(ResourceUtils.getColor(R.color.color_absolute_black))
            (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setMessageColor(
                R.color.sushi_white
            )
            if (!NetworkUtils.isNetworkAvailable(applicationContext)) {
                (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(0)
            } else {
                (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(1)
            }
            pageLayout.findViewById<View>(R.id.no_content_view).visibility = View.VISIBLE
            (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setOnRefreshClickListener(
                object : ClickActionHandler {
                    override fun onClick(actionView: View?) {
                        // A retry in id mode requests the same id again. In batch mode it re-runs
                        // instantiateItem, which finds this page by its tag and starts the fetch
                        // again.
                        if (photoIdMode) {
                            pageLayout.findViewById<View>(R.id.progress_view).visibility =
                                View.VISIBLE
                            pageLayout.findViewById<View>(R.id.no_content_view).visibility =
                                View.GONE
                            val photoId: String? = if (singlePhotoMode) singlePhotoId
                            else photoIds[position]
                            loadPhotoDetails(
                                this@ZGallery,
                                arrayOf<Any?>(
                                    position,
                                    photoId,
                                    pageLayout
                                )
                            )
                        } else {
                            val adapter = photoPager!!.adapter as PhotoPagerAdapter?
                            if (adapter != null) {
                                pageLayout.findViewById<View>(R.id.progress_view).visibility =
                                    View.VISIBLE
                                pageLayout.findViewById<View>(R.id.no_content_view).visibility =
                                    View.GONE
                                adapter.instantiateItem(photoPager!!, position)
                            }
                        }
                    }
                })
            return
        }

        if (firstBind) {
            showHeaderFooter()
            firstBind = false
        }
        // info always follows the page currently shown
        bindPhotoInfo(photoPager!!.currentItem)

        // draw photo
        val photo = pageLayout.findViewById<ZPhotoImageView>(R.id.zphoto_photo)
        val builder =
            Glide.with(photo.context)
                .load(photos[position]!!.url)

        // fitCenter scales the image within the target. The target below sizes the view to the
        // screen before it shows the drawable.
        val request = builder.fitCenter()
        request.into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                pageLayout.findViewById<View>(R.id.progress_view).visibility = View.GONE
                val dr = resource
                val img = photo
                val ratio =
                    dr.intrinsicWidth.toFloat() / dr.intrinsicHeight
                // The view starts at full screen width with the photo's aspect ratio, and shrinks
                // by a ninth of its width (integer division) until its height fits under the
                // status bar. For example, on a 1080 by 1920 screen with a 72 px status bar and a
                // photo ratio of 0.5, width 1080 gives height 2160, 960 gives 1920, and 854 gives
                // 1708, which fits.
                var width = ViewUtils.getScreenWidth()
                var height = width / ratio
                // shrink until the photo fits below the status bar
                while (height > ViewUtils.getScreenHeight() - ResourceUtils.getDimensionPixelSize(R.dimen.status_bar_height)) {
                    width -= width / 9
                    height = width / ratio
                }
                img.layoutParams.width = width
                img.layoutParams.height = height.toInt()
                var loadedBitmap = false
                // A bitmap larger than the computed view in either dimension is rescaled to
                // exactly that size without filtering. Anything else, including non-bitmap
                // drawables, is shown as delivered.
                if (dr is BitmapDrawable) {
                    val oBM = dr.bitmap
                    if (oBM != null && height > 0 && width > 0) {
                        val bm_h = oBM.height
                        val bm_w = oBM.width
                        // scale down bitmaps larger than the view
                        if (bm_h > height || bm_w > width) {
                            val bm = Bitmap.createScaledBitmap(oBM, width, height.toInt(), false)
                            fadeInPhoto(this@ZGallery, photo, null, bm)
                            loadedBitmap = true
                        }
                    }
                }
                if (loadedBitmap == false) {
                    fadeInPhoto(this@ZGallery, photo, dr, null)
                }
            }

            // A failed image download shows the generic error (type 1), and unlike the
            // detail-loading failures it sets no retry.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(1)
                pageLayout.findViewById<View>(R.id.no_content_view)
                    .setBackgroundColor(ResourceUtils.getColor(R.color.color_absolute_black))
                (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setMessageColor(
                    R.color.sushi_white
                )
                pageLayout.findViewById<View>(R.id.no_content_view).visibility = View.VISIBLE
                pageLayout.findViewById<View>(R.id.progress_view).visibility = View.GONE
            }

            // Nothing is released here; destroyItem clears the bitmap when the page goes.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Returns a new TaggingListener on every call.
     */
    fun createTagListener(): ListActionListener {
        return TaggingListener()
    }

    /**
     * Builds the dining-flow restaurant screen intent. The same bundle is passed to newIntent and
     * also attached as the Init extra.
     */
    fun createRestaurantIntent(bundle: Bundle): Intent {
        val intent = ResMenuCartActivity.newIntent(
            this,
            bundle,
            restaurantId,
            ResMenuInitModel.Flow.DINING,
            null
        )
        intent.putExtra("Init", bundle)
        return intent
    }

    /**
     * Lays out photos so that list index equals pager position, using one of three modes chosen
     * from the extras. single_photo gives one placeholder fetched by photo_id, photo_id_array
     * gives one placeholder per id, and otherwise the passed photos are spliced into a
     * source-driven list at start_index. photoLoaded is allocated here, all false, with one entry
     * per total_photo_count.
     */
    fun initPhotoList(
        photoCount: Int,
        photos: ArrayList<ZPhotoDetails>?
    ) {
        // position is relative to the passed photos; it is shifted by start_index further down.
        startPosition = if (intentExtras!!.get("position") != null) {
            intentExtras!!.getInt("position")
        } else 0

        totalPhotoCount = photoCount
        photoLoaded = arrayOfNulls<Boolean>(photoCount)
        for (i in 0 until totalPhotoCount) {
            photoLoaded!![i] = false
        }
        // single_photo takes priority over photo_id_array when both are present.
        if (intentExtras!!.get("single_photo") != null) {
            photoIdMode = true
            // only for single photo
            singlePhotoMode = true
            singlePhotoId = intentExtras!!.getString("photo_id")
            this.photos.add(null)
            // showComments and showCommentsSource are read only in single-photo mode.
            // onPhotoLoaded uses them after the photo is bound.
            if (intentExtras!!.containsKey("showComments")) {
                showComments = intentExtras!!.getBoolean("showComments", false)
            }
            if (intentExtras!!.containsKey("showCommentsSource")) {
                if (intentExtras!!.getInt("showCommentsSource") != 0) {
                    showCommentsSource = intentExtras!!.getInt(
                        "showCommentsSource",
                        0
                    )
                }
            }
        } else if (intentExtras!!.get("photo_id_array") != null) {
            photoIdMode = true
            photoIds = intentExtras!!.get("photo_id_array") as (ArrayList<String>)
            for (i in 0 until photoIds.size) {
                this.photos.add(i, null)
            }
            // In id-array mode, source is the value read in onCreate, and only the ids that source
            // needs are taken from the extras.
            if (source == "restaurant_page") {
                restaurantId = intentExtras!!.getInt("restaurant_id")
            } else if (source == "user_page") {
                userId = intentExtras!!.getInt("user_id")
            } else if (source == "individual_review") {
                restaurantId = intentExtras!!.getInt("restaurant_id")
                userId = intentExtras!!.getInt("user_id")
            } else if (source == "expert_story_page") {
                expertSubzoneId = intentExtras!!.getInt("expert_subzone_id")
                expertUserId = intentExtras!!.getInt("expert_user_id")
            }
        } else {
            // source is read again here from the same extra, overwriting the value set in
            // onCreate.
            source = intentExtras!!.getString("source")
            var refreshStage2 = false
            if (source == "restaurant_page") {
                restaurantId = intentExtras!!.getInt("restaurant_id")
                refreshStage2 = true
            } else if (source == "user_page") {
                userId = intentExtras!!.getInt("user_id")
                refreshStage2 = true
            } else if (source == "individual_review") {
                restaurantId = intentExtras!!.getInt("restaurant_id")
                userId = intentExtras!!.getInt("user_id")
                refreshStage2 = true
            } else if (source == "expert_story_page") {
                expertSubzoneId = intentExtras!!.getInt("expert_subzone_id")
                expertUserId = intentExtras!!.getInt("expert_user_id")
                refreshStage2 = true
            } else if (source == "open_gallery") {
                refreshStage2 = true
            }
            // Only the listed sources keep the passed photos. Any other source leaves photos
            // empty, so every page goes through the batch-fetch branch of instantiateItem.
            if (refreshStage2) {
                // For example, start_index 10 with 5 photos, a total of 30 and position 2 gives
                // null slots 0 to 9, the photos in slots 10 to 14, null slots 15 to 29, and a
                // starting page of 12. photos must not be null on this path.
                var photoIndex = 0
                if (intentExtras!!.get("start_index") != null) {
                    photoIndex = intentExtras!!.getInt("start_index")
                }
                for (i in 0 until photoIndex) this.photos.add(i, null)
                this.photos.addAll(photoIndex, photos!!)
                startPosition += photoIndex
                // Only prefetched photos are flagged as loaded. Otherwise instantiateItem fetches
                // full details for each of them before binding.
                if (photosPrefetched) {
                    for (i in photoIndex until photos.size + photoIndex) {
                        photoLoaded!![i] = true
                    }
                }
                for (i in photos.size + photoIndex until totalPhotoCount) {
                    this.photos.add(i, null)
                }
            }
        }
    }

    /**
     * Fills the activity-level header and footer (avatar, caption, tags, time, impressions, counts
     * and like icon) from photos[position]. It returns at once unless that position is flagged as
     * loaded, so a call for a page that is still loading leaves the previous content on screen.
     */
    fun bindPhotoInfo(position: Int) {
        val isPhotoLoaded = photoLoaded!![position]
        if (isPhotoLoaded == null || isPhotoLoaded == false || photos == null || photos.size <= position) return

        // Photos flagged isZomatoPhoto or isOwnerUpload show the zomato_image or restaurant_image
        // avatar instead of the uploader's, and always get visitor action icons.
        if (photos[position] != null && (photos[position]!!.isZomatoPhoto || photos[position]!!.isOwnerUpload)) {
            if (photos[position]!!.isZomatoPhoto) {
                val actStub = false
                setPhotoActionIcons(actStub)
                findViewById<View>(R.id.user_image).visibility = View.GONE
                findViewById<View>(R.id.zomato_image).visibility = View.VISIBLE
                findViewById<View>(R.id.restaurant_image).visibility = View.GONE
            } else {
                findViewById<View>(R.id.user_image).visibility = View.GONE
                findViewById<View>(R.id.zomato_image).visibility = View.GONE
                findViewById<View>(R.id.restaurant_image).visibility = View.VISIBLE
                setPhotoActionIcons(false)
            }
        } else {
            // since we show user photo in footer, gotta set it as owner
            if (hasUserIdExtra == false && photos[position] != null && photos[position]!!.user != null
                && photos[position]!!.user.id != 0
            ) {
                ownerId = photos[position]!!.user.id
            } else {
                if (hasUserIdExtra == true) {
                    ownerId = userId
                }
            }
            try {
                if (photos[position] != null) {
                    showUserImageOnly()
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                showUserImageOnly()
            }

            // check if image changed
            if (photos[position] != null && photos[position]!!.user.id != currentUserId) {
                currentUserId = photos[position]!!.user.id
                val thumb = photos[position]!!.user._thumb_image
                ZImageLoader.loadImageWithType(
                    findViewById<ImageView>(R.id.user_image),
                    thumb,
                    5,
                    null
                )
            }

            // The owner sees the tag and options icons; anyone else gets the visitor set from
            // setPhotoActionIcons.
            if (ownerId == loggedInUserId) {
                val actStub = true
                setPhotoActionIcons(actStub)
            } else {
                val actStub = false
                setPhotoActionIcons(actStub)
            }
        }

        if (photos[position] != null) {
            // process timestamp
            (findViewById<View>(R.id.gallery_image_time_stamp) as TextView).text =
                if (photos[position]!!.timestamp != 0L) CommonLib
                    .formatTimeAgo(photos[position]!!.timestamp)
                else
                    ""
            if (photos != null && photos[position] != null) {
                val midString: String
                // The caption is chosen in this order: Instagram upload, isZomatoPhoto, owner
                // upload, then an ordinary user photo. Link spans cover the first occurrence of
                // the restaurant name inside the formatted string.
                if (photos[position]!!.isInstagramUpload) {
                    // An Instagram caption is set only when the restaurant has a positive id and a
                    // non-blank name; otherwise the previous caption text stays.
                    if (photos[position]!!.restaurant != null && photos[position]!!.restaurant.id > 0 && photos[position]!!.restaurant.name != null && photos[position]!!.restaurant.name.trim { it <= ' ' }.length > 0) {
                        findViewById<View>(R.id.user_image).visibility = View.VISIBLE
                        findViewById<View>(R.id.zomato_image).visibility = View.GONE
                        findViewById<View>(R.id.restaurant_image).visibility = View.GONE
                        midString = resources.getString(
                            R.string.gallery_caption_with_at,
                            photos[position]!!.userName,
                            photos[position]!!.restaurant.name
                        )
                        val ssb = SpannableStringBuilder(midString)
                        ssb.setSpan(
                            RestaurantLinkSpan(this, position),
                            midString.indexOf(photos[position]!!.restaurant.name),
                            midString.indexOf(photos[position]!!.restaurant.name) + photos[position]!!.restaurant.name.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            ssb,
                            TextView.BufferType.SPANNABLE
                        )
                        // The avatar width is a tenth of the screen, so 108 px on a 1080 px wide
                        // display.
                        findViewById<View>(R.id.user_image).layoutParams.width =
                            displayWidth / 10
                        // An empty thumbnail URL falls back to the bundled insta drawable.
                        if (photos[position]!!.user._thumb_image != "") {
                            val thumb = photos[position]!!.user._thumb_image
                            ZImageLoader.loadImageWithType(
                                findViewById<ImageView>(R.id.user_image),
                                thumb,
                                5,
                                null
                            )
                        } else {
                            val insta = resources.getDrawable(R.drawable.insta)
                            (findViewById<View>(R.id.user_image) as ImageView).setImageDrawable(
                                insta
                            )
                        }
                    }
                } else if (photos[position]!!.isZomatoPhoto) {
                    if (photos[position]!!.restaurant != null && photos[position]!!.restaurant.id > 0 && photos[position]!!.restaurant.name != null) {
                        midString = resources.getString(
                            R.string.by_zomato_for_small,
                            photos[position]!!.restaurant.name
                        )
                    } else {
                        midString = ""
                    }
                    // The restaurant name and the app name each get their own link span, but only
                    // where they occur in the string.
                    if (midString != "") {
                        val ssbMidStringZomato = SpannableString(midString)
                        val resSpan = RestaurantLinkSpan2(this, position)
                        if (midString.indexOf(photos[position]!!.restaurant.name) != -1) ssbMidStringZomato.setSpan(
                            resSpan,
                            midString.indexOf(photos[position]!!.restaurant.name),
                            midString.indexOf(photos[position]!!.restaurant.name) + photos[position]!!.restaurant.name.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        val zomatoSpan = GalleryTextSpan(this)
                        if (midString.indexOf(resources.getString(R.string.app_name)) != -1) ssbMidStringZomato.setSpan(
                            zomatoSpan,
                            midString.indexOf(resources.getString(R.string.app_name)),
                            midString.indexOf(resources.getString(R.string.app_name)) + resources.getString(
                                R.string.app_name
                            )
                                .length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            ssbMidStringZomato,
                            TextView.BufferType.SPANNABLE
                        )
                        enableLinkClicks(findViewById<View>(R.id.gallery_image_info) as TextView)
                    } else {
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).text =
                            ""
                    }
                } else if (photos[position]!!.isOwnerUpload) {
                    if (photos[position]!!.restaurant != null && photos[position]!!.restaurant.id > 0) {
                        ZImageLoader.loadImageWithConfig(
                            findViewById<ImageView>(R.id.restaurant_image),
                            photos[position]!!.restaurant.thumbimage,
                            null
                        )
                        if (photos[position]!!.restaurant.name != null) {
                            midString = resources.getString(
                                R.string.by_user,
                                photos[position]!!.restaurant.name
                            )
                        } else {
                            midString = ""
                        }
                    } else {
                        midString = ""
                    }
                    if (midString != "") {
                        val ssbMidString = SpannableString(midString)
                        val owner = RestaurantOpenSpan(this, position)
                        if (midString.indexOf(photos[position]!!.restaurant.name) != -1) ssbMidString.setSpan(
                            owner,
                            midString.indexOf(photos[position]!!.restaurant.name),
                            midString.indexOf(photos[position]!!.restaurant.name) + photos[position]!!.restaurant.name.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            ssbMidString,
                            TextView.BufferType.SPANNABLE
                        )
                        enableLinkClicks(findViewById<View>(R.id.gallery_image_info) as TextView)
                    } else {
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).text =
                            ""
                    }
                } else {
                    // An ordinary photo's caption starts with the uploader's name as a profile
                    // link, followed by its tags, its restaurant, both or neither.
                    val ssbStart = SpannableString(photos[position]!!.user._name)
                    val id = photos[position]!!.user.id
                    val ssbUserProfileOpen = UserLinkSpan(this, id)
                    ssbStart.setSpan(
                        ssbUserProfileOpen,
                        0,
                        ssbStart.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The tagged text is built twice. The first pass, over an empty base, yields
                    // the tag text, which is formatted into the caption with the restaurant name.
                    // The second pass runs over that full caption, so the tag spans land at their
                    // positions in it, and then the restaurant span is added at the name's
                    // position.
                    if (photos[position] != null) if ((photos[position]!!.tagWithMap != null) && (photos[position]!!.tagWithMap.isEmpty() == false) && photos[position]!!.restaurant != null && photos[position]!!.restaurant.id > 0 && photos[position]!!.restaurant.name != null && photos[position]!!.restaurant.name.trim { it <= ' ' }.length > 0) {
                        val startText = UiCommonLib.buildTaggedText(
                            photos[position]!!.getTagWithMap(),
                            this,
                            "", photos[position]!!.id, TaggingListener()
                        )
                        val mutableTagString = resources.getString(
                            R.string.gallery_caption_with_at, startText, photos[position]!!.restaurant.name
                        )
                        val spannableString = UiCommonLib.buildTaggedText(
                            photos[position]!!.getTagWithMap(),
                            this,
                            mutableTagString, photos[position]!!.id, TaggingListener()
                        )
                        val restaurantSpanner = RestaurantBundleSpan(
                            this,
                            photos[position]!!.restaurant.id,
                            position
                        )
                        spannableString.setSpan(
                            restaurantSpanner,
                            mutableTagString.indexOf(photos[position]!!.restaurant.name),
                            mutableTagString.indexOf(photos[position]!!.restaurant.name) + photos[position]!!.restaurant.name.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            TextUtils.concat(ssbStart, " ", spannableString),
                            TextView.BufferType.SPANNABLE
                        )
                    } else if ((photos[position]!!.tagWithMap != null) && (photos[position]!!.tagWithMap.isEmpty() == false)) {
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            TextUtils.concat(ssbStart, " ", UiCommonLib.buildTaggedText(
                                photos[position]!!.getTagWithMap(),
                                this,
                                "", photos[position]!!.id, TaggingListener()
                            )),
                            TextView.BufferType.SPANNABLE
                        )
                    } else if (photos[position]!!.restaurant != null && photos[position]!!.restaurant.id > 0 && photos[position]!!.restaurant.name != null && photos[position]!!.restaurant.name.trim { it <= ' ' }.length > 0) {
                        val tmpMidString = resources.getString(
                            R.string.gallery_caption_at,
                            photos[position]!!.restaurant.name
                        )
                        val ssbMidStringInner = SpannableString(tmpMidString)
                        val resSpan = RestaurantTextSpan(this, position)
                        if (tmpMidString.indexOf(photos[position]!!.restaurant.name) != -1) ssbMidStringInner.setSpan(
                            resSpan,
                            tmpMidString.indexOf(photos[position]!!.restaurant.name),
                            tmpMidString.indexOf(photos[position]!!.restaurant.name) + photos[position]!!.restaurant.name.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            TextUtils.concat(ssbStart, " ", ssbMidStringInner),
                            TextView.BufferType.SPANNABLE
                        )
                    } else {
                        // textview midString has previous data for reused gallery
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            ssbStart,
                            TextView.BufferType.SPANNABLE
                        )
                    }
                }
            }
            // Spans respond to taps only once the text view has a LinkMovementMethod.
            enableLinkClicks(findViewById<View>(R.id.gallery_image_info) as TextView)
            // Binding clears the in-flight like flag for this photo.
            photos[position]!!.setLikeRunning(false)
        }

        if (photos[position] != null && photos[position]!!.caption != null && photos[position]!!.caption.length > 0) {
            (findViewById<View>(R.id.pic_caption) as TextView).text =
                UiCommonLib.buildTaggedCaption(
                    photos[position]!!.caption,
                    photos[position]!!.getTagCaptionMap(), true, TaggingListener()
                )
        } else {
            (findViewById<View>(R.id.pic_caption) as TextView).text =
                ""
        }

        // An empty impression string hides the impressions row.
        if (photos[position] != null && photos[position]!!.impression != null && photos[position]!!.impression.length > 0) {
            (findViewById<View>(R.id.photo_impression_count) as TextView).text =
                photos[position]!!.impression
        } else {
            findViewById<View>(R.id.photo_impressions_container).visibility = View.GONE
        }
        enableLinkClicks(findViewById<View>(R.id.pic_caption) as TextView)

        refreshLikeCommentCounts(position)

        // reset like icon state
        if (photos != null && photos[position] != null && photos[position]!!.isLikedByUser()
        ) {
            (findViewById<View>(R.id.gallery_tab_thanks_icon) as TextView).setTextColor(
                resources.getColor(R.color.color_red)
            )
            (findViewById<View>(R.id.gallery_tab_thanks_icon) as TextView).text =
                resources.getString(R.string.thumb_up_filled)
        } else {
            (findViewById<View>(R.id.gallery_tab_thanks_icon) as TextView).setTextColor(
                resources.getColor(R.color.color_white)
            )
            (findViewById<View>(R.id.gallery_tab_thanks_icon) as TextView).text =
                resources.getString(R.string.thumb_up_empty)
        }
    }

    /**
     * Callers pass the 1-based pager position as a string, or an empty string.
     */
    fun trackEvent(action: String, position: String) {
        Jumbo.sendEvent(action, "photo_page", "", position, "button_tap")
    }

    /**
     * The owner gets tag and options but no share. A logged-in visitor gets options and share, and
     * a logged-out visitor gets share only.
     */
    fun setPhotoActionIcons(owner: Boolean) {
        if (owner) {
            findViewById<View>(R.id.zphoto_tab_tag_icon).visibility = View.VISIBLE
            findViewById<View>(R.id.zphoto_tab_dotdotdot_icon).visibility = View.VISIBLE
            findViewById<View>(R.id.zphoto_tab_share_icon).visibility = View.GONE
        } else {
            if (CommonLib.isLoggedIn()) {
                findViewById<View>(R.id.zphoto_tab_tag_icon).visibility = View.GONE
                findViewById<View>(R.id.zphoto_tab_dotdotdot_icon).visibility = View.VISIBLE
                findViewById<View>(R.id.zphoto_tab_share_icon).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.zphoto_tab_tag_icon).visibility = View.GONE
                findViewById<View>(R.id.zphoto_tab_dotdotdot_icon).visibility = View.GONE
                findViewById<View>(R.id.zphoto_tab_share_icon).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shares a text message that names the restaurant and its locality when the photo has a
     * restaurant with a positive id. actionEnabled blocks repeat taps until onResume re-enables
     * it.
     */
    fun sharePhoto(position: Int) {
        if (actionEnabled) {
            actionEnabled = false
            val restaurant: RestaurantCompact? = photos[position]!!.restaurant
            val photoId = photos[position]!!.id
            val restaurantText: String
            if (restaurant != null && restaurant.id > 0) {
                restaurantText = restaurant.name + ", " + restaurant.locality
            } else {
                restaurantText = ""
            }
            val shareLink = " https://photos.example/pv/" + photoId
            val intent = Intent("android.intent.action.SEND")
            // Restaurant text shorter than three characters after trimming, including the empty
            // case, selects the message without a restaurant.
            val shareText = if (restaurantText.trim().length > 2)
                resources.getString(R.string.share_other_photo_restaurant, restaurantText) + shareLink
            else
                resources.getString(R.string.share_other_photo) + shareLink
            intent.type = "text/plain"
            intent.putExtra("android.intent.extra.TEXT", shareText)
            startActivity(
                Intent.createChooser(
                    intent,
                    resources.getString(R.string.toast_share_longpress)
                )
            )
            Jumbo.sendRecord(EventRecord.create("share", "photo"), shareLink)
            trackEvent("share_photo", "" + (position + 1))
        }
    }

    /**
     * Does nothing while the current photo is not loaded, so the overlays never appear over a
     * spinner. The footer also obeys hide_footer.
     */
    fun showHeaderFooter() {
        val isPhotoLoaded = photoLoaded!![photoPager!!.currentItem]
        if (isPhotoLoaded != null && isPhotoLoaded == true) {
            findViewById<View>(R.id.photo_header_container_parent).visibility = View.VISIBLE
            if (!hideFooter) {
                findViewById<View>(R.id.photo_footer_container).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.photo_footer_container).visibility = View.GONE
            }
        }
    }

    fun showUserImageOnly() {
        findViewById<View>(R.id.user_image).visibility = View.VISIBLE
        findViewById<View>(R.id.zomato_image).visibility = View.GONE
        findViewById<View>(R.id.restaurant_image).visibility = View.GONE
    }

    /**
     * Touches on the pager reach the gesture detector here, which drives the tap toggle.
     */
    override fun onItemTouched(event: MotionEvent) {
        gestureDetector!!.onTouchEvent(event)
    }

    /**
     * Navigates up to the screen matching source: the user profile, the restaurant page, or home.
     * When that screen would need a new task, its parent stack is rebuilt rather than returning to
     * an existing one.
     */
    fun goBack(view: View?) {
        KeyboardUtils.hideKeyboard(instance)
        val intent: Intent
        val b = Bundle()
        if (source.equals("user_page")) {
            intent = Intent(this, UserProfileActivity::class.java)
            intent.putExtra("USERID", userId)
        } else if (source.equals("restaurant_page")) {
            b.putInt("res_id", restaurantId)
            b.putString("Source", "ZGallery")
            b.putString("trigger_identifier", "photo_page")
            b.putString("trigger_page", "photo_page")
            b.putString("event_type", "button_tap")
            intent = createRestaurantIntent(b)
        } else {
            intent = Intent(this, HomeActivity::class.java)
        }
        if (NavUtils.shouldUpRecreateTask(this, intent)) {
            TaskStackBuilder.create(applicationContext).addNextIntentWithParentStack(intent)
                .startActivities()
        } else {
            NavUtils.navigateUpTo(this, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = this
        instance = this

        inflater = LayoutInflater.from(this@ZGallery)
        val thisView = inflater!!.inflate(R.layout.zgallery, null)

        // An out-of-memory error on the first setContentView is retried once, and a second one
        // finishes the activity.
        try {
            setContentView(thisView)
        } catch (e: OutOfMemoryError) {
            try {
                setContentView(thisView)
            } catch (e2: OutOfMemoryError) {
                finish()
            }
        }

        progressView = findViewById(R.id.gallery_progress_view)
        noContentView = findViewById(R.id.gallery_no_content_view)

        animationHelper = AnimationHelper(this)

        val app = ZomatoApp.instance
        loggedInUserId = BasePreferencesManager.getInt("uid", 0)
        // The screen size goes into the shared companion fields, which size the paddings and
        // avatars below.
        displayWidth = windowManager.defaultDisplay.width
        displayHeight = windowManager.defaultDisplay.height

        photos = ArrayList()

        // When api_call_data is present, the call is handed GalleryImagesCallback and this method
        // does not set up the photo list.
        intentExtras = intent.extras
        if (intentExtras != null) {
            if (intentExtras!!.get("source") != null) {
                source = intentExtras!!.getString("source")
            }
            // photos_prefetched decides whether passed photos count as loaded, and whether a photo
            // whose isExists is false still gets drawn.
            photosPrefetched = intentExtras!!.getBoolean("photos_prefetched", false)
            // hide_footer keeps the footer gone even while the header is shown.
            hideFooter = intentExtras!!.getBoolean("hide_footer", false)
            // This check ignores case, unlike the other source checks.
            if (source.equals("user_reviews", true)) {
                reviewId = intentExtras!!.getInt("reviewId")
            }
            if (intentExtras!!.containsKey("isSourcePushNotification")) {
                fromPushNotification = intentExtras!!.getBoolean("isSourcePushNotification")
            }
            hasUserIdExtra = intentExtras!!.containsKey("user_id")
            navigate = intentExtras!!.getString("navigate")
            // nav_user_id is read only when navigate has more than one character.
            if (navigate != null && navigate!!.length > 1) {
                navUserId = intentExtras!!.getInt("nav_user_id", 0)
            }
            if (intentExtras!!.get("api_call_data") != null && intentExtras!!
                    .getSerializable("api_call_data") is ApiCallActionData
            ) {
                apiCallData =
                    intentExtras!!.getSerializable("api_call_data") as ApiCallActionData?
            }
            if (apiCallData != null) {
                progressView!!.visibility = View.VISIBLE
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    "Zomato",
                    apiCallData,
                    GalleryImagesCallback(this),
                    true,
                    null,
                    activity,
                    null,
                    false,
                    false,
                    false
                )
            } else {
                initPhotoList(
                    intentExtras!!.getInt("total_photo_count"),
                    intentExtras!!.get("photos") as ArrayList<ZPhotoDetails>?
                )
            }

            if (intentExtras!!.containsKey("fromShowPhotos")) {
                fromShowPhotos = intentExtras!!.getBoolean("fromShowPhotos")
            }
            // The dots indicator is wired up in onStart only when use_pager_indicator is true.
            usePagerIndicator = intentExtras!!.getBoolean("use_pager_indicator", usePagerIndicator)
        } else {
            // Without extras the count stays 0, so photoLoaded and the pager are both empty.
            photoLoaded = arrayOfNulls<Boolean>(totalPhotoCount)
        }

        likeRequests = ArrayList()
        ArrayList<Any?>().add(null)

        // While logged out, a copy of the initial list is kept so that onResume can restore it if
        // needsRefresh is set later.
        if (!CommonLib.isLoggedIn()) {
            savedPhotos = ArrayList<ZPhotoDetails?>()
            savedPhotos!!.clear()
            savedPhotos!!.addAll(photos)
            savedTotalCount = totalPhotoCount
        }

        photoPager = findViewById(R.id.view_pager)
        dotsIndicator = findViewById(R.id.dotsIndicator)
        pageHelper = NoTitleDialog(this@ZGallery)
        gestureDetector = GestureDetector(this@ZGallery, TapToggleListener())

        // Paddings scale with the screen width. On a 1080 px display, width/40 is 27 px, width/30
        // is 36 px, width/80 is 13 px and width/20 is 54 px.
        findViewById<View>(R.id.gallery_tab_thanks_icon).setPadding(
            displayWidth / 40,
            displayWidth / 40,
            displayWidth / 30,
            displayWidth / 40
        )

        findViewById<View>(R.id.zphoto_tab_comments_icon).setPadding(
            displayWidth / 30,
            displayWidth / 40,
            displayWidth / 30,
            displayWidth / 40
        )

        findViewById<View>(R.id.zphoto_tab_tag_icon).setPadding(
            displayWidth / 30,
            displayWidth / 40,
            displayWidth / 30,
            displayWidth / 40
        )

        findViewById<View>(R.id.zphoto_tab_share_icon).setPadding(
            displayWidth / 30,
            displayWidth / 40,
            displayWidth / 30,
            displayWidth / 40
        )

        findViewById<View>(R.id.zphoto_tab_dotdotdot_icon).setPadding(
            displayWidth / 30,
            displayWidth / 40,
            displayWidth / 30,
            displayWidth / 40
        )

        (findViewById<View>(R.id.gallery_actions_separator).layoutParams as LinearLayout.LayoutParams).setMargins(
            0,
            displayWidth / 80,
            0,
            resources.getDimension(R.dimen.padding_small).toInt()
        )
        findViewById<View>(R.id.bottom_text_container)
            .setPadding(0, 0, displayWidth / 20, 0)
        val newCaptionTopParams =
            findViewById<View>(R.id.pic_caption).layoutParams as LinearLayout.LayoutParams
        newCaptionTopParams.setMargins(
            displayWidth / 40, 0,
            displayWidth / 40, displayWidth / 80
        )

        // make zomato image 10% of the screen width
        try {
            val bl = resources
                .getDrawable(R.mipmap.ic_launcher)
            resources.getDimension(R.dimen.height48)
            val photoHeight = bl.intrinsicWidth
            val photoWidth = bl.intrinsicHeight
            val heightLimit = resources.getDimension(R.dimen.height48)
            (findViewById<View>(R.id.zomato_image).layoutParams as FrameLayout.LayoutParams).height =
                displayWidth / 10
            (findViewById<View>(R.id.zomato_image).layoutParams as FrameLayout.LayoutParams).width =
                displayWidth / 10

            (findViewById<View>(R.id.restaurant_image).layoutParams as FrameLayout.LayoutParams).height =
                displayWidth / 10
            (findViewById<View>(R.id.restaurant_image).layoutParams as FrameLayout.LayoutParams).width =
                displayWidth / 10
            ZImageLoader.loadResourceInto(
                findViewById<ImageView>(R.id.zomato_image),
                R.mipmap.ic_launcher
            )
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        } catch (e: Error) {
            ExceptionLogger.logException(e)
        }
        findViewById<View>(R.id.photo_impressions_icon).setPadding(
            displayWidth / 40,
            0,
            displayWidth / 40,
            0
        )

        // The pager reports raw touches back through onItemTouched.
        photoPager!!.setSwipeable(true)
        photoPager!!.setItemTouchedListener(this)

        findViewById<View>(R.id.gallery_tab_thanks_icon).setOnClickListener(LikePhotoClickListener(this))

        // The bottom text and the comments icon share one listener.
        val viewCommentsClickListener = BottomTextClickListener(this)
        findViewById<View>(R.id.bottom_text_container)
            .setOnClickListener(viewCommentsClickListener)
        findViewById<View>(R.id.zphoto_tab_comments_icon)
            .setOnClickListener(viewCommentsClickListener)

        findViewById<View>(R.id.zphoto_tab_tag_icon).setOnClickListener(TagPhotoClickListener(this))
        findViewById<View>(R.id.zphoto_tab_share_icon).setOnClickListener(OpenPhotoClickListener(this))
        findViewById<View>(R.id.zphoto_tab_dotdotdot_icon).setOnClickListener(GalleryOptionsClickListener(this))
        findViewById<View>(R.id.user_image).setOnClickListener(UserProfileClickListener(this))
        findViewById<View>(R.id.zomato_image).setOnClickListener(ZomatoImageClickListener(this))
        findViewById<View>(R.id.back_key).setOnClickListener(GalleryBackClickListener(this))
        findViewById<View>(R.id.restaurant_image).setOnClickListener(RestaurantImageClickListener(this))

        // The activity stays registered until onDestroy, so onUploadResult receives results while
        // the gallery is alive.
        UploadManager.getInstance().addListener(this)
        val taggableContexts =
            HashMap<String, String>()
        val taggableIds =
            HashMap<String, String>()

        // listen for login only when not logged in
        if (!CommonLib.isLoggedIn()) {
            loginCallback = LoginStateListener(this)
            UserLoggedInCallBackListener.register(loginCallback!!)
        }
    }

    override fun onStart() {
        super<BaseAppCompactActivity>.onStart()
        // A new adapter is attached on every start because onStop may detach it under memory
        // pressure. The pager then opens at startPosition again.
        photoAdapter = PhotoPagerAdapter()
        photoPager!!.adapter = photoAdapter

        if (usePagerIndicator) {
            dotsIndicator!!.setupWithViewPager(photoPager!!, 0)
            dotsIndicator!!.visibility = View.VISIBLE
        }

        // One page on each side is kept alive, so neighbours are fetched and bound in the
        // background; this is why bindPhotoPage refreshes the header only for the current item.
        photoPager!!.offscreenPageLimit = 1

        photoPager!!.currentItem = startPosition

        // on page change, switch images and content
        photoPager!!.setPageTransformer(false, GalleryPageTransformer(0.5f, 0.5f, R.id.zphoto_photo))
        photoPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // only bind once the page has settled
                if (positionOffset != 0.0f) return
                if (positionOffsetPixels != 0) return
                // Positions outside photoLoaded are ignored. A loaded page gets its header
                // refreshed here, while an unloaded one is handled when its loader binds it.
                if (position >= photoLoaded!!.size) return
                if (photoLoaded!![position]!!) {
                    bindPhotoInfo(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // The keyboard is closed whenever scrolling comes to rest.
                    KeyboardUtils.hideKeyboard(instance)
                }
            }

            override fun onPageSelected(position: Int) {
                invalidateOptionsMenu()
                // Page views are tracked only for the restaurant source, with the position sent as
                // the action.
                if ("restaurant_page" == source) {
                    val resId = restaurantId
                    val record = TrackingRecord.builder()
                    record.name = "photo_viewed"
                    record.category = "sneak_peek_detail_page"
                    record.label = "tapped_photo"
                    record.session = "restaurant"
                    record.value = resId.toString()
                    record.source = "button_tap"
                    record.action = position.toString()
                    record.send()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        actionEnabled = true
        // The restore path reloads the uid, resets every loaded flag, puts back the logged-out
        // snapshot and rebuilds every page through POSITION_NONE, so each page is fetched again.
        // The snapshot is used only once.
        if (needsRefresh) {
            loggedInUserId = BasePreferencesManager.getInt("uid", 0)
            photoLoaded = null

            photoLoaded = arrayOfNulls<Boolean?>(savedTotalCount)
            for (i in 0 until totalPhotoCount) {
                photoLoaded!![i] = false
            }
            photos.clear()
            photos.addAll(savedPhotos!!)
            photoAdapter!!.notifyDataSetChanged()
            savedPhotos = null
            needsRefresh = false
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering ends the upload and login callbacks, and destroyed makes pending
        // completions return early.
        UploadManager.getInstance().removeListener(this)
        loginCallback?.let { UserLoggedInCallBackListener.unregister(it) }
        destroyed = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()
        // When allocated native heap is above 70% of the runtime's maximum heap, the bitmaps of
        // the current page and its neighbours are cleared and the adapter is detached. For
        // example, 180 MB against 256 MB is about 0.70 and triggers it. onStart attaches a new
        // adapter.
        if ((Debug.getNativeHeapAllocatedSize().toDouble()) / (Runtime.getRuntime().maxMemory()) > 0.7) {
            if (photoPager != null) {
                var v: View?
                v = photoPager!!.getChildAt(photoPager!!.currentItem)
                if (v != null) {
                    val photoView = v.findViewById<ZPhotoImageView>(R.id.zphoto_photo)
                    photoView?.setImageBitmap(null)
                }
                if (photoPager!!.currentItem != 0) {
                    v = photoPager!!.getChildAt(photoPager!!.currentItem - 1)
                    if (v != null) {
                        val photoView = v.findViewById<ZPhotoImageView>(R.id.zphoto_photo)
                        photoView?.setImageBitmap(null)
                    }
                }
                try {
                    v = photoPager!!.getChildAt(photoPager!!.currentItem + 1)
                    if (v != null) {
                        val photoView = v.findViewById<ZPhotoImageView>(R.id.zphoto_photo)
                        photoView?.setImageBitmap(null)
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }

                // reduce memory
                photoPager!!.adapter = null
                photoPager!!.removeAllViewsInLayout()
            }
        }
    }

    /**
     * Sends a like or unlike for the current photo through UploadManager and plays a press
     * animation; the outcome comes back to onUploadResult with the same type. A logged-in session
     * without a stored uid opens login for result with request code 200, and a logged-out one
     * opens the login screen. Both paths still send the tracking event.
     */
    fun likePhoto(view: View) {
        val loggedIn = CommonLib.isLoggedIn()
        var trackingValueString = "like_photo"
        if (loggedIn) {
            // Nothing happens until the current page is attached.
            if (photoPager!!.findViewWithTag<View>(photoPager!!.currentItem) != null) {
                if (BasePreferencesManager.getInt("uid", 0) > 0) {
                    if (photos == null) {
                        return
                    }
                    if (photoPager == null || photoPager!!.currentItem < 0 || photoPager!!.currentItem >= photos.size
                        || photos[photoPager!!.currentItem] == null
                    ) {
                        return
                    }

                    // Marks the like as in flight; onUploadResult or the next bind clears the
                    // flag.
                    photos[photoPager!!.currentItem]!!.setLikeRunning(true)

                    val result =
                        photos[photoPager!!.currentItem]!!.isLikedByUser()
                    if (result) {
                        trackingValueString = "unlike_photo"
                    }

                    // Animate like icon
                    val helper = animationHelper
                    try {
                        // Shrinks the icon to 70% over 100 ms; LikeAnimationListener receives the
                        // animation events.
                        val animation: Animation = ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, 1, 0.5f, 1, 0.5f)
                        animation.duration = 100L
                        animation.setAnimationListener(LikeAnimationListener(helper, view))
                        view.startAnimation(animation)
                    } catch (e: Exception) {
                    }

                    // Stored as the pager position string. onUploadResult removes it using the
                    // photo's list index, which matches because list index equals pager position.
                    likeRequests!!.add("" + photoPager!!.currentItem)
                    val photoId = photos[photoPager!!.currentItem]!!.id
                    // A photo that is already liked sends type 204 and any other sends 203;
                    // onUploadResult uses the type to remove or copy the like.
                    UploadManager.getInstance()
                        .likePhoto(if (result) 204 else 203,
                            photoId,
                            "")
                } else {
                    val loginIntent = ZomatoActivity.createLoginIntent(this, "GalleryPhotoLike")
                    loginIntent.putExtra("REQUEST_CODE", 200)
                    startActivityForResult(loginIntent, 200)
                }
            }
        } else {
            CommonLib.openZomatoActivity(false, instance, "GalleryPhotoLike", null)
        }
        trackEvent(trackingValueString, "" + (photoPager!!.currentItem + 1))
    }

    /**
     * When opened from a push notification, back leads to Splash, either in a rebuilt task when
     * needed or by clearing the stack above it. Otherwise it is normal back, and any throwable
     * also falls back to normal back.
     */
    override fun onBackPressed() {
        try {
            if (fromPushNotification) {
                val intent = Intent(this, Splash::class.java)
                if (NavUtils.shouldUpRecreateTask(
                        this,
                        intent
                    )
                ) {
                    TaskStackBuilder.create(applicationContext)
                        .addNextIntentWithParentStack(intent).startActivities()
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    finish()
                }
            } else {
                super.onBackPressed()
            }
        } catch (t: Throwable) {
            ExceptionLogger.logException(t)
            super.onBackPressed()
        }
    }

    companion object {
        /** Read only to touch the class before going back; the value is not used. */
        const val SCREEN_TYPE_PHOTO_RECEIPT = 0

        /**
         * Shared by every instance and written by each onCreate.
         */
        @JvmField
        var displayWidth = 0

        @JvmField
        var displayHeight = 0

        /**
         * Starts the view transparent, sets the bitmap when one is given and the drawable
         * otherwise, resets zoom to 1, and fades to opaque over 400 ms.
         */
        @JvmStatic
        fun fadeInPhoto(gallery: ZGallery, v: ZPhotoImageView, dr: Drawable?, bm: Bitmap?) {
            v.alpha = 0.0f
            if (bm != null) {
                v.setImageBitmap(bm)
            } else {
                v.setImageDrawable(dr)
            }
            v.setZoom(1.0f)
            v.animate().alpha(1.0f).setInterpolator(
                AccelerateDecelerateInterpolator()
            ).setDuration(400).start()
        }

        /**
         * Requests one photo's details asynchronously. spam holds the position, the photo id and
         * the page layout, in that order, and PhotoDetailsCallback receives the same position,
         * page and id.
         */
        @JvmStatic
        fun loadPhotoDetails(gallery: ZGallery, spam: Array<Any?>) {
            val position = spam[0] as Int
            val photoId = spam[1] as String
            val pageLayout = spam[2] as LinearLayout

            val params = NetworkUtils.getLocaleParams()
            val service = CommonsKitHelper.createService(PhotoDetailsApi::class.java)
            val loggedInUserId = gallery.loggedInUserId
            service.getPhotoDetails(
                photoId,
                loggedInUserId,
                "both",
                LocationManager2.cityId,
                params
            ).enqueue(PhotoDetailsCallback(position, pageLayout, gallery, photoId))
        }

        /**
         * Completion step for loadPhotoDetails. It shows the photo, the deleted view, or a
         * retryable error.
         */
        @JvmStatic
        fun onPhotoLoaded(
            gallery: ZGallery, result: Boolean, position: Int, photoId: String?,
            pageLayout: LinearLayout
        ) {
            if (gallery.destroyed) return
            gallery.invalidateOptionsMenu()
            if (result == true) {
                // Id-mode pages are bound even when detached; batch-mode pages are bound only
                // while their tagged page is still in the pager.
                if (gallery.photoIdMode || gallery.photoPager!!.findViewWithTag<View>(position) != null) {
                    if (gallery.photos[position]!!.isExists) {
                        gallery.bindPhotoPage(pageLayout, position)
                        // When the intent asked for comments, source 201 attaches
                        // BottomTextLayoutListener to the bottom text and source 200 attaches
                        // CommentsIconLayoutListener to the comments icon. Any other value
                        // attaches nothing.
                        if (gallery.photoIdMode && gallery.showComments) {
                            val commentsSource = gallery.showCommentsSource
                            if (commentsSource != 0) {
                                if (commentsSource == 201 && gallery.findViewById<View>(R.id.bottom_text_container) != null) {
                                    gallery.findViewById<View>(R.id.bottom_text_container).viewTreeObserver
                                        .addOnGlobalLayoutListener(BottomTextLayoutListener(gallery))
                                } else if (gallery.showCommentsSource == 200 && gallery.findViewById<View>(R.id.zphoto_tab_comments_icon) != null) {
                                    gallery.findViewById<View>(R.id.zphoto_tab_comments_icon).viewTreeObserver
                                        .addOnGlobalLayoutListener(CommentsIconLayoutListener(gallery))
                                }
                            }
                        }
                    } else {
                        // photo deleted
                        pageLayout.findViewById<View>(R.id.no_content_view).visibility =
                            View.VISIBLE
                        pageLayout.findViewById<View>(R.id.no_content_view).setBackgroundColor(
                            ResourceUtils.getColor(
                                R.color.color_absolute_black
                            )
                        )
                        (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setMessageColor(
                            R.color.sushi_white
                        )
                        (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(2)
                        pageLayout.findViewById<View>(R.id.progress_view).visibility = View.GONE
                    }
                }
            } else {
                // A failure shows the offline error (type 0) or the generic error (type 1), and
                // ReloadClickListener retries the same position and id.
                pageLayout.findViewById<View>(R.id.progress_view).visibility = View.GONE
                if (!NetworkUtils.isNetworkAvailable(gallery.applicationContext)) {
                    (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(0)
                } else {
                    (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setNoContentViewType(1)
                }
                pageLayout.findViewById<View>(R.id.no_content_view)
                    .setBackgroundColor(ResourceUtils.getColor(R.color.color_absolute_black))
                (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setMessageColor(
                    R.color.sushi_white
                )
                pageLayout.findViewById<View>(R.id.no_content_view).visibility = View.VISIBLE
                (pageLayout.findViewById<View>(R.id.no_content_view) as NoContentView).setOnRefreshClickListener(
                    ReloadClickListener(position, pageLayout, gallery, photoId)
                )
            }
        }

        /**
         * If starting the profile throws, the error is logged and the gallery closes through back.
         */
        @JvmStatic
        fun openUserProfile(gallery: ZGallery, id: Int) {
            try {
                val intent = Intent(gallery, UserProfileActivity::class.java)
                intent.putExtra("USERID", id)
                intent.putExtra("source", "photos_page")
                gallery.startActivity(intent)
                gallery.trackEvent("visited_user_profile", "")
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                gallery.onBackPressed()
            }
        }

        /**
         * Opens ZPhotoCommentsLikes for the current photo, passing the photo, its pager position
         * and the horizontal centre of the tapped view; for example, a view at x 300 that is 100
         * px wide gives 350. actionEnabled stays cleared until onResume.
         */
        @JvmStatic
        fun openPhotoComments(gallery: ZGallery, view: View, fromButton: Boolean) {
            // Returns without effect when the current position has no slot yet, when its page is
            // not attached, or when its details are null.
            if (gallery.actionEnabled && gallery.photos.size > gallery.photoPager!!.currentItem) {
                val pager = gallery.photoPager!!
                if (pager.findViewWithTag<View>(pager.currentItem) != null &&
                    gallery.photos[gallery.photoPager!!.currentItem] != null
                ) {
                    // launch position is taken from the tapped view
                    val viewLocation = IntArray(2)
                    view.getLocationOnScreen(viewLocation)
                    gallery.actionEnabled = false
                    val commentsIntent = Intent(gallery.applicationContext, ZPhotoCommentsLikes::class.java)
                    val tagButtonLocationX = viewLocation[0]
                    gallery.startActivity(
                        commentsIntent.putExtra(
                            "tagButtonLocationX",
                            view.measuredWidth / 2 + tagButtonLocationX
                        )
                            .putExtra(
                                "zphoto",
                                gallery.photos[gallery.photoPager!!.currentItem]
                            )
                            .putExtra(
                                "parentPagerPostion",
                                gallery.photoPager!!.currentItem
                            )
                    )
                    if (fromButton) {
                        gallery.trackEvent("start_photo_comment", "" + (gallery.photoPager!!.currentItem + 1))
                    }
                }
            }
        }

        @JvmStatic
        fun openRestaurantPage(gallery: ZGallery, bundle: Bundle) {
            // Adds the trigger fields before the restaurant intent is built.
            bundle.putString("trigger_identifier", "photo_page")
            bundle.putString("trigger_page", "photo_page")
            bundle.putString("event_type", "button_tap")
            gallery.startActivity(gallery.createRestaurantIntent(bundle))
        }

        /**
         * Installs LinkMovementMethod only when a different method is set and the view allows link
         * clicks; without it, ClickableSpans receive no taps.
         */
        @JvmStatic
        fun enableLinkClicks(textView: TextView) {
            val m = textView.movementMethod
            // make links clickable
            if (m == null || m !is LinkMovementMethod) {
                if (textView.linksClickable) {
                    textView.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        @JvmStatic
        fun setCommentCountText(view: TextView, quantity: Int) {
            // The singular form and the two plural forms are each formatted with quantity, and
            // ViewUtils.getPluralString picks one of them for it.
            val commentCountString = ViewUtils.getPluralString(
                ResourceUtils.getFormattedString(R.string.number_of_comment_1, quantity),
                quantity,
                ResourceUtils.getFormattedString(R.string.number_of_comments_1, quantity),
                ResourceUtils.getFormattedString(R.string.number_of_comments_2, quantity)
            )
            view.text = commentCountString
        }

        @JvmStatic
        fun setLikeCountText(view: TextView, quantity: Int) {
            val likeCountString = ViewUtils.getPluralString(
                ResourceUtils.getFormattedString(R.string.number_of_like_photo_1, quantity),
                quantity,
                ResourceUtils.getFormattedString(R.string.number_of_likes_photo_1, quantity),
                ResourceUtils.getFormattedString(R.string.number_of_likes_photo_2, quantity)
            )
            view.text = likeCountString
        }
    }

    /**
     * Applies a finished upload action to the photo whose id equals uniqueReferenceTag. Type 901
     * replaces a comment's text and 902 removes a comment. On success, 202 marks the photo
     * deleted, 900 appends a comment, 1400 and 1401 update a comment's like state, 203 and 204
     * settle a like, and 201 applies an edited caption. Any exception is logged and that update is
     * dropped.
     */
    override fun onUploadResult(
        type: Int, subType: Int, statusCode: Int,
        extraInfo: Any?, shadowId: Int, isSuccess: Boolean, uniqueReferenceTag: String?,
        actionData: String?, callbacks: Any?
    ) {
        try {
            if (type == 901) {
                if (photos == null || photos.size == 0) return
                val index: Int
                // Outside single-photo mode the first photo with a matching id is used; in
                // single-photo mode only slot 0 is checked.
                if (!singlePhotoMode) {
                    index =
                        photos.indexOfFirst { it != null && it.id.equals(uniqueReferenceTag) }
                } else {
                    index =
                        if (photos[0] != null && photos[0]!!.id.equals(uniqueReferenceTag)) 0 else -1
                }
                if (index == -1) return
                val commentList: ArrayList<ZComment> = photos[index]!!.comments
                var indexFound = -1
                for (c in 0 until commentList.size) {
                    // The comment is matched by shadowId; with no match there is nothing to
                    // update.
                    if (commentList[c].id == shadowId) {
                        indexFound = c
                        break
                    }
                }
                if (indexFound == -1) return
                if (photos[index]!!.comments != null && !photos[index]!!.comments.isEmpty() && !photos[index]!!.comments.isEmpty()
                    && (photos[index]!!.comments[indexFound]).id == shadowId && isSuccess
                ) {
                    val comment = extraInfo as ZComment
                    (photos[index]!!.comments[indexFound]).text = comment.text
                }
            } else if (type == 902) {
                if (photos == null || photos.size == 0) return
                val index: Int
                if (!singlePhotoMode) {
                    index =
                        photos.indexOfFirst { it != null && it.id.equals(uniqueReferenceTag) }
                } else {
                    index =
                        if (photos[0] != null && photos[0]!!.id.equals(uniqueReferenceTag)) 0 else -1
                }
                if (index == -1) return
                // The comment to drop is identified by statusCode. A new ZComment with that id is
                // passed to remove, so the match depends on ZComment equality.
                if (photos[index]!!.comments != null && !photos[index]!!.comments.isEmpty() && isSuccess) {
                    val tempComment = ZComment()
                    tempComment.id = statusCode
                    val comments: ArrayList<ZComment> = photos[index]!!.comments
                    comments.remove(tempComment)
                    photos[index]!!.comments = comments
                }
                // The count is lowered only while it is positive, and refreshLikeCommentCounts
                // redraws it if this photo is showing.
                if (photos[index]!!.commentsCount > 0 && isSuccess) {
                    photos[index]!!.commentsCount =
                        photos[index]!!.commentsCount - 1
                    refreshLikeCommentCounts(index)
                }
            } else if (isSuccess) {
                if (type == 202) {
                    if (photos != null && photos.size > 0) {
                        val index: Int
                        if (!singlePhotoMode) {
                            index =
                                photos.indexOfFirst { it != null && it.id.equals(uniqueReferenceTag) }
                        } else {
                            index =
                                if (photos[0] != null && photos[0]!!.id.equals(uniqueReferenceTag)) 0 else -1
                        }
                        if (index != -1) {
                            // item was deleted on server
                            photos[index]!!.isExists = false
                            // Rebuilds all pages. The deleted photo's page then shows the deleted
                            // view in id mode, and in batch mode whenever photos were not
                            // prefetched.
                            photoAdapter!!.notifyDataSetChanged()
                        }
                    }
                    return
                } else if (type != 200) {
                    if (type == 900) {
                        if (photos == null || photos.size == 0) return
                        val index: Int
                        if (!singlePhotoMode) {
                            index =
                                photos.indexOfFirst { it != null && it.id.equals(uniqueReferenceTag) }
                        } else {
                            index =
                                if (photos[0] != null && photos[0]!!.id.equals(uniqueReferenceTag)) 0 else -1
                        }
                        if (index == -1) return
                        // The comment from extraInfo is appended, creating the list when it is
                        // null, and the count goes up by one.
                        val comment = extraInfo as ZComment
                        photos[index]!!.commentsCount =
                            photos[index]!!.commentsCount + 1
                        var commentList: ArrayList<ZComment>? = photos[index]!!.comments
                        if (commentList != null) {
                            commentList.add(comment)
                        } else {
                            commentList = ArrayList<ZComment>()
                            commentList.add(comment)
                        }
                        photos[index]!!.comments = commentList
                        refreshLikeCommentCounts(index)
                        return
                    } else if ((type == 1400 || type == 1401) && "PHOTO_COMMENT" == (extraInfo as Array<Any?>)[1]) {
                        val data = extraInfo as Array<Any?>
                        var index = 0
                        while (index < photos.size && !photos[index]!!.id.equals(data[2])) {
                            index++
                        }
                        if (index < photos.size) {
                            for (c in 0 until photos[index]!!.comments.size) {
                                if (photos[index]!!.comments[c].id == (data[3] as Int)) {
                                    if (isSuccess) {
                                        photos[index]!!.comments[c].setLikers(data[0] as Int)
                                        photos[index]!!.comments[c].setLiked((data[4] as Int) == 1)
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }

            // Like results reach this point both on success, falling through the branches above,
            // and on failure. A failure only clears the in-flight flag and redraws the stored
            // counts, which replaces the optimistic display from onViewClicked.
            if ((type == 203 || type == 204) && photos != null) {
                val index = photos.indexOfFirst { it != null && it.id != null && it.id == uniqueReferenceTag }
                if (index == -1) return
                if (isSuccess) {
                    // Type 204 removes the logged-in user's entry from likes and lowers the count,
                    // never below zero. Type 203 copies the liked state and the count from the
                    // returned photo. Both publish the updated photo to ReviewUserActionObservable
                    // with reviewId.
                    if (type != 203) {
                        if (type == 204) {
                            val likes: ArrayList<ZLike> = photos[index]!!.likes
                            for (like in likes) {
                                if (like.user.id == loggedInUserId) {
                                    likes.remove(like)
                                    photos[index]!!.likes = likes
                                    break
                                }
                            }
                            photos[index]!!.likesCount =
                                Math.max(photos[index]!!.likesCount - 1, 0)
                            photos[index]!!.setLikedByUser(false)
                            photos[index]!!.setLikeRunning(false)

                            // raising events
                            val observable = ReviewUserActionObservable.getInstance()
                            val details = photos[index]
                            observable.notifyPhotoChanged(details, ObservableSourceType.ZGALLERY, index, reviewId)
                        }
                    } else {
                        val zphoto = extraInfo as ZPhotoDetails
                        photos[index]!!.isLikedByUser = zphoto.isLikedByUser
                        photos[index]!!.likesCount = zphoto.likesCount
                        photos[index]!!.setLikeRunning(false)

                        // raising events
                        val observable = ReviewUserActionObservable.getInstance()
                        observable.notifyPhotoChanged(
                            zphoto,
                            ObservableSourceType.ZGALLERY,
                            index,
                            reviewId
                        )
                    }
                    if (!likeClicked) {
                        photos[index]!!.setLikeRunning(false)
                        refreshLikeCommentCounts(index)
                    }
                } else {
                    photos[index]!!.setLikeRunning(false)
                    refreshLikeCommentCounts(index)
                }
                likeRequests!!.remove("" + index)
            }

            // For a caption edit, only non-empty fields of the returned photo replace the stored
            // ones. The caption and info text are then rebuilt directly on the shared header,
            // whichever page is showing.
            if (type == 201 && photos != null) {
                val index = photos.indexOfFirst { it != null && it.id != null && it.id == uniqueReferenceTag }
                if (index == -1) return
                if (isSuccess) {
                    val photo = extraInfo as ZPhotoDetails
                    if (photo.caption != null && photo.caption.trim { it <= ' ' }.length > 0) {
                        photos[index]!!.caption = photo.caption
                    }
                    if (photo.tagCaptionMap != null) {
                        photos[index]!!.tagCaptionMap = photo.tagCaptionMap
                    }
                    if (photo.tagWithMap != null) {
                        photos[index]!!.tagWithMap = photo.tagWithMap
                    }
                    if (photo.restaurant != null && photo.restaurant.id > 0) {
                        photos[index]!!.restaurant = photo.restaurant
                    }
                    if (photos[index]!!.caption != null && photos[index]!!.caption.length > 0) {
                        (findViewById<View>(R.id.pic_caption) as TextView).text =
                            UiCommonLib.buildTaggedCaption(
                                photos[index]!!.caption,
                                photos[index]!!.getTagCaptionMap(), true, createTagListener()
                            )
                    } else {
                        (findViewById<View>(R.id.pic_caption) as TextView).text =
                            ""
                    }
                    enableLinkClicks(findViewById<View>(R.id.pic_caption) as TextView)

                    val ssbStart = SpannableString(photos[index]!!.user._name)
                    val finalIndex = index
                    val userId = photos[index]!!.user.id
                    ssbStart.setSpan(object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            // Tapping the name goes back with RESULT_OK instead of opening a
                            // profile when source is user_page, or when navigate is user_page for
                            // this same user.
                            if (source != "user_page" && (navigate == null || navigate != "user_page" || navUserId != userId)) {
                                // open UserProfileActivity
                                val intent = Intent(this@ZGallery, UserProfileActivity::class.java)
                                intent.putExtra("USERID", userId)
                                intent.putExtra(
                                    "source",
                                    "photos_page"
                                )
                                startActivity(intent)
                                trackEvent("visited_user_profile", "")
                            } else {
                                setResult(Activity.RESULT_OK)
                                onBackPressed()
                            }
                        }

                        // Draws the link bold and white, without an underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            applicationContext
                            ds.typeface = FontWrapper.getTypeface(FontWrapper.Fonts.Bold)
                            ds.color = resources.getColor(R.color.color_white)
                        }
                    }, 0, ssbStart.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    if (photos[index] != null) if ((photos[finalIndex]!!.tagWithMap != null) && (photos[finalIndex]!!.tagWithMap.isEmpty()
                            .equals(false)) && photos[finalIndex]!!.restaurant != null && photos[finalIndex]!!.restaurant.id > 0 && photos[finalIndex]!!.restaurant.name != null
                    ) {
                        val startText = UiCommonLib.buildTaggedText(
                            photos[finalIndex]!!.getTagWithMap(),
                            this,
                            "", photos[finalIndex]!!.id, createTagListener()
                        )
                        val mutableTagString = resources.getString(
                            R.string.gallery_caption_with_at, startText, photos[finalIndex]!!
                                .restaurant.name
                        )
                        val spannableString = UiCommonLib.buildTaggedText(
                            photos[finalIndex]!!.getTagWithMap(),
                            this,
                            mutableTagString, photos[finalIndex]!!.id, createTagListener()
                        )
                        spannableString.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(textView: View) {
                                    // A restaurant link goes back instead of opening the
                                    // restaurant when the gallery came from a restaurant page or
                                    // navigate points to one.
                                    if (source != "restaurant_page" && (navigate == null || navigate != "restaurant_page")) {
                                        val b = Bundle()
                                        b.putString("Source", "activity")
                                        b.putInt("res_id", photos[finalIndex]!!.restaurant.id)
                                        b.putSerializable(
                                            "Restaurant", photos[finalIndex]!!
                                                .restaurant
                                                .getStrippedDownRestaurantObject(photos[finalIndex]!!.restaurant)
                                        )
                                        openRestaurantPage(this@ZGallery, b)
                                    } else {
                                        onBackPressed()
                                    }
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.isUnderlineText = false
                                    applicationContext
                                    ds.typeface = FontWrapper.getTypeface(FontWrapper.Fonts.Bold)
                                    ds.color = resources.getColor(R.color.color_white)
                                }
                            },
                            mutableTagString.indexOf(photos[finalIndex]!!.restaurant.name),
                            mutableTagString.indexOf(photos[finalIndex]!!.restaurant.name) + photos[finalIndex]!!.restaurant.name.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            TextUtils.concat(
                                ssbStart,
                                " ",
                                spannableString
                            ), TextView.BufferType.SPANNABLE
                        )
                    } else if ((photos[finalIndex]!!.tagWithMap != null) && (photos[finalIndex]!!.tagWithMap.isEmpty()
                            .equals(false))
                    ) {
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            TextUtils.concat(ssbStart,
                                " ",
                                UiCommonLib.buildTaggedText(photos[finalIndex]!!.getTagWithMap(),
                                    this,
                                    "", photos[finalIndex]!!.id, createTagListener())),
                            TextView.BufferType.SPANNABLE
                        )
                    } else if (photos[finalIndex]!!.restaurant != null && photos[finalIndex]!!
                            .restaurant.id > 0 && photos[finalIndex]!!.restaurant.name != null
                    ) {
                        val midString = resources.getString(
                            R.string.gallery_caption_at,
                            photos[finalIndex]!!.restaurant.name
                        )
                        val ssbMidString = SpannableString(midString)
                        val resSpan = object : ClickableSpan() {
                            override fun onClick(textView: View) {
                                if (source != "restaurant_page" && (navigate == null || navigate != "restaurant_page")) {
                                    val b = Bundle()
                                    b.putString("Source", "activity")
                                    b.putInt("res_id", photos[finalIndex]!!.restaurant.id)
                                    b.putSerializable(
                                        "Restaurant", photos[finalIndex]!!.restaurant
                                            .getStrippedDownRestaurantObject(photos[finalIndex]!!.restaurant)
                                    )
                                    openRestaurantPage(this@ZGallery, b)
                                } else {
                                    onBackPressed()
                                }
                            }

                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.isUnderlineText = false
                                applicationContext
                                ds.typeface = FontWrapper.getTypeface(FontWrapper.Fonts.Bold)
                                ds.color = resources.getColor(R.color.color_white)
                            }
                        }
                        ssbMidString.setSpan(
                            resSpan,
                            midString.indexOf(photos[finalIndex]!!.restaurant.name),
                            midString.indexOf(photos[finalIndex]!!.restaurant.name) + photos[finalIndex]!!.restaurant.name.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            TextUtils.concat(
                                ssbStart,
                                " ",
                                ssbMidString
                            ), TextView.BufferType.SPANNABLE
                        )
                    } else {
                        (findViewById<View>(R.id.gallery_image_info) as ZTextView).setText(
                            ssbStart,
                            TextView.BufferType.SPANNABLE
                        )
                    }

                    enableLinkClicks(findViewById<View>(R.id.gallery_image_info) as TextView)
                }
                return
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * Redraws the like icon and the like and comment counts only when position is the pager's
     * current item. Results for off-screen photos update the data alone.
     */
    fun refreshLikeCommentCounts(position: Int) {
        // if it is still the same photo
        if (position == photoPager!!.currentItem) {
            if (photos[position] != null && photos[position]!!.isLikedByUser()) {
                (findViewById<View>(R.id.gallery_tab_thanks_icon) as TextView).setTextColor(
                    resources.getColor(R.color.color_red)
                )
                (findViewById<View>(R.id.gallery_tab_thanks_icon) as TextView).text =
                    resources.getString(R.string.thumb_up_filled)
            } else {
                (findViewById<View>(R.id.gallery_tab_thanks_icon) as TextView).setTextColor(
                    resources.getColor(R.color.color_white)
                )
                (findViewById<View>(R.id.gallery_tab_thanks_icon) as TextView).text =
                    resources.getString(R.string.thumb_up_empty)
            }

            if (photos[position] != null) {
                setLikeCountText(findViewById<View>(R.id.gallery_likes) as TextView,
                    photos[position]!!.likesCount
                )
                setCommentCountText(findViewById<View>(R.id.gallery_comments) as TextView,
                    photos[position]!!.commentsCount)
            }
        }
    }

    override fun onViewClicked(actionView: View?) {
        // While likeClicked is set, onUploadResult does not redraw the like state over this
        // optimistic one; onRefreshStarted clears it.
        likeClicked = true
        // Redraws the thanks icon and the counts at once from the icon's current text, without
        // changing photos. The count shown is the stored count plus or minus one, and unliking at
        // zero leaves the counts text as it was.
        val position = photoPager!!.currentItem
        val actionId = actionView!!.id
        if (actionId == R.id.gallery_tab_thanks_icon) {
            val t = actionView as TextView
            if (t.text.toString() == resources.getString(R.string.thumb_up_empty)) {
                t.text = resources.getString(R.string.thumb_up_filled)
                t.setTextColor(resources.getColor(R.color.color_red))
                val likeCount: Int = photos[position]!!.likesCount + 1
                setLikeCountText(findViewById<View>(R.id.gallery_likes) as TextView, likeCount)
                val commentCount: Int = photos[position]!!.commentsCount
                setCommentCountText(findViewById<View>(R.id.gallery_comments) as TextView, commentCount)
            } else {
                t.text = resources.getString(R.string.thumb_up_empty)
                t.setTextColor(resources.getColor(R.color.color_white))
                if (photos[position]!!.likesCount > 0) {
                    val likeCount: Int = photos[position]!!.likesCount - 1
                    setLikeCountText(findViewById<View>(R.id.gallery_likes) as TextView, likeCount)
                    val commentCount: Int = photos[position]!!.commentsCount
                    setCommentCountText(findViewById<View>(R.id.gallery_comments) as TextView, commentCount)
                }
            }
        }
    }

    override fun onUploadProgress(type: Int, shadowId: Int, callbacks: Any?) {

    }

    override fun onRefreshFinished() {
    }

    /**
     * An {@link ListActionListener} which opens the profile of a tagged user.
     */
    inner class TaggingListener : ListActionListener {

        /**
         * The value that arrives as position is used as the user id for the profile.
         */
        override fun onPositionChanged(position : Int) {
            val eventTagging = Intent(this@ZGallery, UserProfileActivity::class.java)
            eventTagging.putExtra("source", "Tagging")
            eventTagging.putExtra("USERID", position)
            startActivity(eventTagging)
            trackEvent("visited_user_profile", "")
        }

        override fun reset() {}
    }
}
