package com.belnebex.janoon.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.AppServer;

/**
 * Test helper: runs the stand-in server (stubs/server) on one port for the whole run, pointing Const
 * at it, and holds the app's AsyncTasks until run().
 */
public class StandIn {

    public static final File DATA = new File("stubs/server/data");

    private static HttpServer server;
    private static int port;
    private static PausedExecutorService executor;

    /** (Re)starts the server with the given data folder. */
    public static void start(File data) throws IOException {
        stop();
        server = AppServer.start(port, data);
        port = server.getAddress().getPort();
        System.setProperty("janoon.server", "http://127.0.0.1:" + port + "/");
        executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the held background work, then what it posts to the main thread. */
    public static void run() {
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen as the app does, and lets its load finish. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        run();
        return activity;
    }

    /** The laid-out row of the list at the position, scrolled into view. */
    public static View row(Activity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits (5 s at most) for Glide to put the image loaded from the server. */
    public static boolean loaded(ImageView image) throws InterruptedException {
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return image.getDrawable() != null;
    }
}
