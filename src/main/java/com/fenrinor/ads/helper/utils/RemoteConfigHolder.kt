/*
 * Both holders start with no value, so observers are not called and value reads return null until
 * the first value is set.
 */
package com.fenrinor.ads.helper.utils

import androidx.lifecycle.MutableLiveData
import com.fenrinor.ads.helper.model.FirebaseDataModel

/**
 * The two values the ads and the screens watch: the latest remote ad configuration (null until one
 * has been applied) and the network state (null or false means no network, so no ads).
 */
object RemoteConfigHolder {
    val firebaseDataModel = MutableLiveData<FirebaseDataModel>()
    val networkState = MutableLiveData<Boolean>()
}
