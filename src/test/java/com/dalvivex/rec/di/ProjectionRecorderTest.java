/*
 * Starts the projection recorder without any media projection and collects every event it posts on
 * the bus. The folders tried are a real file folder and two document folders that yield no usable
 * file. start builds a new Bus per call, registers the test as subscriber and starts a config
 * named clip in the given folder; each case must post exactly one event, the start failure. Docs
 * is a minimal documents provider: its call returns a document uri, and its queries return one
 * empty row.
 */
package com.dalvivex.rec.di;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;

import com.dalvivex.rec.data.model.RecordConfig;
import com.dalvivex.rec.data.store.StartFailedEvent;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Android 5+ recorder's failed starts: each posts StartFailedEvent(true) and leaves nothing behind. */
@RunWith(RobolectricTestRunner.class)
public class ProjectionRecorderTest {

    /**
     * Events in the order they were posted on any bus this test registered with; a test clears it
     * between starts.
     */
    public final List<Object> events = new ArrayList<>();

    /**
     * Otto also delivers an event to handlers of its supertypes, so a handler for Object receives
     * every event.
     */
    @Subscribe public void on(Object event) {
        events.add(event);
    }

    private void start(Uri output) {
        Application app = RuntimeEnvironment.getApplication();
        Bus bus = new Bus();
        // Registering must come before start, because the failure event is already in the list
        // when start returns.
        bus.register(this);
        // An empty name in the builder, then setFilename("clip"), so the output would be clip.mp4
        // in the given folder.
        new ProjectionRecorder(app, bus).start(
                RecordConfig.builder(app, "", output).setFilename("clip").build());
    }

    /** Without a projection no display can mirror the screen: the prepared output is removed. */
    @Test
    public void startWithoutProjectionRemovesTheOutput() throws Exception {
        // A real temporary folder, so the test can check afterwards that no output file is left in
        // it.
        File dir = Files.createTempDirectory("rec").toFile();
        start(Uri.fromFile(dir));
        // Exactly one event, the failure, with nothing posted before it.
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof StartFailedEvent);
        assertFalse(new File(dir, "clip.mp4").exists());
    }

    /** Another app's documents provider, as picked in settings: its new file opens for writing nowhere. */
    public static class Docs extends ContentProvider {
        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Has the columns asked for and one row with every value null, so every column the
            // caller reads is null.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[columns.length]);
            return cursor;
        }

        /**
         * Every call returns a document uri under the docs authority, as if a file had been
         * created.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable("uri", DocumentsContract.buildDocumentUri("docs", "clip"));
            return out;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A folder with neither a descriptor nor a file path fails the start instead of crashing it:
     * one whose provider is gone, and a documents provider's whose new file does not open.
     */
    @Test
    public void folderWithoutDescriptorOrPathFailsTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        // A tree uri whose "gone" authority has no provider registered; the start must still post
        // exactly one event.
        start(DocumentsContract.buildDocumentUriUsingTree(DocumentsContract.buildTreeDocumentUri("gone", "root"), "root"));
        assertEquals(1, events.size());
        // Cleared so that the second start's events are counted alone.
        events.clear();
        // Registers Docs under the docs authority, so content resolution reaches it.
        Robolectric.setupContentProvider(Docs.class, "docs");
        ComponentName docs = new ComponentName(app, Docs.class);
        // The package manager must also list the provider with the documents interface filter, so
        // that its uris count as a documents provider's.
        shadowOf(app.getPackageManager()).addProviderIfNotPresent(docs).authority = "docs";
        shadowOf(app.getPackageManager()).addIntentFilterForProvider(docs,
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        Uri tree = DocumentsContract.buildTreeDocumentUri("docs", "root");
        start(DocumentsContract.buildDocumentUriUsingTree(tree, "root"));
        assertEquals(1, events.size());
        // The second case fails the same way, with one StartFailedEvent.
        assertTrue(events.get(0) instanceof StartFailedEvent);
    }
}
