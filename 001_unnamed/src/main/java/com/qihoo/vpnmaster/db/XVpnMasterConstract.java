package com.qihoo.vpnmaster.db;

/**
 * Holder for table contracts that pair column names with their cursor indexes and the table's DDL.
 */
public class XVpnMasterConstract {
}
