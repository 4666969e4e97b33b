/*
 * Maps a single input value to a derived value, with `kind` choosing the mapping, and supplies new
 * `VariantViewModel` instances. Each `apply` case casts the input to the type it expects and pulls
 * one field from a `Resource` or from page data. Most `Resource` cases return null unless the
 * status is `SUCCESS`. No state is held apart from `kind`, so results depend only on the input.
 */
package androidx.camera.camera2.internal

import android.util.TypedValue
import com.application.zomato.R
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabbedPageData
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.PlaylistData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.models.TriviaBaseResponse
import com.zomato.reviewsFeed.feedback.data.SubmitFeedbackResponse
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData

class f0(
    val kind: Int,
) : androidx.arch.core.util.Function<Any?, Any?>, androidx.core.util.Supplier<Any?> {

    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                // The input is ignored, and this mapping yields true for any value.
                return true
            }

            1 -> {
                // The nullable cast lets a null input map to null instead of throwing.
                val apiResponse = input as Resource<*>?

                return if (apiResponse != null && apiResponse.status == Resource.Status.SUCCESS) {
                    (apiResponse.data as MasterApiResponseData?)?.navigationHeader
                } else {
                    null
                }
            }

            2 -> {
                // Unlike case 1, the status is not checked, so any resource whose data is
                // `HomeData` yields its floating view data, and a null input throws at the cast.
                val apiResponse = input as Resource<*>

                return (apiResponse.data as HomeData?)?.tabFloatingViewData
            }

            3 -> {
                val pageData = input as TabbedPageData

                return pageData.headerData?.bottomButton
            }

            4 -> {
                val pageData = input as TabbedPageData

                // Returns 8 when the page has no header data, and 0 when it does.
                return if (pageData.headerData == null) 8 else 0
            }

            5 -> {
                val pageData = input as TabbedPageData
                // Returns null when the header has no click action. Otherwise it returns a
                // `TypedValue` filled from the theme's `selectableItemBackground`. If resolving
                // throws, the exception is logged and the `TypedValue` is still returned,
                // unfilled.
                var result: TypedValue? = null

                if (pageData.headerData?.clickAction != null) {
                    val typedValue = TypedValue()
                    result = typedValue
                    try {
                        ResourceUtils.context.theme.resolveAttribute(
                            android.R.attr.selectableItemBackground,
                            typedValue,
                            true
                        )
                    } catch (e: Exception) {
                        NetworkConfigHolder.exceptionLogger?.logAndPrintException(e)
                    }
                }

                return result
            }

            // Both null and false map to false.
            6 -> return (input as Boolean?) == true

            7 -> {
                val buttonData = input as ButtonData?

                if (buttonData != null) {
                    // Only missing fields are filled, and the same object is changed in place. For
                    // example, a button with text "Shop" and a null type keeps "Shop" and gets
                    // type "outline". A null button is returned as null.
                    buttonData.text = buttonData.text ?: "Browse "
                    buttonData.size = buttonData.size ?: "medium"
                    buttonData.type = buttonData.type ?: "outline"
                    buttonData.bgColor = buttonData.bgColor ?: ColorData("white", "500")
                    buttonData.color = buttonData.color ?: ColorData("white", "500")
                    buttonData.suffixIcon = buttonData.suffixIcon ?: IconData("e873")
                }
                return buttonData
            }

            8 -> {
                val apiResponse = input as Resource<*>

                return if (apiResponse.status == Resource.Status.SUCCESS) {
                    (apiResponse.data as PlaylistData?)?.activeIndex
                } else {
                    null
                }
            }

            9 -> {
                val apiResponse = input as Resource<*>

                return if (apiResponse.status == Resource.Status.SUCCESS) {
                    val subtitle = (apiResponse.data as TvShowDetailPageData?)?.bottomSheetData?.header?.subtitle1
                    // On success the subtitle is passed even if it is null; any other status
                    // builds text from the style argument alone.
                    ZTextData.create(23, subtitle, color = R.color.sushi_grey_700)
                } else {
                    ZTextData.create(13)
                }
            }

            10 -> {
                val apiResponse = input as Resource<*>

                return if (apiResponse.status == Resource.Status.SUCCESS) {
                    (apiResponse.data as TriviaBaseResponse?)?.bottomSectionData
                } else {
                    null
                }
            }

            else -> {
                val apiResponse = input as Resource<*>

                // Every status other than `SUCCESS`, and a success whose data is null, yields
                // null.
                return when (apiResponse.status) {
                    Resource.Status.SUCCESS -> (apiResponse.data as SubmitFeedbackResponse?)?.successAction
                    else -> null
                }
            }
        }
    }

    /**
     * Both branches build the same thing: a new view model with a new repository on every call, so
     * instances are never shared.
     */
    override fun get(): Any? {
        when (kind) {
            0 -> return VariantViewModel(ProductListingRepository())
            else -> return VariantViewModel(ProductListingRepository())
        }
    }
}
