/*
 * Checks the extended tab. It shows the host's default display metrics, the back camera's formats
 * and sizes from the shadow camera, and the twelve telephony values that Phone.play copies into
 * each activity's TelephonyManager before creation. Camera parameters must be changed before
 * launch, because the tab reads them while it starts. A missing camera, a missing telephony value
 * or an empty one shows nichtve2.
 */
package lanrivan.sysdroid;

import static lanrivan.sysdroid.Phone.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import java.util.Properties;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class ErweitertTest {

    @Test
    public void showsTheDisplayWithIdZeroAsUndefiniert() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "erweitert");
        // The display whose id is zero must show undefiniert1 in in2_5 instead of a number.
        assertEquals("320 x 470", text(tab, R.id.in2_1));
        assertEquals("160", text(tab, R.id.in2_2));
        assertEquals("60", text(tab, R.id.in2_3));
        assertEquals("RGBA_8888 ", text(tab, R.id.in2_4));
        assertEquals(tab.getString(R.string.undefiniert1), text(tab, R.id.in2_5));
        assertEquals("1 x", text(tab, R.id.in2_6));
    }

    @Test
    public void showsTheCameraFormatsAndSizes() throws Exception {
        Activity tab = Phone.launch(Phone.device(), "erweitert");
        // The leading and trailing spaces are part of the expected text for this format.
        assertEquals(" UNKNOWN ", text(tab, R.id.in2_7));
        assertEquals("NV21", text(tab, R.id.in2_8));
        assertEquals("960 x 1280", text(tab, R.id.in2_9));
        assertEquals("480 x 640", text(tab, R.id.in2_10));
        // Every preview size is followed by " , ", the last one included.
        assertEquals("240 x 320 , 480 x 640 , 600 x 800 , ", text(tab, R.id.in2_11));
    }

    @Test
    public void cameraFormatNumbersMapToTheirNames() throws Exception {
        // Parameters set through a camera opened and released here must still be in the shadow
        // when the tab calls Camera.open during launch.
        Camera camera = Camera.open();
        Camera.Parameters params = camera.getParameters();
        params.setPictureFormat(ImageFormat.JPEG);
        params.setPreviewFormat(ImageFormat.YUY2);
        camera.setParameters(params);
        camera.release();
        Activity tab = Phone.launch(Phone.device(), "erweitert");
        assertEquals("JPEG", text(tab, R.id.in2_7));
        assertEquals("YUY2", text(tab, R.id.in2_8));
    }

    /** A phone without a back-facing camera, where Camera.open() gives null. */
    @Implements(Camera.class)
    public static class NoBackCamera extends ShadowCamera {
        @Implementation
        protected static Camera open() {
            return null;
        }
    }

    @Test
    @Config(shadows = NoBackCamera.class)
    public void withoutABackCameraTheCameraValuesShowNichtve2() throws Exception {
        Properties p = Phone.device();
        Activity tab = Phone.launch(p, "erweitert");
        for (int id : new int[] {R.id.in2_7, R.id.in2_8, R.id.in2_9, R.id.in2_10, R.id.in2_11}) {
            assertEquals(tab.getString(R.string.nichtve2), text(tab, id));
        }
        // The telephony row still fills, so a null camera must affect only the five camera texts.
        assertEquals(p.getProperty("telephony.Line1Number"), text(tab, R.id.in2_12));
    }

    @Test
    public void showsTheTwelveTelephonyValuesAndNichtve2ForNullOrEmpty() throws Exception {
        Properties p = Phone.device();
        // One value is removed and one is set empty, and both must show nichtve2.
        p.remove("telephony.SubscriberId");
        p.setProperty("telephony.VoiceMailNumber", "");
        Activity tab = Phone.launch(p, "erweitert");
        String[] values = {"Line1Number", "DeviceSoftwareVersion", "NetworkCountryIso", "NetworkOperator",
                "NetworkOperatorName", "SimCountryIso", "SimOperator", "SimOperatorName", "SimSerialNumber",
                "SubscriberId", "VoiceMailAlphaTag", "VoiceMailNumber"};
        for (int i = 0; i < values.length; i++) {
            String value = p.getProperty("telephony." + values[i], "");
            // This assumes in2_12 onward are consecutive ids in the same order as the values
            // array.
            assertEquals(value.isEmpty() ? tab.getString(R.string.nichtve2) : value, text(tab, R.id.in2_12 + i));
        }
    }
}
