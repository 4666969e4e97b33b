/*
 * Puts the snackbar for an offer into a FrameLayout, choosing one of four snippet views by the
 * runtime type of the snippet data. For each type, the parent's first child is reused when it is
 * already a view of that kind; otherwise a new view is built with a listener for that type. The
 * data is adjusted per type (animation flags, minimised state, offer tag) and then bound. Only a
 * newly built view replaces the parent's children.
 */
package com.library.zomato.ordering.utils

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.views.MenuCartCallbacks
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetViewType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarPageSource
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetView
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.snackbar.type4.SnackbarSnippetType4View

object OfferSnackbarBinder {

    @JvmStatic
    fun bindOfferSnackbar(
        context: Context,
        parent: FrameLayout,
        offerSnackbatData: OfferSnackBarData,
        menuCart: MenuCartCallbacks?,
        shouldShowAnimation: Boolean?,
        shouldSwitchAnimationDirection: Boolean?
    ) {
        // Stays null when the snippet data matches none of the four types, which leaves the parent
        // untouched.
        var view: View? = null
        // An existing child of the matching type is reused instead of being replaced.
        var viewReUsed = false
        when (offerSnackbatData.snackbarSnippetData) {
            is SnackbarSnippetDataType4 -> {
                // Only the child at index 0 is examined, so a parent holding a different snippet
                // type gets a new view.
                if(parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetType4View) {
                    view = parent.getChildAt(0)
                    viewReUsed = true
                }
                else{
                    // Listeners are built only together with new views, so a reused view keeps the
                    // listener it was created with.
                    view = SnackbarSnippetType4View(context, null, 0, SnackbarType4ImpressionListener())
                }
                // The animation flags are written onto the data object held by offerSnackbatData
                // before binding, so they remain on it after this call.
                val data = (offerSnackbatData.snackbarSnippetData as SnackbarSnippetDataType4).apply {
                    this.shouldShowAnimation = shouldShowAnimation
                    this.shouldSwitchAnimationDirection = shouldSwitchAnimationDirection
                }
                if (view != null || viewReUsed) {
                    (view as SnackbarSnippetType4View).setData(data)
                }
            }

            is SnackbarSnippetDataType3 -> {
                if(parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetType3) {
                    view = parent.getChildAt(0)
                    viewReUsed = true
                }
                else{
                    view = SnackbarSnippetType3(context, null, 0, OfferSnackBarListenerType3(menuCart))
                }
                var data = offerSnackbatData.snackbarSnippetData
                if (view != null) {
                    // Margins are reset to dimen_0 on every bind, reused views included.
                    ViewUtils2.setMargins(
                        view,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0,
                        R.dimen.dimen_0)
                    (view as SnackbarSnippetType3).setData(data as SnackbarSnippetDataType3)
                }
            }

            is SnackbarSnippetDataType2 -> {
                if(parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetView) {
                    view = parent.getChildAt(0)
                    viewReUsed = true
                }
                else {
                    view = SnackbarSnippetView(context, null, 0,
                        OfferSnackBarListenerType2(menuCart,offerSnackbatData), SnackbarPageSource.SOURCE_MENU)
                }
                (offerSnackbatData.snackbarSnippetData as SnackbarSnippetDataType2).showMinimisedView =
                    menuCart?.getSnackbarStates(offerSnackbatData.offerData?.id)?.showMinimisedView
                // showMinimisedView comes from the menu's stored snackbar state for this offer id;
                // with no menuCart or no stored state it becomes null.
                val data = offerSnackbatData.snackbarSnippetData as SnackbarSnippetDataType2
                if (view != null) {
                    // Width fills the parent and height wraps the content; this is set on every
                    // bind, before the margins are applied.
                    view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                    // Only true counts as minimised and gets zero margins; false or null gets the
                    // page-side spacing margins instead.
                    if(data.showMinimisedView == true){
                        ViewUtils2.setMargins(view,
                            R.dimen.dimen_0,
                            R.dimen.dimen_0,
                            R.dimen.dimen_0,
                            R.dimen.dimen_0,)
                    }
                    else {
                        ViewUtils2.setMargins(view,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.dimen_0,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side)
                    }
                    (view as SnackbarSnippetView).setData(data)
                }
            }

            is SnackbarSnippetDataType1 -> {
                if(parent.childCount > 0 && parent.getChildAt(0) is SnackbarSnippetViewType1) {
                    view = parent.getChildAt(0)
                    viewReUsed = true
                }
                else {
                    view = SnackbarSnippetViewType1(context, null, 0, OfferSnackBarListenerType1(menuCart,offerSnackbatData))
                }
                (offerSnackbatData.snackbarSnippetData as SnackbarSnippetDataType1).tagData = offerSnackbatData.offerTag
                // tagData has just been overwritten with the offer tag, even when that tag is
                // null.
                val data = offerSnackbatData.snackbarSnippetData
                if (view != null || viewReUsed) {
                    (view as SnackbarSnippetViewType1).setData(data as SnackbarSnippetDataType1)
                }
            }
        }

        // A new view clears every existing child before it is added, so the parent holds only that
        // view; a reused view is left in place.
        if(view != null && !viewReUsed) {
            parent.removeAllViews()
            parent.addView(view)
        }
    }
}
