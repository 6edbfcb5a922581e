package com.ixravio.descentegym;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: the replacement backend and the app's launcher, followed through the
 * screens it opens by itself. Prints the screen it reached and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("backend: " + AppDriver.startServer().baseUrl());
        AppDriver.installPlayServices();
        Activity activity = AppDriver.launchLauncher();
        for (Activity next; (next = AppDriver.next(activity, 5000)) != null; ) {
            activity = next;
        }
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println(AppDriver.texts(activity));
        AppDriver.screenshot(activity, new File("target/screen.png"));
        System.out.println("picture: target/screen.png");
    }
}
