/*
 * Handles messages arriving on an Apache MINA session. Each non-null message is treated as a
 * MessageData and its header is logged. The message is then handed, as a Task, to the
 * ForeExchgRecv worker that this receiver owns. Apart from logging the header, nothing here reads
 * the payload; it is passed on whole.
 */
package com.bellalor.yubeitd.bean;

import android.content.Context;
import android.util.Log;

import com.bellalor.yubeitd.base.callback.ActivityCallback;
import com.bellalor.yubeitd.common.constant.Constants;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.Header;
import com.bellalor.yubeitd.finance.quotation.protobuf.bean.MessageData;
import com.bellalor.yubeitd.service.ForeExchgRecv;

import org.apache.mina.core.session.IoSession;

public class ForeExchgeListReceiver extends SocketMessageReceiver{
	protected final static String TAG = "ForeExchgeListReceiver";
	protected final static boolean Debug = true;
	private ForeExchgRecv mRecv = null;
	/**
	 * Every constructor creates mRecv.
	 */
	public ForeExchgeListReceiver() {
		super();
		mRecv = new ForeExchgRecv();
	}

	public ForeExchgeListReceiver(ActivityCallback callback) {
		super(callback);
		mRecv = new ForeExchgRecv();
	}
	
	public ForeExchgeListReceiver(Context context, ActivityCallback callback) {
		super(context, callback);
		mRecv = new ForeExchgRecv();
	}

	@Override
	public void messageReceived(IoSession session, Object message)
			throws Exception {
		if (message != null) {
			// The cast assumes every message is a MessageData; any other type throws
			// ClassCastException out of messageReceived.
			MessageData data = (MessageData) message;
			if(data != null) {
				Header header = data.getHeader();
				if(header != null) {
					// Only the log tag and prefix depend on this sequence number. Both branches
					// lead to the same queuing below.
					if(header.getSeqNo() == 113) {
						Log.i("freeprintKline", "自选：" + header.toString());
					}else{
						Log.i("foremuytrKline", "detail：" + header.toString());
					}
				}
			}
			//response handle
			mRecv.reStartThread();
			// reStartThread is called before every addTask, so the worker is restarted ahead of
			// each task. Each task carries the FOREEXCHG_TASK type, the label "stream" and the
			// message.
			mRecv.addTask(new Task(
					Constants.FOREEXCHG_TASK, "stream",(MessageData)message));
		}
	}
	
	@Override
	protected void handleError() {
		
	}
}
