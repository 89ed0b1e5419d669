/*
 * Gathers display, camera and telephony values for the device and writes each one as text into a
 * fixed set of text views of one layout, all inside onCreate. Raw numbers are first read into
 * locals, then turned into strings, with format codes mapped to names through chains of equality
 * tests on their decimal text. Every string passes through preventNullPointer before display, so
 * an unmatched code, a missing camera or an absent telephony value all show the same placeholder
 * text. The camera is opened, read and released within the same call.
 */
package lanrivan.sysdroid;

import android.app.Activity;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.TextView;

public class erweitert extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.lay_erweitert);
        

        Resources res = getResources();
        // Text shown in place of a display id of 0, loaded before any display values are read.
        String undefiniert1 = res.getString(R.string.undefiniert1);     


 
/* Ermittlung Bildschirm - Daten */

Display display = getWindowManager().getDefaultDisplay(); 
int width = display.getWidth();
int height = display.getHeight();
DisplayMetrics metrics = new DisplayMetrics();	      
// Density comes from a fresh DisplayMetrics that the display fills in, not from the Display
// getters above.
getWindowManager().getDefaultDisplay().getMetrics(metrics);
int dpi = metrics.densityDpi;
float fps = display.getRefreshRate();
// The refresh rate is truncated, not rounded, so 59.9 Hz shows as 59.
int fpsI = (int) fps;
int pixelformat = display.getPixelFormat();
int id = display.getDisplayId();
float scale = getApplicationContext().getResources().getDisplayMetrics().density;
int scaleI = (int) scale;
		

/* Ermittlung Kamera - Daten */
Camera mCamera = Camera.open();
// Without a back-facing camera open() gives null; the camera values then keep these defaults,
// and each shows the placeholder.
int pictureformat = -1, previewformat = -1;
int pictureSizeH = 0, pictureSizeW = 0, previewSizeH = 0, previewSizeW = 0;

// Stays empty without a camera, and preventNullPointer then turns the empty text into the
// placeholder.
String allSupportedPictureSizes = "";

if (mCamera != null) {
Camera.Parameters params = mCamera.getParameters();    
pictureformat = params.getPictureFormat();
previewformat = params.getPreviewFormat();
Camera.Size pictureSize = params.getPictureSize();
pictureSizeH = pictureSize.height;
pictureSizeW = pictureSize.width;
Camera.Size previewSize = params.getPreviewSize();
previewSizeH = previewSize.height;
previewSizeW = previewSize.width;

// Each supported size is appended height first, then width, followed by " , ", so the list keeps a
// trailing separator; sizes 480 by 640 and 720 by 1280 give "480 x 640 , 720 x 1280 , ".
for(Camera.Size size: params.getSupportedPictureSizes()){
	int supportedPictureSizeH = size.height;
	int supportedPictureSizeW = size.width;
	allSupportedPictureSizes = allSupportedPictureSizes + supportedPictureSizeH + " x " + supportedPictureSizeW + " , ";
}
}


/* int --------> String */

String width1 = new Integer(width).toString();
String height1 = new Integer(height).toString();
// The display size puts width first, unlike the camera sizes below, which put height first.
String size1 = width1 + " x " + height1; 
String dpi1 = new Integer(dpi).toString();
String fps1 = new Integer(fpsI).toString();
String pixelformat0 = new Integer(pixelformat).toString();

// Left null when the code matches none of the tests below, so an unlisted format shows the
// placeholder.
String pixelformat1 = null; 

// The tests are independent ifs on the decimal text of the code, and since each value appears
// once, at most one of them matches; a few names carry a trailing space, which is displayed as is.
if (pixelformat0.equals("8")) {
	pixelformat1="A_8";
}

if (pixelformat0.equals("256")) {
	pixelformat1="JPEG";
}

if (pixelformat0.equals("10")) {
	pixelformat1="LA_88";
}

if (pixelformat0.equals("9")) {
	pixelformat1="L_8";
}

if (pixelformat0.equals("-1")) {
	pixelformat1="OPAQUE"; 
}

if (pixelformat0.equals("7")) {
	pixelformat1="RGBA_4444";
}

if (pixelformat0.equals("6")) {
	pixelformat1="RGBA_5551";
}

if (pixelformat0.equals("1")) {
	pixelformat1="RGBA_8888 ";
}

if (pixelformat0.equals("2")) {
	pixelformat1="RGBX_8888 ";
}

if (pixelformat0.equals("11")) {
	pixelformat1="RGB_332";
}

if (pixelformat0.equals("4")) {
	pixelformat1="RGB_565"; 
}

if (pixelformat0.equals("3")) {
	pixelformat1="RGB_888";
}

if (pixelformat0.equals("-3")) {
	pixelformat1="TRANSLUCENT"; 
}

if (pixelformat0.equals("-2")) {
	pixelformat1="TRANSPARENT"; 
}

if (pixelformat0.equals("0")) {
	pixelformat1="UNKNOWN";
}

if (pixelformat0.equals("17")) {
	pixelformat1="YCbCr_420_SP";
}

if (pixelformat0.equals("20")) {
	pixelformat1="YCbCr_422_I";
}

if (pixelformat0.equals("16")) {
	pixelformat1="YCbCr_422_SP";
}

String id1 = new Integer(id).toString();
// A display id of 0 is shown as the undefined text instead of the number.
if (id1.equals("0")) {id1 = undefiniert1;}
String scale0 = new Integer(scaleI).toString();
String scale1 = scale0 + " x"; 
// Without a camera the code stays -1, which none of the tests below matches, so the placeholder
// appears.
String pictureformat1 = new Integer(pictureformat).toString();

String pictureformat2 = null;

// Same mapping style as the display format, but with a separate table of camera codes; the names
// for 4 and 0 are padded with spaces.
if (pictureformat1.equals("256")) {
	pictureformat2 = "JPEG";  
}

if (pictureformat1.equals("16")) {
	pictureformat2 = "NV16";  
}

if (pictureformat1.equals("17")) {
	pictureformat2 = "NV21";  
}

if (pictureformat1.equals("4")) {
	pictureformat2 = " RGB_565 ";  
}

if (pictureformat1.equals("0")) {
	pictureformat2 = " UNKNOWN ";  
}

if (pictureformat1.equals("20")) {
	pictureformat2 = "YUY2";  
}

// Preview codes use the same table as picture codes.
String previewformat1 = new Integer(previewformat).toString();

String previewformat2 = null; 

if (previewformat1.equals("256")) {
	previewformat2 = "JPEG";  
}

if (previewformat1.equals("16")) {
	previewformat2 = "NV16"; 
}

if (previewformat1.equals("17")) {
	previewformat2 = "NV21"; 
}

if (previewformat1.equals("4")) {
	previewformat2 = " RGB_565 "; 
}

if (previewformat1.equals("0")) {
	previewformat2 = " UNKNOWN "; 
}

if (previewformat1.equals("20")) {
	previewformat2 = "YUY2"; 
}

String pictureSizeH1 = new Integer(pictureSizeH).toString();
String pictureSizeW1 = new Integer(pictureSizeW).toString();
// A null here instead of "0 x 0" makes a missing camera show the placeholder rather than zero
// sizes.
String pictureSize1 = mCamera == null ? null : pictureSizeH1 + " x " + pictureSizeW1;

String previewSizeH1 = new Integer(previewSizeH).toString();
String previewSizeW1 = new Integer(previewSizeW).toString();
String previewSize1 = mCamera == null ? null : previewSizeH1 + " x " + previewSizeW1;


/* Display-Daten ausgeben */


TextView tv2_1 = (TextView)this.findViewById(R.id.in2_1);
// Each value goes through preventNullPointer, so null or empty text shows the placeholder.
tv2_1.setText(preventNullPointer(size1));

TextView tv2_2 = (TextView)this.findViewById(R.id.in2_2);
tv2_2.setText(preventNullPointer(dpi1));

TextView tv2_3 = (TextView)this.findViewById(R.id.in2_3);
tv2_3.setText(preventNullPointer(fps1));

TextView tv2_4 = (TextView)this.findViewById(R.id.in2_4);
tv2_4.setText(preventNullPointer(pixelformat1));

TextView tv2_5 = (TextView)this.findViewById(R.id.in2_5);
tv2_5.setText(preventNullPointer(id1));

TextView tv2_6 = (TextView)this.findViewById(R.id.in2_6);
tv2_6.setText(preventNullPointer(scale1));

TextView tv2_7 = (TextView)this.findViewById(R.id.in2_7);
tv2_7.setText(preventNullPointer(pictureformat2));

TextView tv2_8 = (TextView)this.findViewById(R.id.in2_8);
tv2_8.setText(preventNullPointer(previewformat2));

TextView tv2_9 = (TextView)this.findViewById(R.id.in2_9);
tv2_9.setText(preventNullPointer(pictureSize1));

TextView tv2_10 = (TextView)this.findViewById(R.id.in2_10);
tv2_10.setText(preventNullPointer(previewSize1));

TextView tv2_11 = (TextView)this.findViewById(R.id.in2_11);
tv2_11.setText(preventNullPointer(allSupportedPictureSizes));
// Selecting the view lets a marquee-style TextView scroll its long text; the layout decides
// whether it does.
tv2_11.setSelected(true);


// All camera parameters were already copied into locals, so releasing here frees the camera for
// other apps without affecting anything shown below.
if (mCamera != null) {
    mCamera.stopPreview();
    mCamera.release();
 
}


/* Ermittlung TelephonyManager - Daten */

		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String wert = "";
		wert = wert + " " + tm.getLine1Number() + " | ";
		wert = wert + " " + tm.getDeviceSoftwareVersion() + " | ";
        wert = wert + " " + tm.getNetworkCountryIso() + " | ";
        wert = wert + " " + tm.getNetworkOperator() + " | ";
        wert = wert + " " + tm.getNetworkOperatorName() + " | ";
        wert = wert + " " + tm.getSimCountryIso() + " | ";
		wert = wert + " " + tm.getSimOperator() + " | ";
		wert = wert + " " + tm.getSimOperatorName() + " | ";
		wert = wert + " " + tm.getSimSerialNumber() + " | ";
		wert = wert + " " + tm.getSubscriberId() + " | ";
		wert = wert + " " + tm.getVoiceMailAlphaTag() + " | ";
		wert = wert + " " + tm.getVoiceMailNumber() + " | ";
		
		TextView tv2_12 = (TextView)this.findViewById(R.id.in2_12);
		// Each telephony getter is called again for its own view; null or empty results show the
		// placeholder.
		tv2_12.setText(preventNullPointer(tm.getLine1Number()));

		TextView tv2_13 = (TextView)this.findViewById(R.id.in2_13);
		tv2_13.setText(preventNullPointer(tm.getDeviceSoftwareVersion()));
		
		TextView tv2_14 = (TextView)this.findViewById(R.id.in2_14);
		tv2_14.setText(preventNullPointer(tm.getNetworkCountryIso()));
		
		TextView tv2_15 = (TextView)this.findViewById(R.id.in2_15);
		tv2_15.setText(preventNullPointer(tm.getNetworkOperator()));
		
		TextView tv2_16 = (TextView)this.findViewById(R.id.in2_16);
		tv2_16.setText(preventNullPointer(tm.getNetworkOperatorName()));
		
		TextView tv2_17 = (TextView)this.findViewById(R.id.in2_17);
		tv2_17.setText(preventNullPointer(tm.getSimCountryIso()));
		
		TextView tv2_18 = (TextView)this.findViewById(R.id.in2_18);
		tv2_18.setText(preventNullPointer(tm.getSimOperator()));
		
		TextView tv2_19 = (TextView)this.findViewById(R.id.in2_19);
		tv2_19.setText(preventNullPointer(tm.getSimOperatorName()));
		
		TextView tv2_20 = (TextView)this.findViewById(R.id.in2_20);
		tv2_20.setText(preventNullPointer(tm.getSimSerialNumber()));

		TextView tv2_21 = (TextView)this.findViewById(R.id.in2_21);
		tv2_21.setText(preventNullPointer(tm.getSubscriberId()));

		TextView tv2_22 = (TextView)this.findViewById(R.id.in2_22);
		tv2_22.setText(preventNullPointer(tm.getVoiceMailAlphaTag()));
		
		TextView tv2_23 = (TextView)this.findViewById(R.id.in2_23);
		tv2_23.setText(preventNullPointer(tm.getVoiceMailNumber()));

		// Selected state is set after all texts are filled, again so that long values can scroll
		// in marquee-style views.
		tv2_12.setSelected(true);
		tv2_13.setSelected(true);
		tv2_14.setSelected(true);
		tv2_15.setSelected(true);
		tv2_16.setSelected(true);
		tv2_17.setSelected(true);
		tv2_18.setSelected(true);
		tv2_19.setSelected(true);
		tv2_20.setSelected(true);
		tv2_21.setSelected(true);
		tv2_22.setSelected(true);
		tv2_23.setSelected(true);
}

/**
 * Returns the argument unchanged unless it is null or empty, in which case it returns the text of
 * the nichtve2 string resource; every value the activity shows passes through here.
 */
public String preventNullPointer(String wert) {
	if (wert == null || wert.equals("")) {
		wert = getResources().getString(R.string.nichtve2);
	}
	return wert;
}
}
