/*
 * Keeps the home-city preference in sync with a JSON settings file in the app's Google Drive app
 * folder. Both sync methods do nothing unless Drive sync is enabled. Each connects a lazily built
 * GoogleApiClient with blocking calls, so it must run off the main thread, and then finds or
 * creates the settings file. The download path copies the stored city into Preferences and posts a
 * DriveSyncEvent; the upload path writes the preference city back into the file. Only the download
 * path can report a failed connection to listeners, and only when asked to.
 */
package com.tornevik.foodtruckapp.managers;

import android.content.Context;

import com.tornevik.foodtruckapp.dao.Order;
import com.tornevik.foodtruckapp.database.Database;
import com.tornevik.foodtruckapp.database.Preferences;
import com.tornevik.foodtruckapp.events.DriveSyncEvent;
import com.tornevik.foodtruckapp.json.JacksonGenerator;
import com.tornevik.foodtruckapp.json.JacksonParser;
import com.tornevik.foodtruckapp.json.ParseException;
import com.tornevik.foodtruckapp.models.DriveInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;
import com.google.android.gms.drive.query.Filters;
import com.google.android.gms.drive.query.Query;
import com.google.android.gms.drive.query.SearchableField;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoogleDriveManager {
    private static final String TAG = "GoogleDriveManager";
    /**
     * Title used both to search for the settings file and to create it.
     */
    private static final String FILENAME_SETTINGS = "settings_test.json";
    private static final String MIMETYPE_SETTINGS = "application/json";

    private final Context context;
    private final Database database;
    private final Preferences preferences;
    private final JacksonParser parser;
    private final JacksonGenerator generator;

    private List<Listener> listeners = new ArrayList<>();
    /**
     * Built on first use. save, getSettingsDriveFile and createEmptySettingsDriveFile read this
     * field directly, so one of the sync methods must have called getGoogleApiClient first.
     */
    private GoogleApiClient client;

    public GoogleDriveManager(Context context, Database database,
                              Preferences preferences, JacksonParser parser, JacksonGenerator generator) {
        this.context = context;
        this.database = database;
        this.preferences = preferences;
        this.parser = parser;
        this.generator = generator;
    }

    /**
     * When showError is true, a failed connection is passed to listeners; otherwise the method
     * returns silently.
     */
    public void syncToLocalDatabase(boolean showError) {
        if (!preferences.isDriveSyncEnabled(false)) {
            return;
        }

        GoogleApiClient googleApiClient = getGoogleApiClient();
        ConnectionResult result = googleApiClient.blockingConnect();
        if (result.isSuccess()) {
            // Asks Drive to sync before the query so that the lookup sees remote changes; if this
            // fails, nothing is read.
            Status status = Drive.DriveApi.requestSync(googleApiClient).await();

            if (!status.isSuccess()) {
                return;
            }
            // May be a settings file that was just created, or null if creation failed.
            DriveFile file = getSettingsDriveFile();

            if (file == null) {
                return;
            }

            try {
                DriveApi.DriveContentsResult driveContentsResult = file.open(googleApiClient,
                        DriveFile.MODE_READ_ONLY, null).await();

                DriveContents driveContents = driveContentsResult.getDriveContents();
                InputStream stream = driveContents.getInputStream();
                DriveInfo info = parser.parseDriveInfoJson(stream);
                stream.close();

                // Only the city is taken from the file.
                preferences.setHomeCity(info.getCity());

                // Posted only after the file was parsed and the city stored; parse and I/O errors
                // skip it.
                EventBus.getDefault().post(new DriveSyncEvent());
            } catch (ParseException | IOException ignored) {
            }
        } else if (showError) {
            notifyPlayServicesFailure(result);
        }
    }

    /**
     * Read-modify-write: keeps the parsed file contents and replaces only the city. Unlike the
     * download path, it does not request a sync and does not notify listeners when the connection
     * fails.
     */
    public void syncToGoogleDrive() {
        if (!preferences.isDriveSyncEnabled(false)) {
            return;
        }

        GoogleApiClient googleApiClient = getGoogleApiClient();
        ConnectionResult result = googleApiClient.blockingConnect();

        if (result.isSuccess()) {
            DriveFile file = getSettingsDriveFile();

            if (file == null) {
                return;
            }

            try {
                DriveApi.DriveContentsResult driveContentsResult = file.open(googleApiClient,
                        DriveFile.MODE_READ_ONLY, null).await();

                DriveContents driveContents = driveContentsResult.getDriveContents();
                InputStream stream = driveContents.getInputStream();
                DriveInfo info = parser.parseDriveInfoJson(stream);
                stream.close();

                info.setCity(preferences.getHomeCity(null));
                save(file, generator.generateDriveInfoJson(info));
            } catch (ParseException e) {
                DriveInfo info = new DriveInfo();
                info.setCity(preferences.getHomeCity(null));
                info.setOrders(new ArrayList<Order>());
                String json = generator.generateDriveInfoJson(info);
                save(file, json);
            } catch (IOException ignored) {
            }
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Opens the file write-only and writes the whole JSON in the platform default charset. The
     * commit is sent without waiting for its result, and I/O errors are ignored.
     */
    private void save(DriveFile file, String json) {
        try {
            DriveApi.DriveContentsResult driveContentsResult = file.open(client,
                    DriveFile.MODE_WRITE_ONLY, null).await();

            DriveContents driveContents = driveContentsResult.getDriveContents();
            OutputStream outputStream = driveContents.getOutputStream();
            outputStream.write(json.getBytes());
            outputStream.close();
            driveContents.commit(client, null, null);
        } catch (IOException ignored) {
        }
    }

    /**
     * Takes the first child with the settings title whose DriveId converts to a file, and creates
     * the file if none is found. The result can still be null if creation fails, which is why
     * callers check it.
     */
    private DriveFile getSettingsDriveFile() {
        DriveFolder appFolder = Drive.DriveApi.getAppFolder(client);

        Query query = new Query.Builder()
                .addFilter(Filters.eq(SearchableField.TITLE, FILENAME_SETTINGS))
                .build();

        DriveApi.MetadataBufferResult queryResult = appFolder.queryChildren(client, query).await();
        MetadataBuffer buffer = queryResult.getMetadataBuffer();

        DriveFile file = null;

        for (Metadata metadata : buffer) {
            DriveId driveId = metadata.getDriveId();
            file = driveId.asDriveFile();

            if (file != null) {
                break;
            }
        }

        if (file == null) {
            file = createEmptySettingsDriveFile(appFolder);
        }

        return file;
    }

    /**
     * Creates an empty settings file in the app folder.
     * @return DriveFile
     */
    private DriveFile createEmptySettingsDriveFile(DriveFolder appFolder) {
        try {
            MetadataChangeSet metadata = new MetadataChangeSet.Builder()
                    .setTitle(FILENAME_SETTINGS)
                    .setMimeType(MIMETYPE_SETTINGS)
                    .build();

            DriveApi.DriveContentsResult contentsResult = Drive.DriveApi.newDriveContents(client).await();

            DriveContents driveContents = contentsResult.getDriveContents();

            // The initial content is whatever the generator produces for null info.
            String json = generator.generateDriveInfoJson(null);
            OutputStream stream = driveContents.getOutputStream();
            stream.write(json.getBytes());
            stream.close();

            DriveFolder.DriveFileResult fileResult = appFolder.createFile(client, metadata, driveContents).await();
            return fileResult.getDriveFile();
        } catch (IOException ignored) {
        }
        return null;
    }

    /**
     * Requests only the Drive API with the app-folder scope; the same client is reused afterwards.
     */
    private GoogleApiClient getGoogleApiClient() {
        if (client == null) {
            client = new GoogleApiClient.Builder(context)
                    .addApi(Drive.API)
                    .addScope(Drive.SCOPE_APPFOLDER)
                    .build();
        }
        return client;
    }

    private void notifyPlayServicesFailure(ConnectionResult result) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onPlayServicesFailure(GoogleDriveManager.this, result);
        }
    }

    public interface Listener {
        void onPlayServicesFailure(GoogleDriveManager manager, ConnectionResult result);
    }
}
