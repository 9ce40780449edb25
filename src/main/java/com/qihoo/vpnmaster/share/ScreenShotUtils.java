/*
 * Captures a View into a new Bitmap by briefly forcing its drawing cache on, drawing that cache
 * into a separately allocated bitmap, then restoring the view's cache settings. The two public
 * capture methods enter a recursive worker at attempt 1, either scaled to 3/4 or full size. If the
 * cache comes back null, the worker restores the settings, calls System.gc and retries once using
 * a low-quality cache and an ARGB_4444 bitmap. Results can be written as JPEG to the app's files
 * directory or to external storage, and deleteExpiredScreenShot removes prefixed files there once
 * they expire.
 */
package com.qihoo.vpnmaster.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * A Util class for creating a screenshot of a View from its drawing cache.
 * If the drawing cache is unavailable, it retries once recursively with a
 * lower cache quality.
 */
public class ScreenShotUtils {

    private static final String TAG = "ScreenShotUtils";

    /**
     * Attempts start at 1 and recursion only happens while the count is below this, so a capture
     * makes at most two attempts.
     */
    private static final int TRY_GET_BITMAP_FROM_VIEW_MAX_REPEAT_TIME = 2;

    /**
     * Ten minutes in milliseconds (600000), the age past which a prefixed file is deleted.
     */
    private static final int DELETABLE_SCREENSHOT_FILE_TIME_INTERVAL = 10 * 60 * 1000;
    /**
     * deleteExpiredScreenShot only looks at files with this prefix; saveToFile does not add it, so
     * the caller's fileName must already contain it.
     */
    private static final String AQI_SCRENNSHOT_PREFIX = "aqiScreenShot_";

    /**
     * Get a screenshot of a View.
     *
     * @param view The View to be screenshotted.
     *
     * @return The screenshot, or null just in case of hardly memory,, which is
     *         a very rare case.
     */
    public static Bitmap getScreenShot(View view) {
        Bitmap bitmap = null;
        try {
            // An OutOfMemoryError escaping any allocation inside the capture is swallowed here and
            // turned into a null result.
            bitmap = getScreenShot(view, 1, true);
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * Get a full screenshot of a View.
     *
     * @param view The View to be screenshotted.
     *
     * @return The screenshot, or null just in case of hardly memory,, which is
     *         a very rare case.
     */
    public static Bitmap getFullScreenShot(View view) {
        Bitmap bitmap = null;
        try {
            // Same as getScreenShot but with bSmall false, so the bitmap keeps the cache's full
            // width and height.
            bitmap = getScreenShot(view, 1, false);
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * A recursive method for getting a view screenshot.
     *
     * @param view The View to be screenshotted.
     * @param time Screenshot times.
     * @param bSmall Whether to scale the screenshot down to 3/4.
     * @return The screenshot.
     */
    private static Bitmap getScreenShot(View view, final int time, boolean bSmall) {

        // The view's cache flag, background colour and quality are saved first so both branches
        // below can put them back.
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);

        int color = view.getDrawingCacheBackgroundColor();
        // The cache background is cleared to 0 for the capture; if it was nonzero, any existing
        // cache was built with that background, so it is destroyed to force a fresh build.
        view.setDrawingCacheBackgroundColor(0);
        int qua = view.getDrawingCacheQuality();
        if (color != 0) {
            view.destroyDrawingCache();
        }
        // Only the retry (time 2) lowers the cache quality, to reduce memory use on the second
        // try.
        if (time > 1) {
            view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
        }

        view.buildDrawingCache();
        view.setDrawingCacheEnabled(true);

        // getDrawingCache may return null, and a recycled bitmap is treated the same way; both go
        // to the retry branch.
        Bitmap cacheBitmap = view.getDrawingCache();
        Bitmap bitmap;
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            int destWidth = cacheBitmap.getWidth();
            int destHeight = cacheBitmap.getHeight();

            // 缩小为原尺寸的3/4
            if (bSmall) {
                // Integer arithmetic, e.g. a 1080x1920 cache gives 1080*3/4 = 810 by 1920*3/4 =
                // 1440.
                destWidth = destWidth * 3 / 4;
                destHeight = destHeight * 3 / 4;
            }

            Bitmap.Config config;
            // The first attempt uses 4 bytes per pixel; the retry uses ARGB_4444 at 2 bytes per
            // pixel, halving the allocation.
            if (time == 1) {
                config = Bitmap.Config.ARGB_8888;
            } else {
                config = Bitmap.Config.ARGB_4444;
            }

            try {
                bitmap = createBitmap(cacheBitmap, destWidth, destHeight, config);
                // The scaling helper returns the cache bitmap itself when its allocation fails;
                // the cache is destroyed in the finally block, so a plain copy of it is made
                // instead of returning it.
                if (bitmap == cacheBitmap) {
                    bitmap = createBitmap(cacheBitmap);
                }
            } finally {
                // Runs even when the copy throws OutOfMemoryError, so the view's settings are
                // restored before the error reaches the public wrapper.
                view.destroyDrawingCache();
                view.setDrawingCacheQuality(qua);
                view.setWillNotCacheDrawing(willNotCacheDrawing);
                view.setDrawingCacheBackgroundColor(color);
            }

        } else {
            view.setDrawingCacheQuality(qua);
            view.setWillNotCacheDrawing(willNotCacheDrawing);
            view.setDrawingCacheBackgroundColor(color);
            bitmap = null;
            // Settings are already restored above, so the recursive call reads and saves the
            // original values again.
            if (time < TRY_GET_BITMAP_FROM_VIEW_MAX_REPEAT_TIME) {
                System.gc();
                bitmap = getScreenShot(view, time + 1, bSmall);
            }
        }

        return bitmap;
    }

    /**
     * Tries once more after System.gc; a second OutOfMemoryError propagates to the caller.
     */
    private static Bitmap createBitmap(Bitmap source) {
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(source);
        } catch (OutOfMemoryError e) {
            System.gc();
            bmp = Bitmap.createBitmap(source);
        }
        return bmp;
    }

    private static Bitmap createBitmap(int destWidth, int destHeight, Bitmap.Config config) {
        Bitmap bmp = null;
        try {
            bmp = Bitmap.createBitmap(destWidth, destHeight, config);
        } catch (OutOfMemoryError e) {
            System.gc();
            bmp = Bitmap.createBitmap(destWidth, destHeight, config);
        }
        return bmp;
    }

    /**
     * Draws source stretched into a new destWidth x destHeight bitmap with dithering and
     * anti-aliasing; if allocation or drawing runs out of memory, source is returned unchanged,
     * which the caller checks for by identity.
     */
    private static Bitmap createBitmap(final Bitmap source, final int destWidth,
            final int destHeight, final Bitmap.Config config) {
        Bitmap bitmap = source;
        try {
            Bitmap scaled = createBitmap(destWidth, destHeight, config);
            // Carries the source density over, so the scaled bitmap reports the same density as
            // the cache.
            scaled.setDensity(source.getDensity());

            Canvas canvas = new Canvas(scaled);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setAntiAlias(true);
            Rect dest = new Rect(0, 0, destWidth, destHeight);
            Rect src = new Rect(0, 0, source.getWidth(), source.getHeight());
            canvas.drawBitmap(source, src, dest, paint);
            bitmap = scaled;
        } catch (OutOfMemoryError e) {
        }
        return bitmap;
    }

    /**
     * 保存Bitmap到文件中
     *
     * @param screenShot
     * @param fileName 文件名 如：aqiScreenShot_1371126527002.jpg
     * @return 文件路径，失败时为null
     */
    public static String saveToFile(Context context, Bitmap screenShot, String fileName) {

        File file = null;
        FileOutputStream fos = null;
        try {
            // The file lives in the app's private files directory; an existing file with the same
            // name is overwritten.
            file = new File(getInternalDirectory(context).getPath() + "/" + fileName);
            fos = new FileOutputStream(file);

            if (null != fos) {
                // JPEG at quality 100. Any exception is printed and null returned, and the stream
                // is always closed in finally.
                screenShot.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();
            }

            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * 保存Bitmap到文件中
     *
     * @param screenShot
     * @return 文件路径，失败时为null
     */
    public static String save(Context context, Bitmap screenShot) {

        File file = null;
        FileOutputStream fos = null;
        try {
            // Always the fixed name share.jpg in the external storage root, so each call replaces
            // the previous image.
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/share.jpg");
            fos = new FileOutputStream(file);

            if (null != fos) {
                screenShot.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                fos.flush();
            }
            return Environment.getExternalStorageDirectory().getPath() + "/share.jpg";
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    ////////////////////////////     存储路径         ////////////////////////////
    public static String getStorageDirPath(Context context) {
        return getInternalDirectory(context).getPath();
    }

    private static File getInternalDirectory(Context context) {
        return context.getFilesDir();
    }

    /**
     * 清除过期的截图
     *
     * @param context
     */
    public static void deleteExpiredScreenShot(Context context) {
        // Silently does nothing without a context or files directory.
        if (context == null || getInternalDirectory(context) == null) {
            return;
        }
        File file = getInternalDirectory(context);
        File[] children = file.listFiles();
        if (children.length == 0) {
            return;
        }

        // One timestamp is taken up front so every file is compared against the same moment.
        Date currentDate = new Date();
        for (File f : children) {
            if (f.getName().startsWith(AQI_SCRENNSHOT_PREFIX)) {
                //aqiScreenShot_1371126527002.jpg
                checkAndDeletePicture(f, currentDate);
            }

        }
    }

    private static void checkAndDeletePicture(File file, Date currentDate) {
        boolean bDelete = false;
        long lastModifiedTime = file.lastModified();
        /**
         *  文件更改时间更大，文件存在时间超过临界值
         */
        if (currentDate.getTime() < lastModifiedTime
                || (currentDate.getTime() - lastModifiedTime) > DELETABLE_SCREENSHOT_FILE_TIME_INTERVAL) {
            bDelete = true;
        }
        if (bDelete) {
            // Only regular files are deleted; a directory whose name has the prefix is left in
            // place.
            if (file.isFile() && file.exists()) {
                file.delete();
            }
        }
    }
}
