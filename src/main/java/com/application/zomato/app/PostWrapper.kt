/*
 * Sends form-encoded POST requests and turns each JSON reply into a loosely typed Array<Any?>
 * whose slots the caller reads by position. performAction is the entry point. It runs
 * executeRequest, picks a parser by matching the context string, and closes the response body
 * afterwards. Each parser reads the body through the shared gson instance, which maps only @Expose
 * fields, and returns a preset default array when parsing throws. In most defaults, slot 0 holds
 * the status "failed", slot 1 a message, and later slots a blank model object or flag values.
 */
package com.application.zomato.app

import com.application.zomato.R
import com.application.zomato.data.AddedPlacesPostResponse
import com.application.zomato.data.FBConnect
import com.application.zomato.data.ThanksLikesCollection
import com.application.zomato.data.ZomatoLocationEntity
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.commons.common.CommonLib
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.RequestHeaderHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.user.ApiResponse
import com.zomato.restaurantkit.newRestaurant.data.user.User
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserCollection
import com.zomato.zdatakit.restaurantModals.Rate
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZComment
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.restaurantModals.ZPromo
import java.io.InputStreamReader
import java.io.Serializable
import okhttp3.FormBody
import okhttp3.Request

/**
 * Singleton with no per-call state. gson is its only field and is set once, in the init block,
 * when the object is first used.
 */
object PostWrapper {
    @JvmField
    var gson: Gson

    @JvmStatic
    fun parseDefaultResponse(response: okhttp3.Response): Array<Any?> {
        // Fallback returned when the body cannot be read or mapped: status "failed" plus the
        // could_not_connect string resource.
        val defaultObject = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect))
        try {
            // Wraps the body stream in a reader, maps it to ApiResponse.Container and returns that
            // object's response array as is, so the slot layout on success comes from the parsed
            // object rather than from defaultObject.
            return (this.gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return defaultObject
        } catch (e: IncompatibleClassChangeError) {
            ExceptionLogger.logException(e)
            return defaultObject
        }

    }

    @JvmStatic
    fun parseFollowUser(okhttp3Response: okhttp3.Response): Array<Any?> {
        val followUserStatus = ResourceUtils.getString(R.string.could_not_connect)
        // The blank User in slot 2 means a caller reading that slot on failure still gets an
        // object instead of an index error.
        val defaultObject = arrayOf<Any?>("failed", followUserStatus, User())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)),
                    ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return defaultObject
        }

    }

    @JvmStatic
    fun parseFlagContent(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val defaultObject = arrayOf<Any?>("failed", error)
        try {
            // Reads the body as ApiResponse at the top level, not through ApiResponse.Container as
            // parseFollowUser does.
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)),
                    ApiResponse::class.java) as ApiResponse).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return defaultObject
        }

    }

    @JvmStatic
    fun parseNotificationsRead(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error)
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)),
                    ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseRestaurantStatus(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        // Shared by the "Fav Restaurant", "Been There" and "Wishlist Restaurant" contexts. On
        // failure slot 2 holds a blank Restaurant.
        val info = arrayOf<Any?>("failed", error, Restaurant())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseEditComment(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error, ZComment())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)),
                    ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseFacebookConnect(okhttp3Response: okhttp3.Response): Array<Any?> {
        val info = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), FBConnect())
        try {
            // Unlike the ApiResponse-based parsers, this one fills the result itself. The parsed
            // FBConnect's status and message overwrite slots 0 and 1, and the object goes into
            // slot 2 of the same preset array.
            val res = gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), FBConnect.Container::class.java) as FBConnect.Container
            val fbConnect = res.fbConnect
            info[0] = fbConnect.status
            info[1] = fbConnect.message
            info[2] = fbConnect
            return info
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseAddedPlaces(okhttp3Response: okhttp3.Response): Array<Any?> {
        // The fallback is a one-slot array holding null, so on failure there is no status string
        // in slot 0 for callers to check.
        val info = arrayOfNulls<Any>(1)
        try {
            return (gson.fromJson(
                    InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)),
                    AddedPlacesPostResponse.Container::class.java
            ) as AddedPlacesPostResponse.Container).addedPlacesPostResponse
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseGeocode(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error, ZomatoLocationEntity())
        try {
            // Only 200 and 304 are parsed. Any other code, e.g. 404, returns the failed default
            // without reading the body.
            val statusCode = okhttp3Response.code
            if (statusCode == 200 || statusCode == 304) {
                // Gson returns null for an empty body, which leaves all three default slots
                // untouched.
                val location: ZomatoLocationEntity? = gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ZomatoLocationEntity::class.java)
                if (location != null) {
                    info[0] = "success"
                    // Slot 1 gets the SUCCESS string resource, whereas parseThanksLikes writes a
                    // literal.
                    info[1] = ResourceUtils.getString(R.string.SUCCESS)
                    info[2] = location
                }
            }
            return info
        } catch (t: Throwable) {
            ExceptionLogger.logException(t)
            return info
        }

    }

    @JvmStatic
    fun parseLogException(okhttp3Response: okhttp3.Response): Array<Any?> {
        // Unlike the other parsers, the default message here is an empty string rather than a
        // resource string.
        val info = arrayOf<Any?>("failed", "")
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse::class.java) as ApiResponse).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseLogout(okhttp3Response: okhttp3.Response): Array<Any?> {
        // Logout failures carry the error_generic resource rather than could_not_connect.
        val error = ResourceUtils.getString(R.string.error_generic)
        val defaultObject = arrayOf<Any?>("failed", error)
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return defaultObject
        }

    }

    @JvmStatic
    fun parseLogoutAll(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.error_generic)
        val defaultObject = arrayOf<Any?>("failed", error)
        try {
            // Same default as parseLogout, but the body is read as ApiResponse directly rather
            // than through ApiResponse.Container.
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse::class.java) as ApiResponse).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return defaultObject
        }

    }

    @JvmStatic
    fun parseSaveOffer(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        // Slot 2 holds a blank ZPromo on failure.
        val info = arrayOf<Any?>("failed", error, ZPromo())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseRate(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val defaultObject = arrayOf<Any?>("failed", error, Rate())
        try {
            // Reads the body through Rate.Container, not ApiResponse, and returns that container's
            // response array.
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), Rate.Container::class.java) as Rate.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return defaultObject
        }

    }

    @JvmStatic
    fun parseAddReply(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error)
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseAddComment(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error, ZComment())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseAddExpertStoryComment(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error, ZComment())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseEditPhotoResult(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error, Restaurant())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseCollectionResult(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.error_generic)
        // Used for "create_collection", "bookmark_collections" and
        // "add_restaurant_to_user_collection". On failure slot 2 holds a blank UserCollection.
        val info = arrayOf<Any?>("failed", error, UserCollection())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse::class.java) as ApiResponse).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseEditCollectionResult(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.error_generic)
        val info = arrayOf<Any?>("failed", error, UserCollection())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse::class.java) as ApiResponse).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseLikeExpertStory(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        // The default shape is [status, message, false, 0]: a flag in slot 2 and a number in slot
        // 3.
        val info = arrayOf<Any?>("failed", error, false, 0)
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)),
                    ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseLikePhoto(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error, ZPhotoDetails())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseLikeReview(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error, Review())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseLikeComment(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        // The default shape is [status, message, 0, false], with the number and flag in the
        // reverse order from parseLikeExpertStory, so callers must index each shape separately.
        val info = arrayOf<Any?>("failed", error, 0, false)
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ApiResponse::class.java) as ApiResponse).response
        } catch (ex: Exception) {
            ExceptionLogger.logException(ex)
            return info
        }

    }

    @JvmStatic
    fun parseThanksLikes(okhttp3Response: okhttp3.Response): Array<Any?> {
        val error = ResourceUtils.getString(R.string.could_not_connect)
        val info = arrayOf<Any?>("failed", error, ThanksLikesCollection())
        try {
            val thanksLikesCollection = gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)), ThanksLikesCollection::class.java) as ThanksLikesCollection?
            if (thanksLikesCollection != null
                    && thanksLikesCollection.users != null
                    && thanksLikesCollection.totalCount > 0) {
                info[0] = "success"
                // Slot 1 gets the literal "SUCCESS", not the string resource that parseGeocode
                // uses.
                info[1] = "SUCCESS"
                info[2] = thanksLikesCollection
                return info
            }
        } catch (ex: Exception) {
            return info
        }

        return info
    }

    @JvmStatic
    fun parseMoreComments(okhttp3Response: okhttp3.Response): Array<Any?> {
        // The fallback is a one-slot array holding an empty list, so a caller reading slot 0 as a
        // list gets an empty one on failure.
        val objects = arrayOf<Any?>(ArrayList<Any>())
        try {
            return (gson.fromJson(InputStreamReader(NetworkUtils.getResponseStream(okhttp3Response)),
                    ApiResponse.Container::class.java) as ApiResponse.Container).response
        } catch (ex: Exception) {
            return objects
        }

    }

    class DHResponse : Serializable {
        @Expose
        @SerializedName("envelope")
        var envelope: String? = null

        @Expose
        @SerializedName("server_checksum")
        var serverChecksum: String? = null
    }

    @JvmStatic
    @Throws(Exception::class)
    fun executeRequest(url: String, requestBody: FormBody): okhttp3.Response {
        CommonLib.getInstance().onNetworkRequest()
        val requestBuilder = Request.Builder()
                .url(url)
        RequestHeaderHelper.addHeaders(requestBuilder, "Zomato")
        requestBuilder.post(requestBody)
        return NetworkClientManager.executeRequest(requestBuilder.build(), "Zomato")!!
    }

    /**
     * Single entry point: sends body to the action URL, then routes the response to the parser
     * chosen by context. The parser's array is returned unchanged. info is returned only when
     * something outside a parser throws.
     */
    @JvmStatic
    fun performAction(action: String, context: String, body: FormBody?): Array<Any?> {
        var response: okhttp3.Response? = null
        // Unlike several parser defaults, slot 2 is null here.
        val info = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), null)
        try {
            // body!! throws on a null body before any request is sent, and the catch below then
            // returns info.
            response = executeRequest(action, body!!)
            // Context matching is exact and case-sensitive. For example, "Been There" goes to
            // parseRestaurantStatus, while "been there" falls through to parseDefaultResponse.
            if (context == "suggest restaurant") {
                return parseAddedPlaces(response)
            } else {
                return if (context == "follow user") {
                    parseFollowUser(response)
                } else if (context == "flag content") {
                    parseFlagContent(response)
                } else if (context == "Fav Restaurant" ||
                        context == "Been There" ||
                        context == "Wishlist Restaurant") {
                    parseRestaurantStatus(response)
                } else if (context == "edit comment") {
                    parseEditComment(response)
                } else if (context == "rate") {
                    parseRate(response)
                } else if (context == "add reply") {
                    parseAddReply(response)
                } else if (context == "add comment") {
                    parseAddComment(response)
                } else if (context == "add expert story comment") {
                    parseAddExpertStoryComment(response)
                } else if (context == "edit_collection") {
                    parseEditCollectionResult(response)
                } else if (context == "edit photo") {
                    parseEditPhotoResult(response)
                } else if (context == "create_collection" ||
                        context == "bookmark_collections" ||
                        context == "add_restaurant_to_user_collection") {
                    parseCollectionResult(response)
                } else if (context == "logout all") {
                    parseLogoutAll(response)
                } else if (context == "logout") {
                    parseLogout(response)
                } else if (context == "notifications_read") {
                    parseNotificationsRead(response)
                } else if (context == "facebook_connect") {
                    parseFacebookConnect(response)
                } else if (context == "save an offer") {
                    parseSaveOffer(response)
                } else if (context == "like photo") {
                    parseLikePhoto(response)
                } else if (context == "geocode") {
                    parseGeocode(response)
                } else if (context == "like review") {
                    parseLikeReview(response)
                } else if (context == "like expert story") {
                    parseLikeExpertStory(response)
                } else if (context == "like a comment") {
                    parseLikeComment(response)
                } else if (context == "get expert likes" ||
                        context == "get likes on a comment") {
                    parseThanksLikes(response)
                } else if (context == "log_exception") {
                    parseLogException(response)
                } else if (context == "more comment") {
                    parseMoreComments(response)
                } else {
                    // Any context not listed above is parsed as a plain ApiResponse.Container.
                    parseDefaultResponse(response)
                }
            }
        } catch (ex: Exception) {
            // Every parser catches its own Exceptions, so failures reaching this catch mostly come
            // from building or executing the request.
            ExceptionLogger.logException(ex)
        } finally {
            // The finally runs after the parser has read the body and before the result is
            // returned, so the body is closed on both success and failure. An error while closing
            // is logged and does not replace the result.
            if (response?.body != null) {
                try {
                    response.body!!.close()
                } catch (exb: Exception) {
                    ExceptionLogger.logException(exb)
                }

            }
        }
        return info
    }

    init {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.excludeFieldsWithoutExposeAnnotation()

        gson = gsonBuilder.create()
    }
}
