/*
 * Hosts a generic listing screen inside a plain fragment container. The Launcher companion packs
 * URL, query params, post body, header, background colour, the V18 flag and the commons tag into
 * intent extras. onCreate builds a custom toolbar titled from the header data, then places a
 * GenericListingFragment in the root container. All intent extras are passed on unchanged as that
 * fragment's arguments, so the keys written in createIntent are exactly the ones the fragment
 * receives. A refresh request from the listing closes the activity instead of reloading it.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.baseinterface.ToolbarBackClickListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

class GenericListingActivity : ZToolBarActivity(), GenericListingRefreshCallback, CommonsKitTagHolder {
    /**
     * Assigned in onCreate right after setContentView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var root: FrameLayout

    companion object Launcher {
        /**
         * Builds the intent through createIntent and launches it. With a null context nothing is
         * started.
         */
        fun start(
            context: Context?,
            url: String?,
            queryParams: String?,
            headerData: HeaderData?,
            postBody: String?,
            bgColorData: ColorData?,
            commonsKitTag: String,
            isV18: Boolean?
        ) {
            val intent = createIntent(
                context,
                url,
                queryParams,
                headerData,
                postBody,
                bgColorData,
                commonsKitTag,
                isV18
            )
            context?.startActivity(intent)
        }

        /**
         * HEADER_DATA is read back in onCreate through getSerializableExtra, so it must stay
         * stored as a Serializable extra for the title lookup to work.
         */
        fun createIntent(
            context: Context?,
            url: String?,
            queryParams: String?,
            headerData: HeaderData?,
            postBody: String?,
            bgColorData: ColorData?,
            commonsKitTag: String,
            isV18: Boolean?
        ) = Intent(context, GenericListingActivity::class.java).apply {
            putExtra("GENERIC_URL", url)
            putExtra("GENERIC_QUERY_PARAMS", queryParams)
            putExtra("GENERIC_POST_BACK_PARAMS", queryParams)
            putExtra("GENERIC_POST_BODY", postBody)
            putExtra("HEADER_DATA", headerData)
            putExtra("BG_COLOR_DATA", bgColorData)
            putExtra("IS_V18", isV18)
            putExtra("KeyCommonsTag", commonsKitTag)
        }
    }

    /**
     * Works only when the activity has a support action bar; otherwise nothing is shown. It
     * installs a single-title ZToolBar as the action bar's custom view, hides the default title
     * and removes elevation. The left icon uses the supplied listener, or ToolbarBackClickListener
     * when none is given.
     */
    override fun showToolbar(title: String?, isBack: Boolean, toolbarId: Int, leftIconClickListener: View.OnClickListener?) {
        val zToolbar = supportActionBar
        zToolbar?.let { nonNullToolbar: ActionBar ->
            val updatedZToolbarldLeftIconOnClickListener = leftIconClickListener ?: ToolbarBackClickListener(this)
            nonNullToolbar.setDisplayShowTitleEnabled(false)
            val zToolbarType = ZToolBar.ZToolbarType.SINGLE_TITLE_NO_ACTION
            val toolbarView = ZToolBar(this, zToolbarType).apply {
                // A null or empty title leaves the toolbar title unset.
                if (!TextUtils.isEmpty(title)) {
                    setTitleString(title)
                }
                setTitleLeftIndent(true)
                setLeftIconVisible(true)
                setLeftIconType(0)
                setOnLeftIconClickListener(updatedZToolbarldLeftIconOnClickListener)
                setCustomToolbarColor(ViewUtils2.getWindowBackgroundColor(this@GenericListingActivity))
                setToolbarTextColor(ViewUtils2.getPrimaryTextColor(this@GenericListingActivity))
                setToolbarIconsColor(ViewUtils2.getPrimaryTextColor(this@GenericListingActivity))
                setCustomFeedbackForActions(R.drawable.nitro_toolbar_feedback)
                setSubtitleStringColor(ViewUtils2.getSecondaryTextColor(this@GenericListingActivity))
            }
            // setCustomView attaches toolbarView to the action bar's Toolbar. It must run before
            // toolbarView.parent is read below; until then the view has no parent and the cast
            // would fail.
            nonNullToolbar.setCustomView(toolbarView)
            nonNullToolbar.setDisplayShowCustomEnabled(true)
            nonNullToolbar.setElevation(0f)
            // Reset the hosting toolbar's content insets to zero so the custom view spans its full width
            val toolbar = toolbarView.parent as Toolbar
            toolbar.setContentInsetsAbsolute(0, 0)
        }
    }

    /**
     * Refresh requests from the listing close this screen rather than reloading it in place.
     */
    override fun refreshItems() {
        finish()
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_holder)
        root = findViewById(R.id.root)
        // A missing extra or title yields null, which becomes an empty title below.
        val title = (intent.getSerializableExtra("HEADER_DATA") as? HeaderData)?.title?.text

        // The left icon click goes to ClickDispatcher, built with this activity and the code 18,
        // in place of the default back listener.
        showToolbar(title ?: "", true, 0, ClickDispatcher(this, 18))

        // An intent without extras gives the fragment an empty Bundle rather than null arguments.
        val fragment = GenericListingFragment().apply {
            arguments = intent?.extras ?: Bundle()
        }

        val transaction = supportFragmentManager.beginTransaction()
        // Using replace rather than add keeps one listing fragment in the container. After
        // recreation, the restored fragment is swapped for the new one instead of being stacked
        // under it.
        transaction.replace(root.id, fragment, "IdProofFragment")
        // commitAllowingStateLoss lets the transaction go through even after state has been saved.
        // If that happens, the change can be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun getCommonsKitTagHolder(): BaseCommonsInterface? = null

}
