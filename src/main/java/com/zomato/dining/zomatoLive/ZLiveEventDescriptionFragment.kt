/*
 * Shows a list page with a dark header, covers loading with a shimmer layout, builds list items
 * from the response, and styles them with spacing, background and border item decorations.
 * onViewInflated puts the shimmer into its container and hides the overlay. showLoading either
 * shows the shimmer for a full-page load or turns on the swipe-refresh spinner. stopLoading and
 * handleSuccessState end loading and hide the shimmer after a short delay. getCurator builds the
 * items and prefetches images, but only for logged-in users, and the decorations read the
 * adapter's items by position each time the RecyclerView lays out or draws.
 */
package com.zomato.dining.zomatoLive

import android.graphics.PathEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericSnippetCurator
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.LeftContainerProvider
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationToggleProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.zimageloader.ZImageLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Overrides the loading, header, decoration and content hooks of HomeListGenericHeaderFragment,
 * and adds a shimmer container that those hooks show and hide.
 */
class ZLiveEventDescriptionFragment : HomeListGenericHeaderFragment() {
    companion object {
        /**
         * Delay in milliseconds between asking for the shimmer to go and actually hiding it.
         */
        private const val SHIMMER_REMOVE_DELAY = 300L
    }

    /**
     * Assigned in onViewInflated from the shimmerLayout view. If the layout has no such view it
     * stays null, and every shimmer show or hide call does nothing.
     */
    var shimmerContainer: FrameLayout? = null

    /**
     * Each call launches its own coroutine in the fragment's lifecycleScope, so the hide is
     * dropped if the fragment is destroyed within the 300 ms. Several calls in a row each set GONE
     * again, which changes nothing.
     */
    fun makeShimmerGone() {
        lifecycleScope.launch {
            delay(SHIMMER_REMOVE_DELAY)
            shimmerContainer?.visibility = View.GONE
        }
    }


    /**
     * Creates the snippet curator, which keeps empty snippets and preloads the images
     * of image-based snippets.
     */
    override fun getCurator(): HomeListGenericSnippetCurator =
        object : HomeListGenericSnippetCurator() {
            // Read once, when the curator is created, and never refreshed. If commonsUtils is null
            // the user counts as logged out, so no images are prefetched.
            val isLoggedIn: Boolean =
                CommonsHolder.communicator.commonsUtils?.isLoggedIn() ?: false
            // Builds the list in two passes: transform with a curator lambda first, then an
            // image-prefetch walk over the result.
            override fun curateSnippets(response: HomeListGenericResponse?): List<UniversalRvData> {
                // The curator lambda returns a one-item list when the snippet data is an
                // EmptySnippetData, and an empty list for every other type.
                val universalList = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.transform(
                    response?.results?.toMutableList(),
                    curator = { it ->
                        val list = ArrayList<UniversalRvData>()
                        val snippetData = it.snippetData
                        when (snippetData) {
                            is EmptySnippetData -> {
                                list.add(snippetData)
                            }
                        }
                        list
                    }
                )

                // The when takes the first matching branch. A HorizontalRvData is handled only by
                // the first branch, so its children's images are prefetched, never its own.
                universalList?.forEach { data ->
                    when (data) {
                        is HorizontalRvData -> {
                            // Marks each horizontal row to clip its content to its padding.
                            data.shouldClipToPadding = true
                            val innerSnippets = data.horizontalListItems
                            innerSnippets?.forEach { snippet ->
                                loadImages(snippet)
                            }
                        }

                        is ImageDataProvider,
                        is LeftContainerProvider,
                            -> {
                            // Any top-level item that exposes an image directly or through a left
                            // container gets its images prefetched.
                            loadImages(data)
                        }
                    }
                }

                return universalList ?: ArrayList()
            }

            // Returns at once for logged-out users. Otherwise it prefetches the direct image and
            // the left-container image, whichever of the two the item exposes, with a null URL
            // object or container skipped.
            fun loadImages(data: UniversalRvData) {
                if (!isLoggedIn) {
                    return
                }
                if (data is ImageDataProvider) {
                    data.imageData?.let { imageData ->
                        ZImageLoader.prefetchImage(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                    }
                }
                // This check is separate from the one above, so an item that implements both
                // interfaces triggers two prefetches.
                if (data is LeftContainerProvider) {
                    data.leftContainer?.imageData?.let { imageData ->
                        ZImageLoader.prefetchImage(imageData.url, 7, ImageView.ScaleType.FIT_CENTER, null)
                    }
                }
            }
        }

    override fun onViewInflated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewInflated(view, savedInstanceState)
        // If the view is not found the container is null, and the inflate below has no parent to
        // attach the shimmer to.
        shimmerContainer = view.findViewById(R.id.shimmerLayout)
        // attachToRoot is true, so the shimmer layout becomes a child of the container and its own
        // view is not kept.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_zomato_live_home_shimmer, shimmerContainer, true)
        // Starts with the shimmer visible and the overlay hidden, so the shimmer is the only
        // loading indicator on first show.
        shimmerContainer?.visibility = View.VISIBLE
        overlay?.visibility = View.GONE
        shimmerContainer?.translationZ
    }

    override fun stopLoading() {
        // Stops the pull-to-refresh spinner in case a refresh started it in showLoading.
        binding?.swipeRefreshLayout?.isRefreshing = false
        // Passes size type 1 and the sushi_night_100 colour, the same dark colour the header and
        // app bar are given in setupBackArrow.
        setOverlayState(1, R.color.sushi_night_100)
        // The shimmer disappears 300 ms after loading stops, not at once.
        makeShimmerGone()
    }

    /**
     * Hides the overlay (stopLoading's hidden overlay) with the given size type over the page's
     * background colour.
     */
    private fun setOverlayState(sizeType: Int, backgroundColorRes: Int) {
        // Replaces the overlay's item with a fresh hidden-overlay data object configured in place
        // by apply.
        overlay?.setItem(
            com.zomato.android.zcommons.utils.NitroOverlayUtils.getHiddenOverlayData().apply {
                setSizeType(sizeType)
                setBackgroundColor(ResourceUtils.getColor(backgroundColorRes))
            }
        )
    }

    override fun showLoading() {
        // A full-page load uses the shimmer. Any other load uses the swipe-refresh spinner and
        // hides the shimmer after the delay.
        if (viewModel.shouldShowFullPageLoader) {
            shimmerContainer?.visibility = View.VISIBLE
        } else {
            // A null binding or layout counts as not refreshing, so the setter below is also a
            // safe call that then does nothing.
            val isRefreshing: Boolean = binding?.swipeRefreshLayout?.isRefreshing == true
            if (!isRefreshing) {
                binding?.swipeRefreshLayout?.isRefreshing = true
            }
            makeShimmerGone()
        }
    }

    /**
     * Handles the success state of the network response and then hides the shimmer.
     */
    override fun handleSuccessState(data: Resource<out List<UniversalRvData>>){
        // The base class handles the data first, then the shimmer is scheduled to hide.
        super.handleSuccessState(data)
        makeShimmerGone()
    }

    override fun setupBackArrow() {
        super.setupBackArrow()
        binding?.backArrow?.setTextColor(ResourceUtils.a(R.color.sushi_white))
        binding?.headerLayout?.setBackgroundColor(ResourceUtils.a(R.color.sushi_night_100))
        // also is called on the result of the safe-call chain, so the header padding below is set
        // even when appBarLayout is null.
        binding?.appBarLayout?.apply {
            setBackgroundColor(ResourceUtils.a(R.color.sushi_night_100))

        }.also {
            // Keeps the start, end and bottom padding and replaces only the top with the value
            // ResourceUtils.h gives for sushi_spacing_macro. A missing padding value becomes 0.
            binding?.headerRecyclerView?.setPadding(
                binding?.headerRecyclerView?.paddingStart ?: 0,
                ResourceUtils.h(R.dimen.sushi_spacing_macro),
                binding?.headerRecyclerView?.paddingEnd ?: 0,
                binding?.headerRecyclerView?.paddingBottom ?: 0
            )
        }
    }

    override fun addSpacingDecoration() {
        // Clears all padding on the swipe-refresh layout before the decorations are added.
        binding?.swipeRefreshLayout?.setPadding(0, 0, 0, 0)
        // Three decorations are added in order: spacing, background, then border. RecyclerView
        // draws them in the order they were added.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(ZLiveEventSpacingConfig(adapter = adapter))
        )
        recyclerView?.addItemDecoration(
            BackgroundDecoration(
                object : BackgroundDecoration.DataProvider {
                    // EmptySnippetData items never get a top radius. For any other item the radius
                    // comes from RadiusProvider, and is null if the item is not one.
                    override fun getTopRadius(position: Int): Float? = when (adapter.getItemAt(position)) {
                        is EmptySnippetData -> null
                        else -> (ListUtils2.getOrNull(position,adapter.items) as? RadiusProvider)?.getTopRadius()
                    }

                    // Unlike the top radius, there is no EmptySnippetData exception here.
                    override fun getBottomRadius(position: Int): Float? =
                        (ListUtils2.getOrNull(position,adapter.items) as? RadiusProvider)?.getBottomRadius()

                    // Returns null when the item is not a BackgroundColorHolder, has no bgColor,
                    // or the fragment has no context.
                    override fun getBackgroundColor(position: Int): Int? =
                        (ListUtils2.getOrNull(position,adapter.items) as? BackgroundColorHolder)?.bgColor?.let { colorData ->
                            // Resolves the color only while a context is available
                            context?.let { ctx ->
                                ViewUtils2.resolveColorWithTransparency(ctx, colorData)
                            }
                        }

                    // The methods that return null here turn off those features for every item.
                    override fun getGradientStop(position: Int): Float? = null

                    override fun getAccentColor(position: Int): Int? =
                        (ListUtils2.getOrNull(position, adapter.items) as? HighlightDataProvider)
                            ?.highlightData
                            ?.highlightColor
                            ?.let { colordata -> context?.let { ctx -> ViewUtils2.resolveColorWithTransparency(ctx, colordata) } }

                    override fun getLabelPosition(position: Int): String? =
                        (ListUtils2.getOrNull(position, adapter.items) as? HighlightDataProvider)
                            ?.highlightData
                            ?.highlightAlignment

                    override fun isShadowEnabled(position: Int): Boolean? = null

                    override fun getCornerRadius(position: Int): CornerRadiusData? = null

                    override fun getItemData(position: Int): GradientColorAccessor? = null

                    override fun getDecorationConfig(position: Int): DecorationToggleProvider? = null

                    // Horizontal background insets. Top and bottom are left null, and left and
                    // right share the same three rules.
                    override fun getSpacingProvider(): BackgroundDecoration.SpacingProvider {
                        return object : BackgroundDecoration.SpacingProvider {
                            override fun getTopSpacing(position: Int): Int? = null

                            override fun getBottomSpacing(position: Int): Int? = null

                            // Implementation of the left spacing logic
                            override fun getLeftSpacing(position: Int): Int {
                                // Rules are checked in order and the first match wins. For
                                // example, a MultilineTextSnippetDataType5 with a bgColor gets
                                // page-side spacing even when shouldAddOffset is false.
                                val data = ListUtils2.getOrNull(position,adapter.items) as? UniversalRvData
                                val prevData = ListUtils2.getOrNull(position - 1,adapter.items) as? UniversalRvData

                                // 1) Multiline text snippet with a background
                                if (data is MultilineTextSnippetDataType5 && data.bgColor != null) {
                                    return ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                                }

                                // 2) Special BG + BgColor holder (shouldAddOffset)
                                if ((data as? BackgroundColorHolder)?.bgColor != null && data is BaseSnippetData && data.shouldAddOffset == true) {
                                    return ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                                }

                                // 3) Separator with a background after an item that adds offset
                                if (
                                    (data as? BackgroundColorHolder)?.bgColor != null &&
                                    data is SnippetConfigSeparatorType
                                ) {
                                    // Example: a separator with a bgColor at position 4 is inset
                                    // only if the item at position 3 is a BaseSnippetData with
                                    // shouldAddOffset true. Otherwise it returns 0, even though it
                                    // has a background.
                                    val prevBaseData = prevData as? BaseSnippetData
                                    if (prevBaseData?.shouldAddOffset == true) {
                                        return ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                                    }
                                    return 0
                                }

                                // Items that match none of the rules get no horizontal inset.
                                return 0
                            }

                            // Implementation of the right spacing logic
                            override fun getRightSpacing(position: Int): Int {
                                // Same rules in the same order as getLeftSpacing, so the two sides
                                // stay symmetric.
                                val data = ListUtils2.getOrNull(position,adapter.items) as? UniversalRvData
                                val prevData = ListUtils2.getOrNull(position - 1,adapter.items) as? UniversalRvData
                                // 1) Multiline text snippet with a background
                                if (data is MultilineTextSnippetDataType5 && data.bgColor != null) {
                                    return ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                                }

                                // 2) Special BG + BgColor holder (shouldAddOffset)
                                if ((data as? BackgroundColorHolder)?.bgColor != null && data is BaseSnippetData && data.shouldAddOffset == true ) {
                                    return ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                                }

                                // 3) Separator with a background after an item that adds offset
                                if (
                                    (data as? BackgroundColorHolder)?.bgColor != null &&
                                    data is SnippetConfigSeparatorType
                                ) {
                                    val prevBaseData = prevData as? BaseSnippetData
                                    if (prevBaseData?.shouldAddOffset == true) {
                                        return ResourceUtils.h(R.dimen.sushi_spacing_page_side)
                                    }
                                    return 0
                                }
                                return 0
                            }
                        }
                    }
                },
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
                ResourceUtils.a(R.color.sushi_indigo_050),
                context
            )
        )

        // Border width, colour, radius and insets all come from the item's BorderProvider border,
        // looked up with adapter.getItemAt.
        recyclerView?.addItemDecoration(
            BorderItemDecoration(
                object : BorderItemDecoration.BorderLookup {
                    override fun prepare() { /* no-op */ }

                    // The dp width is converted with dpToPxTruncated and then turned into a Float.
                    // A missing border or width gives null.
                    override fun getBorderWidth(position: Int): Float? =
                        (adapter.getItemAt(position) as? BorderProvider)?.border?.width?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }

                    override fun getBorderConfig(position: Int): Border.Config? =
                        (adapter.getItemAt(position) as? BorderProvider)?.border?.config

                    // Uses only the first colour in the border's list. Without a context it falls
                    // back to the transparent colour.
                    override fun getBorderColor(position: Int): Int =
                        context?.let {
                            ViewUtils2.resolveColorWithTransparency(
                                it,
                                (adapter.getItemAt(position) as? BorderProvider)
                                    ?.border?.colors?.getOrNull(0)
                            )
                        } ?: ResourceUtils.a(R.color.color_transparent)


                    // Returns gradient colours only when the border lists at least two. Without a
                    // context each entry maps to null and is dropped, which gives an empty list
                    // rather than null.
                    override fun getGradientColors(position: Int): List<Int>? =
                        (adapter.getItemAt(position) as? BorderProvider)?.border?.colors
                            ?.takeIf { it.size > 1 }
                            ?.mapNotNull { color ->
                                context?.let { ctx ->
                                    ViewUtils2.resolveColorWithTransparency(ctx, color)
                                }
                            }

                    override fun getPathEffect(position: Int): PathEffect? = null

                    // The corner radius goes through the same dp conversion as the width.
                    override fun getCornerRadius(position: Int): Float? =
                        (adapter.getItemAt(position) as? BorderProvider)?.border?.radius?.let { ViewUtils2.dpToPxTruncated(it).toFloat() }

                    override fun getSpacing(): BorderItemDecoration.SpacingProvider {
                        return object : BorderItemDecoration.SpacingProvider {

                            /**
                             * Example: if the previous item has a bgColor and the current item's
                             * border config has top set to true, the top inset is the size24
                             * dimension. Every other case gets 0.
                             */
                            override fun getTopInset(position: Int): Int {
                                val currentItem = adapter.getItemAt(position)
                                val prevItem = adapter.getItemAt(position - 1)

                                val isAfterWhiteBoxSnippet = (prevItem as? BackgroundColorHolder)?.bgColor != null && (currentItem as? BorderProvider)?.border?.config?.top == true

                                return when {
                                    isAfterWhiteBoxSnippet ->
                                        ResourceUtils.h(R.dimen.size24)

                                    else -> 0
                                }
                            }

                            /**
                             * Left and right insets are the same page-side value for every
                             * position.
                             */
                            override fun getRightInset(): Int =
                                ResourceUtils.h(R.dimen.sushi_spacing_page_side)

                            override fun getLeftInset(): Int =
                                ResourceUtils.h(R.dimen.sushi_spacing_page_side)

                            override fun apply() {}
                        }
                    }

                }
            )
        )
    }


    /**
     * Adds bottom padding to the RecyclerView.
     */
    override fun onContentReady() {
        // setPadding replaces all four sides, so any start, top or end padding is reset to 0 and
        // only the bottom is set.
        recyclerView?.setPadding(0, 0, 0, ResourceUtils.h(R.dimen.size_170))
    }
}
