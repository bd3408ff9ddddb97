/*
 * Queues Task objects from any thread. A background thread takes them off in order and turns each
 * into a Handler message, so the current MainActivity fragment's onUpdateUI gets the task id and
 * data on the handler's thread. The queue, flag, handler and runnable are all static, so every
 * instance shares one queue and one lock. The no-argument Handler binds to the Looper of the
 * thread that first loads this class, which must therefore have one.
 */
package com.bellalor.yubeitd.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bellalor.yubeitd.base.page.BaseFragment;
import com.bellalor.yubeitd.bean.Task;
import com.bellalor.yubeitd.mainui.MainActivity;
import com.bellalor.yubeitd.util.ActivityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ForeExchgRecv 
{
	protected static final boolean Debug = true;
	protected static final String TAG = "ForeExchgRecv";

    /**
     * Synchronized list because addTask and the worker thread read and change it from different
     * threads.
     */
    private static List<Task> taskQueue = Collections.synchronizedList(new ArrayList<Task>());
    private static boolean isRunning = true;

    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sendToForeExchgFragment(msg);
        };
    };
	
	private static Runnable runnable = new Runnable() {
		@Override
		public void run() 
		{
            while (isRunning)
            {
                while (taskQueue.size()>0)
                {            
                	// Takes from the head, so tasks are handled first in, first out.
                	Task task = taskQueue.remove(0);            	
                	
                    if (task != null)
                		doWork(task);
                }

                // Here this is the runnable itself, the same monitor addTask locks and notifies.
                // Checking the size under the lock keeps a task added after the drain loop from
                // being missed by a wait.
                synchronized (this)
                {
                    try {
                        if (taskQueue.size()==0)
                            wait();

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
		} // end of run();
	};
	
	private  Thread mForeThread = null;
	
	public ForeExchgRecv() {
		// 初始前台交易界面线程
		mForeThread = new Thread(runnable);
		// 启动前台交易界面线程，处理队任务
		mForeThread.start();
		
		isRunning = true;
	}
	
	public void addTask( Task task ) 
	{
        // notify needs the runnable's monitor held, and holding it also makes the
        // contains-then-add step atomic against the worker's wait.
        synchronized (runnable)
        {
            // A task equal to one still queued is dropped, so duplicates pending at the same time
            // are sent only once.
            if ( !taskQueue.contains(task) )
            {
            	taskQueue.add(task);

            	runnable.notify();
            }  
        }
	}
	
	private static BaseFragment getBaseFragment( ) {
		Activity activity = ActivityManager.get().getCurrentScreen();
		BaseFragment curFragment = null;
		// Only the current fragment of a MainActivity gets updates; with any other screen in front
		// the message is dropped.
		if( activity instanceof MainActivity ) {
			MainActivity instance = (MainActivity)activity;
			curFragment = instance.getCurFragment();
		}
		
		return curFragment;
	}
	private static void sendToForeExchgFragment(Message msg) {
		// 获取当前活动
		BaseFragment nCurFragment = getBaseFragment();
		if( nCurFragment != null ) {
			// 调用修改界面接口
			nCurFragment.onUpdateUI(msg.what, msg.obj);
		}
	}
	
	// 重新启动交易界面线程
	public void reStartThread() {		
		// A new thread is started only when the old one has ended; a null or still running thread
		// is left as it is.
		if( mForeThread != null && mForeThread.isAlive()==false) {
			// 启动前台交易界面线程，处理队任务
			isRunning = true;
			mForeThread = new Thread(runnable);
			mForeThread.start();
		}
	}
	

	
	private static void doWork(Task task) {	
        if ( handler != null )
        {
        	// what carries the task id and obj carries the task data, which
        	// sendToForeExchgFragment passes on to onUpdateUI.
        	Message msg = handler.obtainMessage();
        	msg.what = task.getTaskId() ;
        	msg.obj = task.getMessageData();
        	
        	handler.sendMessage(msg);
        }
	}
}
