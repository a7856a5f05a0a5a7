/*
 * Requests several permissions through the androidx request-permissions action and yields a map
 * from each permission name to whether it was granted. getSynchronousResult answers without
 * launching when the array is empty or every permission is already granted, and otherwise the
 * caller launches createIntent's request and this class parses the returned Intent.
 */
package app.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import app.core.ColorResources

class RequestMultiplePermissionsContract : ResultContract() {
    override fun createIntent(context: Context, input: Any?): Intent {
        @Suppress("UNCHECKED_CAST")
        val perms = input as Array<String>
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", perms)
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Any = when {
        // A cancelled or data-less result gives an empty map rather than entries set to false.
        intent == null || resultCode != Activity.RESULT_OK -> emptyMap<String, Boolean>()
        else -> {
            val permissionsArray = intent
                .getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
            val resultsArray = intent
                .getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            // zip pairs names and results by position and stops at the shorter array, so 3 names
            // with 2 results give 2 entries.
            if (resultsArray != null && permissionsArray != null) permissionsArray.toList()
                .zip(resultsArray.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
            else emptyMap<String, Boolean>()
        }
    }

    override fun getSynchronousResult(
        context: Context, input: Any?
    ): SynchronousResult<Any>? {
        @Suppress("UNCHECKED_CAST")
        val perms = input as Array<String>
        if (perms.isEmpty()) return SynchronousResult(emptyMap<String, Boolean>())
        // A single permission that is not granted makes the whole set go through the launched
        // request.
        val allGranted = perms.all {
            ColorResources.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        // Returning null tells the caller to launch the Intent built by createIntent.
        return if (allGranted) SynchronousResult(
            perms.associateWithTo(mutableMapOf()) { true }
        ) else null
    }
}
