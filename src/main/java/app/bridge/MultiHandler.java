/*
 * Holds one target object plus a kind code and implements many small callback, factory and writer
 * interfaces at once; the method a caller uses decides how target is cast, and kind matters only
 * in n() and onBillingSetupFinished. The constructors fix the pairing: a content provider client
 * (kind 6) used by g() and close(), a u0.i_2 built around a TextView (9), a toggle group (21), or
 * any object passed directly. Other methods forward calls to a WebView provider factory, parse
 * posted web messages, send a parcel to a binder, or write a JSON description of a byte body.
 */
package app.bridge;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralvanix.datecalculator.R;
import com.ralvanix.datecalculator.activities.DispatcherActivity;
import com.ralvanix.datecalculator.activities.RemoveAdsActivity;
import com.ralvanix.datecalculator.helpers.PreferenceHelper;
import com.google.android.gms.internal.ads.bs0;
import com.google.android.gms.internal.ads.dc;
import com.google.android.gms.internal.ads.ii;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.ju0;
import com.google.android.gms.internal.ads.lu0;
import com.google.android.gms.internal.ads.nr;
import com.google.android.gms.internal.ads.pu0;
import com.google.android.gms.internal.ads.rd;
import com.google.android.gms.internal.ads.xv0;
import com.google.android.gms.internal.play_billing.m2_2;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Objects;

import app.clicks.b1_2;
import app.clicks.f3_2;

import j0.a2_2;
import j0.c2_2;
import j0.i1_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiHandler implements f3_2, b1_2, j0.t_2, c0.n_2, g0.c_2, WebMessageListenerBoundaryInterface, w1.p_2, k2.c_2,
        u2.b_2, m3.e_2, b4.i_2, z4.a_2, g6.n_2 {
    /**
     * Read only by n() and onBillingSetupFinished; every other method ignores it and just casts
     * target.
     */
    public int kind;

    /**
     * Its runtime type must match the method that is called, or that method's cast throws
     * ClassCastException.
     */
    public final Object target;

    public MultiHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * An unstable client means a crash in the provider's process does not take this process down
     * with it. The call returns null when no provider matches the uri, which is why g() and
     * close() check for null. Callers must call close() to release the client.
     */
    public MultiHandler(Context context, Uri uri) {
        this.kind = 6;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public MultiHandler(TextView textView) {
        this.kind = 9;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new u0.i_2(textView);
    }

    public MultiHandler(MaterialButtonToggleGroup group) {
        this(21, group);
    }

    /**
     * After ii.a(context), if both boolean checks are true, the work is handed to m3.b_2.a as an
     * i1_2 task and the method returns at once. Otherwise an nr is built here with the BANNER size
     * and request.a (null when request is null), and the callback is passed to its q().
     */
    public static void loadBannerAd(Context context, c3.f_2 request, u3.a_2 callback) {
        c3.a_2 size = c3.a_2.BANNER;
        ii.a(context);
        if (((Boolean) jj.h.m()).booleanValue() && ((Boolean) i3.q_2.d.c.a(ii.ka)).booleanValue()) {
            m3.b_2.a.execute(new i1_2(context, request, callback));
            return;
        }
        nr adView = new nr(context, size, request == null ? null : request.a, null, 0);
        adView.q(callback);
    }

    @Override
    public final Object n() {
        // Kind 24 expects target to be a Type. Every other kind expects a no-argument Constructor.
        switch (this.kind) {
            case 24:
                Type type = (Type) this.target;
                // Only a parameterized type carries the key class. For example, EnumMap<TimeUnit,
                // String> gives argument 0 = TimeUnit.class, which yields new
                // EnumMap(TimeUnit.class). A raw EnumMap or a type-variable key reaches one of the
                // two throws.
                if (type instanceof ParameterizedType) {
                    Type actualTypeArgument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (!(actualTypeArgument instanceof Class)) {
                        throw new com.google.gson.JsonIOException(new StringBuilder("Invalid EnumMap type: ").append(((Type) this.target).toString()).toString());
                    }
                    return new EnumMap((Class) actualTypeArgument);
                }
                throw new com.google.gson.JsonIOException(new StringBuilder("Invalid EnumMap type: ").append(((Type) this.target).toString()).toString());
            default:
                try {
                    return ((Constructor) this.target).newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException(new StringBuilder("Failed to invoke constructor '").append(j6.c_2.b((Constructor) this.target)).append("' with no args").toString(), e);
                } catch (InvocationTargetException e2) {
                    // The cause is the exception the constructor itself threw, not the reflection
                    // wrapper, so the stack trace points into the constructor body.
                    throw new RuntimeException(new StringBuilder("Failed to invoke constructor '").append(j6.c_2.b((Constructor) this.target)).append("' with no args").toString(), e2.getCause());
                } catch (IllegalAccessException e3) {
                    h4.a_2 helper = j6.c_2.a;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
        }
    }

    @Override
    public final void close() {
        // The client is null when no provider was found at construction, so release is skipped.
        ContentProviderClient obj = (ContentProviderClient) this.target;
        if (obj != null) {
            obj.release();
        }
    }

    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The raw object the factory returns is passed to h7.b_2.c with the boundary interface
        // class, and that result is cast back to the interface.
        return (WebViewProviderBoundaryInterface) h7.b_2.c(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public final Cursor g(Uri uri, String[] strArr, String[] strArr2) {
        ContentProviderClient obj = (ContentProviderClient) this.target;
        if (obj == null) {
            return null;
        }
        // The selection is fixed as "query = ?", so strArr2 should supply one value for the
        // placeholder. A RemoteException from the provider process is logged and turned into null,
        // the same result as a missing client.
        try {
            return obj.query(uri, strArr, "query = ?", strArr2, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * This and the next two int/float callbacks ignore their event.
     */
    @Override
    public void c(int i) {
    }

    @Override
    public void f(int i, float f) {
    }

    @Override
    public void e(int i) {
    }

    @Override
    public final Object get() {
        // The Context comes from target's get(). A null package name is turned into the
        // NullPointerException below instead of being returned.
        String packageName = ((Context) ((m6.a_2) this.target).get()).getPackageName();
        if (packageName == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return packageName;
    }

    @Override
    public final int l(Object obj) {
        return ((b0.h_2) obj).b;
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) h7.b_2.c(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    /**
     * Forwards to the factory in target, unlike getSupportedFeatures(), which returns a fixed
     * list.
     */
    @Override
    public final String[] a() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Always returns these two names, whatever target holds.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final boolean m(Object obj) {
        return ((b0.h_2) obj).c;
    }

    public final void onBillingSetupFinished(app.billing.BillingOutcome billingResult) {
        String tag = "DispatcherActivity";
        switch (this.kind) {
            case 13:
                // A result code of 0 means the setup succeeded. Any other code is only logged.
                if (billingResult.b == 0) {
                    DispatcherActivity dispatcherActivity = (DispatcherActivity) this.target;
                    int counter = DispatcherActivity.counter;
                    try {
                        app.billing.BillingConnection billingClient = dispatcherActivity.billingClient;
                        // c() is called with a kind-17 BillingHolder only when the client exists
                        // and b() is true. Exceptions from that call are logged, so they never
                        // reach the caller.
                        if (billingClient != null) {
                            if (billingClient.b()) {
                                dispatcherActivity.billingClient.c(new BillingHolder(17, dispatcherActivity));
                            }
                        }
                    } catch (NullPointerException npe) {
                        Log.d(tag, npe.getMessage());
                    } catch (Exception ex) {
                        Log.d(tag, ex.getMessage());
                    }
                    Log.d(tag, "Successfully connected to Billing client");
                } else {
                    Log.d(tag, "Failed to connect Billing client");
                }
                return;
            default:
                if (billingResult.b == 0) {
                    RemoveAdsActivity removeAdsActivity = (RemoveAdsActivity) this.target;
                    app.billing.BillingConnection billingClient = removeAdsActivity.billingClient;
                    boolean purchased;
                    // isPurchased keeps its current value only when the client exists and b() is
                    // true after c() is called; otherwise it is reset to false. When the value is
                    // true, it is saved through PreferenceHelper and a toast is shown.
                    if (billingClient != null && billingClient.b()) {
                        removeAdsActivity.billingClient.c(new app.listeners.RemoveAdsPurchaseListener(removeAdsActivity));
                        purchased = removeAdsActivity.isPurchased;
                    } else {
                        purchased = false;
                    }
                    removeAdsActivity.isPurchased = purchased;
                    if (((RemoveAdsActivity) this.target).isPurchased) {
                        Boolean bool = Boolean.TRUE;
                        PreferenceHelper.setPurchased((RemoveAdsActivity) this.target, bool);
                        Toast.makeText((RemoveAdsActivity) this.target, ((RemoveAdsActivity) this.target).getString(R.string.you_are_premium), 0).show();
                    }
                    RemoveAdsActivity removeAdsActivity_2 = (RemoveAdsActivity) this.target;
                    // The product ids are copied into a new list, and that copy is what the query
                    // task receives.
                    ArrayList productIds = new ArrayList(removeAdsActivity_2.productIds);
                    Log.d(removeAdsActivity_2.TAG, "In loadSKU");
                    app.billing.BillingConnection billingClient_2 = removeAdsActivity_2.billingClient;
                    BillingHolder callback = new BillingHolder(18, removeAdsActivity_2);
                    // When b() is false, an error built by k2.o_2.a(2, 8, ...) is passed to j()
                    // and no query is submitted.
                    if (!billingClient_2.b()) {
                        billingClient_2.j(k2.o_2.a(2, 8, k2.q_2.k));
                    } else {
                        m2_2 errors;
                        if (TextUtils.isEmpty("inapp")) {
                            com.google.android.gms.internal.play_billing.s_2.e("BillingClient", "Please fix the input params. SKU type can't be empty.");
                            errors = k2.o_2.a(49, 8, k2.q_2.e);
                            billingClient_2.j(errors);
                        } else if (billingClient_2.i(new k2.k_2(billingClient_2, "inapp", productIds, callback), 30000L, new j.k_2(billingClient_2, callback, 13), billingClient_2.e()) == null) {
                            errors = k2.o_2.a(25, 8, billingClient_2.g());
                            billingClient_2.j(errors);
                        }
                    }
                    Log.d(((RemoveAdsActivity) this.target).TAG, "Successfully connected to Billing client");
                } else {
                    Log.d(((RemoveAdsActivity) this.target).TAG, "Failed to connect Billing client" + billingResult.b);
                }
                return;
        }
    }

    @Override
    public final void onPostMessage(WebView webView, InvocationHandler invocationHandler, Uri uri, boolean isMainFrame, InvocationHandler replyHandler) {
        WebMessageBoundaryInterface webMessageBoundary = (WebMessageBoundaryInterface) h7.b_2.c(WebMessageBoundaryInterface.class, invocationHandler);
        InvocationHandler[] portArray = webMessageBoundary.getPorts();
        BillingHolder[] portArray2 = new BillingHolder[portArray.length];

        xv0 message = null;
        for (int i = 0; i < portArray.length; i++) {
            // Each raw port handler is wrapped in its own BillingHolder, keeping the same index,
            // so the message carries the ports.
            portArray2[i] = new BillingHolder(portArray[i]);
        }

        // When w1.n_2.a.b() is true, the payload is read by its type: 0 as a string, 1 as an array
        // buffer. Any other type leaves message null, and the method does nothing more. Otherwise
        // getData() supplies the data.
        if (w1.n_2.a.b()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface) h7.b_2.c(WebMessagePayloadBoundaryInterface.class, webMessageBoundary.getMessagePayload());
            int type = payload.getType();
            if (type == 0) {
                message = new xv0(payload.getAsString(), portArray2);
            } else if (type == 1) {
                message = new xv0(payload.getAsArrayBuffer(), portArray2);
            }
        } else {
            message = new xv0(webMessageBoundary.getData(), portArray2);
        }

        if (message != null) {
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface) h7.b_2.c(JsReplyProxyBoundaryInterface.class, replyHandler);
            w1.i_2 peer = (w1.i_2) replyProxy.getOrCreatePeer(new w1.h_2(0, replyProxy));
            dc session = (dc) this.target;

            // Only string payloads are accepted here.
            if (message.p != 0) {
                int accessorType = message.p;
                throw new IllegalStateException(new StringBuilder("Wrong data accessor type detected. ")
                        .append(accessorType != 0 ? accessorType != 1 ? "Unknown" : "ArrayBuffer" : "String")
                        .append(" expected, but got ").append("String").toString());
            }
            // The data is expected to look like
            // {"method":"finishSession","data":{"adSessionId":"s1"}}. In that example, "s1" is
            // looked up in service.c, a() is called on the result and the entry is removed; an
            // unknown id changes nothing. A missing key or bad JSON raises JSONException, which is
            // logged, not propagated.
            String data = (String) message.r;
            try {
                JSONObject jSONObject = new JSONObject(data);
                String string = jSONObject.getString("method");
                String string2 = jSONObject.getJSONObject("data").getString("adSessionId");

                if (string.equals("startSession")) {
                    pu0.a((pu0) session.p, string2);
                } else if (string.equals("finishSession")) {
                    pu0 service = (pu0) session.p;
                    lu0 tracker = (lu0) service.c.get(string2);
                    if (tracker != null) {
                        tracker.a();
                        service.c.remove(string2);
                    }
                } else {
                    // Any other method name has no effect beyond reading ju0.a.
                    ju0.a.booleanValue();
                }
            } catch (JSONException e) {
                bs0.Y("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }

    @Override
    public final void b(c4.i_2 client, Object obj) {
        try {
            c4.e_2 apiClient = (e4.e_2) client;
            r4.f_2 taskSource = (r4.f_2) obj;
            rd rd = (e4.a_2) apiClient.p();
            c4.n_2 request = (c4.n_2) this.target;

            Parcel obtain = Parcel.obtain();
            // The layout is the interface token from rd.q, then an int flag: 0 when target is
            // null, or 1 followed by target's own fields.
            obtain.writeInterfaceToken(rd.q);
            int marker = m4.a_2.a;
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                request.writeToParcel(obtain, 0);
            }
            try {
                // Transaction code 1 is sent one-way, so no reply parcel is passed and the call
                // does not wait for the remote side.
                rd.p.transact(1, obtain, null, IBinder.FLAG_ONEWAY);
            } finally {
                // Recycling in finally returns the parcel to the pool even when transact throws.
                obtain.recycle();
            }
            // The task is completed with null right after the send, without any result from the
            // remote side.
            taskSource.a.f(null);
        } catch (Throwable th) {
            // Any Throwable, checked ones such as RemoteException included, leaves through
            // rethrow() unchanged. Its RuntimeException return type lets this line be written as a
            // throw.
            throw rethrow(th);
        }
    }

    @Override
    public final void h(JsonWriter jsonWriter) throws IOException {
        Object classInit = m3.f_2.b;

        jsonWriter.name("params").beginObject();

        // Target must be a byte array. Its raw length decides the branch and is always written as
        // bodylength.
        byte[] bodyBytes = (byte[]) this.target;
        int bodyLength = bodyBytes.length;
        String bodyValue = Base64.encodeToString(bodyBytes, Base64.DEFAULT);
        String bodyName = "body";
        // Large bodies are sent as an MD5 digest instead of the full content.
        if (bodyLength >= 10000) {
            // The digest helper is given the Base64 text, not the raw bytes. For example, 12000
            // bytes give a "bodydigest" entry with bodylength 12000, while 500 bytes give a "body"
            // entry with the Base64 text. If the helper returns null, neither entry is written.
            bodyValue = m3.d_2.a(bodyValue, "MD5");
            if (bodyValue != null) {
                bodyName = "bodydigest";
            }
        }

        if (bodyValue != null) {
            jsonWriter.name(bodyName).value(bodyValue);
        }

        jsonWriter.name("bodylength").value(((long) bodyLength));
        jsonWriter.endObject();
    }

    public final void writeTo(r2.p_2 element, BufferedWriter bufferedWriter) throws IOException {
        c6.d_2 writerConfig = (c6.d_2) this.target;
        // The four settings a through d are copied from target into a new c6.e_2 around the given
        // writer, so every call starts from a fresh writer state.
        c6.e_2 configWriter = new c6.e_2(bufferedWriter, writerConfig.a, writerConfig.b, writerConfig.c, writerConfig.d);

        configWriter.e(element);
        configWriter.g();
        // Flushing pushes the buffered text out, but this method never closes bufferedWriter; the
        // caller still owns it.
        configWriter.b.flush();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T means the compiler does not require a throws clause for checked
        // exceptions, and the exception object is thrown unchanged.
        throw (T) thrown;
    }
}
