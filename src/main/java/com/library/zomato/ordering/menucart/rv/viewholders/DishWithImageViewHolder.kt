/*
 * Holds the views of a dish row with an image, shown in an offer bottom sheet, and styles them
 * once at construction. The init block gives the row a white rounded card with an indigo border
 * and gives the image container a transparent rounded frame with a grey border. It also sends the
 * quantity stepper's callbacks to a DishStepperListener built around this holder. The class binds
 * no data itself; callers fill the public view fields and menuItemData, and the host supplies an
 * OfferBottomSheetListener with add and remove callbacks keyed by item id.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTruncatedTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.lib.snippets.ZImageTagView

class DishWithImageViewHolder(itemView: View, val listener: OfferBottomSheetListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each view is typed nullable, so binding code has to use safe calls and must handle layouts
     * that lack a view.
     */
    val vegNonVegIcon: ZImageTagView? = itemView.findViewById(R.id.veg_non_veg_icon)
    val dishName: ZTextView? = itemView.findViewById(R.id.dish_name)
    val dishFinalPrice: ZTextView? = itemView.findViewById(R.id.dish_final_price)
    val dishOriginalPrice: ZTextView? = itemView.findViewById(R.id.dish_original_price)
    val itemInfo: ZTruncatedTextView? = itemView.findViewById(R.id.item_info)
    val dishImage: ZRoundedImageView? = itemView.findViewById(R.id.image_view)
    val dishStepperContainer: LinearLayout? = itemView.findViewById(R.id.dish_stepper_container)
    val dishStepper: ZStepper? = itemView.findViewById(R.id.dish_stepper)
    var menuItemData: MenuItemDataWithImageBottomSheet? = null

    init {
        val imageContainer = itemView.findViewById<FrameLayout>(R.id.image_container)
        // The whole row becomes a white card with dimen_16 corners and a sushi_indigo_100 border
        // of border_stroke_width.
        itemView.apply {
            setRoundedBackground(
                bgColor = ResourceUtils.getColor(R.color.sushi_white),
                cornerRadius = ResourceUtils.getDimension(R.dimen.dimen_16),
                borderColor = ResourceUtils.getColor(R.color.sushi_indigo_100),
                strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.border_stroke_width)
            )
        }

        // The image frame has a transparent fill, so only its smaller dimen_12 corners and its
        // grey border of dimen_4 show.
        imageContainer.apply {
            setRoundedBackground(
                bgColor = ResourceUtils.getColor(R.color.color_transparent),
                cornerRadius = ResourceUtils.getDimension(R.dimen.dimen_12),
                borderColor = ResourceUtils.getColor(R.color.sushi_grey_100),
                strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_4)
            )
        }
        dishStepper?.apply {
            setCountType(0)
        }

        // Stepper callbacks go to a DishStepperListener built around this holder rather than to
        // the holder itself.
        dishStepper?.setStepperInterface(DishStepperListener(this))
    }

    /**
     * The host passed in the constructor implements this; both callbacks take a nullable item id.
     */
    interface OfferBottomSheetListener {
        fun onItemQuantityAddedViaOfferBottomSheet(itemId: String?)
        fun onItemQuantityRemovedViaOfferBottomSheet(itemId: String?)
    }
}
