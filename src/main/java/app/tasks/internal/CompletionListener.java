package app.tasks.internal;

/** Callback that receives a task. */
public interface CompletionListener<TResult> {

  /** Called with the task being dispatched. */
  void onComplete(Task<TResult> task);

}
