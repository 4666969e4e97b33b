/*
 * Shows a social toggle button as a font icon with an optional caption and a Lottie animation that
 * plays when the button turns on. setData must run first: it stores the SocialButtonConfig that
 * applyState and the animation listener read, sets the starting visibility and registers the
 * listener. applyState then either plays the animation or applies the on or off icon and title
 * directly. When the animation ends, the listener shows the on icon and hides the animation again.
 */
package com.zomato.ui.lib.organisms.snippets.icontext

import android.animation.Animator
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.bindData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZIconWithLottie @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    lateinit var iconView: ZIconFontTextView
    lateinit var circleView: FrameLayout
    lateinit var animationView: ZLottieAnimationView
    lateinit var instructionView: ZTextView
    /**
     * Null until setData runs, so applyState before that passes null icon and title data.
     */
    var buttonConfig: SocialButtonConfig? = null

    init {
        inflate(context, R.layout.icon_with_lottie, this)
        layoutParams=LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        elevation=context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five).toFloat()

        iconView = findViewById(R.id.icon)
        circleView=findViewById(R.id.circle)
        animationView=findViewById(R.id.animation)
        instructionView=findViewById(R.id.instruction)
        // Animates children as they switch between VISIBLE and GONE.
        layoutTransition= LayoutTransition()
    }
    /**
     * With show true, makes the view visible, picks a source and plays; a null url replays
     * whatever animation was set last. With show false, hides the view, cancels and rewinds to
     * frame zero so the next play starts from the beginning.
     */
    private fun setAnimation(show:Boolean){
        if (show){
            animationView.visibility=View.VISIBLE
            val uri=buttonConfig?.animationData?.url
            // this one animation is bundled as a raw resource instead of being loaded from its url
            when {
                "https://cdn.example/data/file_assets/cc81da446f50d34dfae5ad8deb0dfd051636711883.json".equals(uri) -> animationView.setAnimation(R.raw.bookmark)
                uri!=null -> animationView.setAnimationFromUrl(uri)
            }
            animationView.playAnimation()
        }
        else{
            animationView.visibility=View.GONE
            animationView.cancelAnimation()
            animationView.setProgress(0f)
        }
    }

    private fun resetAnimation() {
        setAnimation(false)
    }

    /**
     * Shows the icon with the given data; isSelected only adds the provider's setupIcon call,
     * which is skipped when no provider is set.
     */
    fun updateIcon(isSelected:Boolean,iconData:ZIconData?=null){
        iconView.visibility=View.VISIBLE
        ViewUtils2.setIconData(iconView, iconData)
        if (isSelected)
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.setupIcon(iconView)
    }

    /**
     * When turning on with usePadding true and a non-empty animation url, the icon and caption are
     * left to the animation listener; otherwise the on or off icon and title are applied at once.
     * Example: isSelected=true and usePadding=false shows the on icon with no animation.
     */
    fun applyState(isSelected:Boolean,usePadding:Boolean){
        iconView.visibility=View.GONE
        if (isSelected){
            val uri=buttonConfig?.animationData?.url
            if (usePadding && !uri.isNullOrEmpty()){
                setAnimation(true)
            }
            else{
                updateIcon(usePadding,ZIconData.create(buttonConfig?.buttonStateON?.icon))
                instructionView.text=buttonConfig?.buttonStateON?.title?.text
                setAnimation(false)
            }
        }
        else{
            setAnimation(false)
            updateIcon(usePadding,ZIconData.create(buttonConfig?.buttonStateOFF?.icon))
            instructionView.text=buttonConfig?.buttonStateOFF?.title?.text
        }
    }

    /**
     * The caption is shown only when the on title has text, and the icon starts visible only when
     * both the on and off icons exist.
     */
    fun setData(zIconButtonWithLottieData: SocialButtonConfig){
        this.buttonConfig=zIconButtonWithLottieData
        val helper=this.buttonConfig
        val text=zIconButtonWithLottieData.buttonStateON?.title?.text
        if (!text.isNullOrEmpty()){
            helper?.buttonStateOFF?.title?.text
            instructionView.visibility=View.VISIBLE
        }
        else
            instructionView.visibility=View.GONE

        if (buttonConfig?.buttonStateON?.icon == null)
            iconView.visibility=View.GONE
        else
            if (buttonConfig?.buttonStateOFF?.icon!=null)
                iconView.visibility=View.VISIBLE
            else
                iconView.visibility=View.GONE
        animationView.addAnimationListener(object:Animator.AnimatorListener{
            // Swaps the caption to the on title and hides the icon while the animation plays.
            override fun onAnimationStart(animation: Animator) {
                instructionView.text=buttonConfig?.buttonStateON?.title?.text
                iconView.visibility=View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            // Leaves the on icon visible and hides the animation again, rewound to frame zero.
            override fun onAnimationEnd(animation: Animator) {
                updateIcon(isSelected = false,iconData = ZIconData.create(iconData = buttonConfig?.buttonStateON?.icon))
                resetAnimation()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Sets the icon size in raw pixels from a dimension resource.
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AtomicLibGlobals.getDimensionSize(R.dimen.dimen_17).toFloat())

    }



    /**
     * Toggles the circular background drawable behind the icon.
     */
    fun setIconBorderVisibility(visible:Boolean){
        if (visible)
            circleView.setBackgroundResource(R.drawable.bg_circle_favourite)
        else
            circleView.background=null
    }


}
