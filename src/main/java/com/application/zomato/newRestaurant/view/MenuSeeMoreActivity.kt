/*
 * Abstract base for the menu screens. It inflates the menu layout and takes a menu fragment either
 * from the subclass or from the fragment manager. It builds a custom header from the restaurant
 * name, id and phone stored in that fragment's arguments. The header's call action checks the call
 * permission and dials the number. A 909 result of RESULT_OK is passed on to this screen's caller
 * before the screen closes.
 */
package com.application.zomato.newRestaurant.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.fragments.MenuFragment
import com.application.zomato.newRestaurant.view.fragments.MenuSeeAllFragment
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zcommons.zcaller.PhoneCaller
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.BaseRestaurantInteraction
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

abstract class MenuSeeMoreActivity : ZToolBarActivity(),
    BaseRestaurantInteraction {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes or results are handled only by the superclass.
        if (requestCode == 909) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_new)
        // The default toolbar set here is hidden again in onPostCreate in favour of the custom
        // header.
        showToolbar("", true, 0, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val fragmentManager = supportFragmentManager
        // After recreation, the fragment already tagged MENU_FRAGMENT_TAG is reused, but only when
        // it is a MenuSeeAllFragment; otherwise the subclass builds a new one.
        val mainFragment: Fragment =
            (fragmentManager.findFragmentByTag("MENU_FRAGMENT_TAG") as? MenuSeeAllFragment)
                ?: createMenuFragment()
        var name = ""
        var phone: String? = null
        var id = 0
        // Without this bundle the header keeps an empty name, id 0 and no phone.
        val menuBundle = mainFragment.arguments?.getBundle("BUNDLE_FOR_MENU_GALLERY")
        menuBundle?.let {
            name = it.getString("RESTAURANT_NAME", "")
            id = it.getInt("RESTAURANT_ID")
            phone = it.getString("RESTAURANT_PHONE")
        }
        supportActionBar?.let {
            it.hide()
        }

        val toolbarLayout = findViewById<FrameLayout>(R.id.orp_page_header)
        toolbarLayout.visibility = View.VISIBLE

        val backActionBtn = toolbarLayout.findViewById<View>(R.id.toolbar_arrow_back) as ZIconFontTextView
        backActionBtn.setTextColor(resources.getColor(R.color.sushi_black))
        backActionBtn.setOnClickListener { onBackPressed() }

        val title = toolbarLayout.findViewById<View>(R.id.pageTitle) as ZTextView
        title.text = resources.getString(R.string.Menu)

        val subtitle = findViewById<View>(R.id.pageSubTitle) as ZTextView
        subtitle.text = name

        // closeIcon and closeText are given a call icon and a call label.
        val closeIcon = toolbarLayout.findViewById<View>(R.id.right_action_icon) as ZIconFontTextView
        closeIcon.text = resources.getString(R.string.icon_font_call_line)

        val closeText = toolbarLayout.findViewById<View>(R.id.right_action_text) as ZTextView
        closeText.text = resources.getString(R.string.dialog_call)

        val actionContainer = findViewById<LinearLayout>(R.id.right_action_container)
        // With no phone, the whole right action container is hidden; otherwise a tap dials through
        // onItemDataChanged with the restaurant id and number.
        phone?.let { phoneNumber ->
            actionContainer.setOnClickListener {
                onItemDataChanged(id, phoneNumber)
            }
        } ?: run {
            actionContainer.visibility = View.GONE
        }

        with(fragmentManager.beginTransaction()) {
            // Replacing under the same tag lets the lookup above find this fragment after
            // recreation.
            replace(R.id.fragment_container, mainFragment, "MENU_FRAGMENT_TAG")
            commit()
        }
    }

    abstract fun createMenuFragment(): MenuFragment

    override fun onItemDataChanged(v: Int, phoneNumber: String) {
        // A call starts only when the activity is neither finishing nor destroyed, call permission
        // is granted and the number is non-empty; v is passed to PhoneCaller together with the
        // number.
        val activity = if (!isFinishing and !isDestroyed) this else null
        if (activity != null && PermissionChecks.checkCallPhonePermission(activity)) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                PhoneCaller(activity, phoneNumber, v).startCall()
            }
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
