/*
 * Tests Daten's arithmetic: the gigabyte conversion, the dp-to-pixel monitor sizing and the CPU
 * jiffy deltas read from /proc/stat. Each test builds its own Daten, because start and getCpu keep
 * state in the object.
 */
package lanrivan.sysdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatenTest {

    @Test
    public void gbUmrechnerTruncatesToTwoDecimals() {
        Daten daten = new Daten();
        // The result is cut, not rounded, to two decimals. 1000 / 1024 = 0.9765 gives 0.97, and
        // 2047 / 1024 = 1.999 gives 1.99, where rounding would give 2.00.
        assertEquals(0.97f, daten.gbUmrechner(1000), 0f);
        assertEquals(1.99f, daten.gbUmrechner(2047), 0f);
    }

    @Test
    public void startRoundsDpToPxAndMonitorUmrechnerScales200ToTheHeight() {
        Daten daten = new Daten();
        // At density 1.5, 101 dp is 151.5 px, which rounds up to 152. The width of 720 is kept as
        // given.
        daten.start(1.5f, 101, 720);
        assertEquals(152, daten.monHoehe());
        assertEquals(720, daten.monBreite());
        daten.start(1f, 300, 720);
        // With a height of 300, monitor_umrechner maps 200 onto the full height, so 100 becomes
        // 150.
        assertEquals(150, daten.monitor_umrechner(100));
        assertEquals(300, daten.monitor_umrechner(200));
    }

    /** The sum of all the deltas that getCpu keeps. */
    private static int jiffies(Daten daten) {
        return daten.cpuUser() + daten.cpuNice() + daten.cpuSystem() + daten.cpuIdle()
                + daten.cpuIowait() + daten.cpuIrq() + daten.cpuSftirq();
    }

    @Test
    public void getCpuKeepsZeroOnItsFirstCallAndGivesDeltasFromTheSecond() throws Exception {
        Daten daten = new Daten();
        // The first call has no earlier sample to subtract, so every delta stays zero.
        daten.getCpu();
        assertEquals(0, jiffies(daten));
        long start = System.nanoTime();
        Thread.sleep(300);
        daten.getCpu();
        // Half a second is added as slack for the time between the two reads and the clock
        // samples.
        double seconds = (System.nanoTime() - start) / 1e9 + 0.5;
        int sum = jiffies(daten);
        // /proc/stat counts 100 jiffies a second on each of its cores: the deltas stay within that.
        long cores = Files.readAllLines(Paths.get("/proc/stat")).stream().filter(l -> l.matches("cpu\\d+ .*")).count();
        assertTrue(sum > 0 && sum < 100 * cores * seconds);
    }
}
