/*
 * Runs p.a() on an AsyncTask worker thread. From onPostExecute, which runs on the main thread, it
 * posts the returned Boolean as a SuEvent on the Otto bus.
 */
package com.dalvivex.rec.root;

import android.os.AsyncTask;

import b.a.a.p;

import com.dalvivex.rec.data.store.SuEvent;
import com.squareup.otto.Bus;

public class RootCheckTask extends AsyncTask<Void, Void, Boolean> {

    private final Bus bus;

    public RootCheckTask(Bus bus) {
        this.bus = bus;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return checkRoot();
    }

    protected Boolean checkRoot() {
        return p.a();
    }

    @Override
    protected void onPostExecute(Boolean gotRoot) {
        postResult(gotRoot);
    }

    /**
     * Subclasses may override checkRoot or postResult to change the check or the delivery.
     */
    protected void postResult(Boolean gotRoot) {
        // gotRoot has the result
        bus.post(new SuEvent(gotRoot));
    }
}
