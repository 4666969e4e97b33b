/*
 * Handles taps on an action bar icon. Bookmark actions are toggled on the spot: the stored status
 * flips, the icon code and label change, and the icon is rebound before the listener is told.
 * Every other action is just passed to the view holder's listener. When clearBadge is set, a
 * delayed runnable is posted for the badge holder, and the badge version is saved in preferences
 * so it can be compared later.
 */
package com.library.zomato.ordering.views.actionBar

import android.os.Handler
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.data.BookmarkClickActionData
import com.zomato.android.zcommons.legacyViews.IconViewHolder
import com.zomato.android.zcommons.tabbed.data.ActionBarItemData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setData

class ActionBarItemClickListener(
    private val actionBarItemData: ActionBarItemData,
    private val actionBarListener: ActionBarItemViewHolder,
    private val clearBadge: Boolean,
    private val iconFontTextView: ZTextView,
    private val iconFontTextViewWithCountBadgeVH: IconViewHolder) : View.OnClickListener {

    override fun onClick(view: View?) {
        var shouldHandleInternal = false
        // handle bookmarking internally
        if (actionBarItemData.clickAction?.actionType != null && actionBarItemData.clickAction?.actionType == "ACTION_ADD_BOOKMARK") {
            // If the action data is not BookmarkClickActionData, the item is treated as not
            // bookmarked and no status is stored, so the icon still switches to the bookmarked
            // look.
            val isCurrentlyBookmarked: Boolean =
                (actionBarItemData.clickAction?.actionData as? BookmarkClickActionData)?.status ?: false
            (actionBarItemData.clickAction?.actionData as? BookmarkClickActionData)?.status = !isCurrentlyBookmarked

            val iconData = actionBarItemData.icon
            // Changes the icon's _code on the shared icon data and the label text, based on the
            // state before the toggle.
            if (!isCurrentlyBookmarked) {
                iconData?._code = "e953"
                iconFontTextView.setData(
                    ZTextData.Companion.create(
                        22,
                        TextData(ResourceUtils.getString(R.string.Bookmarked)),
                        colorResId = R.color.sushi_grey_900
                    )
                )

            } else {
                iconData?._code = "e81d"
                iconFontTextView.setData(
                    ZTextData.Companion.create(
                        22,
                        TextData(ResourceUtils.getString(R.string.bookmark_restaurant_page)),
                        colorResId = R.color.sushi_grey_900
                    )
                )
            }
            iconFontTextViewWithCountBadgeVH.bindIcon(iconData, clearBadge)

            // notify the listener about the bookmark click
            actionBarListener.listener?.let {
                it.onActionItemClicked(actionBarItemData)
                shouldHandleInternal = true
            }
        }
        if (!shouldHandleInternal) {
            actionBarListener.listener?.onActionItemClicked(actionBarItemData)
        }

        if (clearBadge) {
            // Handler() is tied to the looper of the thread handling the click, and runs the
            // runnable 600 ms later.
            Handler().postDelayed(ViewActionRunnable(iconFontTextViewWithCountBadgeVH, 0), 600)

            // store the badge version under its preference key
            val notificationData = actionBarItemData.notificationBadge
            // The key is the fixed prefix joined with badgeKey; nothing is stored when the item
            // has no notification badge.
            notificationData?.let {
                BasePreferencesManager.put(
                    "_NOTIFICATION_BADGE_VERSION" + notificationData.badgeKey,
                    it.badgeVersion
                )
            }
        }
    }
}
