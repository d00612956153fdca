/*
 * T is the network's ad class; onAdReady alone ignores T, carrying an AppLovin MAX native loader
 * together with the loaded ad.
 */
package callback

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader

/**
 * One callback type for every ad holder: each listener overrides the events it handles, the
 * others do nothing.
 */
interface AdLoadCallback<T> {
    fun onAdLoaded(ad: T) {}

    fun onAdClosed() {}

    fun onAdFailed() {}

    fun onAdReady(loader: MaxNativeAdLoader, nativeAd: MaxAd) {}

    fun onAdLoadSuccess(ad: T) {}

    fun onAdFailedToLoad() {}

    fun onLoadFailed() {}
}
