/*
 * Tests browsing under Robolectric against the shop server: the home categories and cart badge,
 * drilling down through the category levels to products with variants, product detail with
 * thumbnails and zoom, an empty listing, offers, refusal when logged out, and search. Each test
 * builds MainActivity, taps views, and waits on fragments, rows and toasts through the AppTestBase
 * helpers. The assertions rest on the catalogue the server returns, such as Groceries first and
 * Beverages second among the categories.
 */
package com.tellabex.vmade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.activities.ZoomImageActivity;
import com.tellabex.vmade.fragments.CategoryFragment;
import com.tellabex.vmade.fragments.DetailedProductFragment;
import com.tellabex.vmade.fragments.HomeFragment;
import com.tellabex.vmade.fragments.OfferProductFragment;
import com.tellabex.vmade.fragments.OffersFragment;
import com.tellabex.vmade.fragments.ProductFragment;
import com.tellabex.vmade.fragments.SubCategoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BrowseTest extends AppTestBase {

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** Home -> first category -> its first sub-category -> its first sub-sub-category. */
    private ProductFragment openFirstProducts(MainActivity main) throws Exception {
        // Each shown call waits until frame_layout holds the expected fragment, so every tap here
        // lands on the screen it was meant for.
        HomeFragment home = shown(main, HomeFragment.class);
        RecyclerView categories = list(home.getView(), R.id.rv_category);
        row(categories, 0).performClick();
        CategoryFragment category = shown(main, CategoryFragment.class);
        // Checks that the first category is Groceries, because the later price and name assertions
        // come from that branch of the catalogue.
        assertEquals("Groceries", ((TextView) category.getView().findViewById(R.id.textView3)).getText().toString());
        row(list(category.getView(), R.id.rv_category), 0).performClick();
        SubCategoryFragment sub = shown(main, SubCategoryFragment.class);
        row(list(sub.getView(), R.id.rv_category), 0).performClick();
        return shown(main, ProductFragment.class);
    }

    @Test
    public void homeShowsTheCategoriesAndTheCartBadge() throws Exception {
        // A new user from logIn has an empty cart, so the badge must read 0.
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = list(shown(main, HomeFragment.class).getView(), R.id.rv_category);
        // getItemCount is read directly here, so the adapter has to exist first; row then waits
        // separately for row 1 to be laid out.
        waitUntil(() -> categories.getAdapter() != null);
        assertEquals(2, categories.getAdapter().getItemCount());
        assertEquals("Beverages", ((TextView) row(categories, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tvBadge)).getText().toString());
    }

    @Test
    public void browseDownToProductsWithVariantsAndAddToCart() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductFragment products = openFirstProducts(main);
        View first = row(list(products.getView(), R.id.rv_category), 0);
        // The first product offers two variants; the first, 500g, is priced 75. The wait covers
        // both the spinner and the price arriving.
        Spinner variants = first.findViewById(R.id.spinner);
        waitUntil(() -> variants.getAdapter() != null && ((TextView) first.findViewById(R.id.priceTV)).length() > 0);
        assertEquals(2, variants.getAdapter().getCount());
        assertEquals("500g", variants.getAdapter().getItem(0));
        assertEquals("75", ((TextView) first.findViewById(R.id.priceTV)).getText().toString());
        // Choosing variant 1 reprices the same row, so the wait is for its price text to change to
        // 135.
        variants.setSelection(1);
        waitUntil(() -> "135".equals(((TextView) first.findViewById(R.id.priceTV)).getText().toString()));
        assertEquals("150", ((TextView) first.findViewById(R.id.mrp)).getText().toString());
        // The discount label, trailing spaces included, fits mrp 150 and price 135: (150 - 135) /
        // 150 = 10%.
        assertEquals("10% off  ", ((TextView) first.findViewById(R.id.imageView2)).getText().toString());

        // A successful add shows a toast and starts MainActivity again; the new instance must load
        // a badge of 1.
        first.findViewById(R.id.addTV).performClick();
        waitForToast("Added to cart");
        // next also consumes the pending start, so later next calls see only new starts.
        MainActivity again = next(MainActivity.class);
        waitUntil(() -> "1".equals(((TextView) again.findViewById(R.id.tvBadge)).getText().toString()));
    }

    @Test
    public void productDetailShowsVariantsThumbnailsAndZoom() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductFragment products = openFirstProducts(main);
        // Tapping the row itself, not its add button, opens the detail fragment.
        row(list(products.getView(), R.id.rv_category), 0).performClick();
        DetailedProductFragment detail = shown(main, DetailedProductFragment.class);
        View root = detail.getView();
        Spinner variants = root.findViewById(R.id.spinner);
        waitUntil(() -> variants.getAdapter() != null);
        variants.setSelection(1);
        // The name follows the chosen variant, so it changing to the 1kg name shows the selection
        // took effect.
        waitUntil(() -> ((TextView) root.findViewById(R.id.prodName)).getText().toString().equals("Premium Basmati Rice,1kg"));
        RecyclerView thumbs = list(root, R.id.rvImg);
        assertEquals(3, thumbs.getAdapter().getItemCount());
        // Tapping thumbnail 2 makes it the image the main view opens at, so the zoom intent must
        // carry pos 2 and the full image list.
        row(thumbs, 2).findViewById(R.id.imgView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.mainIV).performClick();
        ZoomImageActivity zoom = next(ZoomImageActivity.class);
        assertEquals(2, zoom.getIntent().getIntExtra("pos", -1));
        // The image list travels as a Serializable extra and is read back here as a plain List.
        List<?> images = (List<?>) zoom.getIntent().getSerializableExtra("imageAL");
        assertEquals("rice_3.png", images.get(2));
        assertEquals(3, list(zoom.getWindow().getDecorView(), R.id.rvImg).getAdapter().getItemCount());

        // a closed zoom screen no longer follows the thumbnails of another
        ActivityController<ZoomImageActivity> closed = Robolectric.buildActivity(ZoomImageActivity.class, zoom.getIntent()).setup();
        // A second zoom screen is built and then destroyed, keeping its strip's adapter so it can
        // be compared afterwards.
        RecyclerView closedStrip = list(closed.get().getWindow().getDecorView(), R.id.rvImg);
        RecyclerView.Adapter<?> strip = closedStrip.getAdapter();
        // After destroy, a thumbnail tap on the live zoom screen must leave the destroyed screen's
        // adapter unchanged, which assertSame checks.
        closed.pause().stop().destroy();
        row(list(zoom.getWindow().getDecorView(), R.id.rvImg), 1).findViewById(R.id.imgView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(strip, closedStrip.getAdapter());

        root.findViewById(R.id.addTV).performClick();
        waitForToast("Added to cart");
        // Consumes the restart of MainActivity so that the leave-before-reply case below starts
        // clean.
        next(MainActivity.class);

        // adding, then leaving before the reply
        root.findViewById(R.id.addTV).performClick();
        // The detail is popped right after the add, and settle lets the reply come in with its
        // views gone; the test passes only if that does not throw.
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();
    }

    @Test
    public void emptySubSubCategorySaysNoProducts() throws Exception {
        // Listing products needs no user, so there is no logIn here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ProductFragment for sub sub category id 7 is placed directly, skipping the navigation
        // from home.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, ProductFragment.newInstance("7", "Energy Drinks")).commit();
        TextView noData = shown(main, ProductFragment.class).getView().findViewById(R.id.noDataTV);
        waitUntil(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("No Products details found", noData.getText().toString());
    }

    @Test
    public void offersOpenAnOfferThatAddsToCart() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(main, HomeFragment.class);
        main.findViewById(R.id.btnOffers).performClick();
        RecyclerView offers = list(shown(main, OffersFragment.class).getView(), R.id.rv_category);
        waitUntil(() -> offers.getAdapter() != null);
        assertEquals(2, offers.getAdapter().getItemCount());
        // Row 1's add button adds straight from the offers list; row 0 is then opened as a full
        // offer.
        row(offers, 1).findViewById(R.id.addTV).performClick();
        waitForToast("Added to cart");
        next(MainActivity.class);
        // Resets toasts so that the next wait cannot match the earlier "Added to cart".
        ShadowToast.reset();
        row(offers, 0).performClick();
        OfferProductFragment offer = shown(main, OfferProductFragment.class);
        offer.getView().findViewById(R.id.addTV).performClick();
        waitForToast("Added to cart");
        next(MainActivity.class);

        // adding, then leaving before the reply
        offer.getView().findViewById(R.id.addTV).performClick();
        // As with the product detail, the offer is left before its add reply arrives, and settle
        // must run without an error.
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();
    }

    @Test
    public void addToCartWhenLoggedOutIsRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProductFragment products = openFirstProducts(main);
        row(list(products.getView(), R.id.rv_category), 0).findViewById(R.id.addTV).performClick();
        // With no logIn the refusal comes at once, so the toast is read without waiting; the
        // trailing space is part of the message.
        assertEquals("Only registered users can add products to cart ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchShowsResultsThatOpenTheirProducts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(main, HomeFragment.class);
        ((EditText) main.findViewById(R.id.etSearch)).setText("rice");
        // Searching for rice must give two results, with Premium Basmati Rice first.
        main.findViewById(R.id.btnSearch).performClick();
        RecyclerView results = main.findViewById(R.id.rv_search);
        waitUntil(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("Premium Basmati Rice", ((TextView) row(results, 0).findViewById(R.id.tv_title)).getText().toString());
        row(results, 0).performClick();
        ProductFragment products = shown(main, ProductFragment.class);
        // Opening a result hides the search list.
        assertEquals(View.GONE, results.getVisibility());
        RecyclerView list = list(products.getView(), R.id.rv_category);
        waitUntil(() -> list.getAdapter() != null);
        // The opened listing holds two products.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aThumbnailTapAfterLeavingAnOfferReachesOnlyTheNewDetail() throws Exception {
        // Opening an offer and then popping back twice returns to home with no offer on screen,
        // before a product detail is opened.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(main, HomeFragment.class);
        main.findViewById(R.id.btnOffers).performClick();
        row(list(shown(main, OffersFragment.class).getView(), R.id.rv_category), 0).performClick();
        shown(main, OfferProductFragment.class);
        main.getSupportFragmentManager().popBackStack();
        shown(main, OffersFragment.class);
        main.getSupportFragmentManager().popBackStack();
        // The thumbnail and zoom checks below run on a detail opened only after the offer screens
        // have left.
        ProductFragment products = openFirstProducts(main);
        row(list(products.getView(), R.id.rv_category), 0).performClick();
        View root = shown(main, DetailedProductFragment.class).getView();
        // The zoom must open at the thumbnail tapped in this detail, position 1.
        row(list(root, R.id.rvImg), 1).findViewById(R.id.imgView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(R.id.mainIV).performClick();
        assertEquals(1, next(ZoomImageActivity.class).getIntent().getIntExtra("pos", -1));
    }
}
