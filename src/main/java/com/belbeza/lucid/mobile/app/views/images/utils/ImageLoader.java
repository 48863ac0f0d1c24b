/*
 * Loads gallery images into views or bitmap targets with Glide, choosing the source from the path.
 * Each loader tries the expansion file first and then the assets folder. For full images it then
 * falls back to a downloaded copy in the app's image folder, or to the remote URL, when remote
 * images are enabled. The first source that matches is used and the method returns. The remote
 * flag and the image folder are read once, when the class is first used, so the application
 * context must be available by then.
 */
package com.belbeza.lucid.mobile.app.views.images.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.expansion.ExpansionFile;
import com.belbeza.lucid.mobile.app.glide.LoggingListener;
import com.belbeza.lucid.mobile.app.helpers.StorageHelper;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.app.utils.ExpansionUtils;
import com.belbeza.lucid.mobile.app.utils.ImageUtils;

import java.io.File;

public class ImageLoader
{
    /**
     * Evaluated once when the class initializes and reused by every later load.
     */
    private static boolean hasRemoteImages = LucidPlayerConfig.hasRemoteImages();
    /**
     * Resolved once at class initialization through getImageFolder, so the storage choice stays
     * fixed while the class is loaded.
     */
    private static File imageFolder = getImageFolder();

    public static void clearImage(@NonNull RequestManager glide,
                                  @NonNull ImageView imageView)
    {
        // Cancelling the Glide request first keeps a pending load from setting an image after the
        // drawable has been cleared.
        glide.clear(imageView);
        imageView.setImageDrawable(null);
    }

    /**
     * The options must be non-null, since diskCacheStrategy is called on them. If no source
     * applies, no request is made and the view keeps what it showed before.
     */
    public static void loadImage(@NonNull RequestManager glide,
                                 @NonNull ImageView imageView,
                                 @NonNull String path,
                                 RequestOptions options)
    {
        // Image in expansion file
        if (LucidPlayerConfig.hasExpansionFile() && ExpansionUtils.isAssetInExpansionFile(path))
        {
            // RESOURCE caches the decoded, transformed image, so a repeat load skips decoding from
            // the expansion file.
            glide.load(new ExpansionFile(path))
                    .apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .listener(new LoggingListener<>())
                    .into(imageView);
            return;
        }

        // Image in assets folder
        if (AssetsUtils.isAssetPathValid(path))
        {
            glide.load(AssetsUtils.getAssetUrl(path))
                    .apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .listener(new LoggingListener<>())
                    .into(imageView);
            return;
        }

        // Images downloaded to app storage
        if (hasRemoteImages)
        {
            // The path is resolved relative to the folder from getImageFolder, so a path such as
            // thumbs/x.jpg is looked for inside that folder.
            File imageFile = new File(imageFolder, path);

            // Try to load the image file if it exists
            if (inStorageFolder(imageFile))
            {
                // AUTOMATIC lets Glide decide what to cache, both for the local file here and for
                // the remote URL below.
                glide.load(imageFile)
                        .apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .listener(new LoggingListener<>())
                        .into(imageView);
            }
            else
            {
                // Otherwise load the remote path and delegate to Glide's caching
                glide.load(ImageUtils.getRemotePath(path))
                        .apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .listener(new LoggingListener<>())
                        .into(imageView);
            }
        }
    }

    /**
     * Load an image as a bitmap into the given target.
     *
     * @param glide  The Glide request manager
     * @param target The bitmap image target
     * @param path   The image path
     */
    public static void loadImageAsBitmap(@NonNull RequestManager glide,
                                         @NonNull SimpleTarget<Bitmap> target,
                                         @NonNull String path,
                                         RequestOptions options)
    {
        // Image in expansion file
        if (LucidPlayerConfig.hasExpansionFile() && ExpansionUtils.isAssetInExpansionFile(path))
        {
            // Local sources use NONE, so nothing from them is written to Glide's disk cache; only
            // the remote branch below caches anything.
            glide.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.NONE))
                 .load(new ExpansionFile(path))
                 .listener(new LoggingListener<>())
                 .into(target);
            return;
        }

        // Image in assets folder
        if (AssetsUtils.isAssetPathValid(path))
        {
            glide.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.NONE))
                 .load(AssetsUtils.getAssetUrl(path))
                 .listener(new LoggingListener<>())
                 .into(target);
            return;
        }

        // Images downloaded to app storage
        if (hasRemoteImages)
        {
            File imageFile = new File(imageFolder, path);

            // Try to load the image file if it exists
            if (inStorageFolder(imageFile))
            {
                glide.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.NONE))
                     .load(imageFile)
                     .listener(new LoggingListener<>())
                     .into(target);
            }
            else
            {
                // Otherwise load the remote path and delegate to Glide's caching
                String imagePath = ImageUtils.getRemotePath(path);

                // DATA caches the downloaded bytes, so a later load of the same URL does not need
                // to fetch it again.
                glide.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.DATA))
                     .load(imagePath)
                     .listener(new LoggingListener<>())
                     .into(target);
            }
        }
    }

    /**
     * Unlike the full-image loaders, anything not in the expansion file is requested from its
     * assets URL without checking the path, and no downloaded or remote copy is tried.
     */
    public static void loadThumbnail(@NonNull RequestManager glide,
                                     @NonNull ImageView imageView,
                                     @NonNull String path,
                                     RequestOptions options)
    {
        // Image in expansion file
        if (LucidPlayerConfig.hasExpansionFile() && ExpansionUtils.isAssetInExpansionFile(path))
        {
            glide.load(new ExpansionFile(path))
                    .apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .listener(new LoggingListener<>())
                    .into(imageView);
            return;
        }

        // Otherwise load the thumbnail from the assets folder
        glide.load(AssetsUtils.getAssetUrl(path))
             .apply(options.diskCacheStrategy(DiskCacheStrategy.RESOURCE))
             .listener(new LoggingListener<>())
             .into(imageView);
    }

    private static boolean inStorageFolder(File file)
    {
        // True only for an existing regular file the app can read. A missing file, a directory or
        // an unreadable file sends the load to the remote URL.
        return file.exists() ? file.isFile() && file.canRead() : false;
    }

    public static File getImageFolder()
    {
        // Chooses external or internal app storage from a boolean resource, using an images
        // subdirectory in both cases.
        return useExternalStorage() ? StorageHelper.getExternalStorageDir(LucidPlayer.getContext(), "images") :
                                      StorageHelper.getStorageDir(LucidPlayer.getContext(), "images");
    }

    public static boolean useExternalStorage()
    {
        // Read from resources, so the value can differ between resource configurations.
        return LucidPlayer.getContext().getResources().getBoolean(R.bool.download_external_storage);
    }
}
