/*
 * Packs one of two deferred jobs into a single Runnable and picks between them with `kind`, which
 * each constructor sets. With kind 0 it finds the cart list row that matches a tour type and shows
 * that tour over the row. It also writes the row's view (or null) into the shared `ref`, so the
 * caller can read it after the job runs. With kind 1 it passes a restaurant rating to the
 * adapter's page callbacks. Each field is reused by both jobs and cast back in `run`, so the
 * constructor that built the object decides which casts are valid.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.menucart.models.CartUserInfoData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.tours.DeliveryInstructionTour
import com.library.zomato.ordering.menucart.tours.OfseTour
import com.library.zomato.ordering.menucart.tours.OtofTour
import com.library.zomato.ordering.menucart.tours.PriorityDeliveryTour
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.tour.TourData
import com.zomato.ui.lib.organisms.snippets.tour.TourType
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Fields are stored untyped because both jobs share them; `run` casts them back according to
 * `kind`.
 */
class CartTaskRunnable: Runnable {
    val kind: Int
    val owner: Any
    val ref: Ref.ObjectRef<out Any?>
    val data: Serializable
    val secondary: Any
    val tertiary: Any?

    constructor(owner: BaseCartFragment, ref: Ref.ObjectRef<out Any?>, data: TourData, secondary: FragmentActivity, tertiary: Window?){
        // `kind` 0 makes `run` take the tour branch, which expects `data` to be a TourData,
        // `secondary` a FragmentActivity and `tertiary` a Window or null.
        this.kind = 0
        this.owner = owner
        this.ref = ref
        this.data = data
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(owner: RestaurantAdapterInteractionImpl, data: StrippedRestaurantCompact, secondary: Ref.DoubleRef, ref: Ref.ObjectRef<out Any?>, tertiary: String){
        // Any `kind` other than 0 goes to the `else` branch in `run`, which reads the rating from
        // the DoubleRef and a String or null from `ref`.
        this.kind = 1
        this.owner = owner
        this.data = data
        this.secondary = secondary
        this.ref = ref
        this.tertiary = tertiary
    }


    override fun run() {
        when(kind){
            0 -> {
                var tourId: View? = null
                val tourData = data as TourData
                val activity = secondary as FragmentActivity
                val window = tertiary as Window?
                val owner = owner as BaseCartFragment

                //Get Chekcout List View Index via Comparing
                val pos = owner.getAdapterInstance().items.indexOfFirst { universalRvData ->
                    (tourData.id == TourType.OFSE_TOUR && universalRvData is CartUserInfoData
                            || (tourData.id == TourType.OTOF_TOUR && universalRvData is CartOnTimeOrFreeData
                            || (tourData.id == TourType.PRIORITY_DELIVERY_TOUR && universalRvData is CartOnTimeOrFreeData)
                            || (tourData.id == TourType.DELIVERY_INSTRUCTION_TOUR && universalRvData is CartDeliveryInstructionData)))
                }

                // If no item matched, `pos` is -1. When no view holder is found the result is null
                // and no tour is shown.
                tourId = owner.getRecyclerView().findViewHolderForAdapterPosition(pos)?.itemView
                (ref as Ref.ObjectRef<Any?>).element = tourId
                // OTOF and PRIORITY_DELIVERY tours both match the first CartOnTimeOrFreeData row,
                // so both anchor to the same view.
                tourId?.let { view ->
                    when (tourData.id) {
                        TourType.OFSE_TOUR -> OfseTour.show(activity, view, window, tourData)
                        TourType.OTOF_TOUR -> OtofTour.show(activity, view, window, tourData)
                        TourType.PRIORITY_DELIVERY_TOUR -> PriorityDeliveryTour.show(activity, view, window, tourData)
                        TourType.DELIVERY_INSTRUCTION_TOUR -> DeliveryInstructionTour.show(activity, view, window, tourData)
                        else -> {}
                    }
                }
            }
            else -> {
                val owner = owner as RestaurantAdapterInteractionImpl
                val data = data as StrippedRestaurantCompact
                val restaurantRating = secondary as Ref.DoubleRef
                val data2 = tertiary as String
                val callbacks = owner.pageCallbacks
                // `ref.element` must hold a String or null, otherwise the cast throws. If
                // `pageCallbacks` is null, nothing is reported.
                callbacks?.onRatingSubmitted(data.resId, restaurantRating.element, ref.element as String?, data2)
            }
        }
    }
}
