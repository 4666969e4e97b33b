/*
 * Hosts one SeeAllHelperFragment and hands it the launching intent's extras as its arguments, so
 * both read the same keys. onCreate reads IS_BOTTOM_SHEET_MODE first. That flag decides whether
 * the custom header (title, restaurant name and call action) is set up and whether the support
 * action bar is hidden. On recreation the fragment already held by the fragment manager is reused
 * instead of adding a second one. onItemDataChanged starts a phone call only while the activity is
 * alive, the call permission check passes and a number is present.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.seeallfeature

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.commit
import com.application.zomato.R
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.zcaller.PhoneCaller
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.BaseRestaurantInteraction
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class SeeAllHelperActivity : BaseAppCompactActivity(), SeeAllHelperFragment.SeeAllListener, BaseRestaurantInteraction {

    /**
     * Holds either the fragment restored by the fragment manager or the new one created in
     * onCreate, and stays null until onCreate runs.
     */
    private var fragment: SeeAllHelperFragment? = null
    /**
     * Read from the extras at the start of onCreate, and stays false when the intent has no extras
     * or lacks the key.
     */
    private var isBottomSheetMode = false

    companion object {
        const val NO_FLAG = 0
    }

    override fun onItemDataChanged(position: Int, phoneNum: String) {
        // A finishing or destroyed activity becomes null here, so no call is started from a screen
        // that is going away.
        val activity = if (isFinishing || isDestroyed) null else this
        if (activity != null &&
            PermissionChecks.checkCallPhonePermission(activity) &&
            !TextUtils.isEmpty(phoneNum)
        ) {
            PhoneCaller(activity, phoneNum, position).startCall()
        }
    }

    /**
     * Lifecycle Functions
     * ===============================================================================================
     * These are different lifecycle functions for an activity.
     * since they are managed by framework onCreate or handling back press too
     * would be here
     * ===============================================================================================
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.see_all_activity)

        intent.extras?.let { extras ->
            isBottomSheetMode = extras.getBoolean("IS_BOTTOM_SHEET_MODE", false)
        }

        // The header is set up only when extras exist and the screen is not in bottom-sheet mode;
        // otherwise it keeps whatever visibility the layout gives it.
        if (intent.extras != null) {
            if (!isBottomSheetMode) {
                val orpPageHeader = findViewById<FrameLayout>(R.id.orp_page_header)
                orpPageHeader.visibility = View.VISIBLE

                val backButton = orpPageHeader.findViewById<ZIconFontTextView>(R.id.toolbar_arrow_back)
                backButton.setTextColor(resources.getColor(R.color.sushi_black))
                backButton.setOnClickListener {
                    // Inside this lambda, super refers to the activity's superclass, so the tap
                    // goes straight to framework back handling, and it is ignored once the
                    // activity is finishing.
                    if (!isFinishing) super.onBackPressed()
                }

                val pageTitle = orpPageHeader.findViewById<ZTextView>(R.id.pageTitle)
                pageTitle.text = intent.extras?.getString("PAGE_TITLE", "")

                // Looked up from the whole content view, not from orpPageHeader like the other
                // header views.
                val pageSubTitle = findViewById<ZTextView>(R.id.pageSubTitle)
                pageSubTitle.text = intent.extras?.getString("RESTAURANT_NAME", "")

                val rightActionIcon = orpPageHeader.findViewById<ZIconFontTextView>(R.id.right_action_icon)
                rightActionIcon.text = resources.getString(R.string.icon_font_call_line)

                val rightActionText = orpPageHeader.findViewById<ZTextView>(R.id.right_action_text)
                rightActionText.text = resources.getString(R.string.dialog_call)

                val rightActionContainer = findViewById<LinearLayout>(R.id.right_action_container)

                // A missing res_phone hides the call action, but an empty string keeps it visible
                // with a listener attached. res_id falls back to 0 when absent.
                val phoneNum = intent.extras?.getString("res_phone")
                val resId = intent.extras?.getInt("res_id") ?: 0

                if (phoneNum != null) {
                    rightActionContainer.setOnClickListener(
                        PhoneClickListener(phoneNum, this, resId)
                    )
                } else {
                    rightActionContainer.visibility = View.GONE
                }
            }
        }

        // Nullable because extras may be null. Only an explicit true hides the action bar here, so
        // null and false both reach the else branch unless bottom-sheet mode is set.
        val hasSupportActionBar = intent.extras?.getBoolean("hide_support_action_bar", false)
        if (isBottomSheetMode || hasSupportActionBar == true) {
            supportActionBar?.hide()
        } else {
            supportActionBar?.title = ""
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.elevation = 0f
            StatusBarHelper.updateStatusBarColor(this)
            ViewUtils.setStatusBarColor(this, Color.WHITE)
        }

        val restored = supportFragmentManager.findFragmentById(R.id.container) as? SeeAllHelperFragment
        fragment = restored ?: SeeAllHelperFragment.newInstance().also {
            // The new fragment gets the intent's extras Bundle, so it reads IS_BOTTOM_SHEET_MODE,
            // PAGE_TITLE, RESTAURANT_NAME, RESTAURANT_ADDRESS and ITEMS under the same keys the
            // launcher used.
            it.arguments = intent.extras
        }
        // The fragment is added only when the fragment manager does not already hold an instance
        // restored after recreation, such as after a configuration change.
        if (restored == null) {
            supportFragmentManager.commit {
                add(R.id.container, fragment as SeeAllHelperFragment)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The action bar's up arrow acts as back and consumes the event; any other item falls
            // through to the superclass.
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
