package net.zalbeno.SpellChecker;

import java.util.LinkedList;

class TaskPool {
   private int activeThreads;        // Number of worker threads in pool
   private PoolWorker[] poolThreads; // Pool of worker threads
   private LinkedList taskQueue;     // FIFO queue of tasks

   /**
    * Instantiates a new pool with the given number of worker threads.
    *
    * @param pthreads number of worker threads desired
    */
   public TaskPool(int pthreads) {
      this.activeThreads = pthreads;
      this.taskQueue = new LinkedList();
      poolThreads = new PoolWorker[activeThreads];

      // Create worker threads and start them running. They will immediately
      // begin waiting for task assignments.
      for (int i = 0; i < activeThreads; i++) {
         poolThreads[i] = new PoolWorker(this);
         poolThreads[i].start();
      }
   }

   /**
    * Adds task to task queue thus becoming available to a pool thread
    *
    * @param r task to add to queue
    */
   public boolean addTask(Runnable r) {
      synchronized (taskQueue) {
         taskQueue.addLast(r);
         taskQueue.notify();
      }

      return true;
   }

   static class PoolWorker extends Thread {
      private final TaskPool taskPool;

      PoolWorker(TaskPool tp) {
         this.taskPool = tp;
      }

      public void run() { // Worker loop, wait for task - exec
         // thread will stay in this loop forever, waiting for new tasks.
         while (true) {
            Runnable r;

            synchronized (taskPool.taskQueue) {
               while (taskPool.taskQueue.isEmpty()) {
                  try {
                     taskPool.taskQueue.wait();
                  } catch (InterruptedException ignored) {
                  }
               }

               r = (Runnable) taskPool.taskQueue.removeFirst();
            }
            try {
               r.run();   // run the task given to this worker
            } catch (RuntimeException rte) {
               rte.printStackTrace();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }
   }
}
