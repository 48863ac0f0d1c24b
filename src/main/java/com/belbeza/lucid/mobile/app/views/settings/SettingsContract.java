/*
 * Declares what the settings screen and its presenter offer each other. The view covers storage
 * permission, deleting saved images, downloading and cancelling downloads, and dialogs, while the
 * presenter only reads and writes boolean settings by key.
 */
package com.belbeza.lucid.mobile.app.views.settings;

import com.belbeza.lucid.mobile.app.views.BasePresenter;
import com.belbeza.lucid.mobile.app.views.BaseView;
import com.belbeza.lucid.mobile.core.model.EntityImage;

import java.util.ArrayList;

/**
 * Handles object communication between view and presenter for the app's settings.
 */
public interface SettingsContract {

    /**
     * Each View receives its Presenter through setPresenter, inherited from BaseView.
     */
    interface View extends BaseView<Presenter> {
        void showProgressDialog(String text);

        void requestStorageWritePermission();
        void onStorageReady();

        void onDeleteSavedImages(boolean confirmed);
        void deleteSavedImages();
        void onDeleteConfirmed();

        void downloadImages();
        void confirmDownload();
        void onDownloadConfirmed();
        void onDownloadList(ArrayList<EntityImage> imageList);

        void onCancelDownloads();
        void cancelDownloads();

        void showErrorDialog(String title, String message);
    }


    interface Presenter extends BasePresenter {
        boolean getBoolean(String key, boolean defaultValue);
        void setBoolean(String key, boolean value);
    }

}
