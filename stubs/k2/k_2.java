/*
 * Stand-in for Play Billing's product-query task (querySkuDetailsAsync): it finds each product
 * asked for, as a SkuDetails of the type asked for, and answers the listener at once.
 */
package k2;

import app.billing.BillingConnection;
import app.billing.BillingOutcomes;
import app.billing.SkuDetailsListener;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class k_2 implements Callable<Object> {
    private final String skuType;
    private final List productIds;
    private final SkuDetailsListener listener;

    public k_2(BillingConnection client, String skuType, List productIds, SkuDetailsListener listener) {
        this.skuType = skuType;
        this.productIds = productIds;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        ArrayList<SkuDetails> found = new ArrayList<>();
        for (Object productId : productIds) {
            found.add(new SkuDetails(new JSONObject().put("productId", productId).put("type", skuType).toString()));
        }
        listener.onSkuDetailsResponse(BillingOutcomes.ok, found);
        return null;
    }
}
