/*
 * Opens the image gallery screen for a feature, state or entity. The item's images are fetched
 * from the matching image DAO, converted to parcelable gallery images by GalleryUtils, and sent to
 * ImageGalleryActivity in an Intent together with a display mode and a start index. Each item type
 * takes its mode from its own integer resource. When no images come back, because the item has
 * none, the query failed or the type is not handled, a warning is logged and no activity starts.
 */
package com.belbeza.lucid.mobile.app.ui.helpers;

import android.content.Context;
import android.content.Intent;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.ui.ImageGalleryActivity;
import com.belbeza.lucid.mobile.app.ui.images.GalleryImage;
import com.belbeza.lucid.mobile.app.ui.images.GalleryUtils;
import com.belbeza.lucid.mobile.core.model.EntityImage;
import com.belbeza.lucid.mobile.core.model.FeatureImage;
import com.belbeza.lucid.mobile.core.model.Image;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.model.StateImage;
import com.belbeza.lucid.mobile.core.utils.CollectionUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ImageGalleryHelper {

    /**
     * Starts the gallery on the first image, index 0.
     */
    public static void openImageGallery(final Context context, final byte itemType, final int itemId) {
        openImageGallery(context, itemType, itemId, 0);
    }

    public static void openImageGallery(final Context context, final byte itemType, final int itemId, final int index) {

        List<Image> itemImages = new ArrayList<>();
        // -1 means no mode was chosen. It can only survive the switch when itemType is
        // unrecognised, and then the list is empty and the method returns before the mode is used.
        int galleryMode = -1;

        switch (itemType) {
            case ItemType.FEATURE:
                // The fetch helpers return an empty list when the query throws.
                itemImages.addAll(getFeatureImages(itemId));
                galleryMode = ImageGalleryHelper.getInteger(context, R.integer.feature_image_gallery_mode);
                break;

            case ItemType.STATE:
                itemImages.addAll(getStateImages(itemId));
                galleryMode = ImageGalleryHelper.getInteger(context, R.integer.state_image_gallery_mode);
                break;

            case ItemType.ENTITY:
                itemImages.addAll(getEntityImages(itemId));
                galleryMode = ImageGalleryHelper.getInteger(context, R.integer.entity_image_gallery_mode);
                break;
        }

        if (CollectionUtils.isEmpty(itemImages)) {
            Timber.w("no images found for item %d:%d", itemType, itemId);
            return;
        }

        // The index points into the converted list, which keeps the order the DAO returned.
        ImageGalleryHelper.openImageGallery(context, GalleryUtils.convertImages(itemImages), galleryMode, index);
    }

    /**
     * The images travel in the Intent as a Parcelable ArrayList, which is why this overload takes
     * an ArrayList of GalleryImage rather than any List.
     */
    public static void openImageGallery(Context context, ArrayList<GalleryImage> galleryImages, int galleryMode, int galleryIndex) {

        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putParcelableArrayListExtra("_gallery_images", galleryImages);
        intent.putExtra("_gallery_mode", galleryMode);
        intent.putExtra("_gallery_index", galleryIndex);

        context.startActivity(intent);
    }

    /**
     * Returns an empty list when the query throws SQLException.
     */
    private static List<EntityImage> getEntityImages(int entityId) {

        List<EntityImage> entityImages = new ArrayList<>();

        try {
            entityImages = getHelper().getEntityImageDao().getImagesForEntity(entityId);

        } catch (SQLException ignored) {
        }

        return entityImages;
    }

    /**
     * Returns an empty list when the query throws SQLException.
     */
    private static List<FeatureImage> getFeatureImages(int featureId) {

        List<FeatureImage> featureImages = new ArrayList<>();

        try {
            featureImages = getHelper().getFeatureImageDao().getImagesForFeature(featureId);

        } catch (SQLException ignored) {
        }

        return featureImages;
    }

    /**
     * Returns an empty list when the query throws SQLException.
     */
    private static List<StateImage> getStateImages(int stateId) {

        List<StateImage> stateImages = new ArrayList<>();

        try {
            stateImages = getHelper().getStateImageDao().getImagesForState(stateId);

        } catch (SQLException ignored) {
        }

        return stateImages;
    }

    /**
     * Every DAO lookup here goes through the database helper held by the LucidPlayer singleton.
     */
    private static DatabaseHelper getHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }

    /**
     * Reads an integer resource through the caller's context. It supplies the gallery mode for
     * each item type.
     */
    private static int getInteger(Context context, int resId) {
        return context.getResources().getInteger(resId);
    }
}
