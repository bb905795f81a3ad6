/*
 * Drives Robolectric's main looper by hand. runStartedServices takes each queued service Intent,
 * builds the IntentService and runs onHandleIntent on a real thread while idling the looper.
 * settle repeats service runs and idling until ten quiet rounds in a row. idle is the step both
 * share, and texts then walks the visible view trees to read what is on screen.
 */
package com.tornevik.foodtruckapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Does the host's part for the tests and the start: runs the services the app starts, as Android would. */
public final class AppHost {

    private AppHost() {}

    /** Runs every started IntentService on a worker thread while the main looper keeps running. */
    public static void runStartedServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // getNextStartedService removes the intent from the queue, so each one runs once, and
        // services started during a run are picked up by this same loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            final Intent started = intent;
            final IntentService service = (IntentService) Robolectric
                    .buildIntentService(Class.forName(started.getComponent().getClassName()).asSubclass(IntentService.class), started)
                    .create().get();
            // onHandleIntent is protected, so it is reached by reflection, and invoke dispatches
            // to the subclass's override.
            final Method handle = IntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            // A one-element array lets the lambda hand back a failure, since a lambda can only
            // capture effectively final variables.
            final Throwable[] failure = new Throwable[1];
            Thread worker = new Thread(() -> {
                try {
                    handle.invoke(service, started);
                } catch (Throwable t) {
                    failure[0] = t;
                }
            });
            worker.start();
            // Idling between short joins lets main-thread work that the worker waits on actually
            // run; a single blocking join would stall such a worker.
            while (worker.isAlive()) {
                idle();
                worker.join(20);
            }
            service.onDestroy();
            idle();
            // The exception is raised only after onDestroy and a last idle, so the service is torn
            // down even when the run fails; invoke wraps the service's own exception in
            // InvocationTargetException.
            if (failure[0] != null) throw new AssertionError(failure[0]);
        }
    }

    /** Runs the main looper and services until nothing new happens for a while (loaders, tasks, syncs). */
    public static void settle() throws Exception {
        for (int quiet = 0; quiet < 10; ) {
            // peek leaves the queue unchanged, so busy records whether a service was waiting
            // before this round ran it.
            boolean busy = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
            runStartedServices();
            idle();
            Thread.sleep(30);
            busy |= !shadowOf(Looper.getMainLooper()).isIdle();
            // Any round with a queued service or pending main-thread work resets the count, so the
            // loop ends only after ten quiet rounds in a row, each lasting at least 30 ms.
            quiet = busy ? 0 : quiet + 1;
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts a person sees: the activity's visible text views, then those of its open dialogs. */
    public static List<String> texts(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Dialog windows have their own decor views outside the activity window, so they are
        // walked separately and their texts come after the activity's.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                collect(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so the walk returns before its
        // children; visible text is gathered depth-first, each parent before its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
