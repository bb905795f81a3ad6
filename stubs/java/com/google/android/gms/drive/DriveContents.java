// Stand-in for Google Play services' DriveContents: reads a local file; what is written goes to
// a buffer that reaches the file on commit (or on DriveFolder.createFile for new contents).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

public final class DriveContents {
    private final File file;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    DriveContents(File file) {
        this.file = file;
    }

    public InputStream getInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public OutputStream getOutputStream() {
        return written;
    }

    public PendingResult<Status> commit(GoogleApiClient client, MetadataChangeSet changes,
                                        ExecutionOptions options) throws IOException {
        writeTo(file);
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    void writeTo(File target) throws IOException {
        Files.write(target.toPath(), written.toByteArray());
    }
}
