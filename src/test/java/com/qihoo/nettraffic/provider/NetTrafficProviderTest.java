package com.qihoo.nettraffic.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetTrafficProviderTest {

    @Test
    public void perSimTrafficWrittenThroughTheProviderIsQueriedBack() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri bytes = Uri.parse("content://com.qihoo360.nettraffic.nettrafficmonitor/bytes");
        ContentValues values = new ContentValues();
        values.put("id", 1);
        values.put("dev", 101);
        values.put("rx", 2048.0);
        values.put("tx", 512.0);
        values.put("date", "20261216");
        resolver.insert(bytes, values);

        Cursor c = resolver.query(bytes, null, "dev=?", new String[] {"101"}, null);
        assertTrue(c.moveToFirst());
        assertEquals(2048.0, c.getDouble(c.getColumnIndex("rx")), 0);
        assertEquals("20261216", c.getString(c.getColumnIndex("date")));
        c.close();
    }
}
