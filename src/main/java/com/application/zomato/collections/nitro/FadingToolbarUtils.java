/*
 * Reads and sets icon shadows on a toolbar activity's current toolbar. Reading reports true only
 * when both the left and right button groups have shadows on. Setting applies the flag to the
 * left, right and notification icons and sets the toolbar elevation to the opposite of the flag.
 */
package com.application.zomato.collections.nitro;

import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.lib.molecules.toolbar.ZToolBar;

public class FadingToolbarUtils {

    public static boolean isShadowOnIcons(ZToolBarActivity activity) {
        // A null current toolbar counts as no shadow, so the method returns false.
        if (activity.getCurrentToolbar() != null) {
            ZToolBar toolBar = activity.getCurrentToolbar();
            if (toolBar.rightButtonsUtility.getShadowOnIconFont()
                    && toolBar.leftButtonsUtility.getShadowOnIconFont()) {
                return true;
            }
        }
        return false;
    }

    public static void setShadowOnIcons(ZToolBarActivity activity, boolean isShowShadowOnIcon) {
        ZToolBar toolBar = activity.getCurrentToolbar();
        if (toolBar != null) {
            toolBar.rightButtonsUtility.setShadowOnIconfont(isShowShadowOnIcon);
            toolBar.leftButtonsUtility.setShadowOnIconfont(isShowShadowOnIcon);
            toolBar.toolbarNotificationsUtility.setShadowOnIconfont(isShowShadowOnIcon);
            try {
                // Elevation is on only when icon shadows are off. An exception from this call is
                // logged and swallowed, so the icon changes above still apply.
                activity.setToolbarElevation(!isShowShadowOnIcon);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
        }
    }

}
