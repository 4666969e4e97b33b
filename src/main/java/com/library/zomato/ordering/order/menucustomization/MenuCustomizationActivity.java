/*
 * Lets the user pick options for one menu item and returns the chosen total to the caller.
 * onCreate builds rootItem from the serialized selectedItem extra, pre-selects mandatory single
 * choices, then buildSections flattens rootItem's groups into the shared sections list that
 * MenuCustomizationAdapter renders. The two listeners change selection flags on the ZMenuItem
 * tree, then rebuild sections or recompute the price shown on costButton from that tree. Pressing
 * costButton checks each top-level group's min and max and, if all pass, writes rootItem's total
 * into selectedItem and finishes with RESULT_OK, while back finishes with RESULT_CANCELED.
 */
package com.library.zomato.ordering.order.menucustomization;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.order.menucustomization.models.ChooseManySection;
import com.library.zomato.ordering.order.menucustomization.models.ChooseOneSection;
import com.library.zomato.ordering.order.menucustomization.models.Footer;
import com.library.zomato.ordering.order.menucustomization.models.Header;
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel;
import com.library.zomato.ordering.order.menucustomization.models.MenuSectionHeader;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonSet.MultiCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

public class MenuCustomizationActivity extends ZToolBarActivity {

    public RecyclerView recyclerView;
    public ZUKButton costButton;

    public ZMenuItem selectedItem;
    public ZMenuItem rootItem;

    public static final String ADD_CUSTOMIZATION_LABEL = ResourceUtils.getString(R.string.order_add_menu_customization);
    public String currency = "";
    public boolean isCurrencySuffix;
    /**
     * Flat row list for the adapter; buildSections clears and refills this same list on every
     * change, so its contents follow the latest selection tree.
     */
    public ArrayList<CustomRecyclerViewData> sections = new ArrayList<>();

    /**
     * One span instance, shared by every price label built in updatePriceButton.
     */
    public static final StrikethroughSpan STRIKETHROUGH_SPAN = new StrikethroughSpan();

    /**
     * Used as a fraction in updatePriceButton, so 0.2 turns a total of 200 into 160.
     */
    public double discountPercentage;

    /**
     * When true, onCreate finishes right after the automatic selections and returns their price
     * without waiting for the user.
     */
    public boolean autoSelect;

    /**
     * Handles multi-choice groups: allowCheck limits ticks by the group's max, and the check
     * callbacks edit the item tree and refresh the screen.
     */
    public MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel> chooseManyListener = new MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel>() {
        @Override
        public final void onItemChecked(ZCheckLabel.CheckableItem checkableItem) {
            MenuCustomisationModel viewModel = (MenuCustomisationModel) checkableItem;

            // Ignores a check event for an item already selected, so auto-selection and the
            // rebuild are not repeated.
            if (!viewModel.menuItem.getIsSelected()) {
                viewModel.menuItem.setIsSelected(true);
                // Fills the new item's own mandatory single-choice sub-groups before its sections
                // are drawn.
                autoSelectMinimumChoices(viewModel.menuItem);

                // Rebuilds only when the item has sub-groups, since only then does ticking it add
                // rows; the price refreshes either way.
                if (viewModel.menuItem.getGroups().size() > 0) {
                    buildSections();
                }

                updatePriceButton();
            }
        }

        @Override
        public final void onItemUnchecked(ZCheckLabel.CheckableItem checkableItem) {
            MenuCustomisationModel viewModel = (MenuCustomisationModel) checkableItem;
            viewModel.menuItem.setIsSelected(false);

            // Clears the whole subtree so nested choices stop adding to the total and drop out of
            // the rebuilt list.
            deselectItemRecursively(viewModel.menuItem);
            if (viewModel.menuItem.getGroups().size() > 0) {
                buildSections();
            }

            updatePriceButton();
        }

        @Override
        public final boolean allowCheck(ZCheckLabel.CheckableItem checkableItem) {
            MenuCustomisationModel viewModel = (MenuCustomisationModel) checkableItem;

            ZMenuGroup menuGroup = viewModel.menuGroup;
            ArrayList<ZMenuItem> currentItemList = menuGroup.getItems();
            // Counts the current selections in the item's own group; with max 3, two ticked items
            // allow the tick and three refuse it.
            int selectedCount = 0;
            for (int i = 0; i < currentItemList.size(); i++) {
                ZMenuItem item = currentItemList.get(i);
                if (item.getIsSelected()) {
                    selectedCount++;
                }
            }
            boolean status = (selectedCount < menuGroup.getMax());
            // A refusal at exactly the max shows nothing; the toast appears only when the count
            // already exceeds the max.
            if (!status) {
                if (selectedCount > menuGroup.getMax()) {
                    Toast.makeText(MenuCustomizationActivity.this, ResourceUtils.getStringWithInt(R.string.max_n_choices, menuGroup.getMax()),
                                   Toast.LENGTH_SHORT).show();
                }
            }
            return status;
        }
    };

    /**
     * Handles single-choice groups; every change calls buildSections, which also refreshes the
     * price button.
     */
    public ItemSelectionListener<MenuCustomisationModel> chooseOneListener = new ItemSelectionListener<MenuCustomisationModel>() {
        @Override
        public final void onItemChecked(ZCheckLabel.CheckableItem checkableItem) {
            MenuCustomisationModel viewModel = (MenuCustomisationModel) checkableItem;
            if (!viewModel.menuItem.getIsSelected()) {
                viewModel.menuItem.setIsSelected(true);
                autoSelectMinimumChoices(viewModel.menuItem);
                buildSections();
            }
        }

        @Override
        public final void onItemUnchecked(ZCheckLabel.CheckableItem checkableItem) {
            MenuCustomisationModel viewModel = (MenuCustomisationModel) checkableItem;
            viewModel.menuItem.setIsSelected(false);
            deselectItemRecursively(viewModel.menuItem);
            buildSections();
        }
    };

    public View.OnClickListener costButtonClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {

            // Only the top-level groups of rootItem are checked here; a group with min 1, max 2
            // and nothing ticked shows the min/max toast and the click stops.
            for (ZMenuGroup group : rootItem.getGroups()) {

                int selectedCount = 0;
                for (ZMenuItem item : group.getItems()) {
                    if (item.getIsSelected()) {
                        selectedCount++;
                    }
                }
                if (selectedCount > group.getMax() || selectedCount < group.getMin()) {
                    Toast.makeText(MenuCustomizationActivity.this,
                                   ResourceUtils.getStringWithArgs(R.string.min_max_custom,
                                                   group.getMin(),
                                                   group.getMax(),
                                                   group.getLabel()),
                                   Toast.LENGTH_SHORT).show();
                }

                if (selectedCount > group.getMax() || selectedCount < group.getMin()) {
                    return;
                }
            }

            // The total was stored by the last updatePriceButton call; the caller reads the chosen
            // price from selectedItem.
            selectedItem.setTotalPrice(rootItem.getTotalPrice());
            setResult(RESULT_OK);
            finish();
        }
    };

    /**
     * Clears the selection flag on the item and on every item below it, depth first through all
     * its groups.
     */
    public static void deselectItemRecursively(ZMenuItem menuItem) {
        if (menuItem != null) {
            menuItem.setIsSelected(false);
        }
        if (menuItem.getGroups() != null) {
            for (ZMenuGroup group : menuItem.getGroups()) {

                ArrayList<ZMenuItem> itemList = group.getItems();

                if (itemList != null) {

                    for (ZMenuItem item : itemList) {
                        deselectItemRecursively(item);
                    }
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports that nothing was chosen before the default back handling finishes the activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    // Price of a selected item plus the prices of all its selected sub-items
    public static double calculateTotalPrice(ZMenuItem menuItem) {
        // An unselected item adds 0 and its subtree is skipped; a selected 100 base with a
        // selected 20 topping, which has a selected 5 extra, gives 125.
        if (menuItem != null && menuItem.getIsSelected()) {
            double totalPrice = menuItem.getPrice();
            if (menuItem.getGroups() != null) {
                for (ZMenuGroup group : menuItem.getGroups()) {

                    ArrayList<ZMenuItem> itemList = group.getItems();

                    if (itemList != null) {

                        for (ZMenuItem item : itemList) {

                            totalPrice += calculateTotalPrice(item);
                        }
                    }
                }
            }
            return totalPrice;
        }
        return 0;
    }

    public final void buildSections() {
        // Starts from an empty list so rows of deselected items disappear; the price is refreshed
        // first from the current tree.
        sections.clear();
        updatePriceButton();

        // The title row appears only for a selected root that has an id and a groups list.
        if (rootItem != null && !TextUtils.isEmpty(rootItem.getId()) && rootItem.getGroups() != null) {
            if (rootItem.getIsSelected()) {
                sections.add(new Header(rootItem.getName()));
            }
        }

        addSectionsForItem(rootItem);
        // A fixed-height blank row always ends the list.
        sections.add(new Footer());

        // The layout manager and adapter are created on the first call only and reused by later
        // rebuilds.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
        }

        if (recyclerView.getAdapter() == null) {
            MenuCustomizationAdapter adapter = new MenuCustomizationAdapter(this, currency, isCurrencySuffix);
            recyclerView.setAdapter(adapter);
        }

        ((MenuCustomizationAdapter) recyclerView.getAdapter()).setItems(sections);
        ((MenuCustomizationAdapter) recyclerView.getAdapter()).chooseManyListener = chooseManyListener;
        ((MenuCustomizationAdapter) recyclerView.getAdapter()).chooseOneListener = chooseOneListener;
    }

    // Pre-selects the leading options of groups whose minimum is exactly one choice
    public final void autoSelectMinimumChoices(ZMenuItem zMenuItem) {
        ArrayList<ZMenuItem> itemList;
        // A size group with min 1, max 1 and items Small and Large gets Small selected, and
        // Small's own groups are then handled the same way; groups with any other min, or a max
        // below 1, are left as they are.
        for (ZMenuGroup group : zMenuItem.getGroups()) {

            itemList = group.getItems();

            if (!(group.getMin() != 1 || group.getMax() < 1)) {

                for (int i = 0; i < group.getMin(); i++) {

                    // Stops early when the group has fewer items than its minimum.
                    if (i >= itemList.size()) {
                        break;
                    }

                    ZMenuItem menuItem = itemList.get(i);
                    if (menuItem != null) {

                        if (!menuItem.getIsSelected()) {
                            menuItem.setIsSelected(true);
                        }

                        autoSelectMinimumChoices(menuItem);
                    }
                }
            }
        }
    }

    public final void updatePriceButton() {
        // Stores the fresh total on rootItem, where the cost button click and onCreate read it.
        rootItem.setTotalPrice(calculateTotalPrice(rootItem));

        // Three labels: with a discount, the label, the struck original and the discounted price;
        // with no discount and no offer data, the label and plain price; with offer data, the
        // label and the struck price with nothing after it.
        if (discountPercentage > 0) {
            String price = ZUtil.formatPrice(currency, rootItem.getTotalPrice(), isCurrencySuffix);
            String discountedPrice = ZUtil.formatPrice(currency, rootItem.getTotalPrice() * (1 - discountPercentage), isCurrencySuffix);

            // Original price is struck through, followed by the discounted price
            SpannableString text = new SpannableString(ADD_CUSTOMIZATION_LABEL +
                                                               price +
                                                               "  " +
                                                               discountedPrice);
            // Strikes only the price characters, which start right after the label; a label of 10
            // characters and a price of 4 gives a span from 10 to 14.
            text.setSpan(STRIKETHROUGH_SPAN,
                         ADD_CUSTOMIZATION_LABEL.length(),
                         ADD_CUSTOMIZATION_LABEL.length() +
                                 price.length(),
                         Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            costButton.setSpannable(text);
        } else {
            if (rootItem.getOfferData() == null) {
                String price = ZUtil.formatPrice(currency, rootItem.getTotalPrice(), isCurrencySuffix);
                costButton.setButtonPrimaryText(ADD_CUSTOMIZATION_LABEL + price);
            } else {
                String price = ZUtil.formatPrice(currency,
                                 rootItem.getTotalPrice(),
                                 isCurrencySuffix);
                SpannableString text = new SpannableString(ADD_CUSTOMIZATION_LABEL +
                                                                   price +
                                                                   "  " +
                                                                   "");
                text.setSpan(STRIKETHROUGH_SPAN,
                             ADD_CUSTOMIZATION_LABEL.length(),
                             ADD_CUSTOMIZATION_LABEL.length() +
                                     price.length(),
                             Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                costButton.setSpannable(text);
            }
        }
    }

    /**
     * Adds, for each group of the item, a header row and then that group's choice widget; when the
     * item is selected, sections for its selected children follow at once, so nested groups sit
     * under the option that opened them.
     */
    public final void addSectionsForItem(ZMenuItem menuItem) {
        if (menuItem != null && !TextUtils.isEmpty(menuItem.getId())) {
            if (menuItem.getGroups() != null) {

                for (ZMenuGroup group : menuItem.getGroups()) {

                    // Subtitle by limits: max 1 gives the single-choice text, min 0 with a larger
                    // max shows only the max, and anything else shows both numbers.
                    if (group.getMax() == 1) {
                        sections.add(new MenuSectionHeader(group.getLabel(), ResourceUtils.getString(R.string.single_mandatory_choice)));
                    } else if (group.getMin() == 0 && group.getMax() > 1) {
                        sections.add(new MenuSectionHeader(group.getLabel(), String.format(ResourceUtils.getString(R.string.max_n_choices),
                                                                                           group.getMax())));
                    } else {
                        sections.add(new MenuSectionHeader(group.getLabel(), String.format(ResourceUtils.getString(R.string.min_n_max_n_choices),
                                                                                           group.getMin(),
                                                                                           group.getMax())));
                    }

                    // Radio style only for exactly one required choice; a group with min 0 and max
                    // 1 gets the single-choice subtitle but a checkbox widget.
                    if (group.getMin() == 1 && (group.getMax() == 1)) {
                        sections.add(new ChooseOneSection(group));
                    } else {
                        sections.add(new ChooseManySection(group));
                    }
                    if (menuItem.getIsSelected() && group.getItems() != null) {

                        for (ZMenuItem menuItem1 : group.getItems()) {

                            if (menuItem1.getIsSelected()) {
                                addSectionsForItem(menuItem1);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_customization);
        showToolbar("", false, 0, null);
        recyclerView = findViewById(R.id.recycler_view);
        costButton = findViewById(R.id.cost_button);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Reads the extras selectedItem, currency, isCurrencySuffix, discount_percentage and
            // auto_select.
            selectedItem = (ZMenuItem) bundle.getSerializable("selectedItem");
            currency = bundle.getString("currency", "");
            isCurrencySuffix = bundle.getBoolean("isCurrencySuffix");
            discountPercentage = bundle.getDouble("discount_percentage");
            bundle.getInt("resId");
            autoSelect = bundle.getBoolean("auto_select", false);
        }

        if (selectedItem != null) {
            // Selections are made on rootItem, built from the passed item; only the total is later
            // written back to selectedItem.
            rootItem = new ZMenuItem(selectedItem, 1, true);
        }

        // The root counts as chosen so its own price and its groups' sections are included.
        rootItem.setIsSelected(true);

        if (rootItem != null) {
            // Mandatory single choices are filled before the first rebuild, so the first screen
            // and price already include them.
            autoSelectMinimumChoices(rootItem);
            buildSections();
        }

        costButton.setOnClickListener(costButtonClickListener);

        // Returns the total computed during buildSections without waiting for user input.
        if (autoSelect) {
            selectedItem.setTotalPrice(rootItem.getTotalPrice());
            setResult(RESULT_OK);
            finish();
        }
    }
}
