package com.application.zomato.newRestaurant.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.BaseRestaurantInteraction

/**
 * Bottom sheet that lists the phone numbers of the restaurant given under "RESTAURANT"; tapping one
 * hands the restaurant id and the number to the host's onItemDataChanged, which places the call,
 * and closes the sheet. SinglePostPage finds it again by its class name tag.
 */
class EventCallFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding, padding, padding)
        val restaurant = arguments?.getSerializable("RESTAURANT") as? Restaurant ?: return root
        // Several numbers come in one string separated by commas.
        val numbers = restaurant.phone?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
        for (number in numbers) {
            val row = TextView(context)
            row.text = number
            row.setPadding(0, padding / 2, 0, padding / 2)
            row.setOnClickListener {
                (activity as? BaseRestaurantInteraction)?.onItemDataChanged(restaurant.id, number)
                dismiss()
            }
            root.addView(row)
        }
        return root
    }
}
