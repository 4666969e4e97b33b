/*
 * Hosts the gifting screen. It sets a transparent status bar and hands its intent extras to a
 * GiftingFragment, which it adds once under the tag "GiftingFragment". Bottom-sheet messages with
 * a message id or text go to that fragment's initModel. Activity results go to every added
 * fragment.
 */
package com.library.zomato.ordering.gifting

import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetListener
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

class GiftFSEActivity : ZToolBarActivity(), GenericBottomSheetListener {

    companion object {}

    enum class Source {
        O2_CRYSTAL,
        O2_CART,
        DEEPLINK
    }

    var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gifting_for_someone)
        StatusBarHelper.applyStatusBarStyle(this)
        ViewUtils.setStatusBarColor(this, R.color.color_transparent)

        // The extras are kept on the activity and also become the fragment's arguments.
        extras = intent?.extras
        // The fragment manager restores the tagged fragment on recreation, and this lookup stops a
        // second copy from being added.
        val giftingFragment = supportFragmentManager.findFragmentByTag("GiftingFragment")
        if (giftingFragment == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment, GiftingFragment().apply { arguments = extras }, "GiftingFragment")
            }.commit()
        }
    }

    override fun onActionItemSelected(actionItemData: ActionItemData?) {}

    override fun onBottomSheetAction(success: Boolean, data: GenericBottomSheetData?) {}

    /**
     * Either key alone is enough to act on, and the missing one is passed on as null.
     */
    override fun onMessageReceived(hashMap: LinkedHashMap<String, String?>) {
        val messageText = hashMap["message_text"]
        val messageId = hashMap["message_id"]

        if (messageText != null || messageId != null) {
            // Nothing happens unless the fragment in R.id.fragment is a GiftingFragment with a
            // non-null initModel.
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment)
            if(fragment is GiftingFragment) {
                fragment.initModel?.updateMessage(messageId, messageText)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every added fragment receives every result, so each must check requestCode itself.
        for (fragment in supportFragmentManager.fragments) {
            if (fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
