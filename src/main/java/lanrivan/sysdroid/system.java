/*
 * Shows device and build details in one screen, plus a live uptime counter. onCreate reads Build
 * fields, the ANDROID_ID setting, the default time zone and the language, swaps any "unknown"
 * value for a string resource, and fills the layout's TextViews once. The uptime method starts a
 * background thread that formats elapsed time since boot about five times a second and passes each
 * text to a main-thread Handler, which writes it to in1_9. onPause and onResume share the
 * runThread flag to stop that thread and to restart it.
 */
package lanrivan.sysdroid;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

public class system extends Activity {
	
	private String serial;
	private Timer timer;
	private TextView tv1_9;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_system);

        
        Resources res = getResources();
        // The serial starts as this resource text and is replaced by Build.SERIAL only when
        // SDK_INT is above 8 (API 9 or newer).
        String serial = res.getString(R.string.onlySince2_3);
        String nichtver = res.getString(R.string.nichtve);
        String unbek = "unknown";
        String model = android.os.Build.MODEL;
        String product = android.os.Build.PRODUCT;
        String manufacturer = android.os.Build.MANUFACTURER;       
        String release = android.os.Build.VERSION.RELEASE;
        if (Build.VERSION.SDK_INT>8){
        serial = android.os.Build.SERIAL;
        }
        String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        TimeZone aTimezone = TimeZone.getDefault();
        // Short display name of the current zone in its standard-time form, because daylight is
        // false.
        String timezone = java.util.TimeZone.getTimeZone(aTimezone.getID()).getDisplayName(false, TimeZone.SHORT);
        String language = Locale.getDefault().getDisplayLanguage();
        String board = android.os.Build.BOARD;
        String bootloader = android.os.Build.BOOTLOADER;
        String brand = android.os.Build.BRAND;
        String cpu_api = android.os.Build.CPU_ABI;
        String cpu_api_2 = android.os.Build.CPU_ABI2;
        String display = android.os.Build.DISPLAY;
        String fingerprint = android.os.Build.FINGERPRINT;
        String hardware = android.os.Build.HARDWARE;
        String id = android.os.Build.ID;
        String tags = android.os.Build.TAGS;
        String type = android.os.Build.TYPE;
        
        
       
        // Build reports missing values as the literal "unknown"; each such field is shown as the
        // nichtve resource text instead. The language value is not checked.
        if(model.equals(unbek)){
			model = nichtver;
		}
        if(product.equals(unbek)){
			product = nichtver;
		}
        if(manufacturer.equals(unbek)){
			manufacturer = nichtver;
		}
        if(release.equals(unbek)){
			release = nichtver;
		}
        if(serial.equals(unbek)){
			serial = nichtver;
		}
        if(android_id.equals(unbek)){
			android_id = nichtver;
		}
        if(timezone.equals(unbek)){
			timezone = nichtver;
		}
        if(board.equals(unbek)){
			board = nichtver;
		}
        if(bootloader.equals(unbek)){
			bootloader = nichtver;
		}
        if(brand.equals(unbek)){
			brand = nichtver;
		}
        if(cpu_api.equals(unbek)){
			cpu_api = nichtver;
		}
        if(cpu_api_2.equals(unbek)){
			cpu_api_2 = nichtver;
		}
        if(display.equals(unbek)){
			display = nichtver;
		}
        if(fingerprint.equals(unbek)){
			fingerprint = nichtver;
		}
        if(hardware.equals(unbek)){
			hardware = nichtver;
		}
        if(id.equals(unbek)){
			id = nichtver;
		}
        if(tags.equals(unbek)){
			tags = nichtver;
		}
        if(type.equals(unbek)){
			type = nichtver;
		}
        
                    
    	TextView tv1_1 = (TextView) findViewById(R.id.in1_1);
		tv1_1.setText(model);
		        
		TextView tv1_2 = (TextView) findViewById(R.id.in1_2);
		tv1_2.setText(product);
		    
		TextView tv1_3 = (TextView) findViewById(R.id.in1_3);
		tv1_3.setText(manufacturer);
		
		TextView tv1_4 = (TextView) findViewById(R.id.in1_4);
		tv1_4.setText(release);
		
		TextView tv1_5 = (TextView) findViewById(R.id.in1_5);
		tv1_5.setText(serial);
			
		TextView tv1_7 = (TextView) findViewById(R.id.in1_7);
		tv1_7.setText(android_id);
			
		TextView tv1_8 = (TextView) findViewById(R.id.in1_8);
		tv1_8.setText(timezone);
			
		TextView tv1_10 = (TextView) findViewById(R.id.in1_10);
		tv1_10.setText(language);
		
		// Starts the background uptime updates; in1_9 is filled through Handler1 rather than here.
		uptime(tv1_9);
		
		TextView tv1_11 = (TextView) findViewById(R.id.in1_11);
		tv1_11.setText(board);
		
		TextView tv1_12 = (TextView) findViewById(R.id.in1_12);
		tv1_12.setText(bootloader);
		
		TextView tv1_13 = (TextView) findViewById(R.id.in1_13);
		tv1_13.setText(brand);
		
		TextView tv1_14 = (TextView) findViewById(R.id.in1_14);
		tv1_14.setText(cpu_api);
		
		TextView tv1_15 = (TextView) findViewById(R.id.in1_15);
		tv1_15.setText(cpu_api_2);
		
		TextView tv1_16 = (TextView) findViewById(R.id.in1_16);
		tv1_16.setText(display);
		
		TextView tv1_17 = (TextView) findViewById(R.id.in1_17);
		tv1_17.setText(fingerprint);
		
		TextView tv1_18 = (TextView) findViewById(R.id.in1_18);
		tv1_18.setText(hardware);
		
		TextView tv1_19 = (TextView) findViewById(R.id.in1_19);
		tv1_19.setText(id);
		
		TextView tv1_20 = (TextView) findViewById(R.id.in1_20);
		tv1_20.setText(tags);
		
		TextView tv1_21 = (TextView) findViewById(R.id.in1_21);
		tv1_21.setText(type);
		
		tv1_16.setSelected(true);
		tv1_17.setSelected(true);
	 
    }
		 

	

	private boolean runThread = true;	
	private Thread uptimeThread;
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views, which the worker thread must not do directly.
	 */
	Handler Handler1 = new Handler(){
		@Override
		public void handleMessage(Message mes1){
			String uptime = (String) mes1.obj;	
			TextView tv1_9 = (TextView) findViewById(R.id.in1_9);
			tv1_9.setText(uptime);
		}
	};	
	
		
 /**
  * Each call starts a new thread and stores it in uptimeThread, so onResume can check whether the
  * last one has ended.
  */
 public void uptime(View view){	 
	  Runnable runnable1 = new Runnable(){
		public void run(){			
			while(runThread){
				// Whenever i reaches 100 it is reset to 1, so the bound is never reached; the
				// loop, and the while around it, end only when runThread turns false.
				for (int i=0; i <= 101 && runThread; i++) {		
					if(i == 100){
						i=1;
					}
				
					int rtag;
		    		 int rstunde;
		    		 int rminute;
		    		 int rsekunde;
		    		 int tag;
		    		 int stunde;
		    		 int minute;
		    		 int sekunde;
					    
				    // elapsedRealtime counts milliseconds since boot, including deep sleep. Each
				    // unit is a whole count, and the shown part is the count minus the higher
				    // unit's count times its size. Example: 93,784,000 ms gives 93784 s, 1563 min,
				    // 26 h and 1 d, so 26-24=2 h, 1563-1560=3 m and 93784-93780=4 s.
				    long rmilli = SystemClock.elapsedRealtime();
				    rsekunde = (int)(rmilli / 1000);
				    rminute = rsekunde / 60;   
				    rstunde = rminute / 60;
				    rtag = rstunde / 24;
			    
				    if (rtag<=0) {
				    	tag=0;
				    }else{
				    	tag = rtag;
				    }

				   if (rstunde<=0) {
					   stunde=0;
				   }else{
					   stunde = rstunde - (rtag*24);
				   }

				   if (rminute<=0) {
					   minute=0;
				   }else{
					   minute = rminute - (rstunde*60);
				   }
            
				   if (rsekunde<=0) {
					   sekunde=0;
				   }else{
					   sekunde = rsekunde - (rminute*60);
				   }
				   			  
				   String stag =  new Integer(tag).toString();
				   String sstunde =  new Integer(stunde).toString();
				   String sminute =  new Integer(minute).toString();
				   String ssekunde =  new Integer(sekunde).toString();
			        
				   Message mes1 = new Message();
				   
				   // Produces text such as "1 d   2 h   3 m   4 s" for the example above.
				   mes1.obj = stag+" d "+"  "+sstunde+" h "+"  "+sminute+" m "+"  "+ssekunde+" s";
				  
			       Handler1.sendMessage(mes1);			   

			       // Sets the refresh rate to about five times a second; an interrupt is only
			       // printed, and the loop carries on.
			       try{Thread.sleep(200);} 				      
			       catch(InterruptedException ie){ie.printStackTrace();}				   
				}
				
				Handler1.post(new Runnable(){
					@Override
					public void run(){   
					}
				});
			}   	   
	   }
 };
    // onResume runs right after onCreate; the isAlive check there keeps a second thread from
    // starting while this one still runs.
    uptimeThread = new Thread(runnable1);
    uptimeThread.start();
 }

 @Override
 protected void onPause(){
 	super.onPause();
	// Clears the flag tested by the uptime thread's loops, which then end.
	runThread = false;	
 }

 @Override
 protected void onResume(){
 	super.onResume();
	// Sets the flag again, and starts the uptime thread anew if onPause ended it.
	runThread = true;
	if (!uptimeThread.isAlive()) uptime(tv1_9);
 } 
}
