/*
 * Static helpers for the gamification screens: a JSON request body for OkHttp, error and loading
 * overlay data, forwarding actions to the host's handler, recoloring carousel and view pager
 * snippets, and one-time impressions. They keep no state of their own; handleActionData reads
 * GamificationConstants.actionHandler and trackGroupPageEvents writes each item's isTracked flag.
 */
package com.zomato.gamification

import android.app.Activity
import com.application.zomato.R
import com.application.zomato.zpl.ZPLClickHandler
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.GradientColorDefaultAccessor
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class GamificationUtils {
    companion object {

        fun createJsonRequestBody(jsonString: String?): RequestBody? {
            return try {
                // Re-serializing through JSONObject sends compact, parsed JSON; e.g. null or "  "
                // sends "{}", and '{"a": 1}' sends '{"a":1}'.
                val safeJsonString = if (jsonString.isNullOrBlank()) "{}" else jsonString
                val jsonObject = JSONObject(safeJsonString)
                val cleanedJson = jsonObject.toString()
                cleanedJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            } catch (e: Exception) {
                ExceptionLogger.logException(e.cause)
                null
            }
        }

        fun createErrorOverlay(resId: Int, title: String, refreshClick: (() -> Unit)?): NitroOverlayData {
            return NitroOverlayData().apply {
                sizeType = 5
                overlayType = 1
                // refreshClick is wrapped in ZPLClickHandler as the no-content view's refresh
                // listener; the view shows the default placeholder image, an empty subtitle and
                // the try-again label.
                ncvRefreshClickListener = ZPLClickHandler(3, refreshClick)

                noContentViewData = NoContentViewData(resId).apply {
                    this.title = title
                    subtitle = ""
                    imageRes = R.drawable.default_placeholder_image
                    buttonText = ResourceUtils.getString(R.string.data_kit_try_again)
                }
            }
        }

        /**
         * Gives null when isLoading is false; otherwise a progress overlay with the same sizeType
         * as the error overlay.
         */
        fun createProgressOverlay(isLoading: Boolean) = if (isLoading) {
            NitroOverlayData().apply {
                sizeType = 5
                overlayType = 2
                progressBarType = 1
            }
        } else {
            null
        }

        fun handleActionData(
            activity: Activity,
            actionItemData: ActionItemData?,
            actionCallback: ActionCallback?
        ) {
            if (actionItemData == null) return
            // Null actions and GamificationActionItemData are both dropped; any other action goes
            // to the host's actionHandler, and nothing happens if none is set.
            if (actionItemData !is GamificationActionItemData) {
                GamificationConstants.actionHandler?.handleAction(activity, actionItemData, actionCallback)
            }
        }


        fun applyColorToSnippets(
            snippetCuratedList: List<UniversalRvData>,
            ZPlinkedBackgroundColor: ColorData?,
            setResultPageColor: Boolean?
        ) {
            snippetCuratedList.forEach{snippet ->
                if (snippet is ZCarouselGalleryRvData) {
                    // Each carousel child whose data implements GradientColorDefaultAccessor gets
                    // a one-color gradient of the given color, or indigo 050 when it is null;
                    // other snippet types are left as they are.
                    snippet.data
                        ?.mapNotNull { it.data as? GradientColorDefaultAccessor }
                        ?.forEach { accessor ->
                            accessor.defaultGradientColorData = GradientColorData(
                                listOf(
                                    ZPlinkedBackgroundColor
                                        ?: ColorData("indigo", "050")
                                )
                            )
                        }
                }
                else if (snippet is ZViewPagerV2Data) {
                    snippet.defaultBackgroundColorData =
                        ZPlinkedBackgroundColor ?: ColorData("indigo", "050")
                    // Override is true only for an explicit true; null and false both give false.
                    snippet.shouldOverrideBackgroundColorData = (setResultPageColor == true)
                }
            }
        }


        fun applyDefaultColors(snippetCuratedList: List<UniversalRvData>) {
            // With both arguments null, snippets get indigo 050 and view pagers keep their own
            // background priority.
            applyColorToSnippets(
                snippetCuratedList,
                null,
                null
            )
        }

        /**
         * Fires one impression for each trackable item of a group page that has not been tracked
         * yet, and marks it so a rebind does not fire it again.
         */
        fun trackGroupPageEvents(items: List<UniversalRvData>) {
            items.forEach { item ->
                val trackable = item as? com.zomato.ui.atomiclib.uitracking.ClickTrackable ?: return@forEach
                if (!trackable.isTracked) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(trackable)
                    // Set even when provider or trackingProvider is null and no impression went
                    // out, so such an item is never tracked on a later pass.
                    trackable.isTracked = true
                }
            }
        }

    }
}
