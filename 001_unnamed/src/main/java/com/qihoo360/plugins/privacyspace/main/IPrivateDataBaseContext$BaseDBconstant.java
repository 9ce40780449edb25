package com.qihoo360.plugins.privacyspace.main;

public interface IPrivateDataBaseContext$BaseDBconstant
{
    /**
     * Privacy levels 0, 1 and 2; each value must stay distinct.
     */
    static final int PRIVATE_LEAVLE_NORMAL = 0x00;
    static final int PRIVATE_LEVEL_LOCK = 0x01;
    static final int PRIVATE_LEVEL_BODYGUARD = 0x02;
}
