/*
 * Shows battery details on one screen, fed by the sticky ACTION_BATTERY_CHANGED broadcast. A
 * background thread calls akkuabfrage every 5 seconds, which replaces the level receiver with a
 * new one; that receiver writes the charge text and hands the level to the progress bar through
 * mHandler. Datenabfrage registers a second receiver once, which fills the status, technology,
 * voltage, temperature and health fields and shows warning toasts on health code 3. onPause clears
 * runThread to end the polling loop, and onDestroy unregisters both receivers.
 */
package lanrivan.sysdroid;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class akku extends Activity
{
	private ProgressBar mProgress;
    /**
     * Written by the level receiver and read by the runnable posted to mHandler.
     */
    private int mProgressStatus = 0;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler mHandler = new Handler();
    private boolean runThread = true;
    /**
     * The newest level receiver, unregistered when the next poll replaces it, and the details
     * receiver, both unregistered in onDestroy.
     */
    private BroadcastReceiver batteryReceiver, datenreceiverReceiver;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
        setContentView(R.layout.lay_akku);
        mProgress = (ProgressBar) findViewById(R.id.pb1);

        // Start lengthy operation in a background thread
        new Thread(new Runnable() {
            @Override
			public void run() {
                // The flag is checked only once per 5-second cycle, so one more poll can run after
                // onPause before the loop exits.
                while(runThread) {
                	akkuabfrage();
                    
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        Datenabfrage();
    }
	
	public void akkuabfrage() {
		// Unregistering the previous receiver first keeps at most one level receiver registered at
		// a time.
		if (batteryReceiver != null) unregisterReceiver(batteryReceiver);
		batteryReceiver = new BroadcastReceiver() {
            int level;
            @Override
			public void onReceive(Context context, Intent intent) 
            {
                // A missing extra yields 0, and the value is shown directly as a percentage.
                level = intent.getIntExtra("level", 0);
                mProgressStatus = level;
                
                String kapazitaet_text = getResources().getString(R.string.TV_4_7);
                TextView kapazitaet = (TextView) findViewById(R.id.in4_1);
            	String kapa = new Integer(level).toString();

            	kapazitaet.setText(kapazitaet_text + "  " + kapa + " %");
            	
                //Update the progress bar
                mHandler.post(new Runnable() 
                {
                    @Override
					public void run() {
                        mProgress.setProgress(mProgressStatus);
                    }
                });
                
                
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The broadcast is sticky, so registering delivers the current battery state right away
        // and then each later change.
        registerReceiver(batteryReceiver, filter);
	}
	
	public void Datenabfrage() {
		datenreceiverReceiver = new BroadcastReceiver() {
			        // -1 marks a value the intent did not carry.
			        int status0=-1;
			        String tech0;
			        int voltage0=-1;
			        int temp0=-1;
			        int health0=-1;
			        

			        String status2;
			        
			        String health2;
			        String voltage2;
			        String temp3;
			        
			        @Override
					public void onReceive(Context context, Intent intent) {
			        
		  
			        status0 = intent.getIntExtra("status", -1);
			        tech0 = intent.getExtras().getString("technology");
			        voltage0 = intent.getIntExtra("voltage", -1);
			        temp0 = intent.getIntExtra("temperature", -1);
			        health0 = intent.getIntExtra("health", -1);
			        // The temperature extra is in tenths of a degree Celsius, e.g. 315 becomes
			        // 31.5.
			        double temp2 = (double)temp0/10;
			        
			        Resources res = akku.this.getResources(); 
			        String resstr1 = res.getString(R.string.akku_1);
			        String resstr2 = res.getString(R.string.akku_2);
			        String resstr3 = res.getString(R.string.akku_3);
			        String resstr4 = res.getString(R.string.akku_4);
			        String resstr5 = res.getString(R.string.akku_5);
			        String resstr6 = res.getString(R.string.akku_6);
			        String resstr7 = res.getString(R.string.akku_7);
			        String resstr8 = res.getString(R.string.akku_8);
			        String resstr9 = res.getString(R.string.akku_9);
			        String resstr10 = res.getString(R.string.akku_10);
			        String resstr11 = res.getString(R.string.akku_11);
			        String toast_1 = res.getString(R.string.toast_1);
			        String toast_2 = res.getString(R.string.toast_2);


	        
	        // A status code matching none of these leaves status2 at its previous value, which is
	        // null on the first broadcast.
	        if (status0==BatteryManager.BATTERY_STATUS_UNKNOWN)
	        status2=resstr1;
	        if (status0==BatteryManager.BATTERY_STATUS_CHARGING)
	        status2=resstr2;
	        if (status0==BatteryManager.BATTERY_STATUS_DISCHARGING)
	        status2=resstr3;
	        if (status0==BatteryManager.BATTERY_STATUS_NOT_CHARGING)
	        status2=resstr4;
	        if (status0==BatteryManager.BATTERY_STATUS_FULL)
	        status2=resstr5;
	        
	        // Health is compared against raw BatteryManager health codes, 3 being overheat.
	        if (health0==1)
	            health2 = resstr6;
	    	if (health0==2)
	    		health2 = resstr7;
	    	if (health0==3){
	    		
	    		health2 = resstr8;
	    	
	    		// The nested loops queue six long toasts per broadcast with code 3: the outer loop
	    		// runs twice, showing toast_1 once and toast_2 twice each time.
	    		for (int i = 0; i < 2; i++){
	        	Context context2 = getApplicationContext();
	        	CharSequence text1 = toast_1;
	        	int duration1 = Toast.LENGTH_LONG;

	        	for (int i2 = 0; i2 < 1; i2++)
	        	{
	        		Toast toast = Toast.makeText(context2, text1, duration1);
	        		toast.show();
	        	}
	        	Context context3 = getApplicationContext();
	    		CharSequence text2 = toast_2;
	    		int duration2 = Toast.LENGTH_LONG;
	    		
	    		for (int i3 = 0; i3 < 2; i3++)
	    		{
	    			Toast toast = Toast.makeText(context3, text2, duration2);
	    			toast.show();
	    		}
	        	
	        	}
	    		
	    	}
	    		
	    	
	    	if (health0==4)
	    	    health2 = resstr9;  
	    	if (health0==5)
	    		health2 = resstr10;
	    	if (health0==6)
	    		health2 = resstr11;
	    	
	        
	        TextView input1 = (TextView) findViewById(R.id.in4_2);
			TextView input2 = (TextView) findViewById(R.id.in4_3);
			TextView input3 = (TextView) findViewById(R.id.in4_4);	
			TextView input4 = (TextView) findViewById(R.id.in4_5);
			TextView input5 = (TextView) findViewById(R.id.in4_6);
			
			voltage2 = new Integer(voltage0).toString();
			temp3 = new Double(temp2).toString();
		
			
			input1.setText(status2);
			input2.setText(tech0);
			input3.setText(voltage2 + "  mV");
			input4.setText(temp3 + "  °C");	
			input5.setText(health2);
	
		        }
		        

		    };
		    IntentFilter filter2 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		    registerReceiver(datenreceiverReceiver, filter2);
	        
	    }
	
	 @Override
	 protected void onPause() {
	         super.onPause();
	         // Stops the polling loop; the details receiver stays registered.
	         runThread = false;
	 }
	 
	 @Override
	 protected void onResume() {
	         super.onResume();
	         runThread = true;
	 }
	 
	 @Override
	 protected void onDestroy() {
	         super.onDestroy();
	         unregisterReceiver(datenreceiverReceiver);
	         // The level receiver may not exist yet if the thread has not run its first poll,
	         // hence the null check.
	         if (batteryReceiver != null) unregisterReceiver(batteryReceiver);
	 }
	
}
