/*
 * Maps one input value to one derived value, choosing the mapping by the selector fixed at
 * construction. Each selector casts the input to its own expected type, so input of another type
 * throws ClassCastException rather than giving null. Selectors 0 to 10 each read one field or flag
 * from a network Resource, a TabbedPageData, a LoadState or a video player model. Any other
 * selector treats the input as a payments Resource and turns it into a CreditLineSignUpState.
 */
package com.application.zomato.faq.viewmodels

import android.view.View
import androidx.arch.core.util.Function
import com.application.zomato.R
import com.application.zomato.faq.models.GenericFaqResponse
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.TabbedPageData
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Data
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPageData
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.models.TriviaLobbyEventTimelineResponse
import com.zomato.ui.atomiclib.data.text.ZTextData
import payments.zomato.paymentkit.creditlinewallet.models.CreditLineSignUpData
import payments.zomato.paymentkit.creditlinewallet.viewmodel.CreditLineSignUpState

/**
 * The selector decides both the input type apply accepts and the type it returns, so the caller
 * must pass values that match the selector it built this with.
 */
class ResourceMapper(
    private val selector : Int
) : Function<Any?, Any?>
{
    override fun apply(response: Any?): Any? {
        return when(selector){
            0 -> {
                // Non-null cast, so a null input fails here instead of mapping to null.
                val resource = response as Resource<*>
                when (resource.status) {
                    // Null data gives null, but non-null data that is not a GenericFaqResponse
                    // throws.
                    Resource.Status.SUCCESS -> (resource.data as GenericFaqResponse?)?.bgColor
                    Resource.Status.ERROR -> null
                    Resource.Status.LOADING -> null
                    else -> null
                }

            }

            1 -> {
                // Nullable cast, so a null input falls through to the else branch and yields null.
                val resource = response as Resource<*>?
                if(resource?.status == Resource.Status.SUCCESS){
                    (resource?.data as MasterApiResponseData?)?.tabsMetadata
                }
                else{
                    null
                }
            }

            // Status is not checked, so a loading or failed Resource that still carries HomeData
            // yields its bottom bar.
            2 -> {
                ((response as Resource<*>).data as HomeData?)?.bottomBarData
            }

            3 -> {
                (response as TabbedPageData).navigationHeader()?.rightButtons
            }

            4-> {
                val container = (response as TabbedPageData)
                    .sideBarContainer()
                // GONE when the container, its item list or the first item is null, or the list is
                // empty; for example items = [] gives GONE and items = [x] gives VISIBLE.
                if (container?.items?.firstOrNull()==null) View.GONE else View.VISIBLE
            }

            5 -> {
                (response as TabbedPageData).headerData()?.title
            }

            6 -> {
                // True only while loading over data that is already present, such as a reload; a
                // first load with null data gives false.
                val resource = response as Resource<*>?
                (resource?.status == Resource.Status.LOADING && resource?.data != null)
            }

            7 -> {
                ((response as LoadState?) == LoadState.LOADING)
            }
            // A null input or null parent data passes a null title into the text.
            8 -> ZTextData.Companion.create(
                   17,
                   (response as FullScreenVideoPlayer1Data?)?.parentData?.title,
                   textColorRes = R.color.sushi_white
                )

            9->{
                // Unchecked generic cast: only the outer Resource type is checked at runtime, and
                // the data type is checked only when headerData is read.
                val pageData  =  response as Resource<TvShowDetailPageData>
                if (pageData.status == Resource.Status.SUCCESS) {
                    (pageData.data?.headerData)?.headerShareData
                } else {
                    null
                }

            }

            10->{
                // After this cast the compiler smart-casts response, so response.data below needs
                // no further cast; the safe cast there turns data of another type into null.
                if((response as Resource<*>).status ==
                    Resource.Status.SUCCESS){
                    (response.data as? TriviaLobbyEventTimelineResponse)
                        ?.eventDuration
                }
                else{
                    null
                }
            }


            else -> {

                // Any selector outside 0 to 10 lands here; ERROR maps to IdleState rather than to
                // an error state.
                when ((response as payments.zomato.network.Resource<CreditLineSignUpData>).status) {
                    // A SUCCESS with null data throws NullPointerException here.
                    payments.zomato.network.Resource.Status.SUCCESS -> CreditLineSignUpState.SuccessState(response.data!!)
                    payments.zomato.network.Resource.Status.ERROR -> CreditLineSignUpState.IdleState
                    payments.zomato.network.Resource.Status.LOADING -> CreditLineSignUpState.LoadingState
                }
            }




        }
    }

}
