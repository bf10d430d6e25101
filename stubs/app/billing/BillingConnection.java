/*
 * Stand-in for the Play Billing client (BillingClient), which is not served here. It answers
 * unpaid, at once and on the caller's thread: the connection is set up and ready, a purchase
 * query finds no purchase (only a test's own recordPurchase call puts one there), a product query
 * finds each product asked for, and a purchase flow ends in ProxyBillingActivity without a
 * purchase (the purchases-updated listener gets the user-canceled answer).
 */
package app.billing;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.u_2;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.m2_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class BillingConnection {

    /** The purchase a test recorded, or null. */
    private static Purchase recordedPurchase;

    /** The client whose purchase flow ProxyBillingActivity is to answer, or null. */
    public static BillingConnection flowInProgress;

    public final PurchaseReceiver purchaseReceiver;
    public final PendingPurchaseSettings pendingSettings = new PendingPurchaseSettings();
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final String libraryVersion = "stand-in";
    public final boolean subscriptionsSupported = true;
    public final boolean extraParamsSupported = true;
    public final boolean multiItemSupported = true;
    public final boolean productDetailsSupported = true;
    public final boolean api9Supported = true;
    public final boolean api15Supported = true;
    public final boolean pendingSubscriptionsSupported = true;
    public final boolean offerTokensSupported = true;
    public final boolean alternativeBilling = false;
    private boolean ready;

    public BillingConnection(BillingOptions options, Context context, PurchaseListener listener) {
        this.context = context;
        this.purchaseReceiver = new PurchaseReceiver(listener);
        pendingSettings.oneTimeEnabled = options.pendingOneTime;
        pendingSettings.subscriptionsEnabled = options.pendingSubscriptions;
    }

    /**
     * FOR TESTS ONLY (main code never calls it): records the purchase that purchase queries then
     * find, in place of the one recorded before; null forgets it. The app sells one product, so
     * one purchase is enough.
     */
    public static void recordPurchase(Purchase purchase) {
        recordedPurchase = purchase;
    }

    /** Sets the connection up and tells the listener at once that it succeeded. */
    public void startConnection(k2.c_2 listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingOutcomes.ok);
    }

    public boolean isReady() {
        return ready;
    }

    /** isReady() under the name MultiHandler's billing code calls. */
    public boolean b() {
        return isReady();
    }

    /** Purchase query: answers with the recorded purchase, if there is one. */
    public void c(PurchasesResponseListener listener) {
        ArrayList<Purchase> purchases = new ArrayList<>();
        if (recordedPurchase != null) {
            purchases.add(recordedPurchase);
        }
        listener.onPurchasesUpdated(purchases);
    }

    /** Acknowledges the purchase whose token params carry; the stand-in always succeeds. */
    public void a(u_2 params, AcknowledgeListener listener) {
        listener.showPurchaseSuccessMessage();
    }

    /** Takes a billing log event; the stand-in keeps no log. */
    public void log(m2_2 event) {
    }

    /** log(event) under the name MultiHandler's billing code calls. */
    public void j(m2_2 event) {
        log(event);
    }

    /** Runs the task at once and returns its finished future, so the timeout never comes. */
    public Future submit(Callable task, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        FutureTask future = new FutureTask(task);
        future.run();
        return future;
    }

    /** submit(...) under the name MultiHandler's billing code calls. */
    public Future i(Callable task, long timeoutMillis, Runnable onTimeout, Handler timeoutHandler) {
        return submit(task, timeoutMillis, onTimeout, timeoutHandler);
    }

    public Handler e() {
        return handler;
    }

    /** The result a request reports when it could not be run. */
    public BillingOutcome g() {
        return BillingOutcomes.serviceUnavailable;
    }

    /** Gives the app's purchases-updated listener a purchase-flow answer without purchases. */
    public void notifyResult(BillingOutcome outcome) {
        purchaseReceiver.listener.onPurchasesUpdated(outcome, null);
    }

    /** The buy intent both buy-intent tasks answer: OK, and the flow is left to ProxyBillingActivity. */
    Bundle buyIntent() {
        flowInProgress = this;
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }

    /** Holds the app's purchases-updated listener, which purchase-flow answers go to. */
    public static final class PurchaseReceiver {
        public final PurchaseListener listener;

        PurchaseReceiver(PurchaseListener listener) {
            this.listener = listener;
        }
    }
}
