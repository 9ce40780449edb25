/*
 * Groups one ConnectionManager, ProgressHandler, PollTimer, IntentHandler and ResultHandler in
 * public fields, so they can be passed around as one object.
 */
package com.qihoo.nettraffic.service;

import unnamed.ConnectionManager;
import unnamed.IntentHandler;
import unnamed.PollTimer;
import unnamed.ProgressHandler;
import unnamed.ResultHandler;

public class ParameterSet
{
	public ConnectionManager mService;
	public ProgressHandler   mInternalHandler;
	public PollTimer       mIntervalComputor;
	public IntentHandler     mScreenObserver;
	public ResultHandler    mUiHandler;
}
