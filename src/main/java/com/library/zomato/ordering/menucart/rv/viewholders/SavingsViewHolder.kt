/*
 * Binds a SavingsDataItem into a savings row of a RecyclerView: an image, title, subtitle,
 * separator, a loader-backed right button, two bottom buttons, an icon, a right title and a right
 * icon. Click listeners are set once in init and read savingsData at tap time, so they always
 * report whatever item setData stored last to the optional SavingsActionListener. setData stores
 * the item, styles each view, then calls updateRightButton to switch between the button and its
 * progress bar and to pick padding by button type. Row padding comes from the item's layout
 * config, with dimension resources as fallbacks.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.getColor
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getDimensionOrDefault
import com.zomato.ui.atomiclib.utils.getSizeFromToken
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setIconFontData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setSeparatorData
import com.zomato.ui.lib.utils.setImageViewSize

class SavingsViewHolder(
    val itemView: View,
    val listener: SavingsActionListener? = null
) : RecyclerView.ViewHolder(itemView), DataHolder<SavingsDataItem> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Callbacks for taps in the row; the tag argument receives the tapped button's type string.
     */
    interface SavingsActionListener {
        fun onItemAction(item: ActionItemData?, tag: String?)
        fun onButtonAction(button: ButtonData?, tag: String?)
        fun onButtonClick(button: ButtonData?)

    }


    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val separator: ZSeparator = itemView.findViewById(R.id.separator)
    val rightButton: ZButtonWithLoader = itemView.findViewById(R.id.right_button)
    val bottomButton: ZButton = itemView.findViewById(R.id.bottom_button)
    val imageView: ZRoundedImageView = itemView.findViewById(R.id.image_view)
    val icon: ZIconFontTextView = itemView.findViewById(R.id.icon)
    val rightTitle: ZTextView = itemView.findViewById(R.id.right_title)
    val rightIcon: ZIconFontTextView = itemView.findViewById(R.id.right_icon)
    val bottomButtonContainer: LinearLayout = itemView.findViewById(R.id.bottom_button_container)
    val topContainer: LinearLayout = itemView.findViewById(R.id.top_container)
    val bottomButton2: ZButton = itemView.findViewById(R.id.bottom_button2)

    /**
     * Last item passed to setData; the click handlers read it lazily, so a recycled holder reports
     * its current item, and before the first bind every callback receives nulls.
     */
    var savingsData: SavingsDataItem? = null


    init {

        rightButton.setOnClickListener {
            listener?.onButtonClick(savingsData?.rightButtonData)
        }
        // The container and the button inside it report the same bottom button data and type, so a
        // tap on either counts as the same action.
        bottomButtonContainer.setOnClickListener {
            listener?.onButtonAction(savingsData?.bottomButtonData, savingsData?.bottomButtonData?.type)
        }
        bottomButton.setOnClickListener {
            listener?.onButtonAction(savingsData?.bottomButtonData, savingsData?.bottomButtonData?.type)
        }
        bottomButton2.setOnClickListener {
            listener?.onButtonAction(savingsData?.bottomButton2Data, savingsData?.bottomButton2Data?.type)
        }
        // A tap on the top area reports the right button's click action and type through
        // onItemAction, rather than the button data through onButtonClick.
        topContainer.setOnClickListener {
            listener?.onItemAction(savingsData?.rightButtonData?.clickAction, savingsData?.rightButtonData?.type)
        }

    }


    override fun setData(data: SavingsDataItem?) {

        // A null item returns early and leaves the views and savingsData untouched, so a recycled
        // row keeps showing its previous content.
        if (data == null) return

        savingsData = data

        // The image size is taken from imageData, with the size18 dimension resource passed for
        // both width and height.
        imageView.setImageViewSize(
            data.imageData,
            R.dimen.size18,
            R.dimen.size18
        )

        imageView.loadImageData(savingsData?.imageData, null)


        val titleTextData = ZTextData.create(
            textSize = 23,
            textData = savingsData?.titleData,
            textColor = R.color.sushi_grey_900
        )
        title.applyTextData(titleTextData)


        val subTitleTextData = ZTextData.create(
            textSize = 12,
            textData = savingsData?.subtitleData,
            textColor = R.color.sushi_grey_600
        )

        subtitle.applyTextData(subTitleTextData)

        separator.setSeparatorData(savingsData?.separatorData)


        // The bottom button container is shown only when bottom button data exists; otherwise it
        // is set to GONE and takes no space.
        if (savingsData?.bottomButtonData != null) {

            bottomButtonContainer.visibility = View.VISIBLE
            bottomButton.setButtonData(
                savingsData?.bottomButtonData,
                R.dimen.sushi_spacing_micro

            )

            // The compound drawable tint comes from the prefix icon colour. It falls back to red
            // 500 when that colour is absent or cannot be resolved.
            val bottomButtonColor =
                getColor(bottomButton.context, savingsData?.bottomButtonData?.prefixIcon?.color)
                    ?: ResourceUtils.getColor(R.color.sushi_red_500)

            bottomButton.setCompoundDrawableTintList(
                ColorStateList.valueOf(
                    bottomButtonColor
                )
            )
        } else {
            bottomButtonContainer.visibility = View.GONE
        }

        // The plain setButtonData path runs when button2 has no colour, has no suffix icon colour,
        // or both colours are equal. For example, a grey button with a red suffix icon takes the
        // else branch, which tints the icon on its own.
        if (savingsData?.bottomButton2Data?.color == null
            || savingsData?.bottomButton2Data?.suffixIcon?.color == null
            || savingsData?.bottomButton2Data?.color == savingsData?.bottomButton2Data?.suffixIcon?.color
        )
            {
                bottomButton2.setButtonData(
                    savingsData?.bottomButton2Data,
                    R.dimen.sushi_spacing_pico
                )

        }

        else {

                // The text is built with a separately tinted suffix icon. The text colour and the
                // icon colour each fall back to grey 700, and the button's size token is resolved
                // to a pixel dimension for the icon size.
                ViewUtils2.setTextWithIcons(
                    bottomButton2,
                    savingsData?.bottomButton2Data?.text,
                    getColor(itemView.context, savingsData?.bottomButton2Data?.color) ?: ResourceUtils.getColor(R.color.sushi_grey_700),
                    savingsData?.bottomButton2Data?.suffixIcon?.code,
                    savingsData?.bottomButton2Data?.prefixIcon?.code,
                    getDimensionOrDefault(bottomButton2, getSizeFromToken(savingsData?.bottomButton2Data?.size)),
                    false,
                    intArrayOf(getColor(itemView.context, savingsData?.bottomButton2Data?.suffixIcon?.color) ?: ResourceUtils.getColor(R.color.sushi_grey_700)),
                    floatArrayOf(getDimensionOrDefault(bottomButton, getSizeFromToken(savingsData?.bottomButton2Data?.size)))
                )



                bottomButton2.setButtonColor(
                    getColor(itemView.context, savingsData?.bottomButton2Data?.color) ?: ResourceUtils.getColor(R.color.sushi_grey_700)
                )
                // The text size is set in raw pixels, because getDimensionOrDefault returns a
                // pixel value rather than sp.
                bottomButton2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimensionOrDefault(bottomButton, getSizeFromToken(savingsData?.bottomButton2Data?.size)))

                // This branch sets button2 to visible itself; the other branch sets no visibility
                // here.
                bottomButton2.visibility = View.VISIBLE

            }



        // RIGHT BUTTON
        savingsData?.rightButtonData?.clickAction?.let {
            // The right button is enabled only when its data carries a click action; with no data
            // or no action it is disabled.
            rightButton.setButtonEnabled(true)
        } ?: run {
            rightButton.setButtonEnabled(false)
        }
        ZButtonWithLoader.updateButtonData(
            view = rightButton,
            data = savingsData?.rightButtonData

        )

        // This runs after updateButtonData, so the loading state and type-based padding are the
        // last settings applied to the right button in this bind.
        updateRightButton()
        rightButton.setProgressBartColor(ColorData("red", "400"))

        icon.setIconFontData(ZIconData.create(savingsData?.iconData))

        //right title

        rightTitle.applyTextData(
            ZTextData.create(
                textSize = 22,
                textData = savingsData?.rightTitleData,
                textColor = R.color.sushi_blue_500
            )
        )

        rightIcon.setIconFontData(ZIconData.create(savingsData?.rightIconData))

        // The top container takes start, top and end padding from the config, and its bottom is
        // fixed. The bottom container below mirrors this, so the config's top and bottom values
        // pad only the row's outer edges.
        topContainer.setPaddingDimens(
            savingsData?.layoutConfigData?.paddingStart ?: R.dimen.sushi_spacing_base,
            savingsData?.layoutConfigData?.paddingTop ?: R.dimen.dimen_14,
            savingsData?.layoutConfigData?.paddingEnd ?: R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base
        )

        bottomButtonContainer.setPaddingDimens(
            savingsData?.layoutConfigData?.paddingStart ?: R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_base,
            savingsData?.layoutConfigData?.paddingEnd ?: R.dimen.sushi_spacing_base,
            savingsData?.layoutConfigData?.paddingBottom ?: R.dimen.dimen_14
        )


        // The separator takes only horizontal padding from the config; its vertical padding is
        // fixed at femto.
        separator.setPaddingDimens(
            savingsData?.layoutConfigData?.paddingStart ?: R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_femto,
            savingsData?.layoutConfigData?.paddingEnd ?: R.dimen.sushi_spacing_base,
            R.dimen.sushi_spacing_femto
        )

    }

    /**
     * Reads only savingsData, so calling it after isLoading changes refreshes the spinner without
     * rebinding the whole row.
     */
    fun updateRightButton() {
        if (savingsData?.isLoading == true) {
            // INVISIBLE keeps the button's layout space, so the row does not resize while the
            // progress bar is shown.
            rightButton.buttonView?.visibility = View.INVISIBLE
            rightButton.progressBar?.visibility = View.VISIBLE
        } else {
            rightButton.buttonView?.visibility = View.VISIBLE
            rightButton.progressBar?.visibility = View.GONE
        }

        // A right button of type "text" gets femto padding on all sides. Any other type, including
        // a null type, gets extra horizontal and micro vertical padding.
        if (savingsData?.rightButtonData?.type == "text") {
            rightButton.button?.setPaddingDimens(
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto
            )
        }
        else {
            rightButton.button?.setPaddingDimens(
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_micro
            )
        }
    }
}
