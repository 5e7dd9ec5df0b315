/*
 * Runs a single Robolectric test that starts an activity against a local cloud server and saves a
 * rendered screenshot. The cloud's address reaches the app through the cloud.url system property,
 * which is set before any activity is built. The activity is named by -Dactivity or taken from the
 * package's launch intent. After setup the main looper is idled 20 times, 50 ms apart, about one
 * second in all, so posted work can run. The decor view is then laid out and drawn into a PNG.
 */
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric with the stand-in cloud and writes a PNG of the screen:
 * mvn -B -q test -Dtest=AppStart [-Dactivity=CLASS] [-Dextras=key=value,...] [-Dpng=FILE]
 * Without -Dactivity it starts the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        CloudServer cloud = CloudServer.start(0);
        System.setProperty("cloud.url", cloud.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            String name = System.getProperty("activity", "");
            Intent intent = name.isEmpty()
                    ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                    : new Intent().setClassName(context, name);
            // Entries without = are skipped. The value is everything after the first =, so a=b=c
            // gives key a and value b=c.
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            // The class is loaded from the intent's component, so a -Dactivity name must be a
            // fully qualified Activity subclass; otherwise asSubclass throws a ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View decor = activity.getWindow().getDecorView();
            // 720×1280 pixels is the 360×640 dp qualifier scaled by xhdpi's factor of 2, so the
            // bitmap matches the configured screen.
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            String png = System.getProperty("png", "target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + type.getName() + ", screen written to " + png);
        } finally {
            cloud.stop();
        }
    }
}
