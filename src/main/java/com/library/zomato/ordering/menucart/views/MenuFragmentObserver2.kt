/*
 * A single observer class serves several of the menu fragment's observed values. The event type
 * fixed at construction decides how onChanged casts the incoming value and which views it changes.
 * Type 0 sets up the floating menu buttons from MenuFabData, 1 starts login, 2 applies colour
 * config to those buttons and the menu button, 3 toggles animate-on-scroll on the V2 button, and
 * any other value updates the search placeholder. Each branch casts unchecked, so a payload of the
 * wrong type throws ClassCastException.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer
import com.library.zomato.ordering.crystal.tips.TipsClickHandler
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.loginless.UserLoggedInAction
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

// eventType selects which of the fragment's observed values this instance handles
class MenuFragmentObserver2(private val fragment: MenuFragment, private val eventType: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when(eventType) {
            0 -> {
                with(fragment) {
                    // A nullable cast, so a null payload is allowed here and the position falls
                    // back to 0 below; branches 2, 3 and the default cast to non-null types and
                    // throw on null.
                    val data = it as MenuFabData?
                    val fabListener = MenuFabListener(fragment)
                    getFabOverlayView().setOnClickListener(TipsClickHandler(fragment, 16))
                    // One listener instance is shared by the primary, secondary and V2 buttons;
                    // the secondary and V2 buttons may be absent.
                    getMenuFab().setupView(fabListener)
                    getMenuFabSecondary()?.setupView(fabListener)
                    getMenuFabV2()?.setupView(fabListener)
                    // An empty search uses the V2 button setup only; otherwise the primary and
                    // secondary buttons get the same position and setup lambda.
                    if (viewModel?.isSearchEmpty() == true) {
                        val setupFabV2 = FabListLambdaV2(data, fragment)
                        setupFabV2(getMenuFabV2())
                    } else {
                        val singleFabPosition = data?.menuFabPosition ?: 0
                        getMenuFab().fabPosition = singleFabPosition
                        getMenuFabSecondary()?.fabPosition = singleFabPosition
                        val setupFab: (MenuFab?) -> Unit = FabListLambda(data, fragment)
                        setupFab(getMenuFab())
                        setupFab(getMenuFabSecondary())
                    }

                }
            }
            1 -> {
                with(fragment) {
                    // Does nothing if the fragment is no longer attached to an activity.
                    activity?.let { ZUtil.startLogin(it, UserLoggedInAction.CUSTOM) }
                }
            }
            2 -> {
                with(fragment) {
                    val data = it as MenuColorConfig
                    // If fabSheetColorConfig is missing, the buttons are not recoloured; otherwise
                    // it follows the same V2-or-legacy split as branch 0.
                    data.fabSheetColorConfig?.let { fabData ->
                        if (viewModel?.isSearchEmpty() == true) {
                            val setupColor = MenuFabColorConfigLambdaV2(fragment, fabData)
                            setupColor(getMenuFabV2())
                        } else {
                            val setupColorLambda = MenuFabColorConfigLambda(fragment,fabData)
                            setupColorLambda(getMenuFab())
                            setupColorLambda(getMenuFabSecondary())
                        }
                    }
                    // Each colour is applied only when a context exists and getColorFromData
                    // returns a value, so absent colours leave the menu button's current value in
                    // place.
                    data.checkoutViewColorConfig?.let { checkoutData ->
                        context?.let { context ->
                            ViewUtils2.getColorFromData(context, checkoutData.bgColor)?.let { bg->
                                getMenuButton()?.setBgColor(bg)
                            }
                        }

                        // The active and default snackbar colours each come from their own fields
                        // of snackbarColorConfig.
                        context?.let { context ->
                            ViewUtils2.getColorFromData(context, checkoutData.snackbarColorConfig?.activeBgColor)?.let {
                                getMenuButton()?.activeSbBgColor = it
                            }
                        }
                        context?.let { context ->
                            ViewUtils2.getColorFromData(context, checkoutData.snackbarColorConfig?.defaultBgColor)?.let {
                                getMenuButton()?.defaultSbBgColor = it
                            }
                        }
                        context?.let { context ->
                            ViewUtils2.getColorFromData(context, checkoutData.snackbarColorConfig?.activeTextColor)?.let {
                                getMenuButton()?.activeSbTextColor = it
                            }
                        }
                        context?.let { context ->
                            ViewUtils2.getColorFromData(context, checkoutData.snackbarColorConfig?.defaultTextColor)?.let {
                                getMenuButton()?.defaultSbTextColor = it
                            }
                        }
                        // The new* fields take the snackbar config's plain bgColor and textColor.
                        context?.let { context ->
                            ViewUtils2.getColorFromData(context, checkoutData.snackbarColorConfig?.bgColor)?.let {
                                getMenuButton()?.newSbBgColor = it
                            }
                        }
                        context?.let { context ->
                            ViewUtils2.getColorFromData(context, checkoutData.snackbarColorConfig?.textColor)?.let {
                                getMenuButton()?.newSbTextColor = it
                            }
                        }
                    }
                }
            }
            3 ->{
                with(fragment) {
                    // The payload must be a non-null Boolean.
                    getMenuFabV2()?.setupFabAnimateOnScroll(it as Boolean)
                }
            }
            else -> {
                with(fragment) {
                    // Every event type not matched above ends up here, so its payload must be
                    // TextData.
                    communicator.updateSearchPlaceholder(it as TextData)
                }
            }
        }
    }
}
