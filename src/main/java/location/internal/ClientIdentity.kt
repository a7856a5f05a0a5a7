/*
 * Parcelable identity of a client: uid, pid, package name, optional attribution tag and token, a
 * type, a list of module names and an optional parent identity. The constructor normalizes modules
 * into an ImmutableStringList. equals compares every field, while hashCode uses only uid,
 * packageName, attributionTag and token, so equal objects still hash alike. toString gives a
 * compact form such as "1000/com.x[.feature]/1a2b", and writeToParcel writes each field under its
 * numbered id inside one object header.
 */
package location.internal

import android.os.Parcel
import android.os.Parcelable
import android.os.Process
import app.parcel.ParcelCreator
import app.parcelwriter.ParcelWriter
import app.safeparcel.ParcelableBase
import java.util.Arrays

class ClientIdentity(
    val uid: Int,
    val pid: Int,
    val packageName: String,
    val attributionTag: String?,
    val token: String?,
    val type: Int,
    modules: List<String>,
    val parent: ClientIdentity?
) : ParcelableBase() {

    val modules: ImmutableStringList

    init {
        // copy into an immutable list, rejecting null elements
        var list: ImmutableStringList
        // An ImmutableStringList is shared as is, unless it reports isPartialView, in which case
        // its elements are copied into a new ArrayImmutableList.
        if (modules is AbstractImmutableCollection) {
            list = modules as ImmutableStringList
            if (list.isPartialView()) {
                val items = (list as java.util.Collection<*>).toArray()
                val length = items.size
                list = if (length != 0) ArrayImmutableList(length, items) else ArrayImmutableList.EMPTY
            }
        } else {
            // Any other list is copied into an array, and a null element throws with its index. An
            // empty input maps to the shared ArrayImmutableList.EMPTY.
            val items = (modules as java.util.Collection<*>).toArray()
            val length = items.size
            for (i in 0 until length) {
                if (items[i] == null) {
                    throw NullPointerException(androidx.activity.h_2.concat("at index ", i))
                }
            }
            list = if (length != 0) ArrayImmutableList(length, items) else ArrayImmutableList.EMPTY
        }
        this.modules = list
    }

    override fun equals(other: Any?): Boolean {
        return other is ClientIdentity &&
                uid == other.uid &&
                pid == other.pid &&
                type == other.type &&
                packageName == other.packageName &&
                attributionTag == other.attributionTag &&
                token == other.token &&
                parent == other.parent &&
                modules == other.modules
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf<Any?>(uid, packageName, attributionTag, token))
    }

    override fun toString(): String {
        val sb = StringBuilder(packageName.length + 18 + (attributionTag?.length ?: 0))
            .append(uid)
            .append("/")
            .append(packageName)
        if (attributionTag != null) {
            sb.append("[")
            // A tag that starts with the package name loses that prefix: package "com.x" with tag
            // "com.x.feature" prints "[.feature]".
            if (attributionTag.startsWith(packageName)) {
                sb.append(attributionTag, packageName.length, attributionTag.length)
            } else {
                sb.append(attributionTag)
            }
            sb.append("]")
        }
        if (token != null) {
            // Only the hex hashCode of the token is printed, never the token text.
            sb.append("/")
                .append(Integer.toHexString(token.hashCode()))
        }
        return sb.toString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Field ids 1 to 8 tag each value, and the parent identity is written nested with the same
        // flags.
        val start = ParcelWriter.beginObjectHeader(parcel, 20293)
        ParcelWriter.writeInt(parcel, 1, uid)
        ParcelWriter.writeInt(parcel, 2, pid)
        ParcelWriter.writeString(parcel, 3, packageName)
        ParcelWriter.writeString(parcel, 4, attributionTag)
        ParcelWriter.writeInt(parcel, 5, type)
        ParcelWriter.writeString(parcel, 6, token)
        ParcelWriter.writeParcelable(parcel, 7, parent, flags)
        ParcelWriter.writeStringList(parcel, 8, modules)
        ParcelWriter.finishObjectHeader(parcel, start)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ClientIdentity?> = ParcelCreator(3) as Parcelable.Creator<ClientIdentity?>

        init {
            Process.myUid()
            Process.myPid()
        }
    }

}
