package com.tornevik.foodtruckapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.tornevik.foodtruckapp.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: the local servers start on 127.0.0.1, Robolectric (the app's host)
 * creates MainApplication from the manifest and drives MainActivity through create, start and
 * resume, runs the services the app starts until the first syncs have finished, prints the texts
 * the screen shows and saves a screenshot to target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Native graphics sets itself up on the first image decoded from a file. One decoded here,
        // on the main thread, keeps that setup off the app's loader and image threads, which
        // decode side by side: there it could abort the run ("Class not found: java/nio/...").
        File png = File.createTempFile("start", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(png.getPath());
        png.delete();
        LocalServer server = LocalServer.start(java.net.URI.create(BuildConfig.VENDOR_API_URL).getPort());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppHost.settle();
            System.out.println("== The screen shows:");
            for (String text : AppHost.texts(activity)) System.out.println(text);
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
