/*
 * Starts every task that was put, all at once on the shared pool. A CyclicBarrier sized to their
 * count starts finishTask after the last of them returns. Tasks run through runAndPost, so their
 * onPreExecute is skipped.
 */
package com.velravik.video.sdk.async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

public class TaskExecutor {

    public static CyclicBarrierExecutor newCyclicBarrierExecutor() {
        return new CyclicBarrierExecutor();
    }

    /**
     * Runs the tasks put in side by side; the task given to start runs once all of them are done.
     */
    public static class CyclicBarrierExecutor {

        private final List<SimpleTask<?>> tasks = new ArrayList<SimpleTask<?>>();

        public CyclicBarrierExecutor put(SimpleTask<?> task) {
            tasks.add(task);
            return this;
        }

        /**
         * With no tasks, finishTask starts at once from the caller's thread. The list is never
         * cleared, so calling start again runs the same tasks again.
         */
        public void start(final SimpleTask<?> finishTask) {
            if (tasks.isEmpty()) {
                finishTask.execute();
                return;
            }
            // The barrier action runs on the pool thread of the last task to finish.
            // finishTask.onPreExecute therefore runs there, and it may come before the tasks'
            // onPostExecute calls reach the main thread.
            final CyclicBarrier barrier = new CyclicBarrier(tasks.size(), new Runnable() {
                @Override
                public void run() {
                    finishTask.execute();
                }
            });
            for (final SimpleTask<?> task : tasks) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            task.runAndPost(new Object[0]);
                        } finally {
                            // Awaited in finally, so a task that throws still counts toward the
                            // barrier.
                            try {
                                barrier.await();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }
}
