/*
 * Holds a private SSLSocketFactory subclass for the Apache HTTP client that sends both
 * createSocket forms to the socket factory of its sslContext field.
 */
package com.talbevo.yangzhou.card.wxapi;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class Util {

	private static class SSLSocketFactoryEx extends SSLSocketFactory {
		/**
		 * Must be set before either createSocket call, because both dereference it and would throw
		 * on null.
		 */
		SSLContext sslContext;

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
			return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
		
		protected SSLSocketFactoryEx() {
			super((javax.net.ssl.SSLSocketFactory) null);
		}
	}

}
