package com.qihoo.vpnmaster.ctl;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ZipLevelCtrl {
	private Map levels = new HashMap();
	private int globalLevel;
	private static final String CFG_NAME = "ziplevel.conf";

	public ZipLevelCtrl() {
		super();
		globalLevel = ZipLevel.E_ZIP_LEVEL_MIDDLE_ZIP._value;
	}

	private synchronized ZipLevelCtrl addOrUpdate(int uid, int level) {
		levels.put(uid, level);
		return this;
	}

	public synchronized ZipLevelCtrl setGlobalLevel(ZipLevel level) {
		globalLevel = level._value;
		return this;
	}

	/**
	 * Overwrites ziplevel.conf with the global level on the first line, then one uid:level line
	 * per entry. If writing fails, the server is not asked to reload.
	 */
	public synchronized ZipLevelCtrl writeCfg(Context ctx) {
		File cfg = new File(ctx.getFilesDir(), ZipLevelCtrl.CFG_NAME);

		BufferedWriter writer = null;
		try {
			writer = new BufferedWriter(new FileWriter(cfg));
			// write globallevel
			writer.write("" + globalLevel);
			writer.newLine();

			for (Iterator it = levels.keySet().iterator(); it.hasNext();) {
				Integer key = (Integer) it.next();
				int value = ((Integer) levels.get(key)).intValue();

				writer.write(key + ":" + value);
				writer.newLine();
			}
			writer.flush();

		} catch (IOException e) {
			// write failed; skip the reload below
			return this;
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					// ignore exceptions
				}
			}
		}
		// notify to update
		ServerCtl.getInstance(ctx).reloadZipLevel();

		return this;
	}

	/**
	 * Asks the server to reload the existing file without rewriting it. Returns 0 only on an OK
	 * reply.
	 */
	public int update(Context ctx) {
		return ServerCtl.getInstance(ctx).reloadZipLevel();
	}

	/**
	 * _value is the number written to ziplevel.conf; no level uses 4 to 7.
	 */
	public enum ZipLevel {
		E_ZIP_LEVEL_ORIGINAL(0), 
		E_ZIP_LEVEL_LOW_ZIP(1), 
		E_ZIP_LEVEL_MIDDLE_ZIP(2), 
		E_ZIP_LEVEL_HIGHT_ZIP(3), 
		E_ZIP_LEVEL_BLACK_WHITE(8), 
		E_ZIP_LEVEL_NO_PIC(9);
		
		public int _value = 2;

		private ZipLevel(int value) {
			_value = value;
		}
	}

}
