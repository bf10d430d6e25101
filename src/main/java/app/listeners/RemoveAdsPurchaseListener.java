/*
 * Receives the user's purchases and marks the remove-ads screen as purchased when any of them
 * matches the activity's productId.
 */
package app.listeners;

import android.widget.Toast;

import app.billing.PurchaseListener;
import app.billing.PurchasesResponseListener;
import app.billing.AcknowledgeListener;
import com.android.billingclient.api.Purchase;
import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.RemoveAdsActivity;

import java.util.List;

// In-App Purchase listener
public final class RemoveAdsPurchaseListener implements PurchasesResponseListener, AcknowledgeListener {

    public final RemoveAdsActivity activity;

    public RemoveAdsPurchaseListener(RemoveAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the localized purchase-successful toast on the activity.
     */
    public final void showPurchaseSuccessMessage() {
        Toast.makeText(activity, activity.getString(R.string.purchase_successful),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onPurchasesUpdated(List list) {

        // An empty list leaves isPurchased as it was. This method only ever sets the flag to true
        // and never clears it.
        if (!list.isEmpty())

            for (Object inapp : list) {
                Purchase purchase = (Purchase) inapp;
                // A purchase counts as a match when the result of a() contains activity.productId.
                if (purchase.a().contains(activity.productId)) {
                    activity.isPurchased = true;
                }
            }
    }
}
