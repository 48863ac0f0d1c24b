/*
 * Exercises the entity, feature, state and gallery screens under Robolectric, reaching each one
 * from the main screen through the same fragment callbacks, clicks and JavaScript bridge the app
 * uses. Each test then picks up the intent the previous screen started with AppStart.follow and
 * checks titles, the URL the fact-sheet WebView loaded, pager positions and image sizes. Tests
 * that select states change the key through the shared PlayerKey, and the screens are checked
 * against those selections. AppStart.close runs after every test so the database helper, app
 * events and Glide start fresh in the next one.
 */
package com.belbeza.lucid.mobile.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.AppStart;
import com.belbeza.lucid.mobile.app.ui.webview.ImageGalleryInterface;
import com.belbeza.lucid.mobile.app.ui.webview.WebViewFragment;
import com.belbeza.lucid.mobile.app.views.discarded.DiscardedActivity;
import com.belbeza.lucid.mobile.app.views.why_discarded.WhyDiscardedFragment;
import com.belbeza.lucid.mobile.core.PlayerKey;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Entity, feature and state pages, their images and the gallery, opened as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemPagesTest {

    /**
     * The main screen from AppStart.launch; every test opens its screens from here.
     */
    private MainActivity main;
    /**
     * The PlayerKey the app itself reads, so selectState calls on it change what the discarded
     * list and why-discarded page show.
     */
    private PlayerKey key;

    @Before
    public void start() {
        main = AppStart.launch();
        // Takes the welcome screen intent that launch starts, so the next AppStart.follow(main,
        // ...) sees the activity the test itself opens.
        shadowOf(main).getNextStartedActivity();
        key = LucidPlayer.getInstance().getPlayerKey();
    }

    @After
    public void close() {
        // Runs after every test, even a failed one, so a Glide job or open database helper is not
        // left for the next test.
        AppStart.close();
    }

    /**
     * Switches to the entities page, clicks the first row whose item text holds the given name and
     * follows into the entity pager; throws if no row matches.
     */
    private ItemActivity openEntityFromList(String name) {
        main.setPageIndex(MainActivity.PAGE_ENTITIES);
        AppStart.idle();
        EntitiesRemainingFragment entities = AppStart.fragment(main, EntitiesRemainingFragment.class);
        ListView list = entities.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches on the item's toString, and the comma after the name keeps "Quercus robur"
            // from also matching a longer name that begins with it.
            if (list.getAdapter().getItem(i).toString().contains("name=" + name + ",")) {
                // Calls the fragment's click handler directly with no row view, so only the
                // position and the adapter's id reach it.
                entities.onListItemClick(list, null, i, list.getAdapter().getItemId(i));
                return AppStart.follow(main, EntityPagerActivity.class);
            }
        }
        throw new AssertionError("no entity " + name);
    }

    /**
     * Returns the URL last passed to loadUrl on the page's WebViewFragment, as recorded by
     * Robolectric's WebView shadow, which renders nothing.
     */
    private static String factSheetUrl(FragmentActivity page) {
        WebView webView = AppStart.fragment(page, WebViewFragment.class).getWebView();
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void entityPageShowsTheFactSheetAndPagesToTheNextEntity() {
        ItemActivity page = openEntityFromList("Quercus robur");
        assertEquals("Quercus robur", page.getTitle());
        assertEquals("file:///android_asset/samplekey/text/quercus_robur.html", factSheetUrl(page));
        ViewPager pager = (ViewPager) page.findViewById(R.id.view_pager);
        // Paging forward one step retitles the activity, so the title follows the pager's current
        // entity rather than the one opened.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        AppStart.idle();
        assertEquals("Taxus baccata", page.getTitle());
    }

    @Test
    public void shareFactsheetStartsTheShareAction() {
        ItemActivity page = openEntityFromList("Quercus robur");
        // clickMenuItem is true here only if the share item was found and handled by the menu.
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals("lucidmobile.intent.action.SHARE_FACTSHEET", share.getAction());
        // Item id 1 is the oak's id in the sample key, the same id the tint test looks for on the
        // entities page.
        assertEquals(1, share.getIntExtra("_item_id", -1));
    }

    @Test
    public void imagePagerShowsCaptionsAndPositionsAndOpensTheGallery() {
        ItemActivity page = openEntityFromList("Quercus robur");
        View pagerView = page.findViewById(R.id.image_container);
        // The image container holds its own ViewPager under the same id as the page pager, so the
        // lookup is scoped to pagerView.
        ViewPager images = (ViewPager) pagerView.findViewById(R.id.view_pager);
        images.setCurrentItem(1);
        AppStart.idle();
        // The position text is one-based: index 1 of two images reads "2 of 2".
        assertEquals("2 of 2", ((TextView) pagerView.findViewById(R.id.text_view)).getText().toString());
        // Calling onPageClicked with index 1 opens the gallery on that image, so its caption "Oak
        // leaf" becomes the gallery title.
        AppStart.fragment(page, com.belbeza.lucid.mobile.app.views.images.pager.ImagePagerFragment.class).onPageClicked(1, images);
        ImageGalleryActivity gallery = AppStart.follow(page, ImageGalleryActivity.class);
        assertEquals("Oak leaf", gallery.getTitle());
        ViewPager pages = (ViewPager) gallery.findViewById(R.id.view_pager);
        pages.setCurrentItem(pages.getCurrentItem() + 1);
        AppStart.idle();
        assertEquals("Oak tree", gallery.getTitle());
        // The gallery's first child is the page whose image is checked; Glide decodes off the main
        // thread, so the drawable stays null until waitFor sees the load finish.
        TouchImageView image = (TouchImageView) pages.getChildAt(0).findViewById(R.id.image_view);
        AppStart.waitFor(() -> image.getDrawable() != null);
        float[] normal = new float[9];
        float[] zoomed = new float[9];
        image.setZoom(1f);
        image.getImageMatrix().getValues(normal);
        image.setZoom(2f);
        image.getImageMatrix().getValues(zoomed);
        // Zoom is read from the image matrix: if the x scale is 0.5 at zoom 1 it must be 1.0 at
        // zoom 2, a ratio of 2 within 0.01.
        assertEquals(2f, zoomed[Matrix.MSCALE_X] / normal[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void entityThumbnailOpensTheImageGridThenTheGallery() {
        main.setPageIndex(MainActivity.PAGE_ENTITIES);
        AppStart.idle();
        // Opens the image grid for the given thumbnail through the entities fragment's own
        // callback.
        AppStart.fragment(main, EntitiesRemainingFragment.class).onThumbnailClicked((byte) 3, 1);
        // turning the screen recreates the grid from its saved state
        ImageGalleryActivity grid = Robolectric.buildActivity(ImageGalleryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        AppStart.idle();
        // Laying out creates the view holders; before that findViewHolderForAdapterPosition
        // returns null.
        RecyclerView recycler = AppStart.laidOut(grid, R.id.recycler_view);
        assertEquals(2, recycler.getAdapter().getItemCount());
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_layout).performClick();
        ImageGalleryActivity gallery = AppStart.follow(grid, ImageGalleryActivity.class);
        assertEquals("Oak leaf", gallery.getTitle());
    }

    @Test
    public void factSheetScriptOpensTheGallery() {
        ItemActivity page = openEntityFromList("Quercus robur");
        WebView webView = AppStart.fragment(page, WebViewFragment.class).getWebView();
        // Fetches the object the fact-sheet page registered under the name "gallery" and calls
        // open on it as the page's script would.
        ImageGalleryInterface gallery = (ImageGalleryInterface) shadowOf(webView).getJavascriptInterface("gallery");
        // Takes a JSON array of image URLs, a JSON array of captions (one holding HTML) and the
        // index of the image to show first, here the leaf.
        gallery.open("[\"file:///android_asset/samplekey/images/quercus_robur.png\","
                + "\"file:///android_asset/samplekey/images/quercus_robur_leaf.png\"]",
                "[\"<p>oak tree.</p>\",\"oak leaf\"]", 1);
        ImageGalleryActivity opened = AppStart.follow(page, ImageGalleryActivity.class);
        assertEquals("Oak leaf", opened.getTitle());
    }

    @Test
    public void featureAndStatePagesOpenFromTheFeaturesPage() {
        // The features fragment is already attached at start because the features page is the main
        // screen's first page.
        FeaturesAvailableFragment features = AppStart.fragment(main, FeaturesAvailableFragment.class);
        // With these arguments the callback starts a feature page; the second call below,
        // differing in its second byte, starts a state pager instead.
        features.onMediaClicked((byte) 2, (byte) 1, 2);
        ItemActivity feature = AppStart.follow(main, FeatureActivity.class);
        assertEquals("Leaf type", feature.getTitle());
        assertEquals("file:///android_asset/samplekey/text/leaf_type.html", factSheetUrl(feature));

        features.onMediaClicked((byte) 2, (byte) 2, 1);
        ItemActivity state = AppStart.follow(main, StatePagerActivity.class);
        assertEquals("broad", state.getTitle());
        ViewPager pager = (ViewPager) state.findViewById(R.id.view_pager);
        // The state pager holds both states of the feature, so paging from "broad" reaches
        // "needle-like".
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        AppStart.idle();
        assertEquals("needle-like", state.getTitle());
    }

    @Test
    public void aThumbnailOpensTheGalleryWithAnImageFromTheExpansionFile() {
        // Opens the gallery from a feature thumbnail; the image exists only among the expansion
        // assets, so the check below shows the lookup reached them.
        AppStart.fragment(main, FeaturesAvailableFragment.class).onThumbnailClicked((byte) 1, 2);
        ImageGalleryActivity gallery = AppStart.follow(main, ImageGalleryActivity.class);
        assertEquals("Leaf types", gallery.getTitle());
        ImageView image = (ImageView) gallery.findViewById(R.id.image_view);
        AppStart.waitFor(() -> image.getDrawable() != null);
        // the 96 x 64 image that only assets/expansion/ holds
        assertEquals(96, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void whyDiscardedBlamesOnlyTheFeatureThatDiscarded() {
        // State 8 is the Bark state "smooth" and state 2 a Leaf type state, and together they
        // discard entity 4.
        key.selectState(8);
        key.selectState(2);
        assertTrue(key.isEntityDiscarded(4));
        main.doDiscarded();
        DiscardedActivity discarded = AppStart.follow(main, DiscardedActivity.class);
        RecyclerView rows = AppStart.laidOut(discarded, R.id.recycler_view);
        // Only laid-out rows are children, so entity 4's row must fall inside the 480 by 2000
        // layout; its item_layout tag holds the entity id.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i).findViewById(R.id.item_layout);
            if (row != null && Integer.valueOf(4).equals(row.getTag())) {
                row.performClick();
            }
        }
        ItemActivity page = AppStart.follow(discarded, EntityPagerActivity.class);
        assertEquals("Acer pseudoplatanus", page.getTitle());
        // The button opens the why-discarded dialog as a fragment, which appears only after the
        // looper runs.
        page.findViewById(R.id.button).performClick();
        AppStart.idle();
        WhyDiscardedFragment why = AppStart.fragment(page, WhyDiscardedFragment.class);
        assertNotNull(why);
        WebView webView = (WebView) why.getDialog().findViewById(R.id.web_view);
        // The dialog's WebView gets its HTML through loadDataWithBaseURL, so the test reads the
        // data string and checks that only the Leaf type feature is blamed, not Bark.
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Leaf type"));
        assertTrue(html, !html.contains("Bark"));
    }
}
