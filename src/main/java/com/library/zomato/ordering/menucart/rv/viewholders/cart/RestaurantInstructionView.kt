/*
 * Builds a cart row that shows a special-instruction summary with a button, above a horizontally
 * scrolling strip of tappable pills for cooking instructions, no cutlery and opting out of the
 * bill. setData keeps the data in currentData, clears the strip and rebuilds it. Pill taps come
 * back through onInstructionClick, which flips the matching isChecked flag on that same data,
 * tells the MenuCartInteractions and dispatches tracking events. Impressions are sent through
 * trackImpression, which uses each data object's isTracked flag to send at most once per object.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRestaurantInstructionData
import com.library.zomato.ordering.menucart.rv.renderers.MenuCartInteractions
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class RestaurantInstructionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: MenuCartInteractions? = null
) : ConstraintLayout(context, attributeSet, defStyleAttr), DataHolder<CartRestaurantInstructionData> , CartInstructionPillView.OnInstructionPillClickListener{

    /**
     * Tags set on the pills and passed back by them on tap; onInstructionClick compares them
     * ignoring case.
     */
    companion object{
        @JvmField
        val cookingInstructionType = "cooking"
        @JvmField
        val cutleryInstructionType = "cutlery"
        @JvmField
        val optOutBillInstructionType = "opt_out_bill"
        @JvmStatic
        fun trackImpression(baseTrackingData: BaseTrackingData?) {
            baseTrackingData?.let {data->
                if(!data.isTracked) {
                    UIKitTrackingDispatcher.dispatchAllTrackingData(data, "impression", null, null, null)
                    // Marks the object as tracked so later binds skip the impression.
                    data.isTracked = true
                }
            }
        }
    }
    /**
     * Data from the last setData call; the click handler reads it and changes its isChecked flags
     * in place, so the caller's object sees each toggle.
     */
    var currentData: CartRestaurantInstructionData? = null
    val leftIcon: ZIconFontTextView
    val title: ZTextView
    val button: ZButton
    /**
     * Holds the pills inside the scroll view; emptied at the start of each non-null bind.
     */
    private val instructionsContainer : LinearLayout

    init {
        View.inflate(
            context,
            R.layout.layout_restaurant_instruction,
            this
        )
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )


        leftIcon = findViewById(R.id.left_icon)
        val scrollView: HorizontalScrollView = findViewById(R.id.scroll_view)
        title = findViewById(R.id.title)
        button = findViewById(R.id.button)
        val rightGradient: View = findViewById(R.id.right_gradient)
        val leftGradient: View = findViewById(R.id.left_gradient)
        instructionsContainer = findViewById(R.id.instructions_container)


        button.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
        button.setOnClickListener(ViewClickDispatcher(this, 8))

        // White fades to transparent at both edges of the scroll view: RIGHT_LEFT puts white at
        // the right edge and LEFT_RIGHT puts it at the left edge.
        val gradientColors = intArrayOf(AtomicLibGlobals.getColor(R.color.sushi_white), AtomicLibGlobals.getColor(R.color.color_transparent))
        rightGradient?.background = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, gradientColors)
        leftGradient?.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors)
    }

    /**
     * Adds the opt-out pill only when its title text is non-empty. A missing checked flag shows
     * the pill as unchecked.
     */
    fun addOptOutBillView(){

        if (!currentData?.optOutBillData?.titleData?.text.isNullOrEmpty()){

            val cartInstructionPillView = CartInstructionPillView(context = instructionsContainer.context, listener = this)
            cartInstructionPillView.tag = optOutBillInstructionType
            cartInstructionPillView.setData(currentData?.optOutBillData?.titleData,currentData?.optOutBillData?.leftIcon,currentData?.optOutBillData?.actionData?.isChecked ?: false,optOutBillInstructionType)
            trackImpression(currentData?.optOutBillData)
            instructionsContainer.addView(cartInstructionPillView)
        }
    }
    /**
     * Same as addOptOutBillView, for the no-cutlery data and tag.
     */
    fun addNoCutleryView(){
        if (!currentData?.noCutleryData?.titleData?.text.isNullOrEmpty()){

            val cartInstructionPillView = CartInstructionPillView(context = instructionsContainer.context, listener = this)
            cartInstructionPillView.tag = cutleryInstructionType
            cartInstructionPillView.setData(currentData?.noCutleryData?.titleData,currentData?.noCutleryData?.leftIcon,currentData?.noCutleryData?.actionData?.isChecked ?: false,cutleryInstructionType)
            trackImpression(currentData?.noCutleryData)
            instructionsContainer.addView(cartInstructionPillView)
        }
    }

    /**
     * The cooking pill changes no local state; it only sends a select event and calls
     * onSecondaryAction. The other two pills toggle their flag.
     */
    override fun onInstructionClick(instructionType: String) {
        when {
            instructionType.equals(cookingInstructionType, true) -> {
                UIKitTrackingDispatcher.dispatchAllTrackingData(currentData?.specialInstructionData, "select", null, null, null)
                interaction?.onSecondaryAction()
            }

            instructionType.equals(optOutBillInstructionType, true) -> {
                // Flips the stored flag, e.g. checked true becomes false. When actionData is null
                // nothing changes and newStateChecked reads as false.
                currentData?.optOutBillData?.actionData?.apply {
                    isChecked = !(currentData?.optOutBillData?.actionData?.isChecked ?: true)
                }
                val newStateChecked = currentData?.optOutBillData?.actionData?.isChecked ?: false
                // Called after the flip, so the listener sees the new state.
                interaction?.onCheckboxToggled(currentData?.optOutBillData)


                // For opt-out, unchecking sends remove and checking sends select and then tap.
                if (!newStateChecked){
                    UIKitTrackingDispatcher.dispatchAllTrackingData(currentData?.optOutBillData, "remove", null, null, null)
                }else{
                    UIKitTrackingDispatcher.dispatchAllTrackingData(currentData?.optOutBillData, "select", null, null, null)
                    UIKitTrackingDispatcher.dispatchAllTrackingData(currentData?.optOutBillData, "tap", null, null, null)
                }


            }

            instructionType.equals(cutleryInstructionType, true) -> {
                currentData?.noCutleryData?.actionData?.apply {
                    isChecked = !(currentData?.noCutleryData?.actionData?.isChecked ?: true)
                }
                val newStateChecked = currentData?.noCutleryData?.actionData?.isChecked ?: false
                interaction?.onCheckboxToggled(currentData?.noCutleryData)

                // Unlike opt-out, cutlery sends tap after either remove or select.
                if (!newStateChecked){
                    UIKitTrackingDispatcher.dispatchAllTrackingData(currentData?.noCutleryData, "remove", null, null, null)
                }else{
                    UIKitTrackingDispatcher.dispatchAllTrackingData(currentData?.noCutleryData, "select", null, null, null)
                }
                UIKitTrackingDispatcher.dispatchAllTrackingData(currentData?.noCutleryData, "tap", null, null, null)
            }
        }
    }

    /**
     * A null argument is stored but returns before clearing, so the pills already shown stay on
     * screen. Pill order is checked opt-out, checked cutlery, then the cooking pill, then
     * unchecked cutlery, then unchecked opt-out. The two flags keep each pill from being added
     * twice. Example: opt-out checked, cutlery unchecked and no special instruction gives opt-out,
     * cooking, cutlery.
     */
    override fun setData(data: CartRestaurantInstructionData?) {
        currentData = data
        if(data == null) return
        instructionsContainer.removeAllViews()
        var isOptOutBillViewAdded = false
        var isNoCutleryViewAdded = false
        if (currentData?.optOutBillData?.actionData?.isChecked == true) {
            addOptOutBillView()
            isOptOutBillViewAdded = true
        }

        if (currentData?.noCutleryData?.actionData?.isChecked == true) {
            addNoCutleryView()
            isNoCutleryViewAdded = true
        }
        // Non-empty instruction text shows the added-state summary and button instead of a cooking
        // pill.
        if (!currentData?.specialInstructionData?.specialIntruction.isNullOrEmpty()) {
            title.setTextData(
                ZTextData.create(34, currentData?.specialInstructionData?.addedStateData?.title,
                    colorId = R.color.sushi_grey_900))
            button.setButtonData(currentData?.specialInstructionData?.bottomButtonData)
            leftIcon.setIconData(currentData?.specialInstructionData?.addedStateData?.leftIcon)

            // Only the button is made visible again here; title and leftIcon keep whatever
            // visibility they had.
            button.visibility = VISIBLE
        } else {
            // Without instruction text the summary row is hidden. The cooking pill is added only
            // when the default-state title has text, and it is always shown unchecked.
            title.visibility = GONE
            leftIcon.visibility = GONE
            button.visibility = GONE
            if (!currentData?.specialInstructionData?.defaultStateData?.title?.text.isNullOrEmpty()) {
                val cartInstructionPillView = CartInstructionPillView(context = instructionsContainer.context, listener = this)
                cartInstructionPillView.tag = cookingInstructionType
                cartInstructionPillView.setData(currentData?.specialInstructionData?.defaultStateData?.title,currentData?.specialInstructionData?.defaultStateData?.leftIcon,false, cookingInstructionType)
                trackImpression(currentData?.specialInstructionData)
                instructionsContainer.addView(cartInstructionPillView)
            }
        }
        if (!isNoCutleryViewAdded) {
            addNoCutleryView()
        }

        if (!isOptOutBillViewAdded) {
            addOptOutBillView()
        }
    }

}
