// Stand-in for Google Play services' Drive: the app folder is a folder on this machine,
// <files dir>/drive-appfolder, and its files are the app's Drive files (title = file name).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Api API = new Api();
    public static final Scope SCOPE_APPFOLDER = new Scope();
    public static final DriveApi DriveApi = new DriveApi();

    private Drive() {
    }
}
