/*
 * Binder stub that receives one status-callback transaction, decodes an optional Status and an
 * optional Location, and completes the TaskCompletionSource of the LocationStatusCallback it must
 * be, either with the location or with an ApiException.
 */
package location.internal

import android.location.Location
import android.os.BadParcelableException
import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import com.google.android.gms.common.internal.ApiExceptionUtil

abstract class LocationStatusStub : Binder(), IInterface {
    init {
        // The registered descriptor is what enforceInterface checks against incoming transactions.
        attachInterface(this, "com.google.android.gms.location.internal.ILocationStatusCallback")
    }

    final override fun asBinder(): IBinder {
        return this
    }

    final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        return dispatchTransact(code, data, reply, flags)
    }

    fun dispatchTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Codes above LAST_CALL_TRANSACTION go to Binder's own handling first, and any not handled
        // there return false below. User codes must carry the matching interface header.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true
            }
        } else {
            data.enforceInterface(interfaceDescriptor!!)
        }
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return false
        }
        // Each parcelable is preceded by an int flag, where 0 means null.
        val status = if (data.readInt() == 0)
            null
        else
            Status.CREATOR.createFromParcel(data)
        val location = if (data.readInt() != 0)
            Location.CREATOR.createFromParcel(data)
        else
            null
        val remaining = data.dataAvail()
        // Leftover bytes mean the sender wrote more than this reader expects, so the call fails
        // instead of ignoring them.
        if (remaining > 0) {
            throw BadParcelableException(
                androidx.activity.h_2.concat("Parcel data not fully consumed, unread size: ", remaining)
            )
        }
        val taskSource: TaskSource<Location?> = (this as LocationStatusCallback).taskSource
        // Status codes of zero or below count as success, for example 0 for success and -1 for a
        // cached success.
        if (status!!.statusCode <= 0) {
            taskSource.setResult(location)
        } else {
            // a failed status completes the task with an exception
            val exception: ApiException = ApiExceptionUtil.fromStatus(status)
            taskSource.setException(exception)
        }
        return true
    }
}
