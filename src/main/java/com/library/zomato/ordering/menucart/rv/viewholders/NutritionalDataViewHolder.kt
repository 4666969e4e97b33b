/*
 * Binds a rounded, bordered card for nutritional info with a header and a collapsible child
 * section. The init block styles the card, wires header taps to TipsClickHandler and sets the
 * state icon. setExpanded keeps two things in step: the icon's rotation and the child section's
 * visibility. It runs them either instantly or animated. The listener interface reports child
 * selection and toggle events.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.library.zomato.ordering.data.groupTemplateTypes.NutritionalInfoViewData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

class NutritionalDataViewHolder(itemView: View, val listener: NutritionalItemListener?) : RecyclerView.ViewHolder(itemView) {
    val childSection: LinearLayout? = itemView.findViewById(R.id.child_section)
    val stateIcon: ZIconFontTextView? = itemView.findViewById(R.id.state_icon)
    val headerTitle: ZTextView? = itemView.findViewById(R.id.header_title)
    val calorificContainer: LinearLayout? = itemView.findViewById(R.id.calorific_container)
    val subtitle: ZTextView? = itemView.findViewById(R.id.subtitle)
    val tagLayout: FlexboxLayout? = itemView.findViewById(R.id.tagLayout)

    var spanCount = 2.toLong()
    val expandedRotation = 180f
    val animationDuration = 200.toLong()
    val spacing = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_base)
    var viewData: NutritionalInfoViewData? = null

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        // All eight radii get the same value because Android reads them as x and y pairs for the
        // four corners. So each corner is rounded by the 16 dimen, with a grey border of the
        // half-point dimen around it.
        val cornerRadius = AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_16).toFloat()
        ViewUtils2.setRoundedBackground(
            itemView, AtomicLibGlobals.getColor(R.color.sushi_white),
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
            AtomicLibGlobals.getColor(R.color.sushi_grey_300), AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_five)
        )
        val headerSection = itemView.findViewById<LinearLayout?>(R.id.header_section)
        headerSection?.setOnClickListener(TipsClickHandler(this, 7))
        stateIcon?.apply {
            ViewUtils2.setIconData(
                view = this, data = IconData("e873")
            )
        }
    }

    /**
     * The collapsed state turns the icon to 180 degrees and the expanded state returns it to 0. If
     * animate is true the turn takes 200 ms; otherwise the rotation is set at once.
     */
    fun setExpanded(isExpanded : Boolean, animate : Boolean){
        if(!isExpanded) {
            if(animate){
                stateIcon?.animate()?.rotation(expandedRotation)?.setDuration(animationDuration)
            } else {
                stateIcon?.rotation = expandedRotation
            }
        } else {
            if(animate){
                stateIcon?.animate()?.rotation(0f)?.setDuration(animationDuration)
            }else{
                stateIcon?.rotation = 0f
            }
        }

        if(isExpanded) {
            // On expand, visibility is set before any animation, so the section ends up visible
            // whether or not animate is true.
            childSection?.visibility = View.VISIBLE
            if(animate) childSection?.let{UiViewUtils.animateExpand(it)}
        } else {
            // An animated collapse leaves the final hiding to animateCollapse. Without animation,
            // the section is set to GONE directly.
            if(animate) childSection?.let{UiViewUtils.animateCollapse(it)}
            else childSection?.visibility = View.GONE
        }
    }

    interface NutritionalItemListener {
        fun onChildSelected(parentId: String?, isLeadingIcon: Boolean)
        fun onChildToggled(id: String?, isExpanded: Boolean)
    }
}
