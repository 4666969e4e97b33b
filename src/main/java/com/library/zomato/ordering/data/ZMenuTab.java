/*
 * Holds one menu tab as parsed from JSON: its id, name, menus, category ids, media, snippets,
 * disclaimers, offer and display timings. It also keeps state that never comes from JSON, such as
 * itemCount, heroRailData and a plain menus list. Menus arrive wrapped in ZMenu.Container objects
 * in menuContainers, while menus holds unwrapped ZMenu objects set by other code. clone copies the
 * tab shallowly and replaces only menus through ZUtil.cloneList.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.ui.android.restaurantCarousel.Media;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZMenuTab implements Serializable, Cloneable {

    /**
     * Apart from menus, every reference field stays shared with the original after this shallow
     * copy, including menuContainers, media and snippets. The catch branch returns a plain Object,
     * not a ZMenuTab.
     */
    @Override
    public Object clone() {
        try {
            ZMenuTab zMenuTab = (ZMenuTab) super.clone();
            zMenuTab.setMenus(ZUtil.cloneList(zMenuTab.getMenus()));
            return zMenuTab;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new Object();

    }

    @Expose
    @SerializedName(value = "bottom_snippets")
    public List<SnippetResponseData> bottomSnippets;

    public DisplayTiming getMenuTimings() {
        return menuTimings;
    }

    @Expose
    @SerializedName(value = "display_timings")
    private DisplayTiming menuTimings;

    /**
     * Public key strings; nothing in this class reads them.
     */
    public static final String CONST_MENU_TAB_O2_NAME = "menu_tab_o2_name";
    public static final String CONST_MENU_TAB_O2_ID = "menu_tab_o2_id";
    public static final String CONST_SEARCH_TAB_ID = "search_tab_id";

    @Expose
    @SerializedName(value = "cart_category_id")
    private int cartCategoryId;

    @Expose
    @SerializedName(value = "description")
    private TextData description;

    @Expose
    @SerializedName(value = "disabled_stepper_text")
    private String disabledStepperText;

    @Expose
    @SerializedName(value = "bottom_right_button")
    private ButtonData bottomRightButton;

    public int getCartCategoryId() {
        return cartCategoryId;
    }

    public void setCartCategoryId(int cartCategoryId) {
        this.cartCategoryId = cartCategoryId;
    }

    public ArrayList<ZMenu.Container> getMenuContainers() {
        return menuContainers;
    }

    /**
     * Filled from the JSON key menus; it has no initializer, so it stays null when the key is
     * absent.
     */
    @Expose
    @SerializedName(value = "menus")
    public ArrayList<ZMenu.Container> menuContainers;

    @Expose
    @SerializedName(value = "media")
    private ArrayList<Media> media = new ArrayList<>();

    @Expose
    @SerializedName(value = "offer")
    private BaseOfferData offerData;

    public ArrayList<Media> getMedia() {
        return media;
    }

    /**
     * Bound to the JSON key categories and starts as an empty list when that key is missing.
     */
    @Expose
    @SerializedName(value = "categories")
    private ArrayList<String> menuIds = new ArrayList<>();

    @Expose
    @SerializedName(value = "disclaimers")
    private List<TextData> disclaimers;

    public BaseOfferData getOfferData() {
        return offerData;
    }

    public void setOfferData(BaseOfferData offerData) {
        this.offerData = offerData;
    }

    /**
     * Not mapped from JSON; 0 until setItemCount is called.
     */
    private int itemCount;

    public List<SnippetResponseData> getTopSnippets() {
        return topSnippets;
    }

    @Expose
    @SerializedName(value = "top_snippets")
    private List<SnippetResponseData> topSnippets = new ArrayList<>();

    @Expose
    @SerializedName("id")
    private String id = "";

    public String getName() {
        return name;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getDisabledStepperText() {
        return disabledStepperText;
    }

    public ButtonData getBottomRightButton() {
        return bottomRightButton;
    }

    @Expose
    @SerializedName("name")
    private String name = "";

    /**
     * Boxed Booleans defaulting to true and false; getActive and isSelected return null if the
     * JSON carries an explicit null.
     */
    @Expose
    @SerializedName("is_active")
    private Boolean isActive = true;

    @Expose
    @SerializedName("is_selected")
    private Boolean isSelected = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getActive() {
        return isActive;
    }

    public Boolean isSelected() {
        return isSelected;
    }

    public ArrayList<String> getMenuIds() {
        return menuIds;
    }

    public ArrayList<ZMenu> getMenus() {
        return menus;
    }

    public void setMenus(ArrayList<ZMenu> menus) {
        this.menus = menus;
    }

    /**
     * Not mapped from JSON; set through setMenus and by clone, separately from menuContainers.
     */
    private ArrayList<ZMenu> menus;

    public TextData getDescription() {
        return description;
    }

    public void setDescription(TextData description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TextData> getDisclaimers() {
        return disclaimers;
    }

    public void setDisclaimers(
        List<TextData> disclaimers) {
        this.disclaimers = disclaimers;
    }

    /**
     * Created empty with each tab and not mapped from JSON.
     */
    private HeroRailData heroRailData = new HeroRailData();

    public HeroRailData getHeroRailData() {
        return heroRailData;
    }

    public void setHeroRailData(HeroRailData heroRailData) {
        this.heroRailData = heroRailData;
    }

    /**
     * Wraps a tab under the JSON key menu_tab; the no-argument constructor starts with an empty
     * tab so getMenuTab is non-null until replaced.
     */
    public static class Container implements Serializable, Cloneable {

        @Expose
        @SerializedName("menu_tab")
        private ZMenuTab menuTab;

        public Container() {
            menuTab = new ZMenuTab();
        }

        /**
         * Shallow copy: the clone shares the same ZMenuTab as this container.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return new Object();

        }

        public ZMenuTab getMenuTab() {
            return menuTab;
        }

        public void setMenuTab(ZMenuTab menuTab) {
            this.menuTab = menuTab;
        }
    }
}
