/*
 * Empty MINA IoHandlerAdapter subclass; startSocket installs the given instance as the connector's
 * handler.
 */
package com.bellalor.yubeitd.net.socketkeepalive;

import org.apache.mina.core.service.IoHandlerAdapter;

public class SocketIoHandlerAdpter extends IoHandlerAdapter{
}
