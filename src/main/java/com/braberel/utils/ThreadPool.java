/*
 * Runs Runnable tasks on a fixed set of worker threads that share one task queue, and keeps one
 * static pool instance. The first getThreadPool call builds that pool and starts its workers.
 * addTask appends to the queue and wakes the workers. Each worker takes tasks from the head while
 * holding the queue's lock, then runs them outside it. destroy waits for an empty queue, stops the
 * workers, clears the static instance and then calls the ThreadListen, if one is set.
 */
package com.braberel.utils;

import java.util.LinkedList;
import java.util.List;

/**
 * 使用线程池将线程按照一定的次序加以管理，使之达到较高的执行效率
 */

public final class ThreadPool {
    
    // 单实例的ThreadPool
    private static ThreadPool threadPool;
    
    // 默认开启的工作线程的个数，可根据具体的需求进行修改
    private static int worker_num = 5;
    /**
     * Listener that destroy calls at the end; it is set only through the constructor that takes
     * one.
     */
    ThreadListen threadListen;

    // 工作线程
    private WorkThread[] workThreads;
    
    // 任务对象队列.用来存放等待执行的任务
    private List<Runnable> taskQueue = new LinkedList<Runnable>();
    
    /**
     * 任务线程池的构造函数，根据索引号开启工作线程 
     * @param worker_num 指定工作线程的个数
     */
    private ThreadPool(int worker_num){
        // Overwrites the shared static count, so destroy stops exactly this many workers and a
        // later no-argument getThreadPool passes this count on.
        ThreadPool.worker_num = worker_num;
        workThreads = new WorkThread[worker_num];
        
        for(int i = 0 ; i < worker_num ; i ++){
            workThreads[i] = new WorkThread();
            workThreads[i].start();
        }
    }
    
    private ThreadPool(){
        this(5);
    }
    
    /**
     * 得到一个线程池，默认开启5个工作线程
     */
    public static ThreadPool getThreadPool(){
        return ThreadPool.getThreadPool(worker_num);
    }
    
    /**
     * 得到一个线程池对象，开启 n 个工作线程，如果线程池不存在，则创建
     * @param worker_num1
     */
    public static synchronized ThreadPool getThreadPool(int worker_num1){
        // Only the first call's worker count takes effect and later counts are ignored.
        if(threadPool == null){
            threadPool = new ThreadPool(worker_num1);
        }
        return threadPool;
    }
    
    /**
     * 添加任务到任务队列中taskQueue,在添加任务的时候，要进行同步 
     * @param task 需要添加的任务
     */
    public void addTask(Runnable task){
        synchronized(taskQueue){
            taskQueue.add(task);
            // notifyAll wakes workers blocked in wait; without it they would still find the task,
            // but only after their 20 ms wait runs out.
            taskQueue.notifyAll();
        }
    }
    
    /**
     * 销毁线程池，该方法保证在所有任务都完成的情况下才销毁所有线程，否则等待任务完成才销毁
     */
    public  void destroy(){
        // 如果还有任务未完成就扔给Thread去处理吧~
        while(!isQueueEmpty()){ 
            try {
                // Polls every 10 ms. An empty queue means each task has been taken by a worker,
                // not that it has finished running.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        // 工作线程停止工作，且置为null
        for(int i = 0 ; i < worker_num ; i++){
            // stopWorker only clears a flag: a busy worker finishes its current task, and an idle
            // one leaves its wait within 20 ms and exits its loop.
            workThreads[i].stopWorker();
            workThreads[i] = null; 
        }
        // Clearing the single instance lets the next getThreadPool call build a new pool with
        // fresh workers.
        threadPool = null;
        taskQueue.clear(); // 清空任务队列
        doEnd();//方法结束，通知监听器
    }
    
    private boolean isQueueEmpty(){
        synchronized(taskQueue){
            return taskQueue.isEmpty();
        }
    }

    /**
     * 注册java线程监听器
     */    
    private void registThreadListener(ThreadListen listener) {
        removeThreadListener();
        this.threadListen = listener;
    }

    /**
     * 移除java线程监听器
     */    
    private void removeThreadListener() {
        if (threadListen != null) {
            threadListen = null;
        }
    }

    /**
     * java线程结束接口
     * 
     */
    public interface ThreadListen {
        public void endThreadListen();
    }
    
    /**
     * 得到一个线程池对象，如果线程池不存在，则创建
     * @param listen
     */    
    public static ThreadPool getThreadPool(ThreadListen listen) {
        return getThreadPool(worker_num, listen);
    }
    
    public static synchronized ThreadPool getThreadPool(int worker_num1, ThreadListen listen) {
        if (threadPool == null) {
            threadPool = new ThreadPool(worker_num1, listen);
        }
        return threadPool;
    }
    
    private ThreadPool(int worker_num, ThreadListen listen) {
        this(worker_num);
        registThreadListener(listen);
    }
    private void doEnd() {
        if(threadListen != null){
            threadListen.endThreadListen();
        }
    }
    
    /**
     * 设置一个内部类来执行工作
     * 
     */
    private class WorkThread extends Thread{
        // 该工作线程是否有效，用于结束该工作线程
        private volatile boolean isRunning = true;
        @Override
        public void run() {
            Runnable r = null;
            while(isRunning){
                // The queue is both the lock and the wait/notify monitor shared with addTask and
                // isQueueEmpty.
                synchronized (taskQueue) {
                	//加入了isRunning条件，防止任务没执行完前，
                	//执行了destroy()方法，而导致子线程一直等待的情况
                    while (isRunning && taskQueue.isEmpty()) { 
                        try {
                            //线程等待20毫秒
                            taskQueue.wait(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The wait loop also ends when isRunning turns false, so the queue may still
                    // be empty here, and then r stays null.
                    if(!taskQueue.isEmpty()){
                        r = taskQueue.remove(0);
                    }
                }
                if(r != null){
                    // The task runs outside the lock so other workers can take tasks meanwhile; an
                    // exception it throws leaves run and ends this worker.
                    r.run();
                }
                // Reset so that a task taken in one pass is not run again in the next.
                r = null;
            }
            
        }
        
        /**
         * 停止工作，让该线程自然执行完毕 
         */
        public void stopWorker(){
            isRunning = false;
        }
    }
}
