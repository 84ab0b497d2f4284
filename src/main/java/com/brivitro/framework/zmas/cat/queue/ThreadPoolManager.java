/*
 * Runs submitted Runnables on a fixed ten-thread pool through two queues: addTask puts work on an
 * unbounded LinkedBlockingQueue, and coreThread, started on the pool by the constructor, takes
 * each item and hands it to the executor, whose own queue holds up to 1024 tasks. Tasks the
 * executor rejects go to IgnorePolicy, which logs them and puts them back on the outer queue
 * through the singleton.
 */
package com.brivitro.framework.zmas.cat.queue;

import com.brivitro.framework.zmas.base.util.LogPrintUtil;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {
    private static ThreadPoolManager threadPoolManager = new ThreadPoolManager();
    private LinkedBlockingQueue<Runnable> mQueue = new LinkedBlockingQueue();
    /**
     * Loops forever, so it holds one of the ten pool threads for good; take blocks until addTask
     * supplies work.
     */
    public Runnable coreThread = new Runnable() {

        Runnable run = null;

        @Override
        public void run() {
            while (true) {
                try {
                    run = mQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mThreadPoolExecutor.execute(run);
            }

        }
    };
    private ThreadPoolExecutor mThreadPoolExecutor = new ThreadPoolExecutor(10, 10, 10, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(1024), new NameTreadFatory(),
            new IgnorePolicy());
    private ThreadPoolManager() {
        // Field initializers run first, in declaration order, so the executor already exists here
        // even though it is declared after coreThread.
        mThreadPoolExecutor.execute(coreThread);
    }
    public static ThreadPoolManager getThreadPoolManager() {
        return threadPoolManager;
    }

    /**
     * Returns false for null or an interrupted put; the queue is unbounded, so put does not wait
     * for room.
     */
    public boolean addTask(Runnable runnable) {
        if (runnable != null) {
            try {
                mQueue.put(runnable);
                return true;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Removes only tasks still waiting in the executor's queue, not those still in mQueue or
     * already running.
     */
    public boolean cancelTask(Runnable runnable) {
        return mThreadPoolExecutor.remove(runnable);
    }

    public void clearTask() {
        for (Runnable runnable : mThreadPoolExecutor.getQueue()) {
            cancelTask(runnable);
        }
        mQueue.clear();
    }

    /**
     * 重写拒绝策略
     */
    static class IgnorePolicy implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            LogPrintUtil.d("rejected：" + r.toString());
            getThreadPoolManager().addTask(r);
        }
    }

    /**
     * 重写线程命名类
     * 命名不是必要过程
     */
    static class NameTreadFatory implements ThreadFactory {
        private final AtomicInteger mThreadNum = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            Thread mThread = new Thread(r, "my-thread-" + mThreadNum.getAndIncrement());
            mThread.interrupt();
            return mThread;
        }
    }

}
