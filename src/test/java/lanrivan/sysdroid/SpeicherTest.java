/*
 * Checks the memory tab: RAM and cache in MB refreshed every second, device and SD storage in GB
 * every three seconds, their bar images, and the CPU monitor bitmap. It also checks that
 * refreshing pauses while another tab shows. Values come from the memory-info and StatFs shadows
 * that Phone.play set. A test changes a shadow after launch, then waits with settle for the next
 * refresh to show it. Total RAM comes from the host's own /proc/meminfo, so the expected total is
 * computed from that same file.
 */
package lanrivan.sysdroid;

import static lanrivan.sysdroid.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SpeicherTest {

    private static Bitmap image(Activity tab, int id) {
        BitmapDrawable drawn = (BitmapDrawable) ((ImageView) tab.findViewById(id)).getDrawable();
        // Returns null while the ImageView has no drawable yet, so settle can poll for the first
        // image.
        return drawn == null ? null : drawn.getBitmap();
    }

    @Test
    public void showsRamAndCacheInMbEverySecond() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "speicher");
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.tv_r_2).equals("1536 MB")));
        // The first /proc/meminfo line is MemTotal in kB. The second field divided by 1024 gives
        // MB, e.g. 16384000 kB gives 16000 MB, and used is that total minus the 1536 MB available.
        int total = Integer.parseInt(Files.readAllLines(Paths.get("/proc/meminfo")).get(0).split("\\s+")[1]) / 1024;
        assertEquals(total + " MB", text(tab, R.id.tv_r_1));
        assertEquals((total - 1536) + " MB", text(tab, R.id.tv_r_3));
        assertEquals("512 MB", text(tab, R.id.tv_c_1));
        assertEquals("384 MB", text(tab, R.id.tv_c_2));
        assertEquals("128 MB", text(tab, R.id.tv_c_3));
        assertNotNull(image(tab, R.id.iv_1));
        assertNotNull(image(tab, R.id.iv_2));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 1024 MB in bytes, set on the same shadow the running tab reads on its next refresh.
        memory.availMem = 1024L * 1048576L;
        shadowOf(tab.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.tv_r_2).equals("1024 MB")));
    }

    @Test
    public void showsDeviceAndSdStorageInGbEveryThreeSeconds() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "speicher");
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.tv_e_1).equals("16.0 GB")));
        assertEquals("8.0 GB", text(tab, R.id.tv_g_1));
        assertEquals("3.0 GB", text(tab, R.id.tv_g_2));
        assertEquals("5.0 GB", text(tab, R.id.tv_g_3));
        assertEquals("12.0 GB", text(tab, R.id.tv_e_2));
        assertEquals("4.0 GB", text(tab, R.id.tv_e_3));
        assertNotNull(image(tab, R.id.iv_3));
        assertNotNull(image(tab, R.id.iv_4));

        // These block counts bypass Phone.storage. Expecting 4.0 GB holds only if 262144 blocks
        // make 1 GB under ShadowStatFs.BLOCK_SIZE.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 * 262144, 262144, 262144);
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.tv_g_1).equals("4.0 GB")));
    }

    @Test
    public void refreshStopsWhileAnotherTabShowsAndGoesOnOnReturn() throws Exception {
        SYSDroidActivity main = Phone.start(Phone.device());
        main.getTabHost().setCurrentTabByTag("speicher");
        // Looking up the activity by tag keeps a handle on the speicher activity after the tab
        // switches away.
        Activity tab = main.getLocalActivityManager().getActivity("speicher");
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.tv_e_1).equals("16.0 GB")));
        main.getTabHost().setCurrentTabByTag("akku");
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 1024L * 1048576L;
        shadowOf(tab.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 4 * 262144, 262144, 262144);
        // 3.5 s spans more than one three-second storage period and several one-second RAM
        // periods. Texts unchanged after it show that both refreshes stopped.
        Phone.settle(3500, () -> false);
        assertEquals("1536 MB", text(tab, R.id.tv_r_2));
        assertEquals("8.0 GB", text(tab, R.id.tv_g_1));
        main.getTabHost().setCurrentTabByTag("speicher");
        // Back on the tab, both refreshes must resume and pick up the values changed while it was
        // hidden.
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.tv_r_2).equals("1024 MB")
                && text(tab, R.id.tv_g_1).equals("4.0 GB")));
    }

    private static long openMeminfo() {
        long open = 0;
        // Counts this process's file descriptors that link to /proc/meminfo. It depends on the
        // host having /proc/self/fd.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                // A descriptor can close between the listing and reading its link; that throws and
                // is skipped.
                open += Files.readSymbolicLink(fd.toPath()).toString().equals("/proc/meminfo") ? 1 : 0;
            } catch (IOException closed) {
                // closed since the listing
            }
        }
        return open;
    }

    @Test
    public void closesMeminfoAfterEachRead() throws Exception {
        Phone.launch(Phone.device(), "speicher");
        long[] most = {0};
        // The running maximum lives in an array because the lambda can capture only effectively
        // final variables. One open descriptor is allowed, since a read may be in progress. Two or
        // more at any sample end the wait early and fail the test.
        Phone.settle(3500, () -> (most[0] = Math.max(most[0], openMeminfo())) > 1);
        assertTrue(most[0] <= 1);
    }

    @Test
    public void staysInMbUpTo1024AndShowsKeinesdWithoutCard() throws Exception {
        Properties p = Phone.device();
        // Total 1025 MB is above 1024, so it switches to GB: 1025 / 1024 = 1.0009 shows as 1.0 GB.
        // Free space of exactly 1024 stays "1024 MB", and used is 1 MB.
        p.setProperty("data.total_mb", "1025");
        p.setProperty("data.available_mb", "1024");
        // With the card removed, all three SD texts must show keinesd.
        p.setProperty("external.state", Environment.MEDIA_REMOVED);
        Activity tab = Phone.launch(p, "speicher");
        assertTrue(Phone.settle(10000, () -> text(tab, R.id.tv_g_1).equals("1.0 GB")));
        assertEquals("1024 MB", text(tab, R.id.tv_g_2));
        assertEquals("1 MB", text(tab, R.id.tv_g_3));
        for (int id : new int[] {R.id.tv_e_1, R.id.tv_e_2, R.id.tv_e_3}) {
            assertEquals(tab.getString(R.string.keinesd), text(tab, id));
        }
    }

    @Test
    public void cpuMonitorIsRedrawnEverySecond() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "speicher");
        assertTrue(Phone.settle(10000, () -> image(tab, R.id.iv_monitor) != null));
        Bitmap first = image(tab, R.id.iv_monitor);
        assertEquals(tab.getResources().getDisplayMetrics().widthPixels, first.getWidth());
        // 150 dp becomes pixels as dp times density plus 0.5, truncated; at density 1 that is 150.
        assertEquals((int) (150 * tab.getResources().getDisplayMetrics().density + 0.5f), first.getHeight());
        // This is an identity comparison: each redraw puts a new bitmap in place, and the old one
        // must then be recycled.
        assertTrue(Phone.settle(10000, () -> image(tab, R.id.iv_monitor) != first));
        assertTrue(first.isRecycled());
    }
}
