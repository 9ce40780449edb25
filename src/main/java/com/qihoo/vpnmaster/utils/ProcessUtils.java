/*
 * Runs ps through SystemNative to check for or kill processes by name. execShell reads a command's
 * output stream line by line into one string. findProcessByName does a substring search on the
 * whole ps output. killProcessByName scans each ps line containing the name and runs kill -9 on
 * its second column.
 */
package com.qihoo.vpnmaster.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

public class ProcessUtils
{
  private static final String TAG = "VPNProcessUtils";
  
  public static boolean findProcessByName(String processName)
  {
    boolean running = true;
    // A failed run returns "", so indexOf gives -1 and the result is false.
    String str = execShell("ps");

    // Substring match on the whole output: a short name such as "ss" matches any line containing
    // those letters, and an empty name always matches at index 0.
    if (str.indexOf(processName) != -1)
      Log.d("VPNProcessUtils", "process:" + processName + " already running");
    else {
        Log.d("VPNProcessUtils", "process:" + processName + " not running");
        running = false;
    }
  
    
    return running;
  }
  
  /**
   * Returns the output with each line ended by the platform line separator, or "" on failure.
   */
  public static String execShell(String command) {
	    String result = "";
	    InputStream is = null;
	    BufferedReader br = null;
	    StringWriter sw = null;
	    BufferedWriter bw = null;
	    String line;
	    try {
	      is = SystemNative.execWithReturn(command);
	      sw = new StringWriter();
	      // If execWithReturn returns null, the reader throws a NullPointerException, caught below
	      // as a RuntimeException, and the result stays "".
	      br = new BufferedReader(new InputStreamReader(is));
	      bw = new BufferedWriter(sw);
	      while ((line = br.readLine()) != null) {
	        bw.append(line);
	        bw.newLine();
	        bw.flush();
	      }
	      result = sw.toString();
	    } catch (RuntimeException e) {
	      e.printStackTrace();
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      if (is != null) {
	        try {
			  br.close();
		    } catch (IOException e) {
			   e.printStackTrace();
		    }
	      }
	      if (bw != null) {
	        try {
			  bw.close();
		    } catch (IOException e) {
			   e.printStackTrace();
		    }
	      }
	    }
	    return result;
	  }
  
  /**
   * Every ps line containing the name is killed, so several matches mean several kill commands.
   */
  public static void killProcessByName(String processName) {
	    String cmds = "/system/bin/kill -9 ";
	    BufferedReader br = null;
	    InputStream is = null;
	    StringWriter sw = null;
	    String line;
	    try {
	      is = SystemNative.execWithReturn("ps");
	      sw = new StringWriter();
	      br = new BufferedReader(new InputStreamReader(is));
	      while ((line = br.readLine()) != null) {
	        // Same substring rule as findProcessByName: the name may match in any column, not just
	        // the process name.
	        if ((line.isEmpty()) || (!line.contains(processName))) {
	          continue;
	        }
	        Log.d("VPNProcessUtils", line);
	        // ps columns: USER PID ...; the second column is the pid
	        String[] arrays = line.split("\\s+");
	        // At least three columns are required, e.g. "u0_a12 1234 1 ... name" yields
	        // "/system/bin/kill -9 1234".
	        if (arrays.length > 2) {
	          String killCmd = cmds + arrays[1];
	          Log.d("VPNProcessUtils", killCmd);
	          SystemNative.exec(killCmd);
	        }
	      }
	    } catch (RuntimeException e) {
	      e.printStackTrace();
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      if (br != null) {
	        try {
			 br.close();
		   } catch (IOException e) {
			  e.printStackTrace();
		   }
	      }
	    }
	  }
}
