/*
 * Checks the system tab: Build fields, the secure Android id, the time zone, the language, and the
 * uptime line that a worker thread keeps updating. The uptime comes from the clock that Phone.play
 * advanced by uptime_ms. Static Build values are changed before launch, because the tab reads them
 * when it starts. The uptime tests advance the Robolectric clock and wait with settle for the text
 * to follow, including the pause while another tab shows.
 */
package lanrivan.sysdroid;

import static lanrivan.sysdroid.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import java.time.Duration;
import java.util.Properties;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SystemTest {

    @Test
    public void showsBuildAndroidIdTimeZoneAndLanguage() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "R58M12345");
        Properties p = Phone.device();
        Activity tab = Phone.launch(p, "system");
        int[] ids = {R.id.in1_1, R.id.in1_2, R.id.in1_3, R.id.in1_4, R.id.in1_5, R.id.in1_11, R.id.in1_13,
                R.id.in1_14, R.id.in1_15, R.id.in1_16, R.id.in1_17, R.id.in1_18, R.id.in1_19, R.id.in1_20};
        // Pairs with ids by index, so both arrays must keep the same order and length.
        String[] values = {Build.MODEL, Build.PRODUCT, Build.MANUFACTURER, Build.VERSION.RELEASE, "R58M12345",
                Build.BOARD, Build.BRAND, Build.CPU_ABI, Build.CPU_ABI2, Build.DISPLAY, Build.FINGERPRINT,
                Build.HARDWARE, Build.ID, Build.TAGS};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], text(tab, ids[i]));
        }
        assertEquals(p.getProperty("android_id"), text(tab, R.id.in1_7));
        assertEquals(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT), text(tab, R.id.in1_8));
        // The expected language relies on the host's default locale being English.
        assertEquals("English", text(tab, R.id.in1_10));
    }

    @Test
    public void unknownBuildValueShowsNichtve() throws Exception {
        // The literal value "unknown" must show nichtve instead of itself.
        ShadowBuild.setModel("unknown");
        Activity tab = Phone.launch(Phone.device(), "system");
        assertEquals(tab.getString(R.string.nichtve), text(tab, R.id.in1_1));
    }

    @Test
    public void uptimeIsSetAgainAndAgainFromTheWorkerThread() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "system");
        // Uptime shows days, hours, minutes and seconds, separated by three spaces.
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.in1_9).equals("1 d   2 h   3 m   4 s")));
        // 3661 s is 1 h 1 m 1 s, so 2 h 3 m 4 s becomes 3 h 4 m 5 s without any carry.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3661));
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.in1_9).equals("1 d   3 h   4 m   5 s")));
    }

    @Test
    public void uptimeStopsWhileAnotherTabShowsAndGoesOnOnReturn() throws Exception {
        SYSDroidActivity main = Phone.start(Phone.device());
        Activity tab = main.getLocalActivityManager().getActivity("system");
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.in1_9).equals("1 d   2 h   3 m   4 s")));
        main.getTabHost().setCurrentTabByTag("akku");
        // Half a second gives the hidden tab's worker time to stop before the clock moves.
        Phone.settle(500, () -> false);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3661));
        Phone.settle(1000, () -> false);
        // The unchanged text shows that updates stopped while the tab was hidden.
        assertEquals("1 d   2 h   3 m   4 s", text(tab, R.id.in1_9));
        main.getTabHost().setCurrentTabByTag("system");
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.in1_9).equals("1 d   3 h   4 m   5 s")));
    }
}
