/*
 * Builds a fixed settings list and carries out its actions: downloading the key's images, toggling
 * cellular downloads, cancelling downloads and deleting saved images. A download runs
 * downloadImages, then the storage permission check, directory creation and a size confirmation,
 * and finally hands a download list to DownloadService. Each step goes on only when the one before
 * it succeeds. Deletion asks for confirmation, cleans the image folder and clears the image cache.
 * Boolean settings are stored through a presenter, which is disposed when the activity is
 * destroyed.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.helpers.StorageHelper;
import com.belbeza.lucid.mobile.app.listener.ViewClickListener;
import com.belbeza.lucid.mobile.app.service.DownloadService;
import com.belbeza.lucid.mobile.app.service.model.Download;
import com.belbeza.lucid.mobile.app.service.util.Transfer;
import com.belbeza.lucid.mobile.app.tools.LucidActivity;
import com.belbeza.lucid.mobile.app.utils.MediaUtils;
import com.belbeza.lucid.mobile.app.views.images.utils.ImageLoader;
import com.belbeza.lucid.mobile.app.views.settings.actions.ClearCacheTask;
import com.belbeza.lucid.mobile.app.views.settings.model.ActionItem;
import com.belbeza.lucid.mobile.app.views.settings.model.HeaderItem;
import com.belbeza.lucid.mobile.app.views.settings.model.SettingsItem;
import com.belbeza.lucid.mobile.app.views.settings.model.ToggleItem;
import com.belbeza.lucid.mobile.core.model.EntityImage;
import com.belbeza.lucid.mobile.core.utils.FileUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Settings: download the key's images, download over a cellular network, cancel the downloads,
 * and delete the saved images (clearing the image cache too).
 */
public class SettingsActivity extends LucidActivity implements SettingsContract.View, ViewClickListener {

    /**
     * Set only through setPresenter. It must be non-null before onCreate builds the toggle row,
     * which reads a stored setting from it.
     */
    private SettingsContract.Presenter mPresenter;
    private SettingsAdapter mAdapter;
    /**
     * Holds the dialog currently showing, or null; hideProgressDialog dismisses it and clears the
     * field.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.settings);
        // The new presenter is not kept here. It has to hand itself back through setPresenter
        // during construction, or the getBoolean call below fails.
        new SettingsPresenter(this);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingsAdapter(this);
        mAdapter.setViewClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The order of adds is the display order: a header, then download, the cellular toggle,
        // cancel and delete.
        List<SettingsItem> items = new ArrayList<>();
        items.add(new HeaderItem(getString(R.string.title_image_download)));
        items.add(new ActionItem(SettingsKeys.DOWNLOAD_IMAGES, getString(R.string.settings_download_images),
                getString(R.string.settings_download_images_hint)));
        items.add(new ToggleItem(SettingsKeys.DOWNLOAD_USING_CELLULAR, getString(R.string.settings_download_using_cellular),
                getString(R.string.settings_download_using_cellular_hint),
                mPresenter.getBoolean(SettingsKeys.DOWNLOAD_USING_CELLULAR, false)));
        // Passes no hint for the cancel row.
        items.add(new ActionItem(SettingsKeys.CANCEL_DOWNLOADS, getString(R.string.settings_cancel_downloads), null));
        items.add(new ActionItem(SettingsKeys.DELETE_SAVED_IMAGES, getString(R.string.settings_delete_saved_images),
                getString(R.string.settings_delete_saved_images_hint)));
        mAdapter.update(items);
    }

    @Override
    protected void onDestroy() {
        mPresenter.dispose();
        super.onDestroy();
    }

    @Override
    public void setPresenter(@NonNull SettingsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewClicked(View v) {
        // Rows are told apart by the settings key tag on the clicked view; a view whose key
        // matches none of the four does nothing.
        String key = (String) v.getTag(R.id.settings_key);
        if (SettingsKeys.DOWNLOAD_IMAGES.equals(key)) {
            downloadImages();
        } else if (SettingsKeys.DOWNLOAD_USING_CELLULAR.equals(key)) {
            // The toggle row's clicked view is cast to Switch, and its checked state is saved
            // straight away.
            mPresenter.setBoolean(key, ((Switch) v).isChecked());
        } else if (SettingsKeys.CANCEL_DOWNLOADS.equals(key)) {
            onCancelDownloads();
        } else if (SettingsKeys.DELETE_SAVED_IMAGES.equals(key)) {
            onDeleteSavedImages(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showProgressDialog(String text) {
        // Pairs with hideProgressDialog, which dismisses whichever dialog this call last stored.
        // The dialog is indeterminate, so it shows no percentage.
        mProgressDialog = ProgressDialog.show(this, null, text, true);
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Internal storage needs no permission; external storage asks for it first.
     */
    @Override
    public void requestStorageWritePermission() {
        // Either case goes straight on to onStorageReady. Only external storage without a grant
        // leaves the flow waiting on onRequestPermissionsResult.
        if (!ImageLoader.useExternalStorage() || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            onStorageReady();
        } else {
            // The result callback does not check request code 1; it reads only the first grant.
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as a refusal and shows
        // the permission error.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onStorageReady();
        } else {
            showErrorDialog(getString(R.string.dialog_error), getString(R.string.permissions_error));
        }
    }

    @Override
    public void onStorageReady() {
        // Chooses external or internal storage by the same test as the permission check, so the
        // folder is created where the permission applies.
        boolean created = ImageLoader.useExternalStorage() ? StorageHelper.createExternalStorageDir(this, "images")
                                               : StorageHelper.createStorageDir(this, "images");
        if (created) {
            confirmDownload();
        } else {
            showErrorDialog(getString(R.string.dialog_error), getString(R.string.unable_to_create_storage_directory));
        }
    }

    @Override
    public void downloadImages() {
        requestStorageWritePermission();
    }

    /**
     * A database failure shows an error and returns an empty list, so callers see zero images
     * instead of an exception.
     */
    private List<EntityImage> getEntityImages() {
        try {
            return getHelper().getEntityImageDao().queryForAll();
        } catch (SQLException e) {
            showErrorDialog(getString(R.string.dialog_error), e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Shows the download size against the space available, refusing when it does not fit.
     */
    @Override
    public void confirmDownload() {
        // Negative file sizes count as zero; for example, sizes 300, -1 and 200 sum to 500 bytes.
        long size = 0;
        for (EntityImage image : getEntityImages()) {
            size += Math.max(0, image.getFileSize());
        }
        // Multiplying by 1024 treats the available-storage figure as kilobytes, so it can be
        // compared with the byte total.
        long available = StorageHelper.getAvailableStorage(ImageLoader.getImageFolder()) * 1024;
        String sizes = getString(R.string.download_images_download_size, Formatter.formatFileSize(this, size))
                + "\n" + getString(R.string.download_images_available_space, Formatter.formatFileSize(this, available));
        // A download exactly equal to the free space still goes ahead.
        if (size > available) {
            showErrorDialog(getString(R.string.settings_download_images),
                    getString(R.string.download_images_insufficient_storage_message) + "\n\n" + sizes);
            return;
        }
        // Only the positive button continues the download; the negative button just closes the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_download_images)
                .setMessage(getString(R.string.download_images_confirm_message) + "\n\n" + sizes)
                .setPositiveButton(R.string.button_download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDownloadConfirmed();
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .show();
    }

    @Override
    public void onDownloadConfirmed() {
        showProgressDialog(getString(R.string.settings_preparing_downloads));
        // Queries the image table again instead of reusing the confirmation's list, then copies
        // the result into an ArrayList because onDownloadList takes one.
        onDownloadList(new ArrayList<>(getEntityImages()));
    }

    /**
     * Hands the images to DownloadService, which fetches each one from the remote path prefix.
     */
    @Override
    public void onDownloadList(ArrayList<EntityImage> imageList) {
        List<Download> downloads = new ArrayList<>();
        long totalBytes = 0;
        for (EntityImage image : imageList) {
            // Each download keeps the raw file size, while the total below counts negatives as
            // zero, matching the figure shown in the confirmation.
            downloads.add(new Download(MediaUtils.getImagePath(image.getFilename()), image.getFileSize()));
            totalBytes += Math.max(0, image.getFileSize());
        }
        // The list and total travel through the shared Transfer instance, not the intent, so both
        // must be set before the service starts.
        Transfer.getInstance().setData(downloads);
        Transfer.getInstance().setTotalBytes(totalBytes);
        startService(new Intent(this, DownloadService.class).setAction(DownloadService.ACTION_DOWNLOAD));
        // The progress dialog closes once the service has been asked to start, not when the
        // downloads finish.
        hideProgressDialog();
    }

    @Override
    public void onCancelDownloads() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_cancel_downloads)
                .setMessage(getString(R.string.confirm_cancel_downloads) + "\n\n" + getString(R.string.confirm_cancel_downloads_2))
                .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelDownloads();
                    }
                })
                .setNegativeButton(R.string.button_no, null)
                .show();
    }

    @Override
    public void cancelDownloads() {
        // setPackage limits the broadcast to receivers in this app.
        sendBroadcast(new Intent(DownloadService.ACTION_CANCEL).setPackage(getPackageName()));
    }

    @Override
    public void onDeleteSavedImages(boolean confirmed) {
        // The dialog's yes button calls back with true, so this one method covers both asking and
        // deleting.
        if (confirmed) {
            onDeleteConfirmed();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.settings_delete_saved_images)
                .setMessage(getString(R.string.confirm_delete_saved_images) + "\n\n" + getString(R.string.confirm_delete_saved_images_2))
                .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDeleteSavedImages(true);
                    }
                })
                .setNegativeButton(R.string.button_no, null)
                .show();
    }

    @Override
    public void onDeleteConfirmed() {
        showProgressDialog(getString(R.string.settings_clearing_downloads_cached_data));
        deleteSavedImages();
    }

    /**
     * Deletes the downloaded images, then clears Glide's caches so no copy of them shows.
     */
    @Override
    public void deleteSavedImages() {
        try {
            // A folder that does not exist is skipped and is not treated as an error.
            if (ImageLoader.getImageFolder().exists()) {
                FileUtils.cleanDirectory(ImageLoader.getImageFolder());
            }
        } catch (IOException e) {
            showErrorDialog(getString(R.string.dialog_error), getString(R.string.delete_saved_images_error_message));
        } finally {
            ClearCacheTask.execute();
            hideProgressDialog();
        }
    }

    @Override
    public void showErrorDialog(String title, String message) {
        // A single OK button; every error path on this screen ends in this dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }
}
