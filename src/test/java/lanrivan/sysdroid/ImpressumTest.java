/*
 * Checks the imprint screen, reached as a user reaches it. The launcher starts and its about menu
 * item is clicked, then Phone.follow builds the activity from the start intent the launcher
 * recorded. Two buttons put their own text into one filler view. The store button only starts an
 * ACTION_VIEW intent, which the host records instead of opening.
 */
package lanrivan.sysdroid;

import static lanrivan.sysdroid.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImpressumTest {

    /** The imprint screen as the options menu's about item opens it. */
    private static Activity open() throws Exception {
        Activity main = Phone.start(Phone.device());
        // The click only records a start intent. follow takes it from the queue and runs the
        // screen through its lifecycle.
        shadowOf(main).clickMenuItem(R.id.about);
        return Phone.follow(main, impressum.class);
    }

    @Test
    public void textButtonsPutTheirTextIntoTheFiller() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.impressum_button).performClick();
        // The same filler view is reused, so the second click must replace the first text rather
        // than add to it.
        assertEquals(screen.getString(R.string.TV_5_Impressum_I), text(screen, R.id.impressum_filler));
        screen.findViewById(R.id.datenschutz_button).performClick();
        assertEquals(screen.getString(R.string.TV_5_Datenschutz_I), text(screen, R.id.impressum_filler));
    }

    @Test
    public void storeButtonViewsTheStoreAddress() throws Exception {
        Activity screen = open();
        screen.findViewById(R.id.store_button).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", view.getDataString());
    }
}
