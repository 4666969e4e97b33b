/*
 * A card with a tappable header that shows or hides a list of child views, rotating a state icon
 * and optionally animating the change. The constructor inflates the layout into the container,
 * styles it and applies the initial expanded state. setItems only stores views; they are attached
 * to the child section on the next setExpanded call with expanded true. A header tap flips the
 * expanded property, then calls setExpanded with animation.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

class CollapsibleContainer @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0,
    val defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Views shown when expanded; each must have no parent other than childLayout, because addView
     * rejects a view still attached elsewhere.
     */
    private var items = ArrayList<View>()
    private var rootLayout: LinearLayout? = null
    private var headerSection: LinearLayout? = null
    private var childLayout: LinearLayout? = null
    private var stateIcon: ZIconFontTextView? = null
    private var headerTitle: ZTextView? = null
    private var headerView: View? = null
    /**
     * Read and flipped by the header tap; setExpanded never writes it, because its parameter
     * shadows this property.
     */
    var expanded: Boolean = true
    private var measuredHeight: Int = 0
    var speedFactor = 2L
    private val collapsedRotation = 180f
    private val animationDuration: Long = 200

    init {
        // Inflating with this as parent attaches the layout and returns the container itself, so
        // the lookups below search its own tree.
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_collapsible_container, this)
        rootLayout = headerView?.findViewById(R.id.root_layout)
        headerTitle = headerView?.findViewById(R.id.header_title)
        stateIcon = headerView?.findViewById(R.id.state_icon)
        headerSection = headerView?.findViewById(R.id.header_section)
        childLayout = headerView?.findViewById(R.id.child_layout)

        val CORNER_RADIUS = AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_16).toFloat()
        // The same radius fills all eight corner entries, so every corner is rounded equally, on a
        // white fill with a thin grey stroke.
        ViewUtils2.setRoundedBackgroundWithStroke(
            rootLayout,
            AtomicLibGlobals.getColor(R.color.sushi_white),
            floatArrayOf(
                CORNER_RADIUS,
                CORNER_RADIUS,
                CORNER_RADIUS,
                CORNER_RADIUS,
                CORNER_RADIUS,
                CORNER_RADIUS,
                CORNER_RADIUS,
                CORNER_RADIUS
            ),
            AtomicLibGlobals.getColor(R.color.sushi_grey_200),
            AtomicLibGlobals.getDimensionSize(R.dimen.dimen_point_seven)
        )

        stateIcon?.let {
            ViewUtils2.bindIconData(it, IconData("e873"))
        }

        // Applied without animation so the view starts with the icon at 0 degrees; with no items
        // yet, the child section stays as inflated.
        setExpanded(expanded, false)

        // Tapping the header toggles the child section
        headerSection?.setOnClickListener {
            expanded = !expanded
            setExpanded(expanded, true)
        }
    }

    fun setExpanded(expanded: Boolean, animate: Boolean) {
        val targetRotation = if (expanded) 0f else collapsedRotation

        if (animate) stateIcon?.animate()?.rotation(targetRotation)?.setDuration(animationDuration) else stateIcon?.rotation =
            targetRotation

        if (expanded) {
            if (items.isNotEmpty()) {
                // Clearing first stops repeated expands from adding the same views twice; with an
                // empty list nothing here runs, so a hidden section stays hidden.
                childLayout?.removeAllViews()
                childLayout?.visibility = VISIBLE
                items?.forEach { view ->
                    childLayout?.addView(view)
                }
                if (animate) {    childLayout?.let {
                    UiViewUtils.animateExpand(it)
                } }
            }
        } else {
            // The animated collapse leaves the children attached and lets the helper hide the
            // section, while the instant collapse detaches them and sets GONE.
            if (animate)  childLayout?.let{
                UiViewUtils.animateCollapse(it)
            }
            else{
                childLayout?.removeAllViews()
                childLayout?.visibility = GONE
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredHeight == 0) {
            measuredHeight = heightMeasureSpec
        }
    }


    fun setHeaderTitle(text: TextData?) {
        ViewUtils2.bindTextWithDefaults(headerTitle, ZTextData.create(data = text))
    }

    /**
     * Only replaces the stored list; nothing appears until setExpanded is next called with
     * expanded true.
     */
    fun setItems(items: List<View>) {
        this.items.clear()
        this.items.addAll(items)
    }

}
