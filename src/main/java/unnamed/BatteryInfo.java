package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Lazily created singleton holding the last battery snapshot. Fields keep their previous values
 * until a later update() overwrites them.
 */
public class BatteryInfo  {

    private static BatteryInfo instance = null;

    private final Context context = AppContextHolder.appContext;

    private int health;
    private int level;
    private int plugged;
    private boolean present;
    private int scale;
    private int status;
    private String technology;
    private int temperature;
    private int voltage;
    private String current;

    private BatteryInfo() {
    }

    /**
     * The class lock makes concurrent first calls share a single instance.
     */
    public static BatteryInfo getInstance() {
        synchronized (BatteryInfo.class) {
            if (instance == null) {
                instance = new BatteryInfo();
            }

            return instance;
        }
    }

    /**
     * A null receiver registers nothing and only returns the sticky ACTION_BATTERY_CHANGED intent,
     * so the read is synchronous. The current reading is refreshed even when context is null.
     */
    public void update() {
        if (context != null) {
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            updateFromIntent(batteryIntent);
        }

        refreshCurrent();
    }

    /**
     * Fields never filled print as 0, false or null.
     */
    String describe() {
        final StringBuilder sb = new StringBuilder();
        sb.append("[Battery Info]: ").append("\n");
        sb.append("\t").append("[Health]: ").append(health).append("\n");
        sb.append("\t").append("[Level]: ").append(level).append("\n");
        sb.append("\t").append("[Plugged]: ").append(plugged).append("\n");
        sb.append("\t").append("[Present]: ").append(present).append("\n");
        sb.append("\t").append("[Scale]: ").append(scale).append("\n");
        sb.append("\t").append("[Status]: ").append(status).append("\n");
        sb.append("\t").append("[Technology]: ").append(technology).append("\n");
        sb.append("\t").append("[Temperature]: ").append(temperature).append("\n");
        sb.append("\t").append("[Voltage]: ").append(voltage).append("\n");
        sb.append("\t").append("[Current]: ").append(current).append("\n");
        return sb.toString();
    }

    /**
     * A null intent or one without extras keeps all previous values. Missing int extras become -1,
     * and a missing present flag becomes false.
     */
    private void updateFromIntent(Intent batteryIntent) {
        if (batteryIntent == null || batteryIntent.getExtras() == null) {
            return;
        }

        health = batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1);
        level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        present = batteryIntent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
    }

    private void refreshCurrent() {
        loadCurrentInfo();
    }

    /**
     * Tries battery, then usb, then ac, and stops at the first supply with a readable entry
     * containing "current". For example, a "battery" directory with current_now holding "-350000"
     * gives "battery/current_now: -350000".
     */
    private void loadCurrentInfo() {
        File product = findPowerSupply("battery");
        File file = findFile(product, "current");

        if (file == null) {
            product = findPowerSupply("usb");
            file = findFile(product, "current");
            if (file == null) {
                product = findPowerSupply("ac");
                file = findFile(product, "current");
            }
        }

        if (file != null) {
            String curr = readFile(file);

            // A reading of 20 or more characters is dropped, and current then keeps its old value.
            // An empty read is still stored.
            if (curr != null && curr.length() < 20) {
                current = product.getName() + "/" + file.getName() + ": " + curr;
            }
        }
    }

    /**
     * Lines are joined with no separator. On an IOException it returns what was read so far,
     * possibly empty, but never null.
     */
    private String readFile(File file) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    file)));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
            } finally {
                reader.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * An exact name match ends the search. Otherwise the last readable entry containing the
     * prefix, in listing order, is returned. The result is null for a null, unreadable or
     * non-directory product.
     */
    private File findFile(File product, String prefix) {
        final String name = prefix;
        File pro = null;
        File[] files;
        if ((product != null) && product.isDirectory() && product.canRead()
                && (name != null)) {
            files = product.listFiles();
            for (File file : files) {
                if (file.getName().contains(name) && file.canRead()) {
                    pro = file;
                    if (pro.getName().equals(name)) {
                        break;
                    }
                }
            }
        }

        return pro;
    }

    /**
     * The substring match means any name containing supply qualifies. The first readable directory
     * in listing order wins.
     */
    private File findPowerSupply(String supply) {
        File result = null;
        File f = new File("/sys/class/power_supply/");
        if (supply != null && f != null && f.exists() && f.canRead()) {
            for (File product : f.listFiles(new NameContainsFilter(supply))) {
                if (product.isDirectory() && product.canRead()) {
                    result = product;
                    break;
                }
            }
        }

        return result;
    }
}
