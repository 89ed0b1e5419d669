/*
 * Loads stubs/device.properties into Properties. play then pushes them into Robolectric's shadows:
 * the Android id, uptime, per-activity telephony values, memory info, storage stats, external
 * storage state and a sticky battery broadcast. start calls play before building the launcher, so
 * every value is in place when activities read it. launch and follow reach tab and follow-on
 * activities, settle drives the main looper while the app's threads work, and text reads a
 * TextView. Tests vary the phone by editing the Properties before launch, or later through
 * battery.
 */
package lanrivan.sysdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the phone for the host: sets Robolectric's shadows from stubs/device.properties (the
 * stand-in for the device's state) before the app starts. SYSDroidStart and the tests share it.
 */
class Phone {

    /**
     * Each call returns a fresh Properties, so one test's edits never reach another. The path is
     * relative to the working directory.
     */
    static Properties device() throws Exception {
        Properties p = new Properties();
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/device.properties"))) {
            p.load(in);
        }
        return p;
    }

    static void play(Properties p) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, p.getProperty("android_id"));
        // The clock is advanced by uptime_ms from where it stands, so elapsed-time reads include
        // the configured uptime.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Long.parseLong(p.getProperty("uptime_ms"))));

        // The host gives each activity a TelephonyManager of its own; on a phone all read one SIM.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity activity, Bundle state) {
                ShadowTelephonyManager tm = shadowOf(activity.getSystemService(TelephonyManager.class));
                for (String key : p.stringPropertyNames()) {
                    if (key.startsWith("telephony.")) {
                        // substring(10) drops the 10 characters of "telephony.", so
                        // telephony.Line1Number calls setLine1Number(String). A key with no
                        // matching setter makes the reflective call throw.
                        ReflectionHelpers.callInstanceMethod(tm, "set" + key.substring(10),
                                ReflectionHelpers.ClassParameter.from(String.class, p.getProperty(key)));
                    }
                }
            }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Megabytes become bytes, e.g. 2 becomes 2097152.
        memory.availMem = Long.parseLong(p.getProperty("ram.available_mb")) * 1048576L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);

        storage(p, "data", Environment.getDataDirectory());
        storage(p, "cache", Environment.getDownloadCacheDirectory());
        storage(p, "external", Environment.getExternalStorageDirectory());
        ShadowEnvironment.setExternalStorageState(p.getProperty("external.state"));

        // The broadcast is sticky, so a receiver registered later still gets the last battery
        // state at once.
        app.sendStickyBroadcast(battery(p));
    }

    /** The ACTION_BATTERY_CHANGED broadcast that the phone keeps for the battery of the given state. */
    static Intent battery(Properties p) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        for (String extra : new String[] {"level", "status", "health", "voltage", "temperature"}) {
            // Every one of these extras must be present and an integer; a missing property makes
            // parseInt throw.
            battery.putExtra(extra, Integer.parseInt(p.getProperty("battery." + extra)));
        }
        return battery.putExtra("technology", p.getProperty("battery.technology"));
    }

    private static void storage(Properties p, String name, File dir) {
        // Converts megabytes into StatFs blocks; for example, a block size of 4096 gives 256
        // blocks per MB.
        int blocksPerMb = 1048576 / ShadowStatFs.BLOCK_SIZE;
        int available = Integer.parseInt(p.getProperty(name + ".available_mb")) * blocksPerMb;
        // Free and available blocks both get the same value.
        ShadowStatFs.registerStats(dir, Integer.parseInt(p.getProperty(name + ".total_mb")) * blocksPerMb, available, available);
    }

    /** Starts the launcher activity on the given phone, as the host does. */
    static SYSDroidActivity start(Properties p) throws Exception {
        play(p);
        return Robolectric.setupActivity(SYSDroidActivity.class);
    }

    /** Starts the launcher activity on the given phone and shows the tab with the given tag. */
    static Activity launch(Properties p, String tag) throws Exception {
        SYSDroidActivity main = start(p);
        // Switching tabs is what makes the LocalActivityManager start the tab's activity, so the
        // current activity is then that tab's.
        main.getTabHost().setCurrentTabByTag(tag);
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** Starts the activity that the given one asked for, as the host does. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the next recorded start intent from the shadow's queue, so each recorded start can
        // be followed only once.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Lets the app's threads run and the main looper handle what they post, until done or the time is up. */
    static boolean settle(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // idle runs whatever the app's threads have posted to the main looper. The 20 ms sleep
            // below gives those threads real time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                // done is asked once more, so the result reflects the final state. With millis 0
                // exactly one pass is made.
                return done.getAsBoolean();
            }
            Thread.sleep(20);
        }
    }

    static String text(Activity activity, int id) {
        // Throws if the id is missing or its view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
