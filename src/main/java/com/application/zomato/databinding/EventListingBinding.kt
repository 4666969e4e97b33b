/*
 * Binds an EventViewModel's event to a listing row: the date block, timing, restaurant name, event
 * title, a location line with a bolded distance, a row of coloured event-type tags, and a click
 * handler on the whole row. setViewModel stores the model, observes it as local field 0 and raises
 * a dirty bit, then requests a rebind. Later, executeBindings takes and clears the bits under a
 * lock, reads every value from the model, and pushes them into the views. Change notifications
 * from the model come back through onFieldChange and set the same bit, so any change redraws the
 * whole row.
 */
package com.application.zomato.databinding

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.application.zomato.search.events.viewModel.EventTagViewModel
import com.application.zomato.search.events.viewModel.EventViewModel
import com.google.android.flexbox.FlexboxLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantTagsModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantTagViewModel
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.atom.ZIconSupportTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.util.Locale
import payments.zomato.PaymentsBindingAdapters

/**
 * Slot 0 of the bindings array is the root ConstraintLayout, and slots 1 to 4 are handed to the
 * inherited tag, title and icon views. Slots 5 to 8 hold the timing and date texts, and slot 9
 * holds the date container.
 */
class EventListingBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : SearchEventTagsBinding(bindingComponent, root, bindings[4] as ZIconSupportTextView, bindings[3] as ZTextView, bindings[2] as FlexboxLayout, bindings[1] as ZTextView) {
    /**
     * Bit 0x1 is set when the model is replaced or reports that all its properties changed, and
     * bit 0x2 is set by invalidateAll. The value starts at -1, so every bit is set and
     * hasPendingBindings is true until the first executeBindings.
     */
    var dirtyFlags: Long = -1

    val rootLayout: ConstraintLayout

    val timingView: ZTextView

    val dateView: ZTextView

    val monthView: ZTextView

    val suffixView: ZTextView

    /**
     * mapBindings walks the root and fills a 10-slot array from the layout's tagged views.
     * viewIdsMap adds date_container, found by its id, at slot 9.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
    ) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdsMap) as Array<Any?>)

    init {
        val dateContainer: LinearLayout = bindings[9] as LinearLayout
        // Each mapped view's tag is cleared once the view has been picked out of the bindings
        // array.
        iconTextView.setTag(null)
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        timingView = bindings[5] as ZTextView
        timingView.setTag(null)
        dateView = bindings[6] as ZTextView
        dateView.setTag(null)
        monthView = bindings[7] as ZTextView
        monthView.setTag(null)
        suffixView = bindings[8] as ZTextView
        suffixView.setTag(null)
        titleText.setTag(null)
        tagContainer.setTag(null)
        subtitleText.setTag(null)
        setRootTag(root)
        // This runs last, so every view field is assigned before the first rebind is requested.
        invalidateAll()
    }

    override fun setViewModel(viewModel: EventViewModel?) {
        // Registering the model as local field 0 is what routes its property-change callbacks to
        // onFieldChange.
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
        }
        // 699 is the same variable id that setVariable accepts for this model.
        notifyPropertyChanged(699)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // The flags are copied and zeroed under the same lock the setters use. A change that
            // arrives during binding therefore sets a fresh bit and schedules another pass instead
            // of being lost.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // localize variables for thread safety
        // viewModel
        val viewModel: EventViewModel? = this.viewModel
        // viewModel.event.friendlyTiming
        var viewModelEventFriendlyTiming: String? = null
        var viewModelIconTextFontSizes: FloatArray? = null
        var viewModelIconFont: Array<String>? = null
        // viewModel.event.displayDateObj.month, upper-cased
        var viewModelEventDisplayDateObjMonthUppercase: String? = null
        var viewModelTextColourInt: IntArray? = null
        var viewModelEventClickListener: OnClickListenerAdapter? = null
        // viewModel.event.displayDateObj.date
        var viewModelEventDisplayDateObjDate: String? = null
        // viewModel.event.displayDateObj.suffix
        var viewModelEventDisplayDateObjSuffix: String? = null
        // viewModel.event.title
        var viewModelEventTitle: String? = null
        var viewModelPrimaryText: String? = null
        var viewModelSpannablePrimaryText: SpannableStringBuilder? = null
        var viewModelEventTagsViewModels: List<RestaurantTagViewModel>? = null
        // viewModel.event.restaurant.name
        var eventRestaurantName: String? = null
        // 0 equals View.VISIBLE, so with a null view model the tag container stays visible and
        // receives a null tag list.
        var tagContainerVisibility = 0
        // Both bits share one mask, so a model change and a full invalidate redo the same work.
        // With a null model every value stays null and the views are cleared through the calls
        // below.
        if (dirtyFlags and 0x3L != 0L && viewModel != null) {
            viewModelIconTextFontSizes = floatArrayOf(ResourceUtils.getDimension(R.dimen.textview_highlighter_big))
            viewModelIconFont = arrayOf(ResourceUtils.getString(R.string.icon_font_location_fill))
            val month = viewModel.item?.displayDateObj?.month
            if (month != null) {
                // The default locale is used, so for example "Jan" becomes "JAN".
                viewModelEventDisplayDateObjMonthUppercase = month.uppercase(Locale.getDefault())
            }
            viewModelEventFriendlyTiming = viewModel.item?.friendlyTiming
            viewModelTextColourInt = intArrayOf(ResourceUtils.getColor(R.color.sushi_orange_300))
            // A new listener wrapping an EventTagViewModel of this model is built on each pass and
            // replaces the one on the root.
            viewModelEventClickListener = OnClickListenerAdapter(EventTagViewModel(viewModel))
            viewModelEventDisplayDateObjDate = viewModel.item?.displayDateObj?.date
            viewModelEventDisplayDateObjSuffix = viewModel.item?.displayDateObj?.suffix
            viewModelEventTitle = viewModel.item?.title
            // the highlighted part of the primary text is shown in bold
            val primaryText = viewModel.subtitle.toString()
            val highlightText = viewModel.distance
            viewModelSpannablePrimaryText = SpannableStringBuilder(primaryText)
            // For example, with subtitle "Open now · 2 km" and distance "2 km", indexOf gives 11
            // and the bold span covers 11 to 15. If the distance is not found, indexOf gives -1
            // and no span is added.
            val highlightStart = primaryText.indexOf(highlightText)
            if (highlightStart >= 0) {
                viewModelSpannablePrimaryText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    highlightStart,
                    highlightText.length + highlightStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            viewModelPrimaryText = viewModel.subtitle
            // read viewModel.event.restaurant
            val eventRestaurant: RestaurantCompact? = viewModel.item?.restaurant
            eventRestaurantName = eventRestaurant?.name
            // Each event type becomes a tag with its name and a colour parsed from its colour
            // string. A null eventTypes gives a null list.
            viewModelEventTagsViewModels = viewModel.item?.eventTypes?.map {
                RestaurantTagViewModel(RestaurantTagsModel.RestaurantTag(it.name, CommonLib.parseColor(it.color)))
            }
            // tags are shown only when the event has any types
            val viewModelEventEventTypes = viewModel.item?.eventTypes
            tagContainerVisibility = if (viewModelEventEventTypes != null && !viewModelEventEventTypes.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            if (viewModelSpannablePrimaryText != null) {
                // The span-styled text is set first, and setIconText is then given the plain
                // subtitle together with the location icon glyph, orange colour and large text
                // size built above.
                iconTextView.setText(viewModelSpannablePrimaryText)
            }
            iconTextView.setIconText(viewModelPrimaryText.orEmpty(), viewModelIconFont, viewModelTextColourInt, viewModelIconTextFontSizes)
            this.rootLayout.setOnClickListener(viewModelEventClickListener)
            PaymentsBindingAdapters.titleignoringparse(timingView, viewModelEventFriendlyTiming, null)
            PaymentsBindingAdapters.titleignoringparse(dateView, viewModelEventDisplayDateObjDate, null)
            PaymentsBindingAdapters.titleignoringparse(
                monthView,
                viewModelEventDisplayDateObjMonthUppercase,
                null,
            )
            PaymentsBindingAdapters.titleignoringparse(suffixView, viewModelEventDisplayDateObjSuffix, null)
            // titleText shows the restaurant's name, while subtitleText below shows the event's
            // title.
            PaymentsBindingAdapters.titleignoringparse(titleText, eventRestaurantName, null)
            tagContainer.setVisibility(tagContainerVisibility)
            // Tag views are built from layout_tag_event_listing, one for each item in the list.
            ViewModelBindings.bindItemViews(tagContainer, viewModelEventTagsViewModels, R.layout.layout_tag_event_listing)
            PaymentsBindingAdapters.titleignoringparse(subtitleText, viewModelEventTitle, null)
        }
    }

    /**
     * Any set bit, including the initial -1, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 is enough for a full rebind, because executeBindings tests the
            // combined 0x3 mask.
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun onFieldChange(`localFieldId_`: Int, `object_`: Any?, fieldId: Int): Boolean {
        // Only local field 0, the registered view model, is observed. Any other id is reported as
        // not handled.
        when (`localFieldId_`) {
            0 -> {
                return onChangeViewModel(`object_` as EventViewModel?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModel(viewModel: EventViewModel?, fieldId: Int): Boolean {
        // Only field id 0, a change to all properties, marks the row dirty. A notification for one
        // specific property returns false and does not refresh the views.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Any other variable id returns false so the caller knows the variable does not belong
            // to this binding.
            699 -> setViewModel(variable as EventViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        /**
         * Maps view ids that carry no binding tag to their slots in the bindings array.
         */
        val viewIdsMap: SparseIntArray

        init {
            viewIdsMap = SparseIntArray()
            viewIdsMap.put(R.id.date_container, 9)
        }
    }
}
