/*
 * Native graphics mode makes drawing produce real pixels, and the qualifier fixes the window at
 * 360 by 720 dp, so the image size follows from that window.
 */
package com.my.shop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start (README): the launcher screen under Robolectric against the backend stand-in,
 * drawn to target/screens/start.png once the feed has loaded. Not part of `mvn test`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Start extends JobBase {

    @Test
    public void start() throws IOException {
        MainActivity main = start(MainActivity.class);
        RecyclerView feed = tab(main, com.my.shop.homefragment.home.class).findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getChildCount() > 0);
        // Settling after the first row lets pending layout and image work finish before drawing.
        settle();
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the view must already have been
        // measured and laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/start.png");
        // mkdirs creates target/screens if it is missing; the PNG quality argument is ignored for
        // this lossless format.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
