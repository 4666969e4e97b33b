/*
 * One observer class serves several sources, and its integer type picks how each emitted value is
 * applied to CrystalFragmentV2. Type 0 binds the header's order-switcher data to the title, header
 * views and adapter. Type 1 sends one-shot subtitle text to the host. Any other type passes the
 * value to the fragment's action handler. Values are cast without checks, so each instance must
 * observe a source of the matching type, or onChanged throws ClassCastException.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.zomato.commons.common.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.HeaderData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FragmentObserver(val fragment: CrystalFragmentV2, val type: Int) : Observer<Any?> {
    override fun onChanged(new: Any?) {
        when (type) {
            0 -> {
                // A null header or a null switchOrderData leaves all header views as they were.
                val action = new as HeaderData?
                action?.switchOrderData?.let { switchSubtitle ->
                    ViewUtils2.bindMarkdownTextWithDefaults(
                        fragment.orderSwitcherViewTitle,
                        ZTextData.create(
                            data = switchSubtitle.title,
                            color = R.color.sushi_grey_600,
                            textSize = 25
                        )
                    )
                    fragment.orderSwitcherViewTitle?.apply {
                        // The click listener gets the whole header data, not only the switcher
                        // part.
                        setOnClickListener(MultiTypeClickListener(29, fragment, action))
                        compoundDrawablePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
                    }
                    // A non-empty list shows the header icon, makes the title, subtitle and icon
                    // clickable, and fills the adapter. A null or empty list yields null here and
                    // falls to the run block below.
                    switchSubtitle.activeOrders?.let {
                        it.takeIf { it.isEmpty().not() }?.let {
                            fragment.headerIcon?.setVisibility(View.VISIBLE)
                            fragment.headerSubtitle?.isClickable = true
                            fragment.headerTitle?.isClickable = true
                            fragment.headerIcon?.isClickable = true
                            fragment.universalAdapter?.replaceItems(it)
                        }
                    } ?: kotlin.run {
                        // This undoes the non-empty branch: it hides the icon, clears the adapter
                        // and turns off header clicks, so no stale orders stay visible.
                        fragment.headerIcon?.setVisibility(View.GONE)
                        fragment.universalAdapter?.replaceItems(emptyList())
                        fragment.headerSubtitle?.isClickable = false
                        fragment.headerTitle?.isClickable = false
                        fragment.headerIcon?.isClickable = false
                    }
                }
            }
            1 -> {
                val event = new as Event<*>
                // The cast throws if the content is a non-null value that is not a String. Null
                // content shows nothing.
                val data = event.getContentIfNotHandled() as String?
                data?.let {
                    fragment.activityInteraction?.showSubtitle(it)
                }
            }
            else -> {
                // A null action is still passed on, together with two null extra arguments.
                val data = new as ActionItemData?
                fragment.handleAction(data,
                    null,
                    null)
            }
        }
    }
}
