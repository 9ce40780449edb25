package com.qihoo360.i;

/** Stand-in: a module of the host program that loads this plug-in. */
public interface IModule {
}
