/*
 * Wraps AsyncTask so callers pass a listener instead of subclassing. Setting the listener starts
 * the task, and each AsyncTask phase is handed to the matching listener callback. An exception in
 * the worker thread is held until the UI-thread completion step, which then reports either the
 * failure or the result, followed by onFinish.
 */
package com.Elsavan.nnmobilepolice.utils;

import android.os.AsyncTask;

public class AsyncUtils<P, S, T> extends AsyncTask<P, S, T> {

    public int mTaskId;
    private OnAsyncListener<P, S, T> mListener;
    private Exception mException;

    public AsyncUtils() {
        this(DEFAULT_TASK_SERIAL);
    }

    public AsyncUtils(int taskId) {
        mTaskId = taskId;
    }

    public void setOnAsyncListener(OnAsyncListener<P, S, T> listener) {
        if (listener != null) {
            mListener = listener;
            // A non-null listener starts the task at once with no parameters, and AsyncTask allows
            // only one execute per instance; a null listener leaves the task unstarted.
            execute();
        }
    }

    //预处理函数
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mListener.onStart();

    }

    //进行异步加载处理
    @Override
    protected T doInBackground(P... params) {
        T resultSet = null;
        try {
            resultSet = mListener.doInWorkerThread(params);
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is kept for onPostExecute, which runs on the UI thread and routes it
            // to onFail; the returned result is then null.
            mException = e;
        }
        return resultSet;
    }

    //加载过程监听
    @Override
    protected void onProgressUpdate(S... values) {
        super.onProgressUpdate(values);
        mListener.onProgress(values);
    }

    //异步加载结束的监听
    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        if (mException != null) {
            mListener.onFail(mException);
        } else {
            mListener.onExecute(result);
        }
        mListener.onFinish();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        mListener.onCancel();
    }

    /**
     * Empty defaults let callers override only the callbacks they need; doInWorkerThread returns
     * null unless overridden.
     */
    public static class OnAsyncListener<P, S, T> {

        public void onStart() {
        }

        public T doInWorkerThread(P... params) throws Exception {
            return null;
        }

        public void onProgress(S... values) {
        }

        public void onExecute(T result) {
        }

        public void onFail(Exception e) {
        }

        public void onFinish() {
        }

        public void onCancel() {
        }
    }

    public static final int DEFAULT_TASK_SERIAL = 100000001;
}
