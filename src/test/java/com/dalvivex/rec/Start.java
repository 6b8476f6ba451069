/*
 * Launches RecActivity through Host and prints the title, then, for each form view, its resource
 * name, text and hint. It then draws the whole window into a bitmap and saves it as a PNG. Native
 * graphics mode is what makes the draw produce real pixels.
 */
package com.dalvivex.rec;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.dalvivex.rec.ui.RecActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: launches RecActivity as the launcher would, prints the main screen and writes
 * target/start.png. Run with: mvn -q test -Dtest=Start -DfailIfNoTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        RecActivity activity = Host.launch();
        System.out.println("Title: " + activity.getTitle());
        // The form views in screen order; the loop casts each one to TextView, so only TextView
        // subclasses belong here.
        int[] rows = {R.id.sizeText, R.id.widthEditText, R.id.heightEditText, R.id.bitrateEditText,
                R.id.durationButton, R.id.audioCheckedTextView, R.id.filenameEditText, R.id.recButton};
        for (int id : rows) {
            TextView view = (TextView) activity.findViewById(id);
            // The hint part is printed only when a hint is set.
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + view.getText() + (view.getHint() != null ? " (hint: " + view.getHint() + ")" : ""));
        }
        View root = activity.getWindow().getDecorView();
        // Sized from the decor view as setup laid it out; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist, since FileOutputStream does not create it.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
