/*
 * Rebuilds one of 21 classes from a Parcel, chosen by the type number fixed at construction, and
 * allocates arrays of the matching class. Model classes in this package build their CREATOR with a
 * fixed type; for example, 3 is AccountCardData and 7 is ResultTimestamp. Types 0 to 13 share one
 * framed layout: a bound comes from I1, and each header's low 16 bits pick a field until
 * dataPosition reaches that bound. Unlisted ids go to z1, and w0 is called with the bound
 * afterwards. Types 14 to 19 and the default read the parcel directly or pass it to a constructor.
 */
package app.galvelia.model;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import b3.ArrayFlagData;
import b3.ParcelDetails;
import c3.TextDetails;
import c3.TextFlagData;
import c3.TextPair;
import com.google.android.gms.tapandpay.firstparty.AccountInfo;
import com.google.android.gms.tapandpay.firstparty.CardInfo;
import com.google.android.gms.tapandpay.firstparty.ContactlessSetupItem;
import com.google.android.material.datepicker.b_2;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.d_2;
import com.google.android.material.datepicker.n_2;
import com.google.android.material.timepicker.g_2;
import app.session.SessionInfo;
import i3.ParcelableObject;
import p3.ParcelableRecord;
import v3.ParcelableExtra;

public final class WalletParcelCreator implements Parcelable.Creator {
    /**
     * Selects the branch in both createFromParcel and newArray. Any value outside 0 to 19,
     * negatives included, falls to the default and yields g_2.
     */
    public final int type;

    public WalletParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                // end bounds the loop, and every read moves dataPosition toward it, so the loop
                // stops once this object's fields are consumed.
                int end = kotlinx.coroutines.o_2.I1(parcel);
                AccountInfo accountInfo = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits, which are the field id.
                    // Only id 2 is kept, as the AccountInfo given to ServiceAddedListener; it
                    // stays null if that id never appears.
                    if (((char) header) != 2) {
                        kotlinx.coroutines.o_2.z1(parcel, header);
                    } else {
                        accountInfo = (AccountInfo) kotlinx.coroutines.o_2.D(parcel, header, AccountInfo.CREATOR);
                    }
                }
                // Every framed branch makes this same call with its own bound after the loop.
                kotlinx.coroutines.o_2.w0(parcel, end);
                return new ServiceAddedListener(accountInfo);
            case 1:
                int end1 = kotlinx.coroutines.o_2.I1(parcel);
                CardInfo[] cardList = null;
                while (parcel.dataPosition() < end1) {
                    int header1 = parcel.readInt();
                    // Field 2 holds the CardInfo array written by CardInfoList. Other ids go to
                    // z1, and the array stays null if field 2 never appears.
                    if (((char) header1) != 2) {
                        kotlinx.coroutines.o_2.z1(parcel, header1);
                    } else {
                        cardList = (CardInfo[]) kotlinx.coroutines.o_2.G(parcel, header1, CardInfo.CREATOR);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end1);
                return new CardInfoList(cardList);
            case 2:
                int end2 = kotlinx.coroutines.o_2.I1(parcel);
                SetupItem[] setupItems = null;
                while (parcel.dataPosition() < end2) {
                    int header2 = parcel.readInt();
                    // ItemArrayResult writes its SetupItem array as field 1, the only id read
                    // here.
                    if (((char) header2) != 1) {
                        kotlinx.coroutines.o_2.z1(parcel, header2);
                    } else {
                        setupItems = (SetupItem[]) kotlinx.coroutines.o_2.G(parcel, header2, SetupItem.CREATOR);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end2);
                return new ItemArrayResult(setupItems);
            case 3:
                // Mirrors AccountCardData.writeToParcel: ids 2 to 7 map to the six constructor
                // arguments, and each stays null when its field is absent.
                int end3 = kotlinx.coroutines.o_2.I1(parcel);
                CardInfo[] cards = null;
                String firstText = null;
                String secondText = null;
                AccountInfo account = null;
                byte[] payload = null;
                SparseArray sparseArray = null;
                while (parcel.dataPosition() < end3) {
                    int header3 = parcel.readInt();
                    // For example, a header whose low 16 bits are 5 fills secondText, while ids 0,
                    // 1 or 8 and above are passed to z1.
                    switch ((char) header3) {
                        case 2:
                            cards = (CardInfo[]) kotlinx.coroutines.o_2.G(parcel, header3, CardInfo.CREATOR);
                            break;
                        case 3:
                            account = (AccountInfo) kotlinx.coroutines.o_2.D(parcel, header3, AccountInfo.CREATOR);
                            break;
                        case 4:
                            firstText = kotlinx.coroutines.o_2.F(parcel, header3);
                            break;
                        case 5:
                            secondText = kotlinx.coroutines.o_2.F(parcel, header3);
                            break;
                        case 6:
                            // size comes from r1 for this header, and startPosition marks where
                            // the map's data begins, so the end of the field can be found after
                            // the entries are read.
                            int size = kotlinx.coroutines.o_2.r1(parcel, header3);
                            int startPosition = parcel.dataPosition();
                            // A zero size yields a null map. Otherwise the data is read in the
                            // order the writer emitted it: a count, then an int key and a string
                            // for each entry.
                            if (size == 0) {
                                sparseArray = null;
                            } else {
                                sparseArray = new SparseArray();
                                int count = parcel.readInt();
                                for (int index = 0; index < count; index++) {
                                    // Keys arrive in ascending order because the writer walks them
                                    // with keyAt, which suits append. For example, count 2
                                    // followed by 1, "a", 5, "b" gives a map of 1 to "a" and 5 to
                                    // "b".
                                    sparseArray.append(parcel.readInt(), parcel.readString());
                                }
                                // Jumping to startPosition + size leaves the parcel at the end of
                                // field 6 however much the loop consumed, so the next header is
                                // read from the right place.
                                parcel.setDataPosition(startPosition + size);
                            }
                            break;
                        case 7:
                            payload = kotlinx.coroutines.o_2.B(parcel, header3);
                            break;
                        default:
                            kotlinx.coroutines.o_2.z1(parcel, header3);
                            break;
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end3);
                return new AccountCardData(cards, account, firstText, secondText, sparseArray, payload);
            case 4:
                int end4 = kotlinx.coroutines.o_2.I1(parcel);
                // IntArrayData's only field is id 1; values stays null if it never appears.
                int[] values = null;
                while (parcel.dataPosition() < end4) {
                    int header4 = parcel.readInt();
                    if (((char) header4) != 1) {
                        kotlinx.coroutines.o_2.z1(parcel, header4);
                    } else {
                        values = kotlinx.coroutines.o_2.C(parcel, header4);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end4);
                return new IntArrayData(values);
            case 5:
                int end5 = kotlinx.coroutines.o_2.I1(parcel);
                // SetupItemList writes its array as id 1, and the entries are rebuilt with
                // ContactlessSetupItem.CREATOR.
                ContactlessSetupItem[] contactlessItems = null;
                while (parcel.dataPosition() < end5) {
                    int header5 = parcel.readInt();
                    if (((char) header5) != 1) {
                        kotlinx.coroutines.o_2.z1(parcel, header5);
                    } else {
                        contactlessItems = (ContactlessSetupItem[]) kotlinx.coroutines.o_2.G(parcel, header5, ContactlessSetupItem.CREATOR);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end5);
                return new SetupItemList(contactlessItems);
            case 6:
                int end6 = kotlinx.coroutines.o_2.I1(parcel);
                // enabled starts false, so a parcel without field 1 yields BooleanFlag(false).
                boolean enabled = false;
                while (parcel.dataPosition() < end6) {
                    int header6 = parcel.readInt();
                    if (((char) header6) != 1) {
                        kotlinx.coroutines.o_2.z1(parcel, header6);
                    } else {
                        enabled = kotlinx.coroutines.o_2.o1(parcel, header6);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end6);
                return new BooleanFlag(enabled);
            case 7:
                int end7 = kotlinx.coroutines.o_2.I1(parcel);
                // Both start at 0. Id 1 is the int result and id 2 the long time, matching the ids
                // ResultTimestamp.writeToParcel uses.
                int result = 0;
                long timeMillis = 0;
                while (parcel.dataPosition() < end7) {
                    int header7 = parcel.readInt();
                    char field7 = (char) header7;
                    if (field7 == 1) {
                        result = kotlinx.coroutines.o_2.p1(parcel, header7);
                    } else if (field7 != 2) {
                        kotlinx.coroutines.o_2.z1(parcel, header7);
                    } else {
                        timeMillis = kotlinx.coroutines.o_2.q1(parcel, header7);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end7);
                return new ResultTimestamp(result, timeMillis);
            case 8:
                int end8 = kotlinx.coroutines.o_2.I1(parcel);
                // Id 1 is a ParcelDetails array and id 2 an int; they reach ArrayFlagData in that
                // order, with null and 0 when absent.
                ParcelDetails[] detailsArray = null;
                int number = 0;
                while (parcel.dataPosition() < end8) {
                    int header8 = parcel.readInt();
                    char field8 = (char) header8;
                    if (field8 == 1) {
                        detailsArray = (ParcelDetails[]) kotlinx.coroutines.o_2.G(parcel, header8, ParcelDetails.CREATOR);
                    } else if (field8 != 2) {
                        kotlinx.coroutines.o_2.z1(parcel, header8);
                    } else {
                        number = kotlinx.coroutines.o_2.p1(parcel, header8);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end8);
                return new ArrayFlagData(detailsArray, number);
            case 9:
                int end9 = kotlinx.coroutines.o_2.I1(parcel);
                String text2 = null;
                Bitmap bitmap = null;
                String text4 = null;
                String text5 = null;
                String text8 = null;
                Bitmap bitmap2 = null;
                PendingIntent pendingIntent = null;
                int number1 = 0;
                // Ids 1 to 8 fill the eight locals, but the constructor order differs from the id
                // order: text8 (id 8) is passed before bitmap2 (id 6) and pendingIntent (id 7).
                while (parcel.dataPosition() < end9) {
                    int header9 = parcel.readInt();
                    switch ((char) header9) {
                        case 1:
                            number1 = kotlinx.coroutines.o_2.p1(parcel, header9);
                            break;
                        case 2:
                            text2 = kotlinx.coroutines.o_2.F(parcel, header9);
                            break;
                        case 3:
                            // Ids 3 and 6 are Bitmaps and id 7 a PendingIntent, each read with its
                            // platform CREATOR; the strings use F and the int uses p1.
                            bitmap = (Bitmap) kotlinx.coroutines.o_2.D(parcel, header9, Bitmap.CREATOR);
                            break;
                        case 4:
                            text4 = kotlinx.coroutines.o_2.F(parcel, header9);
                            break;
                        case 5:
                            text5 = kotlinx.coroutines.o_2.F(parcel, header9);
                            break;
                        case 6:
                            bitmap2 = (Bitmap) kotlinx.coroutines.o_2.D(parcel, header9, Bitmap.CREATOR);
                            break;
                        case 7:
                            pendingIntent = (PendingIntent) kotlinx.coroutines.o_2.D(parcel, header9, PendingIntent.CREATOR);
                            break;
                        case 8:
                            text8 = kotlinx.coroutines.o_2.F(parcel, header9);
                            break;
                        default:
                            kotlinx.coroutines.o_2.z1(parcel, header9);
                            break;
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end9);
                return new ParcelDetails(number1, text2, bitmap, text4, text5, text8, bitmap2, pendingIntent);
            case 10:
                int end10 = kotlinx.coroutines.o_2.I1(parcel);
                String first = null;
                String second = null;
                String third = null;
                // Ids 1, 2 and 3 fill first, second and third, and they are passed to TextPair in
                // that order; any missing id leaves its string null.
                while (parcel.dataPosition() < end10) {
                    int header10 = parcel.readInt();
                    char field10 = (char) header10;
                    if (field10 == 1) {
                        first = kotlinx.coroutines.o_2.F(parcel, header10);
                    } else if (field10 == 2) {
                        second = kotlinx.coroutines.o_2.F(parcel, header10);
                    } else if (field10 != 3) {
                        kotlinx.coroutines.o_2.z1(parcel, header10);
                    } else {
                        third = kotlinx.coroutines.o_2.F(parcel, header10);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end10);
                return new TextPair(first, second, third);
            case 11:
                int end11 = kotlinx.coroutines.o_2.I1(parcel);
                String text11a = null;
                String text11b = null;
                String text11c = null;
                String text11d = null;
                String text11e = null;
                boolean flag11 = false;
                int number11a = 0;
                int number11b = 0;
                int number11c = 0;
                while (parcel.dataPosition() < end11) {
                    int header11 = parcel.readInt();
                    // Ids 1 to 9 follow the constructor's argument order: four strings, three
                    // ints, the boolean at 8 and a last string at 9. Unset ints stay 0 and the
                    // boolean stays false.
                    switch ((char) header11) {
                        case 1:
                            text11a = kotlinx.coroutines.o_2.F(parcel, header11);
                            break;
                        case 2:
                            text11b = kotlinx.coroutines.o_2.F(parcel, header11);
                            break;
                        case 3:
                            text11c = kotlinx.coroutines.o_2.F(parcel, header11);
                            break;
                        case 4:
                            text11d = kotlinx.coroutines.o_2.F(parcel, header11);
                            break;
                        case 5:
                            number11a = kotlinx.coroutines.o_2.p1(parcel, header11);
                            break;
                        case 6:
                            number11b = kotlinx.coroutines.o_2.p1(parcel, header11);
                            break;
                        case 7:
                            number11c = kotlinx.coroutines.o_2.p1(parcel, header11);
                            break;
                        case 8:
                            flag11 = kotlinx.coroutines.o_2.o1(parcel, header11);
                            break;
                        case 9:
                            text11e = kotlinx.coroutines.o_2.F(parcel, header11);
                            break;
                        default:
                            kotlinx.coroutines.o_2.z1(parcel, header11);
                            break;
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end11);
                return new TextDetails(text11a, text11b, text11c, text11d, number11a, number11b, number11c, flag11, text11e);
            case 12:
                int end12 = kotlinx.coroutines.o_2.I1(parcel);
                int number12 = 0;
                boolean flag12 = false;
                String text12 = null;
                while (parcel.dataPosition() < end12) {
                    int header12 = parcel.readInt();
                    char field12 = (char) header12;
                    // Id 1 is not read here and goes to z1 with any other unlisted id. Ids 2, 3
                    // and 4 give the string, int and boolean, passed to TextFlagData in that
                    // order.
                    if (field12 == 2) {
                        text12 = kotlinx.coroutines.o_2.F(parcel, header12);
                    } else if (field12 == 3) {
                        number12 = kotlinx.coroutines.o_2.p1(parcel, header12);
                    } else if (field12 != 4) {
                        kotlinx.coroutines.o_2.z1(parcel, header12);
                    } else {
                        flag12 = kotlinx.coroutines.o_2.o1(parcel, header12);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end12);
                return new TextFlagData(text12, number12, flag12);
            case 13:
                int end13 = kotlinx.coroutines.o_2.I1(parcel);
                int number13a = 0;
                String[] strings = null;
                int number13b = 0;
                int number13c = 0;
                while (parcel.dataPosition() < end13) {
                    int header13 = parcel.readInt();
                    char field13 = (char) header13;
                    // Ids 1, 2 and 3 give number13a, number13b and number13c, and id 5 is a string
                    // array. Id 4 and all other ids go to z1.
                    if (field13 == 1) {
                        number13a = kotlinx.coroutines.o_2.p1(parcel, header13);
                    } else if (field13 == 2) {
                        number13b = kotlinx.coroutines.o_2.p1(parcel, header13);
                    } else if (field13 != 3) {
                        if (field13 != 5) {
                            kotlinx.coroutines.o_2.z1(parcel, header13);
                        } else {
                            // Uses the same framing as field 6 of type 3: a zero size gives a null
                            // array. Otherwise createStringArray reads the array, and the position
                            // is reset to startPosition13 + size13 so that any remaining bytes in
                            // the field are skipped.
                            int size13 = kotlinx.coroutines.o_2.r1(parcel, header13);
                            int startPosition13 = parcel.dataPosition();
                            if (size13 == 0) {
                                strings = null;
                            } else {
                                strings = parcel.createStringArray();
                                parcel.setDataPosition(startPosition13 + size13);
                            }
                        }
                    } else {
                        number13c = kotlinx.coroutines.o_2.p1(parcel, header13);
                    }
                }
                kotlinx.coroutines.o_2.w0(parcel, end13);
                // The three ints go to SessionInfo in id order, followed by the string array.
                return new SessionInfo(number13a, number13b, number13c, strings);
            case 14:
                // Types 14, 15 and 19 and the default hand the parcel straight to the class's
                // constructor, without the framed loop.
                return new ParcelableObject(parcel);
            case 15:
                return new ParcelableRecord(parcel);
            case 16:
                // Reads run in a fixed order: three n_2 values, one b_2, then an int. The
                // constructor takes them as start, finish, validator, opening, so the third value
                // read is passed fourth.
                n_2 start = (n_2) parcel.readParcelable(n_2.class.getClassLoader());
                n_2 finish = (n_2) parcel.readParcelable(n_2.class.getClassLoader());
                n_2 opening = (n_2) parcel.readParcelable(n_2.class.getClassLoader());
                b_2 validator = (b_2) parcel.readParcelable(b_2.class.getClassLoader());
                int firstDayOfWeek = parcel.readInt();
                return new c_2(start, finish, validator, opening, firstDayOfWeek);
            case 17:
                // A single long is the whole payload for this type.
                return new d_2(parcel.readLong());
            case 18:
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument to n_2.a.
                return n_2.a(parcel.readInt(), parcel.readInt());
            case 19:
                return new ParcelableExtra(parcel);
            default:
                // Any type outside 0 to 19, negatives included, builds g_2 from the parcel.
                return new g_2(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new ServiceAddedListener[size];
            case 1:
                return new CardInfoList[size];
            case 2:
                return new ItemArrayResult[size];
            case 3:
                return new AccountCardData[size];
            case 4:
                return new IntArrayData[size];
            case 5:
                return new SetupItemList[size];
            case 6:
                return new BooleanFlag[size];
            case 7:
                return new ResultTimestamp[size];
            case 8:
                return new ArrayFlagData[size];
            case 9:
                return new ParcelDetails[size];
            case 10:
                return new TextPair[size];
            case 11:
                return new TextDetails[size];
            case 12:
                return new TextFlagData[size];
            case 13:
                return new SessionInfo[size];
            case 14:
                return new ParcelableObject[size];
            case 15:
                return new ParcelableRecord[size];
            case 16:
                return new c_2[size];
            case 17:
                return new d_2[size];
            case 18:
                return new n_2[size];
            case 19:
                return new ParcelableExtra[size];
            // Unknown types fall back to g_2 arrays, just as createFromParcel falls back to g_2
            // objects.
            default:
                return new g_2[size];
        }
    }
}
