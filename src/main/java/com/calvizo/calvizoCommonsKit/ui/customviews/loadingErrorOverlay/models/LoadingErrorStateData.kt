/*
 * Holds the values a LoadingErrorOverlayRenderer receives when it creates or binds an overlay
 * view. Unlike LoadingErrorOverlayDataType, every property is val, there is no message, and
 * apiRequestType has no default. Its equals, hashCode and toString cover all six fields.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models

import com.calvizo.calvizoCommonsKit.base.constants.ScreenType
import com.calvizo.calvizoCommonsKit.base.views.loadingErrorOverlay.LoadingErrorOverlaySizeType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class LoadingErrorStateData(
    val screenType: ScreenType,
    val state: LoadingErrorState,
    val apiRequestType: ApiRequestType,
    val refreshClickListener: ClickActionHandler? = null,
    val shimmerLayoutId: Int? = null,
    val loadingErrorOverlaySizeType: LoadingErrorOverlaySizeType? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingErrorStateData) return false
        if (screenType != other.screenType) return false
        if (state != other.state) return false
        if (apiRequestType != other.apiRequestType) return false
        // The listener is compared with its own equals. If its class has no equals override, two
        // separate listener objects never match, and the two data objects are unequal.
        if (refreshClickListener != other.refreshClickListener) return false
        if (shimmerLayoutId != other.shimmerLayoutId) return false
        if (loadingErrorOverlaySizeType != other.loadingErrorOverlaySizeType) return false
        return true
    }

    /**
     * Folds the fields in constructor order, multiplying by 31 at each step, with a null optional
     * field counting as 0. Every field equals compares goes into the hash, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = screenType.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + apiRequestType.hashCode()
        result = 31 * result + (refreshClickListener?.hashCode() ?: 0)
        result = 31 * result + (shimmerLayoutId?.hashCode() ?: 0)
        result = 31 * result + (loadingErrorOverlaySizeType?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field by name, in constructor order, with nulls shown as "null".
     */
    override fun toString(): String {
        return "LoadingErrorStateData(screenType=$screenType, state=$state, apiRequestType=$apiRequestType, " +
                "refreshClickListener=$refreshClickListener, shimmerLayoutId=$shimmerLayoutId, " +
                "loadingErrorOverlaySizeType=$loadingErrorOverlaySizeType)"
    }
}
