/*
 * Handles a click on a reason row in the seated flow. The listener built in the constructor finds
 * the reason at reasonIndex in the host's seated-flow state, records its id and builds a
 * confirmation panel from that reason's response. The four response strings (copy, sub
 * description, button description, button text) are each read through their own null-checked chain
 * and fall back to "" when any link is missing or the text is empty. The new ConfirmationItemVM
 * and selectedReasonIndex are then pushed onto the SeatedFlowViewModel, each with a
 * property-change notification.
 */
package com.zomato.ui.android.nitro.itemzlistitem;

import android.text.TextUtils;
import android.view.View;

import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.UserSeated;
import com.zomato.android.book.nitro.seatedflow.ConfirmationButtonAction;
import com.zomato.android.book.nitro.seatedflow.SeatedFlowRepository;
import com.zomato.android.book.nitro.seatedflow.SeatedFlowViewModel;
import com.zomato.android.book.nitro.seatedflow.SeatedItemListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.List;

public final class ReasonSelectionViewModel extends ViewModel {
    public ZListItemData item;
    public ReasonSelectionHost host;
    public View.OnClickListener clickListener;
    /**
     * Position of this row's reason in the pop-up's reason list. It is read at click time, not at
     * construction, so it must be set before the row is clicked and must match the list order.
     */
    public int reasonIndex;
    /**
     * Marker type with no methods; the click handler casts it to SeatedItemListener to reach the
     * seated-flow view model.
     */
    public interface ReasonSelectionHost {
    }
    public ReasonSelectionViewModel(ReasonSelectionHost reasonSelectionHost) {
        this.host = reasonSelectionHost;
        this.clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String copy;
                String subDescription;
                String buttonDescription;
                ReasonSelectionViewModel reasonSelectionViewModel = ReasonSelectionViewModel.this;
                ReasonSelectionHost reasonSelectionHost = reasonSelectionViewModel.host;
                // With no host the click is ignored entirely: no id is recorded and no
                // confirmation panel is built.
                if (reasonSelectionHost != null) {
                    int index = reasonSelectionViewModel.reasonIndex;
                    // The cast fails for any host that is not a SeatedItemListener.
                    SeatedFlowViewModel seatedFlowViewModel = ((SeatedItemListener) reasonSelectionHost).viewModel;
                    SeatedFlowRepository seatedFlowData = seatedFlowViewModel.state;
                    UserSeated userSeated = seatedFlowData.userSeated;
                    // A null userSeated or pop-up only skips recording the id. The panel below is
                    // still built, with every string falling back to "".
                    if (!(userSeated == null || userSeated.getReasonPopUp() == null)) {
                        List<Reason> reasons = seatedFlowData.userSeated.getReasonPopUp().getReasons();
                        if (!(ListUtils.isEmpty(reasons) || reasons.get(index) == null)) {
                            Integer reasonId = reasons.get(index).getReasonId();
                            ArrayList<Integer> selectedReasonIds = seatedFlowData.selectedReasonIds;
                            // Adds the id only once, so clicking the same reason twice leaves a
                            // single entry. A null selection list means nothing is recorded.
                            if (!(selectedReasonIds == null || selectedReasonIds.contains(reasonId))) {
                                seatedFlowData.selectedReasonIds.add(reasonId);
                            }
                        }
                    }
                    SeatedFlowRepository copyData = seatedFlowViewModel.state;
                    // Each response string is fetched separately from the current state. For
                    // example, if the reason at index has a response whose copy is empty, the
                    // title becomes "", while a non-empty copy is used as it is.
                    if (copyData.userSeated == null || copyData.userSeated.getReasonPopUp() == null || ListUtils.isEmpty(copyData.userSeated.getReasonPopUp().getReasons()) || copyData.userSeated.getReasonPopUp().getReasons().get(index) == null || copyData.userSeated.getReasonPopUp().getReasons().get(index).getResponse() == null || TextUtils.isEmpty(copyData.userSeated.getReasonPopUp().getReasons().get(index).getResponse().getCopy())) {
                        copy = "";
                    } else {
                        copy = copyData.userSeated.getReasonPopUp().getReasons().get(index).getResponse().getCopy();
                    }
                    SeatedFlowRepository subDescriptionData = seatedFlowViewModel.state;
                    // The sub description here and the button description below follow the same
                    // fallback to "".
                    if (subDescriptionData.userSeated == null || subDescriptionData.userSeated.getReasonPopUp() == null || ListUtils.isEmpty(subDescriptionData.userSeated.getReasonPopUp().getReasons()) || subDescriptionData.userSeated.getReasonPopUp().getReasons().get(index) == null || subDescriptionData.userSeated.getReasonPopUp().getReasons().get(index).getResponse() == null || TextUtils.isEmpty(subDescriptionData.userSeated.getReasonPopUp().getReasons().get(index).getResponse().getSubDescription())) {
                        subDescription = "";
                    } else {
                        subDescription = subDescriptionData.userSeated.getReasonPopUp().getReasons().get(index).getResponse().getSubDescription();
                    }
                    SeatedFlowRepository buttonDescriptionData = seatedFlowViewModel.state;
                    if (buttonDescriptionData.userSeated == null || buttonDescriptionData.userSeated.getReasonPopUp() == null || ListUtils.isEmpty(buttonDescriptionData.userSeated.getReasonPopUp().getReasons()) || buttonDescriptionData.userSeated.getReasonPopUp().getReasons().get(index) == null || buttonDescriptionData.userSeated.getReasonPopUp().getReasons().get(index).getResponse() == null || TextUtils.isEmpty(buttonDescriptionData.userSeated.getReasonPopUp().getReasons().get(index).getResponse().getButtonDescription())) {
                        buttonDescription = "";
                    } else {
                        buttonDescription = buttonDescriptionData.userSeated.getReasonPopUp().getReasons().get(index).getResponse().getButtonDescription();
                    }
                    SeatedFlowRepository buttonTextData = seatedFlowViewModel.state;
                    // Starts as "" and is replaced only when the reason's response carries
                    // non-empty button text.
                    String buttonText = "";
                    if (!(buttonTextData.userSeated == null || buttonTextData.userSeated.getReasonPopUp() == null)) {
                        List<Reason> reasons = buttonTextData.userSeated.getReasonPopUp().getReasons();
                        if (!(ListUtils.isEmpty(reasons) || reasons.get(index) == null || reasons.get(index).getResponse() == null || TextUtils.isEmpty(reasons.get(index).getResponse().getButtonText()))) {
                            buttonText = reasons.get(index).getResponse().getButtonText();
                        }
                    }
                    // A fresh confirmation view model is created on every click rather than
                    // updating the previous one. Each field assignment is followed by its own
                    // property-change notification so bound views pick up the new value.
                    ConfirmationItemVM confirmationItemVM = new ConfirmationItemVM();
                    confirmationItemVM.title = copy;
                    confirmationItemVM.notifyPropertyChanged(652);
                    confirmationItemVM.subtitle = subDescription;
                    confirmationItemVM.notifyPropertyChanged(137);
                    confirmationItemVM.description = buttonDescription;
                    confirmationItemVM.notifyPropertyChanged(345);
                    // The button action is given the same seated-flow view model, which ties the
                    // confirmation button back to this flow's state.
                    ConfirmationButtonAction confirmationButtonAction = new ConfirmationButtonAction(seatedFlowViewModel);
                    confirmationItemVM.buttonTitle = buttonText;
                    confirmationItemVM.notifyPropertyChanged(76);
                    confirmationItemVM.buttonClickListener = confirmationButtonAction;
                    confirmationItemVM.notifyPropertyChanged(75);
                    confirmationItemVM.enabled = true;
                    confirmationItemVM.notifyPropertyChanged(74);
                    // The panel is attached and announced before selectedReasonIndex changes, so
                    // observers of the index find the new panel already assigned.
                    seatedFlowViewModel.confirmationItemVM = confirmationItemVM;
                    seatedFlowViewModel.notifyPropertyChanged(114);
                    seatedFlowViewModel.selectedReasonIndex = 2;
                    seatedFlowViewModel.notifyPropertyChanged(701);
                }
            }
        };
        // Raised after the click listener is assigned, so a binding that reads the listener on
        // this notification sees it as non-null.
        notifyPropertyChanged(101);
    }
}
