// Stand-in for Google Play services' Drive ExecutionOptions (local commits need none).
package com.google.android.gms.drive;

public final class ExecutionOptions {
    private ExecutionOptions() {
    }
}
