// Stand-in for FirebaseRemoteConfigSettings and its Builder, see stubs/README.md.
package com.google.firebase.remoteconfig;

/** Nothing of the settings is read here (see FirebaseRemoteConfig.l). */
public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    /** Builder */
    public static class Builder {
        public Builder() {
        }

        /** setMinimumFetchIntervalInSeconds */
        public Builder b(long seconds) {
            // Drops the interval, even a negative one, which Firebase's builder rejects.
            return this;
        }

        /** build */
        public FirebaseRemoteConfigSettings a() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
