package com.google.android.gms.internal.ads;

import android.content.Context;

import adconfig.AdsSettings;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Two variants chosen by the constructor: a is 1 or 0. Fields e, f and g hold different objects in
 * each variant, so casts in c() depend on a.
 */
public final class oo0 implements wo0 {
    public final int a;
    public final Object e;
    public final ScheduledExecutorService c;
    public final String d;
    public final Context b;
    public final Object f;
    public final Object g;

    public oo0(yt service, Context context, bv source, ScheduledExecutorService scheduler, iv executor, String id) {
        this.a = 1;
        this.g = service;
        this.b = context;
        this.e = source;
        this.c = scheduler;
        this.f = executor;
        this.d = id;
    }

    @Override
    public final int a() {
        // Variant 0 reports 33; variant 1 reports 44.
        switch (this.a) {
            case 0:
                return 33;
            default:
                return 44;
        }
    }

    @Override
    public final future.AsyncResult c() {
        int mode = this.a;
        Object config = this.f;
        switch (mode) {
            case 0:
                di flag = ii.x6;
                // Variant 0 runs u10 on e only when flag ii.x6 is true and the settings' r field
                // is false. Otherwise it returns bs0.y2 of an im0.
                if (((Boolean) AdsSettings.instance.flags.get(flag)).booleanValue() && !((vr0) config).r)
                    return bs0.H2(new u10(18, this), (r31) this.e);
                return bs0.y2(new im0(null, 3));
            default:
                vk0 task = new vk0(19, this);
                Executor executor = (Executor) config;
                v21 chained = bs0.O2(j31.r(bs0.H2(task, executor)), new w4_2(14), executor);
                di flag2 = ii.M0;
                Long timeout = (Long) AdsSettings.instance.flags.get(flag2);
                // The ii.M0 flag value is passed as a millisecond duration along with scheduler c.
                j31 withTimeout = (j31) bs0.R2(chained, timeout, TimeUnit.MILLISECONDS, this.c);
                return bs0.T1(withTimeout, Exception.class, new r4_2(9, this), g31.INSTANCE);
        }
    }

    public oo0(iv executor, ScheduledExecutorService scheduler, String id, Context context, vr0 settings, vy source) {
        this.a = 0;
        this.e = executor;
        this.c = scheduler;
        this.d = id;
        this.b = context;
        this.f = settings;
        this.g = source;
    }
}
