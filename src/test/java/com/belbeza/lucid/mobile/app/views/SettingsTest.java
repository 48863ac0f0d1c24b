/*
 * Drives the settings screen under Robolectric against an HTTP server on localhost:8089 that
 * serves classpath resources, and checks downloading images, cancelling a waiting download and
 * deleting saved images. Before each test the server starts, the app launches, Settings is opened
 * from the drawer and its activity is taken from the start request. After each test the server
 * stops, the cellular preference is turned back off and the app closes. Tests click rows through
 * clickRow, accept dialogs through confirm and start the download service through startDownloads,
 * then look for files where saved() says they land.
 */
package com.belbeza.lucid.mobile.app.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.AppStart;
import com.belbeza.lucid.mobile.app.helpers.PreferencesHelper;
import com.belbeza.lucid.mobile.app.helpers.StorageHelper;
import com.belbeza.lucid.mobile.app.service.DownloadService;
import com.belbeza.lucid.mobile.app.service.util.Transfer;
import com.belbeza.lucid.mobile.app.ui.EntityPagerActivity;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.app.views.settings.SettingsActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Settings opened from the drawer; the key's images downloaded from a server on this machine
 * (remote_path_prefix points at localhost:8089), which lacks quercus_robur_leaf.png.
 */
@RunWith(RobolectricTestRunner.class)
// ImageLoader fixes its image folder when the class loads, in the first test of this JVM, so the
// download test goes first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsTest {

    private MainActivity main;
    private SettingsActivity settings;
    private HttpServer server;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 8089), 0);
        server.createContext("/", exchange -> {
            // The request path is looked up under /server on the test classpath, so
            // /samplekey/images/fagus_sylvatica.png serves that resource and a name not there,
            // such as quercus_robur_leaf.png, gives null.
            InputStream file = getClass().getResourceAsStream("/server" + exchange.getRequestURI().getPath());
            byte[] body = file == null ? new byte[0] : file.readAllBytes();
            // A missing file answers 404 with length -1, meaning no body; -1 is also used for an
            // empty file, since 0 would announce a chunked body.
            exchange.sendResponseHeaders(file == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        main = AppStart.launch();
        ShadowPausedAsyncTask.reset();
        AppStart.drawerAction(main, "Settings");
        // the action starts settings from a background thread; the welcome page may come first
        AppStart.waitFor(() -> {
            // Peeks rather than pops so the SettingsActivity request stays queued for the
            // assertion and follow below; any other activity at the head is popped so the next
            // poll sees what came after it.
            ShadowActivity.IntentForResult next = shadowOf(main).peekNextStartedActivityForResult();
            if (next != null && !SettingsActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                shadowOf(main).getNextStartedActivityForResult();
                return false;
            }
            return next != null;
        });
        assertEquals(1003, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        settings = AppStart.follow(main, SettingsActivity.class);
    }

    @After
    public void stop() {
        server.stop(0);
        // The first test in name order turns this preference on; resetting it keeps later tests,
        // such as the one expecting the download to wait for wifi, from inheriting it.
        PreferencesHelper.instance().setBoolean("_download_using_cellular", false);
        AppStart.close();
    }

    /**
     * Only children currently laid out are searched, so a row off screen ends in the
     * AssertionError. A row matches on its own key tag, otherwise through its R.id.toggle child,
     * so switch rows are clicked on the toggle; idle() then runs the work the click posted.
     */
    private void clickRow(String key) {
        RecyclerView rows = AppStart.laidOut(settings, R.id.recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            View target = key.equals(row.getTag(R.id.settings_key)) ? row : row.findViewById(R.id.toggle);
            if (target != null && key.equals(target.getTag(R.id.settings_key))) {
                target.performClick();
                AppStart.idle();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle();
    }

    /**
     * The service does not run on its own: the intent the settings activity started is taken from
     * its shadow, checked for ACTION_DOWNLOAD, and the service is built, created and handed that
     * intent with start id 1.
     */
    private DownloadService startDownloads() {
        // Registers 100 blocks, 50 free and 50 available for the images folder, which
        // Robolectric's StatFs otherwise has no figures for.
        ShadowStatFs.registerStats(StorageHelper.getStorageDir(settings, "images"), 100, 50, 50);
        clickRow("_download_images");
        confirm();
        Intent intent = shadowOf(settings).getNextStartedService();
        assertEquals(DownloadService.ACTION_DOWNLOAD, intent.getAction());
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        AppStart.idle();
        return service;
    }

    private File saved(String name) {
        return new File(StorageHelper.getStorageDir(settings, "images"), "samplekey/images/" + name);
    }

    @Test
    public void downloadsFetchTheImagesOnceTheCellularToggleAllowsThem() throws Exception {
        // Turned on first; without it the download waits for wifi, as the cancel test shows.
        clickRow("_download_using_cellular");
        assertTrue(PreferencesHelper.instance().getBoolean("_download_using_cellular", false));
        startDownloads();
        AppStart.waitFor(() -> !Transfer.getInstance().hasPayload());
        File beech = saved("fagus_sylvatica.png");
        assertArrayEquals(getClass().getResourceAsStream("/server/samplekey/images/fagus_sylvatica.png").readAllBytes(),
                Files.readAllBytes(beech.toPath()));
        assertTrue(saved("quercus_robur.png").exists());
        assertFalse(saved("quercus_robur_leaf.png").exists());
        NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("lucidmobile.service.channel.DOWNLOAD"));
        Notification last = shadowOf(notifications).getAllNotifications().get(0);
        // Two images were saved and the leaf image the server lacks answered 404, giving this text
        // in the first notification listed.
        assertEquals("2 downloaded, 1 failed", shadowOf(last).getContentText().toString());

        // the beech image, on the server only, now shows in its page with the server gone
        server.stop(0);
        // Item 2 is the beech, whose fact sheet the sample key maps to entity 2, shown as the
        // second entry of the id list [1, 2].
        Intent page = new Intent(settings, EntityPagerActivity.class).putExtra("_item_id", 2)
                .putIntegerArrayListExtra("_item_ids", new ArrayList<>(java.util.Arrays.asList(1, 2)));
        EntityPagerActivity beechPage = Robolectric.buildActivity(EntityPagerActivity.class, page).setup().get();
        AppStart.idle();
        ImageView image = (ImageView) beechPage.findViewById(R.id.image_container).findViewById(R.id.image_view);
        // larger than the 24 x 24 placeholder and error icons
        AppStart.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable().getIntrinsicWidth() > 24);
    }

    @Test
    public void withoutWifiTheDownloadWaitsUntilCancelled() {
        // With the cellular preference off the download does not finish; the first notification
        // marks it as started, after which the cancel row and its dialog clear the payload.
        startDownloads();
        AppStart.waitFor(() -> {
            NotificationManager notifications = (NotificationManager) settings.getSystemService(Context.NOTIFICATION_SERVICE);
            return !shadowOf(notifications).getAllNotifications().isEmpty();
        });
        clickRow("_cancel_downloads");
        confirm();
        AppStart.waitFor(() -> !Transfer.getInstance().hasPayload());
        assertFalse(saved("fagus_sylvatica.png").exists());
    }

    @Test
    public void savedImagesAreDeletedWithTheCache() throws Exception {
        // Three bytes are written where a download would save the beech image, so the delete row
        // has a file to remove without running any download.
        File file = saved("fagus_sylvatica.png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        clickRow("_delete_saved_images");
        confirm();
        assertFalse(file.exists());
    }
}
