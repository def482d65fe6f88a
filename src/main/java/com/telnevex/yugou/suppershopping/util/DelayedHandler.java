/*
 * Implements a press-twice check. doAgain returns false on the first call and arms a flag, then
 * returns true if it is called again within delay milliseconds. Each arming starts a new
 * HandlerThread whose task clears the flag and quits that thread's own looper, which ends the
 * thread.
 */
package com.telnevex.yugou.suppershopping.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class DelayedHandler {

	static DelayedHandler exit = new DelayedHandler();

	private boolean canExit = false;

	public static DelayedHandler getInstance() {
		return exit;
	}

	private Runnable task = new Runnable() {
		@Override
		public void run() {
			canExit = false;
			//窗口关闭后结束这个线程
			Looper.myLooper().quit();
		}
	};

	private void doExitIn(int delay) {
		canExit = true;
		HandlerThread thread = new HandlerThread("doTask");
		thread.start();
		new Handler(thread.getLooper()).postDelayed(task, delay);
	}

	private boolean canExit() {
		return canExit;
	}

	public boolean doAgain(int delay) {
		boolean canDo;
		if (exit.canExit()) {
			canDo = true;
		} else {
			exit.doExitIn(delay);
			canDo = false;
		}
		return canDo;
	}

}
