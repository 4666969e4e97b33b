/*
 * Holds the menu page's colour theme as Gson parses it from nested JSON objects: a page background
 * plus separate configs for the tabs, section headers, fab sheet, search and customisation sheets,
 * the checkout bar and the menu items. Screens read each part through its getter and use their own
 * colour when it is null. The class and its nested configs have getters but no setters, so Gson
 * reflection is the only thing that fills them. A clone shares every nested object with its
 * source.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.stepper.StepperColorConfig;

import java.io.Serializable;

/**
 * Colour theme of a restaurant's menu page, read from the menu's "color_config". Each part is
 * optional; a missing one leaves the screen's default colours. clone() is shallow.
 */
public class MenuColorConfig implements Serializable, Cloneable {

    @Expose
    @SerializedName("page_bg_color")
    private ColorData pageBgColor;

    @Expose
    @SerializedName("menu_tab_color_config")
    private MenuTabColorConfig menuTabColorConfig;

    @Expose
    @SerializedName("section_header_color_config")
    private SectionHeaderColorConfig sectionHeaderColorConfig;

    @Expose
    @SerializedName("fab_sheet_color_config")
    private FabSheetColorConfig fabSheetColorConfig;

    @Expose
    @SerializedName("search_bottom_sheet_color_config")
    private SearchBottomSheetColorConfig searchBottomSheetColorConfig;

    /**
     * The customisation sheet's config has its own checkout bar colours, of type
     * CheckoutViewColorConfig below. The sheet's checkout bar is therefore configured apart from
     * the page-level checkoutViewColorConfig.
     */
    @Expose
    @SerializedName("customisation_bottom_sheet_color_config")
    private CustomisationBottomSheetColorConfig customisationBottomSheetColorConfig;

    @Expose
    @SerializedName("checkout_view_color_config")
    private CheckoutViewColorConfig checkoutViewColorConfig;

    @Expose
    @SerializedName("menu_item_color_config")
    private MenuItemColorConfig menuItemColorConfig;

    /**
     * Returns Object, so callers must cast it to MenuColorConfig. A colour changed inside a nested
     * config through the clone also changes for the original.
     */
    @Override
    public Object clone() {
        try {
            // Object.clone succeeds here because the class implements Cloneable, so the catch
            // branch is not reached in practice.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new Object();
    }

    /**
     * No field has a setter. A MenuColorConfig made with new, rather than parsed, returns null
     * from every getter.
     */
    public ColorData getPageBgColor() {
        return pageBgColor;
    }

    public MenuItemColorConfig getMenuItemColorConfig() {
        return menuItemColorConfig;
    }

    public MenuTabColorConfig getMenuTabColorConfig() {
        return menuTabColorConfig;
    }

    public SectionHeaderColorConfig getSectionHeaderColorConfig() {
        return sectionHeaderColorConfig;
    }

    public FabSheetColorConfig getFabSheetColorConfig() {
        return fabSheetColorConfig;
    }

    public SearchBottomSheetColorConfig getSearchBottomSheetColorConfig() {
        return searchBottomSheetColorConfig;
    }

    public CustomisationBottomSheetColorConfig getCustomisationBottomSheetColorConfig() {
        return customisationBottomSheetColorConfig;
    }

    public CheckoutViewColorConfig getCheckoutViewColorConfig() {
        return checkoutViewColorConfig;
    }

    /**
     * Colours of the checkout bar: its background, its stepper and the snackbar above it.
     */
    public static class CheckoutViewColorConfig implements Serializable {

        @Expose
        @SerializedName("bg_color")
        private ColorData bgColor;

        @Expose
        @SerializedName("stepper_color_config")
        private StepperColorConfig stepperColorConfig;

        @Expose
        @SerializedName("snackbar_color_config")
        private SnackbarColorConfig snackbarColorConfig;

        public ColorData getBgColor() {
            return bgColor;
        }

        public StepperColorConfig getStepperColorConfig() {
            return stepperColorConfig;
        }

        public SnackbarColorConfig getSnackbarColorConfig() {
            return snackbarColorConfig;
        }
    }

    /**
     * Background and text colours of the checkout snackbar, while an offer is active and by
     * default.
     */
    public static class SnackbarColorConfig implements Serializable {

        /**
         * Each of the four colours is read on its own, so a config may set the active pair without
         * the default pair, and the other way round.
         */
        @Expose
        @SerializedName("active_bg_color")
        private ColorData activeBgColor;

        @Expose
        @SerializedName("default_bg_color")
        private ColorData defaultBgColor;

        @Expose
        @SerializedName("active_text_color")
        private ColorData activeTextColor;

        @Expose
        @SerializedName("default_text_color")
        private ColorData defaultTextColor;

        public ColorData getActiveBgColor() {
            return activeBgColor;
        }

        public ColorData getDefaultBgColor() {
            return defaultBgColor;
        }

        public ColorData getActiveTextColor() {
            return activeTextColor;
        }

        public ColorData getDefaultTextColor() {
            return defaultTextColor;
        }

        /**
         * Background and text colours of the "new" snackbar state (MenuButton.newSbBgColor /
         * newSbTextColor). The JSON keys are the field names in snake_case (a guess).
         */
        @Expose
        @SerializedName("bg_color")
        private ColorData bgColor;

        /**
         * Parsed from the flat text_color key, apart from the active and default pairs above. It
         * is null when the key is absent.
         */
        @Expose
        @SerializedName("text_color")
        private ColorData textColor;

        public ColorData getBgColor() {
            return bgColor;
        }

        public ColorData getTextColor() {
            return textColor;
        }
    }
}
