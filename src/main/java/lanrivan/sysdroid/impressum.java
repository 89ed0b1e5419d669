/*
 * Shows a screen with three buttons: two replace the text of one shared text view with one of two
 * strings loaded from resources when the activity is created, and the third opens a store web page
 * through an ACTION_VIEW intent. The view and the strings are final locals so that the anonymous
 * click listeners can capture them.
 */
package lanrivan.sysdroid;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class impressum extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_impressum);
        
/* Impressum-Button-Einstellungen */
        
        final TextView filler = (TextView)this.findViewById(R.id.impressum_filler);
        
        Resources res = getResources();
        // Both texts are read once here, and a click only sets the loaded string, replacing
        // whatever the other button put there.
        final String impressum_i = res.getString(R.string.TV_5_Impressum_I);
        final String datenschutz_i = res.getString(R.string.TV_5_Datenschutz_I);
        
        final Button impressum_button = (Button) findViewById(R.id.impressum_button);
        
        impressum_button.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {

            filler.setText(impressum_i);
            
             }
           });

 /* Datenschutz-Button */
        
        final Button datenschutz_button = (Button) findViewById(R.id.datenschutz_button);
        
        datenschutz_button.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
            	
            	filler.setText(datenschutz_i);
            
             }
           });
       
        
/* Play Store Button */        

        final Button store_button = (Button) findViewById(R.id.store_button);
        
        store_button.setOnClickListener(new View.OnClickListener() { 
            public void onClick(View view) {
                // ACTION_VIEW with an https URI goes to whichever app handles web links, and
                // startActivity throws ActivityNotFoundException if none is installed.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(browserIntent);

                       
            
             }
           });
        
        
    }
}
