/*
 * Runs the app's start-up as a single Robolectric test. The launcher intent builds SplashActivity,
 * and 1.5 s of main-looper time lets the splash start its next screen. That screen is then built
 * from the very intent the splash sent. Its window is walked for visible texts and drawn into a
 * PNG, which needs the native graphics mode set on the class.
 */
package com.quavidex.acousticresearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavidex.acousticresearch.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README: mvn -q test -Dtest=LaunchApp): Robolectric is the host. It starts the
 * application and SplashActivity from the launcher intent, lets the splash's 1.5 s pass, opens
 * the screen the splash asked for, prints that screen's texts and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.quavidex.acousticresearch");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // StartTest shows that nothing is started before these 1500 ms. Without this idle, next
        // below would be null and getComponent() would throw.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // getNextStartedActivity also removes the intent from the shadow's queue, so it can be
        // read only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Building from next keeps any extras the splash put on the intent.
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        // Runs the tasks the new screen posted during setup, so the texts and the picture show its
        // settled state.
        ShadowLooper.idleMainLooper();

        System.out.println("Screen: " + screenClass.getName());
        View decor = screen.getWindow().getDecorView();
        printTexts(decor);

        // The bitmap takes the decor's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream cannot open.
        File file = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE (INVISIBLE or GONE) cuts off its
     * whole subtree. Every TextView subclass with non-empty text, buttons included, prints one
     * indented line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
