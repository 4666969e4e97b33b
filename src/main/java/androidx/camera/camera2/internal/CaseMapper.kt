/*
 * Builds one of thirteen derived values from an untyped input, with the conversion fixed by the
 * integer given at construction. Each branch casts the input to the one type it expects, so a
 * caller must pair each case number with the right input type or the cast throws a
 * ClassCastException. Most branches unwrap a network resource wrapper and give its data only when
 * the status is SUCCESS, and null or a fallback value otherwise. The only state is caseId, so each
 * call stands on its own.
 */
package androidx.camera.camera2.internal

import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabbedPageData
import com.application.zomato.tabbed.home.TabsFontSizeData
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.PlaylistData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.common.Message3
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.gamification.trivia.models.TriviaResponseData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.tokenisation.AlertBoxDataResponse
import payments.zomato.paymentkit.tokenisation.CardTokenisationViewModel.PopupState

/**
 * Maps an input value to a derived value; the mapping applied is chosen by [caseId].
 */
class CaseMapper(val caseId: Int): androidx.arch.core.util.Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return when(caseId) {
            // An empty list gives false. A null input throws, because the cast is to a non-null
            // List.
            0 -> (input as List<Boolean>).contains(true)

            1 -> {
                // The cast is nullable, so a null input reaches the safe call and yields null,
                // just like a loading or failed resource.
                val it = input as com.zomato.commons.network.Resource<MasterApiResponseData>?
                if (it?.status == com.zomato.commons.network.Resource.Status.SUCCESS) {
                    it.data?.navigationActions
                } else {
                    null
                }
            }

            2 -> {
                // The cast here is non-null. A resource with no data still yields a
                // TabsFontSizeData, with both fonts set to null.
                val it = input as com.zomato.commons.network.Resource<HomeData>
                TabsFontSizeData(
                    it.data?.selectedTitleFont,
                    it.data?.unselectedTitleFont
                )
            }

            3 -> {
                val data = input as TabbedPageData
                // A missing header or button compares null with CENTER and so takes the second
                // layout. The two layouts differ only in their first two dimensions.
                if (data.headerData?.bottomButton?.buttonAlignment ==
                    ButtonAlignment.CENTER) {
                    LayoutConfigData(
                        R.dimen.sushi_spacing_extra,
                        R.dimen.sushi_spacing_micro,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_page_side
                    )
                } else {
                    LayoutConfigData(
                        R.dimen.sushi_spacing_macro,
                        R.dimen.zerodp,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_page_side
                    )
                }
            }

            4 -> {
                    val data = input as TabbedPageData
                    // getOrNull returns null for an empty or missing side bar list, so an empty
                    // list passes a null color instead of throwing an index exception.
                    ViewUtils.resolveColor(
                        ZomatoApp.getInstance().applicationContext,
                        data.sideBarData?.items?.getOrNull(0)?.iconData?.color
                    )
                }

            5 -> {
                val data = input as TabbedPageData
                // This is the same alignment test as case 3, returned as a Boolean. Any null along
                // the chain gives false.
                data.headerData
                    ?.bottomButton
                    ?.buttonAlignment == ButtonAlignment.CENTER
            }

            6 -> {
                // The incoming message's instanceId becomes the dialog title. The result is
                // wrapped in a new Message3 that carries only this dialog, with an OK label from
                // resources and CLOSE_CART as its next action.
                val it = input as Message3<String>
                val title = it.instanceId
                Message3<CartDialogData>(
                    CartDialogData(
                        "",
                        title,
                        "",
                        ResourceUtils.m(R.string.ok),
                        "",
                        false,
                        NextActionType.CLOSE_CART
                    )
                )
            }

            // The cast accepts null, and null or false both give false. Only true gives true.
            7 -> input as Boolean? == true

            // A null input or a null shareData both give null.
            8 -> (input as FullScreenVideoPlayer1Data?)?.shareData

            9 -> {
                val it = input as com.zomato.commons.network.Resource<PlaylistData>
                if (it.status == com.zomato.commons.network.Resource.Status.SUCCESS) {
                    // The results list is passed to curateSnippets even when it is null. Any
                    // status other than SUCCESS gives null.
                    SearchResultCurator.curateSnippets(it.data?.results)
                } else {
                    null
                }
            }

            10 -> {
                val it = input as com.zomato.commons.network.Resource<TvShowDetailPageData>
                if (it.status == com.zomato.commons.network.Resource.Status.SUCCESS) {
                    // On SUCCESS this uses type 28 with the header title. Any other status uses
                    // type 37 with no text, so the caller always receives a ZTextData.
                    ZTextData.create(
                        type = 28,
                        textData = it.data?.bottomSheetData?.header?.title,
                        textAppearance = android.R.attr.textColorPrimary
                    )
                } else {
                    ZTextData.create(
                        type = 37
                    )
                }
            }

            11 -> {
                val it = input as com.zomato.commons.network.Resource<TriviaResponseData>
                // Only SUCCESS yields the toolbar data. Every other status gives null.
                when (it.status) {
                    com.zomato.commons.network.Resource.Status.SUCCESS -> {
                        it.data?.toolbarData
                    }
                    else -> {
                        null
                    }
                }
            }

            else -> {
                // Any caseId outside 0 to 11 lands here and expects a different Resource class
                // from the earlier cases, with its own Status values.
                val it = input as payments.zomato.network.Resource<AlertBoxDataResponse>
                when (it.status) {
                    payments.zomato.network.Resource.Status.SUCCESS -> {
                        val data = it.data
                        // SUCCESS without data falls back to a message popup that carries the
                        // resource message, the same result ERROR gives.
                        if (data != null) {
                            PopupState.PopupAlert(data)
                        } else {
                            PopupState.PopupMessage(it.message)
                        }
                    }
                    payments.zomato.network.Resource.Status.ERROR -> {
                        PopupState.PopupMessage(it.message)
                    }
                    payments.zomato.network.Resource.Status.LOADING -> {
                        // While the request is loading, no popup is shown.
                        PopupState.PopupNone
                    }
                }
            }
        }
    }

}
