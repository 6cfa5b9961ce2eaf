// Stand-in for the consent SDK (com.google.android.ump, not served here): the consent update
// succeeds, no form is required and ads may be requested; see UserMessagingPlatform.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        /**
         * The debug settings are dropped here, so build carries none of them.
         */
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
