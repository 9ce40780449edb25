/*
 * Gathers device identity (the digits of the IMEI, the model joined with system info, a fixed
 * version string, the network type and a user id) and writes it to a DataOutputStream in three
 * fixed layouts: writeTo, writeLegacy and writeHeader. The Context constructor runs init and then
 * setFlags, so the user id survives init resetting flags to 0. The no-arg constructor leaves the
 * strings null, so init must be called before any writer, or writing the strings throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.qihoo360.mobilesafe.util.SysUtil;

import java.io.DataOutputStream;
import java.io.IOException;

public class DeviceHeader
{
    private String imei;
    private String model;
    private String version;
    private int flags;
    private int type;
    private long timestamp;
    private int protocolVersion;
    private int channel;

    public DeviceHeader()
    {
    }

    public DeviceHeader(Context context)
    {
        String model = Build.MODEL + "|" + NumberNormalizer.getSystemInfo();
        init(context, model);
        setFlags(AppSettingsCompat.getUserId(context));
    }

    public void init(Context context, String model)
    {
        String imei = DeviceInfo3.getImei(context);
        this.type = 8;
        this.flags = 0;
        if (imei == null)
        {
            imei = "0";
        }
        // Padding is applied before non-digits are stripped: null becomes nine zeros, while an
        // eight-character value such as 35-12345 gets no padding and ends as the seven digits
        // 3512345.
        if (imei.length() < 8)
        {
            imei = "00000000" + imei;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < imei.length(); i++)
        {
            char ch = imei.charAt(i);
            if (ch >= '0' && ch <= '9')
            {
                builder.append(ch);
            }
        }
        this.imei = builder.toString();
        this.timestamp = 0;
        this.protocolVersion = 0xa4;
        this.channel = AppBootstrap.getNetworkType(context);
        this.version = "1.2.2.1024";
        this.model = model;
    }


    /**
     * Layout is five ints (type, flags, the low 32 bits of timestamp, the protocol value, the
     * network type) followed by imei, version and model as length-prefixed strings; an IOException
     * is rethrown unchecked.
     */
    public void writeTo(DataOutputStream stream)
    {
        try
        {
            stream.writeInt(this.type);
            stream.writeInt(this.flags);
            stream.writeInt((int) this.timestamp);
            stream.writeInt(this.protocolVersion);
            stream.writeInt(this.channel);

            StreamUtils.writeString(stream, this.imei);
            StreamUtils.writeString(stream, this.version);
            StreamUtils.writeString(stream, this.model);
        }
        catch (IOException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Writes model before imei, then two zero ints and an empty string; unlike the other writers
     * it prints an IOException and carries on.
     */
    public void writeLegacy(DataOutputStream stream)
    {
        try
        {
            StreamUtils.writeString(stream, this.model);
            StreamUtils.writeString(stream, this.imei);
            stream.writeInt(0);
            stream.writeInt(0);
            StreamUtils.writeString(stream, "");
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
    }

    public void writeHeader(Context context, DataOutputStream ds)
    {
        try
        {
            ds.writeByte(0);
            // The second byte is 0 when setFlags stored a positive user id, and 1 otherwise.
            if (this.flags > 0)
            {
                ds.writeByte(0);
            }
            else
            {
                ds.writeByte(1);
            }
            ds.writeByte(1);
            StreamUtils.writeString(ds, "1" + "-" + this.version);
            ds.writeByte(1);
            ds.writeByte(1);
            ds.writeInt(20111026);
            StreamUtils.writeString(ds, "");
        }
        catch (IOException ex)
        {
            throw new RuntimeException(ex);
        }
    }



    public void setFlags(int flags)
    {
        this.flags = flags;
    }


}
