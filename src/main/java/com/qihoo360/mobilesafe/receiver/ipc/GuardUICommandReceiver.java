package com.qihoo360.mobilesafe.receiver.ipc;

/**
 * The command receiver of the :GuardUIService process; no command is sent there.
 */
public class GuardUICommandReceiver extends CommonCommandReceiver {
}
