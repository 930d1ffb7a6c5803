/*
 * Starts the app from the splash screen against the shop server, then reports on the main screen:
 * its visible texts go to standard output and a PNG of its window goes under target. collect walks
 * the view tree depth first to gather the texts that are shown.
 */
package com.bellemex.eggproject;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellemex.eggproject.activity.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start as the host does it (not a test): the stand-in server on loopback, the splash, the main screen;
 * prints the main screen's visible texts and the path of a picture of it. Its name keeps it out of the test
 * suite; it runs when asked: mvn -q -B test -Dtest=StartShow
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShow extends ServerTestBase {

    @Test
    public void show() throws Exception {
        MainActivity main = start();
        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Main screen shows:" + texts);
        // Sized to the decor view's laid-out size; drawing into it relies on the native graphics
        // mode set on the class.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/main-screen.png").getAbsoluteFile();
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Picture of the main screen: " + file);
    }

    /**
     * Stops at any view that is not shown, skipping its whole subtree. Every non-empty TextView,
     * buttons included, adds its text on an indented line of its own.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
