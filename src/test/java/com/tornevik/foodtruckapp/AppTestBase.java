package com.tornevik.foodtruckapp;

import com.tornevik.foodtruckapp.activities.MainActivity;

import java.lang.reflect.Field;
import java.net.URI;

import localserver.LocalServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the local server on the port the app's settings name, and the app as its host does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected LocalServer server;
    protected ActivityController<MainActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start(URI.create(BuildConfig.VENDOR_API_URL).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Android creates MainApplication once a process, Robolectric once a test: its onCreate installs the default EventBus. */
    @After
    public void forgetDefaultEventBus() throws Exception {
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Creates, starts and resumes MainActivity and lets the first syncs finish. */
    protected MainActivity startApp() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.settle();
        return controller.get();
    }
}
