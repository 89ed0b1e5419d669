package lanrivan.sysdroid;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class speicher extends Activity {

	private int memverI, memallI, membelI;						//Ram	(frei, all, belegt)
	private String memverS, memallS, membelS;					
	
	private int caBeI, caGeI, caFrI;							//Cache	(belegt, gesamt, frei)
	private String caBeS, caGeS, caFrS;
	
	private int blBeI, blGeI, blFrI;							//Geraetespeicher	(belegt, gesamt, frei)
	private String blBeS, blGeS, blFrS;
	
	private int eblBeI, eblGeI, eblFrI;							//Externalspeicher	(belegt, gesamt, frei)
	private String eblBeS, eblGeS, eblFrS;	
	
	private Paint paint_unten, paint_oben;
	private static final int CIRCLERADIUS = 25; 	//Radius für Kreis (für mitte 25, Gesamtradius +5)
    private Bitmap bm_monitor_cpu;
    
    private float scale; 							//Dichte des Displays (für dp)
    private static final int MONITOR_HOEHE_DP = 150;//Höhe des Monitors 
    private static final int MONITOR_CPU_WERTE = 19;//Messwerte für Anzeige - 1
    private static final int MONITOR_STROKE = 2;	//Strichstärke (einheiten in Pixeln)
    private int monitor_sl;							//Schnittlinien speichern
    private static Daten daten = new Daten();
    
    
    private boolean runThread = true; //zum prüfen ob der Thread weiterlaufen darf
    private Thread t1, t2;
    
    private int[] array_cpu_user       = new int[MONITOR_CPU_WERTE + 1];
    private int[] array_cpu_system     = new int[MONITOR_CPU_WERTE + 1];
    private int[] array_cpu_rest       = new int[MONITOR_CPU_WERTE + 1];
    private boolean ersterDurchlauf = true;
	
    final RectF rect = new RectF();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay_speicher);
		
		// Paints and rect must exist before the threads start, because the first handler message
		// draws with them.
		setPaint();		//Gibt Paint Attribute für Kreis (unten, oben)
		setRect();		//Gibt Rect für Kreis (Sektor) 
		
	    DisplayMetrics metrics = getResources().getDisplayMetrics();
	    int monitor_breite = metrics.widthPixels;	//Breite des Gerätes
	    
		scale = this.getResources().getDisplayMetrics().density;	//Dichte des Gerätes 	
		// daten is static and shared by every instance of this activity. start() must run before
		// monBreite() is read below.
		daten.start(scale, MONITOR_HOEHE_DP, monitor_breite);       // Daten Klasse starten
	
	    // Pixel spacing between the 20 plotted samples. monBreite() yields an int, so the division
	    // truncates before 0.5f is added: with 720 px, 720 / 19 = 37, and the samples span x =
	    // 0..703. The extra points at monBreite() bridge the gap to the right edge.
	    monitor_sl = (int) (daten.monBreite() / MONITOR_CPU_WERTE + 0.5f);

		thread1(null);	//Ram/Cache
		thread2(null);	//Speicher
	
	}
	
	///////////////////////////////////////////////////////////////Threads für Speicherstand und Handler///////////////////////////////////////////////////////////////
	
	//Thread1 ruft Handler1 auf (Ram/Cache)
	public void thread1 (View v){
		Runnable r1 = new Runnable(){
			
			public void run(){
			// The counter is set back to 1 at 100 and never reaches 101, so this loop repeats once
			// a second until onPause clears runThread.
			for(int i = 0; i <= 101 && runThread; i++){
				if (i == 100) i = 1;
				
					getRam();						//Liest Ramspeicherbelegung aus
					getCache();						//Liest Cachespeicher Systemdaten aus
				
					Message mes1 = new Message();
					mes1.obj = "Buffer";
					Handler1.sendMessage(mes1);
				
					
					
					try{
						Thread.sleep(1000);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				
					
				}
				Handler1.post(new Runnable() 
				{
					
					public void run(){}
				
				});
				
			}	
		};t1 = new Thread(r1); t1.start();

	}
	
	//Thread2 ruft Handler2 auf (Speicher)
	public void thread2 (View v){
		Runnable r2 = new Runnable(){
			
			public void run(){
			while(runThread){ 
			// As in thread1, the counter reset keeps this for-loop running until onPause clears
			// runThread; each pass refreshes storage data every 3 seconds.
			for(int i = 0; i <= 101 && runThread; i++){
				if (i == 100) i = 1;
					
					getGeraetespeicher();		//Liest Geraetespeicherbelegung aus
					
					// Without a mounted card only the strings are replaced. The eblXxI numbers
					// keep their last values (0 before any mount), and circleExternalspeicher
					// draws from those.
					if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){	//Prüft ob SDKarte im Gerät
						getExternalspeicher();  //Fragt SDkarte ab wenn diese im Gerät ist
					}else{
						String keinesd = getResources().getString(R.string.keinesd);		//Wenn keine SDKarte, wird der Text aus R.string.keinesd gelesen
						eblGeS = keinesd;			// (gesamt)
						eblBeS = keinesd;			// (belegt)
						eblFrS = keinesd;			// (frei)
					}
				
					Message mes2 = new Message();
					mes2.obj = "Buffer2";
					Handler2.sendMessage(mes2);
				
					try{	
						Thread.sleep(3000);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				
				}
				Handler2.post(new Runnable() {

					public void run() {}

				});
			}
			}
		};t2 = new Thread(r2); t2.start();
	}
	
//////////////////////////////////////////////////////////////////Prozent in Winkel umrechner///////////////////////////////////////////////////////////////////////////////////
	
	private int winkel (int gesamtI, int belegtI){
		// Converts the used share into a sweep angle in degrees, rounded to nearest. For example,
		// gesamt 2048 and belegt 512 give 0.25 * 360 = 90. With gesamt 0 the double division gives
		// NaN when belegt is also 0, which casts to 0. A positive belegt over 0 gives Infinity,
		// which casts to Integer.MAX_VALUE.
		double gesamt = gesamtI;
		double belegt = belegtI;
		
        double winkel =(belegt / gesamt) * 100 * 3.6;	// 3.6 = 100prozent(360grad) / 100
        int winkelI = (int) (winkel  + 0.5f);	
	
		return(winkelI);
	}
  
/////////////////////////////////////////////////////////////////////////Paint Attribute setzen///////////////////////////////////////////////////////////////////////////////////
	    
    private void setPaint (){
    	
    	paint_unten = new Paint();
    	paint_unten.setAntiAlias(true);
    	paint_unten.setColor(Color.parseColor("#B5B5B5"));			//Farbe des Schafens (unbelegter Bereich)
    	paint_unten.setStyle(Paint.Style.FILL);
    	
    	paint_oben = new Paint();
    	paint_oben.setAntiAlias(true);
    	paint_oben.setColor(Color.parseColor("#FF9900"));		 //Farbe des belegten Bereichs
    	paint_oben.setStyle(Paint.Style.FILL);
    	
    }
	
	/**
	 * Bounds 5..55 match the circle at centre (30, 30) with radius 25 in the 60x60 bitmap, so the
	 * arc lies exactly over the grey disc. Changing CIRCLERADIUS means changing this rect and the
	 * bitmap size with it.
	 */
	private void setRect (){
		
		rect.set(0 + 5, 0 + 5, 50 + 5, 50 + 5);
	
	}
	
///////////////////////////////////////////////////////////////////////////Circle zeichnen//////////////////////////
	
	private void circleRam() {
		ImageView iv_ram = (ImageView)findViewById(R.id.iv_1);			//ImageView der layout Datei
		Bitmap bm_ram = Bitmap.createBitmap(50+10, 50+10, Bitmap.Config.ARGB_8888);
		Canvas canvas_ram = new Canvas(bm_ram); 						//das demBitmap gemäße Canvas erstellen
		canvas_ram.drawColor(0, PorterDuff.Mode.CLEAR);
				
		canvas_ram.drawCircle(CIRCLERADIUS + 5, CIRCLERADIUS + 5, CIRCLERADIUS, paint_unten);			//Zeichne Unten (gesamt) - Arc zeichnet ganzen Kreis, drawCircle logischer
		// Start angle 270 is 12 o'clock, and the sweep runs clockwise from there.
		canvas_ram.drawArc(rect,270,winkel(memallI,membelI),true,paint_oben);		//Zeichnet den belegten Bereich ein
		iv_ram.setImageBitmap(bm_ram);										//setzt das neu erstellte Bitmap in die ImageView	
		
	}

	private void circleCache() {
		ImageView iv_cache = (ImageView)findViewById(R.id.iv_2);
		Bitmap bm_cache = Bitmap.createBitmap(50+10, 50+10, Bitmap.Config.ARGB_8888);
		Canvas canvas_cache = new Canvas(bm_cache); 
		canvas_cache.drawColor(0, PorterDuff.Mode.CLEAR);
		
		canvas_cache.drawCircle(CIRCLERADIUS + 5, CIRCLERADIUS + 5, CIRCLERADIUS, paint_unten);
		canvas_cache.drawArc(rect,270,winkel(caGeI,caBeI),true,paint_oben);
		iv_cache.setImageBitmap(bm_cache);
	}

	private void circleGeraetespeicher() {
		ImageView iv_geraetespeicher = (ImageView)findViewById(R.id.iv_3);
		Bitmap bm_geraetespeicher = Bitmap.createBitmap(50+10, 50+10, Bitmap.Config.ARGB_8888);
		Canvas canvas_geraetespeicher = new Canvas(bm_geraetespeicher); 
		canvas_geraetespeicher.drawColor(0, PorterDuff.Mode.CLEAR);
		
		canvas_geraetespeicher.drawCircle(CIRCLERADIUS + 5, CIRCLERADIUS + 5, CIRCLERADIUS, paint_unten);
		canvas_geraetespeicher.drawArc(rect,270,winkel(blGeI,blBeI),true,paint_oben);
		iv_geraetespeicher.setImageBitmap(bm_geraetespeicher);
	}

	private void circleExternalspeicher() {
		ImageView iv_externalspeicher = (ImageView)findViewById(R.id.iv_4); 
		Bitmap bm_externalspeicher = Bitmap.createBitmap(50+10, 50+10, Bitmap.Config.ARGB_8888);
		Canvas canvas_externalspeicher = new Canvas(bm_externalspeicher); 
		canvas_externalspeicher.drawColor(0, PorterDuff.Mode.CLEAR);
		
		canvas_externalspeicher.drawCircle(CIRCLERADIUS + 5, CIRCLERADIUS + 5, CIRCLERADIUS, paint_unten);
		canvas_externalspeicher.drawArc(rect,270,winkel(eblGeI,eblBeI),true,paint_oben);
		iv_externalspeicher.setImageBitmap(bm_externalspeicher);
	}


/////////////////////////////////////////////////////////Ram/Cache nehmen Speicher Informationen in TextView///////////////////////////////////////////////
	
	private void setRamCache (){

		TextView tv_r_total = (TextView)findViewById(R.id.tv_r_1);
		TextView tv_r_free = (TextView)findViewById(R.id.tv_r_2);
		TextView tv_r_used = (TextView)findViewById(R.id.tv_r_3);
		
		TextView tv_c_total = (TextView)findViewById(R.id.tv_c_1);
		TextView tv_c_free = (TextView)findViewById(R.id.tv_c_2);
		TextView tv_c_used = (TextView)findViewById(R.id.tv_c_3);
		
		tv_r_total.setText(memallS + " MB");     //Zeile.setText zeigt Text an
		tv_r_free.setText(memverS + " MB");      //MB wird (wie auch bei Cache und Geraetespeicher) hinter den WERT gesetzt
		tv_r_used.setText(membelS + " MB");		
		
		tv_c_total.setText(caGeS + " MB");
		tv_c_free.setText(caFrS + " MB");
		tv_c_used.setText(caBeS + " MB");
		
	}
	
	private void setGeraeteExternal (){
		
		TextView tv_g_total = (TextView)findViewById(R.id.tv_g_1);
		TextView tv_g_free = (TextView)findViewById(R.id.tv_g_2);
		TextView tv_g_used = (TextView)findViewById(R.id.tv_g_3);
		
		TextView tv_e_total = (TextView)findViewById(R.id.tv_e_1);
		TextView tv_e_free = (TextView)findViewById(R.id.tv_e_2);
		TextView tv_e_used = (TextView)findViewById(R.id.tv_e_3);
		
		String g1, g2, g3;		//Erstellt Variable damit, wenn neuer Wert über 1024(MB->GB) es direkt in den String geschrieben wird
		String e1, e2, e3;
		
		// Values up to 1024 MB inclusive stay in MB; 1025 and above are handed to
		// daten.gbUmrechner.
		if(blGeI <= 1024){
			g1 = blGeS + " MB";
		}else{
			g1 = daten.gbUmrechner(blGeI) + " GB"; 				//Rechnet MB in GB um
		}
		
		if(blFrI <= 1024){
			g2 = blFrS + " MB";
		}else{
			g2 = daten.gbUmrechner(blFrI) + " GB"; 					
		}
		
		if(blBeI <= 1024){
			g3 = blBeS + " MB";
		}else{
			g3 = daten.gbUmrechner(blBeI) + " GB"; 
		}
		
		tv_g_total.setText(g1);
		tv_g_free.setText(g2);
		tv_g_used.setText(g3);

		
		if(eblGeI <= 1024){
			e1 = eblGeS + " MB";
		}else{
			e1 = daten.gbUmrechner(eblGeI) + " GB"; 				//Rechnet MB in GB um
		}
		
		if(eblFrI <= 1024){
			e2 = eblFrS + " MB";
		}else{
			e2 = daten.gbUmrechner(eblFrI) + " GB"; 					
		}
		
		if(eblBeI <= 1024){
			e3 = eblBeS + " MB";
		}else{
			e3 = daten.gbUmrechner(eblBeI) + " GB"; 
		}
		
		// The mount state is checked again at display time, independently of thread2, so the text
		// can show keinesd even while the numbers are from an earlier mount.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){		//Prüft ob SDKarte im Gerät
			tv_e_total.setText(e1);
			tv_e_free.setText(e2);
			tv_e_used.setText(e3);
		}else{
			String keinesd = getResources().getString(R.string.keinesd);		//Text aus R.string.keinesd
			tv_e_total.setText(keinesd);
			tv_e_free.setText(keinesd);
			tv_e_used.setText(keinesd);
		}
	}
	
	
	
/////////////////////////////////////////////////////////Ram Speicherwerte auslesen//////////////////////////////////////////////////////////////////////	
	
	private void getRam(){
		// availMem is in bytes, and /1048576 gives MB. The total comes from the first line of
		// /proc/meminfo, e.g. "MemTotal:  2048000 kB". Splitting at " kB" and then at spaces
		// leaves "2048000" as the last token, and /1024 gives 2000 MB. Only an IOException falls
		// back to 1000; a NumberFormatException is not caught here.
		long memver;

		
		/** Hole Ram speicher */
		ActivityManager.MemoryInfo meminf = new ActivityManager.MemoryInfo();
		ActivityManager acMa = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		acMa.getMemoryInfo(meminf);
		/*verfügbarer Speicher*/
		memver = meminf.availMem/1048576L;				  //Wandelt Byte in Megabyte um
		memverI = (int) memver;
		memverS = new Integer(memverI).toString();		 //memverS wird in String umgewandelt
		/*gesamter Speicher*/
		memallI = 1000;									//Standardwert, falls /proc/meminfo nicht gelesen werden kann
		String strLine = null;							//gibt Zeilen an
		try{
			RandomAccessFile lesen = new RandomAccessFile("/proc/meminfo", "r");					//Read Modus
			String[] konvert2 = (lesen.readLine().split(" kB"))[0].split(" ");
			lesen.close();
			strLine = konvert2[konvert2.length-1];    //Zeile 1 (Memtotal), die letzte Position gibt den Wert wieder
			memallI = Integer.parseInt(strLine);
			memallI = memallI / 1024;							//Durch /1024 gelangt man zu MB (ohne nur KB)

		}catch (IOException ex){
			ex.printStackTrace();											//printStackTrace wird benutzt damit(falls Fehler auftritt) diese ausgegeben wird (direkt bei :)
		}
		memallS = new Integer(memallI).toString();	//memallS in String
		// Used RAM is total minus available, both in MB.
		membelI = memallI - memverI;					//belegter ram speicher
		membelS = new Integer(membelI).toString();
	}
	
//////////////////////////////////////////////////////////////Cache Daten auslesen//////////////////////////////////////////////////////////////////////////
	   
    private void getCache() {
		// Block size times block count is computed in long, because byte totals exceed the int
		// range above 2 GB. Only the MB values are cast to int. For example, 4096-byte blocks ×
		// 262144 = 1073741824 bytes = 1024 MB. Free means blocks available to the app
		// (getAvailableBlocks), so blocks reserved by the file system count as used.
		File path = Environment.getDownloadCacheDirectory();
		StatFs stat = new StatFs(path.getPath());
		
		long blGr = stat.getBlockSize();
		long blVe = stat.getAvailableBlocks();
		long blAn = stat.getBlockCount();
		
		long blFr = blGr*blVe; 			// = caFrI
		long blGe = blGr*blAn; 			// = caGeI
		long blBe = blGe - blFr;    // blGe - blFr (manueller)
		
        blFr = blFr/1048576L;
        blGe = blGe/1048576L; 
        blBe = blBe/1048576L;
        
        caFrI = (int) blFr;
        caGeI = (int) blGe;
        caBeI = (int) blBe;
		
        caBeS = new Integer(caBeI).toString();
		caGeS = new Integer(caGeI).toString();
		caFrS = new Integer(caFrI).toString();		
	}

///////////////////////////////////////////////////////////Geraetespeicher Daten auslesen//////////////////////////////////////////////////////////////
    
    private void getGeraetespeicher (){
    	
		// Same arithmetic as getCache, applied to the data directory.
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		
		long blGr = stat.getBlockSize();
		long blVe = stat.getAvailableBlocks();
		long blAn = stat.getBlockCount();
		
		long blFr = blGr*blVe;			// = blFrI
		long blGe = blGr*blAn;			// = blGeI
		long blBe = blGe - blFr;   		// blGe - blFr (manueller //belegung)
		
		blFr = blFr/1048576L;
		blGe = blGe/1048576L;      
		blBe = blBe/1048576L;
		
		blFrI = (int) blFr;
		blGeI = (int) blGe;
		blBeI = (int) blBe;
		
		blBeS = new Integer(blBeI).toString();
		blGeS = new Integer(blGeI).toString();
		blFrS = new Integer(blFrI).toString();	
    }
    
//////////////////////////////////////////////////////externer Speicher (SD Karte) wird ausgelesen///////////////////////////////////////////////////////////
    
    private void getExternalspeicher (){
    	
    	// Same arithmetic as getCache. It is only called while external storage reports
    	// MEDIA_MOUNTED.
    	File epath = Environment.getExternalStorageDirectory();
		StatFs estat = new StatFs(epath.getPath());
		
		long eblGr = estat.getBlockSize();
		long eblVe = estat.getAvailableBlocks();
		long eblAn = estat.getBlockCount();
		
		long eblFr = eblGr*eblVe;			// = eblFrI
		long eblGe = eblGr*eblAn;			// = eblGeI
		long eblBe = eblGe - eblFr;   		// eblGe - eblFr (manueller //belegung)
		
		eblFr = eblFr/1048576L;
		eblGe = eblGe/1048576L;      
		eblBe = eblBe/1048576L;
		
		eblFrI = (int) eblFr;
		eblGeI = (int) eblGe;
		eblBeI = (int) eblBe;
		
		eblGeS = new Integer(eblGeI).toString();
		eblBeS = new Integer(eblBeI).toString();
		eblFrS = new Integer(eblFrI).toString();
    }
    
    
//////////////////////////////////////////////////////////////////////////////Monitor für CPU Werte///////////////////////////////////////////////////////////////
    
    public void cpu_monitor() {
    	// Rebuilds the whole graph bitmap on every call. The previous bitmap is recycled before a
    	// new one replaces it. On the first call there is none yet, which ersterDurchlauf guards.
    	ImageView iv_monitor_cpu = (ImageView)findViewById(R.id.iv_monitor);
		
		if (ersterDurchlauf != true){
			bm_monitor_cpu.recycle();
		}else{
			ersterDurchlauf = false;
		}
		bm_monitor_cpu = Bitmap.createBitmap(daten.monBreite(), daten.monHoehe(), Bitmap.Config.ARGB_8888);
		Canvas canvas_monitor_cpu = new Canvas(bm_monitor_cpu); 
		Paint paint = new Paint();
		Path path = null;			//Für die eigentlichen Daten
		
		// The history is shifted first, so the draw methods see the new sample at index 0.
		cpu_monitor_berechnen();
		
		// The same Paint is handed through all four methods, so each one sets its own style, width
		// and colour before drawing. The grid is drawn last so it lies on top of the bands.
		cpu_monitor_user(path, paint, canvas_monitor_cpu, iv_monitor_cpu);
		
		cpu_monitor_system(path, paint, canvas_monitor_cpu, iv_monitor_cpu);	
		
		cpu_monitor_rest(path, paint, canvas_monitor_cpu, iv_monitor_cpu);

		cpu_monitor_linien(path, paint, canvas_monitor_cpu, iv_monitor_cpu);
		
		iv_monitor_cpu.setImageBitmap(bm_monitor_cpu);
	}
	    
		/**
		 * Index 0 is the newest sample, drawn at x = 0; index 19 is the oldest, at the right edge.
		 * The sums passed in are cumulative: rest = nice + iowait + irq + softirq, system adds
		 * cpuSystem on top of rest, and user adds cpuUser on top of system. Each band is therefore
		 * the gap between two neighbouring lines.
		 */
		public void cpu_monitor_berechnen(){
		for (int i = MONITOR_CPU_WERTE; i > 0; i--){      //rutscht alle Werte um einen Platz weiter (Bsp.10-11,9-10,8-9...2-3,1-2)
			
			if (i != 0){
				array_cpu_rest[i] = array_cpu_rest[i-1];
			}
		
		}
		array_cpu_rest[0] = daten.monitor_umrechner(daten.cpuNice() + daten.cpuIowait() + daten.cpuIrq() + daten.cpuSftirq()); //Momentane Wert

		for (int i = MONITOR_CPU_WERTE; i > 0; i--){
			
			if (i != 0){
				array_cpu_system[i] = array_cpu_system[i-1];			
			}

		}
		array_cpu_system[0] = daten.monitor_umrechner(daten.cpuSystem() + daten.cpuNice() + daten.cpuIowait() + daten.cpuIrq() + daten.cpuSftirq()); //Momentane Wert
		
		for (int i = MONITOR_CPU_WERTE; i > 0; i--){
			
			if (i != 0){
				array_cpu_user[i] = array_cpu_user[i-1];
			}

		}		
		array_cpu_user[0] = daten.monitor_umrechner(daten.cpuUser() + daten.cpuNice() + daten.cpuIowait() + daten.cpuIrq() + daten.cpuSftirq() + daten.cpuSystem());
	}			

	/**
	 * Fills the band between the user line and the system line. The outline runs right to left
	 * along user, then left to right along system. The points at -MONITOR_STROKE and monBreite() +
	 * MONITOR_STROKE put the band's vertical edges just outside the bitmap, so no side edge is
	 * drawn.
	 */
	public void cpu_monitor_user(Path path, Paint p, Canvas canvas_monitor_cpu, ImageView iv_monitor_cpu){
		
       //Fläche
       Path path1 = new Path();
       p.setStyle(Paint.Style.FILL);
       p.setStrokeWidth(MONITOR_STROKE);
       p.setColor(Color.parseColor("#55FF0000"));
              
       // The canvas y axis grows downward, so monHoehe() minus a value puts larger values higher
       // up.
       path1.moveTo(daten.monBreite(), daten.monHoehe() - array_cpu_user[MONITOR_CPU_WERTE]); //erster Punkt rechts
             
       //Umriss   
       for (int i = MONITOR_CPU_WERTE; i > -1; i--){
               
               path1.lineTo(monitor_sl * i, daten.monHoehe() - (array_cpu_user[i])); //Setzt Punkt für Punkt
               
       }
               
       path1.lineTo(-MONITOR_STROKE, daten.monHoehe() - array_cpu_user[0]);
       path1.lineTo(-MONITOR_STROKE, daten.monHoehe() - array_cpu_system[0]);
       path1.lineTo(0, daten.monHoehe() - array_cpu_system[0]);
       
       //von vorne nach hinten CPU Werte lesen
       for (int  i = 0; i < MONITOR_CPU_WERTE + 1; i++){
               
       path1.lineTo(monitor_sl * i, daten.monHoehe() - array_cpu_system[i]);    
       
     }
       
       path1.lineTo(daten.monBreite() + MONITOR_STROKE, daten.monHoehe() - array_cpu_system[MONITOR_CPU_WERTE]);             
       path1.lineTo(daten.monBreite() + MONITOR_STROKE, daten.monHoehe() - array_cpu_user[MONITOR_CPU_WERTE]);
       
       canvas_monitor_cpu.drawPath(path1, p);
       
       //Linien
       path1.moveTo(daten.monBreite(), daten.monHoehe() - array_cpu_user[MONITOR_CPU_WERTE]);
       
       //Umriss   
       for (int i = MONITOR_CPU_WERTE; i > -1; i--){
               
               path1.lineTo(monitor_sl * i, daten.monHoehe() - (array_cpu_user[i])); //Setzt Punkt für Punkt
               
       }
       
       p.setStyle(Paint.Style.STROKE);
       p.setColor(Color.parseColor("#FF0000"));
       
       canvas_monitor_cpu.drawPath(path1, p);

}
		
	public void cpu_monitor_system(Path path, Paint p, Canvas canvas_monitor_cpu, ImageView iv_monitor_cpu){
			
	       //Fläche
	       Path path1 = new Path();
	       p.setStyle(Paint.Style.FILL);
	       p.setStrokeWidth(MONITOR_STROKE);
	       p.setColor(Color.parseColor("#5500FF00"));
	              
	       path1.moveTo(daten.monBreite(), daten.monHoehe() - array_cpu_system[MONITOR_CPU_WERTE]); //erster Punkt rechts
	             
	       //Umriss   
	       for (int i = MONITOR_CPU_WERTE; i > -1; i--){
	               
	               path1.lineTo(monitor_sl * i, daten.monHoehe() - (array_cpu_system[i])); //Setzt Punkt für Punkt
	               
	       }
	               
	       path1.lineTo(-MONITOR_STROKE, daten.monHoehe() - array_cpu_system[0]);
	       path1.lineTo(-MONITOR_STROKE, daten.monHoehe() - array_cpu_rest[0]);
	       path1.lineTo(0, daten.monHoehe() - array_cpu_rest[0]);
	       
	       //von vorne nach hinten CPU Werte lesen
	       for (int  i = 0; i < MONITOR_CPU_WERTE + 1; i++){
	               
	       path1.lineTo(monitor_sl * i, daten.monHoehe() - array_cpu_rest[i]);    
	       
	     }
	       
	       path1.lineTo(daten.monBreite() + MONITOR_STROKE, daten.monHoehe() - array_cpu_rest[MONITOR_CPU_WERTE]);             
	       path1.lineTo(daten.monBreite() + MONITOR_STROKE, daten.monHoehe() - array_cpu_system[MONITOR_CPU_WERTE]);
	       
	       canvas_monitor_cpu.drawPath(path1, p);
	       
	       //Linien
	       path1.moveTo(daten.monBreite(), daten.monHoehe() - array_cpu_system[MONITOR_CPU_WERTE]);
	       
	       //Umriss   
	       for (int i = MONITOR_CPU_WERTE; i > -1; i--){
	               
	               path1.lineTo(monitor_sl * i, daten.monHoehe() - (array_cpu_system[i])); //Setzt Punkt für Punkt
	               
	       }
	       
	       p.setStyle(Paint.Style.STROKE);
	       p.setColor(Color.parseColor("#00FF00"));
	       
	       canvas_monitor_cpu.drawPath(path1, p);

	}
	
	public void cpu_monitor_rest(Path path, Paint p, Canvas canvas_monitor_cpu, ImageView iv_monitor_cpu){
			
	       //Fläche
	       Path path1 = new Path();
	       p.setStyle(Paint.Style.FILL);
	       p.setStrokeWidth(MONITOR_STROKE);
	       p.setColor(Color.parseColor("#55FFFF00"));
	              
	       path1.moveTo(daten.monBreite(), daten.monHoehe() - array_cpu_rest[MONITOR_CPU_WERTE]); //erster Punkt rechts
	             
	       //Umriss   
	       for (int i = MONITOR_CPU_WERTE; i > -1; i--){
	               
	               path1.lineTo(monitor_sl * i, daten.monHoehe() - (array_cpu_rest[i])); //Setzt Punkt für Punkt
	               
	       }
	               
	       path1.lineTo(-MONITOR_STROKE, daten.monHoehe() - array_cpu_rest[0]);
	       // The bottom band closes along a line MONITOR_STROKE below the bitmap, so its lower
	       // edge is off-canvas.
	       path1.lineTo(-MONITOR_STROKE, daten.monHoehe() + MONITOR_STROKE);
	       path1.lineTo(daten.monBreite() + MONITOR_STROKE, daten.monHoehe() + MONITOR_STROKE);
	       canvas_monitor_cpu.drawPath(path1, p);
	       
	       //Linien
	       path1.moveTo(daten.monBreite() + MONITOR_STROKE, daten.monHoehe() - array_cpu_rest[MONITOR_CPU_WERTE]);
	       
	       //Umriss   
	       for (int i = MONITOR_CPU_WERTE; i > -1; i--){
	               
	               path1.lineTo(monitor_sl * i, daten.monHoehe() - (array_cpu_rest[i])); //Setzt Punkt für Punkt
	               
	       }
	       
	       p.setStyle(Paint.Style.STROKE);
	       p.setColor(Color.parseColor("#FFFF00"));
	       
	       canvas_monitor_cpu.drawPath(path1, p);

	}

	public void cpu_monitor_linien(Path path, Paint p, Canvas canvas_monitor_cpu, ImageView iv_monitor_cpu){
		
		Path path1 = new Path();
		  
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(1);
		p.setColor(Color.parseColor("#99333333"));
		
		// The grid step is monHoehe() / 8 in whole pixels. With a height of 300 the step is 37 and
		// the lines fall at 0..370, so the last two lie below the bitmap and are not seen.
		for (int i =0; i < 11; i++){
		
		path1.moveTo(0, (daten.monHoehe() / 8) * i);
		path1.lineTo(daten.monBreite(), (daten.monHoehe() / 8) * i);
		
		}
		
		canvas_monitor_cpu.drawPath(path1, p);
		
	}
	
///////////////////////////////////////////////////////////////////////Handler zum updaten der GUI////////////////////////////////////////////////////////////

	//Handler1 für Ram, Cache und CPU
    Handler Handler1 = new Handler(){
    	
    	// This handler is created as a field of the activity, so it runs on the main thread, where
    	// views may be touched. The message content is not read; the message only triggers a
    	// refresh. daten.getCpu() must run before cpu_monitor(), which reads the new values in
    	// cpu_monitor_berechnen.
    	@Override
    	public void handleMessage(Message mes1){	
					
					setRamCache();
					circleRam();
					circleCache();
					
					daten.getCpu();
					cpu_monitor();
			
    	}
    };
    
    //Handler2 für Geraetespeicher und Externealspeicher
    Handler Handler2 = new Handler(){
    	
    	// Runs on the main thread like Handler1. It refreshes the text before the circles, both
    	// from the fields that thread2 wrote.
    	@Override
    	public void handleMessage(Message mes2){
    		
    		setGeraeteExternal();
    		circleGeraetespeicher();
    		circleExternalspeicher();
    		
    	}
    };
    
	@Override
	protected void onPause(){
		super.onPause();
		runThread = false;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		runThread = true;
		if(!t1.isAlive()) thread1(null);	//nach onPause neu starten
		if(!t2.isAlive()) thread2(null);
	}
    
}
