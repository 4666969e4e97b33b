/*
 * Holds a restaurant's reviews and loads them from the reviews network client, ten at a time from
 * a saved offset. It keeps them current by observing ReviewUserActionObservable. loadReviews
 * enqueues the request and hands the response to a ReviewLoadListener built on this repository.
 * update patches cached Review objects in place for like and follow events, and reloads for count
 * and finished-review events. The constructors differ in what they pass to Repository, and one of
 * them can take the restaurant from saved state.
 */
package com.zomato.library.mediakit.reviews.display.repository

import com.zomato.ui.android.snippets.network.data.ReviewsApiResponse
import android.os.Bundle
import com.application.zomato.app.MediaKitInitialiserImpl
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.reviews.display.network.ReviewApiCallback
import com.zomato.library.mediakit.reviews.display.network.ReviewServiceImpl
import com.zomato.ui.android.mvvm.repository.Repository
import com.zomato.ui.android.observables.response.ObservableCountResponse
import com.zomato.ui.android.observables.response.ObservableIndexedResponse
import com.zomato.ui.android.observables.response.ObservableStateResponse
import com.zomato.ui.android.observables.response.ReviewResponse
import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review
import java.util.Observable
import java.util.Observer

class ReviewRepository : Repository<Repository.Listener>, Observer {

    /**
     * Repositories by restaurant id; loadReviews notifies the one stored under its own
     * restaurantId, which need not be this object.
     */
    companion object {
        @JvmField
        var instances = HashMap<Int, ReviewRepository>(1)
    }

    constructor(
        restaurantId: Int,
        callbacks: ReviewsChangeListener?
    ) : super() {
        this.restaurantId = restaurantId
    }

    constructor(
        restaurantId: Int,
        apiModel: String?,
        callbacks: ReviewRepositoryCallbacks?,
        bundle: Bundle?
    ) : super(apiModel, callbacks, bundle) {
        this.restaurantId = restaurantId
        // A saved restaurant wins over the argument: built with 5 and a saved restaurant whose id
        // is 9, restaurantId ends as 9; if the saved restaurant is null, it stays 5.
        if (savedState?.containsKey("restaurant") == true) {
            restaurant = savedState?.getSerializable("restaurant") as RestaurantCompact?
            if (restaurant != null) {
                this.restaurantId = restaurant!!.id
            }
        }
    }

    constructor(
        restaurantId: Int,
        apiModel: String?,
        callbacks: ReviewRepositoryCallbacks?
    ) : super(apiModel, callbacks) {
        this.restaurantId = restaurantId
    }

    constructor(
        restaurantId: Int,
        apiModel: String?,
        params: Map<String, String>?
    ) : super(apiModel, params) {
        this.restaurantId = restaurantId
    }

    @JvmField
    var isInitialized = false
    private var reviewService: ReviewServiceImpl? = null
    /**
     * Review lists by section key; update searches them in insertion order for like and follow
     * changes.
     */
    @JvmField
    var reviewLists = LinkedHashMap<Any, ArrayList<Review>>(1)
    @JvmField
    var reviewGroups = LinkedHashMap<Any, ArrayList<Review>>(1)
    /** Total review count of each section, from the latest response. */
    @JvmField
    var pendingReviews = LinkedHashMap<Any, Int>(1)
    private var requestParams = HashMap<String, String>(1)
    /**
     * Reviews by id; update checks it for likes only after reviewLists finds no match, and
     * includes it when matching followed users.
     */
    private var reviewsById = HashMap<Int, Review>(1)
    /** Category id of each section, from the latest response. */
    @JvmField
    var cachedReviews = LinkedHashMap<Any, String?>(1)
    /** Message shown when a section is empty, by section name. */
    @JvmField
    var emptyStateMessages = LinkedHashMap<Any, String?>(1)
    @JvmField
    var restaurantId = 0
    /**
     * Set to true in update just before each reload caused by a count event or a finished review.
     */
    @JvmField
    var needsReload = false
    @JvmField
    var restaurant: RestaurantCompact? = null


    /**
     * Asks for ten reviews of restaurantId, starting at the saved offset or at 0 if none is saved,
     * and delivers the result through ReviewApiCallback.
     */
    fun loadReviews() {
        // Notify the listener of the repository registered for this restaurant
        instances[restaurantId]?.initModel?.onLoading()
        var offset = 0
        if (savedState?.containsKey("offset") == true)
            offset = savedState?.getInt("offset")!!

        // The service is fetched once per repository and is the shared ReviewServiceImpl instance,
        // so its networkClient is the same for all callers.
        if (reviewService == null) {
            val mediaKitInitialiserImpl: MediaKitInitialiserImpl =
                MediaKit.initialiser as MediaKitInitialiserImpl
            reviewService = ReviewServiceImpl.instance
        }

        val reviewCallback =
            reviewService!!.networkClient.getRestaurantReviews(restaurantId, offset, 10, NetworkUtils.getNetworkParams())
        reviewCallback.enqueue(
            ReviewApiCallback<ReviewsApiResponse>(
                ReviewLoadListener(
                    this
                ) as com.zomato.library.mediakit.ResultCallback<ReviewsApiResponse?> // the Java listener implements the raw type
            )
        )
    }

    /**
     * Both methods have empty default bodies, so an implementer overrides only the ones it needs.
     */
    interface ReviewRepositoryCallbacks : Repository.Listener {
        fun onReviewsLoaded() {}

        fun onReviewsLoadFailed(message: String?) {}
    }

    /**
     * Each event kind is ignored when its sourceType is FAILURE; position, active and total mean
     * different things for each kind.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is ReviewUserActionObservable && arg != null) {

            if (arg is ObservableStateResponse) {
                if (arg.sourceType != ObservableSourceType.FAILURE) {
                    // For a like event, position is the review id, active is the liked flag and
                    // total is the like count: position 42, active true and total 7 mark the first
                    // review with id 42 as liked, with 7 likes.
                    val reviewId = arg.position
                    val liked = arg.active
                    val count = arg.total

                    for (list in reviewLists.values) {

                        if (!ListUtils.isCollectionEmpty(list)) {
                            for (review in list) {
                                if (review.reviewId == reviewId) {
                                    review.isLikedByBrowser = liked
                                    review.likesCount = count
                                    // Returning ends update entirely, so reviewsById is touched
                                    // only when no section list holds the review.
                                    return
                                }
                            }
                        }
                    }

                    if (reviewsById.isNotEmpty() && reviewsById.containsKey(reviewId) && reviewsById[reviewId]!!.reviewId == reviewId) {
                        reviewsById[reviewId]!!.isLikedByBrowser = liked
                        reviewsById[reviewId]!!.likesCount = count
                    }
                }
            } else if (arg is ObservableIndexedResponse) {
                if (arg.sourceType != ObservableSourceType.FAILURE) {
                    // For a follow event, position is the user id, active is the followed flag and
                    // total is the follower count.
                    val userId = arg.position
                    val followed = arg.active
                    val followers = arg.total

                    // Joins every section list and then reviewsById into one list, so both sources
                    // are searched in that order.
                    val reviews = ArrayList<Review>()

                    for (list in reviewLists.values) {
                        list?.let {
                            reviews.addAll(it)
                        }
                    }

                    reviews.addAll(reviewsById.values)

                    for (review in reviews) {
                        if (review.user != null && review.user!!.id == userId) {
                            review.user!!.setFollowedByBrowser(followed)
                            review.user!!.followersCount = followers
                            // Only the first review whose user id matches is changed before update
                            // returns.
                            return
                        }
                    }
                }
            } else if (arg is ObservableCountResponse) {
                if (arg.sourceType != ObservableSourceType.FAILURE) {
                    // A count change reloads the reviews instead of patching the cached objects.
                    needsReload = true
                    loadReviews()
                }
            } else if (arg is ReviewResponse) {
                // Only a FINISHED review response triggers a reload; other response types are
                // ignored.
                if (arg.sourceType != ObservableSourceType.FAILURE && arg.responseType === ReviewResponse.Type.FINISHED) {
                    needsReload = true
                    loadReviews()
                }
            }
        }

    }

    /**
     * Its single method has no default body, unlike ReviewRepositoryCallbacks.
     */
    interface ReviewsChangeListener : Repository.Listener {
        fun onReviewsChanged()
    }

}
