/*
 * Shadows that Robolectric loads through robolectric.properties. Each empty class declared for a
 * framework class replaces Robolectric's default shadow for it, so the framework's own methods
 * run, with only the behaviour inherited from the parent shadow. NoSdkSandbox answers one static
 * check for a class that is not part of the public SDK.
 */
package lanrivan.sysdroid;

import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Adjusts the host (Robolectric), not the app: Robolectric's own shadows of TabActivity, TabHost
 * and TabHost.TabSpec stand in for the real classes, so that getTabHost() gives a new empty
 * TabHost. These pass-through shadows, registered in robolectric.properties, let the real Android
 * classes run, and the real LocalActivityManager start each tab's activity.
 */
public class HostShadows {

    /** Lets the real TabActivity find the TabHost of its content view. */
    @Implements(TabActivity.class)
    public static class PassThroughTabActivity extends ShadowActivityGroup {
    }

    /** Lets the real TabHost add its tabs and start their activities. */
    @Implements(TabHost.class)
    public static class PassThroughTabHost extends ShadowViewGroup {
    }

    /** Lets the real TabSpec hold its indicator and content. */
    @Implements(TabHost.TabSpec.class)
    public static class PassThroughTabSpec {
    }

    /** The host runs no SDK sandbox: no intent is one of its activities. */
    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class NoSdkSandbox {
        /**
         * Always returns false, whatever the context and intent.
         */
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
