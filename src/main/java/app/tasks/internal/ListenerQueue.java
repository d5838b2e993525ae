/*
 * Queues completion listeners and passes the task to each one exactly once, draining the queue on
 * whichever thread calls dispatch first while concurrent callers return at once.
 */
package app.tasks.internal;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue<TResult> {

  public final Object lock = new Object();

  @GuardedBy("lock")
  public Queue<CompletionListener<TResult>> listeners;

  @GuardedBy("lock")
  public boolean dispatching;

  public final void dispatch(Task<TResult> task) {
    CompletionListener<TResult> listener;

    synchronized (lock) {
      // Only one caller drains the queue at a time.
      if (listeners == null || dispatching) {
        return;
      }

      // Set under the lock so a second caller returns instead of draining at the same time.
      dispatching = true;
    }

    while (true) {
      synchronized (lock) {
        listener = listeners.poll();

        if (listener == null) {
          dispatching = false;
          return;
        }
      }

      // Runs outside the lock, so listeners added meanwhile are picked up by the next poll.
      listener.onComplete(task);
    }
  }

  public final void addListener(CompletionListener<TResult> listener) {
    synchronized (lock) {
      if (listeners == null) {
        listeners = new ArrayDeque<CompletionListener<TResult>>();
      }

      listeners.add(listener);
    }
  }
}
