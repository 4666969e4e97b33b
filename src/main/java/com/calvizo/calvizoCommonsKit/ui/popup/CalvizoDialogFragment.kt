/*
 * Shows a centered card dialog built from a BottomShowcaseData passed through the fragment
 * arguments. The companion show() stores the data under one Bundle key, attaches the fragment, and
 * sets cancelability and an optional click callback. onViewCreated then reads that key back, logs
 * a visit event, fills the image, texts and close icon, builds one button per entry, and sizes the
 * card to a fraction of the screen width. Button clicks go to actionCallback when it is set,
 * otherwise to an ActionClickListener found through a ServiceLocator parent fragment or context.
 */
package com.calvizo.calvizoCommonsKit.ui.popup

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ServiceLocator
import com.calvizo.calvizoCommonsKit.base.interaction.ActionClickListener
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Open for subclassing, but both view lifecycle overrides are final, so subclasses cannot replace
 * the layout or the binding steps.
 */
open class CalvizoDialogFragment : DialogFragment() {

    /**
     * Set by show(); when non-null it handles every button click and the ActionClickListener
     * fallback is never reached.
     */
    var actionCallback: ((context: Context, actionData: ActionItemData?) -> Unit)? = null

    /**
     * Searches the dialog window rather than the fragment view, and yields null while no dialog
     * exists.
     */
    fun <T : View> findDialogView(id: Int) = dialog?.findViewById<T>(id)

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.qd_calvizo_dialog_fragment,
            container,
            false
        )
        return view
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { PopupUtils.setWindowBackgroundColor(0, it) }
        // The window spans full width and wraps its height; the visible card is narrowed later
        // from the width ratio.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // The key must match the one written in show(); missing or wrongly typed data dismisses at
        // once and skips all binding.
        val data = arguments?.getSerializable("bottom_show_case_data") as? BottomShowcaseData
        if (data == null) {
            dismiss()
            return
        }
        // Logs a visit with the title text each time the view is created, so a recreated dialog
        // logs again.
        ImpressionAnalytics.trackEvent(
            hashMapOf(
                Pair("event_name", "Generic Dialog Visit"),
                Pair("message", data.title.text)
            )
        )
        val context = requireContext()
        // Prefers the parent fragment over the context as locator; if the chosen one is not a
        // ServiceLocator, the listener stays null.
        val serviceLocator = (parentFragment ?: context) as? ServiceLocator
        val actionClickListener = serviceLocator?.get(ActionClickListener::class.java) as ActionClickListener?
        val rootLayout = findDialogView<ViewGroup>(R.id.root_showcase_layout)
        
        // An empty listener makes the root clickable, so taps on the card itself are consumed
        // there.
        if (!data.isBlocker) {
            rootLayout?.setOnClickListener { }
        }
        
        findDialogView<ZRoundedImageView>(R.id.image)?.apply {
            
            // The server image wins; otherwise a drawable resource is shown, and with neither the
            // view stays GONE. The drawable size applies only in that fallback branch.
            var visibility = View.GONE
            if (data.image != null) {
                ViewUtils.setImageData(
                    this,
                    data.image
                )
                visibility = View.VISIBLE
            } else {
                data.getDrawableResource()?.let {
                    visibility = View.VISIBLE
                    setImageDrawable(ResourceUtils.getDrawable(it))
                }
                data.getDrawableSize()?.let { ViewUtils.setViewSize(this, it, it) }
            }
            this.visibility = visibility
        }
        
        findDialogView<ZTextView>(R.id.title)?.apply {
            ViewUtils.setTextData(this, data.title)
        }
        
        findDialogView<ZTextView>(R.id.subtitle)?.let { ViewUtils.setTextData(it, data.subtitle) }
        findDialogView<ZTextView>(R.id.description)?.let { ViewUtils.setTextData(it, data.description) }
        findDialogView<LinearLayout>(R.id.button_container_dialog)?.also { parentLayout ->
            val buttonContainer = LinearLayout(context)
            val buttonContainerParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            
            // Horizontal puts buttons in a centered wrap-width row, with outer gravity from the
            // data or CENTER; any other value stacks them full width.
            if (data.getOrientation() == "horizontal") {
                buttonContainer.orientation = LinearLayout.HORIZONTAL
                buttonContainerParams.gravity = Gravity.CENTER
                parentLayout.gravity = data.getButtonsGravity() ?: Gravity.CENTER
            } else {
                buttonContainerParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                buttonContainer.orientation = LinearLayout.VERTICAL
                buttonContainerParams.gravity = Gravity.CENTER_HORIZONTAL
            }
            
            data.button?.forEachIndexed { index, button ->
                ZButton(context).apply {

                    // Fills defaults in place on the button object: accent colour only when both
                    // colour fields are null, plus text type and medium size.
                    val buildButtonData = button?.apply {
                        if (color == null && bgColor == null) {
                            color = ColorData("accent", null)
                        }
                        
                        if (type == null) {
                            type = "text"
                        }
                        if (size == null) {
                            size = "medium"
                        }
                    }

                    setButtonData(buildButtonData)
                    // Without a layoutConfig, falls back to four zeros with qd_padding_4 in the
                    // last two positions.
                    val layoutConfigData = button.layoutConfig ?: LayoutConfigData(0, 0, 0, 0, R.dimen.qd_padding_4, R.dimen.qd_padding_4)
                    ViewUtils.applyLayoutConfig(this, layoutConfigData)

                    // invoke returns non-null Unit, so the elvis branch runs only when
                    // actionCallback is null.
                    setOnClickListener {
                        actionCallback?.invoke(context, button.clickAction)
                            ?: actionClickListener?.handleClickActionEvent(button.clickAction)
                    }
                    val isMultipleButton = (data.getOrientation() == "horizontal")
                    
                    // In vertical layout a separator is added before every button, including the
                    // first.
                    if (data.getWithButtonSeparator() && !isMultipleButton) {
                        buttonContainer.addView(ZSeparator(context))
                        
                    }
                    
                    
                    val size = data.getButton()!!.size
                    // Weight comes from the entry at the same index; a shorter or missing list
                    // gives 1f.
                    val weight = ListUtils.getOrNull(index, data.getButtonWeight()) ?: 1f
                    val isLast = index == data.getButton()!!.size - 1
                    // Uses the fragment's own context and falls back to 0 margins when the
                    // fragment is detached.
                    val space = this@CalvizoDialogFragment.context?.let {
                        ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base, it)
                    } ?: 0
                    val defaultMargin = space
                    val isText = (button.type == "text") || (button.type == null)
                    buttonContainer.addView(
                        this,
                        LinearLayout.LayoutParams(
                            if (isMultipleButton) {
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            } else {
                                LinearLayout.LayoutParams.MATCH_PARENT
                            },
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            weight
                        ).apply {
                            // Margins are left, top, right, bottom; with two horizontal non-text
                            // buttons and 16px spacing, the first gets (16,0,16,16) and the second
                            // (16,0,0,16).
                            setMargins(
                                defaultMargin,
                                0,
                                if (isLast && size > 1 && isMultipleButton) {
                                    0
                                } else {
                                    defaultMargin
                                },

                                if (isText) {
                                    0
                                } else {
                                    defaultMargin
                                }

                            )
                        }
                    )
                }
            } ?: run { parentLayout.visibility = View.GONE }
            // The run above fires only when data.button is null, since forEachIndexed returns
            // Unit; in either case the parent is cleared and receives the container, which may be
            // empty.
            parentLayout.removeAllViews()
            parentLayout.addView(buttonContainer, buttonContainerParams)
        }
        
        findDialogView<ZIconFontTextView>(R.id.closeIcon)?.apply {
            // Visibility comes straight from the data, and tapping the icon dismisses even a
            // blocker dialog.
            visibility = data.getCloseIconVisibility()
        }?.setOnClickListener { dismiss() }
        
        val widthRatio = data.getWidthRatio()
        
        findDialogView<View>(R.id.root_showcase_layout)?.apply {
            ViewUtils.setRoundedBackground(
                ResourceUtils.getDimension(R.dimen.dimen_12),
                ResourceUtils.getColor(R.color.sushi_white),
                this
            )
            
            clipToOutline = true
            
            this.layoutParams.also {
                // Width is screen width times ratio, truncated: a ratio of 0.8 on a 1080px screen
                // gives 864px.
                it.width = (ViewUtils.getScreenWidth() * widthRatio).toInt()
                this.layoutParams = it
            }
            
            ViewUtils.setLayoutGravity(Gravity.CENTER, this)
        }
        
        dialog?.show()
        
    }
    
    companion object {
        /**
         * DialogFragment.show commits a transaction that runs later, so isCancelable and
         * actionCallback set just after it are in place before onViewCreated.
         */
        fun show(bottomShowcaseData: BottomShowcaseData, manager: FragmentManager, callback: ((context: Context, actionData: ActionItemData?) -> Unit)?) {
            Bundle().let {
                it.putSerializable(
                    "bottom_show_case_data",
                    bottomShowcaseData
                )

                CalvizoDialogFragment().apply {

                    arguments = it
                    show(manager,
                        "calvizo_dialog")
                    isCancelable = !bottomShowcaseData.isBlocker
                    actionCallback = callback
                }
            }
        }
    }
}
