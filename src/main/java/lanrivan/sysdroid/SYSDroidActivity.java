/*
 * Main screen that hosts four tabs, each showing its own activity started through an explicit
 * intent, plus an options menu whose about entry opens the impressum activity. Tabs are added in a
 * fixed order in onCreate, which decides their index; index 0, the system tab, is selected at
 * start.
 */
package lanrivan.sysdroid;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TabHost;

public class SYSDroidActivity extends TabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

setContentView(R.layout.main);

Resources res = getResources(); // Resource object to get Drawables
TabHost tabs = getTabHost();
tabs.setup();
TabHost.TabSpec spec; // Reusable TabSpec for each tab
Intent intent; // Reusable Intent for each tab

        // Each tab gets an empty label so only its drawable shows as indicator; the tag string
        // identifies the tab within the TabHost.
        spec = tabs.newTabSpec("system");
        intent = new Intent().setClass(this, system.class);
        spec.setContent(intent);
        spec.setIndicator("", res.getDrawable(R.drawable.ic_tab_system));
        tabs.addTab(spec);
        
        spec = tabs.newTabSpec("erweitert");
        intent = new Intent().setClass(this, erweitert.class);
        spec.setContent(intent);
        spec.setIndicator("", res.getDrawable(R.drawable.ic_tab_erweitert));
        tabs.addTab(spec);
        
        spec = tabs.newTabSpec("speicher");
        intent = new Intent().setClass(this, speicher.class);
        spec.setContent(intent);
        spec.setIndicator("", res.getDrawable(R.drawable.ic_tab_speicher));
        tabs.addTab(spec);
        
        spec = tabs.newTabSpec("akku");
        intent = new Intent().setClass(this, akku.class);
        spec.setContent(intent);
        spec.setIndicator("", res.getDrawable(R.drawable.ic_tab_akku));
        tabs.addTab(spec);
        
        tabs.setCurrentTab(0);
        
 //hier wird die farbe der unterschiedlichen Tabs definiert
	    for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
	        
	        // Sets each indicator view's background to a fully transparent ARGB colour, replacing
	        // the default tab background so only the icon stays visible.
	        tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#00000000"));
	              
	        
	    }
}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
	    // Returning true makes the inflated menu appear.
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Only the about item is handled here and then reports true; every other item takes its
	    // result from the superclass call.
	    boolean result = true;
	    switch (item.getItemId()) {
	        case R.id.about:
	            Intent i1 = new Intent(this, impressum.class);
	            startActivity(i1);
	        break;
	    
	        default:
	            result = super.onContextItemSelected(item);
	    }
	    
	    return result;
	}


    
}
