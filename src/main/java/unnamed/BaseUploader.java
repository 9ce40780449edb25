package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends the collected diagnosis report: zips its folder and posts the zip whole, named by the
 * report tag, to the diagnosis server that config.ini names (diagnosis_upload_url). The listener
 * hears the outcome on the main thread; a sent report is no longer pending.
 */
public class BaseUploader {
    private final File dir;

    private UploadListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());

    BaseUploader(String dir) {
        this.dir = new File(dir);
    }

    /** The tag that names this device's reports, which the user copies to tell support. */
    public static String getTag() {
        String id = Settings.Secure.getString(AppContextHolder.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /** A report has been collected (DiagnosisTask's marker) and not sent yet. */
    public boolean isPendingUpload() {
        return new File(dir, ".completed").exists();
    }

    public void start() {
        new Thread("diagnosis-upload") {
            @Override
            public void run() {
                final boolean success = upload();
                handler.post(new Runnable() {
                    public void run() {
                        if (listener != null) {
                            listener.onUploadFinished(BaseUploader.this, success);
                        }
                    }
                });
            }
        }.start();
    }

    private boolean upload() {
        File zip = new File(dir.getParentFile(), dir.getName() + ".zip");
        HttpURLConnection conn = null;
        try {
            ZipUtil.zipFile(dir.getAbsolutePath(), zip.getAbsolutePath());
            String url = ConfigProperties.getProperty(AppContextHolder.appContext, "diagnosis_upload_url", "");
            conn = (HttpURLConnection) new URL(url + "?tag=" + getTag()).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/zip");
            conn.setFixedLengthStreamingMode(zip.length());
            OutputStream out = conn.getOutputStream();
            try {
                InputStream in = new FileInputStream(zip);
                try {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1;) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    in.close();
                }
            } finally {
                out.close();
            }
            boolean sent = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            if (sent) {
                new File(dir, ".completed").delete();
            }
            return sent;
        } catch (Exception e) {
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            zip.delete();
        }
    }
}
