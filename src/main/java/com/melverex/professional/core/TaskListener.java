/*
 * Callbacks for BaseAsyncTask: onRun in the background, then exactly one of the other two.
 */
package com.melverex.professional.core;

public interface TaskListener {
    boolean onRun();
    void onSucceed();
    void onFailed();
}
