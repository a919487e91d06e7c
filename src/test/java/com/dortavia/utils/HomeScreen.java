/*
 * Starts MainActivity as a launch would, waits for the rows, prints each row's name with its
 * detail, and then draws the whole window into a PNG. When the index system property is given, it
 * is saved first so the screen opens with those items.
 */
package com.dortavia.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dortavia.model.IndexItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start, as the phone's home screen does it: mvn -B test -Dtest=HomeScreen
 * (-Dindex="[1, 2, 3]" starts with those items saved). The app reaches the web-API stand-in.
 * Prints the home list and writes target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class HomeScreen {

    @Test
    public void start() throws Exception {
        WebApi.start();
        if (System.getProperty("index") != null) {
            WebApi.saveIndex(System.getProperty("index"));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebApi.await(() -> WebApi.rowsFilled(activity));
        System.out.println("=== home screen ===");
        // itemAdapter stays null when the activity starts without a network, and then the loop
        // prints no rows.
        for (int i = 0; activity.itemAdapter != null && i < activity.itemAdapter.getCount(); i++) {
            IndexItem item = activity.itemAdapter.getItemAt(i);
            // Rows not yet in state 1 print an ellipsis instead of a detail.
            System.out.println(item.getName() + ": " + (item.getState() == 1 ? item.getDetail() : "…"));
        }
        View screen = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at its own current size before drawing, so the
        // bitmap matches the window size set by the w360dp-h640dp qualifier.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target directory must
        // exist for the stream to open; try-with-resources closes the file.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/home-screen.png");
    }
}
