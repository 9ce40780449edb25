/*
 * Downloads from one URL for at most about five seconds and measures the rate, reporting progress
 * through the monitor's callback. download moves status from 0 (requesting) to 1 (response
 * received) and then to 2 (done) or -1 (failed); SpeedMonitor2 reads status, isFinished and
 * getBytesRead from its handler thread while download runs on another. Every failure path sends
 * onStatus(-1), and onFinish is sent only when the run did not fail.
 */
package unnamed;

import android.os.RemoteException;

import com.qihoo360.plugins.main.IHttpEngine;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

class SpeedTestTask
        implements Runnable {
    final SpeedMonitor2 monitor;
    private String url; // 测速网址
    private long startTime; // 起始时间
    private long latency; // 等待延迟
    /**
     * bytesRead keeps growing across calls; download resets status but not this count.
     */
    private long bytesRead; // 已读取数据
    private volatile boolean cancelled; // true if cancel() was called
    int status; // 当前测速状态
    private String threadName;
    private float speed;

    public SpeedTestTask(SpeedMonitor2 speedmonitor2, String s) {
        monitor = speedmonitor2;
        url = null;
        latency = 0L;
        bytesRead = 0L;
        startTime = 0L;
        cancelled = false;
        status = 0;
        threadName = null;
        speed = 0F;
        url = s;
        status = 0;
    }

    public void run() {
        threadName = Thread.currentThread().getName();
        download();
    }

    public void cancel() {
        cancelled = true;
    }

    public long getBytesRead() {
        return bytesRead;
    }

    public boolean isFinished() {
        // Both success (2) and failure (-1) count as finished for the monitor's stop check.
        return status == 2 || status == -1;
    }

    public int download() {
        IHttpEngine ihttpengine;
        HttpClient httpclient;
        HttpGet httpget;
        HttpEntity httpentity;
        InputStream inputstream;// 流
        int result = 0;
        HttpResponse httpresponse;
        long now, requestStart;

        inputstream = null;
        httpentity = null;
        status = 0;

        // The client is created through the plugin's HTTP engine, using its current proxy for the
        // monitor's context.
        ihttpengine = NetTrafficPlugin.getInstance().getHttpEngine();
        httpclient = ihttpengine.createHttpClient(ihttpengine.getCurrentProxy(monitor.context));
        httpget = new HttpGet(url);
        // requestStart is taken before onStart and execute, so latency includes the callback and
        // the wait for the response headers.
        requestStart = System.currentTimeMillis();

        try {
            if (monitor.callback != null)
                try {
                    monitor.callback.onStart();
                } catch (RemoteException remoteexception) {
                }
            httpresponse = httpclient.execute(httpget);
        } catch (IOException ioexception) {
            status = -1;
            reportError();
            result = status;
            return result;
        }
        status = 1;

        try {
            StatusLine statusline;
            statusline = httpresponse.getStatusLine();
            latency = System.currentTimeMillis() - requestStart;
            if (monitor.callback != null)
                try {
                    monitor.callback.onLatency(latency);
                } catch (RemoteException remoteexception1) {
                }
            if (statusline == null) {
                status = -1;
                reportError();
                result = status;
                return result;
            }
            int statusCode = statusline.getStatusCode();
            // 检查HTTP状态码
            if (statusCode < 200 || statusCode >= 300) {
                status = -1;
                reportError();
                result = status;
                return result;
            }
            httpentity = httpresponse.getEntity();
            inputstream = httpentity.getContent();
            // getContentLength is negative when the size is unknown, and then the abort check
            // below never fires.
            long contentLength = httpentity.getContentLength();
            if (inputstream == null) {
                status = -1;
                reportError();
                result = status;
                return result;
            }
            byte buffer[] = new byte[4096];
            startTime = System.currentTimeMillis();
            // 最多读取5秒，或直到取消
            do {
                // The loop ends on end of stream, on cancel after counting the bytes just read, or
                // once more than 5000 ms have passed since startTime.
                int read = inputstream.read(buffer);
                if (read <= 0)
                    break;
                bytesRead = bytesRead + (long) read;
                if (cancelled) {
                    break;
                }
                now = System.currentTimeMillis();
            } while (now - startTime <= 5000L);
            // 计算速度
            float seconds = (float) (System.currentTimeMillis() - startTime) / 1000F;
            // Speed is in bytes per second: 2621440 bytes over 5.0 s gives 524288; if no time has
            // passed, float division gives Infinity or NaN rather than throwing.
            speed = (float) bytesRead / seconds;

            if (bytesRead < contentLength) {
                // Stopping early leaves unread data, so the request is aborted instead of draining
                // the rest when the stream is closed.
                httpget.abort();
            }
            status = 2;
        } catch (IOException ioexception1) {
            status = -1;
            reportError();
        } finally {
            // Closing the stream and consuming the entity run on both success and failure, and
            // their exceptions are ignored.
            if (inputstream != null)
                try {
                    inputstream.close();
                } catch (Exception exception7) {
                }
            if (httpentity != null)
                try {
                    httpentity.consumeContent();
                } catch (Exception exception8) {
                }
        }

        if (monitor.callback != null && status != -1)
            try {
                monitor.callback.onFinish(speed);
            } catch (RemoteException remoteexception2) {
            }
        result = status;
        return result;

    }

    /**
     * Sends onStatus(-1) through the monitor's callback when one is registered, ignoring
     * RemoteException.
     */
    private void reportError() {
        if (monitor.callback != null)
            try {
                monitor.callback.onStatus(-1);
            } catch (RemoteException remoteexception) {
            }
    }


}
