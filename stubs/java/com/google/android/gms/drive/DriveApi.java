// Stand-in for Google Play services' DriveApi, over the local app folder (see Drive).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;

public final class DriveApi {
    private static final String APP_FOLDER = "drive-appfolder";

    DriveApi() {
    }

    /** The local folder is the only copy, so it is always in sync. */
    public PendingResult<Status> requestSync(GoogleApiClient client) {
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    public DriveFolder getAppFolder(GoogleApiClient client) {
        File folder = new File(client.getContext().getFilesDir(), APP_FOLDER);
        folder.mkdirs();
        return new DriveFolder(folder);
    }

    public PendingResult<DriveContentsResult> newDriveContents(GoogleApiClient client) {
        return new PendingResult<>(new DriveContentsResult(new DriveContents(null)));
    }

    public static final class DriveContentsResult implements Result {
        private final DriveContents contents;

        DriveContentsResult(DriveContents contents) {
            this.contents = contents;
        }

        public DriveContents getDriveContents() {
            return contents;
        }

        /**
         * Always reports success in this stub, whereas Play services' Drive results carry each
         * operation's status, which can be a failure.
         */
        @Override
        public Status getStatus() {
            return Status.RESULT_SUCCESS;
        }
    }

    public static final class MetadataBufferResult implements Result {
        private final MetadataBuffer buffer;

        MetadataBufferResult(MetadataBuffer buffer) {
            this.buffer = buffer;
        }

        public MetadataBuffer getMetadataBuffer() {
            return buffer;
        }

        @Override
        public Status getStatus() {
            return Status.RESULT_SUCCESS;
        }
    }
}
