/*
 * Builds ZToolBar views, installs them as the support action bar's custom view, and reads the
 * installed one back through currentToolbar. Each setup method follows the same order: hide the
 * default title, build the toolbar through a createTitle*Toolbar helper (which all go through
 * createToolbar), apply colors, set it as the custom view and enable custom display. Apart from
 * the public setupToolbar, which installs the given Toolbar first, these setup methods do nothing
 * unless an action bar is already set. showToolbar, setupTitleTextActionToolbar and
 * setupColoredToolbar also set the elevation to zero and clear the content insets.
 */
package com.zomato.android.zcommons.tabbed.home.base

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.zomato.android.zcommons.baseinterface.ToolbarBackClickListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.molecules.toolbar.ZToolBar
import com.zomato.ui.lib.molecules.toolbar.ZToolBar.ZToolbarType

open class ZToolBarActivity : BaseAppCompactActivity() {

    /**
     * Null when there is no action bar, or when its custom view is not a ZToolBar (for example, a
     * plain view set elsewhere).
     */
    val currentToolbar: ZToolBar?
        get() {
            val actionBar = supportActionBar
            if (actionBar != null) {
                val customToolbar = actionBar.customView
                return if (customToolbar != null && customToolbar is ZToolBar) {
                    customToolbar
                } else null
            }
            return null
        }

    /**
     * Calls setSupportActionBar first, so it works on activities that have not set an action bar
     * yet. The left icon uses type 0 and gets a ToolbarBackClickListener for this activity.
     */
    fun setupToolbar(toolbar: Toolbar?, title: String?, titleLeftIndent: Boolean) {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            val zToolBar =
                createTitleNoActionToolbar(title, titleLeftIndent, 0, ToolbarBackClickListener(this))
            applyDefaultColors(zToolBar)
            actionBar.setCustomView(zToolBar)
            actionBar.setDisplayShowCustomEnabled(true)
        }
    }

    /**
     * Puts a title toolbar on the action bar the activity already set, with the given left icon
     * and its click listener.
     */
    protected fun setupToolbar(
        title: String?,
        titleLeftIndent: Boolean,
        leftIconType: Int,
        leftIconClickListener: View.OnClickListener?
    ) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            // Unlike showToolbar, a null left icon listener is passed on as is, with no back-click
            // default.
            val zToolBar = createTitleNoActionToolbar(title, titleLeftIndent, leftIconType, leftIconClickListener)
            applyDefaultColors(zToolBar)
            actionBar.setCustomView(zToolBar)
            actionBar.setDisplayShowCustomEnabled(true)
        }
    }

    /**
     * Puts a title toolbar with a text action (for example "Chat support") on the action bar the
     * activity already set. A null left icon listener goes back; a null titleLeftIndent indents.
     */
    protected fun setupToolbar(
        title: String?,
        actionText: CharSequence?,
        actionClickListener: View.OnClickListener?,
        leftIconClickListener: View.OnClickListener?,
        titleLeftIndent: Boolean?
    ) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            val zToolBar = createTitleTextActionToolbar(
                title, actionText, actionClickListener, leftIconClickListener ?: ToolbarBackClickListener(this)
            )
            // Overrides the indent of true that createTitleTextActionToolbar sets; passing false
            // turns it off, while null keeps it on.
            zToolBar.setTitleLeftIndent(titleLeftIndent ?: true)
            applyDefaultColors(zToolBar)
            actionBar.setCustomView(zToolBar)
            actionBar.setDisplayShowCustomEnabled(true)
        }
    }

    /**
     * Left icon type 0 is used and the title is indented. A null leftIconClickListener is passed
     * on unchanged, with no back-click default.
     */
    protected fun createTitleIconActionToolbar(
        title: String?,
        secondActionIconFontSource: String?,
        secondActionClickListener: View.OnClickListener?,
        leftIconClickListener: View.OnClickListener?
    ): ZToolBar {
        return createToolbar(
            ZToolbarType.SINGLE_TITLE_ICON_ACTION,
            title
        ).apply {
            setTitleLeftIndent(true)
            setLeftIconType(0)
            setLeftIconVisible(true)
            setOnLeftIconClickListener(leftIconClickListener)
            setSecondActionIconFontSource(secondActionIconFontSource)
            setOnSecondActionClickListener(secondActionClickListener)
        }
    }

    protected fun createTitleNoActionToolbar(
        title: String?,
        titleLeftIndent: Boolean,
        leftIconType: Int,
        leftIconClickListener: View.OnClickListener?
    ): ZToolBar {
        return createToolbar(ZToolbarType.SINGLE_TITLE_NO_ACTION, title).apply {
            setTitleLeftIndent(titleLeftIndent)
            setLeftIconVisible(true)
            setLeftIconType(leftIconType)
            setOnLeftIconClickListener(leftIconClickListener)
        }
    }

    protected fun createTitleTextActionToolbar(
        title: String?,
        actionText: CharSequence?,
        actionClickListener: View.OnClickListener?,
        leftIconClickListener: View.OnClickListener?
    ): ZToolBar {
        return createToolbar(ZToolbarType.SINGLE_TITLE_TEXT_ACTION, title).apply {
            setTitleLeftIndent(true)
            setLeftIconType(0)
            setLeftIconVisible(true)
            setOnLeftIconClickListener(leftIconClickListener)
            // With a null actionText, no action string is shown, actionClickListener is dropped,
            // and no right padding from R.dimen.dimen_12 is added.
            if (actionText != null) {
                setActionString(actionText)
                setActionStringClickListener(actionClickListener)
                setPadding(0, 0, ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12), 0)
            }
        }
    }

    protected fun createToolbar(type: ZToolbarType, title: String?): ZToolBar {
        val zToolBar = ZToolBar(this, type)
        // TextUtils.isEmpty treats null like "", so a null or empty title leaves the ZToolBar's
        // own title untouched.
        if (!TextUtils.isEmpty(title)) {
            zToolBar.setTitleString(title)
        }
        return zToolBar
    }

    protected fun showTitle(title: String?) {
        // Gives an indented title, left icon type 0, and the back-click default from showToolbar,
        // since no listener is passed.
        showToolbar(title, true, 0, null)
    }

    protected open fun showToolbar(
        title: String?,
        titleLeftIndent: Boolean,
        leftIconType: Int,
        leftIconClickListener: View.OnClickListener?
    ) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            // A null listener falls back to a ToolbarBackClickListener for this activity.
            val listener =
                leftIconClickListener ?: ToolbarBackClickListener(this)
            actionBar.setDisplayShowTitleEnabled(false)
            val zToolBar =
                createTitleNoActionToolbar(title, titleLeftIndent, leftIconType, listener)
            applyDefaultColors(zToolBar)
            actionBar.setCustomView(zToolBar)
            actionBar.setDisplayShowCustomEnabled(true)

            //Remove elevation
            actionBar.setElevation(0f)
            // Runs after setCustomView, since resetToolbarStyle casts zToolBar's parent to
            // Toolbar.
            resetToolbarStyle(zToolBar)
        }
    }

    protected fun setupTitleTextActionToolbar(
        title: String?,
        actionText: CharSequence?,
        actionTextColor: Int,
        actionClickListener: View.OnClickListener?
    ) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            val leftIconClickListener =
                ToolbarBackClickListener(this)
            actionBar.setDisplayShowTitleEnabled(false)
            val zToolBar = createTitleTextActionToolbar(
                title,
                actionText,
                actionClickListener,
                leftIconClickListener
            )
            applyDefaultColors(zToolBar)
            // Set after applyDefaultColors, so the caller's color is the last one applied to the
            // action text. The left icon always gets a ToolbarBackClickListener.
            zToolBar.setActionStringColor(actionTextColor)
            actionBar.setCustomView(zToolBar)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setElevation(0.0f)
            resetToolbarStyle(zToolBar)
        }
    }

    fun setupColoredToolbar(
        title: String?,
        actionText: String?,
        actionClickListener: View.OnClickListener?,
        leftIconClickListener: View.OnClickListener?,
        headerColorData: com.zomato.ui.atomiclib.data.ColorData?
    ) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            val listener =
                leftIconClickListener ?: ToolbarBackClickListener(this)
            actionBar.setDisplayShowTitleEnabled(false)
            val zToolBar =
                createTitleTextActionToolbar(title, actionText, actionClickListener, listener)
            // The header color resolves through ViewUtils2.getColorFromData. A null
            // headerColorData, or data that resolves to null, falls back to the default background
            // from ViewUtils2.getToolbarBackgroundColor.
            if (headerColorData != null) {
                if (ViewUtils2.getColorFromData(
                        this,
                        headerColorData
                    ) != null
                ) {
                    ViewUtils2.getColorFromData(
                        this,
                        headerColorData
                    )?.let { zToolBar.setCustomToolbarColor(it) }
                } else {
                    zToolBar.setCustomToolbarColor(ViewUtils2.getToolbarBackgroundColor(zToolBar.context))
                }
            } else {
                zToolBar.setCustomToolbarColor(ViewUtils2.getToolbarBackgroundColor(zToolBar.context))
            }
            // These colors and the feedback drawable match what applyDefaultColors sets, except
            // the background, which was chosen above; applyDefaultColors itself is not called
            // here.
            zToolBar.setToolbarTextColor(ViewUtils2.getToolbarContentColor(zToolBar.context))
            zToolBar.setToolbarIconsColor(ViewUtils2.getToolbarContentColor(zToolBar.context))
            zToolBar.setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)
            zToolBar.setSubtitleStringColor(ViewUtils2.getToolbarSubtitleColor(zToolBar.context))
            actionBar.setCustomView(zToolBar)
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setElevation(0.0f)
            resetToolbarStyle(zToolBar)
        }
    }

    fun setToolbarElevation(defaultElevation: Boolean) {
        val actionBar = supportActionBar
        if (actionBar != null) {
            // true uses R.dimen.elevation_regular and false removes the elevation. An exception
            // from the lookup or the setter is logged through the AtomicLib provider when one is
            // set, and the elevation is then left as it was.
            try {
                actionBar.setElevation(if (defaultElevation) ResourceUtils.getDimension(R.dimen.elevation_regular) else 0f)
            } catch (e: Exception) {
                val configProvider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                configProvider?.logThrowable(e)
            }
        }
    }

    companion object {
        /**
         * Casts the toolbar's parent to Toolbar, so it needs a ZToolBar already attached as the
         * action bar's custom view. Each call in this class comes after setCustomView.
         */
        fun resetToolbarStyle(zToolBar: ZToolBar?) {
            (zToolBar?.parent as Toolbar).run {
                // Zero content insets let the custom view fill the full width.
                setContentInsetsAbsolute(0, 0)
            }
        }

        @JvmStatic
        fun applyDefaultColors(zToolBar: ZToolBar?) {
            zToolBar?.run {
                setCustomToolbarColor(ViewUtils2.getToolbarBackgroundColor(context))
                setToolbarTextColor(ViewUtils2.getToolbarContentColor(context))
                setToolbarIconsColor(ViewUtils2.getToolbarContentColor(context))
                setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)
                setSubtitleStringColor(ViewUtils2.getToolbarSubtitleColor(context))
            }
        }
    }
}
