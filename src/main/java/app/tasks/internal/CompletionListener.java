package app.tasks.internal;

import com.google.android.gms.tasks.Task;

/** Callback that receives a task. */
public interface CompletionListener<TResult> {

  /** Called with the task being dispatched. */
  void onComplete(Task<TResult> task);

}
