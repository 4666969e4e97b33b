/*
 * Hosts a collection details screen with a transparent toolbar over a translucent status bar that
 * fades in as content scrolls, and embeds a CollectionDetailsFragment built from the intent's
 * bundle. onCreate must run first: it fills the lateinit views, reads the share flag and builds
 * the toolbar, either a custom action-bar view with back and share icons or the plain setupToolbar
 * path. Afterwards onScrollChanged, from CollectionDetailsCallbacks, turns each scroll position
 * into a 0 to 1 factor that drives the toolbar's opacity and switches the icon shadows.
 */
package com.application.zomato.collections.v14.views

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.CollectionActionSheet
import com.application.zomato.collections.nitro.FadingToolbarUtils
import com.application.zomato.collections.v14.interfaces.CollectionDetailsCallbacks
import com.application.zomato.collections.v14.models.CollectionBundleDataClass
import com.zomato.android.zcommons.baseinterface.ToolbarBackClickListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

class CollectionDetailsActivity : ZToolBarActivity(), CollectionDetailsCallbacks {

    private lateinit var dummyContainer: FrameLayout
    private lateinit var toolbarCollectionDetails: Toolbar
    private lateinit var viewToolbarDummy: View
    private lateinit var viewToolbarGradientStatusBar: View
    /**
     * Created in onCreate and attached only as the second-action click listener when the share
     * button is shown.
     */
    private var shareListener: ViewClickDispatcher? = null
    /**
     * Stays true unless the bundle holds a CollectionBundleDataClass that says otherwise.
     */
    private var showShareButton : Boolean = true

    var detailsFragment: CollectionDetailsFragment? = null

    override fun getContentViewId(): Int {
        return R.id.aerobar_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collections)

        dummyContainer =  findViewById(R.id.dummy_container)
        toolbarCollectionDetails =  findViewById(R.id.toolbar_collection_details)
        viewToolbarDummy =  findViewById(R.id.view_toolbar_dummy)
        viewToolbarGradientStatusBar =  findViewById(R.id.view_toolbar_gradient_status_bar)

        val collectionBundle = intent?.getBundleExtra("TRIGGER_COLLECTION_DATA_BUNDLE")
        if(collectionBundle != null) {
            // The safe cast gives null when the entry is missing or of another type, so the
            // default is kept.
            val collectionBundleDataClass: CollectionBundleDataClass? = collectionBundle.getSerializable("TRIGGER_COLLECTION_DATA_BUNDLE_CLASS") as? CollectionBundleDataClass
            if(collectionBundleDataClass != null)
                showShareButton = collectionBundleDataClass.showShareButton
        }

        // Status bar setup failures are logged and swallowed, so the rest of the screen is still
        // built.
        try {
            // translucent statusbar
            ViewUtils.setTranslucentStatusBar(window)
            ViewUtils.setStatusBarColor(this, R.color.color_transparent)
        } catch (e: Exception) {
            com.zomato.commons.logging.ExceptionLogger.logException(e)
        }

        val currentToolbar = currentToolbar
        currentToolbar?.apply {
            visibility = View.VISIBLE
            // Factor 0 is the fully transparent state that matches an unscrolled list.
            setUpNewObservableToolbar(0f)
        }

        // Only the icons stay visible at first: title and background alpha are zero until
        // scrolling raises them.
        currentToolbar?.apply {
            setCustomBackgroundColor(ViewUtils2.getColorFromAttr(android.R.attr.windowBackground, context))
            setToolbarIconsColor(ViewUtils2.getColorFromAttr(android.R.attr.windowBackground, context))
            subtitleTextView.visibility = View.GONE
            rightTagView.visibility = View.GONE
            rightTextView.visibility = View.GONE
            titleContainer.visibility = View.VISIBLE
            titleContainer.isClickable = false
            setTitleAlpha(0f)
            setLeftIconAlpha(1f)
            setSecondActionAlpha(1f)
            setFirstActionAlpha(1f)
            setBackgroundAlpha(0f)
        }

        // Shadows start on to keep the icons readable over the header; onScrollChanged removes
        // them once the toolbar is fully opaque.
        FadingToolbarUtils.setShadowOnIcons(this, true)

        shareListener = ViewClickDispatcher(this, 0)

        val iconShare: String  = ResourceUtils.getString(R.string.icon_font_share)

        // When sharing is allowed, a custom toolbar replaces the action bar's title, with an empty
        // first action and the share icon as the second action.
        if (showShareButton) {
            setSupportActionBar(toolbarCollectionDetails)
            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                val toolbar = createToolbar( ZToolBar.ZToolbarType.SINGLE_TITLE_DUAL_ICON_ACTION, "")
                val backListener = ToolbarBackClickListener(this@CollectionDetailsActivity)
                toolbar.setLeftIconType(0)
                toolbar.setOnLeftIconClickListener(backListener)
                toolbar.setLeftIconVisible(true)
                toolbar.setTitleLeftIndent(true)
                toolbar.setFirstActionIconFontSource("")
                toolbar.setSecondActionIconFontSource(iconShare)
                shareListener?.let {
                    toolbar.setOnSecondActionClickListener(it)
                }
                applyDefaultColors(toolbar)
                setCustomView(toolbar)
                setDisplayShowCustomEnabled(true)
            }
        } else {
            setupToolbar(toolbarCollectionDetails, "", true)
        }

        // The dummy view matches the status bar height so the toolbar clears the translucent bar.
        // The gradient spans the featured image dimension plus the status bar, so a 72px bar and a
        // 200px dimension give 272px.
        val statusBarHeight = ViewUtils.getStatusBarHeight(this)
        viewToolbarDummy.layoutParams.height = statusBarHeight
        val featuredImageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.featured_image_logo_dimen)
        viewToolbarGradientStatusBar.layoutParams.height = featuredImageHeight + statusBarHeight

        // Without the bundle no fragment is added and detailsFragment stays null.
        val bundle = intent.getBundleExtra("TRIGGER_COLLECTION_DATA_BUNDLE")
        detailsFragment = if(bundle != null) CollectionDetailsFragment.newInstance(bundle) else null
        detailsFragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, it, null)
            transaction.commit()
        }
    }

    /**
     * The factor is the absolute value of y / maxOffset. With maxOffset 400, y 100 gives 0.25 and
     * keeps the shadows on, while y 400 gives 1 and turns them off. Any y past maxOffset forces 1.
     */
    override fun onScrollChanged(maxOffset: Int, y: Int) {
        // A new action sheet is built on every call and gets the same progress as the toolbar.
        val actionSheet = CollectionActionSheet(this, 0)
        if (currentToolbar == null) return
        if (y <= maxOffset) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            var factor = Math.abs(y.toFloat() / maxOffset)
            if (factor >= 1) {
                factor = 1f
                // The current shadow state is checked first, so setShadowOnIcons runs only when
                // the state actually changes.
                if(FadingToolbarUtils.isShadowOnIcons(this))
                    FadingToolbarUtils.setShadowOnIcons(this, false)
            } else {
                if(!FadingToolbarUtils.isShadowOnIcons(this))
                    FadingToolbarUtils.setShadowOnIcons(this, true)
            }
            currentToolbar?.apply {
                visibility = View.VISIBLE
                setUpNewObservableToolbar(factor)
            }
            actionSheet.setProgress(factor)
        } else {
            currentToolbar?.apply {
                visibility = View.VISIBLE
                setUpNewObservableToolbar(1f)
            }
            actionSheet.setProgress(1f)
            if(FadingToolbarUtils.isShadowOnIcons(this))
                FadingToolbarUtils.setShadowOnIcons(this, false)
        }
    }
}
