/*
 * Runs Shell.SU.a() off the main thread through AsyncTask and gives the Boolean to a listener on
 * the main thread; if no listener is set when the task finishes, the result is kept and
 * setListener hands it over later.
 */
package com.dalvivex.rec.util;

import android.os.AsyncTask;

import eu.chainfire.libsuperuser.Shell;

public class SuCheck extends AsyncTask<Void, Void, Boolean> {

    public interface SuCheckListener {
        public void onSuCheckResult(boolean r);
    }

    private SuCheckListener listener;
    private Boolean result;

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(Void... v) {
        return checkSu();
    }

    @Override
    protected void onPostExecute(Boolean v) {
        deliverResult(v);
    }

    /**
     * Replays a kept result at once; the value is not cleared, so every later setListener call
     * receives it again.
     */
    public SuCheck setListener(SuCheckListener listener) {
        this.listener = listener;
        if(result != null) {
            this.listener.onSuCheckResult(result);
        }
        return this;
    }

    public void clearListener() {
        listener = null;
    }

    protected Boolean checkSu() {
        return Shell.SU.a();
    }

    /**
     * A result that arrives while a listener is set goes straight to it and is not kept; after
     * clearListener it is kept for the next listener instead.
     */
    protected void deliverResult(Boolean v) {
        if(listener != null) {
            listener.onSuCheckResult(v);
        }else{
            result = v;
        }
    }
}
