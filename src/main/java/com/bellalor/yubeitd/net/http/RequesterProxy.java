/*
 * Wraps a requester in a JDK dynamic proxy, so each interface call passes through invoke(), which
 * records the target's progress flag and then forwards the call. A static queue of progress
 * dialogs is shared by all instances, and isShow() reports only on its head.
 */
package com.bellalor.yubeitd.net.http;

import android.content.Context;

import com.bellalor.yubeitd.common.view.NetProgressBar;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.Queue;

public class RequesterProxy implements InvocationHandler {
	private static Queue<NetProgressBar> dialogs = new LinkedList<NetProgressBar>();
	private boolean isShowProgress;
	private Object requester;
	private Context context;
	
	/**
	 * The proxy implements the interfaces declared directly on obj's class, such as
	 * RequesterExecutor for a Requester.
	 */
	public Object bind(Object obj, Context context) {
		this.requester = obj;
		this.context = context;
		/**
		 * 返回对代理类的一个实例
		 */
		return Proxy.newProxyInstance(obj.getClass().getClassLoader(), obj
				.getClass().getInterfaces(), this);
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		Object result = null;
		try {
			if (this.requester != null) {
				isShowProgress = ((Requester)this.requester).isShowProgress();
			}
			result = method.invoke(requester, args);
		} catch (InvocationTargetException e) {
			// Unwraps the reflective wrapper so callers see the target's own exception, e.g.
			// UrlNotFoundException from request().
			throw e.getCause();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	private NetProgressBar getNetProgressBar() {
		return new NetProgressBar(context);
	}
	
	public boolean isShow() {
		NetProgressBar dlg = dialogs.peek();
		if (dlg != null) {
			return dlg.isShowing();
		}
		
		return false;
	}
}
