/*
 * Checks the launcher. It opens on the system tab and holds four tabs in a fixed order, each with
 * a transparent background and an icon. Clicking a tab both selects its tag and starts its
 * activity in the LocalActivityManager. The menu test calls the options-menu callbacks directly on
 * a RoboMenu and reads the recorded start intent.
 */
package lanrivan.sysdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class SYSDroidActivityTest {

    @Test
    public void opensOnSystemWithFourIconTabsEachRunningItsActivity() throws Exception {
        SYSDroidActivity main = Phone.start(Phone.device());
        TabHost tabs = main.getTabHost();
        assertEquals("system", tabs.getCurrentTabTag());
        assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof system);

        String[] tags = {"system", "erweitert", "speicher", "akku"};
        Class<?>[] activities = {system.class, erweitert.class, speicher.class, akku.class};
        assertEquals(4, tabs.getTabWidget().getTabCount());
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabWidget().getChildTabViewAt(i);
            assertEquals(Color.TRANSPARENT, ((ColorDrawable) tab.getBackground()).getColor());
            assertNotNull(((ImageView) tab.findViewById(android.R.id.icon)).getDrawable());
            // The indicator view is clicked as a user would click it, so the click path must
            // change both the tag and the current activity.
            tab.performClick();
            assertEquals(tags[i], tabs.getCurrentTabTag());
            assertEquals(activities[i], main.getLocalActivityManager().getCurrentActivity().getClass());
        }
    }

    @Test
    public void aboutItemOpensImpressum() throws Exception {
        SYSDroidActivity main = Phone.start(Phone.device());
        // RoboMenu is a plain menu that the activity can fill without a window or action bar.
        Menu menu = new RoboMenu(main);
        assertTrue(main.onCreateOptionsMenu(menu));
        assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.about)));
        assertEquals(impressum.class.getName(),
                shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
    }
}
