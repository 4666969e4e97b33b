/*
 * Binds a LocationSearchViewData to a location search row: an optional title, a search field that
 * is tapped rather than typed into, an optional error line that shakes when shown, and an optional
 * right button. setData applies the field's hint and click listener, then the title, text, error
 * and right button, in that order. Because the right button step runs last, its enabled state
 * decides whether taps on the field are delivered. Clicks go out through listeners built with this
 * view and the bound data, using code 21 for the field and 20 for the button.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.zomato.android.locationkit.data.LocationSearchViewData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.AnimationUtility

class AddressSearchView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    val interaction: AddressSearchListener? = null
) : ConstraintLayout(context, set), DataHolder<LocationSearchViewData> {
    private val rightButton: ZButton
    private val searchField: ZTextInputField
    private val errorText: ZTextView
    private val titleText: ZTextView

    init {
        val view = View.inflate(context, R.layout.location_search_view, this)
        rightButton = findViewById(R.id.btn_right)
        searchField = findViewById(R.id.et_search)
        errorText = findViewById(R.id.tv_error)
        titleText = findViewById(R.id.tv_title)
        // View.inflate with this as root returns this view, so these params make the search view
        // itself fill its parent's width and wrap its height.
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val editText2 = searchField.editText
        // Without focus a tap never raises the keyboard; staying clickable lets the tap reach the
        // code 21 listener set in setupSearchEditText.
        editText2.isFocusable = false
        editText2.isClickable = true
        // The multi-line flag lets long address text wrap.
        editText2.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    private fun setupErrorText(locationSearchViewData: LocationSearchViewData) {
        // The flag wins: with it off, the error stays hidden even when error text exists.
        if (!locationSearchViewData.shouldShowErrorText) {
            errorText.visibility = View.GONE
            return
        }
        locationSearchViewData.errorText?.text?.let { text ->
            errorText.visibility = View.VISIBLE
            errorText.setText(text)
            // Shakes on every bind that shows an error, reusing LocationTagViewHolder's duration.
            AnimationUtility.animateShake(errorText, LocationTagViewHolder.DURATION_MS)
        } ?: run {
            errorText.visibility = View.GONE
        }
    }

    /**
     * A present button enables the field, colours it black and sets end padding to size_72; an
     * absent one disables the field, colours it grey, uses sushi_spacing_extra and hides the
     * button.
     */
    private fun setupRightButton(locationSearchViewData: LocationSearchViewData) {
        locationSearchViewData.rightButton?.let { buttonData ->
            searchField.editText.let { editText2 ->
                editText2.isClickable = true
                editText2.isEnabled = true
                searchField.setEditTextColor(ResourceUtils.getColor(R.color.sushi_black))
                val editText2 = searchField.editText
                editText2.setPadding(
                    editText2.paddingLeft, editText2.paddingTop,
                    ResourceUtils.getDimensionPixelSize(R.dimen.size_72), editText2.paddingBottom
                )
            }
            rightButton.visibility = View.VISIBLE
            rightButton.setButtonData(buttonData)
            rightButton.setOnClickListener(MultiTypeClickListener(20, this, locationSearchViewData))
        } ?: run {
            searchField.editText.let { editText2 ->
                editText2.isClickable = false
                // A disabled view does not run its click listener, so the code 21 click from
                // setupSearchEditText only fires while the data has a right button.
                editText2.isEnabled = false
                searchField.setEditTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
                val editText2 = searchField.editText
                editText2.setPadding(
                    editText2.paddingLeft, editText2.paddingTop,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra), editText2.paddingBottom
                )
            }
            rightButton.visibility = View.GONE
        }
    }

    private fun setupSearchEditText(locationSearchViewData: LocationSearchViewData) {
        // A null hint leaves the previous hint in place, since nothing is cleared on rebind.
        locationSearchViewData.hint?.text?.let { t ->
            searchField.editText.hint = t
        }
        searchField.editText.setOnClickListener(
            DispatchClickListener(
                21,
                this,
                locationSearchViewData
            )
        )
    }

    private fun setupText(locationSearchViewData: LocationSearchViewData) {
        // Same for text: null keeps whatever the field showed before.
        locationSearchViewData.text?.text?.let { t ->
            searchField.editText.setText(t)
        }
    }

    private fun setupTitle(locationSearchViewData: LocationSearchViewData) {
        locationSearchViewData.title?.text?.let { t ->
            titleText.visibility = View.VISIBLE
            titleText.setText(t)
        } ?: run {
            titleText.visibility = View.GONE
        }
    }

    override fun setData(locationSearchViewData: LocationSearchViewData?) {
        // Null data is ignored and the view keeps its last binding.
        locationSearchViewData ?: return
        setupSearchEditText(locationSearchViewData)
        setupTitle(locationSearchViewData)
        setupText(locationSearchViewData)
        setupErrorText(locationSearchViewData)
        setupRightButton(locationSearchViewData)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
