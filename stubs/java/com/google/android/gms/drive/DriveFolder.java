// Stand-in for Google Play services' DriveFolder: a local folder (see Drive).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.query.Query;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DriveFolder {
    private final File folder;

    DriveFolder(File folder) {
        this.folder = folder;
    }

    public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changes,
                                                     DriveContents contents) throws IOException {
        // A second file with the same title overwrites the first here, whereas Drive keeps both as
        // separate files.
        File file = new File(folder, changes.title);
        contents.writeTo(file);
        return new PendingResult<>(new DriveFileResult(new DriveFile(file)));
    }

    public PendingResult<DriveApi.MetadataBufferResult> queryChildren(GoogleApiClient client, Query query) {
        List<Metadata> children = new ArrayList<>();
        for (File file : folder.listFiles()) {
            if (query.matches(file.getName())) {
                children.add(new Metadata(file));
            }
        }
        return new PendingResult<>(new DriveApi.MetadataBufferResult(new MetadataBuffer(children)));
    }

    public static final class DriveFileResult implements Result {
        private final DriveFile file;

        DriveFileResult(DriveFile file) {
            this.file = file;
        }

        public DriveFile getDriveFile() {
            return file;
        }

        @Override
        public Status getStatus() {
            return Status.RESULT_SUCCESS;
        }
    }
}
