/*
 * Hands out one shared fixed-size thread pool, created lazily under a class lock, and submits
 * tasks to it. The pool size is set by whichever call creates the pool first.
 */
package com.braberel.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Use the ThreadPool Executor 
 * 
 *
 * @param <V>
 */
public class ExecutorThread<V> {
	
	private static int worker_num = 5;
	
	/**
	 * 线程池
	 */
	private static ExecutorService threadPool;
	
	/**
	 * Gain thread pool
	 * 
	 * @return ExecutorService
	 */
	public static ExecutorService getThreadPool(int worker_num) {
		 
		// The lock means concurrent first calls build only one pool. Later size arguments are
		// ignored, e.g. getThreadPool(10) after getThreadPool() still returns the pool of 5.
		synchronized (ExecutorThread.class) {
			if (threadPool == null) {
				threadPool = Executors.newFixedThreadPool(worker_num);
			}
			return threadPool;
		}
	}
	
	public static ExecutorService getThreadPool() {
		return getThreadPool(5);
	}
	
	/**
	 *  add a task
	 *  
	 * @return Future
	 */
	public Future<V> addTask() {
		Future<V> future = getThreadPool().submit(new WorkTask());
		
		return future;
	}
	
	/**
	 * Its call returns null, so every Future from addTask completes with null.
	 */
	private class WorkTask implements Callable<V> {
		@Override
		public V call() throws Exception {
			return null;
		}
	}
}
