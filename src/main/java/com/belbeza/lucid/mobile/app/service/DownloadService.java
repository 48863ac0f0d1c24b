/*
 * Downloads a batch of image files handed over through Transfer, saves each under an images folder
 * and reports progress in a notification. The intent worker copies the batch, starts one producer
 * thread feeding a bounded queue and one consumer per processor that fetches files with OkHttp,
 * then polls until every item has succeeded or finally failed, or the batch is cancelled.
 * Consumers report through synchronized callbacks that update the shared counters, queue failures
 * for retry and repost the notification. Connectivity broadcasts and the cellular preference pause
 * or resume the producer; a cancel broadcast from the paused notification ends the batch.
 */
package com.belbeza.lucid.mobile.app.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.helpers.ConnectivityHelper;
import com.belbeza.lucid.mobile.app.helpers.PreferencesHelper;
import com.belbeza.lucid.mobile.app.helpers.StorageHelper;
import com.belbeza.lucid.mobile.app.service.model.Download;
import com.belbeza.lucid.mobile.app.service.util.Transfer;
import com.belbeza.lucid.mobile.app.utils.ImageUtils;
import com.belbeza.lucid.mobile.app.utils.TimeUtils;
import com.belbeza.lucid.mobile.core.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Extends IntentService, which runs onHandleIntent on one worker thread and stops the service once
 * the handler returns with no further intents pending, so download blocks in its polling loop for
 * the whole batch.
 */
public class DownloadService extends IntentService {

    private static final String LOG_TAG = "DownloadService";
    private static final boolean DEBUG = false;

    private static final String CHANNEL_DOWNLOAD = "lucidmobile.service.channel.DOWNLOAD";
    public static final String ACTION_DOWNLOAD = "lucidmobile.service.download.action.DOWNLOAD";
    public static final String ACTION_CANCEL = "lucidmobile.service.download.action.CANCEL";

    /**
     * Preference key: when true any available network may be used, when false downloads run only
     * on Wi-Fi.
     */
    private static final String PREF_DOWNLOAD_USING_CELLULAR = "_download_using_cellular";
    private static final String STORAGE_FOLDER_IMAGES = "images";

    private static final int NOTIFICATION_DOWNLOAD = 1;
    private static final int REQUEST_CANCEL = 2001;

    /**
     * The producer blocks in put while this many downloads wait for a consumer.
     */
    private static final int MAX_QUEUE = 10;  // max downloads in queue for consumer pool
    private static final int SLEEP_MILLIS = 300;  // sleep interval for empty download queue
    /**
     * A failed item is handed out again while its retry count is below this limit; see
     * onDownloadFailed.
     */
    private static final int MAX_RETRIES = 3;

    /**
     * End-of-batch marker matched by identity with ==, so no real Download counts as it even when
     * built with the same arguments.
     */
    private static final Download POISON = new Download("", -1);

    /**
     * One client shared by all consumer threads; a stalled connect, read or write ends the call
     * with an IOException, which counts as a failed attempt.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    private BlockingQueue<Download> mDownloadQueue;
    private ExecutorService mProducerPool;
    private ExecutorService mConsumerPool;
    private NetworkChangeReceiver mNetworkReceiver;
    private PreferenceListener mPreferenceListener;
    private BroadcastReceiver mCancelReceiver;

    private long mStartTime;
    /**
     * Copy of the Transfer data for this batch; items are handed out by index through mPosition,
     * and failed ones come back through mRetryList.
     */
    private List<Download> mDownloadList;
    private List<Download> mRetryList;
    /**
     * Total bytes reported by Transfer and bytes saved so far; their ratio drives the
     * time-remaining estimate.
     */
    private long mTotalBytes;
    private long mDownloadedBytes;
    /**
     * Done count last shown in a progress notification, or -1, so an unchanged count is not posted
     * twice.
     */
    private int mLastProgress;
    private int mPosition;
    /**
     * Items saved and items that used up their retries; the batch is complete when the two sum to
     * the list size.
     */
    private int mSuccessCount;
    private int mFailureCount;
    /**
     * Flags read and written by the intent worker, the receivers and the consumer threads:
     * mStarted marks that the pools exist, mPaused holds the producer, mCancelled ends the batch
     * early.
     */
    private boolean mStarted;
    private boolean mPaused;
    private boolean mFinished;
    private boolean mCancelled;

    public DownloadService() {
        super(LOG_TAG);
    }

    /**
     * Registers the connectivity receiver, the cancel receiver and the preference listener once
     * per service instance; onDestroy removes each of them.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // notifications on Android 8 and later need their channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_DOWNLOAD,
                    getString(R.string.title_image_download), NotificationManager.IMPORTANCE_LOW));
        }

        // register connectivity change receiver...
        if (mNetworkReceiver == null) {
            mNetworkReceiver = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(mNetworkReceiver, filter);
        }

        // register cancel download receiver...
        if (mCancelReceiver == null) {
            mCancelReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only sets the flag; isFinished then reports true, so the wait loop in
                    // download exits and the producer stops handing out work.
                    if (intent != null && intent.getAction().equals(ACTION_CANCEL)) {
                        Timber.d("cancelling downloads...");
                        mCancelled = true;
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_CANCEL);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            registerReceiver(mCancelReceiver, filter);
        }

        // register cellular network preference listener...
        if (mPreferenceListener == null) {
            mPreferenceListener = new PreferenceListener();
            PreferencesHelper.instance().registerListener(
                    PREF_DOWNLOAD_USING_CELLULAR, mPreferenceListener);
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy...");
        super.onDestroy();

        // unregister connectivity change receiver...
        if (mNetworkReceiver != null) {
            unregisterReceiver(mNetworkReceiver);
        }

        // unregister cancel download receiver...
        if (mCancelReceiver != null) {
            unregisterReceiver(mCancelReceiver);
        }

        // unregister cellular network preference listener...
        if (mPreferenceListener != null) {
            PreferencesHelper.instance().unregisterListener(mPreferenceListener);
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Intents with any other action are ignored, and a download intent arriving while Transfer
        // holds no payload does nothing.
        if (intent != null && intent.getAction().equals(ACTION_DOWNLOAD)) {
            if (!Transfer.getInstance().hasPayload()) {
                Timber.w("download data not found...");
                return;
            }
            download();
        }
    }

    /**
     * Runs the whole batch on the intent worker thread: reset state, let checkConnectivity start
     * or pause the pools, then sleep in 300 ms steps until isFinished. If no usable network exists
     * at first, nothing starts here and the loop waits for a connectivity broadcast or preference
     * change to call startDownloads.
     */
    private void download() {
        Timber.d("download...");
        // Copies the payload into a new list, so this batch keeps its own item order and size.
        mDownloadList = new ArrayList<Download>(Transfer.getInstance().getData());
        mRetryList = new ArrayList<Download>();
        mTotalBytes = Transfer.getInstance().getTotalBytes();
        try {
            resetState();

            // check network, start downloads, if available...
            checkConnectivity();

            // wait for all downloads to complete...
            while (!isFinished()) {
                sleep(SLEEP_MILLIS);
            }

            // download complete...
            onFinished();

        } catch (InterruptedException e) {
            Timber.e(e);

        } finally {
            // Runs whether the wait ends normally or by InterruptedException; only the normal path
            // reaches onFinished.
            Transfer.getInstance().reset();
        }
    }

    /**
     * Clears counters and flags before each batch; mStartTime is set later by startDownloads, and
     * mLastProgress of -1 lets the first progress notification post.
     */
    private void resetState() {
        mPosition = 0;
        mSuccessCount = 0;
        mFailureCount = 0;
        mStartTime = -1L;
        mDownloadedBytes = 0L;
        mLastProgress = -1;
        mStarted = false;
        mPaused = false;
        mFinished = false;
        mCancelled = false;
    }

    /**
     * Creates a fresh queue and pools for the batch: a single-thread producer pool and as many
     * consumers as availableProcessors reports, for example four on a four-core device, all
     * sharing the queue. The finally block posts the first notification even if creating a pool
     * throws.
     */
    private void startDownloads() {
        Timber.d("startDownloads...");
        try {
            // start downloads...
            mPaused = false;
            mStarted = true;
            mStartTime = TimeUtils.getCurrentTime();
            mDownloadQueue = new ArrayBlockingQueue<Download>(MAX_QUEUE);

            // producer thread feeds download queue...
            mProducerPool = Executors.newSingleThreadExecutor(new DownloadThreadFactory());
            mProducerPool.submit(new DownloadProducer(0, mDownloadQueue));

            // start consumer threads...
            int nThreads = Runtime.getRuntime().availableProcessors();
            mConsumerPool = Executors.newFixedThreadPool(nThreads, new DownloadThreadFactory());
            for (int i = 0; i < nThreads; i++) {
                mConsumerPool.submit(new DownloadConsumer(i, mDownloadQueue));
            }
        } finally {
            postProgressNotification();
        }
    }

    /**
     * Only the producer stops; consumers still finish whatever items are already in the queue.
     */
    private void pauseDownloads() {
        Timber.d("pauseDownloads...");
        try {
            mPaused = true;
            // the paused notification replaces the progress, which is posted again on resume
            mLastProgress = -1;
        } finally {
            postProgressNotification();
        }
    }

    /**
     * Clears the flag so the producer's sleep loop picks up again; the progress notification posts
     * again because pauseDownloads reset mLastProgress.
     */
    private void resumeDownloads() {
        Timber.d("resumeDownloads...");
        try {
            mPaused = false;
        } finally {
            postProgressNotification();
        }
    }

    /**
     * Called by download after the wait loop. shutdown accepts no new tasks but lets running
     * threads go on, and clearing the list makes getItemCount 0, so isFinished stays true and the
     * final notification shows the result text.
     */
    public void onFinished() {
        Timber.d("onFinished...");
        try {
            mDownloadList.clear();
            mRetryList.clear();
            if (mProducerPool != null) {
                mProducerPool.shutdown();
            }
            if (mConsumerPool != null) {
                mConsumerPool.shutdown();
            }
        } finally {
            postProgressNotification();
        }
    }

    /**
     * Decides between running and pausing from the current network and the cellular preference:
     * without the preference only Wi-Fi counts, with it any available network does. With a usable
     * network it starts the pools the first time and resumes them later; otherwise an unfinished
     * batch is paused. Called from download at the start and from the receiver and preference
     * listener on changes.
     */
    private void checkConnectivity() {
        Timber.d("checkConnectivity...");
        boolean connected = ConnectivityHelper.instance().isNetworkAvailable();

        // has connectivity...
        boolean cellular = useCellularNetwork();
        if ((!cellular && ConnectivityHelper.instance().isWifiConnected()) || (cellular && connected)) {
            // resume previously paused downloads...
            if (!mStarted) {
                startDownloads();
            } else {
                mPaused = true;
                resumeDownloads();
            }
        } else {
            // pause downloads...
            if (!isFinished()) {
                pauseDownloads();
            }
        }
    }

    private class PreferenceListener implements PreferencesHelper.Listener {

        @Override
        public void onPreferenceChanged(String key) {
            // Reacts to the cellular preference only, so switching it off while on mobile data
            // pauses the batch.
            if (PREF_DOWNLOAD_USING_CELLULAR.equals(key)) {
                checkConnectivity();
            }
        }
    }

    // watch for connectivity events...
    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The sticky broadcast sent at registration is skipped: download checks the
            // connectivity itself on its worker thread.
            if (intent != null && intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
                    && !isInitialStickyBroadcast()) {
                checkConnectivity();
            }
        }
    }

    // consumer of async downloads...
    private class DownloadConsumer implements Runnable {

        private final int id;
        private final BlockingQueue<Download> queue;

        public DownloadConsumer(int id, BlockingQueue<Download> queue) {
            this.id = id;
            this.queue = queue;
        }

        @Override
        public void run() {
            // Loops taking items until the marker arrives; take blocks while the queue is empty,
            // so idle consumers wait instead of spinning.
            try {
                for (;;) {
                    Download task = queue.take();
                    if (task == POISON) {
                        // terminate, receipt of poison...
                        queue.add(task);
                        Timber.d("consumer[%d] terminating...", id);
                        return;
                    }
                    Timber.d("consumer[%d] next: %s", id, task.getPath());

                    // Runs the request and the file write on this thread; the outcome is reported
                    // through onDownloadSuccess or onDownloadFailed.
                    downloadFile(task);
                }
            } catch (InterruptedException e) {
                Timber.e(e);
            }
        }
    }

    // producer feeds download queue for consumers...
    private class DownloadProducer implements Runnable {

        private final int id;
        private final BlockingQueue<Download> queue;

        public DownloadProducer(int id, BlockingQueue<Download> queue) {
            this.id = id;
            this.queue = queue;
        }

        @Override
        public void run() {
            // Hands out items until isFinished, sleeping while paused. A null from nextDownload
            // means every item was handed out but some are still queued or in flight, so it sleeps
            // in case a failure comes back to the retry list. put blocks while the queue is full.
            try {
                while (!isFinished()) {
                    if (isPaused()) {
                        sleep(SLEEP_MILLIS);  // no connectivity detected...
                        continue;
                    }
                    Download task = nextDownload();
                    if (task != null) {
                        Timber.d("producing: %s", task.getPath());
                        queue.put(task);
                    } else {
                        sleep(SLEEP_MILLIS);
                    }
                }
                // Reached only after the loop ends normally; an interrupt while sleeping or
                // putting skips the marker.
                queue.put(POISON);   // downloads complete, terminate consumers...

            } catch (InterruptedException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Example: 20 items with 17 saved and 3 final failures gives 20 >= 20, true; items waiting in
     * the retry list are in neither count, so the batch goes on. An empty list is finished at
     * once.
     */
    private boolean isFinished() {
        // control to exit downloads when complete...
        if (mCancelled) {
            return true;
        }
        return (mSuccessCount + mFailureCount) >= getItemCount();
    }

    private boolean isPaused() {
        return mPaused;
    }

    /**
     * Synchronized with the callbacks because it removes from mRetryList, which onDownloadFailed
     * appends to. Fresh items come first in list order; retries follow only after every item has
     * been handed out once.
     */
    private synchronized Download nextDownload() {
        // feed next download...
        if (mPosition < getItemCount()) {
            Download task = getItemAt(mPosition++);
            Timber.d("next: %s", task.getPath());
            return task;
        }
        // or retry failure...
        if (mRetryList.size() > 0) {
            Download task = mRetryList.remove(0);
            // If a new Download starts at a count of 0, an item gets one first try and up to
            // MAX_RETRIES retries, four tries in all, before onDownloadFailed counts it as failed.
            task.incrementRetryCount();
            Timber.d("retry: %s", task.getPath());
            return task;
        }
        return null;
    }

    private Download getItemAt(int position) {
        // An index outside the list gives null instead of an exception.
        if (position >= 0 && position < mDownloadList.size()) {
            return mDownloadList.get(position);
        }
        return null;
    }

    private int getItemCount() {
        if (mDownloadList != null) {
            return mDownloadList.size();
        }
        return 0;
    }

    /**
     * Synchronized so concurrent consumers don't lose counter updates; bytes is the saved length
     * and feeds the time estimate.
     */
    public synchronized void onDownloadSuccess(Download task, int bytes) {
        Timber.d("onDownloadSuccess: %s, bytes: %d", task.getPath(), bytes);
        try {
            mSuccessCount++;
            mDownloadedBytes += bytes;

        } finally {
            postProgressNotification();
        }
    }

    public synchronized void onDownloadFailed(Download task) {
        Timber.w("onDownloadFailed: %s", task.getPath());
        try {
            // Below MAX_RETRIES the item goes back to the retry list without touching the
            // counters, so isFinished stays false until it finally succeeds or fails.
            if (task.getRetryCount() < MAX_RETRIES) {
                mRetryList.add(task);  // re-queue retry...
            } else {
                mFailureCount++;
            }
        } finally {
            postProgressNotification();
        }
    }

    /**
     * Builds a notification under the fixed NOTIFICATION_DOWNLOAD id, so each post replaces the
     * previous one: a result when finished, a waiting message with a cancel button when paused,
     * and otherwise a progress bar with an estimate.
     */
    private void postProgressNotification() {
        Timber.d("postProgressNotification...");
        int total = getItemCount();
        int downloads = mSuccessCount + mFailureCount;

        Timber.d("status, total: %d, downloads: %d, failures: %d",
                total, mSuccessCount, mFailureCount);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(
                LucidPlayer.getContext(), CHANNEL_DOWNLOAD)
                .setSmallIcon(R.drawable.ic_file_download_white_24dp)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS);

        // A finished batch drops the bar; otherwise it shows items done out of the total, for
        // example 5 of 20.
        if (isFinished()) {
            builder.setProgress(0, 0, false);
        } else {
            builder.setProgress(total, downloads, false);
        }

        if (isFinished()) {
            builder.setContentTitle(mCancelled
                    ? getString(R.string.status_downloads_cancelled)
                    : getString(R.string.status_downloads_complete));
            builder.setContentText(getString(
                    R.string.notification_download_result, mSuccessCount, mFailureCount));

        } else if (isPaused()) {
            // paused downloads...
            Intent cancelIntent = new Intent(ACTION_CANCEL);
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(
                    this, REQUEST_CANCEL, cancelIntent, 0);
            builder.setContentTitle(getString(R.string.status_downloads_paused));
            builder.setContentText(getString(R.string.notification_waiting_for_network));
            builder.addAction(R.drawable.ic_stop_white_24dp, getString(R.string.button_cancel), cancelPendingIntent);

        } else {
            // ongoing downloads...
            if (mLastProgress == downloads) {
                return;  // already posted notification
            }
            mLastProgress = downloads;
            String timeRemaining = calculateRemainingTime();
            builder.setContentTitle(getString(R.string.status_downloading));
            // The percentage is truncated: 3 done of 8 gives 37.5, shown as 37. total is never 0
            // here, because an empty list makes isFinished true.
            builder.setContentText(getString(R.string.notification_time_remaining, timeRemaining,
                    (int)((float)downloads / (float)total * 100f)));
        }

        // post progress notification...
        NotificationManager nManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        nManager.notify(NOTIFICATION_DOWNLOAD, builder.build());
    }

    /**
     * Extrapolates from the average time per saved byte: with 10000 elapsed and 2,000,000 of
     * 8,000,000 bytes saved, the rate is 0.005 per byte, the whole batch takes 40000 and 30000
     * remains. Before the first success it returns an empty string.
     */
    private String calculateRemainingTime() {
        if (mSuccessCount > 0) {
            long timeDiff = TimeUtils.getCurrentTime() - mStartTime;
            float progress = (float)timeDiff / (float)mDownloadedBytes;
            long totalTime = (long)(progress * (float)mTotalBytes);
            return TimeUtils.getTimeLeft(getResources(), totalTime - timeDiff);
        }
        return "";
    }

    private boolean useExternalStorage() {
        return getResources().getBoolean(R.bool.download_external_storage);
    }

    private boolean useCellularNetwork() {
        return PreferencesHelper.instance().getBoolean(PREF_DOWNLOAD_USING_CELLULAR, false);
    }

    /**
     * Reads the whole response body into memory, writes it to the task path under the images
     * folder and reports success with the saved size. A response outside the 2xx range or any
     * IOException, including a timeout or a failed write, is reported as a failed attempt.
     */
    private void downloadFile(Download task) {
        Timber.d("downloadFile: %s", task.getPath());
        Request request = new Request.Builder()
                .url(ImageUtils.getRemotePath(task.getPath()))
                .build();
        try {
            Response response = mClient.newCall(request).execute();
            if (response.isSuccessful()) {
                int bytes = saveImageToFile(new File(getImageFolder(), task.getPath()),
                        response.body().bytes());
                onDownloadSuccess(task, bytes);
            } else {
                Timber.e("Failure: %s, code: %d", response.request().url(), response.code());
                response.close();
                onDownloadFailed(task);
            }
        } catch (IOException e) {
            Timber.e(e, "Exception: %s", e.getMessage());
            onDownloadFailed(task);
        }
    }

    /**
     * A boolean resource chooses external or internal storage; both use the images subfolder.
     */
    private File getImageFolder() {
        if (useExternalStorage()) {
            return StorageHelper.getExternalStorageDir(LucidPlayer.getContext(),
                    STORAGE_FOLDER_IMAGES);
        }
        return StorageHelper.getStorageDir(LucidPlayer.getContext(),
                STORAGE_FOLDER_IMAGES);
    }

    /**
     * Creates missing parent folders, so task paths may include subfolders, and overwrites any
     * existing file. Write errors are logged and rethrown so downloadFile counts a failed attempt.
     */
    private int saveImageToFile(File imageFile, byte[] bytes) throws IOException {
        FileOutputStream fos = null;
        try {
            File parent = imageFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            fos = new FileOutputStream(imageFile);
            fos.write(bytes);
            return bytes.length;  // bytes saved...

        } catch (IOException e) {
            Timber.e(e, "Error writing image: %s", e.getMessage());
            throw e;

        } finally {
            IOUtils.closeQuietly(fos);
        }
    }

    private void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    /**
     * Gives every producer and consumer thread maximum priority.
     */
    private class DownloadThreadFactory implements ThreadFactory {

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread t = new Thread(r);
            t.setPriority(Thread.MAX_PRIORITY);
            return t;
        }
    }
}
