/*
 * Reads the aggregate CPU line of /proc/stat and keeps, for each time category, the tick
 * difference between the current and the previous getCpu call, which the int getters return. start
 * converts a height from dp to pixels, and monitor_umrechner scales values onto that height, so
 * start has to run first or every scaled value is 0.
 */
package lanrivan.sysdroid;

import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Daten
{
	private int monitor_hoehe_px;
	private int monitor_breite_px;

	private long cpu_user = 0;
	private long cpu_nice = 0;
	private long cpu_system = 0;
	private long cpu_idle = 0;
	private long cpu_iowait = 0;
	private long cpu_irq = 0;
	private long cpu_sftirq = 0;
	
	private long cpu1_user = 0;
	private long cpu1_nice = 0;
	private long cpu1_system = 0;
	private long cpu1_idle = 0;
	private long cpu1_iowait = 0;
	private long cpu1_irq = 0;
	private long cpu1_sftirq = 0;

	private boolean ersterDurchlauf = true;
	
	public void start(float scale, int MONITOR_HOEHE_DP, int monitor_breite)
	{
		// Rounds the dp-to-pixel product to the nearest int, e.g. 150 dp at scale 1.5 gives 225 +
		// 0.5, truncated to 225.
		monitor_hoehe_px = (int) (MONITOR_HOEHE_DP * scale + 0.5f);
		monitor_breite_px = monitor_breite;
	}
	
	public float gbUmrechner(int mb)
	{
	    float gb = (float)mb / 1024; //Umrechnung in GB
		// Truncates rather than rounds: 1000 MB gives 0.9765625 GB, then 97, and so 0.97.
		int gb_100 = (int) (gb * 100); //Umrechnung in int x100 um nur zwei Nachkommastellen zu bekommen
		return (float) ((double)gb_100 / 100);
	}
	

	public void getCpu()
	{
	    try{
	    	RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
	        String load = reader.readLine();
	    	
            // The aggregate line begins with "cpu" followed by two spaces, so splitting on a
            // single space leaves an empty token at index 1 and the counters start at index 2.
            String[] toks = load.split(" ");
    
        	long cpu2_user = Long.parseLong(toks[2]);
        	long cpu2_nice = Long.parseLong(toks[3]);
        	long cpu2_system = Long.parseLong(toks[4]);
        	long cpu2_idle = Long.parseLong(toks[5]);
        	long cpu2_iowait = Long.parseLong(toks[6]);
        	long cpu2_irq = Long.parseLong(toks[7]);
        	long cpu2_sftirq = Long.parseLong(toks[8]);
        	
        	
        	// The first call only records a baseline; the deltas stay 0 until the next call.
        	if(ersterDurchlauf == false)
        	{

	        	cpu_user = cpu2_user - cpu1_user;
	        	cpu_nice = cpu2_nice - cpu1_nice;
	        	cpu_system = cpu2_system - cpu1_system;
	        	cpu_idle = cpu2_idle - cpu1_idle;
	        	cpu_iowait = cpu2_iowait - cpu1_iowait;
	        	cpu_irq = cpu2_irq - cpu1_irq;
	        	cpu_sftirq = cpu2_sftirq - cpu1_sftirq;

        	}
        	else
        	{
        		ersterDurchlauf = false;
        	}

        	cpu1_user = cpu2_user;
        	cpu1_nice = cpu2_nice;
        	cpu1_system = cpu2_system;
        	cpu1_idle = cpu2_idle;
        	cpu1_iowait = cpu2_iowait;
        	cpu1_irq = cpu2_irq;
        	cpu1_sftirq = cpu2_sftirq;
        	
        	reader.seek(0);
        	reader.close();
	     } catch(IOException e){
	    	 // On a read failure the previous deltas and baseline are kept.
	    	 e.printStackTrace();
	    	 
		} 
	}

	public int monitor_umrechner(int wert)
	{
		int i;
		float hoeheF = monitor_hoehe_px/200f;
		// Maps wert from a 200-unit scale to pixels with half-up rounding, e.g. a 400 px height
		// gives factor 2.0, so wert 50 becomes 100.5, truncated to 100.
		i = (int) (wert*hoeheF+0.5f);
		Log.d("wert", String.valueOf(i));
		return i;
	}
	
	//Getter
	
	public int monHoehe()
	{
		return monitor_hoehe_px;
	}

	public int monBreite()
	{
		return monitor_breite_px;
	}

	public int cpuUser()
	{
		return (int) cpu_user;
	}

	public int cpuNice()
	{
		return (int) cpu_nice;
	}

	public int cpuSystem()
	{
		return (int) cpu_system;
	}

	public int cpuIdle()
	{
		return (int) cpu_idle;
	}

	public int cpuIowait()
	{
		return (int) cpu_iowait;
	}

	public int cpuIrq()
	{
		return (int) cpu_irq;
	}

	public int cpuSftirq()
	{
		return (int) cpu_sftirq;
	}

}
