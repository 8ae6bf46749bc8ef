/*
 * Runs a TaskListener's onRun in doInBackground and hands its result to onSucceed or onFailed on
 * the UI thread. When loading is set, a LoadingDialog is shown from onPreExecute until the task
 * finishes or is cancelled.
 */
package com.melverex.professional.core;

import android.app.Activity;
import android.os.AsyncTask;

import com.melverex.professional.widget.LoadingDialog;

public class BaseAsyncTask extends AsyncTask<Object, Integer, Boolean> {

    private TaskListener taskListener;
    private LoadingDialog loadingDialog;
    private boolean loading;

    public BaseAsyncTask(Activity activity, TaskListener taskListener) {
        this(activity, taskListener, true);
    }

    public BaseAsyncTask(Activity activity, TaskListener taskListener, boolean loading) {
        this.taskListener = taskListener;
        loadingDialog = new LoadingDialog(activity, "加载中...");
        this.loading = loading;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        startLoading();
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return taskListener.onRun();// 异步执行
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        stopLoading();
        // onRun returns a primitive boolean, so the boxed result is never null here. A cancelled
        // task gets onCancelled instead of this method, so neither listener callback runs then.
        if (result) {
            taskListener.onSucceed();// 执行成功
        } else {
            taskListener.onFailed();// 执行失败
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        stopLoading();
    }

    /**
     * Show and dismiss check the same flag, so a task built with loading false never touches the
     * dialog, though the dialog is still constructed.
     */
    private void startLoading() {
        if (loading) {
            loadingDialog.show();
        }
    }

    private void stopLoading() {
        if (loading) {
            loadingDialog.dismiss();
        }
    }
}
