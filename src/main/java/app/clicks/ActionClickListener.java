/*
 * Handles clicks for several screens through one listener class: an integer action code chosen at
 * construction picks a branch in onClick, which casts the stored owner and target to the types
 * that branch expects. The branches run a task, forward a popup menu selection, apply or close
 * dialogs on the working-day screens, build and share next-birthday text, open a date picker for
 * the countdown screen, start a purchase through the activity's billing connection, or share a
 * birthday greeting. The owner and target are fixed when the listener is built, so whoever builds
 * it must pair each action code with objects of matching types. A mismatch only shows up as a
 * ClassCastException when the view is clicked.
 */
package app.clicks;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.AddSubWorkingDaysActivity;
import com.ralvanix.datecalculator.activities.AgeActivity;
import com.ralvanix.datecalculator.activities.CountdownActivity;
import com.ralvanix.datecalculator.activities.RemoveAdsActivity;
import com.ralvanix.datecalculator.activities.WorkingDaysActivity;

import app.billing.BillingConnection;
import app.billing.BillingEvents;
import app.billing.BillingOutcome;
import app.billing.BillingOutcomes;
import app.billing.BuyIntentTask;
import app.billing.LegacyBuyIntentTask;
import app.billing.PendingPurchaseSettings;
import app.billing.PurchaseListener;
import app.billing.PurchaseParams;
import adapters.BirthdayMessageSender;
import app.bridge.BillingHolder;
import app.common.TypeChecks;
import app.listeners.DateSetListener2;
import app.menu.PopupMenuBuilder;
import app.params.ProrationInfo;
import app.tasks.ActionTask;
import util.InputChecks;
import com.google.android.gms.internal.play_billing.d_2;
import com.google.android.gms.internal.play_billing.f_2;
import com.google.android.gms.internal.play_billing.j_2;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.gms.internal.play_billing.s_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Instances hold no mutable state, so one listener can be attached to several views and every
 * click takes the same branch with the same objects.
 */
public final class ActionClickListener implements View.OnClickListener{
    /**
     * Codes 0 to 10 have their own cases in onClick. Any other value falls to the default branch,
     * which shares a greeting built from the target string.
     */
    public final int action;
    /**
     * The per-action argument. It is an ActionTask, a PopupMenuBuilder, an AlertDialog, a
     * SkuDetails or, for the default branch, a String, depending on the action code.
     */
    public final Object target;
    /**
     * The object whose state a branch reads or updates. This is an activity, a PopupMenuHolder, a
     * BillingHolder or a BirthdayMessageSender, again depending on the action code.
     */
    public final Object owner;

    /**
     * No check is made that owner and target suit the action; that is left to the caller.
     */
    public ActionClickListener(Object owner, int action, Object target) {
        this.action = action;
        this.owner = owner;
        this.target = target;
    }

    // Menu item click forwarded to the holder's window callback.
    public ActionClickListener(PopupMenuHolder owner) {
        // The builder is created once, here, from the holder's view context and title, so every
        // click hands the callback the same builder instance.
        this.action = 1;
        this.owner = owner;
        this.target = new PopupMenuBuilder(owner.view.getContext(), owner.title);
    }

    @Override
    public final void onClick(View view) {
        // Each case casts owner and/or target afresh. A wrong pairing of code and objects fails
        // with ClassCastException at this point rather than at construction.
        switch (action){
            case 0:
                ((ActionTask)target).execute();
                break;
            case 1: {
                PopupMenuHolder owner = (PopupMenuHolder) this.owner;
                // The selection is forwarded only while a callback is set and the holder reports
                // its menu as shown; otherwise the click does nothing.
                if(owner.callback != null && owner.menuShown)
                    owner.callback.onMenuItemSelected(0, (PopupMenuBuilder) target);
                break;
            }
            case 2:
                ((AddSubWorkingDaysActivity) owner).updateDates(((AddSubWorkingDaysActivity) owner).calendar, ((AddSubWorkingDaysActivity) owner).getNoOfWorkingDays());
                ((AlertDialog)target).dismiss();
                break;
            case 3:
                ((AlertDialog)target).cancel();
                break;
            case 4: {
                // The shared text starts with the date-of-birth text from the activity; the lines
                // below append to it.
                final String prefix = ((AgeActivity) owner).dobText();
                final AgeActivity ageActivity = (AgeActivity) owner;
                String message;
                // The birthday case is detected from the displayed text, so it depends on the
                // views holding exactly "0" for both months and days; any other rendering of zero
                // takes the next-birthday path.
                if(ageActivity.nextBirthdayMonthsView.getText().toString().equals("0") && ageActivity.nextBirthdayDaysView.getText().toString().equals("0"))
                    message = InputChecks.startBuilder(prefix, "\n").append(ageActivity.getString(R.string.happy_birthday)).append("!").toString();
                else{
                    // Parts with a value of "0" are left out below. For example, months "2" and
                    // days "0" give the next-birthday label followed by only the months part, and
                    // months "0" with days "5" give only the days part.
                    message = InputChecks.startBuilder(prefix, "\n").append(ageActivity.getString(R.string.next_birthday)).append(":").toString();
                    if(!ageActivity.nextBirthdayMonthsView.getText().toString().equals("0"))
                        message = InputChecks.startBuilder(message, " ").append(ageActivity.nextBirthdayMonthsView.getText().toString()).append(" ").append(ageActivity.getString(R.string.months)).toString();
                    if(!ageActivity.nextBirthdayDaysView.getText().toString().equals("0"))
                        message = InputChecks.startBuilder(message, " ").append(ageActivity.nextBirthdayDaysView.getText().toString()).append(" ").append(ageActivity.getString(R.string.days)).toString();
                }
                // The finished message goes to the activity's adHelper for sharing; nothing else
                // in this branch touches the screen.
                ageActivity.adHelper.shareText(message);
                break;
            }
            case 5:
                ((AlertDialog)target).dismiss();
                break;
            case 6:
                ((AlertDialog)target).cancel();
                break;
            case 7: {
                ((CountdownActivity) owner).dateFormat = ((CountdownActivity) owner).dateHelper.createInputFormat();
                // The picker opens on the date currently held in dateCalendar. Calendar.MONTH is
                // zero-based, which is the month form DatePickerDialog expects, so it is passed on
                // unchanged.
                final int day = ((CountdownActivity) owner).dateCalendar.get(Calendar.DATE),
                        month = ((CountdownActivity) owner).dateCalendar.get(Calendar.MONTH),
                        year = ((CountdownActivity) owner).dateCalendar.get(Calendar.YEAR);
                // A picker style of "Calendar" uses the default dialog theme and listener mode 0.
                // Any other style uses the activity's themeIndex as the theme and listener mode 1.
                // Both listeners get this object so they can reach the activity through owner.
                if(((CountdownActivity) owner).settingsHelper.getDatePickerStyle().equals("Calendar"))
                    ((CountdownActivity) owner).datePickerDialog = new DatePickerDialog((CountdownActivity) owner, new DateSetListener2(this, 0), year,month, day);
                else
                    ((CountdownActivity) owner).datePickerDialog = new DatePickerDialog(((CountdownActivity) owner), ((CountdownActivity) owner).themeIndex, new DateSetListener2(this, 1), year,month, day);
                ((CountdownActivity) owner).datePickerDialog.show();
                break;
            }
            case 8: {
                // The purchase branch: target must be the SkuDetails to buy and owner a
                // BillingHolder whose activity is a RemoveAdsActivity.
                final SkuDetails skuDetails = (SkuDetails)target;
                final ArrayList<SkuDetails> skuDetailsArrayList = new ArrayList<>();
                // A single SKU is wrapped in a list so the checks and bundle building below can
                // follow the list-based rules; with one element the list is never empty.
                skuDetailsArrayList.add(skuDetails);
                final boolean containsDedupedList = !skuDetailsArrayList.isEmpty();
                if (!containsDedupedList) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                if(!containsDedupedList) throw null;
                // A null target ends up here as a null element and is rejected with
                // IllegalArgumentException.
                if (skuDetailsArrayList.contains(null)) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
                // These consistency checks only apply to two or more SKUs, so with the single SKU
                // built above they are skipped. When they do run, all SKUs must share a type and
                // package name unless play_pass_subs is the type on either side of a comparison.
                if (skuDetailsArrayList.size() > 1) {
                    final SkuDetails skuDetails1 = skuDetailsArrayList.get(0);
                    final String type = skuDetails1.getType();
                    for (int size = skuDetailsArrayList.size(), i = 0; i < size; i++) {
                        final SkuDetails skuDetails2 = skuDetailsArrayList.get(i);
                        if (!type.equals("play_pass_subs") && !skuDetails2.getType().equals("play_pass_subs") && !type.equals(skuDetails2.getType())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    final String sku = skuDetails1.b.optString("packageName");
                    for (int size2 = skuDetailsArrayList.size(), j = 0; j < size2; j++) {
                        final SkuDetails skuDetails3 = skuDetailsArrayList.get(j);
                        if (!type.equals("play_pass_subs") && !skuDetails3.getType().equals("play_pass_subs") && !sku.equals(skuDetails3.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All SKUs must have the same package name.");
                        }
                    }
                }
                // The parameters describe a plain purchase: no account or profile id, no old
                // purchase token, proration mode 0 and no personalized-offer flag.
                final PurchaseParams purchaseParams = new PurchaseParams(0);
                // This flag is true when the first SKU carries a non-empty packageName. It is one
                // of the inputs to the extra-params check further down, so such a SKU needs a
                // client that supports extra params.
                purchaseParams.hasPackageName = (containsDedupedList && !((SkuDetails)skuDetailsArrayList.get(0)).b.optString("packageName").isEmpty());
                purchaseParams.obfuscatedAccountId = null;
                purchaseParams.obfuscatedProfileId = null;
                final boolean empty = TextUtils.isEmpty(null);
                final boolean noOldPurchase = empty && TextUtils.isEmpty(null);
                final boolean hasExternalId = !TextUtils.isEmpty(null);
                if (!noOldPurchase && hasExternalId) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                // An empty proration record (no token, mode 0, no transaction id). Later code
                // reads it back instead of checking for null.
                final ProrationInfo prorationInfo = new ProrationInfo();
                prorationInfo.oldPurchaseToken = null;
                prorationInfo.prorationMode = 0;
                prorationInfo.originalTransactionId = null;
                purchaseParams.prorationInfo = prorationInfo;
                purchaseParams.skuDetailsList = new ArrayList<>(skuDetailsArrayList);
                purchaseParams.offerPersonalized = false;
                final d_2 emptyList = f_2.p;
                purchaseParams.productDetails = j_2.s;
                // The billing connection belongs to the activity reached through the holder, so
                // this branch depends on that activity having set up billingClient before the
                // click.
                final RemoveAdsActivity activity = (RemoveAdsActivity) ((BillingHolder)owner).activity;
                final BillingConnection billingClient = activity.billingClient;
                // Without a purchase listener on the connection the purchase is not attempted;
                // only event 12 is logged and no result is reported (see the else branch at the
                // end).
                if (billingClient.purchaseReceiver != null && ((PurchaseListener)billingClient.purchaseReceiver.listener) != null) {
                    BillingOutcome outcome;
                    m2_2 event;
                    // A connection that is not ready skips every later step. The outcome and event
                    // chosen here are logged and reported by the shared lines after the branches.
                    if (!billingClient.isReady()) {
                        outcome = BillingOutcomes.serviceUnavailable;
                        event = BillingEvents.create(2, 2, outcome);
                    } else {
                        // Works on a copy of the SKU list, so later steps do not change the list
                        // stored in purchaseParams.
                        final ArrayList<SkuDetails> proxyBillingFlowParams = new ArrayList<>();
                        proxyBillingFlowParams.addAll((ArrayList<SkuDetails>)purchaseParams.skuDetailsList);
                        final f_2 productDetailsList = (f_2)purchaseParams.productDetails;
                        final Iterator<SkuDetails> iterator = proxyBillingFlowParams.iterator();
                        // Only the first SKU supplies the productId and type sent with the
                        // request; any further SKUs travel in the additionalSkus bundle lists.
                        final SkuDetails firstSku = iterator.hasNext() ? iterator.next() : null;
                        final Iterator productIterator = productDetailsList.iterator();
                        TypeChecks.check(productIterator.hasNext() ? productIterator.next() : null);
                        // Throws NullPointerException if the list yielded no first SKU, before any
                        // of its fields are read.
                        firstSku.getClass();
                        final String productId = firstSku.b.optString("productId");
                        final String skuType = firstSku.getType();
                        // A subscription SKU needs subscriptionsSupported on the connection;
                        // otherwise the else branch near the end records the
                        // subscriptions-unsupported outcome with event 9.
                        if (!skuType.equals("subs") || billingClient.subscriptionsSupported) {
                            final ProrationInfo updateInfo = (ProrationInfo)purchaseParams.prorationInfo;
                            // Any field that can only be sent in the extended request bundle makes
                            // the purchase fail at once with event 18 on a client without
                            // extra-params support. With the values set above, a SKU with a
                            // non-empty packageName is what sets this off. This path logs and
                            // reports itself, then returns.
                            if ((purchaseParams.obfuscatedAccountId != null || purchaseParams.obfuscatedProfileId != null || updateInfo.originalTransactionId != null || updateInfo.prorationMode != 0 || purchaseParams.hasPackageName || purchaseParams.offerPersonalized) && !billingClient.extraParamsSupported) {
                                s_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
                                final BillingOutcome unsupported = BillingOutcomes.extraParamsUnsupported;
                                billingClient.log(BillingEvents.create(18, 2, unsupported));
                                billingClient.notifyResult(unsupported);
                                return;
                            }
                            // The multi-item and product-details checks only set outcome and
                            // event. Those are logged and reported by the shared lines after the
                            // branches, not here.
                            if (proxyBillingFlowParams.size() > 1 && !billingClient.multiItemSupported) {
                                s_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
                                outcome = BillingOutcomes.multiItemUnsupported;
                                event = BillingEvents.create(19, 2, outcome);
                            }
                            else if (!productDetailsList.isEmpty() && !billingClient.productDetailsSupported) {
                                s_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                outcome = BillingOutcomes.productDetailsUnsupported;
                                event = BillingEvents.create(20, 2, outcome);
                            }
                            else {
                                final Future future;
                                final int failureReason;
                                // With extra-params support a full request bundle is built and
                                // sent through BuyIntentTask. Without it, LegacyBuyIntentTask is
                                // sent only the product id and type.
                                if (billingClient.extraParamsSupported) {
                                    final boolean api9Supported = billingClient.api9Supported;
                                    final boolean pendingSubsSupported = billingClient.pendingSubscriptionsSupported;
                                    final PendingPurchaseSettings pendingSettings = billingClient.pendingSettings;
                                    final boolean pendingEnabled = pendingSettings.oneTimeEnabled;
                                    final boolean pendingSubsEnabled = pendingSettings.subscriptionsEnabled;
                                    final boolean alternativeBilling = billingClient.alternativeBilling;
                                    final String libraryVersion = billingClient.libraryVersion;
                                    final Bundle bundle = new Bundle();
                                    // The library version is always sent. The keys below are added
                                    // only when their value is non-empty, non-zero or enabled, so
                                    // a missing key means the default.
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    if (((ProrationInfo)purchaseParams.prorationInfo).prorationMode != 0) {
                                        bundle.putInt("prorationMode", ((ProrationInfo)purchaseParams.prorationInfo).prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(purchaseParams.getAccountId())) {
                                        bundle.putString("accountId", purchaseParams.getAccountId());
                                    }
                                    if (!TextUtils.isEmpty(purchaseParams.obfuscatedProfileId)) {
                                        bundle.putString("obfuscatedProfileId", purchaseParams.obfuscatedProfileId);
                                    }
                                    if (purchaseParams.offerPersonalized) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[] { null })));
                                    }
                                    if (!TextUtils.isEmpty((String)((ProrationInfo)purchaseParams.prorationInfo).oldPurchaseToken)) {
                                        bundle.putString("oldSkuPurchaseToken", (String)((ProrationInfo)purchaseParams.prorationInfo).oldPurchaseToken);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty((String)((ProrationInfo)purchaseParams.prorationInfo).originalTransactionId)) {
                                        bundle.putString("originalExternalTransactionId", (String)((ProrationInfo)purchaseParams.prorationInfo).originalTransactionId);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    // Each pending-purchase flag is sent only when the connection
                                    // supports it and the saved settings enable it; either one
                                    // alone is not enough.
                                    if (api9Supported && pendingEnabled) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (pendingSubsSupported && pendingSubsEnabled) {
                                        bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                    }
                                    if (alternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // The SKU path fills the offer lists from each SKU; the else
                                    // branch handles the case where no SKUs were given.
                                    if (!proxyBillingFlowParams.isEmpty()) {
                                        final ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        final ArrayList<String> offerIdTokens = new ArrayList<>();
                                        final ArrayList<String> offerIds = new ArrayList<>();
                                        final ArrayList<Integer> offerTypes = new ArrayList<Integer>();
                                        final ArrayList<String> serializedDocids = new ArrayList<String>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasOfferType = false;
                                        boolean hasSerializedDocid = false;
                                        // offerIdTokens, offerIds, offerTypes and serializedDocids
                                        // get one entry per SKU even when the value is empty, so
                                        // index i in each list matches SKU i. skuDetailsTokens
                                        // only collects non-empty tokens and so is not
                                        // index-aligned.
                                        for (final SkuDetails details : proxyBillingFlowParams) {
                                            if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                            }
                                            final JSONObject json = details.b;
                                            String offerIdToken = json.optString("offerIdToken");
                                            // If the camel-case key is missing or empty, the
                                            // snake-case key is read instead.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = json.optString("offer_id_token");
                                            }
                                            final String offerId = details.b.optString("offer_id");
                                            final int offerType = details.b.optInt("offer_type");
                                            final String serializedDocid = details.b.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(offerType);
                                            // An offer type of 0 counts as absent; a list is put
                                            // into the bundle only when at least one SKU has a
                                            // non-empty or non-zero value for it.
                                            hasOfferType |= offerType != 0;
                                            hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                            serializedDocids.add(serializedDocid);
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocid) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        // The first SKU goes as the request's product id, so only
                                        // SKUs from index 1 are listed here. For example, three
                                        // SKUs give two entries each in additionalSkus and
                                        // additionalSkuTypes.
                                        if (proxyBillingFlowParams.size() > 1) {
                                            final ArrayList<String> additionalSkus = new ArrayList<>(proxyBillingFlowParams.size() - 1);
                                            final ArrayList<String> additionalSkuTypes = new ArrayList<>(proxyBillingFlowParams.size() - 1);
                                            for (int k = 1; k < proxyBillingFlowParams.size(); ++k) {
                                                additionalSkus.add(proxyBillingFlowParams.get(k).b.optString("productId"));
                                                additionalSkuTypes.add(proxyBillingFlowParams.get(k).getType());
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    else {
                                        final ArrayList<String> additionalSkus = new ArrayList<>(productDetailsList.size() - 1);
                                        final ArrayList<String> additionalSkuTypes = new ArrayList<>(productDetailsList.size() - 1);
                                        final ArrayList<String> skuDetailsTokens = new ArrayList<String>();
                                        final ArrayList<String> offerIdTokens = new ArrayList<String>();
                                        final ArrayList<String> serializedDocids = new ArrayList<String>();
                                        if (productDetailsList.size() > 0) {
                                            TypeChecks.check(productDetailsList.get(0));
                                            throw null;
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocids.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // An offer-token list in the bundle needs
                                    // offerTokensSupported. Otherwise the purchase fails with
                                    // event 21, logged and reported here, and the method returns.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokensSupported) {
                                        final BillingOutcome unsupported = BillingOutcomes.offerTokenUnsupported;
                                        billingClient.log(BillingEvents.create(21, 2, unsupported));
                                        billingClient.notifyResult(unsupported);
                                        return;
                                    }
                                    // The first SKU's package name is sent when present; the same
                                    // test also decides whether API level 15 can be used below.
                                    final boolean hasSkuPackage = !TextUtils.isEmpty(firstSku.b.optString("packageName"));
                                    if (hasSkuPackage) {
                                        bundle.putString("skuPackageName", firstSku.b.optString("packageName"));
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the activity's launch intent is
                                    // forwarded together with that package's versionName. If the
                                    // package is not installed, the text "package not found" is
                                    // sent instead.
                                    final Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        s_2.e("BillingClient", "Activity's intent is null.");
                                    }
                                    else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        final String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", stringExtra);
                                        try {
                                            bundle.putString("proxyPackageVersion", billingClient.context.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        }
                                        catch (PackageManager.NameNotFoundException ex) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The highest usable API level is chosen in order: 17 with
                                    // product-details support and a non-empty product list, then
                                    // 15 with api15 support and a SKU package name, then 9 with
                                    // api9 support, else 6. For example, api15 support but no
                                    // package name, with api9 support, gives 9.
                                    final int apiVersion = billingClient.productDetailsSupported && !productDetailsList.isEmpty() ? 17
                                            : billingClient.api15Supported && hasSkuPackage ? 15
                                            : billingClient.api9Supported ? 9 : 6;
                                    // The number stored here is the event code used further down
                                    // if the request fails without returning a bundle: 78 for this
                                    // path and 80 for the legacy path.
                                    future = billingClient.submit(new BuyIntentTask(billingClient, apiVersion, productId, skuType, purchaseParams, bundle), 5000L, null, billingClient.handler);
                                    failureReason = 78;
                                }
                                else {
                                    future = billingClient.submit(new LegacyBuyIntentTask(billingClient, productId, skuType, 1), 5000L, null, billingClient.handler);
                                    failureReason = 80;
                                }
                                try {
                                    // A null future means the task was not scheduled; this is
                                    // reported as service unavailable with event 25.
                                    if (future == null) {
                                        final BillingOutcome unavailable = BillingOutcomes.serviceUnavailable;
                                        billingClient.log(BillingEvents.create(25, 2, unavailable));
                                        billingClient.notifyResult(unavailable);
                                        return;
                                    }
                                    // Blocks the thread handling the click for up to 5000 ms while
                                    // waiting for the response bundle.
                                    final Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    final int responseCode = s_2.a("BillingClient", buyIntentBundle);
                                    final String debugMessage = s_2.c("BillingClient", buyIntentBundle);
                                    // A non-zero response code ends the flow with an outcome built
                                    // from that code and the debug message. The event code is 23
                                    // when a bundle came back, otherwise the path-specific code
                                    // set earlier.
                                    if (responseCode != 0) {
                                        s_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                        final BillingOutcome failure = BillingOutcomes.fromResponse(debugMessage, responseCode);
                                        billingClient.log(BillingEvents.create(buyIntentBundle != null ? 23 : failureReason, 2, failure));
                                        billingClient.notifyResult(failure);
                                        return;
                                    }
                                    // On success the purchase screen is started through
                                    // ProxyBillingActivity, which is handed the PendingIntent
                                    // stored under BUY_INTENT in the response.
                                    final Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent)buyIntentBundle.getParcelable("BUY_INTENT"));
                                    activity.startActivity(buyIntent);
                                }
                                catch (TimeoutException ex2) {
                                    s_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", ex2);
                                    final BillingOutcome timeout = BillingOutcomes.timeout;
                                    billingClient.log(BillingEvents.create(4, 2, timeout));
                                    billingClient.notifyResult(timeout);
                                    return;
                                }
                                catch (CancellationException ex3) {
                                    s_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", ex3);
                                    final BillingOutcome timeout = BillingOutcomes.timeout;
                                    billingClient.log(BillingEvents.create(4, 2, timeout));
                                    billingClient.notifyResult(timeout);
                                    return;
                                }
                                catch (Exception ex4) {
                                    s_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", ex4);
                                    final BillingOutcome unavailable = BillingOutcomes.serviceUnavailable;
                                    billingClient.log(BillingEvents.create(5, 2, unavailable));
                                    billingClient.notifyResult(unavailable);
                                    return;
                                }
                                final BillingOutcome success = BillingOutcomes.ok;
                                return;
                            }
                        }
                        else {
                            s_2.e("BillingClient", "Current client doesn't support subscriptions.");
                            outcome = BillingOutcomes.subscriptionsUnsupported;
                            event = BillingEvents.create(9, 2, outcome);
                        }
                    }
                    // Shared exit for the outcomes chosen without an early return (not ready,
                    // multi-item, product details, subscriptions): each is logged, then reported
                    // through notifyResult.
                    billingClient.log(event);
                    billingClient.notifyResult(outcome);
                }
                else {
                    // This path logs only; notifyResult is never called when the purchase listener
                    // is missing.
                    billingClient.log(BillingEvents.create(12, 2, BillingOutcomes.listenerMissing));
                }
                break;
            }
            case 9:
                ((WorkingDaysActivity) owner).updateResults(((WorkingDaysActivity) owner).startCalendar, ((WorkingDaysActivity) owner).endCalendar);
                ((AlertDialog)target).dismiss();
                break;
            case 10:
                ((AlertDialog)target).cancel();
                break;
            default:
                ((BirthdayMessageSender) owner).sender.shareText((String) target + ", \n"
                        + ((BirthdayMessageSender) owner).context.getString(R.string.happy_birthday) + "!");
        }
    }
}
