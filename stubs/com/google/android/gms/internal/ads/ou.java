/*
 * Stand-in for the Google Mobile Ads query-info callback.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

public interface ou {

    void I(String error) throws RemoteException;

    void H1(String query, String requestJson, Bundle extras) throws RemoteException;
}
