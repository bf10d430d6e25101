/*
 * Gathers several unrelated routines that share five untyped fields, and each method casts those
 * fields to the types it needs, so an instance works only for the methods whose field layout its
 * constructor or caller has set up. D and d report the failure and the success of a signal
 * generation request to a remote callback and a trace tracker. convertUnits turns one time amount
 * into other listed time units, cancel stops a view animation, mayLaunchUrl sends a URL to a bound
 * tabs service over a Binder transaction, and send wraps an encoded payload in a transport event
 * and schedules it. A field of the wrong type fails with ClassCastException at the cast, not at
 * construction.
 */
package app.signal;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.b1_2;
import androidx.fragment.app.g_2;

import settings.SignalOptions;

import com.google.android.gms.internal.ads.di;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.ii;
import com.google.android.gms.internal.ads.m31;
import com.google.android.gms.internal.ads.mt0;
import com.google.android.gms.internal.ads.ou;
import com.google.android.gms.internal.ads.pt0;
import com.google.android.gms.internal.ads.vu;
import com.google.android.gms.internal.play_billing.e3_2;

import builder.ContextBuilder;

import cancel.CancelListener;

import collection.ItemSet;

import config.ClientConfig;

import core.AppContext;

import ads.AdsSettings;

import app.clicks.NumberFormatter;
import app.clicks.ResponseBuilder;

import callbacks.EventBuilder;

import event.EncodingSpec;
import event.EventEncoder;
import event.PriorityLevel;

import java.util.ArrayList;
import java.util.HashMap;

import logging.AdLog;

import text.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

import scheduling.EventScheduler;
import scheduling.SchedulerJob;

import tabs.TabsCallback;
import tabs.TabsService;
import tabs.TabsServiceProxy;
import tabs.TabsServiceStub;

import time.TimeSource;

import transform.EventTransformer;

import transport.EncodedPayload;
import transport.EventFactory;
import transport.EventRuntime;
import transport.TransportContext;
import transport.TransportEvent;

import query.SignalState;
import query.SignalRequest;

import wrapper.WrappedObject;

public final class SignalGenerator implements CancelListener, m31 {
    /**
     * The reused result list in convertUnits, a SignalState in d, a session PendingIntent in
     * mayLaunchUrl, an EventFactory in send, and a ClientConfig in createOptions.
     */
    public Object state;
    /**
     * The source unit code in convertUnits, the animated View in cancel, the lock in mayLaunchUrl,
     * the TransportContext in send, a WrappedObject for the tracker in D and d, and the Account in
     * createOptions.
     */
    public Object owner;
    /**
     * The NumberFormatter in convertUnits, the mt0 trace in D and d, the transformer in send, and
     * a String in createOptions.
     */
    public Object result;
    /**
     * The vu used to build the tracker, the exact month fraction in convertUnits, the parent
     * ViewGroup in cancel, the TabsService in mayLaunchUrl, the transport name in send, and the
     * ItemSet in createOptions.
     */
    public Object extra;
    /**
     * The ou remote callback in D and d, the rounded month count in convertUnits, the TabsCallback
     * in mayLaunchUrl, the EncodingSpec in send, and a String in createOptions.
     */
    public Object callback;

    /**
     * Prepares an instance for convertUnits: owner holds the source unit code, result formats
     * output numbers, and state is the list that every call reuses.
     */
    public SignalGenerator(Context context, String owner) {
        this.owner = owner;
        this.result = new NumberFormatter(context);
        state = new ArrayList();
    }

    /**
     * The parameter order differs from the field declaration order, so callers pass state first
     * and result last.
     */
    public SignalGenerator(Object state, Object owner, Object extra, Object callback, Object result) {
        this.state = state;
        this.owner = owner;
        this.extra = extra;
        this.callback = callback;
        this.result = result;
    }

    /**
     * Leaves every field null, so callers must assign the fields a method needs before calling it.
     */
    public SignalGenerator() {
    }

    /**
     * Only id 7 presets state to ClientConfig.DEFAULT. Any other id, such as the 3 used by send,
     * leaves every field null.
     */
    public SignalGenerator(int id) {
        if (id != 7) {
            return;
        }
        this.state = ClientConfig.DEFAULT;
    }

    @Override
    public final void D(Throwable throwable) {
        String message = throwable.getMessage();

        // When the X6 flag is true the throwable goes to recordError, otherwise to logError, both
        // under the same generateSignals tag.
        di flag = ii.X6;
        if ((Boolean) AdsSettings.instance.flags.get(flag)) {
            AppContext.instance.errorReporter.recordError("SignalGeneratorImpl.generateSignals", throwable);
        } else {
            AppContext.instance.errorReporter.logError("SignalGeneratorImpl.generateSignals", throwable);
        }

        // The tracker may be null, so the trace is marked false and reported only when the ej.e
        // switch is on and a tracker exists.
        pt0 tracker = SignalState.createTracker((WrappedObject) this.owner, (vu) this.extra);
        if (((Boolean) ej.e.m()) && tracker != null) {
            mt0 trace = (mt0) this.result;
            trace.d(throwable);
            trace.T(false);
            tracker.a(trace);
            tracker.i();
        }

        try {
            // The single unsupported-format message passes through unchanged, and any other
            // message gets a prefix, so "timeout" becomes "Internal error. timeout" and a null
            // message becomes "Internal error. null".
            String concat = !"Unknown format is no longer supported.".equals(message)
                    ? "Internal error. " + message
                    : message;
            ((ou) this.callback).I(concat);
        } catch (RemoteException e) {
            // A RemoteException from the callback is only logged, so D does not pass it on to its
            // caller.
            AdLog.logError("", e);
        }
    }

    /**
     * Each field is cast to its constructor parameter type, so owner, extra, callback, result and
     * state must hold an Account, an ItemSet, two Strings and a ClientConfig.
     */
    public final SignalOptions createOptions()  {
        return new SignalOptions((Account) this.owner, (ItemSet) this.extra, (String) this.callback, (String) this.result, (ClientConfig) this.state);
    }

    /**
     * Converts value, given in the unit code held in owner, into each label's unit by way of
     * seconds. Example: owner "h" and value "2" give 7200 seconds, which the label "Minute (m)"
     * turns into 120.
     */
    public final ArrayList convertUnits(ArrayList CapitalizedUnitLabels, String unitName, String value)
    {
        // A non-numeric value throws NumberFormatException before anything changes. After that the
        // shared state list is cleared, so a list returned by an earlier call is emptied and
        // refilled.
        Double amount = Double.valueOf(value);
        ((ArrayList) state).clear();
        System.out.println((new StringBuilder("Array:")).append(CapitalizedUnitLabels).toString());
        for (int i = 0; i < CapitalizedUnitLabels.size(); i++)
        {
            String convertedUnit = "";
            // The unit code is the text between the parentheses, so "Hour (h)" yields "h". A label
            // that contains '(' must also contain ')' after it, or substring throws.
            if (((String)CapitalizedUnitLabels.get(i)).indexOf('(') > -1)
                convertedUnit = ((String)CapitalizedUnitLabels.get(i)).substring(((String)CapitalizedUnitLabels.get(i)).indexOf('(') + 1, ((String)CapitalizedUnitLabels.get(i)).indexOf(')'));
            else
                switch (i)
                {
                    case 0:
                        convertedUnit = "Millisecond (ms)";
                        break;

                    case 1:
                        convertedUnit = "Second (s)";
                        break;

                    case 2:
                        convertedUnit = "Minute (m)";
                        break;

                    case 3:
                        convertedUnit = "Hour (h)";
                        break;

                    case 4:
                        convertedUnit = "Day";
                        break;

                    case 5:
                        convertedUnit = "Week";
                        break;

                    case 6:
                        convertedUnit = "Month";
                        break;

                    case 7:
                        convertedUnit = "Year";
                        break;

                    case 8:
                        convertedUnit = "Decade";
                        break;

                    case 9:
                        convertedUnit = "Century";
                        break;
                }
            System.out.println((new StringBuilder("Code:")).append(convertedUnit).toString());
            HashMap hm = new HashMap();

            // Amount in the source unit, expressed in seconds
            Double converted;
            // owner must hold one of these codes for converted to get a value.
            switch ((String) this.owner) {
                case "Century":
                    // Year, Decade and Century use 3.154E7 seconds per year, times 1, 10 and 100.
                    // A month is 2.628E6 seconds, about one twelfth of that year.
                    converted = amount * 3.154E9;
                    break;
                case "h":
                    converted = amount * 3600.0;
                    break;
                case "m":
                    converted = amount * 60.0;
                    break;
                case "s":
                    converted = amount;
                    break;
                case "ms":
                    converted = amount * 0.001;
                    break;
                case "Day":
                    converted = amount * 86400.0;
                    break;
                case "Week":
                    converted = amount * 604800.0;
                    break;
                case "Year":
                    converted = amount * 3.154E7;
                    break;
                case "Month":
                    converted = amount * 2.628E6;
                    break;
                case "Decade":
                    converted = amount * 3.154E8;
                    break;
                default:
                    converted = null;
                    break;
            }

            // Seconds expressed in the target unit
            Double Unite = null;
            // Each target divides by the same factor its source case multiplies by, so converting
            // a unit to itself returns the original amount.
            switch (convertedUnit)
            {
                case "Century":
                    Unite = converted / 3.154E9;
                    break;
                case "h":
                    Unite = converted / 3600.0;
                    break;
                case "m":
                    Unite = converted / 60.0;
                    break;
                case "s":
                    Unite = converted;
                    break;
                case "ms":
                    Unite = converted * 1000.0;
                    break;
                case "Day":
                    Unite = converted / 86400.0;
                    break;
                case "Week":
                    Unite = converted / 604800.0;
                    break;
                case "Year":
                    Unite = converted / 3.154E7;
                    break;
                case "Month":
                {
                    // Whole months are preferred; the exact fraction is used when it rounds to zero
                    this.extra = converted / 2.628E6;
                    // Example: 5,256,000 s gives exactly 2.0 months. One day, 86,400 s, is about
                    // 0.033 months, which rounds to 0, so the exact fraction is used instead. Both
                    // values stay in extra and callback after the call.
                    Double rounded = (double) Math.round(converted.doubleValue() / 2.628E6);
                    this.callback = rounded;
                    Unite = rounded.doubleValue() == 0.0 ? (Double) this.extra : rounded;
                    break;
                }
                case "Decade":
                    Unite = converted / 3.154E8;
                    break;
                default:
                    break;
            }
            hm.put("unit_name", (String) CapitalizedUnitLabels.get(i));
            hm.put("unit_value", ((NumberFormatter) this.result).format(Unite, 8));

            // Every label is converted, but the label equal to unitName is not added to the
            // result.
            if (!((String)CapitalizedUnitLabels.get(i)).equals(unitName))
                ((ArrayList) state).add(hm);
        }

        // Returns the shared list itself, which the next call clears.
        return (ArrayList) state;
    }

    @Override
    public final void cancel() {
        ((View) this.owner).clearAnimation();
        ((ViewGroup) this.extra).endViewTransition((View) this.owner);
        ((g_2) this.callback).c();
        // Stops the view's animation and ends its pending transition in the parent group before
        // the callback's c runs. The cancellation is logged only when the FragmentManager tag is
        // loggable at level 2, VERBOSE.
        if (Log.isLoggable("FragmentManager", 2)) {
            Log.v("FragmentManager", "Animation from operation " + ((b1_2) this.result) + " has been cancelled.");
        }
    }

    /**
     * obj must be a SignalRequest or null. requested is set on the SignalState before any check,
     * so it is set even when generation turns out to be disabled.
     */
    public final void d(Object obj) {
        WrappedObject wrappedObject = (WrappedObject) this.owner;
        SignalRequest signalRequest = (SignalRequest) obj;
        pt0 tracker = SignalState.createTracker(wrappedObject, (vu) this.extra);
        ((SignalState) state).requested.set(true);
        di flag = ii.S6;
        // With the S6 flag off, the disabled message goes to the callback, and the trace records a
        // failure if tracing is on and a tracker exists. No request data is sent.
        if (!(Boolean) AdsSettings.instance.flags.get(flag)) {
            try {
                ((ou) this.callback).I("QueryInfo generation has been disabled.");
            } catch (RemoteException remoteException) {
                AdLog.logMessage("QueryInfo generation has been disabled.".concat(remoteException.toString()));
            }
            if (!(Boolean) ej.e.m() || tracker == null) {
                return;
            }
            mt0 trace = (mt0) this.result;
            trace.D("QueryInfo generation has been disabled.");
            trace.T(false);
            tracker.a(trace);
            tracker.i();
            return;
        }

        try
        {
            // A null request still counts as a success: the callback gets three nulls and the
            // trace is marked true.
            if (signalRequest == null)
            {
                ((ou) this.callback).H1(null, null, null);
                ((mt0) this.result).T(true);
            } else
            {
                JSONObject jSONObject;
                try
                {
                    // requestJson must parse as a JSON object. On a parse failure, the error goes
                    // to the callback, the trace and the error reporter, and the return still
                    // passes through the finally block below.
                    jSONObject = new JSONObject(signalRequest.requestJson);
                } catch (JSONException jSONException)
                {
                    AdLog.logWarning("Failed to create JSON object from the request string.");
                    ((ou) this.callback).I("Internal error for request JSON: " + jSONException.toString());
                    ((mt0) this.result).d(jSONException);
                    ((mt0) this.result).T(false);
                    AppContext.instance.errorReporter.logError("SignalGeneratorImpl.generateSignals.onSuccess", jSONException);
                    return;
                }
                // A missing request_id and an empty one are treated the same, because optString
                // falls back to the empty default.
                if (TextUtils.isEmpty(jSONObject.optString("request_id", "")))
                {
                    AdLog.logWarning("The request ID is empty in request JSON.");
                    ((ou) this.callback).I("Internal error: request ID is empty in request JSON.");
                    ((mt0) this.result).D("Request ID empty");
                    ((mt0) this.result).T(false);
                    return;
                }
                Bundle bundle = signalRequest.extras;
                // With counting enabled, the counter value is written under countKey only if
                // getInt returns -1. A key that is absent, or that holds -1, is therefore
                // overwritten.
                if (((SignalState) state).countEnabled && bundle != null)
                {
                    if (bundle.getInt(((SignalState) state).countKey, -1) == -1)
                        bundle.putInt(((SignalState) state).countKey, ((SignalState) state).counter.get());
                }
                // With the value extra enabled, an empty or absent string under valueKey is filled
                // from cachedValue. That value is formatted once from the state's context and
                // options, then reused for later requests.
                if (((SignalState) state).valueEnabled && bundle != null)
                    if (TextUtils.isEmpty(bundle.getString(((SignalState) state).valueKey)))
                    {
                        if (TextUtils.isEmpty(((SignalState) state).cachedValue)) {
                            TimeFormatter timeFormatter = AppContext.instance.timeFormatter;
                            ((SignalState) state).cachedValue = timeFormatter.format(((SignalState) state).context, ((SignalState) state).options.value);
                        }
                        bundle.putString(((SignalState) state).valueKey, ((SignalState) state).cachedValue);
                    }
                ((ou) this.callback)
                        .H1(signalRequest.query, signalRequest.requestJson, bundle);
                ((mt0) this.result).T(true);
            }
        }
        catch (RemoteException remoteException)
        {
            ((mt0) this.result).d(remoteException);
            ((mt0) this.result).T(false);
            // A RemoteException from the callback marks the trace false and is logged both locally
            // and to the error reporter instead of being rethrown.
            AdLog.logError("", remoteException);
            AppContext.instance.errorReporter.logError("SignalGeneratorImpl.generateSignals.onSuccess", remoteException);
        } finally {
            // The trace is reported on every outcome once the request was handled
            if (((Boolean) ej.e.m()) && tracker != null)
            {
                tracker.a((mt0) this.result);
                tracker.i();
            }
        }
    }

    public final void mayLaunchUrl(String url) {
        Bundle bundle = new Bundle();
            // The session PendingIntent in state is added to the bundle only when it is present.
            if (((PendingIntent) this.state) != null) {
                bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", (PendingIntent) this.state);
            }

            // owner serves only as the lock, so concurrent calls on this instance send their
            // transactions one at a time.
            synchronized (this.owner) {
                try {
                    TabsService service = (TabsService) this.extra;
                    IInterface tabsCallback = (TabsCallback) callback;
                    TabsServiceProxy proxy = (TabsServiceProxy) service;
                    // Both parcels come from the shared pool and are recycled in the finally
                    // block, whatever the transaction does.
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // The write order is token, callback binder, url, the int 1 and then the
                        // bundle, and it must match the order the service reads. The 1 marks the
                        // bundle that follows as non-null.
                        data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                        data.writeStrongBinder(tabsCallback != null ? tabsCallback.asBinder() : null);
                        data.writeString(url);
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                        // Transaction 8 on the remote service; a failed transaction is not handled further
                        if (!proxy.remote.transact(8, data, reply, 0)) {
                            int fallback = TabsServiceStub.defaultValue;
                        }
                        // readException rethrows an exception the service wrote into the reply,
                        // and only RemoteException is caught below. The int reply is read and
                        // discarded.
                        reply.readException();
                        reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (RemoteException e) {
                    return;
                }
            }

    }

    /**
     * owner must hold the TransportContext, extra the transport name, result the transformer and
     * callback the EncodingSpec. Each is checked for null in that order, and state supplies the
     * EventFactory used as the runtime.
     */
    public final void send(EventEncoder encoder)
    {
        EventBuilder event = new EventBuilder(8);
        EventFactory eventFactory = (EventFactory) state;
        // A blank holder whose fields are filled below with the context, encoder, name,
        // transformer and encoding, then read back.
        SignalGenerator transportcontext = new SignalGenerator(3);
        TransportContext transportContext = (TransportContext) this.owner;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        } else{
            transportcontext.owner = (TransportContext) transportContext;
        transportcontext.callback = encoder; // set event encoder


        String transportname = (String) this.extra; // get name
        if (transportname == null)
            throw new NullPointerException("Null transportName");
        transportcontext.extra = (String)transportname;

        EventTransformer transformer =  (EventTransformer) this.result;
        if (transformer == null)
            throw new NullPointerException("Null transformer");
        transportcontext.result = (EventTransformer) transformer;

        EncodingSpec encoding = (EncodingSpec) this.callback; // get encoding
        if (encoding == null) {
            throw new NullPointerException("Null encoding");
        } else {
            transportcontext.state = (EncodingSpec) encoding;
        }

        if(!"".isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + "");
        }
        else{
        TransportContext transportcontext1 = (TransportContext) transportcontext.owner;
        String s1 = (String) transportcontext.extra;
        EventEncoder encoder1  = (EventEncoder) transportcontext.callback;
        EncodingSpec encoding1 = (EncodingSpec) transportcontext.state;
        EventRuntime eventRuntime = (EventRuntime) eventFactory;
        // The scheduled context copies the name and extras of the given context but always uses
        // DEFAULT priority.
        PriorityLevel priority = PriorityLevel.DEFAULT;
        ContextBuilder contextBuilder = TransportContext.builder();
        contextBuilder.setName(transportcontext1.name);
        contextBuilder.setPriority(priority);
        contextBuilder.extras = transportcontext1.extras;
        TransportContext context = contextBuilder.build();
        ResponseBuilder responseBuilder = new ResponseBuilder(1);
        responseBuilder.metadata = new HashMap();
        // The event time comes from the runtime's wall clock and the uptime from its uptime clock,
        // and both are read while the event is built.
        responseBuilder.eventMillis = ((TimeSource) eventRuntime.wallClock).now();
        responseBuilder.uptimeMillis = ((TimeSource) eventRuntime.uptimeClock).now();
        if (s1 == null)
            throw new NullPointerException("Null transportName");
        responseBuilder.transportName = s1;

        // The encoder's payload bytes are paired with the encoding spec, and the event carries an
        // empty metadata map and a null code.
        byte abyte0[] = ((e3_2) encoder1.payload).b();
        responseBuilder.setPayload(new EncodedPayload(encoding1, abyte0));
        responseBuilder.code = null;
        TransportEvent transportEvent = responseBuilder.build();
        EventScheduler scheduler = (EventScheduler) eventRuntime.scheduler;
        // The job gets the scheduler, the rebuilt context, the EventBuilder made at the start and
        // the event, and goes to the scheduler's executor. Whether it runs before send returns
        // depends on that executor.
        SchedulerJob schedulerJob = new SchedulerJob(scheduler, context, event, transportEvent);
            scheduler.executor.execute(schedulerJob);
        }
    }
    }
}
