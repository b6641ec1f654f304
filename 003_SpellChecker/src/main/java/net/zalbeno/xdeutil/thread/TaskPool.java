/*
 * The constructor starts a fixed number of workers that loop forever on a shared FIFO queue, which
 * is both their lock and their wait monitor. addTask appends a task and wakes a worker, which
 * removes it under the lock and runs it outside the lock. activeTasks counts the tasks being run.
 * A failed task's exception is printed, and the worker goes on to the next task.
 */
package net.zalbeno.xdeutil.thread;

import java.util.LinkedList;

public class TaskPool
{

 private int activeThreads;
 private PoolWorker[] poolThreads;
 private LinkedList taskQueue;
 private int activeTasks;

 public TaskPool(int maxActiveThreads)
 {
   activeThreads = maxActiveThreads;
   taskQueue = new LinkedList();
   poolThreads = new PoolWorker[activeThreads];

   for(int i=0;i<activeThreads;i++) 
    {
     poolThreads[i] = new PoolWorker(this);
     poolThreads[i].start();
    }

 }

public boolean addTask(Runnable taskItem)
   {
    synchronized(taskQueue)
    {
      taskQueue.addLast(taskItem);
      // One task was added, so waking a single waiting worker is enough.
      taskQueue.notify();
    }

    return(true);
   }

public int taskQueueSize()
   {
    synchronized(taskQueue)
    {
      return taskQueue.size();
    }
   }

public int getActiveThreads()
   {
    return activeThreads;
   }

public synchronized int getActiveTasks()
   {
    return activeTasks;
   }

private synchronized void addActiveTasks(int change)
   {
    activeTasks += change;
   }

static class PoolWorker extends Thread {
    private final TaskPool pool;

    PoolWorker(TaskPool pool) {
        this.pool = pool;
    }

    public void run() {
        Runnable taskItem;
        while (true) {
            synchronized (pool.taskQueue) {
                // The emptiness check is repeated after every wake-up, because another worker may
                // already have taken the task.
                while (pool.taskQueue.isEmpty()) {
                    try {
                        pool.taskQueue.wait();
                    } catch (InterruptedException ignored) {
                    }
                }

                taskItem = (Runnable) pool.taskQueue.removeFirst();
                pool.addActiveTasks(1);
            }

            try {
                // The queue lock is not held while the task runs, so other workers can take tasks
                // at the same time.
                taskItem.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            pool.addActiveTasks(-1);
        }
    }
}


}
