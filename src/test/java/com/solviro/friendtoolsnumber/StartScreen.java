/*
 * Launches SMLVL_NumberCreate at a fixed 360x780 dp xhdpi configuration, draws its decor view into
 * a bitmap using native graphics, and saves the result as a PNG.
 */
package com.solviro.friendtoolsnumber;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;

import com.android.providers.contacts.StandInContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the screen as the launcher would and writes a picture of its window to
 * target/screen.png. Run it with: mvn -q test -Dtest=StartScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        // Registered before launch, as in the tests, so that contact calls made while the screen
        // starts reach a provider.
        Robolectric.setupContentProvider(StandInContactsProvider.class, ContactsContract.AUTHORITY);
        SMLVL_NumberCreate screen = Robolectric.buildActivity(SMLVL_NumberCreate.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = screen.getWindow().getDecorView();
        // The size comes from the @Config qualifiers: at xhdpi's factor of 2, 360 dp gives 720 px.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and FileOutputStream throws if target/ is
        // missing. For PNG, which is lossless, the quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
