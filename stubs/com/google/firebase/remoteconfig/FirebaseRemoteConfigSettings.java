// Stands in for Firebase Remote Config's FirebaseRemoteConfigSettings (firebase-config, not served): the
// minimum fetch interval, the one setting the app makes.
package com.google.firebase.remoteconfig;

/**
 * This stub has no fetch timeout setting, unlike the SDK; the fetch here always uses 60-second
 * timeouts.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public static class Builder {

        /** Twelve hours unless set. */
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
