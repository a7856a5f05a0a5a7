/*
 * Rebuilds Android Parcelable objects from a Parcel, and writes one of them, ServiceRequest, back
 * out. A ParcelCreator instance holds a fixed type index. createFromParcel and newArray both
 * switch on it, so one instance yields one kind of object and arrays of that same kind: indices 0
 * to 28 map to named readers, and every other value maps to readContactlessSetupItem. Each reader
 * follows the same pattern: take an end bound from o_2.I1, read one int header per entry until the
 * read position reaches end, route by the header's low 16 bits to a typed o_2 call, then call
 * o_2.w0 with end and pass the collected locals to a constructor. Several readers nest other types
 * by passing their CREATOR, and writeServiceRequest writes the same field ids that
 * readServiceRequest's cases expect.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.tapandpay.firstparty.AccountInfo;
import com.google.android.gms.tapandpay.firstparty.CardInfo;
import com.google.android.gms.tapandpay.firstparty.ContactlessSetupItem;
import com.google.android.gms.tapandpay.firstparty.RetrieveInAppPaymentCredentialResponse;
import com.google.android.gms.tapandpay.firstparty.TokenStatus;

import location.internal.ImmutableListIterator;
import location.internal.ImmutableStringList;
import location.internal.ClientIdentity;
import location.internal.ArrayImmutableList;
import kotlinx.coroutines.o_2;
import app.signin.IntentResult;
import app.signin.ResultWrapper;
import app.signin.StringListHolder;
import app.signin.WrappedResult;
import app.galvelia.model.AddressInfo;
import app.galvelia.model.AmountInfo;
import app.galvelia.model.BoolPair;
import app.galvelia.model.CardDetails;
import app.galvelia.model.CardSummary;
import app.galvelia.model.CounterInfo;
import app.galvelia.model.EmptyInfo;
import app.galvelia.model.FlagSet;
import app.galvelia.model.Flags;
import app.galvelia.model.IntPair;
import app.galvelia.model.ListHolder;
import app.galvelia.model.ParcelHolder;
import app.galvelia.model.RangeInfo;
import app.galvelia.model.SetupItem;
import app.galvelia.model.StatusFlags;
import app.galvelia.model.TokenInfo;
import timing.LastLocationRequest;
import util.ParcelWriter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

// One creator shared by several parcelable types; the type index picks which one is read.
public final class ParcelCreator implements Parcelable.Creator {
  /**
   * Set once at construction, so every createFromParcel and newArray call on one instance takes
   * the same branch; index 15, for example, always yields a CardDetails and a CardDetails[] array.
   */
  public final int type;

  /**
   * type is taken as is. Any value outside 0..28 falls to the ContactlessSetupItem branch in both
   * switches.
   */
  public ParcelCreator(int type) {
    this.type = type;
  }

  // Writes a ServiceRequest with its field ids 1..15 (9 is unused).
  public static void writeServiceRequest(ServiceRequest serviceRequest, Parcel out, int flags) {
    // The position returned here is handed to finishObject at the end of the method. The binder
    // and bundle entries open and close their own positions in between, so their begin and finish
    // calls must stay paired and inside this outer pair.
    int position = ParcelWriter.beginObject(out, 20293);
    // Each id written here matches a case label in readServiceRequest, 1 for version through 15
    // for tag, with 9 unused on both sides; renumbering one side without the other would put
    // values into the wrong locals when read back.
    ParcelWriter.writeInt(out, 1, serviceRequest.version);
    ParcelWriter.writeInt(out, 2, serviceRequest.serviceId);
    ParcelWriter.writeInt(out, 3, serviceRequest.clientVersion);
    ParcelWriter.writeString(out, 4, serviceRequest.packageName);
    IBinder iBinder = serviceRequest.binder;
    // A null binder writes no id 5 entry at all, so readServiceRequest keeps its default of null
    // for it.
    if (iBinder != null) {
      int binderPosition = ParcelWriter.beginObject(out, 5);
      out.writeStrongBinder(iBinder);
      ParcelWriter.finishObject(out, binderPosition);
    }
    // Scopes, features and apiFeatures all go through writeTypedArray with the caller's flags, and
    // readServiceRequest reads them back with Scope.CREATOR and Feature.CREATOR.
    ParcelWriter.writeTypedArray(out, 6, serviceRequest.scopes, flags);
    Bundle bundle = serviceRequest.extras;
    // With a null extras bundle no id 7 entry is written, and readServiceRequest then keeps its
    // default, a new empty Bundle, so a null bundle written here comes back as an empty Bundle
    // rather than null.
    if (bundle != null) {
      int bundlePosition = ParcelWriter.beginObject(out, 7);
      out.writeBundle(bundle);
      ParcelWriter.finishObject(out, bundlePosition);
    }
    ParcelWriter.writeParcelable(out, 8, serviceRequest.account, flags);
    ParcelWriter.writeTypedArray(out, 10, serviceRequest.features, flags);
    ParcelWriter.writeTypedArray(out, 11, serviceRequest.apiFeatures, flags);
    // The ids are written in ascending order, but the reader accepts entries in any order, since
    // each case only assigns its own local.
    ParcelWriter.writeBoolean(out, 12, serviceRequest.requestFlag);
    ParcelWriter.writeInt(out, 13, serviceRequest.capabilities);
    ParcelWriter.writeBoolean(out, 14, serviceRequest.extraFlag);
    ParcelWriter.writeString(out, 15, serviceRequest.tag);
    ParcelWriter.finishObject(out, position);
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Each case returns the object built by one reader. This list and the one in newArray must
    // name the same type at each index, because Parcel's typed-array reading calls both methods on
    // one creator.
    switch (type) {
      case 0:
        return readServiceRequest(parcel);
      case 1:
        return readConnectionResult(parcel);
      case 2:
        return readFeature(parcel);
      case 3:
        return readClientIdentity(parcel);
      case 4:
        return readLastLocationRequest(parcel);
      case 5:
        return readIntentResult(parcel);
      case 6:
        return readStringListHolder(parcel);
      case 7:
        return readWrappedResult(parcel);
      case 8:
        return readResultWrapper(parcel);
      case 9:
        return readAccountInfo(parcel);
      case 10:
        return readParcelHolder(parcel);
      case 11:
        return readListHolder(parcel);
      case 12:
        return readFlags(parcel);
      case 13:
        return readIntPair(parcel);
      case 14:
        return readStatusFlags(parcel);
      case 15:
        return readCardDetails(parcel);
      case 16:
        return readFlagSet(parcel);
      case 17:
        return readRangeInfo(parcel);
      case 18:
        return readEmptyInfo(parcel);
      case 19:
        return readCredentialResponse(parcel);
      case 20:
        return readAmountInfo(parcel);
      case 21:
        return readSetupItem(parcel);
      case 22:
        return readTokenInfo(parcel);
      case 23:
        return readTokenStatus(parcel);
      case 24:
        return readCounterInfo(parcel);
      case 25:
        return readCardSummary(parcel);
      case 26:
        return readCardInfo(parcel);
      case 27:
        return readAddressInfo(parcel);
      case 28:
        return readBoolPair(parcel);
      default:
        return readContactlessSetupItem(parcel);
    }
  }

  @Override
  public final Object[] newArray(int i) {
    // Index-to-type pairs here repeat those in createFromParcel; index 19, for example, gives
    // RetrieveInAppPaymentCredentialResponse on both sides.
    switch (type) {
      case 0:
        return new ServiceRequest[i];
      case 1:
        return new ConnectionResult[i];
      case 2:
        return new Feature[i];
      case 3:
        return new ClientIdentity[i];
      case 4:
        return new LastLocationRequest[i];
      case 5:
        return new IntentResult[i];
      case 6:
        return new StringListHolder[i];
      case 7:
        return new WrappedResult[i];
      case 8:
        return new ResultWrapper[i];
      case 9:
        return new AccountInfo[i];
      case 10:
        return new ParcelHolder[i];
      case 11:
        return new ListHolder[i];
      case 12:
        return new Flags[i];
      case 13:
        return new IntPair[i];
      case 14:
        return new StatusFlags[i];
      case 15:
        return new CardDetails[i];
      case 16:
        return new FlagSet[i];
      case 17:
        return new RangeInfo[i];
      case 18:
        return new EmptyInfo[i];
      case 19:
        return new RetrieveInAppPaymentCredentialResponse[i];
      case 20:
        return new AmountInfo[i];
      case 21:
        return new SetupItem[i];
      case 22:
        return new TokenInfo[i];
      case 23:
        return new TokenStatus[i];
      case 24:
        return new CounterInfo[i];
      case 25:
        return new CardSummary[i];
      case 26:
        return new CardInfo[i];
      case 27:
        return new AddressInfo[i];
      case 28:
        return new BoolPair[i];
      default:
        return new ContactlessSetupItem[i];
    }
  }

  /**
   * Every field starts at a default and only the ids that appear overwrite it. A parcel holding
   * only ids 1 and 4 therefore yields a request with serviceId 0, the default scopes and features
   * arrays, and an empty Bundle.
   */
  private static ServiceRequest readServiceRequest(Parcel in) {
    int end = o_2.I1(in);
    Scope[] scopeArray = ServiceRequest.DEFAULT_SCOPES;
    Bundle bundle = new Bundle();
    Feature[] features = ServiceRequest.DEFAULT_FEATURES;
    // apiFeatures starts as the same array reference as features, so with neither id 10 nor id 11
    // present both constructor arguments point at ServiceRequest.DEFAULT_FEATURES; reading id 10
    // replaces only features.
    Feature[] apiFeatures = features;
    String packageName = null;
    IBinder binder = null;
    Account account = null;
    String tag = null;
    int version = 0;
    int serviceId = 0;
    int clientVersion = 0;
    boolean requestFlag = false;
    int capabilities = 0;
    boolean extraFlag = false;
    // Entries are consumed in the order they appear, not by id, so a duplicated id leaves the
    // value from its last occurrence.
    while (in.dataPosition() < end) {
      int item = in.readInt();
      // Casting the header to char keeps only its low 16 bits as the field id; a header of
      // 0x00080005, for instance, selects case 5 whatever its upper bits hold.
      switch ((char) item) {
        case 1:
          version = o_2.p1(in, item);
          break;
        case 2:
          serviceId = o_2.p1(in, item);
          break;
        case 3:
          clientVersion = o_2.p1(in, item);
          break;
        case 4:
          packageName = o_2.F(in, item);
          break;
        case 5: {
          // size is then used as the byte length of the entry body. Zero means the entry is empty
          // and the binder becomes null; otherwise reading starts at position.
          int size = o_2.r1(in, item);
          int position = in.dataPosition();
          if (size == 0) {
            binder = null;
            break;
          }
          binder = in.readStrongBinder();
          // Moving to position plus size puts the parcel at the next header even if
          // readStrongBinder consumed fewer bytes than the entry holds, which keeps the loop
          // aligned with end.
          in.setDataPosition(position + size);
          break;
        }
        case 6:
          scopeArray = (Scope[]) o_2.G(in, item, Scope.CREATOR);
          break;
        case 7: {
          int size = o_2.r1(in, item);
          int position = in.dataPosition();
          // An empty id 7 entry sets bundle to null. This differs from id 7 being absent, where
          // bundle stays the new empty Bundle.
          if (size == 0) {
            bundle = null;
            break;
          }
          bundle = in.readBundle();
          // As with the binder, the seek past the entry keeps the next header read aligned
          // regardless of what readBundle consumed.
          in.setDataPosition(position + size);
          break;
        }
        case 8:
          account = (Account) o_2.D(in, item, Account.CREATOR);
          break;
        case 10:
          features = (Feature[]) o_2.G(in, item, Feature.CREATOR);
          break;
        case 11:
          apiFeatures = (Feature[]) o_2.G(in, item, Feature.CREATOR);
          break;
        case 12:
          requestFlag = o_2.o1(in, item);
          break;
        case 13:
          capabilities = o_2.p1(in, item);
          break;
        case 14:
          extraFlag = o_2.o1(in, item);
          break;
        case 15:
          tag = o_2.F(in, item);
          break;
        // Ids with no case here, such as 9 or anything above 15, are handed to o_2.z1 with their
        // header instead of being stored.
        default:
          o_2.z1(in, item);
          break;
      }
    }
    // Runs after the loop has stopped at or past end and before any object is constructed, using
    // the same end value the loop compared against.
    o_2.w0(in, end);
    // Arguments follow the field ids in ascending order, 1 to 15 without 9, with bundle in the
    // place of id 7.
    return new ServiceRequest(version, serviceId, clientVersion, packageName, binder, scopeArray, bundle, account, features, apiFeatures, requestFlag, capabilities, extraFlag, tag);
  }

  private static ConnectionResult readConnectionResult(Parcel in) {
    int end = o_2.I1(in);
    int versionCode = 0;
    String message = null;
    int statusCode = 0;
    PendingIntent pendingIntent = null;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          versionCode = o_2.p1(in, item);
          break;
        case 2:
          statusCode = o_2.p1(in, item);
          break;
        case 3:
          // The PendingIntent comes from its own CREATOR and stays null when id 3 is absent;
          // statusCode falls back to 0.
          pendingIntent = (PendingIntent) o_2.D(in, item, PendingIntent.CREATOR);
          break;
        case 4:
          message = o_2.F(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new ConnectionResult(statusCode, pendingIntent, message);
  }

  private static Feature readFeature(Parcel in) {
    int end = o_2.I1(in);
    String name = null;
    // version defaults to -1 rather than 0, so a Feature without id 3 is built with version -1,
    // while oldVersion falls back to 0.
    long version = -1L;
    int oldVersion = 0;
    while (in.dataPosition() < end) {
      int readInt = in.readInt();
      switch ((char) readInt) {
        case 1:
          name = o_2.F(in, readInt);
          break;
        case 2:
          oldVersion = o_2.p1(in, readInt);
          break;
        case 3:
          // Id 3 is the only long in this reader and is read with o_2.q1, the same call the other
          // readers use for long fields such as LastLocationRequest's start.
          version = o_2.q1(in, readInt);
          break;
        default:
          o_2.z1(in, readInt);
          break;
      }
    }
    o_2.w0(in, end);
    // The constructor takes name, oldVersion and version, matching ids 1, 2 and 3.
    return new Feature(name, oldVersion, version);
  }

  private static ClientIdentity readClientIdentity(Parcel in) {
    int end = o_2.I1(in);
    ImmutableListIterator constant = ImmutableStringList.EMPTY_ITERATOR;
    // list keeps ArrayImmutableList.EMPTY unless field 8 is present.
    List list = ArrayImmutableList.EMPTY;
    String packageName = null;
    String attributionTag = null;
    String token = null;
    ClientIdentity parent = null;
    int uid = 0;
    int pid = 0;
    // This local shadows the instance field named type. The method is static, so the field is not
    // reachable here, and the value passed on comes only from id 5.
    int type = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          uid = o_2.p1(in, item);
          break;
        case 2:
          pid = o_2.p1(in, item);
          break;
        case 3:
          packageName = o_2.F(in, item);
          break;
        case 4:
          attributionTag = o_2.F(in, item);
          break;
        case 5:
          type = o_2.p1(in, item);
          break;
        case 6:
          token = o_2.F(in, item);
          break;
        case 7:
          // A nested ClientIdentity is read through the same CREATOR, so it can contain further
          // ClientIdentity entries.
          parent = (ClientIdentity) o_2.D(in, item, ClientIdentity.CREATOR);
          break;
        case 8:
          // Id 8 is read with o_2.H and Feature.CREATOR, the creator that readServiceRequest pairs
          // with o_2.G for its Feature arrays.
          list = o_2.H(in, item, Feature.CREATOR);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    // token (id 6) is passed before type (id 5), so the constructor order differs from id order.
    return new ClientIdentity(uid, pid, packageName, attributionTag, token, type, list, parent);
  }

  private static LastLocationRequest readLastLocationRequest(Parcel parcel) {
    int end = o_2.I1(parcel);
    // start defaults to Long.MAX_VALUE, not 0, so a request without id 1 carries the largest long
    // value.
    long start = Long.MAX_VALUE;
    String category = null;
    ClientIdentity item = null;
    int size = 0;
    boolean success = false;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case 1:
          start = o_2.q1(parcel, header);
          break;
        case 2:
          size = o_2.p1(parcel, header);
          break;
        case 3:
          success = o_2.o1(parcel, header);
          break;
        case 4:
          category = o_2.F(parcel, header);
          break;
        case 5:
          // Without id 5 the request keeps a null ClientIdentity; size and success fall back to 0
          // and false.
          item = (ClientIdentity) o_2.D(parcel, header, ClientIdentity.CREATOR);
          break;
        default:
          o_2.z1(parcel, header);
          break;
      }
    }
    o_2.w0(parcel, end);
    // The constructor order start, size, success, category, item follows ids 1 to 5.
    return new LastLocationRequest(start, size, success, category, item);
  }

  private static IntentResult readIntentResult(Parcel parcel) {
    int end = o_2.I1(parcel);
    int code = 0;
    // As in readClientIdentity, this local shadows the instance field and takes its value only
    // from id 2.
    int type = 0;
    Intent intent = null;
    while (parcel.dataPosition() < end) {
      int item = parcel.readInt();
      switch ((char) item) {
        case 1:
          code = o_2.p1(parcel, item);
          break;
        case 2:
          type = o_2.p1(parcel, item);
          break;
        case 3:
          // A missing id 3 leaves intent null, while code and type default to 0.
          intent = (Intent) o_2.D(parcel, item, Intent.CREATOR);
          break;
        default:
          o_2.z1(parcel, item);
          break;
      }
    }
    o_2.w0(parcel, end);
    return new IntentResult(code, type, intent);
  }

  private static StringListHolder readStringListHolder(Parcel in) {
    int end = o_2.I1(in);
    ArrayList<String> list = null;
    String str = null;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        // Id 1 is read inline rather than through a single o_2 call, using size as the entry's
        // byte length.
        case 1: {
          int size = o_2.r1(in, item);
          int position = in.dataPosition();
          // Both an empty id 1 entry and a missing one leave list null, so the resulting holder
          // cannot tell the two cases apart.
          if (size == 0) {
            list = null;
            break;
          }
          list = in.createStringArrayList();
          // Seeking to the end of the entry keeps the next header aligned even if
          // createStringArrayList read fewer bytes than size.
          in.setDataPosition(position + size);
          break;
        }
        case 2:
          str = o_2.F(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new StringListHolder(list, str);
  }

  private static WrappedResult readWrappedResult(Parcel in) {
    int end = o_2.I1(in);
    int code = 0;
    // resultPayload stays null unless id 2 is present, in which case it is built through
    // zat.CREATOR.
    zat resultPayload = null;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          code = o_2.p1(in, item);
          break;
        case 2:
          resultPayload = (zat) o_2.D(in, item, zat.CREATOR);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new WrappedResult(code, resultPayload);
  }

  private static ResultWrapper readResultWrapper(Parcel in) {
    int end = o_2.I1(in);
    int code = 0;
    ConnectionResult result = null;
    zav response = null;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          code = o_2.p1(in, item);
          break;
        case 2:
          // Id 2 yields a ConnectionResult through ConnectionResult.CREATOR, the same type that
          // index 1 of this creator returns at the top level.
          result = (ConnectionResult) o_2.D(in, item, ConnectionResult.CREATOR);
          break;
        case 3:
          response = (zav) o_2.D(in, item, zav.CREATOR);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new ResultWrapper(code, result, response);
  }

  private static AccountInfo readAccountInfo(Parcel parcel) {
    int end = o_2.I1(parcel);
    String account2Name = null;
    String account2Type = null;
    // Only ids 2 and 3 are read. An id 1 entry, like any other unlisted id, goes to o_2.z1, and
    // both strings stay null when absent.
    while (parcel.dataPosition() < end) {
      int item = parcel.readInt();
      switch ((char) item) {
        case 2:
          account2Name = o_2.F(parcel, item);
          break;
        case 3:
          account2Type = o_2.F(parcel, item);
          break;
        default:
          o_2.z1(parcel, item);
          break;
      }
    }
    o_2.w0(parcel, end);
    return new AccountInfo(account2Name, account2Type);
  }

  private static ParcelHolder readParcelHolder(Parcel parcel) {
    int end = o_2.I1(parcel);
    FlagSet flagSet = null;
    // Holds at most one FlagSet from id 1; if id 1 appears twice, the second FlagSet replaces the
    // first.
    while (parcel.dataPosition() < end) {
      int item = parcel.readInt();
      switch ((char) item) {
        case 1:
          flagSet =
              (FlagSet)
                  o_2.D(
                      parcel,
                      item,
                      FlagSet.CREATOR);
          break;
        default:
          o_2.z1(parcel, item);
          break;
      }
    }
    o_2.w0(parcel, end);
    return new ParcelHolder(flagSet);
  }

  private static ListHolder readListHolder(Parcel in) {
    int end = o_2.I1(in);
    ArrayList list = null;
    while (in.dataPosition() < end) {
      int field = in.readInt();
      // The single known id is tested with an if instead of a switch, and any id other than 1 goes
      // to o_2.z1.
      if ((char) field != 1) {
        o_2.z1(in, field);
      } else {
        // Id 1 becomes a list whose elements come from AmountInfo.CREATOR; without it the holder
        // gets null, not an empty list.
        list =
            o_2.H(
                in,
                field,
                AmountInfo.CREATOR);
      }
    }
    o_2.w0(in, end);
    return new ListHolder(list);
  }

  private static Flags readFlags(Parcel in) {
    int end = o_2.I1(in);
    // z, z2 and z3 take ids 2, 3 and 4 in that order; id 1 is treated like any unlisted id.
    boolean z = false;
    boolean z2 = false;
    boolean z3 = false;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          z = o_2.o1(in, item);
          break;
        case 3:
          z2 = o_2.o1(in, item);
          break;
        case 4:
          z3 = o_2.o1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new Flags(z, z2, z3);
  }

  private static IntPair readIntPair(Parcel in) {
    int end = o_2.I1(in);
    // i and id come from ids 2 and 3; with neither present the pair is (0, 0).
    int i = 0;
    int id = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          i = o_2.p1(in, item);
          break;
        case 3:
          id = o_2.p1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new IntPair(i, id);
  }

  private static StatusFlags readStatusFlags(Parcel in) {
    int end = o_2.I1(in);
    int i = 0;
    int state = 0;
    int id = 0;
    boolean z = false;
    boolean z2 = false;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          z = o_2.o1(in, item);
          break;
        case 3:
          i = o_2.p1(in, item);
          break;
        case 4:
          state = o_2.p1(in, item);
          break;
        case 5:
          id = o_2.p1(in, item);
          break;
        case 6:
          z2 = o_2.o1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    // The constructor takes the ints from ids 3, 4 and 5 first, then the booleans from ids 2 and
    // 6, so its argument order is not the id order.
    return new StatusFlags(i, state, id, z, z2);
  }

  private static CardDetails readCardDetails(Parcel in) {
    int end = o_2.I1(in);
    // Each local is named after its field id. Ids 1 and 19 have no case, and field15 is the only
    // long among them.
    long field15 = 0L;
    String field2 = null;
    String field3 = null;
    String field4 = null;
    String field5 = null;
    String field6 = null;
    String field7 = null;
    String field8 = null;
    String field9 = null;
    String field10 = null;
    String field11 = null;
    String field12 = null;
    String field13 = null;
    String field14 = null;
    String field16 = null;
    String field17 = null;
    String field18 = null;
    String field20 = null;
    String field21 = null;
    String field22 = null;
    String field23 = null;
    int field24 = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          field2 = o_2.F(in, item);
          break;
        case 3:
          field3 = o_2.F(in, item);
          break;
        case 4:
          field4 = o_2.F(in, item);
          break;
        case 5:
          field5 = o_2.F(in, item);
          break;
        case 6:
          field6 = o_2.F(in, item);
          break;
        case 7:
          field7 = o_2.F(in, item);
          break;
        case 8:
          field8 = o_2.F(in, item);
          break;
        case 9:
          field9 = o_2.F(in, item);
          break;
        case 10:
          field10 = o_2.F(in, item);
          break;
        case 11:
          field11 = o_2.F(in, item);
          break;
        case 12:
          field12 = o_2.F(in, item);
          break;
        case 13:
          field13 = o_2.F(in, item);
          break;
        case 14:
          field14 = o_2.F(in, item);
          break;
        case 15:
          // Id 15 is read with o_2.q1 into a long, unlike the o_2.F string reads around it; id 24
          // is the only int.
          field15 = o_2.q1(in, item);
          break;
        case 16:
          field16 = o_2.F(in, item);
          break;
        case 17:
          field17 = o_2.F(in, item);
          break;
        case 18:
          field18 = o_2.F(in, item);
          break;
        case 20:
          field20 = o_2.F(in, item);
          break;
        case 21:
          field21 = o_2.F(in, item);
          break;
        case 22:
          field22 = o_2.F(in, item);
          break;
        case 23:
          field23 = o_2.F(in, item);
          break;
        case 24:
          field24 = o_2.p1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    // Arguments run in ascending id order from 2 to 24 without 19, which gives 22 values.
    return new CardDetails(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11,
        field12, field13, field14, field15, field16, field17, field18, field20, field21, field22,
        field23, field24);
  }

  private static FlagSet readFlagSet(Parcel in) {
    int end = o_2.I1(in);
    // Ids 1 to 3 are booleans and id 4 is an int, all passed in id order. readParcelHolder reads
    // this type at its id 1 through FlagSet.CREATOR.
    boolean z = false;
    boolean z2 = false;
    boolean z3 = false;
    int state = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          z = o_2.o1(in, item);
          break;
        case 2:
          z2 = o_2.o1(in, item);
          break;
        case 3:
          z3 = o_2.o1(in, item);
          break;
        case 4:
          state = o_2.p1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new FlagSet(z, z2, z3, state);
  }

  private static RangeInfo readRangeInfo(Parcel in) {
    int end = o_2.I1(in);
    // i and id come from ids 1 and 2. SetupItem's id 8 and CardInfo's id 25 read arrays of this
    // type through RangeInfo.CREATOR.
    int i = 0;
    int id = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          i = o_2.p1(in, item);
          break;
        case 2:
          id = o_2.p1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new RangeInfo(i, id);
  }

  // Has no fields; every entry is skipped.
  private static EmptyInfo readEmptyInfo(Parcel in) {
    int end = o_2.I1(in);
    while (in.dataPosition() < end) {
      // The header is read as the argument to o_2.z1, so each pass consumes one header and hands
      // it on; the result is a fresh EmptyInfo whatever the entries held.
      o_2.z1(in, in.readInt());
    }
    o_2.w0(in, end);
    return new EmptyInfo();
  }

  private static RetrieveInAppPaymentCredentialResponse readCredentialResponse(Parcel in) {
    int end = o_2.I1(in);
    String str = null;
    byte[] bytes = null;
    String str2 = null;
    String str3 = null;
    int i = 0;
    int i2 = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          str = o_2.F(in, item);
          break;
        case 3:
          // Id 3 is a byte array read with o_2.B and stays null if absent.
          bytes = o_2.B(in, item);
          break;
        case 4:
          i = o_2.p1(in, item);
          break;
        case 5:
          i2 = o_2.p1(in, item);
          break;
        case 6:
          str2 = o_2.F(in, item);
          break;
        case 7:
          str3 = o_2.F(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    // The constructor takes str, bytes, i, i2, str2 and str3, matching ids 2 to 7 in order; id 1
    // has no case.
    return new RetrieveInAppPaymentCredentialResponse(str, bytes, i, i2, str2, str3);
  }

  private static AmountInfo readAmountInfo(Parcel in) {
    int end = o_2.I1(in);
    // value and value2 are longs from ids 1 and 4, and the constructor places decimal and str
    // between them, following id order.
    long value = 0L;
    long value2 = 0L;
    BigDecimal decimal = null;
    String str = null;
    int id = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          value = o_2.q1(in, item);
          break;
        case 2: {
          // Stored as the unscaled bytes followed by the scale.
          int size = o_2.r1(in, item);
          int position = in.dataPosition();
          if (size == 0) {
            decimal = null;
            break;
          }
          // Worked example: unscaled bytes 0x04, 0xD2 form the BigInteger 1234, so a scale of 2
          // gives 12.34 and a scale of -1 gives 12340.
          byte[] unscaled = in.createByteArray();
          int scale = in.readInt();
          // Seeking to position plus size after both reads skips any bytes beyond the array and
          // the scale int, so the next header is read from the right place.
          in.setDataPosition(position + size);
          decimal = new BigDecimal(new BigInteger(unscaled), scale);
          break;
        }
        case 3:
          str = o_2.F(in, item);
          break;
        case 4:
          value2 = o_2.q1(in, item);
          break;
        case 5:
          id = o_2.p1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new AmountInfo(value, decimal, str, value2, id);
  }

  private static SetupItem readSetupItem(Parcel in) {
    int end = o_2.I1(in);
    String str1 = null;
    String str2 = null;
    TokenStatus status = null;
    String str3 = null;
    Uri uri = null;
    byte[] bytes = null;
    RangeInfo[] ranges = null;
    int i = 0;
    int size = 0;
    boolean flag = false;

    // Ids 1 to 10 fill ten locals that are passed to the constructor in id order. Id 4 nests a
    // TokenStatus and id 8 an array of RangeInfo.
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          str1 = o_2.F(in, item);
          break;
        case 2:
          str2 = o_2.F(in, item);
          break;
        case 3:
          i = o_2.p1(in, item);
          break;
        case 4:
          status = (TokenStatus) o_2.D(in, item, TokenStatus.CREATOR);
          break;
        case 5:
          str3 = o_2.F(in, item);
          break;
        case 6:
          uri = (Uri) o_2.D(in, item, Uri.CREATOR);
          break;
        case 7:
          bytes = o_2.B(in, item);
          break;
        case 8:
          ranges =
              (RangeInfo[]) o_2.G(
                  in,
                  item,
                  RangeInfo.CREATOR);
          break;
        case 9:
          size = o_2.p1(in, item);
          break;
        case 10:
          flag = o_2.o1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new SetupItem(str1, str2, i, status, str3, uri, bytes,
        ranges, size, flag);
  }

  private static TokenInfo readTokenInfo(Parcel in) {
    int end = o_2.I1(in);
    // Id 2 is a string and id 3 an int. readTokenStatus reads this type at its id 2 through
    // TokenInfo.CREATOR.
    String accountId = null;
    int id = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          accountId = o_2.F(in, item);
          break;
        case 3:
          id = o_2.p1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new TokenInfo(accountId, id);
  }

  private static TokenStatus readTokenStatus(Parcel in) {
    int end = o_2.I1(in);
    TokenInfo info = null;
    int state = 0;
    boolean flag = false;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          // The nested TokenInfo stays null if id 2 is absent, while state and flag default to 0
          // and false.
          info = (TokenInfo) o_2.D(in, item, TokenInfo.CREATOR);
          break;
        case 3:
          state = o_2.p1(in, item);
          break;
        case 4:
          flag = o_2.o1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new TokenStatus(info, state, flag);
  }

  private static CounterInfo readCounterInfo(Parcel in) {
    int end = o_2.I1(in);
    // Four ints from ids 2 to 5 are passed in id order; an id 1 entry goes to o_2.z1 like any
    // unlisted id.
    int i = 0;
    int i2 = 0;
    int i3 = 0;
    int i4 = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          i = o_2.p1(in, item);
          break;
        case 3:
          i2 = o_2.p1(in, item);
          break;
        case 4:
          i3 = o_2.p1(in, item);
          break;
        case 5:
          i4 = o_2.p1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new CounterInfo(i, i2, i3, i4);
  }

  private static CardSummary readCardSummary(Parcel in) {
    int end = o_2.I1(in);
    String str = null;
    byte[] bytes = null;
    // Ids 4 and 6 nest a TokenStatus and a CounterInfo. CardInfo reads a list of this type at its
    // id 27.
    TokenStatus status = null;
    String str2 = null;
    CounterInfo counterInfo = null;
    int i = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          str = o_2.F(in, item);
          break;
        case 2:
          bytes = o_2.B(in, item);
          break;
        case 3:
          i = o_2.p1(in, item);
          break;
        case 4:
          status = (TokenStatus) o_2.D(in, item, TokenStatus.CREATOR);
          break;
        case 5:
          str2 = o_2.F(in, item);
          break;
        case 6:
          counterInfo = (CounterInfo) o_2.D(in, item, CounterInfo.CREATOR);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new CardSummary(str, bytes, i, status, str2, counterInfo);
  }

  private static CardInfo readCardInfo(Parcel in) {
    int end = o_2.I1(in);
    // Each local is named after its field id. Ids 2 to 40 are read except 14 and 19, which, like
    // id 1, go to o_2.z1.
    long field30 = 0L;
    long field31 = 0L;
    long field33 = 0L;
    String field2 = null;
    byte[] field3 = null;
    String field4 = null;
    String field5 = null;
    TokenStatus field7 = null;
    String field8 = null;
    Uri field9 = null;
    CardDetails field12 = null;
    String field13 = null;
    CounterInfo field15 = null;
    String field16 = null;
    byte[] field17 = null;
    StatusFlags field22 = null;
    IntPair field23 = null;
    String field24 = null;
    RangeInfo[] field25 = null;
    ArrayList field27 = null;
    String field34 = null;
    String field35 = null;
    AddressInfo field36 = null;
    String field39 = null;
    int field6 = 0;
    int field10 = 0;
    int field11 = 0;
    int field18 = 0;
    int field20 = 0;
    int field21 = 0;
    boolean field26 = false;
    boolean field28 = false;
    boolean field29 = false;
    boolean field32 = false;
    int field37 = 0;
    boolean field38 = false;
    int field40 = 0;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 2:
          field2 = o_2.F(in, item);
          break;
        case 3:
          field3 = o_2.B(in, item);
          break;
        case 4:
          field4 = o_2.F(in, item);
          break;
        case 5:
          field5 = o_2.F(in, item);
          break;
        case 6:
          field6 = o_2.p1(in, item);
          break;
        case 7:
          field7 = (TokenStatus) o_2.D(in, item, TokenStatus.CREATOR);
          break;
        case 8:
          field8 = o_2.F(in, item);
          break;
        case 9:
          field9 = (Uri) o_2.D(in, item, Uri.CREATOR);
          break;
        case 10:
          field10 = o_2.p1(in, item);
          break;
        case 11:
          field11 = o_2.p1(in, item);
          break;
        case 12:
          field12 = (CardDetails) o_2.D(in, item, CardDetails.CREATOR);
          break;
        case 13:
          field13 = o_2.F(in, item);
          break;
        case 15:
          field15 = (CounterInfo) o_2.D(in, item, CounterInfo.CREATOR);
          break;
        case 16:
          field16 = o_2.F(in, item);
          break;
        case 17:
          field17 = o_2.B(in, item);
          break;
        case 18:
          field18 = o_2.p1(in, item);
          break;
        case 20:
          field20 = o_2.p1(in, item);
          break;
        case 21:
          field21 = o_2.p1(in, item);
          break;
        case 22:
          field22 = (StatusFlags) o_2.D(in, item, StatusFlags.CREATOR);
          break;
        case 23:
          field23 = (IntPair) o_2.D(in, item, IntPair.CREATOR);
          break;
        case 24:
          field24 = o_2.F(in, item);
          break;
        case 25:
          // Id 25 is read as an array through o_2.G, while id 27 is read as a list through o_2.H,
          // so field25 is a RangeInfo[] and field27 an ArrayList.
          field25 = (RangeInfo[]) o_2.G(
              in,
              item,
              RangeInfo.CREATOR);
          break;
        case 26:
          field26 = o_2.o1(in, item);
          break;
        case 27:
          field27 = o_2.H(in, item, CardSummary.CREATOR);
          break;
        case 28:
          field28 = o_2.o1(in, item);
          break;
        case 29:
          field29 = o_2.o1(in, item);
          break;
        case 30:
          field30 = o_2.q1(in, item);
          break;
        case 31:
          field31 = o_2.q1(in, item);
          break;
        case 32:
          field32 = o_2.o1(in, item);
          break;
        case 33:
          field33 = o_2.q1(in, item);
          break;
        case 34:
          field34 = o_2.F(in, item);
          break;
        case 35:
          field35 = o_2.F(in, item);
          break;
        case 36:
          field36 = (AddressInfo) o_2.D(in, item, AddressInfo.CREATOR);
          break;
        case 37:
          field37 = o_2.p1(in, item);
          break;
        case 38:
          field38 = o_2.o1(in, item);
          break;
        case 39:
          field39 = o_2.F(in, item);
          break;
        case 40:
          field40 = o_2.p1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    // The 37 arguments follow ascending id order, so a new id needs its local inserted at the
    // matching point in this call as well as a case above.
    return new CardInfo(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12,
        field13, field15, field16, field17, field18,
        field20, field21, field22, field23, field24,
        field25, field26, field27, field28, field29,
        field30, field31, field32,
        field33, field34, field35, field36, field37,
        field38, field39, field40);
  }

  private static AddressInfo readAddressInfo(Parcel in) {
    int end = o_2.I1(in);
    // id is the only long, from id 1; ids 2 to 5 are strings. CardInfo nests this type at its id
    // 36.
    long id = 0L;
    String str1 = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          id = o_2.q1(in, item);
          break;
        case 2:
          str1 = o_2.F(in, item);
          break;
        case 3:
          str2 = o_2.F(in, item);
          break;
        case 4:
          str3 = o_2.F(in, item);
          break;
        case 5:
          str4 = o_2.F(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new AddressInfo(id, str1, str2, str3, str4);
  }

  private static BoolPair readBoolPair(Parcel in) {
    int end = o_2.I1(in);
    // Two booleans from ids 1 and 2, each false when its entry is absent.
    boolean z = false;
    boolean z2 = false;
    while (in.dataPosition() < end) {
      int item = in.readInt();
      switch ((char) item) {
        case 1:
          z = o_2.o1(in, item);
          break;
        case 2:
          z2 = o_2.o1(in, item);
          break;
        default:
          o_2.z1(in, item);
          break;
      }
    }
    o_2.w0(in, end);
    return new BoolPair(z, z2);
  }

  private static ContactlessSetupItem readContactlessSetupItem(Parcel in) {
    int end = o_2.I1(in);
    // Two ints from ids 1 and 2, each 0 when its entry is absent.
    int i = 0;
    int i2 = 0;
    while (in.dataPosition() < end) {
      int readInt = in.readInt();
      switch ((char) readInt) {
        case 1:
          i = o_2.p1(in, readInt);
          break;
        case 2:
          i2 = o_2.p1(in, readInt);
          break;
        default:
          o_2.z1(in, readInt);
          break;
      }
    }
    o_2.w0(in, end);
    return new ContactlessSetupItem(i, i2);
  }
}
