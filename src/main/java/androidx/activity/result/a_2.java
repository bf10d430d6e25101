package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.g0_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.n0_2;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import ads.CodeParcel;
import ads.ErrorParcel;
import ads.EventParcel;
import ads.FlagsParcel;
import ads.FormatParcel;
import ads.IntPairParcel;
import ads.RequestParcel;
import ads.ResultParcel;
import ads.TextPairParcel;
import ads.TextParcel;
import ads.TextValuesParcel;
import ads.ValueParcel;

import binder.FlagBinderPairParcel;
import binder.FlagBinderParcel;

import launch.LaunchIntentParcel;

import layout.GridState;
import layout.IndexedItem;
import layout.PositionState;

import meta.MetaParcel;

import overlay.OverlayOptionsParcel;

import text.TextTripleParcel;

import view.IntSavedState;

import widget.BooleanSavedState;

import java.util.ArrayList;

/**
 * Shared {@link Parcelable.Creator} for many parcelable types; {@link #a} selects the type.
 */
public final class a_2 implements Parcelable.Creator {
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.a) {
            case 0:
                return new b_2(parcel);
            case 1: {
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                IntentSender sender = (IntentSender) parcelable;
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new j_2(sender, fillInIntent, flagsMask, flagsValues);
            }
            case 2: {
                BooleanSavedState booleanState = new BooleanSavedState(parcel);
                booleanState.flag = parcel.readByte() != 0;
                return booleanState;
            }
            case 3: {
                IntSavedState intState = new IntSavedState(parcel);
                intState.value = parcel.readInt();
                return intState;
            }
            case 4:
                return new androidx.fragment.app.b_2(parcel);
            case 5:
                return new androidx.fragment.app.c_2(parcel);
            case 6: {
                g0_2 g0_2 = new g0_2();
                g0_2.o = parcel.readString();
                g0_2.p = parcel.readInt();
                return g0_2;
            }
            case 7: {
                k0_2 k0_2 = new k0_2();
                k0_2.s = null;
                k0_2.t = new ArrayList<>();
                k0_2.u = new ArrayList<>();
                k0_2.o = parcel.createStringArrayList();
                k0_2.p = parcel.createStringArrayList();
                k0_2.q = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                k0_2.r = parcel.readInt();
                k0_2.s = parcel.readString();
                k0_2.t = parcel.createStringArrayList();
                k0_2.u = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                k0_2.v = parcel.createTypedArrayList(g0_2.CREATOR);
                return k0_2;
            }
            case 8:
                return new n0_2(parcel);
            case 9: {
                PositionState positionState = new PositionState();
                positionState.position = parcel.readInt();
                positionState.offset = parcel.readInt();
                positionState.flag = parcel.readInt() == 1;
                return positionState;
            }
            case 10: {
                IndexedItem item = new IndexedItem();
                item.position = parcel.readInt();
                item.direction = parcel.readInt();
                item.flag = parcel.readInt() == 1;
                int count = parcel.readInt();
                if (count > 0) {
                    item.values = new int[count];
                    parcel.readIntArray(item.values);
                }
                return item;
            }
            case 11: {
                GridState gridState = new GridState();
                gridState.anchor = parcel.readInt();
                gridState.offset = parcel.readInt();
                int firstCount = parcel.readInt();
                gridState.firstCount = firstCount;
                if (firstCount > 0) {
                    gridState.firstValues = new int[firstCount];
                    parcel.readIntArray(gridState.firstValues);
                }
                int secondCount = parcel.readInt();
                gridState.secondCount = secondCount;
                if (secondCount > 0) {
                    gridState.secondValues = new int[secondCount];
                    parcel.readIntArray(gridState.secondValues);
                }
                gridState.firstFlag = parcel.readInt() == 1;
                gridState.secondFlag = parcel.readInt() == 1;
                gridState.thirdFlag = parcel.readInt() == 1;
                gridState.items = parcel.readArrayList(IndexedItem.class.getClassLoader());
                return gridState;
            }
            case 12:
                return new ParcelImpl(parcel);
            case 13: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                boolean flag = false;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                    } else if (field != 2) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        binder = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new FlagBinderParcel(flag, binder);
            }
            case 14: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                boolean flag = false;
                IBinder firstBinder = null;
                IBinder secondBinder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        flag = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                    } else if (field == 2) {
                        firstBinder = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                    } else if (field != 3) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        secondBinder = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new FlagBinderPairParcel(flag, firstBinder, secondBinder);
            }
            case 15: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    } else if (field != 2) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        second = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new TextPairParcel(first, second);
            }
            case 16: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        value = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new ValueParcel(value);
            }
            case 17: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                int firstValue = 0;
                int secondValue = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        firstValue = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    } else if (field == 2) {
                        secondValue = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    } else if (field != 3) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        text = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new TextValuesParcel(text, firstValue, secondValue);
            }
            case 18: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                int code = 0;
                String firstText = null;
                String secondText = null;
                ErrorParcel cause = null;
                IBinder binder = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        code = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    } else if (field == 2) {
                        firstText = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    } else if (field == 3) {
                        secondText = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    } else if (field == 4) {
                        cause = (ErrorParcel) com.google.android.gms.internal.play_billing.k0_2.k(parcel, header,
                                ErrorParcel.CREATOR);
                    } else if (field != 5) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        binder = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new ErrorParcel(code, firstText, secondText, cause, binder);
            }
            case 19: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    } else if (field != 2) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        second = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new IntPairParcel(first, second);
            }
            case 20: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 15) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        text = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new TextParcel(text);
            }
            case 21: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                boolean firstFlag = false;
                boolean secondFlag = false;
                boolean thirdFlag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        firstFlag = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                    } else if (field == 3) {
                        secondFlag = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                    } else if (field != 4) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        thirdFlag = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new FlagsParcel(firstFlag, secondFlag, thirdFlag);
            }
            case 22: {
                // Local names carry the field id read from each header.
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                long longField2 = 0;
                long longField26 = 0;
                Bundle bundleField3 = null;
                ArrayList listField5 = null;
                String stringField9 = null;
                TextParcel textField10 = null;
                Location locationField11 = null;
                String stringField12 = null;
                Bundle bundleField13 = null;
                Bundle bundleField14 = null;
                ArrayList listField15 = null;
                String stringField16 = null;
                String stringField17 = null;
                TextPairParcel pairField19 = null;
                String stringField21 = null;
                ArrayList listField22 = null;
                String stringField24 = null;
                int intField1 = 0;
                int intField4 = 0;
                boolean boolField6 = false;
                int intField7 = 0;
                boolean boolField8 = false;
                boolean boolField18 = false;
                int intField20 = 0;
                int intField23 = 0;
                int intField25 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            intField1 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\u0002':
                            longField2 = com.google.android.gms.internal.play_billing.k0_2.B(parcel, header);
                            break;
                        case '\u0003':
                            bundleField3 = com.google.android.gms.internal.play_billing.k0_2.i(parcel, header);
                            break;
                        case '\u0004':
                            intField4 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\u0005':
                            listField5 = com.google.android.gms.internal.play_billing.k0_2.n(parcel, header);
                            break;
                        case '\u0006':
                            boolField6 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\u0007':
                            intField7 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\b':
                            boolField8 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\t':
                            stringField9 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\n':
                            textField10 = (TextParcel) com.google.android.gms.internal.play_billing.k0_2.k(parcel,
                                    header, TextParcel.CREATOR);
                            break;
                        case '\u000b':
                            locationField11 = (Location) com.google.android.gms.internal.play_billing.k0_2.k(parcel,
                                    header, Location.CREATOR);
                            break;
                        case '\f':
                            stringField12 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\r':
                            bundleField13 = com.google.android.gms.internal.play_billing.k0_2.i(parcel, header);
                            break;
                        case '\u000e':
                            bundleField14 = com.google.android.gms.internal.play_billing.k0_2.i(parcel, header);
                            break;
                        case '\u000f':
                            listField15 = com.google.android.gms.internal.play_billing.k0_2.n(parcel, header);
                            break;
                        case '\u0010':
                            stringField16 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0011':
                            stringField17 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0012':
                            boolField18 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\u0013':
                            pairField19 = (TextPairParcel) com.google.android.gms.internal.play_billing.k0_2.k(parcel,
                                    header, TextPairParcel.CREATOR);
                            break;
                        case '\u0014':
                            intField20 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\u0015':
                            stringField21 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0016':
                            listField22 = com.google.android.gms.internal.play_billing.k0_2.n(parcel, header);
                            break;
                        case '\u0017':
                            intField23 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\u0018':
                            stringField24 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0019':
                            intField25 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\u001a':
                            longField26 = com.google.android.gms.internal.play_billing.k0_2.B(parcel, header);
                            break;
                        default:
                            com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                            break;
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new RequestParcel(intField1, longField2, bundleField3, intField4, listField5, boolField6,
                        intField7, boolField8, stringField9, textField10, locationField11, stringField12,
                        bundleField13, bundleField14, listField15, stringField16, stringField17, boolField18,
                        pairField19, intField20, stringField21, listField22, intField23, stringField24, intField25,
                        longField26);
            }
            case 23: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                String stringField2 = null;
                FormatParcel[] formatsField8 = null;
                int intField3 = 0;
                int intField4 = 0;
                boolean boolField5 = false;
                int intField6 = 0;
                int intField7 = 0;
                boolean boolField9 = false;
                boolean boolField10 = false;
                boolean boolField11 = false;
                boolean boolField12 = false;
                boolean boolField13 = false;
                boolean boolField14 = false;
                boolean boolField15 = false;
                boolean boolField16 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            stringField2 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0003':
                            intField3 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\u0004':
                            intField4 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\u0005':
                            boolField5 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\u0006':
                            intField6 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\u0007':
                            intField7 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\b':
                            formatsField8 = (FormatParcel[]) com.google.android.gms.internal.play_billing.k0_2.o(parcel,
                                    header, FormatParcel.CREATOR);
                            break;
                        case '\t':
                            boolField9 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\n':
                            boolField10 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\u000b':
                            boolField11 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\f':
                            boolField12 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\r':
                            boolField13 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\u000e':
                            boolField14 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\u000f':
                            boolField15 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\u0010':
                            boolField16 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        default:
                            com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                            break;
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new FormatParcel(stringField2, intField3, intField4, boolField5, intField6, intField7,
                        formatsField8, boolField9, boolField10, boolField11, boolField12, boolField13, boolField14,
                        boolField15, boolField16);
            }
            case 24: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                long longField4 = 0;
                int intField1 = 0;
                int intField2 = 0;
                String stringField3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        intField1 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    } else if (field == 2) {
                        intField2 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    } else if (field == 3) {
                        stringField3 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    } else if (field != 4) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        longField4 = com.google.android.gms.internal.play_billing.k0_2.B(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new EventParcel(intField1, intField2, longField4, stringField3);
            }
            case 25: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                long longField2 = 0;
                Bundle bundleField4 = null;
                ErrorParcel errorField3 = null;
                String stringField1 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0001':
                            stringField1 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0002':
                            longField2 = com.google.android.gms.internal.play_billing.k0_2.B(parcel, header);
                            break;
                        case '\u0003':
                            errorField3 = (ErrorParcel) com.google.android.gms.internal.play_billing.k0_2.k(parcel,
                                    header, ErrorParcel.CREATOR);
                            break;
                        case '\u0004':
                            bundleField4 = com.google.android.gms.internal.play_billing.k0_2.i(parcel, header);
                            break;
                        case '\u0005':
                            stringField5 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0006':
                            stringField6 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0007':
                            stringField7 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\b':
                            stringField8 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        default:
                            com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                            break;
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new ResultParcel(stringField1, longField2, errorField3, bundleField4, stringField5, stringField6,
                        stringField7, stringField8);
            }
            case 26: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                int code = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        code = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new CodeParcel(code);
            }
            case 27: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        first = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    } else if (field == 2) {
                        second = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    } else if (field != 3) {
                        com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                    } else {
                        third = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new TextTripleParcel(first, second, third);
            }
            case 28: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField6 = null;
                String stringField7 = null;
                String stringField8 = null;
                Intent intentField9 = null;
                IBinder binderField10 = null;
                boolean boolField11 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            stringField2 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0003':
                            stringField3 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0004':
                            stringField4 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0005':
                            stringField5 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0006':
                            stringField6 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0007':
                            stringField7 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\b':
                            stringField8 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\t':
                            intentField9 = (Intent) com.google.android.gms.internal.play_billing.k0_2.k(parcel, header,
                                    Intent.CREATOR);
                            break;
                        case '\n':
                            binderField10 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u000b':
                            boolField11 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        default:
                            com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                            break;
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new LaunchIntentParcel(stringField2, stringField3, stringField4, stringField5, stringField6,
                        stringField7, stringField8, intentField9, binderField10, boolField11);
            }
            default: {
                int end = com.google.android.gms.internal.play_billing.k0_2.E(parcel);
                LaunchIntentParcel launchField2 = null;
                IBinder binderField3 = null;
                IBinder binderField4 = null;
                IBinder binderField5 = null;
                IBinder binderField6 = null;
                String stringField7 = null;
                String stringField9 = null;
                IBinder binderField10 = null;
                String stringField13 = null;
                MetaParcel metaField14 = null;
                String stringField16 = null;
                OverlayOptionsParcel optionsField17 = null;
                IBinder binderField18 = null;
                String stringField19 = null;
                String stringField24 = null;
                String stringField25 = null;
                IBinder binderField26 = null;
                IBinder binderField27 = null;
                IBinder binderField28 = null;
                boolean boolField8 = false;
                int intField11 = 0;
                int intField12 = 0;
                boolean boolField29 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case '\u0002':
                            launchField2 = (LaunchIntentParcel) com.google.android.gms.internal.play_billing.k0_2.k(
                                    parcel, header, LaunchIntentParcel.CREATOR);
                            break;
                        case '\u0003':
                            binderField3 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u0004':
                            binderField4 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u0005':
                            binderField5 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u0006':
                            binderField6 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u0007':
                            stringField7 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\b':
                            boolField8 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        case '\t':
                            stringField9 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\n':
                            binderField10 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u000b':
                            intField11 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\f':
                            intField12 = com.google.android.gms.internal.play_billing.k0_2.A(parcel, header);
                            break;
                        case '\r':
                            stringField13 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u000e':
                            metaField14 = (MetaParcel) com.google.android.gms.internal.play_billing.k0_2.k(parcel,
                                    header, MetaParcel.CREATOR);
                            break;
                        case '\u0010':
                            stringField16 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0011':
                            optionsField17 = (OverlayOptionsParcel) com.google.android.gms.internal.play_billing.k0_2.k(
                                    parcel, header, OverlayOptionsParcel.CREATOR);
                            break;
                        case '\u0012':
                            binderField18 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u0013':
                            stringField19 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0018':
                            stringField24 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u0019':
                            stringField25 = com.google.android.gms.internal.play_billing.k0_2.l(parcel, header);
                            break;
                        case '\u001a':
                            binderField26 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u001b':
                            binderField27 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u001c':
                            binderField28 = com.google.android.gms.internal.play_billing.k0_2.z(parcel, header);
                            break;
                        case '\u001d':
                            boolField29 = com.google.android.gms.internal.play_billing.k0_2.y(parcel, header);
                            break;
                        default:
                            com.google.android.gms.internal.play_billing.k0_2.D(parcel, header);
                            break;
                    }
                }
                com.google.android.gms.internal.play_billing.k0_2.p(parcel, end);
                return new AdOverlayInfoParcel(launchField2, binderField3, binderField4, binderField5, binderField6,
                        stringField7, boolField8, stringField9, binderField10, intField11, intField12, stringField13,
                        metaField14, stringField16, optionsField17, binderField18, stringField19, stringField24,
                        stringField25, binderField26, binderField27, binderField28, boolField29);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        switch (this.a) {
            case 0:
                return new b_2[i];
            case 1:
                return new j_2[i];
            case 2:
                return new BooleanSavedState[i];
            case 3:
                return new IntSavedState[i];
            case 4:
                return new androidx.fragment.app.b_2[i];
            case 5:
                return new androidx.fragment.app.c_2[i];
            case 6:
                return new g0_2[i];
            case 7:
                return new k0_2[i];
            case 8:
                return new n0_2[i];
            case 9:
                return new PositionState[i];
            case 10:
                return new IndexedItem[i];
            case 11:
                return new GridState[i];
            case 12:
                return new ParcelImpl[i];
            case 13:
                return new FlagBinderParcel[i];
            case 14:
                return new FlagBinderPairParcel[i];
            case 15:
                return new TextPairParcel[i];
            case 16:
                return new ValueParcel[i];
            case 17:
                return new TextValuesParcel[i];
            case 18:
                return new ErrorParcel[i];
            case 19:
                return new IntPairParcel[i];
            case 20:
                return new TextParcel[i];
            case 21:
                return new FlagsParcel[i];
            case 22:
                return new RequestParcel[i];
            case 23:
                return new FormatParcel[i];
            case 24:
                return new EventParcel[i];
            case 25:
                return new ResultParcel[i];
            case 26:
                return new CodeParcel[i];
            case 27:
                return new TextTripleParcel[i];
            case 28:
                return new LaunchIntentParcel[i];
            default:
                return new AdOverlayInfoParcel[i];
        }
    }
}
