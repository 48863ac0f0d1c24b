/*
 * Builds one item page. On first creation it loads the item's row through the player's
 * DatabaseHelper and adds fragments for the fact sheet and the image pager in one child
 * transaction. Each part needs both the row's own flag and the matching config switch, and the
 * image pager also needs image_pager on. The why-discarded button is wired on every view creation,
 * because click listeners do not survive with the view.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.lucid.mobile.app.utils.MediaUtils;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.app.views.images.pager.ImagePagerFragment;
import com.belbeza.lucid.mobile.app.views.why_discarded.WhyDiscardedFragment;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.ItemType;
import com.belbeza.lucid.mobile.core.model.State;
import com.belbeza.lucid.mobile.core.utils.L;

import java.sql.SQLException;

/**
 * One feature (type 1), state (2) or entity (3): its fact sheet in a WebViewFragment and its
 * images in an ImagePagerFragment, as the feature_*, state_* and entity_* config says. A
 * discarded entity gets a button that explains why it was discarded.
 */
public class ItemPageFragment extends Fragment {

    private static final String LOG_TAG = ItemPageFragment.class.getSimpleName();

    /**
     * Type and id travel in the argument Bundle, which the framework keeps across recreation,
     * unlike plain fields.
     */
    public static ItemPageFragment newInstance(byte itemType, int itemId) {
        Bundle args = new Bundle();
        args.putByte(Extras.EXTRAS_ITEM_TYPE, itemType);
        args.putInt(Extras.EXTRAS_ITEM_ID, itemId);
        ItemPageFragment fragment = new ItemPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold button, fragment_container and image_container, because
        // onViewCreated looks each of them up.
        return inflater.inflate(R.layout.item_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final byte itemType = getArguments().getByte(Extras.EXTRAS_ITEM_TYPE);
        final int itemId = getArguments().getInt(Extras.EXTRAS_ITEM_ID);
        // Checked against the player key's current state each time the view is built.
        if (itemType == ItemType.ENTITY && LucidPlayer.getInstance().getPlayerKey().isEntityDiscarded(itemId)) {
            View button = view.findViewById(R.id.button);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle args = new Bundle();
                    args.putInt(Extras.EXTRAS_ITEM_ID, itemId);
                    args.putString(Extras.EXTRAS_TITLE, NameUtils.getEntityName(itemId));
                    WhyDiscardedFragment fragment = new WhyDiscardedFragment();
                    fragment.setArguments(args);
                    // Shown through the child fragment manager, so the dialog belongs to this
                    // page.
                    fragment.show(getChildFragmentManager(), "why_discarded");
                }
            });
        }
        // After recreation the child fragment manager restores the fact sheet and image fragments,
        // so adding them again would duplicate them.
        if (savedInstanceState != null) {
            return;
        }
        // Both start out empty, so a database failure leaves the page without a fact sheet or
        // images.
        String factSheetPath = null;
        boolean hasImages = false;
        try {
            DatabaseHelper helper = LucidPlayer.getInstance().getDatabaseHelper();
            if (itemType == ItemType.FEATURE) {
                Feature feature = helper.getFeatureDao().getFeature(itemId);
                // The path is kept only when the row has a fact sheet and the per-type webview
                // switch is on; the state and entity branches follow the same rule.
                factSheetPath = (feature.getHasFactSheet() && LucidPlayerConfig.featureWebview()) ? feature.getFactSheetPath() : null;
                hasImages = feature.getHasImages() && LucidPlayerConfig.featureImageGallery();
            } else if (itemType == ItemType.STATE) {
                State state = helper.getStateDao().getState(itemId);
                factSheetPath = (state.getHasFactSheet() && LucidPlayerConfig.stateWebview()) ? state.getFactSheetPath() : null;
                hasImages = state.getHasImages() && LucidPlayerConfig.stateImageGallery();
            } else {
                Entity entity = helper.getEntityDao().getEntity(itemId);
                factSheetPath = (entity.getHasFactSheet() && LucidPlayerConfig.entityWebview()) ? entity.getFactSheetPath() : null;
                hasImages = entity.getHasImages() && LucidPlayerConfig.entityImageGallery();
            }
        } catch (SQLException e) {
            L.e(LOG_TAG, "exception: " + e.getMessage(), e);
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (factSheetPath != null) {
            // The stored path goes through MediaUtils.getTextPath before it is handed to the web
            // view.
            transaction.add(R.id.fragment_container, WebViewFragment.newInstance(MediaUtils.getTextPath(factSheetPath)));
        }
        // Otherwise the container is set to GONE, so it takes no space in the layout.
        if (hasImages && LucidPlayerConfig.imagePager()) {
            transaction.add(R.id.image_container, ImagePagerFragment.newInstance(itemType, itemId));
        } else {
            view.findViewById(R.id.image_container).setVisibility(View.GONE);
        }
        // The transaction is committed even when neither fragment was added.
        transaction.commit();
    }
}
