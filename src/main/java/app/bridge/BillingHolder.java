package app.bridge;

import app.billing.BillingOutcome;
import app.billing.PurchasesResponseListener;
import app.billing.SkuDetailsListener;
import app.clicks.ActionClickListener;

import com.android.billingclient.api.Purchase;
import com.ralvanix.datecalculator.activities.DispatcherActivity;
import com.ralvanix.datecalculator.activities.RemoveAdsActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;

import java.lang.reflect.InvocationHandler;
import java.util.List;

/**
 * Billing answers for a screen, by kind: 17 takes DispatcherActivity's purchase query and saves
 * whether the Remove-ads product is owned; 18 takes RemoveAdsActivity's product query and makes
 * the found product the purchase its button starts. Made from an InvocationHandler it is instead
 * a web message port that MultiHandler's onPostMessage hands on.
 */
public final class BillingHolder implements PurchasesResponseListener, SkuDetailsListener {
    public final int kind;
    public final Object activity;
    public final InvocationHandler port;

    public BillingHolder(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
        this.port = null;
    }

    public BillingHolder(InvocationHandler port) {
        this.kind = 0;
        this.activity = null;
        this.port = port;
    }

    // Kind 17: the purchases the user owns.
    @Override
    public void onPurchasesUpdated(List purchases) {
        DispatcherActivity dispatcherActivity = (DispatcherActivity) activity;
        boolean owned = false;
        for (Object purchase : purchases) {
            owned |= ((Purchase) purchase).a().contains(dispatcherActivity.prodId);
        }
        PreferenceHelper.setPurchased(dispatcherActivity, owned);
    }

    // Kind 18: the products found; a click on the button buys the product.
    @Override
    public void onSkuDetailsResponse(BillingOutcome result, List skuDetailsList) {
        if (result.b != 0) {
            return;
        }
        RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) activity;
        for (Object skuDetails : skuDetailsList) {
            removeAdsActivity.removeAdButton.setOnClickListener(new ActionClickListener(this, 8, skuDetails));
        }
    }
}
