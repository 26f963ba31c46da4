// Working replacement for the Parse Android SDK's Parse entry point, written for this app (which speaks
// Parse's REST API through the classes beside it). initialize() takes the app id, client key and server
// URL; calling it again (a new Application start) forgets what is held in memory and reads the
// remembered current user and installation from the app's files dir again.
package com.parse;

import android.content.Context;

public final class Parse {
    private Parse() {}

    public static void initialize(Configuration configuration) {
        ParseRest.initialize(configuration.context, configuration.applicationId, configuration.clientKey,
                configuration.server);
    }

    public static final class Configuration {
        final Context context;
        final String applicationId;
        final String clientKey;
        final String server;

        private Configuration(Builder builder) {
            context = builder.context;
            applicationId = builder.applicationId;
            clientKey = builder.clientKey;
            server = builder.server;
        }

        public static final class Builder {
            private final Context context;
            private String applicationId;
            private String clientKey;
            private String server;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder clientKey(String clientKey) {
                this.clientKey = clientKey;
                return this;
            }

            public Builder server(String server) {
                this.server = server;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }
}
