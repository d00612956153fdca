/*
 * Holds file-level dialog state: the current AlertDialog, null by default, and two click actions
 * that do nothing until they are replaced.
 */
package com.fenrinor.ads.helper.utils

import android.app.AlertDialog

var dialog: AlertDialog? = null
var mOkayClick: () -> Unit = {}
var mTurnOffClick: () -> Unit = {}
