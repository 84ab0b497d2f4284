/*
 * Launches the app from StartActivity against StubServer and saves what ends up on screen: a PNG
 * of the window plus any showing dialog, and a text file of its visible texts, both under target
 * and echoed to standard output. The qualifiers fix the screen size, and native graphics mode
 * makes drawing into a bitmap produce real pixels. When the fapp.accept system property is true,
 * the consent dialog is accepted. Each activity the current one starts is then built and set up in
 * turn, until one starts nothing.
 */
package com.teltera.cuckoo.fapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltera.cuckoo.fapp.ui.activity.gesturelock.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (not a test: run it with -Dtest=StartCommand). Starts the app as
 * Android does (BaseApplication, then the launcher StartActivity) with the stand-in server up, and
 * writes what is on screen: target/start-screen.png and the visible texts in target/start-screen.txt.
 * With -Dfapp.accept=true the privacy terms are accepted and the screens the app opens next are
 * followed to the one that stays.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartCommand {
    @Test
    public void start() throws Exception {
        AppTests.server();
        Activity top = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Boolean.getBoolean reads a system property, so the flag comes from -Dfapp.accept=true on
        // the command line.
        if (Boolean.getBoolean("fapp.accept")) {
            Dialog consent = ShadowDialog.getLatestDialog();
            // The box is ticked first; StartTest shows that the accept button ignores clicks until
            // then.
            consent.findViewById(R.id.radio_on).performClick();
            consent.findViewById(R.id.bt_dialog_on).performClick();
            // Each opened activity becomes top, and its own started intent is read on the next
            // turn; the loop ends at the first screen that starts nothing.
            for (Intent next; (next = shadowOf(top).getNextStartedActivity()) != null; ) {
                Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                top = opened;
            }
        }
        AppTests.waitFor(() -> true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        boolean dialogShown = dialog != null && dialog.isShowing();

        View screen = top.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the configured qualifiers
        // determine.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white base, since areas the views do not paint would otherwise stay transparent in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        screen.draw(canvas);
        List<String> texts = new ArrayList<>();
        texts.add("screen: " + top.getClass().getName());
        collect(screen, texts);
        if (dialogShown) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen with translucent black, then draws the dialog centred: a
            // 720-pixel-wide screen and a 600-pixel-wide dialog give a left offset of 60.
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
            texts.add("dialog:");
            collect(window, texts);
        }
        // target is relative to the working directory; mkdirs does nothing when it already exists.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File("target/start-screen.txt"), StandardCharsets.UTF_8)) {
            texts.forEach(out::println);
        }
        System.out.println("---- on screen (target/start-screen.png) ----");
        texts.forEach(System.out::println);
    }

    /**
     * Depth-first walk in child order; a view that is not shown ends the walk for its whole
     * subtree. A TextView with empty text falls back to its hint, and one that is still empty is
     * left out.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (text != null && text.length() > 0) texts.add("  " + text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
