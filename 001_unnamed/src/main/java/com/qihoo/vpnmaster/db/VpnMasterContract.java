package com.qihoo.vpnmaster.db;

/**
 * Holder for table contracts; each nested class pairs a table name with a projection and the
 * cursor indexes into it.
 */
public class VpnMasterContract {
}
