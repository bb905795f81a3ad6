/*
 * Opens the app's database through the DAO master's development helper and, on each schema
 * upgrade, also wipes the application's stored preferences after the parent's upgrade step.
 */
package com.tornevik.foodtruckapp.database;

import android.database.sqlite.SQLiteDatabase;

import com.tornevik.foodtruckapp.MainApplication;
import com.tornevik.foodtruckapp.dao.DaoMaster;

public class DatabaseDevOpenHelper extends DaoMaster.DevOpenHelper {

    private final MainApplication application;

    public DatabaseDevOpenHelper(MainApplication application,
                                 String name, SQLiteDatabase.CursorFactory factory) {
        super(application, name, factory);
        this.application = application;
    }

    /**
     * Clearing runs after super.onUpgrade, so the preferences are reset only once the parent's
     * step has returned without throwing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        // Reset preferences
        application.getPreferences().clear();
    }

}
