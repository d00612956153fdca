package com.briririx.harsoda.permission.helper.activity

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.AppHelper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.BuildCompat
import com.briririx.harsoda.permission.helper.request.PermissionRequest

class PermissionActivity : AppCompatActivity() {
    val activity: PermissionActivity = this

    // Called when the activity is created
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests only the permissions that haven't been granted yet
        requestMissingPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // List of permissions already granted (previously and currently)
        val grantedPermissions = ArrayList<String>().apply {
            // This starts from every requested permission already held, not just those in this
            // result. A cancelled request gives empty arrays, so only these are reported.
            addAll(getGrantedPermissions())
        }
        // List of permissions that should be shown with a rationale before asking again
        val shouldShowRationale = ArrayList<String>()
        // List of permissions that are denied and should NOT be shown with a rationale description
        val deniedPermissions = ArrayList<String>()
        // Iterates over the request results and separates the denied permissions we should
        // show a rationale explanation for from the ones we should not
        permissions.forEachIndexed { index, permission ->
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                if (permission !in grantedPermissions) grantedPermissions.add(permission)
            } else {
                // grantResults is read at the same index as permissions, so the two arrays must be
                // the same length.
                val shouldRationalize = when {
                    // The notification permission gets no rationale unless the platform check passes
                    (BuildCompat.isAtLeastT().not() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) -> false
                    // API 32 and above
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 -> ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                    // Special condition for API 31
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.S -> ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                    else -> ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                }
                if (shouldRationalize) {
                    shouldShowRationale.add(permission)
                } else {
                    deniedPermissions.add(permission)
                }
            }
        }
        // Dispatches the appropriate callbacks
        dispatchResults(grantedPermissions, shouldShowRationale, deniedPermissions)
    }

    // Denied permissions are requested again
    fun requestMissingPermissions() {
        if (getDeniedPermissions().isNotEmpty()) {
            val permissions = getDeniedPermissions()

            // onRequestPermissionsResult never checks requestCode, so any result delivered here is
            // sorted the same way.
            ActivityCompat.requestPermissions(activity, permissions, 1313)
        } else {
            // When all permissions have been granted, the normal flow of granted permissions is
            // dispatched instead of requesting them again.
            dispatchResults(ArrayList(getGrantedPermissions().toList()), ArrayList(), ArrayList())
        }
    }

    // Decides which callbacks should be dispatched depending on the permissions state
    fun dispatchResults(
        grantedPermissions: ArrayList<String>,
        shouldShowRationale: ArrayList<String>,
        deniedPermissions: ArrayList<String>
    ) {
        // Decides which callback to dispatch depending on the type of results
        val callGranted = grantedPermissions.isNotEmpty()
        // Only one callback fires, in priority order: rationale, then denied, then granted. So
        // onGranted runs only when nothing was denied. If the requested list is empty, all three
        // are empty, nothing is reported and the activity stays open.
        val callShowRationale = shouldShowRationale.isNotEmpty()
        val callDenied = deniedPermissions.isNotEmpty()
        // Dispatch results if there is at least one rationale/denied permission
        if (callShowRationale) {
            // If the extra is absent it defaults to false, so the missing permissions are
            // requested again after a rationale.
            val isSkipRequestAfterRationale = intent.getBooleanExtra(
                "is_skip_auto_ask_permission", false
            )
            // If we should skip requesting permissions again
            if (isSkipRequestAfterRationale) {
                // The callbacks go through a nullable reference. If it is null, the result is
                // dropped but the activity still finishes.
                PermissionRequest.listener?.onRationaleRequired(shouldShowRationale.toList())
                finish()
            } else {
                // Should request permission after rationale, repeat permission request
                requestMissingPermissions()
                // Callback is also dispatched, but the activity does not finish right away
                // since the request permissions flow is dispatched
                PermissionRequest.listener?.onRationaleRequired(shouldShowRationale.toList())
            }
        } else if (callDenied) {
            PermissionRequest.listener?.onDenied(deniedPermissions.toList())
            finish()
        } else if (callGranted) {
            PermissionRequest.listener?.onGranted(grantedPermissions.toList())
            finish()
        }
    }

    // Returns the permissions granted
    fun getGrantedPermissions(): Array<String> {
        // The launching intent must carry "requested_permissions"; without it this throws and the
        // activity crashes on creation.
        val requestedPermissions = intent.getStringArrayExtra("requested_permissions")!!
        return requestedPermissions.filter {
            AppHelper.hasPermission(activity, it)
        }.toTypedArray()
    }

    // Returns the permissions denied
    fun getDeniedPermissions(): Array<String> {
        val requestedPermissions = intent.getStringArrayExtra("requested_permissions")!!
        return requestedPermissions.filter {
            AppHelper.hasPermission(activity, it).not()
        }.toTypedArray()
    }
}
