/*
 * Two DialogInterface click listeners that ignore the dialog and button index they receive and
 * only invoke one zero-argument action each, so either can serve any dialog button.
 */
package com.fenrinor.ads.helper.utils

import android.content.DialogInterface

/** The developer dialog's "Ok" button: runs the action the splash stored in mOkayClick. */
class OkayClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        mOkayClick()
    }
}

/** The developer dialog's "Turn Off" button: runs the action the splash stored in mTurnOffClick. */
class TurnOffClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        mTurnOffClick()
    }
}
