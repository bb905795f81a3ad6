// Stand-in for Google Play services' DriveFile: a file in the local app folder (see Drive).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.io.File;

public final class DriveFile {
    public static final int MODE_READ_ONLY = 268435456;
    public static final int MODE_WRITE_ONLY = 536870912;

    private final File file;

    DriveFile(File file) {
        this.file = file;
    }

    /** Local contents need no download, so the mode and the progress listener change nothing. */
    public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, int mode,
                                                            DownloadProgressListener listener) {
        return new PendingResult<>(new DriveApi.DriveContentsResult(new DriveContents(file)));
    }

    public interface DownloadProgressListener {
    }
}
