/*
 * Checks camera and media-storage permissions for an ACTVideoStart and runs onPermissionGranted
 * either at once, when all are held, or from the grant callback of a PermissionRequest. On API 33
 * and above the media images, video and audio permissions are asked; below, read and write
 * external storage. AdMobAppOpenAdHelper.isResumeAdSkipped is set true before the check and in
 * each of the three request callbacks.
 */
@file:JvmName("PermissionUtilsKt")

package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.utils

import android.Manifest
import android.os.Build
import com.briririx.harsoda.permission.helper.request.PermissionRequest
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.AppHelper
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.Activities.ACTVideoStart
import com.fenrinor.ads.helper.openad.AdMobAppOpenAdHelper

fun checkPermission(onPermissionGranted: () -> Unit, act: ACTVideoStart) {
    val permissions = mutableListOf<String>()

    permissions.add(Manifest.permission.CAMERA)

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
    } else {
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    AdMobAppOpenAdHelper.isResumeAdSkipped = true

    // Example: on API 34 all four permissions must pass AppHelper.hasPermission for the immediate
    // path.
    val hasAllPermissions = permissions.all { AppHelper.hasPermission(act, it) }

    if (hasAllPermissions)
        onPermissionGranted.invoke()
    else {
        PermissionRequest.listener = null
        PermissionRequest(act).permissions(permissions).request(
            {
                AdMobAppOpenAdHelper.isResumeAdSkipped = true
                onPermissionGranted.invoke()
            },
            {
                AdMobAppOpenAdHelper.isResumeAdSkipped = true
            },
            {
                AdMobAppOpenAdHelper.isResumeAdSkipped = true
            }
        )
    }
}
