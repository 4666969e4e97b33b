/*
 * Describes one loading, error, empty or none overlay item for a universal list, with its exposed
 * fields mapped to snake_case JSON names for Gson. The companion's factories fix the state, and
 * for the paginated variants the request type; every field they don't take keeps its constructor
 * default. The equals and hashCode overrides look only at state and request type. Any two items
 * with the same state and request type therefore compare equal, even when their screen, message,
 * listener, size or shimmer layout differ.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.views.loadingErrorOverlay.LoadingErrorOverlaySizeType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class LoadingErrorOverlayDataType(
    @Expose
    @SerializedName("screen_type")
    val screenType: ScreenType,
    @Expose
    @SerializedName("loading_error_state")
    var state: LoadingErrorState,
    @Expose
    @SerializedName("api_request_type")
    var apiRequestType: ApiRequestType = ApiRequestType.DEFAULT,
    @Expose
    @SerializedName("refresh_click_listener")
    var refreshClickListener: ClickActionHandler? = null,
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @Expose
    @SerializedName("loading_error_overlay_size_type")
    var loadingErrorOverlaySizeType: LoadingErrorOverlaySizeType? = null,

    var shimmerLayoutId: Int? = null,
) : UniversalRvData {
    companion object {

        /**
         * Builds an error item that keeps the DEFAULT request type and a null shimmerLayoutId.
         * Unlike ERROR_PAGINATED, it also accepts a size type.
         */
        @JvmStatic
        fun ERROR(
            screenType: ScreenType,
            refreshClickListener: ClickActionHandler?,
            message: String?,
            loadingErrorOverlaySizeType: LoadingErrorOverlaySizeType?,
        ): LoadingErrorOverlayDataType = LoadingErrorOverlayDataType(
            screenType,
            LoadingErrorState.ERROR,
            refreshClickListener = refreshClickListener,
            message = message,
            loadingErrorOverlaySizeType = loadingErrorOverlaySizeType
        )

        /**
         * Passes request type, listener and message by position, so they fill the constructor's
         * third to fifth parameters in that order. Size type and shimmer layout stay null.
         */
        @JvmStatic
        fun ERROR_PAGINATED(
            screenType: ScreenType,
            refreshClickListener: ClickActionHandler?,
            message: String?
        ): LoadingErrorOverlayDataType = LoadingErrorOverlayDataType(
            screenType,
            LoadingErrorState.ERROR,
            ApiRequestType.PAGINATED,
            refreshClickListener,
            message
        )

        /**
         * Both optional arguments default to null, so LOADING(screenType) gives a bare loading
         * item with the DEFAULT request type.
         */
        @JvmStatic
        fun LOADING(
            screenType: ScreenType,
            shimmerLayoutId: Int? = null,
            loadingErrorOverlaySizeType: LoadingErrorOverlaySizeType? = null
        ): LoadingErrorOverlayDataType = LoadingErrorOverlayDataType(
            screenType,
            LoadingErrorState.LOADING,
            loadingErrorOverlaySizeType = loadingErrorOverlaySizeType,
            shimmerLayoutId = shimmerLayoutId
        )

        /**
         * Paginated loading accepts neither a shimmer layout nor a size type, so both stay null.
         */
        @JvmStatic
        fun LOADING_PAGINATED(screenType: ScreenType): LoadingErrorOverlayDataType = LoadingErrorOverlayDataType(
            screenType,
            LoadingErrorState.LOADING,
            ApiRequestType.PAGINATED
        )

        /**
         * An empty item carries only screen and state; its request type is DEFAULT and every
         * optional field is null.
         */
        @JvmStatic
        fun EMPTY(screenType: ScreenType): LoadingErrorOverlayDataType =
            LoadingErrorOverlayDataType(screenType, LoadingErrorState.EMPTY)

        /**
         * Differs from EMPTY only in its PAGINATED request type, which is also enough to make the
         * two unequal.
         */
        @JvmStatic
        fun EMPTY_PAGINATED(screenType: ScreenType): LoadingErrorOverlayDataType = LoadingErrorOverlayDataType(
            screenType,
            LoadingErrorState.EMPTY,
            ApiRequestType.PAGINATED
        )

        /**
         * A NONE item with the DEFAULT request type and nothing else set.
         */
        @JvmStatic
        fun NONE(screenType: ScreenType): LoadingErrorOverlayDataType =
            LoadingErrorOverlayDataType(screenType, LoadingErrorState.NONE)

        /**
         * This paginated NONE item equals any other NONE_PAGINATED item, whatever screen type
         * either one holds.
         */
        @JvmStatic
        fun NONE_PAGINATED(screenType: ScreenType): LoadingErrorOverlayDataType = LoadingErrorOverlayDataType(
            screenType,
            LoadingErrorState.NONE,
            ApiRequestType.PAGINATED
        )
    }

    // Two overlays count as equal when their state and request type match.
    override fun equals(other: Any?): Boolean {
        // For example, ERROR(a, l1, "x", s) equals ERROR(b, l2, "y", null) for any screens a and
        // b. An ERROR_PAGINATED item differs from both, because its request type is PAGINATED.
        return other is LoadingErrorOverlayDataType && apiRequestType == other.apiRequestType && state == other.state
    }

    /**
     * Combines the same two fields as equals, using a multiplier of 31, so items that are equal
     * always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + apiRequestType.hashCode()
        return result
    }


}
