package com.zomato.android.zcommons.aerobar;

/**
 * Told about taps and swipes on an aero bar. Every callback defaults to doing nothing, so a
 * listener overrides only the events it handles; the short click callbacks forward to the
 * matching action callbacks.
 */
public interface AeroBarClickListener {

    default void onAeroBarClicked(AeroBarData data) {
    }

    default void onAeroBarShown(AeroBarData data) {
    }

    default void onAeroBarSwiped(AeroBarData data, int type) {
    }

    default void onLeftActionClicked(AeroBarData data) {
    }

    default void onRightActionClicked(AeroBarData data) {
    }

    default void onActionButtonClicked(AeroBarData data) {
    }

    default void onCompoundButtonClicked(AeroBarData data) {
    }

    default void onIconActionClicked(AeroBarData data, boolean leftIcon) {
    }

    default void onCartDiscarded(AeroBarData data, boolean isSwipeOut) {
    }

    default void onPositionChanged(AeroBarData data, int position) {
    }

    default void onMultiCardClicked(java.util.ArrayList<AeroBarData> multiCards, int currentPosition, MultiCardAeroBarView.AnimationCallback animationCallback) {
    }

    default void onDismissClicked(AeroBarData data) {
    }

    /** Clear-all on a multi-card aero bar: the cards' res ids, their count, and the bar's dismiss animation. */
    default void onClearAllClicked(java.util.List<String> resList, int count, MultiCardAeroBarView.AnimationCallback animationCallback) {
    }

    default void onVisibilityChanged(AeroBarData data, boolean visible) {
    }

    default void onListChanged(java.util.ArrayList<?> list, int position, AeroBarListHandler.AnimationCallback callback) {
    }

    default void onLeftClick(AeroBarData data) {
        onLeftActionClicked(data);
    }

    default void onRightClick(AeroBarData data) {
        onRightActionClicked(data);
    }

    default void onCompoundClick(AeroBarData data) {
        onCompoundButtonClicked(data);
    }
}
