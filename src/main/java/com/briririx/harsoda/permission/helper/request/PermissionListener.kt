/*
 * Callbacks receive the permission names concerned, though the listener PermissionRequest installs
 * ignores them.
 */
package com.briririx.harsoda.permission.helper.request

/**
 * What PermissionActivity reports once the user has answered: exactly one call per request.
 */
interface PermissionListener {
    fun onGranted(permissions: List<String>)
    fun onDenied(permissions: List<String>)
    fun onRationaleRequired(permissions: List<String>)
}
