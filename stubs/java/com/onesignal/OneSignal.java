// Stand-in for the OneSignal push SDK: there is no push service here, so init() only records in
// the log (tag "OneSignal", info) that push was initialised for the app.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {
    private static final String TAG = "OneSignal";

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public void init() {
            Log.i(TAG, "push initialised for " + context.getPackageName());
        }
    }
}
