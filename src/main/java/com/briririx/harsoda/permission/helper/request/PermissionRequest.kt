/*
 * Launches PermissionActivity with the chosen names as the String array extra
 * "requested_permissions" and parks the three lambdas in the static listener it answers; chained
 * as PermissionRequest(activity).permissions(list).request(...).
 */
package com.briririx.harsoda.permission.helper.request

import android.app.Activity
import android.content.Intent
import com.briririx.harsoda.permission.helper.activity.PermissionActivity

/**
 * Asks for permissions through PermissionActivity and forwards its single answer to the callbacks.
 */
class PermissionRequest(private val activity: Activity) {

    /**
     * Empty until permissions() is called, so a bare request sends an empty array.
     */
    private var permissions: Collection<String> = emptyList()

    fun permissions(permissions: Collection<String>): PermissionRequest {
        this.permissions = permissions
        return this
    }

    fun request(onGranted: () -> Unit, onDenied: () -> Unit, onRationale: () -> Unit) {
        // A second request made before the first is answered replaces this, so only the latest
        // lambdas run.
        listener = object : PermissionListener {
            override fun onGranted(permissions: List<String>) = onGranted()
            override fun onDenied(permissions: List<String>) = onDenied()
            override fun onRationaleRequired(permissions: List<String>) = onRationale()
        }
        activity.startActivity(
            Intent(activity, PermissionActivity::class.java)
                .putExtra("requested_permissions", permissions.toTypedArray())
        )
    }

    companion object {
        /** The one listener slot that PermissionActivity answers. */
        @JvmStatic
        var listener: PermissionListener? = null
    }
}
