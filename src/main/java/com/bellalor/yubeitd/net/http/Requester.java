/*
 * Runs one HTTP call described by a Task. request() chooses GET or POST from the method name, and
 * string or stream output from the task type, then delegates to the static HttpUtils helpers. A
 * non-empty task host replaces the default base host first. RequesterProxy reads the progress flag
 * that the constructors set before each proxied request.
 */
package com.bellalor.yubeitd.net.http;

import android.os.Handler;
import android.text.TextUtils;

import com.bellalor.yubeitd.bean.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;

public class Requester implements RequesterExecutor {

	/** a task instance of current request */
	private Task task;
	
	/** http request method param */
	private String methodName;
	
	/**
	 * Default base host, replaced inside request() whenever the task supplies a non-empty host.
	 */
	private String host = "http://api.example/api_v20/";
	
	private boolean isShowProgress = false;
	
	private Handler timerHandler;
	private int count = 0;
	/**
	 * Reposts itself every second until the run that sees count above 15, about sixteen seconds
	 * after the first run, then stops and only prints a ConnectTimeoutException trace.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (count > 15) {
				timerHandler.removeCallbacks(runnable);
				try {
					throw new ConnectTimeoutException();
				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
				}
			} else {
				count++;
				timerHandler.postDelayed(runnable, 1000);
			}
		}
	};

	/**
	 * @param h
	 */
	public Requester(Handler h) {
		// With only a handler the task stays null, so request() returns null without any network
		// call.
		this.timerHandler = h;
	}

	public Requester(Task task, String methodName) {
		this.task = task;
		this.methodName = methodName;
		this.setShowProgress(task.isShowProgress());
	}
	
	public Requester(Task task, String methodName, boolean bool) {
		this.task = task;
		this.methodName = methodName;
		this.isShowProgress = bool;
	}
	
	public boolean isShowProgress() {
		return isShowProgress;
	}

	public void setShowProgress(boolean isShowProgress) {
		this.isShowProgress = isShowProgress;
	}

	@Override
	public Object request() throws ParseException, IOException,
			UrlNotFoundException, HttpException {
		Object object = null;
		try {
			if (task != null) {
				if (!TextUtils.isEmpty(task.getTaskHost()))
					this.host = task.getTaskHost();
				
				if (!TextUtils.isEmpty(this.methodName)) {
					if ("GET".equals(this.methodName)) {
						if ("stream".equals(task.getTaskType())) {
							object = HttpUtils.doGetForStream(host, task.getTaskPath(), task.getTaskParams(), 
									HttpUtils.ENCODING);
						} else {
							object = HttpUtils.doGetForSting(host, task.getTaskPath(), task.getTaskParams(),
									HttpUtils.ENCODING);
						}
					} else if ("POST".equals(this.methodName) && !"stream".equals(task.getTaskType())) {
						// POST builds the form body from the task map; POST with task type
						// "stream", or any other method name, leaves the result null.
						object = HttpUtils.doPostForString(host, task.getTaskPath(), convertToPostParams(this.task.getTaskParams()), HttpUtils.ENCODING);
					}
				}
			}
		} catch (Exception e) {
			// Only the four declared checked types propagate; anything else, such as a runtime
			// exception, is printed and request() returns null.
			if (e instanceof ParseException)
				throw (ParseException) e;
			if (e instanceof IOException)
				throw (IOException) e;
			if (e instanceof UrlNotFoundException)
				throw (UrlNotFoundException) e;
			if (e instanceof HttpException)
				throw (HttpException) e;
			e.printStackTrace();
		}
		
		return object;
	}
	
	/**
	 * <p>Title: convertToPostParams</p>
	 * <p>Description: </p>
	 * @param mParams
	 * @return
	 */
	private List<NameValuePair> convertToPostParams(Map<String, String> mParams) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A null map yields an empty list, so the POST still carries an empty form body.
		if (mParams != null) {
			Iterator<Map.Entry<String, String>> it = mParams.entrySet().iterator();
			while(it.hasNext()) {
				Map.Entry<String, String> e = it.next();
				params.add(new BasicNameValuePair(e.getKey(), e.getValue()));
			}
		}
		
		return params;
	}

	/**
	 * 实例化 params
	 * 
	 * @param paramName
	 * @param param
	 * @return
	 */
	protected Map<String, String> fillParams(String[] paramName, String[] param) {
		Map<String, String> params = new HashMap<String, String>();
		// Mismatched lengths or a null array give an empty map; a repeated name keeps its last
		// value, e.g. names {a,a} with values {1,2} yields a=2.
		if (paramName != null && param != null
				&& paramName.length == param.length) {
			int count = paramName.length;
			for (int i = 0; i < count; i++) {
				params.put(paramName[i], param[i]);
			}
		}
		return params;
	}
}
