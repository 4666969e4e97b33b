/*
 * Holds the server's settings for the special-instructions entry in the cart, read by Gson from
 * snake_case JSON keys into private fields. Two StateData blocks describe how the entry looks with
 * and without instructions added. Each block is a title plus a left and a right icon. Integer
 * flags are turned into booleans by comparing them with 1. The text limit defaults to -1 when its
 * key is absent.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.SnippetConfig;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;

import java.io.Serializable;

public class SpecialInstructions extends BaseTrackingData {

    @Expose
    @SerializedName("cart_title")
    private String cartTitle;

    @Expose
    @SerializedName("instructions_added_state")
    private StateData instructionsAddedState;

    @Expose
    @SerializedName("default_state")
    private StateData defaultState;

    @Expose
    @SerializedName("help_text")
    private String helpText;

    @Expose
    @SerializedName("popup_data")
    private SpecialInstructionPopupData popupData;

    @Expose
    @SerializedName("popup_title")
    private String popupTitle;

    @Expose
    @SerializedName("placeholder_text")
    private String placeholderText;

    @Expose
    @SerializedName("item_level_instruction_identifier")
    private String itemLevelInstructionsIdentifier;

    /**
     * Sent as an integer; isItemLevelInstructionsEnabled treats only 1 as enabled, so 0, 2 or a
     * missing key all read as false.
     */
    @Expose
    @SerializedName("should_enable_item_level_instructions")
    private int itemLevelInstructionsEnabled;

    @Expose
    @SerializedName("max_text_length")
    private int maxTextLength;

    @Expose
    @SerializedName("snippet_config")
    private SnippetConfig snippetConfig;

    /**
     * Gson runs this no-arg constructor, so maxTextLength stays -1 whenever the JSON has no
     * max_text_length key; -1 therefore marks a limit that was not sent, unlike a sent value such
     * as 0.
     */
    public SpecialInstructions() {
        this.maxTextLength = -1;
    }

    /**
     * Look of the entry in one state, made of a title with a left and a right icon; any of the
     * three is null when its key is missing from the JSON.
     */
    public class StateData implements Serializable {
        @Expose
        @SerializedName("title")
        private TextData title;

        @Expose
        @SerializedName("left_icon")
        private IconData leftIcon;

        @Expose
        @SerializedName("right_icon")
        private IconData rightIcon;

        public IconData getRightIcon() {
            return rightIcon;
        }

        public IconData getLeftIcon() {
            return leftIcon;
        }

        public TextData getTitle() {
            return title;
        }
    }

    public StateData getDefaultState() {
        return defaultState;
    }

    public StateData getInstructionsAddedState() {
        return instructionsAddedState;
    }

    public SnippetConfig getSnippetConfig() {
        return snippetConfig;
    }

    public String getCartTitle() {
        return cartTitle;
    }

    public String getHelpText() {
        return helpText;
    }

    public SpecialInstructionPopupData getPopupData() {
        return popupData;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public String getPlaceholderText() {
        return placeholderText;
    }

    public String getItemLevelInstructionsIdentifier() {
        return itemLevelInstructionsIdentifier;
    }

    public boolean isItemLevelInstructionsEnabled(){
        return itemLevelInstructionsEnabled == 1;
    }

    public int getMaxTextLength() {
        return maxTextLength;

    }
}
