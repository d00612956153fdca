package com.fenrinor.ads.helper

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * A listener that is triggered when the Mobile Ads SDK initialization is complete.
 *
 * @property application The [AdsApplication] instance, used to initialize the SDKs.
 * @property onInitialize A callback to be executed after the SDK has been initialized.
 */
class AdsInitListenerC(
    private val application: AdsApplication,
    private val onInitialize: () -> Unit
) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        // Ad SDKs are set up before onInitialize runs; status is not inspected, so this runs after
        // every completion, whatever the adapter states.
        application.initAdSdks()
        onInitialize.invoke()
    }
}
