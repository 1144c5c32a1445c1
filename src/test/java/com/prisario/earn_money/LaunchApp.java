/*
 * Runs the app's launcher activity in Robolectric with native graphics, then prints its visible
 * text and saves a screenshot. launch prepares device settings, resolves the launcher activity
 * through the package manager, builds it through setup and idles the main looper before reading
 * the decor view. printTexts walks that view tree depth first.
 */
package com.prisario.earn_money;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * Starts the app as the host does: the manifest's MAIN/LAUNCHER activity, on a device with an
 * ANDROID_ID and playable media. Prints the texts on screen and writes target/launch.png.
 * Run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Gives the emulated device a fixed ANDROID_ID for any code that reads that setting.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // Every media source is reported as 300 ms long with no preparation delay, so players the
        // app creates can prepare.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Takes the first activity answering MAIN/LAUNCHER in this package; if none is declared,
        // get(0) throws.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> start = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + start.getSimpleName() + ":");
        printTexts(root);

        // The bitmap uses the decor view's laid-out size, and quality 100 has no effect on
        // lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/launch.png");
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text when present, otherwise the hint in brackets, so an empty field with
            // hint Email prints [Email]; views with neither print nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
