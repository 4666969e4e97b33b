/*
 * Draws a floating call-server button whose look follows named states. setupView stores the map
 * from state name to CallServerStateData; selectState looks up a state, and applyState sets the
 * click action, bell icon, title and rounded background from it. An intermediate select first
 * renders the intermediate state and shakes the icon, then renders the requested state when the
 * shake ends. While the animating flag is set, every applyState call returns without change.
 * Calling selectState before setupView finds no data, so nothing is drawn.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.library.zomato.ordering.menucart.models.CallServerStateData
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ServerFab : FrameLayout {
    companion object {
        const val DEFAULT_VALUE            = 0
    }

    var viewHolder             : ServerFabViews? = null
    var callServerStates       : HashMap<String, CallServerStateData>? = null
    /**
     * Set while the shake runs and cleared only in the animation's end callback.
     */
    var animating              : Boolean = false

    constructor(context: Context) : super(context) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateView()
    }

    fun inflateView() {
        viewHolder = ServerFabViews(LayoutInflater.from(context).inflate(R.layout.server_fab, this, true))
    }

    fun applyState(currentState: String, data: CallServerStateData?, prevState: String?) {
        data ?: return
        if (animating) return

        var isClickActionSet = false
        data.clickAction?.let { clickAction ->
            viewHolder?.layout?.let { linearLayout ->
                linearLayout.setOnClickListener(
                    MultiTypeClickListener(
                        21,
                        clickAction,
                        this
                    )
                )
                isClickActionSet = true
            }
        }
        // Clearing the listener keeps an earlier state's action from staying on the button when
        // this state has none.
        if (!isClickActionSet) {
            viewHolder?.layout?.setOnClickListener(null)
        }

        // A missing or blank URL leaves the icon's visibility, text and color as an earlier state
        // set them.
        data.image?.animationData?.url?.let { imageUrl ->
            if (!imageUrl.isBlank()) {
                viewHolder?.iconView?.let { iconFontTextView ->
                    iconFontTextView.visibility = View.VISIBLE
                    iconFontTextView.text = iconFontTextView.context.getString(R.string.icon_font_bell)
                    iconFontTextView.setTextSize(
                        ViewUtils2.getDimension(R.dimen.sushi_spacing_macro, iconFontTextView.context))
                    iconFontTextView.setTextColor(iconFontTextView.context.resources.getColor(
                        if (CallServerStates.INACTIVE.value == currentState) R.color.sushi_red_500 else R.color.sushi_white))
                }
            }
        }

        data.title?.let { title ->
            viewHolder?.buttonView?.text = title
            viewHolder?.buttonView?.visibility = View.VISIBLE
        } ?: run {
            viewHolder?.buttonView?.visibility = View.GONE
        }

        // The rounded background goes on this FrameLayout, not on the inner layout; when bgColor
        // yields no color, white is used.
        viewHolder?.layout?.let { linearLayout ->
            ViewUtils2.setRoundedBackground(this, ViewUtils2.getColorFromData(context, data.bgColor) ?: linearLayout.context.resources.getColor(R.color.sushi_white),
                ViewUtils2.getDimension(R.dimen.sushi_large_capsule_tag_corner_radius, context), 0, 0, null)
        }

        //shake the icon when coming from a known previous state, then apply that state again
        prevState?.let { prState ->
            if (callServerStates?.containsKey(prState) == true) {
                // Swings from -10 to 10 degrees about the icon's center and back; a repeat count
                // of 40 plays 41 runs of 100 ms, about 4.1 s in all.
                val anim = RotateAnimation(-10.0f, 10.0f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                anim.repeatMode = Animation.REVERSE
                anim.repeatCount = 40

                val interpolator = LinearInterpolator()
                anim.interpolator = interpolator
                anim.duration = 100

                anim.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationEnd(p0: Animation?) {
                        viewHolder?.iconView?.clearAnimation()
                        // Cleared before the reapply, since applyState returns early while
                        // animating is set.
                        animating = false
                        // Passes null as the previous state, so this render does not shake again.
                        applyState(prState, callServerStates?.get(prState), null)
                    }
                    override fun onAnimationStart(p0: Animation?) {}
                    override fun onAnimationRepeat(p0: Animation?) {}
                })

                viewHolder?.iconView?.startAnimation(anim)
                animating = true
            }
        }
    }


    fun selectState(state: String, isIntermediate: Boolean) {
        if (isIntermediate) {
            // The requested state travels as prevState, which is the state applied once the shake
            // ends; the shake starts only if that state is in the map.
            applyState(CallServerStates.INTERMEDIATE.value, callServerStates?.get(CallServerStates.INTERMEDIATE.value), state)
        } else {
            applyState(state, callServerStates?.get(state), null)
        }
    }

    fun setupView(callServerStates: HashMap<String, CallServerStateData>) {
        this.callServerStates = callServerStates
    }

    class ServerFabViews(itemLayout: View) {
        val iconView   : ZIconFontTextView = itemLayout.findViewById(R.id.fab_iconfont)
        val layout     : LinearLayout      = itemLayout.findViewById(R.id.fab_layout)
        val buttonView : ZTextView         = itemLayout.findViewById(R.id.server_fab_button)
    }
}
