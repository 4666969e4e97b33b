package com.zomato.zimageloader

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.application.zomato.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestFutureTarget
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.BitmapTransitionFactory
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.HideOnFailureCallback
import java.net.UnknownHostException
import java.util.concurrent.ExecutionException

object ZImageLoader {
    /**
     * Builds a transition for each load: a bitmap served from the memory cache appears at once,
     * and a bitmap from any other source cross-fades over 400 ms. applyTransition uses this
     * factory for image type 6.
     */
    class FadeTransitionFactory : TransitionFactory<Bitmap> {
        override fun build(
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Transition<Bitmap> {
            // Skip transition for images from the memory cache
            if (dataSource == DataSource.MEMORY_CACHE) {
                @Suppress("UNCHECKED_CAST")
                return NoTransition.get()
            }
            val drawableCrossFadeFactory = DrawableCrossFadeFactory.Builder(400)
                .setCrossFadeEnabled(true)
                .build()
            // BitmapTransitionFactory adapts the drawable cross-fade to bitmaps and is asked for
            // the transition with the same data source and first-resource flags.
            return BitmapTransitionFactory(drawableCrossFadeFactory)
                .build(dataSource, isFirstResource)
        }
    }

    /**
     * Hooks for one load: onStart runs before the request starts, and later onResourceReady or
     * onError runs as ImageRequestListener reports the result.
     */
    interface ImageLoadCallback {
        fun onStart()

        fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?)

        fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?)
    }

    /**
     * Takes over the success case: ImageRequestListener asks isHandled instead of calling
     * onResourceReady and passes the answer back to Glide, where true keeps the bitmap from being
     * set on the target.
     */
    interface BooleanImageLoadCallback : ImageLoadCallback {
        fun isHandled(): Boolean
    }

    /**
     * Nothing in this code throws it. An instance is only handed to ExceptionLogger when an empty
     * URL is seen and logger is set.
     */
    class InvalidUriException : RuntimeException("Uri null or empty")

    class ImageRequestListener(
        @JvmField
        var callback: ImageLoadCallback?,
        @JvmField
        var progressBar: ProgressBar?,
        @JvmField
        var imageView: ImageView?
    ) : RequestListener<Bitmap> {

        /**
         * Off-screen loads use this form; with no image view, the callback receives a null
         * ImageView and no progress bar is touched.
         */
        constructor(callback: ImageLoadCallback?) : this(callback, null, null)

        /**
         * The return value goes back to Glide: false lets the target receive the bitmap, true
         * stops that. Only a BooleanImageLoadCallback can make it true, and such a callback never
         * gets onResourceReady here; a null or plain callback always yields false.
         */
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            val imageLoadCallback = callback
            val handled = if (imageLoadCallback != null) {
                if (imageLoadCallback is BooleanImageLoadCallback) {
                    imageLoadCallback.isHandled()
                } else {
                    imageLoadCallback.onResourceReady(imageView, resource)
                    false
                }
            } else {
                false
            }
            // The bar is hidden on success as well as on failure, so a bar shown by startLoad
            // never stays up after a finished load; the check skips a redundant visibility write.
            progressBar?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            return handled
        }

        /**
         * Reports the failure to the callback along with Glide's root causes, which are null when
         * e is null, then hides the bar. Returning false leaves Glide to show the error or
         * fallback drawable set in the options.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            callback?.onError(imageView, e, e?.rootCauses)
            progressBar?.run {
                if (visibility != View.GONE) {
                    visibility = View.GONE
                }
            }
            // Only the nullity of logger matters here; no method is ever called on the ErrorLogger
            // itself.
            if (logger != null) {
                val uri = model.toString()
                val rootCauses = e?.rootCauses
                // Only the first root cause is tested for UnknownHostException, so a host failure
                // listed later in the list is still reported.
                val rootCause: Throwable? = if (rootCauses != null) {
                    rootCauses.firstOrNull()
                } else {
                    null
                }
                // Unreachable hosts and empty uris are not reported
                if (rootCause !is UnknownHostException && uri.isNotEmpty() && uri != "null") {
                    // A null model gives the uri "null" and is skipped. Otherwise var3 holds the
                    // first root cause's simple class name and var4 the whole list, or the text
                    // "null" when Glide gave no causes.
                    val event = EventRecord.Builder()
                    event.eventName = "image_loading_failed"
                    event.var1 = uri
                    event.var2 = e?.message
                    event.var3 = rootCause?.javaClass?.simpleName
                    event.var4 = rootCauses.toString()
                    event.send()
                }
            }
            return false
        }
    }

    /**
     * Set by the host. loadBitmapSync and loadWithScaleType dereference it with !!, so they throw
     * if it is unset. The context-less loadUrlWithSize passes it on, so without it that call
     * returns silently. createPlaceholderOptions needs it to resolve drawables.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Acts as a switch: when it is non-null, empty URLs are reported through ExceptionLogger and
     * failed loads are sent as events.
     */
    @JvmField
    var logger: ErrorLogger? = null

    // Cross fade configuration cache
    @JvmField
    var defaultCrossFadeOptions: BitmapTransitionOptions? = null

    /**
     * Built lazily by applyTransition for image type 6 and reused for every later load of that
     * type.
     */
    @JvmField
    var customCrossFadeOptions: BitmapTransitionOptions? = null

    // Cache common pre-built transition options
    @JvmField
    var crossFade400Options: BitmapTransitionOptions? = null

    /**
     * This field and crossFade400Options are filled by whichever of applyTransition or
     * getTransitionOptions asks first; both then share the same instance.
     */
    @JvmField
    var crossFade800Options: BitmapTransitionOptions? = null

    /**
     * Global default read by isCrossFadeEnabled, used only when a call passes no CrossFadeConfig.
     */
    @JvmField
    var crossFadeEnabled: Boolean = false

    /**
     * Duration in ms used when no CrossFadeConfig is given. getTransitionOptions caches its
     * options on first use, so a later change here takes effect only if defaultCrossFadeOptions is
     * also set back to null.
     */
    @JvmField
    var defaultCrossFadeDuration: Int = 100

    init {
        GradientDrawable()
    }

    /**
     * Decides whether a load may start. The checks run in order: null counts as destroyed, an
     * Application never does, and a LifecycleOwner in DESTROYED does. Anything else, including a
     * live LifecycleOwner, is judged by the Activity found by unwrapping. A context with no
     * Activity behind it, such as a ContextWrapper around the application, counts as destroyed, as
     * does a finishing Activity.
     */
    @JvmStatic
    fun isContextDestroyed(context: Context?): Boolean {
        return when {
            context == null -> true
            context is Application -> false // Application is never destroyed
            context is LifecycleOwner && context.lifecycle.currentState == Lifecycle.State.DESTROYED -> true

            else -> {
                val activity = context.let { findActivity(it) }
                when {
                    activity == null -> true

                    else -> activity.isDestroyed || activity.isFinishing
                }
            }
        }
    }

    /**
     * A null view or a dead context stops the load; otherwise the view-tree lifecycle owner
     * decides. A view with no owner, for example one not yet attached, compares null with
     * DESTROYED and counts as alive.
     */
    @JvmStatic
    fun isViewDestroyed(view: View?): Boolean {
        if (view == null) {
            return true
        }

        // Check context first
        if (isContextDestroyed(view.context)) {
            return true
        }

        // Check the lifecycle owner attached to the view tree
        return view.findViewTreeLifecycleOwner()?.lifecycle?.currentState == Lifecycle.State.DESTROYED
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap, so it must run off the main
     * thread, where Glide's future rejects get(). Interruption and load failures come back as
     * null. An empty URL is only logged and is still sent to Glide.
     */
    @JvmStatic
    fun loadBitmapSync(url: String?): Bitmap? {
        if (url.isNullOrEmpty() && logger != null) {
            ExceptionLogger.logException(InvalidUriException())
        }
        return try {
            // getTransitionOptions(null) picks the options for defaultCrossFadeDuration.
            if (crossFadeEnabled) {
                Glide.with(appContext!!)
                    .asBitmap()
                    .load(url)
                    .transition(getTransitionOptions(null))
                    .submit()
                    .get()
            } else {
                Glide.with(appContext!!).asBitmap().load(url).submit().get()
            }
        } catch (e: InterruptedException) {
            null
        } catch (e: ExecutionException) {
            null
        }
    }

    /**
     * Decodes a resource off-screen with type 0 options and hands the bitmap only to the callback.
     * A dead or null context returns before onStart, so the callback hears nothing at all.
     */
    @JvmStatic
    fun loadResourceIntoCallback(
        context: Context?,
        resourceId: Int,
        width: Int,
        height: Int,
        imageLoadCallback: ImageLoadCallback
    ) {
        if (isContextDestroyed(context)) return
        imageLoadCallback.onStart()
        // context!! cannot fail here, because isContextDestroyed returns true for null.
        val request = Glide.with(context!!)
            .asBitmap()
            .load(resourceId)
            .apply(getRequestOptions(0))
            .listener(ImageRequestListener(imageLoadCallback))
        // The future target is sized width by height and is not kept, so the result reaches the
        // caller only through the listener.
        request.into(RequestFutureTarget<Bitmap>(width, height))
    }

    /** As below, loaded with the application context. */
    @JvmStatic
    fun loadUrlWithSize(
        url: String?,
        imageType: Int,
        width: Int,
        height: Int,
        imageLoadCallback: ImageLoadCallback?,
        crossFadeConfig: CrossFadeConfig?
    ) = loadUrlWithSize(appContext, url, imageType, width, height, imageLoadCallback, crossFadeConfig)

    /**
     * Off-screen URL load whose bitmap reaches the caller only through the callback. An empty URL
     * is logged when logger is set but is still loaded. Type 7 makes two attempts: the first uses
     * readyOnlyListener, so its failure stays silent, and the error request loads the same URL
     * again with the full listener and the cross-fade when enabled. Other types make one attempt,
     * with the transition added when cross-fade is enabled.
     */
    @JvmStatic
    fun loadUrlWithSize(
        context: Context?,
        url: String?,
        imageType: Int,
        width: Int,
        height: Int,
        imageLoadCallback: ImageLoadCallback?,
        crossFadeConfig: CrossFadeConfig?
    ) {
        if (url.isNullOrEmpty() && logger != null) {
            ExceptionLogger.logException(InvalidUriException())
        }
        // The URL check runs before this, so an empty URL is logged even when the context is
        // already gone.
        if (isContextDestroyed(context)) return
        imageLoadCallback?.onStart()
        if (imageType == 7) {
            val request = Glide.with(context!!)
                .asBitmap()
                .load(url)
                .apply(getRequestOptions(imageType))
                .listener(readyOnlyListener(ImageRequestListener(imageLoadCallback)))
            request.error(
                if (isCrossFadeEnabled(crossFadeConfig)) {
                    Glide.with(context!!)
                        .asBitmap()
                        .load(url)
                        .transition(getTransitionOptions(crossFadeConfig))
                        .apply(getRequestOptions(imageType))
                        .listener(ImageRequestListener(imageLoadCallback))
                } else {
                    Glide.with(context!!)
                        .asBitmap()
                        .load(url)
                        .apply(getRequestOptions(imageType))
                        .listener(ImageRequestListener(imageLoadCallback))
                }
            )
            request.into(RequestFutureTarget<Bitmap>(width, height))
        } else {
            val request = Glide.with(context!!)
                .asBitmap()
                .load(url)
                .apply(getRequestOptions(imageType))
                .listener(ImageRequestListener(imageLoadCallback))
            if (isCrossFadeEnabled(crossFadeConfig)) {
                val requestWithTransition = request.transition(getTransitionOptions(crossFadeConfig))
                requestWithTransition.into(RequestFutureTarget<Bitmap>(width, height))
            } else {
                request.into(RequestFutureTarget<Bitmap>(width, height))
            }
        }
    }

    /**
     * Type 0 at Int.MIN_VALUE by Int.MIN_VALUE, which is Glide's Target.SIZE_ORIGINAL, so the
     * bitmap is decoded at its source size.
     */
    @JvmStatic
    fun loadUrlWithCallback(context: Context?, url: String?, callback: ImageLoadCallback?, crossFadeConfig: CrossFadeConfig?) {
        loadUrlWithSize(
            context,
            url,
            0,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
            callback,
            crossFadeConfig
        )
    }

    /**
     * Last step of every load into a view: onStart fires and the progress bar appears before
     * into() starts the request, so the listener that later hides the bar and reports the result
     * runs after both.
     */
    @JvmStatic
    fun startLoad(
        imageLoadCallback: ImageLoadCallback?,
        progressBar: ProgressBar?,
        imageView: ImageView,
        request: RequestBuilder<Bitmap>
    ) {
        imageLoadCallback?.onStart()
        progressBar?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        request.into(imageView)
    }

    /**
     * Transition chosen by image type, separate from CrossFadeConfig: types 1 and 2 fade over 400
     * ms, 3 and 4 over 800 ms, 6 uses FadeTransitionFactory, and other types add nothing. Callers
     * run this after the cross-fade step, so for these types it replaces the transition from
     * CrossFadeConfig; for example, type 3 with a 100 ms config ends with the 800 ms fade.
     */
    @JvmStatic
    fun applyTransition(type: Int, request: RequestBuilder<Bitmap>) {
        // Use cached options instead of creating new ones
        val transitionOptions: BitmapTransitionOptions? = when (type) {
            1, 2 -> {
                // 400ms fade
                if (crossFade400Options == null) {
                    crossFade400Options = BitmapTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(400)
                            .setCrossFadeEnabled(true)
                            .build(),
                    )
                }
                crossFade400Options
            }

            3, 4 -> {
                // 800ms fade
                if (crossFade800Options == null) {
                    crossFade800Options = BitmapTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(800)
                            .setCrossFadeEnabled(true)
                            .build(),
                    )
                }
                crossFade800Options
            }

            6 -> {
                // Cache custom transition options
                if (customCrossFadeOptions == null) {
                    customCrossFadeOptions = BitmapTransitionOptions.with(FadeTransitionFactory())
                }
                customCrossFadeOptions
            }

            else -> null
        }

        // A type with no entry leaves any transition already on the request untouched.
        transitionOptions?.let { request.transition(it) }
    }

    /**
     * Options for resource loads and plain URL loads: the type's defaults from getRequestOptions,
     * then the placeholder and error resources unless a value equals -2147483647, which callers
     * pass for none. The error resource also becomes the fallback that Glide shows for a null
     * model, replacing what the type set.
     */
    @JvmStatic
    fun createRequestOptions(
        imageView: ImageView,
        imageType: Int,
        placeholderResource: Int,
        errorResource: Int
    ): RequestOptions {
        val options = getRequestOptions(imageType)
        if (placeholderResource != -2147483647) {
            options.placeholder(placeholderResource)
        }
        if (errorResource != -2147483647) {
            options.error(errorResource)
            options.fallback(errorResource)
        }

        // Apply WRAP_CONTENT optimization
        val layoutParams = imageView.layoutParams
        // Height WRAP_CONTENT with width WRAP_CONTENT or MATCH_PARENT decodes the image at its
        // source size; a fixed width, for example 200 px wide with WRAP_CONTENT height, keeps
        // Glide's usual sizing to the view.
        if (layoutParams?.height == ViewGroup.LayoutParams.WRAP_CONTENT &&
            (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT)
        ) {
            options.override(Target.SIZE_ORIGINAL)
        }

        return options
    }

    /**
     * Like createRequestOptions, but always sets a placeholder and an error drawable, replacing
     * any that the type set. Each drawable is picked in order: a positive resource id, then
     * defaultDrawable, then the default placeholder color, so the -2147483647 sentinel and 0 both
     * fall through. Example: sentinel ids with a gradient defaultDrawable show the gradient while
     * loading, on error and for a null URL.
     */
    @JvmStatic
    fun createPlaceholderOptions(
        imageView: ImageView,
        imageType: Int,
        placeholderResId: Int,
        errorResId: Int,
        defaultDrawable: Drawable?
    ): RequestOptions {
        var requestOptions = getRequestOptions(imageType)

        // Handle placeholder resource or drawable
        val placeholder = when {
            // Resource lookups need appContext. Without it this branch yields null even when
            // defaultDrawable is given, because a positive id never reaches the next branch.
            placeholderResId > 0 -> appContext?.let { AppCompatResources.getDrawable(it, placeholderResId) }
            defaultDrawable != null -> defaultDrawable
            else -> appContext?.let {
                AppCompatResources.getDrawable(it, R.color.default_placeholder_color)
            }
        }
        requestOptions = requestOptions.placeholder(placeholder)

        // Handle error resource or use placeholder
        val errorDrawable = when {
            errorResId > 0 -> appContext?.let { AppCompatResources.getDrawable(it, errorResId) }
            defaultDrawable != null -> defaultDrawable
            else -> appContext?.let {
                AppCompatResources.getDrawable(it, R.color.default_placeholder_color)
            }
        }
        // The chosen error drawable also serves as the fallback, which Glide shows when the URL is
        // null.
        requestOptions = requestOptions.error(errorDrawable).fallback(errorDrawable)

        // Apply WRAP_CONTENT optimization
        if (imageView.layoutParams?.let { layoutParams ->
                layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT &&
                    (
                        layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ||
                            layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                        )
            } == true
        ) {
            // Same WRAP_CONTENT rule as in createRequestOptions, applied after the drawables.
            requestOptions = requestOptions.override(Target.SIZE_ORIGINAL)
        }
        return requestOptions
    }

    @JvmStatic
    fun loadFromDrawableUri(
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String?,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?,
        placeholderResource: Int,
        errorResource: Int,
        defaultPlaceholder: Drawable?,
        crossFadeConfig: CrossFadeConfig?
    ): Boolean {
        if (imageUrl.isNullOrEmpty() || !imageUrl.startsWith("drawable://")) return false
        val resourceId = imageUrl.replace("drawable://", "")
        return try {
            loadResourceWithDrawable(
                imageView, progressBar, resourceId.toInt(), imageType, imageLoadCallback,
                placeholderResource, errorResource, defaultPlaceholder, crossFadeConfig
            )
            true
        } catch (ex: NumberFormatException) {
            false
        }
    }

    @JvmStatic
    fun loadFromVectorUri(vectorUri: String?, imageView: ImageView): Boolean {
        if (vectorUri.isNullOrEmpty() || !vectorUri.startsWith("vector://")) return false
        val resourceId = vectorUri.replace("vector://", "")
        return try {
            imageView.setImageResource(resourceId.toInt())
            true
        } catch (ex: NumberFormatException) {
            false
        }
    }

    /**
     * Loads a resource into a view with createRequestOptions, so placeholder and error use the
     * -2147483647 sentinel. The HideOnFailureCallback is passed wherever an ImageLoadCallback is
     * expected, so it must be one.
     */
    @JvmStatic
    fun loadDrawableResource(
        resourceId: Int,
        imageType: Int,
        placeholderResource: Int,
        errorResource: Int,
        imageView: ImageView,
        progressBar: ProgressBar?,
        crossFadeConfig: CrossFadeConfig?,
        callback: HideOnFailureCallback?
    ) {
        // Check if view is destroyed
        if (isViewDestroyed(imageView)) return
        val requestOptions = createRequestOptions(
            imageView,
            imageType, placeholderResource, errorResource
        )
        val requestBuilder = Glide.with(imageView)
            .asBitmap()
            .load(resourceId)
            .apply(requestOptions)
            .listener(ImageRequestListener(callback, progressBar, imageView))
        // The CrossFadeConfig transition goes on first so that applyTransition can replace it for
        // the types that carry their own fade.
        if (isCrossFadeEnabled(crossFadeConfig)) {
            requestBuilder.transition(getTransitionOptions(crossFadeConfig))
        }
        applyTransition(imageType, requestBuilder)
        startLoad(callback, progressBar, imageView, requestBuilder)
    }

    /**
     * Type 0 with sentinel resources, so type 0's default color stays as placeholder and fallback.
     * With a null config, cross-fade follows the global flag.
     */
    @JvmStatic
    fun loadResourceInto(imageView: ImageView, resourceId: Int) {
        loadDrawableResource(
            resourceId,
            0,
            -2147483647,
            -2147483647,
            imageView,
            null,
            null,
            null
        )
    }

    /**
     * Same flow as loadDrawableResource, but the options come from createPlaceholderOptions, so
     * defaultPlaceholder can stand in for the placeholder and error drawables.
     */
    @JvmStatic
    fun loadResourceWithDrawable(
        imageView: ImageView,
        progressBar: ProgressBar?,
        resourceId: Int,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?,
        placeholderResource: Int,
        errorResource: Int,
        defaultPlaceholder: Drawable?,
        crossFadeConfig: CrossFadeConfig?
    ) {
        // Check if view is destroyed
        if (isViewDestroyed(imageView)) return
        val requestOptions = createPlaceholderOptions(
            imageView,
            imageType, placeholderResource, errorResource, defaultPlaceholder
        )
        val requestBuilder = Glide.with(imageView)
            .asBitmap()
            .load(resourceId)
            .apply(requestOptions)
            .listener(ImageRequestListener(imageLoadCallback, progressBar, imageView))
        if (isCrossFadeEnabled(crossFadeConfig)) {
            requestBuilder.transition(getTransitionOptions(crossFadeConfig))
        }
        applyTransition(imageType, requestBuilder)
        startLoad(imageLoadCallback, progressBar, imageView, requestBuilder)
    }

    @JvmStatic
    fun loadImageUri(
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String?,
        imageType: Int,
        placeholderResource: Int,
        errorResource: Int,
        crossFadeConfig: CrossFadeConfig?
    ) {
        // Check if view is destroyed
        if (isViewDestroyed(imageView)) return
        // Handle vector URI
        if (loadFromVectorUri(imageUrl, imageView)) return
        // Handle drawable URI
        val resourceId = (imageUrl?.startsWith("drawable://") == true)
            .let { isDrawableUri ->
                if (isDrawableUri) {
                    imageUrl?.replace("drawable://", "")
                } else {
                    null
                }
            }
        // toInt runs before loadDrawableResource is entered, so a parse failure starts nothing and
        // skips the return.
        if (resourceId != null) {
            try {
                loadDrawableResource(
                    resourceId.toInt(), imageType, placeholderResource, errorResource,
                    imageView, progressBar, crossFadeConfig, null
                )
                return
            } catch (ignored: NumberFormatException) {
                // Fall through to regular loading
            }
        }
        // Load regular image URL
        val shouldUseUrlWithCacheKey = false
        val imageUri = if (shouldUseUrlWithCacheKey) UrlWithCacheKey(imageUrl, null) else imageUrl
        val requestOptions = createRequestOptions(
            imageView,
            imageType, placeholderResource, errorResource
        )
        val requestBuilder = Glide.with(imageView)
            .asBitmap()
            .load(imageUri)
            .apply(requestOptions)
            .listener(ImageRequestListener(null, progressBar, imageView))
        if (isCrossFadeEnabled(crossFadeConfig)) {
            requestBuilder.transition(getTransitionOptions(crossFadeConfig))
        }
        // Type 7 adds a retry of the same URL with the same options. The retry always fades in
        // through getTransitionOptions, whatever isCrossFadeEnabled says, and has no listener of
        // its own.
        if (imageType == 7) {
            requestBuilder.error(
                Glide.with(imageView)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(if (shouldUseUrlWithCacheKey) UrlWithCacheKey(imageUrl, null) else imageUrl)
                    .transition(getTransitionOptions(crossFadeConfig))
            )
        }
        applyTransition(imageType, requestBuilder)
        startLoad(null, progressBar, imageView, requestBuilder)
    }

    /**
     * Goes through loadImageWithPlaceholder with sentinel ids, no default drawable, no cache key
     * and no config, so the placeholder is the default color and cross-fade follows the global
     * flag.
     */
    @JvmStatic
    fun loadImageWithCallback(
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String?,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?
    ) {
        loadImageWithCacheKey(imageView, progressBar, imageUrl, imageType, imageLoadCallback, null, null)
    }

    /**
     * Main view load that takes a callback. After the same vector and drawable checks as
     * loadImageUri, the options come from createPlaceholderOptions, and buildRequest adds the
     * cache key, cross-fade, type 7 retry and type fade. A drawable string with a bad id falls
     * through to the URL path.
     */
    @JvmStatic
    fun loadImageWithPlaceholder(
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String?,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?,
        placeholderResId: Int,
        errorResId: Int,
        defaultPlaceholder: Drawable?,
        cacheKey: String?,
        crossFadeConfig: CrossFadeConfig?
    ) {
        // Check if view is destroyed
        if (isViewDestroyed(imageView)) return

        // Handle vector URI
        if (loadFromVectorUri(imageUrl, imageView)) return

        // Handle drawable URI
        if (loadFromDrawableUri(
                imageView,
                progressBar,
                imageUrl,
                imageType,
                imageLoadCallback,
                placeholderResId,
                errorResId,
                defaultPlaceholder,
                crossFadeConfig
            )
        ) {
            // The resource load has already run its own startLoad with this callback and progress
            // bar.
            return
        }

        // Create request options
        val requestOptions = createPlaceholderOptions(
            imageView,
            imageType, placeholderResId, errorResId, defaultPlaceholder
        )

        // Build request
        val requestBuilder = buildRequest(
            requestOptions, imageView, imageUrl, imageType,
            imageLoadCallback, progressBar, cacheKey, crossFadeConfig
        )

        // Start load
        startLoad(imageLoadCallback, progressBar, imageView, requestBuilder)
    }

    /**
     * Sentinel ids and no default drawable, so createPlaceholderOptions uses the default
     * placeholder color for both placeholder and error.
     */
    @JvmStatic
    fun loadImageWithCacheKey(
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String?,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?,
        cacheKey: String?,
        crossFadeConfig: CrossFadeConfig?
    ) {
        loadImageWithPlaceholder(
            imageView,
            progressBar,
            imageUrl,
            imageType,
            imageLoadCallback,
            -2147483647,
            -2147483647,
            null,
            cacheKey,
            crossFadeConfig
        )
    }

    /**
     * loadImageUri with type 0 and no callback; the progress bar shows until the load ends.
     */
    @JvmStatic
    fun loadImageWithProgress(
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String?,
        crossFadeConfig: CrossFadeConfig?
    ) {
        loadImageUri(
            imageView,
            progressBar,
            imageUrl,
            0,
            -2147483647,
            -2147483647,
            crossFadeConfig
        )
    }

    /**
     * Like loadImageWithProgress without a progress bar; the caller's type decides the options and
     * the type fade.
     */
    @JvmStatic
    fun loadImageWithType(
        imageView: ImageView,
        imageUrl: String?,
        imageType: Int,
        crossFadeConfig: CrossFadeConfig?
    ) {
        loadImageUri(
            imageView,
            null,
            imageUrl,
            imageType,
            -2147483647,
            -2147483647,
            crossFadeConfig
        )
    }

    /**
     * loadImageWithPlaceholder without a progress bar or cache key.
     */
    @JvmStatic
    fun loadImageWithSize(
        imageView: ImageView,
        imageUrl: String?,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?,
        placeholderResId: Int,
        errorResId: Int,
        defaultPlaceholder: Drawable?,
        crossFadeConfig: CrossFadeConfig?
    ) {
        loadImageWithPlaceholder(
            imageView,
            null,
            imageUrl,
            imageType,
            imageLoadCallback,
            placeholderResId,
            errorResId,
            defaultPlaceholder,
            null,
            crossFadeConfig
        )
    }

    /**
     * Type 0 with no progress bar, callback or placeholder resources.
     */
    @JvmStatic
    fun loadImageWithConfig(
        imageView: ImageView,
        imageUrl: String?,
        crossFadeConfig: CrossFadeConfig?
    ) {
        loadImageUri(
            imageView,
            null,
            imageUrl,
            0,
            -2147483647,
            -2147483647,
            crossFadeConfig
        )
    }

    /**
     * The sentinel ids make the gradient the placeholder, error and fallback drawable.
     */
    @JvmStatic
    fun loadImageWithGradient(
        appCompatImageView: AppCompatImageView,
        url: String?,
        color: GradientDrawable,
        crossFadeConfig: CrossFadeConfig?
    ) {
        loadImageWithSize(
            appCompatImageView,
            url,
            0,
            null,
            -2147483647,
            -2147483647,
            color,
            crossFadeConfig
        )
    }

    /**
     * Requested decode size. Loads apply it only when both sides are positive; otherwise the view
     * sizing or WRAP_CONTENT rule stands.
     */
    class ImageSize(
        @JvmField
        var width: Int,
        @JvmField
        var height: Int
    )

    /**
     * Same flow as loadImageWithPlaceholder, but fixed to type 8, which getRequestOptions treats
     * as the defaults and applyTransition ignores, plus an explicit size. Example: ImageSize(300,
     * 200) overrides any original-size setting with 300 by 200, while ImageSize(0, 200) skips the
     * override.
     */
    @JvmStatic
    fun loadImageWithResize(
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String?,
        imageLoadCallback: ImageLoadCallback?,
        placeholderResId: Int,
        errorResId: Int,
        defaultPlaceholder: Drawable?,
        cacheKey: String?,
        imageSize: ImageSize,
        crossFadeConfig: CrossFadeConfig?
    ) {
        // 1. Early return if view is destroyed
        if (isViewDestroyed(imageView)) return

        // 2. Handle vector URI
        if (loadFromVectorUri(imageUrl, imageView)) return

        // 3. Handle drawable URI
        if (loadFromDrawableUri(
                imageView,
                progressBar,
                imageUrl,
                8,
                imageLoadCallback,
                placeholderResId,
                errorResId,
                defaultPlaceholder,
                crossFadeConfig
            )
        ) {
            return
        }

        // 4. Create request options
        val requestOptions = createPlaceholderOptions(
            imageView,
            8,
            placeholderResId,
            errorResId,
            defaultPlaceholder
        )

        // 5. Apply resize (specific to loadImageWithResize)
        val finalRequestOptions = imageSize.takeIf { it.width > 0 && it.height > 0 }
            ?.let { requestOptions.override(it.width, it.height) } ?: requestOptions

        // 6. Build request with ALL parameters
        val requestBuilder = buildRequest(
            finalRequestOptions,
            imageView,
            imageUrl,
            8,
            imageLoadCallback,
            progressBar,
            cacheKey,
            crossFadeConfig
        )

        // 7. Start load
        startLoad(imageLoadCallback, progressBar, imageView, requestBuilder)
    }

    /**
     * Resize flow for a rounded view with no callback, progress bar, cache key or cross-fade
     * config; the drawable serves as placeholder and error. With a null config, cross-fade follows
     * crossFadeEnabled.
     */
    @JvmStatic
    fun loadRoundedImage(
        imageView: ZRoundedImageView,
        imageUrl: String?,
        imageSize: ImageSize,
        drawable: Drawable?
    ) {
        if (isViewDestroyed(imageView)) return
        if (loadFromVectorUri(imageUrl, imageView)) return
        if (loadFromDrawableUri(
                imageView,
                null,
                imageUrl,
                8,
                null,
                -2147483647,
                -2147483647,
                drawable,
                null
            )
        ) {
            return
        }

        startLoad(
            null,
            null,
            imageView,
            buildRequest(
                createPlaceholderOptions(
                    imageView,
                    8,
                    -2147483647,
                    -2147483647,
                    drawable
                ).let { options ->
                    if (imageSize.width > 0 && imageSize.height > 0) {
                        // The size is fixed only when both sides are positive; otherwise the
                        // options are used as built, possibly with the WRAP_CONTENT original-size
                        // override.
                        options.override(imageSize.width, imageSize.height)
                    } else {
                        options
                    }
                },
                imageView,
                imageUrl,
                8,
                null,
                null,
                null,
                null
            )
        )
    }

    // Utility method to find Activity from Context
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        // Follows ContextWrapper base contexts recursively until an Activity appears, so a
        // ContextThemeWrapper around an Activity yields that Activity; a chain ending in a context
        // that is not a wrapper yields null.
        if (context == null) return null
        if (context is Activity) return context
        if (context is ContextWrapper) {
            val baseContext = context.baseContext
            if (baseContext != null) {
                return findActivity(baseContext)
            }
        }
        return null
    }

    // Default RequestOptions
    @JvmStatic
    fun createDefaultOptions(): RequestOptions {
        // Options for types 0, 1, 7 and any unknown type: hardware bitmaps disallowed, the default
        // color as placeholder and fallback, and no error drawable. Each call returns a new
        // instance, so a caller may change it without affecting other loads.
        return RequestOptions()
            .disallowHardwareConfig()
            .placeholder(R.color.default_placeholder_color)
            .fallback(R.color.default_placeholder_color)
            .error(null)
    }

    // Helper: Build request after getting RequestOptions
    @JvmStatic
    fun buildRequest(
        requestOptions: RequestOptions,
        imageView: ImageView,
        imageUrl: String?,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?,
        progressBar: ProgressBar?,
        cacheKey: String?,
        crossFadeConfig: CrossFadeConfig?
    ): RequestBuilder<Bitmap> {
        val shouldUseUrlWithCacheKey = when {
            cacheKey.isNullOrEmpty() -> false
            else -> URLUtil.isNetworkUrl(imageUrl)
        }
        // An empty URL is logged when logger is set but is still sent to Glide.
        if (imageUrl.isNullOrEmpty() && logger != null) {
            ExceptionLogger.logException(InvalidUriException())
        }

        val request =
            Glide.with(imageView)
                .asBitmap()
                .load(if (shouldUseUrlWithCacheKey) UrlWithCacheKey(imageUrl, cacheKey) else imageUrl)
                .apply(requestOptions)
                .listener(ImageRequestListener(imageLoadCallback, progressBar, imageView))

        // The transition is added before the type 7 listener swap and before applyTransition,
        // which may replace it.
        if (isCrossFadeEnabled(crossFadeConfig)) {
            request.transition(getTransitionOptions(crossFadeConfig))
        }

        if (imageType == 7) {
            // listener() replaces the listener set above, so for type 7 the first attempt reports
            // only success and fails silently. The error request below carries the full listener,
            // which reports the final result and hides the progress bar.
            request.listener(readyOnlyListener(ImageRequestListener(imageLoadCallback, progressBar, imageView)))
            // The retry loads the same model with the same options and differs only in whether it
            // fades in.
            request.error(
                when {
                    isCrossFadeEnabled(crossFadeConfig) -> {
                        Glide.with(imageView)
                            .asBitmap()
                            .apply(requestOptions)
                            .load(if (shouldUseUrlWithCacheKey) UrlWithCacheKey(imageUrl, cacheKey) else imageUrl)
                            .transition(getTransitionOptions(crossFadeConfig))
                            .listener(ImageRequestListener(imageLoadCallback, progressBar, imageView))
                    }

                    else -> {
                        Glide.with(imageView)
                            .asBitmap()
                            .apply(requestOptions)
                            .load(if (shouldUseUrlWithCacheKey) UrlWithCacheKey(imageUrl, cacheKey) else imageUrl)
                            .listener(ImageRequestListener(imageLoadCallback, progressBar, imageView))
                    }
                },
            )
        }

        // Runs last so the type's own fade replaces the CrossFadeConfig transition.
        applyTransition(imageType, request)

        return request
    }

    // Helper: Get RequestOptions for the image type
    @JvmStatic
    fun getRequestOptions(imageType: Int): RequestOptions {
        // Maps an image type to new base options. All of them disallow hardware bitmaps and set no
        // error drawable. Types 2, 4 and 6 have no placeholder and no fallback, 3 falls back to
        // the default color, 5 to transparent, and 7 adds an original-size override to the
        // defaults. Types 0, 1, 8 and any other value get createDefaultOptions.
        return when (imageType) {
            0, 1 -> createDefaultOptions()

            2, 6 ->
                RequestOptions()
                    .disallowHardwareConfig()
                    .fallback(null)
                    .error(null)

            3 ->
                RequestOptions()
                    .disallowHardwareConfig()
                    .fallback(R.color.default_placeholder_color)
                    .error(null)

            4 ->
                RequestOptions()
                    .disallowHardwareConfig()
                    .fallback(null)
                    .error(null)

            5 ->
                RequestOptions()
                    .disallowHardwareConfig()
                    .fallback(android.R.color.transparent)
                    .error(null)

            7 ->
                createDefaultOptions().override(Target.SIZE_ORIGINAL)

            else -> createDefaultOptions() // Default fallback
        }
    }

    // Helper: Get cached transition options for the configured duration
    @JvmStatic
    fun getTransitionOptions(crossFadeConfig: CrossFadeConfig?): BitmapTransitionOptions {
        // The duration comes from the config, else from defaultCrossFadeDuration; the config's
        // isEnabled is not read here, because callers check isCrossFadeEnabled first. The default,
        // 400 and 800 ms options are built once and cached; other durations get new options on
        // each call. Example: a null config gives 100 and the cached default, and a config of 250
        // gives new 250 ms options.
        val duration = crossFadeConfig?.duration ?: defaultCrossFadeDuration

        return when (duration) {
            // The default case is tested first, so if defaultCrossFadeDuration were 400, a config
            // of 400 would return defaultCrossFadeOptions rather than crossFade400Options.
            defaultCrossFadeDuration -> {
                if (defaultCrossFadeOptions == null) {
                    defaultCrossFadeOptions = BitmapTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(defaultCrossFadeDuration).setCrossFadeEnabled(true).build(),
                    )
                }
                defaultCrossFadeOptions!!
            }

            400 -> {
                if (crossFade400Options == null) {
                    crossFade400Options = BitmapTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(400).setCrossFadeEnabled(true).build(),
                    )
                }
                crossFade400Options!!
            }

            800 -> {
                if (crossFade800Options == null) {
                    crossFade800Options = BitmapTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder(800).setCrossFadeEnabled(true).build(),
                    )
                }
                crossFade800Options!!
            }

            else -> {
                // Custom duration - create and return directly
                BitmapTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder(duration).setCrossFadeEnabled(true).build(),
                )
            }
        }
    }

    // Preload an image, applying the transformation that fits the scale type
    @JvmStatic
    fun loadWithScaleType(
        url: String?,
        imageType: Int,
        scaleType: ImageView.ScaleType?,
        imageSize: ImageSize?
    ) {
        // Skips empty URLs and strings starting with "base64". For type 8 it sizes the request by
        // imageSize when both sides are positive, and it adds the optional transform that matches
        // scaleType unless the options already have one or forbid one. appContext must be set.
        if (url.isNullOrEmpty() || url.startsWith("base64")) return
        if (url.isNullOrEmpty() && logger != null) {
            ExceptionLogger.logException(InvalidUriException())
        }

        var options = getRequestOptions(imageType)

        // Apply image size if it's a resize operation
        if (imageType == 8 && imageSize != null) {
            if (imageSize.width > 0 && imageSize.height > 0) {
                options = options.override(imageSize.width, imageSize.height)
            }
        }

        // Apply scale type transformation when none is set yet (2048 is the transformation flag)
        if (!options.isTransformationSet && options.isTransformationAllowed && scaleType != null) {
            // FIT_XY maps to center-inside; CENTER and MATRIX add nothing. The optional transforms
            // are skipped for resource types they cannot transform instead of failing the load.
            when (scaleType) {
                ImageView.ScaleType.CENTER_CROP -> options
                    .optionalCenterCrop()
                ImageView.ScaleType.CENTER_INSIDE -> options
                    .optionalCenterInside()
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.FIT_START,
                ImageView.ScaleType.FIT_END,
                -> options
                    .optionalFitCenter()
                ImageView.ScaleType.FIT_XY -> options
                    .optionalCenterInside()
                ImageView.ScaleType.CENTER -> {}
                ImageView.ScaleType.MATRIX -> {}
            }
        }

        // Build and execute
        val request =
            Glide.with(appContext!!)
                .asBitmap()
                .load(url)
                .transition(getTransitionOptions(null))
                .apply(options)
        // preload() with no size decodes into Glide's caches at Target.SIZE_ORIGINAL unless the
        // options override the size.
        request.preload()
    }

    /**
     * A given config decides alone, whether true or false; only a null config falls back to the
     * global crossFadeEnabled flag.
     */
    @JvmStatic
    fun isCrossFadeEnabled(crossFadeConfig: CrossFadeConfig?): Boolean {
        return crossFadeConfig?.isEnabled ?: crossFadeEnabled
    }

    // Passes success to the given listener; failure is left to the retry request's listener.
    private fun readyOnlyListener(listener: ImageRequestListener): RequestListener<Bitmap> =
        object : RequestListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
                listener.onResourceReady(resource, model, target, dataSource, isFirstResource)

            // Returning false leaves the failure to Glide; this attempt updates no callback and no
            // progress bar.
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false
        }

    /**
     * The same callbacks under the listener names: onLoadStarted, onSuccess and onFailure.
     */
    interface ImageLoadListener : ImageLoadCallback {
        fun onLoadStarted()

        fun onSuccess(imageView: ImageView?, bitmap: Bitmap?)

        fun onFailure(view: View?, exception: Exception?, throwables: List<Throwable>?)

        /**
         * These defaults route the ImageLoadCallback calls made by ImageRequestListener to the
         * listener-named methods, so an implementer overrides only those three.
         */
        override fun onStart() = onLoadStarted()

        override fun onResourceReady(imageView: ImageView?, bitmap: Bitmap?) = onSuccess(imageView, bitmap)

        override fun onError(imageView: View?, exception: Exception?, rootCauses: List<Throwable>?) =
            onFailure(imageView, exception, rootCauses)
    }

    // The request manager of the context, for callers that build their own request
    @JvmStatic
    fun with(context: Context): RequestManager = Glide.with(context)

    // Size holder under its other name
    @JvmStatic
    fun Dimensions(width: Int, height: Int): ImageSize = ImageSize(width, height)

    // Overloads under the shorter names; a null view loads nothing, as a destroyed one does
    @JvmStatic
    fun loadImage(imageView: ImageView?, imageUrl: String?, crossFadeConfig: CrossFadeConfig?): Unit =
        loadImageWithConfig(imageView ?: return, imageUrl, crossFadeConfig)

    /**
     * Shows progressBar during the load; a null view returns before anything is touched.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, progressBar: ProgressBar?, imageUrl: String?, crossFadeConfig: CrossFadeConfig?): Unit =
        loadImageWithProgress(imageView ?: return, progressBar, imageUrl, crossFadeConfig)

    @JvmStatic
    fun loadImage(imageView: ImageView?, imageUrl: String?, imageType: Int, crossFadeConfig: CrossFadeConfig?): Unit =
        loadImageWithType(imageView ?: return, imageUrl, imageType, crossFadeConfig)

    /**
     * The placeholder doubles as the error and fallback drawable, as in loadImageWithGradient.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, imageUrl: String?, placeholder: Drawable?, crossFadeConfig: CrossFadeConfig?): Unit =
        loadImageWithSize(imageView ?: return, imageUrl, 0, null, -2147483647, -2147483647, placeholder, crossFadeConfig)

    /**
     * Resize path with sentinel resources, so the placeholder is the default color when appContext
     * is set.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, imageUrl: String?, imageSize: ImageSize, crossFadeConfig: CrossFadeConfig?): Unit =
        loadImageWithResize(imageView ?: return, null, imageUrl, null, -2147483647, -2147483647, null, null, imageSize, crossFadeConfig)

    /**
     * Here placeholder and error are resource ids, and values that are not positive fall back to
     * the default color; with no config, the global flag decides cross-fade.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, imageData: String?, placeholderImage: Int, errorImage: Int, imageSize: ImageSize): Unit =
        loadImageWithResize(imageView ?: return, null, imageData, null, placeholderImage, errorImage, null, null, imageSize, null)

    /**
     * Passes every argument on to loadImageWithSize once the view is non-null.
     */
    @JvmStatic
    fun loadImage(
        imageView: ImageView?,
        imageUrl: String?,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?,
        placeholderResId: Int,
        errorResId: Int,
        defaultPlaceholder: Drawable?,
        crossFadeConfig: CrossFadeConfig?
    ): Unit = loadImageWithSize(
        imageView ?: return, imageUrl, imageType, imageLoadCallback, placeholderResId, errorResId,
        defaultPlaceholder, crossFadeConfig
    )

    /**
     * Same as loadImage with a view, URL and config.
     */
    @JvmStatic
    fun load(imageView: ImageView?, imageUrl: String?, crossFadeConfig: CrossFadeConfig?) =
        loadImage(imageView, imageUrl, crossFadeConfig)

    @JvmStatic
    fun load(imageView: ImageView?, progressBar: ProgressBar?, imageUrl: String?, crossFadeConfig: CrossFadeConfig?) =
        loadImage(imageView, progressBar, imageUrl, crossFadeConfig)

    @JvmStatic
    fun loadWithPlaceholder(imageView: ImageView?, imageUrl: String?, placeholder: Drawable?, crossFadeConfig: CrossFadeConfig?) =
        loadImage(imageView, imageUrl, placeholder, crossFadeConfig)

    @JvmStatic
    fun loadImageWithCrossFade(imageView: ImageView?, imageUrl: String?, crossFadeConfig: CrossFadeConfig?) =
        loadImage(imageView, imageUrl, crossFadeConfig)

    /**
     * Adds nothing to loadImageWithCallback.
     */
    @JvmStatic
    fun loadImageWithTransform(
        imageView: ImageView,
        progressBar: ProgressBar?,
        imageUrl: String?,
        imageType: Int,
        imageLoadCallback: ImageLoadCallback?
    ) = loadImageWithCallback(imageView, progressBar, imageUrl, imageType, imageLoadCallback)

    /**
     * Type 0 resource load with default options, same as loadResourceInto.
     */
    @JvmStatic
    fun loadDrawable(imageView: ImageView, resourceId: Int) = loadResourceInto(imageView, resourceId)

    /**
     * Same as the loadUrlWithSize form that takes a context.
     */
    @JvmStatic
    fun loadBitmap(
        context: Context?,
        url: String?,
        imageType: Int,
        width: Int,
        height: Int,
        imageLoadCallback: ImageLoadCallback?,
        crossFadeConfig: CrossFadeConfig?
    ) = loadUrlWithSize(context, url, imageType, width, height, imageLoadCallback, crossFadeConfig)

    /**
     * Blocking call, under the same thread and null rules as loadBitmapSync.
     */
    @JvmStatic
    fun getBitmap(url: String?): Bitmap? = loadBitmapSync(url)

    /**
     * preloadImage and prefetchImage both call loadWithScaleType with the same arguments.
     */
    @JvmStatic
    fun preloadImage(url: String?, imageType: Int, scaleType: ImageView.ScaleType?, imageSize: ImageSize?) =
        loadWithScaleType(url, imageType, scaleType, imageSize)

    @JvmStatic
    fun prefetchImage(url: String?, imageType: Int, scaleType: ImageView.ScaleType?, imageSize: ImageSize?) =
        loadWithScaleType(url, imageType, scaleType, imageSize)
}
