package com.belbeza.lucid.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import com.belbeza.lucid.mobile.R;
import com.bumptech.glide.Glide;

import com.belbeza.lucid.mobile.app.database.DatabaseManager;
import com.belbeza.lucid.mobile.app.ui.LauncherActivity;
import com.belbeza.lucid.mobile.app.ui.MainActivity;
import com.belbeza.lucid.mobile.core.event.AppEventManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Test helper: starts the app as a launcher tap does, with AsyncTasks run inline.
 */
public final class AppStart {

    private AppStart() {
    }

    public static MainActivity launch() {
        // AsyncTasks started from here on run at once on the calling thread, so the key is loaded
        // before launch returns. This has to come before the launcher is set up, or the launcher's
        // own tasks miss it.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        Activity launcher = Robolectric.setupActivity(LauncherActivity.class);
        // The launcher only forwards to the main screen. Its intent is passed on unchanged so that
        // MainActivity sees the same extras.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs what setup posted to the main looper, such as the first page's fragments.
        idle();
        return controller.get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the last started activity is of another type. If nothing was started, the
        // intent is null and this throws instead.
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the drawer row with the given text. */
    public static void drawerAction(MainActivity main, String name) {
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        // Each row is built fresh with no convert view and clicked with both position and id set
        // to i. Rows whose text1 is absent are skipped.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            TextView text = (TextView) row.findViewById(R.id.text1);
            if (text != null && name.contentEquals(text.getText())) {
                drawer.performItemClick(row, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no drawer row " + name);
    }

    /** The activity's first fragment, or child fragment, of the given type. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Only one level of child fragments is searched. The method returns null rather than
            // throwing when nothing matches.
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    /** The recycler view with the given id, measured and laid out so that its rows exist. */
    public static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView recycler = (RecyclerView) activity.findViewById(id);
        // Measuring with spec 0 (UNSPECIFIED) and then laying out at 480 x 2000 px binds as
        // children the rows that fit. Without this, getChildAt and
        // findViewHolderForAdapterPosition find nothing.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 2000);
        return recycler;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until the condition holds, for work such as Glide's that runs on its own threads. */
    public static void waitFor(BooleanSupplier condition) {
        // 400 tries of 50 ms each give about 20 seconds before the timeout.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    public static void close() {
        // The helper and the event switch are static and live across tests. They are reset here so
        // the next launch starts from a closed database with events on.
        DatabaseManager.closeHelper("samplekey");
        AppEventManager.instance().enableEvents();
        // Glide outlives the test; a load whose finish was still queued on the reset main looper
        // would keep its job open and make the next test's load of the same image wait forever.
        Glide.tearDown();
    }
}
