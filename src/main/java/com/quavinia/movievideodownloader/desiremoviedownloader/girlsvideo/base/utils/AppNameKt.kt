/*
 * Returns the app_name string resource through the receiving Context, so any Context can fetch it.
 */
@file:JvmName("AppNameKt")

package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base.utils

import android.content.Context
import com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.R

fun Context.getAppName(): String = resources.getString(R.string.app_name)
