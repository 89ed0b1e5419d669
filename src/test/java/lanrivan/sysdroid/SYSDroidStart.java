/*
 * For each tab and then the imprint screen, show lets the app's threads run for 1.5 s. It prints
 * the visible non-empty texts in screen order and draws the decor view into an ARGB_8888 bitmap
 * saved as PNG. The native graphics mode makes that drawing produce real pixels. Tab views are
 * clicked rather than selected by tag, so the order follows the TabWidget.
 */
package lanrivan.sysdroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in the host as a user would: the phone's state from stubs/device.properties,
 * the launcher activity, each tab in turn and the imprint screen from the options menu. Prints
 * each screen's texts and writes its screenshot to target/. Run: mvn -q test -Dtest=SYSDroidStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SYSDroidStart {

    @Test
    public void start() throws Exception {
        SYSDroidActivity main = Phone.start(Phone.device());
        TabWidget tabs = main.getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getChildTabViewAt(i).performClick();
            // The tag of the tab now showing names both the printed section and the PNG file.
            show(main, main.getTabHost().getCurrentTabTag());
        }
        // The menu click only records a start intent; follow turns it into the running imprint
        // activity.
        shadowOf((Activity) main).clickMenuItem(R.id.about);
        show(Phone.follow(main, impressum.class), "impressum");
    }

    private static void show(Activity activity, String name) throws Exception {
        // The condition is never true, so this always waits the full 1.5 s for timers and worker
        // threads to fill the views.
        Phone.settle(1500, () -> false);
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        print(decor);
        // The decor view must have been laid out, because a width or height of zero makes
        // createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // FileOutputStream does not create the target directory; an existing file of the same name
        // is overwritten.
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Prints the texts that show, top to bottom and left to right as they stand on the screen. */
    private static void print(View decor) {
        List<TextView> texts = new ArrayList<>();
        collect(decor, texts);
        // Sorts by y first, then by x. Each comparison calls getLocationOnScreen again.
        texts.sort(Comparator.comparingInt((TextView v) -> where(v)[1]).thenComparingInt(v -> where(v)[0]));
        for (TextView text : texts) {
            System.out.println(text.getText());
        }
    }

    private static void collect(View view, List<TextView> texts) {
        // isShown leaves out views in hidden tabs or under hidden parents, and empty texts are
        // skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static int[] where(View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        return xy;
    }
}
