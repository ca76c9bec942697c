package dk.velrilia.projects.dmm;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (README): runs the app against the backend stand-in, prints what the first screen shows and saves a
 * screenshot of it to target/screenshot.png. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @ClassRule public static DmmApp app = new DmmApp();

    @Test
    public void start() throws Exception {
        MainActivity activity = app.start();
        System.out.println("The first screen shows: " + DmmApp.texts(activity));

        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode on the class is what lets draw() put real pixels into this bitmap,
        // sized to the decor view.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist there; the
        // stream is closed even when compress throws.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
