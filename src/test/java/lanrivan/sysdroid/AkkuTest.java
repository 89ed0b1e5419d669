/*
 * Checks the battery tab. Phone.launch sends a sticky ACTION_BATTERY_CHANGED broadcast, starts the
 * launcher and switches to the "akku" tab, and each test then reads that tab's views. The level
 * bar and its text fill in on a later pass, so tests wait for them with Phone.settle. The detail
 * texts must already be set when launch returns. Later broadcasts, built by Phone.battery from
 * edited properties, drive the status and health mappings.
 */
package lanrivan.sysdroid;

import static lanrivan.sysdroid.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AkkuTest {

    @Test
    public void showsTheLevel() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "akku");
        ProgressBar bar = tab.findViewById(R.id.pb1);
        // settle runs the main looper and polls for up to 10 s, because the level reaches the bar
        // only on a later pass. The text beside the bar is checked once the bar shows 76.
        assertTrue(Phone.settle(10000, () -> bar.getProgress() == 76));
        assertEquals(tab.getString(R.string.TV_4_7) + "  76 %", text(tab, R.id.in4_1));
    }

    @Test
    public void pollingKeepsOneLevelReceiver() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "akku");
        // A condition that is never true makes settle let about 5.5 s of polling pass. The
        // receiver count must still be two afterwards, so repeated polls must not register a new
        // receiver each time.
        Phone.settle(5500, () -> false);
        assertEquals(2, shadowOf(tab.getApplication()).getReceiversForIntent(
                new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
    }

    @Test
    public void showsTheDetails() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "akku");
        assertEquals(tab.getString(R.string.akku_2), text(tab, R.id.in4_2));
        assertEquals("Li-ion", text(tab, R.id.in4_3));
        assertEquals("4123  mV", text(tab, R.id.in4_4));
        assertEquals("31.2  °C", text(tab, R.id.in4_5));
        assertEquals(tab.getString(R.string.akku_7), text(tab, R.id.in4_6));
    }

    @Test
    public void statusAndHealthCodesMapToTheirTexts() throws Exception {
        Properties p = Phone.device();
        Activity tab = Phone.launch(p, "akku");
        int[] status = {R.string.akku_1, R.string.akku_2, R.string.akku_3, R.string.akku_4, R.string.akku_5};
        int[] health = {R.string.akku_6, R.string.akku_7, R.string.akku_8, R.string.akku_9, R.string.akku_10,
                R.string.akku_11};
        // Codes 1 to 6 cover all six health texts, but status has only five texts. Status is
        // therefore clamped to 5: code 6 sends status 5 and health 6, and expects akku_5 and
        // akku_11.
        for (int code = 1; code <= 6; code++) {
            p.setProperty("battery.status", String.valueOf(Math.min(code, 5)));
            p.setProperty("battery.health", String.valueOf(code));
            tab.sendBroadcast(Phone.battery(p));
            // A zero-time settle makes one looper pass, so the broadcast reaches the tab's
            // receiver before the texts are read.
            Phone.settle(0, () -> true);
            assertEquals(tab.getString(status[Math.min(code, 5) - 1]), text(tab, R.id.in4_2));
            assertEquals(tab.getString(health[code - 1]), text(tab, R.id.in4_6));
        }
    }

    @Test
    public void overheatShowsSixToastsForTheDetailsReceiver() throws Exception {
        Properties p = Phone.device();
        p.setProperty("battery.health", "3");
        Activity tab = Phone.launch(p, "akku");
        assertEquals(tab.getString(R.string.akku_8), text(tab, R.id.in4_6));
        // The count is pinned at exactly six, and both toast_1 and toast_2 must be among the
        // toasts shown.
        assertEquals(6, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(tab.getString(R.string.toast_1)));
        assertTrue(ShadowToast.showedToast(tab.getString(R.string.toast_2)));
    }
}
