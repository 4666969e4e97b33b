/*
 * Drives a rating popup that has a negative and a positive circular icon button. The constructor
 * looks up the child views once from the given item view, styles that view as a white rounded card
 * and lets links in the second subtitle respond to taps. bindAlert draws both icons from a
 * RatingPopupData. Each icon's listener flips the selection flags stored on that same data object,
 * passes the chosen action's clickAction to the communicator, and then calls bindAlert again so
 * the icons are redrawn from the updated flags.
 */
package com.zomato.android.zcommons.rating

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.CircularIconData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils2

class RatingActionHandler(
    itemView: View,
    val communicator: ItemActionListener
) {

    /**
     * Each lookup goes through findViewById, so an id missing from the inflated layout leaves the
     * field null; bindIcon returns early for a null icon view.
     */
    val negativeButton = itemView.findViewById<ZCircleIconView>(R.id.negative_button)
    val positiveButton = itemView.findViewById<ZCircleIconView>(R.id.positive_button)
    val bottomButton = itemView.findViewById<ZButton>(R.id.bottom_button)
    val title = itemView.findViewById<ZTextView>(R.id.popup_title)
    val subtitle1 = itemView.findViewById<ZTextView>(R.id.popup_subtitle1)
    val subtitle2 = itemView.findViewById<ZTextView>(R.id.popup_subtitle2)
    val subtitle3 = itemView.findViewById<ZTextView>(R.id.popup_subtitle3)
    val subtitle4 = itemView.findViewById<ZTextView>(R.id.popup_subtitle4)
    val itemsContainer = itemView.findViewById<LinearLayout>(R.id.rating_detail_items_container)
    val ratingSnippet = itemView.findViewById<RatingSnippetItem>(R.id.popup_rating)

    init {
        ViewUtils2.setBackgroundWithStrokeDefaults(
            itemView,
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimension(R.dimen.corner_radius),
            0,
            0
        )
        // Clips children to the rounded outline from the background set just above, so content
        // does not draw past the rounded corners.
        itemView.clipToOutline = true
        // Without a link movement method, clickable spans in the second subtitle's text would not
        // react to taps.
        subtitle2.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Called by the owner for the first draw and again by each click listener after the selection
     * changes. Every call creates new listener objects, and these are attached only to icons that
     * are not currently selected.
     */
    fun bindAlert(alertData: RatingPopupData) {
        val negativeClickListener = NegativeClickListener(alertData, this)
        val positiveClickListener = PositiveClickListener(alertData, this)
        bindIcon(
            alertData.negativeAction?.prefixIcon,
            negativeButton,
            alertData.isNegativeSelected,
            negativeClickListener
        )
        bindIcon(
            alertData.positiveAction?.prefixIcon,
            positiveButton,
            alertData.isPositiveSelected,
            positiveClickListener
        )
    }

    class PositiveClickListener(
        private val alertData: RatingPopupData,
        private val handler: RatingActionHandler
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Clearing the opposite flag keeps the two sides exclusive after a tap. For example,
            // tapping positive after negative leaves isPositiveSelected true and
            // isNegativeSelected false.
            alertData.isNegativeSelected = false
            alertData.isPositiveSelected = true
            handler.communicator.onItemAction(alertData.positiveAction?.clickAction)
            // Rebinding redraws this icon in black and makes it non-clickable, while the other
            // icon turns grey and gets a fresh listener.
            handler.bindAlert(alertData)
        }
    }

    class NegativeClickListener(
        private val alertData: RatingPopupData,
        private val handler: RatingActionHandler
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            alertData.isNegativeSelected = true
            alertData.isPositiveSelected = false
            handler.communicator.onItemAction(alertData.negativeAction?.clickAction)
            handler.bindAlert(alertData)
        }
    }

    companion object {
        /**
         * binds the icon and also sets click listener
         * @param isActive if true the icon is shown in black and is not clickable
         * @param clickAction click handling
         */
        @JvmStatic
        fun bindIcon(
            data: IconData?,
            view: ZCircleIconView?,
            isActive: Boolean,
            clickAction: View.OnClickListener
        ) {
            // A null view is left untouched, so a missing button in the layout does not stop the
            // other icon from binding.
            if (null == view) {
                return
            }
            if (null != data) {
                view.bind(
                    CircularIconData(
                        iconData = data._code,
                        bgColor = if (isActive) ColorData("black", "500") else ColorData(
                            "grey",
                            "400"
                        ),
                        strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_stoke_width_small)
                    ),
                    8
                )

                // An active icon is already the selected one, so it stops taking taps; an inactive
                // icon gets the listener that would select it.
                if (isActive) {
                    view.isClickable = false
                } else {
                    view.setOnClickListener(clickAction)
                }
            } else {
                // Only this branch changes visibility, and the bind branch above leaves visibility
                // as it was.
                view.visibility = View.GONE
            }
        }
    }

}
