/*
 * A single callback signalling the end of a connection, carrying an opaque attachment object.
 */
package com.qihoo360.plugins.main;

/**
 * 连接进度监听，目前只提供一个已经结束的消息，具体业务特定的化，可以扩展
 */
public interface IHttpConnectionListener {

	void downloadEnd(Object att);
}
