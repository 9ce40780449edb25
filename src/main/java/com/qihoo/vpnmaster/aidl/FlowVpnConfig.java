/*
 * Holds settings for a local endpoint and its upstream servers (local host and port, server list
 * and port, method, password, and protect-all and intercept flags) and carries them through
 * Android's Parcel mechanism. A config built with the no-argument constructor starts from the
 * field defaults. The Parcel constructor overwrites the parcelled fields in the same order that
 * writeToParcel emits them.
 */
package com.qihoo.vpnmaster.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import com.qihoo.vpnmaster.nettrace.Server;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlowVpnConfigCreator;

public class FlowVpnConfig
  implements Parcelable
{
  public static final Parcelable.Creator<FlowVpnConfig> CREATOR = new FlowVpnConfigCreator();
  public static final String ENC = "aes-256-cfb";
  public static final String ZLIB = "zlib";
  private boolean isAddIntercept = false;
  private boolean isProtectAll = true;
  private String localHost = "127.0.0.1";
  private int localPort = 1089;
  /**
   * The default equals the ZLIB constant.
   */
  private String method = "zlib";
  private String password = "1234567";
  private int serverPort = 80;
  /**
   * Mutable list shared with callers: getServerHostList returns it directly, and the add and clear
   * methods change it in place.
   */
  private List<Server> serverHostList = new ArrayList();

  public FlowVpnConfig()
  {
  }

  /**
   * Reads must follow the exact order of writeToParcel: localHost, localPort, server list,
   * protect-all, method, password, intercept. Moving one field shifts every later read.
   */
  public FlowVpnConfig(Parcel parcel)
  {
    this.localHost = parcel.readString();
    this.localPort = parcel.readInt();
    // Elements are rebuilt with this class's class loader, so each Server must be a type that
    // Parcel.writeList can write.
    this.serverHostList = parcel.readArrayList(getClass().getClassLoader());
    // Booleans travel as ints, and only 1 reads back as true.
    this.isProtectAll = parcel.readInt() == 1;
    this.method = parcel.readString();
    this.password = parcel.readString();
    this.isAddIntercept = parcel.readInt() == 1;
  }

  public void addServer(Server server)
  {
    this.serverHostList.add(server);
  }

  public void addServer(List<Server> list)
  {
    // Appends every entry in order; ArrayList.addAll throws NullPointerException for a null list.
    this.serverHostList.addAll(list);
  }

  public void clearServerHostList()
  {
    this.serverHostList.clear();
  }

  public int describeContents()
  {
    return 0;
  }

  public String getLocalHost()
  {
    return this.localHost;
  }

  public int getLocalPort()
  {
    return this.localPort;
  }

  public String getMethod()
  {
    return this.method;
  }

  public String getPassword()
  {
    return this.password;
  }

  public List<Server> getServerHostList()
  {
    return this.serverHostList;
  }

  public int getServerPort()
  {
    return this.serverPort;
  }

  public boolean isAddIntercept()
  {
    return this.isAddIntercept;
  }

  public boolean isProtectAll()
  {
    return this.isProtectAll;
  }

  public void setAddIntercept(boolean isAddIntercept)
  {
    this.isAddIntercept = isAddIntercept;
  }

  public void setLocalHost(String localHost)
  {
    this.localHost = localHost;
  }

  public void setLocalPort(int localPort)
  {
    this.localPort = localPort;
  }

  public void setMethod(String method)
  {
    this.method = method;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public void setProtectAll(boolean isProtectAll)
  {
    this.isProtectAll = isProtectAll;
  }

  public void setServerPort(int serverPort)
  {
    this.serverPort = serverPort;
  }

  /**
   * Booleans are written as 1 or 0 to match the == 1 checks in the Parcel constructor.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.localHost);
    parcel.writeInt(this.localPort);
    parcel.writeList(this.serverHostList);
    parcel.writeInt(this.isProtectAll ? 1 : 0);
    parcel.writeString(this.method);
    parcel.writeString(this.password);
    parcel.writeInt(this.isAddIntercept ? 1 : 0);
  }
}
