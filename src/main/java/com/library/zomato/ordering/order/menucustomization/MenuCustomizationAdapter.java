/*
 * Renders the flat section list built by MenuCustomizationActivity as RecyclerView rows. Each
 * row's type number selects a layout and holder in createViewHolder, and onBindViewHolder reads
 * the same number from the model to cast both model and holder. For choice groups it builds one
 * MenuCustomisationModel per menu item on every bind, carrying that item's current selection flag,
 * and gives the group widget the listener the activity stored on this adapter.
 */
package com.library.zomato.ordering.order.menucustomization;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.data.ZMenuItem;
import com.library.zomato.ordering.order.menucustomization.models.ChooseManySection;
import com.library.zomato.ordering.order.menucustomization.models.ChooseOneSection;
import com.library.zomato.ordering.order.menucustomization.models.Header;
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel;
import com.library.zomato.ordering.order.menucustomization.models.MenuSectionHeader;
import com.library.zomato.ordering.order.menucustomization.viewholders.ChooseManyViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholders.ChooseOneViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholders.HeaderViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholders.PaddedViewHolder;
import com.library.zomato.ordering.order.menucustomization.viewholders.PlainViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonSet.MultiCheckboxGroup;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

public final class MenuCustomizationAdapter extends SexyAdapter {

    /**
     * Set by the activity after each rebuild; binding skips attaching a listener while it is still
     * null.
     */
    public ItemSelectionListener<MenuCustomisationModel> chooseOneListener;
    public MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel> chooseManyListener;

    public Context context;
    /**
     * Currency and suffix flag are passed to each choice holder, so option prices follow the same
     * format as the cost button.
     */
    public String currency;
    public boolean isCurrencySuffix;

    public MenuCustomizationAdapter(Context context, String currency, boolean isCurrencySuffix) {
        super(context);
        this.context = context;
        this.currency = currency;
        this.isCurrencySuffix = isCurrencySuffix;
    }

    // View types: 1 header, 2 section header, 3 choose one, 4 choose many, 5 footer
    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView recyclerView, int layoutId) {

        // Stays null for a type number outside the five handled below.
        RecyclerView.ViewHolder holder = null;
        switch (layoutId) {
            case 1:
                View view = LayoutInflater.from(context).inflate(R.layout.menu_custom_header, recyclerView, false);
                holder = new HeaderViewHolder(view);
                break;

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_header_layout, recyclerView, false);
                holder = new PaddedViewHolder(view);
                break;

            case 3:

                view = LayoutInflater.from(context).inflate(R.layout.menu_custom_choose_one_radio, recyclerView, false);
                holder = new ChooseOneViewHolder(view, currency, isCurrencySuffix);
                break;

            case 4:

                view = LayoutInflater.from(context).inflate(R.layout.menu_custom_choose_many_checkbox, recyclerView, false);
                holder = new ChooseManyViewHolder(view, currency, isCurrencySuffix);
                break;

            case 5:

                // The footer is a blank view with a fixed height and no content, leaving space at
                // the end of the list.
                view = new View(context);
                view.setLayoutParams(new FrameLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.rv_footer_height)));
                holder = new PlainViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Reads the row type from the model itself and uses it to cast both the holder and the
        // model.
        int viewType = ((CustomRecyclerViewData) items.get(position)).getType();

        switch (viewType) {
            case 1:
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                Header model = (Header) items.get(position);
                holder.headerText.setText(model.title);
                break;

            case 2:
                PaddedViewHolder paddedViewHolder = (PaddedViewHolder) viewHolder;
                MenuSectionHeader headerModel = (MenuSectionHeader) items.get(position);
                paddedViewHolder.headerViewHolder.bind(headerModel.title, headerModel.subtitle);
                break;

            case 3:
                ChooseOneViewHolder chooseOneViewHolder = (ChooseOneViewHolder) viewHolder;

                ChooseOneSection chooseOneSection = (ChooseOneSection) items.get(position);

                ItemSelectionListener<MenuCustomisationModel> listener = chooseOneListener;

                // New models are made on each bind, so a recycled holder shows the group's current
                // selection flags rather than those from its last bind.
                ArrayList<MenuCustomisationModel> models = new ArrayList<>();

                for (ZMenuItem menuItem : chooseOneSection.menuGroup.getItems()) {
                    models.add(new MenuCustomisationModel(menuItem,
                                                          chooseOneSection.menuGroup,
                                                          chooseOneViewHolder.currencySymbol,
                                                          chooseOneViewHolder.isEnabled,
                                                          menuItem.getIsSelected(),
                                                          false));
                }
                // Replaces the radio group's items, using the nitro_side_padding dimension as side
                // padding.
                chooseOneViewHolder.radioGroup.setItemsWithPadding(ResourceUtils.getDimensionPixelSize(R.dimen
                                                                                               .nitro_side_padding), models);
                if (listener != null) {
                    chooseOneViewHolder.radioGroup.setItemSelectionListener(listener);
                }

                break;

            case 4:
                ChooseManyViewHolder chooseManyViewHolder = (ChooseManyViewHolder) viewHolder;

                ChooseManySection chooseManySection = (ChooseManySection) items.get(position);

                MultiCheckboxGroup.ValidatingCheckboxListener<MenuCustomisationModel> multiListener = chooseManyListener;

                ArrayList<MenuCustomisationModel> manyModels = new ArrayList<>();

                // Each model also carries its group, which the activity's allowCheck uses to count
                // ticks against the group's max.
                for (ZMenuItem menuItem : chooseManySection.menuGroup.getItems()) {
                    manyModels.add(new MenuCustomisationModel(menuItem,
                                                              chooseManySection.menuGroup,
                                                              chooseManyViewHolder.currencySymbol,
                                                              chooseManyViewHolder.isEnabled,
                                                              menuItem.getIsSelected(),
                                                              false));
                }
                // Replaces the checkbox group's items with the new models, using the same side
                // padding as the radio group.
                chooseManyViewHolder.checkboxGroup.setItemsWithPadding(ResourceUtils.getDimensionPixelSize(R.dimen
                                                                                               .nitro_side_padding), manyModels);
                // The attached listener receives the check, uncheck and allowCheck calls that edit
                // the item tree.
                if (multiListener != null) {
                    chooseManyViewHolder.checkboxGroup.setCheckboxListener(multiListener);
                }
                break;
        }
    }
}
