/*
 * Gson-mapped model of a generic server reply with a status string, a message, an optional click
 * action and an optional wallet-redirection config. The nested container maps an outer JSON object
 * whose "response" key holds this reply, so callers parse the container and read the inner object
 * through getResponseContainer.
 */
package payments.zomato.paymentkit.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import java.io.Serializable;

public class GSONGenericResponseObject implements Serializable {
    @Expose
    @SerializedName("status")
    public String status = "";

    @Expose
    @SerializedName("message")
    public String message = "";

    @Expose
    @SerializedName("click_action")
    public ActionItemData actionItemData;

    @Expose
    @SerializedName("add_wallet_info")
    public RedirectionConfig addWalletInfo;

    public ActionItemData getActionItemData() {
        return actionItemData;
    }

    public RedirectionConfig getAddWalletInfo() {
        return addWalletInfo;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public static class GsonGenericResponseContainer implements Serializable {
        public GSONGenericResponseObject getResponseContainer() {
            return responseContainer;
        }

        public void setResponseContainer(GSONGenericResponseObject responseContainer) {
            this.responseContainer = responseContainer;
        }

        /**
         * Created up front, so a container parsed from JSON without "response" still returns a
         * non-null reply.
         */
        @Expose
        @SerializedName("response")
        public GSONGenericResponseObject responseContainer = new GSONGenericResponseObject();
    }
}
