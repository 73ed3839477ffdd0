/*
 * Callback contract through which an operation reports its start, progress, success, error or
 * cancellation.
 */
package com.cybeto.sdk.callback;

public interface Feedback {

    public void onStart();
    public void onError(Exception e);
    public void onSuccess(Object value);
    public void onCancel();
    public void onProgress(Object data);

}
