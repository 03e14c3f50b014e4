/*
 * Tests the cart, checkout and orders flows under Robolectric against the shop server. Each test
 * logs in a new user and fills the cart through direct RetrofitService calls. It then drives
 * CartFragment, AddressFragment and DeliveryPaymentDetailFragment by taps, waiting on totals,
 * toasts and the badge. An order placed through the UI is then checked in MyOrdersActivity and
 * OrderDetailsActivity.
 */
package com.tellabex.vmade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.activities.MyOrdersActivity;
import com.tellabex.vmade.activities.OrderDetailsActivity;
import com.tellabex.vmade.fragments.AddressFragment;
import com.tellabex.vmade.fragments.CartFragment;
import com.tellabex.vmade.fragments.DeliveryPaymentDetailFragment;
import com.tellabex.vmade.fragments.HomeFragment;
import com.tellabex.vmade.retrofit.RetrofitInstance;
import com.tellabex.vmade.retrofit.RetrofitService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class CartTest extends AppTestBase {

    /**
     * Reads a TextView's text under root as a String; an id that names another view type throws
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A logged-in user with two lines in the cart: 1 x 135 (1kg rice) and 1 x 60 (500g brown rice). */
    private static MainActivity mainWithTwoLines(String userId) throws Exception {
        RetrofitService service = RetrofitInstance.createService(RetrofitService.class);
        // The execute calls are synchronous, so both lines are stored before the MainActivity
        // built below loads its badge.
        service.sendcart("1", "1", "kg", "1", "135", "1", userId, "1", "10", "1", "1", "150").execute();
        service.sendcart("2", "500", "g", "2", "60", "1", userId, "1", "", "1", "1", "65").execute();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for HomeFragment means callers start from the home screen.
        shown(main, HomeFragment.class);
        return main;
    }

    /**
     * Opens the cart through the toolbar button and waits until CartFragment is in frame_layout.
     */
    private static CartFragment openCart(MainActivity main) throws Exception {
        main.findViewById(R.id.btnCart).performClick();
        return shown(main, CartFragment.class);
    }

    @Test
    public void cartQuantitiesRemovalAndPromoChangeTheTotal() throws Exception {
        String userId = logIn();
        MainActivity main = mainWithTwoLines(userId);
        // A badge of 2 confirms the two lines before a third is added straight on the server.
        waitUntil(() -> text(main.getWindow().getDecorView(), R.id.tvBadge).equals("2"));
        // The third line costs 120, so the cart opened next loads 135 + 60 + 120 = 315 over three
        // items.
        RetrofitInstance.createService(RetrofitService.class).sendcart("6", "250", "g", "11", "120", "1", userId, "2", "", "3", "4", "130").execute();
        // a cart left and opened again; the one left hears no more
        View left = openCart(main).getView();
        // The first cart's view is kept in left and its fragment popped; the later check that it
        // still reads 315 shows it stopped getting updates.
        main.getSupportFragmentManager().popBackStackImmediate();
        View cart = openCart(main).getView();
        RecyclerView lines = cart.findViewById(R.id.rv_cart);
        assertEquals("315", text(cart, R.id.tv_total));
        assertEquals("Items :3", text(cart, R.id.tv_item));

        // Plus on row 0 adds another 135: 315 + 135 = 450, and minus brings the total back to 315.
        row(lines, 0).findViewById(R.id.iv_plus).performClick();
        waitUntil(() -> text(cart, R.id.tv_total).equals("450"));
        row(lines, 0).findViewById(R.id.iv_minus).performClick();
        waitUntil(() -> text(cart, R.id.tv_total).equals("315"));

        // removing a line, then the one below it before the list is bound again
        View second = row(lines, 1), third = row(lines, 2);
        // Rows 1 and 2 are tapped back to back through their held views, removing the 60 and 120
        // lines and leaving only 135.
        second.findViewById(R.id.remove).performClick();
        third.findViewById(R.id.remove).performClick();
        waitForToast("Cart Updated Successfully");
        assertEquals("135", text(cart, R.id.tv_total));
        // The popped cart still shows its old total.
        assertEquals("315", text(left, R.id.tv_total));
        assertEquals("Items :1", text(cart, R.id.tv_item));
        // The badge follows the removals down to one line.
        assertEquals("1", text(main.getWindow().getDecorView(), R.id.tvBadge));

        ((EditText) cart.findViewById(R.id.et_coupon)).setText("NOPE");
        cart.findViewById(R.id.tv_add_coupon).performClick();
        // An unknown code gives an error toast and leaves the total alone.
        waitForToast("Invalid Promo Code");
        ((EditText) cart.findViewById(R.id.et_coupon)).setText("SAVE10");
        cart.findViewById(R.id.tv_add_coupon).performClick();
        waitForToast("PromoCode Applied Succesfully");
        // SAVE10 takes 10% off: 135 - 13.5 = 121.5.
        assertEquals("121.5", text(cart, R.id.tv_total));
        // Both codes give the same toast text, so the reset keeps the next wait from matching the
        // old toast.
        ShadowToast.reset();
        ((EditText) cart.findViewById(R.id.et_coupon)).setText("FLAT20");
        cart.findViewById(R.id.tv_add_coupon).performClick();
        waitForToast("PromoCode Applied Succesfully");
        // FLAT20 is applied to 135 and not on top of 121.5: 135 - 27 = 108.0, while 20% off 121.5
        // would give 97.2.
        assertEquals("108.0", text(cart, R.id.tv_total));

        // a quantity change drops the discount, and the promo code with it
        row(lines, 0).findViewById(R.id.iv_plus).performClick();
        // Plus on the single line gives 2 x 135 = 270, with no discount left.
        waitUntil(() -> text(cart, R.id.tv_total).equals("270"));
        cart.findViewById(R.id.tv_checkout).performClick();
        // AddressFragment receives the new total and an empty promo through its arguments.
        Bundle sent = shown(main, AddressFragment.class).getArguments();
        assertEquals("270", sent.getString("total_price"));
        assertEquals("", sent.getString("promo"));

        // the label counts the lines of the list it is sent
        main.getSupportFragmentManager().popBackStackImmediate();
        View back = shown(main, CartFragment.class).getView();
        // An update_pos broadcast with an empty list must set the label to Items :0, whatever the
        // list on screen holds.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("update_pos").putExtra("list", new ArrayList<>()));
        waitUntil(() -> text(back, R.id.tv_item).equals("Items :0"));
    }

    @Test
    public void clearingTheCartEmptiesItAndTheBadge() throws Exception {
        MainActivity main = mainWithTwoLines(logIn());
        // The Yes button of the confirm dialog clears the cart on the server.
        openCart(main).getView().findViewById(R.id.tv_cart_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("Cart Updated Successfully");
        // The old MainActivity's badge drops to 0 before the app starts a new one.
        assertEquals("0", text(main.getWindow().getDecorView(), R.id.tvBadge));
        // Clearing starts MainActivity again, and its cart opens with a total of 0.
        MainActivity again = next(MainActivity.class);
        View cart = openCart(again).getView();
        assertEquals("0", text(cart, R.id.tv_total));
        cart.findViewById(R.id.tv_checkout).performClick();
        // Checkout of an empty cart is refused at once, with no request.
        assertEquals("Add Products to Proceed", ShadowToast.getTextOfLatestToast());

        // clearing, then leaving the cart before the reply
        cart.findViewById(R.id.tv_cart_clear).performClick();
        // Idling lets the dialog show before the latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the Yes handler, which sends the request
        // Leaves the cart with the clear request still under way; settle lets the reply arrive
        // after the fragment is gone.
        again.getSupportFragmentManager().popBackStackImmediate();
        settle();
    }

    @Test
    public void checkoutWithAnAddressPlacesTheOrderAndListsItInMyOrders() throws Exception {
        String userId = logIn();
        // An earlier order of 2 x 37.5 = 75, placed straight on the server, becomes the older of
        // the two orders listed later.
        RetrofitInstance.createService(RetrofitService.class).checkout(userId, "75", "",
                "[{\"prod_name\":\"Brown Rice\",\"quantity\":\"2\",\"price\":\"37.5\"}]").execute();
        MainActivity main = mainWithTwoLines(userId);
        openCart(main).getView().findViewById(R.id.tv_checkout).performClick();
        View address = shown(main, AddressFragment.class).getView();
        // A user with no saved address is told to add one on entering AddressFragment.
        waitForToast("Add Address Details");

        ((EditText) address.findViewById(R.id.add1)).setText("12 Park Road");
        address.findViewById(R.id.btnRegister).performClick();
        // With the address set and the zip empty, the zip message shows at once.
        assertEquals("Enter Zipcode", ShadowToast.getTextOfLatestToast());
        ((EditText) address.findViewById(R.id.et_reg_zip)).setText("500001");
        ((EditText) address.findViewById(R.id.add1)).setText("");
        address.findViewById(R.id.btnRegister).performClick();
        // With the zip set and the address cleared, the address message shows.
        assertEquals("Enter Address", ShadowToast.getTextOfLatestToast());

        ((EditText) address.findViewById(R.id.add1)).setText("12 Park Road");
        Spinner cities = address.findViewById(R.id.citySP);
        // The city list loads from the server with three entries, and index 1 is chosen.
        waitUntil(() -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
        cities.setSelection(1);
        address.findViewById(R.id.btnRegister).performClick();
        // After the save the checkout button becomes visible.
        waitForToast("Successfully updated address details");
        View checkout = address.findViewById(R.id.btn_deli_checkout);
        assertEquals(View.VISIBLE, checkout.getVisibility());
        // Waiting for the city field to fill means the saved address has been reloaded before
        // moving on.
        waitUntil(() -> text(address, R.id.city).length() > 0);
        checkout.performClick();

        View delivery = shown(main, DeliveryPaymentDetailFragment.class).getView();
        String shownAddress = text(delivery, R.id.addressTV);
        // The delivery address shows as the address line, then the city and the zip: "line\ncity -
        // zip".
        assertTrue(shownAddress, shownAddress.startsWith("12 Park Road\n" + cities.getSelectedItem() + " - 500001"));
        // The total is the two cart lines: 135 + 60 = 195.
        assertTrue(text(delivery, R.id.totalTV).endsWith("195"));
        delivery.findViewById(R.id.btnPlaceOrder).performClick();
        waitForToast("Order placed successfully");

        MyOrdersActivity orders = next(MyOrdersActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_orders);
        waitUntil(() -> list != null && list.getAdapter() != null);
        // Two orders are listed: the one placed now first, at 195 and Pending, then the older one
        // at 75.
        assertEquals(2, list.getAdapter().getItemCount());
        View order = row(list, 0);
        assertEquals("195", text(order, R.id.orderTATv));
        assertEquals("Pending", text(order, R.id.statusTV));
        order.findViewById(R.id.btnView).performClick();

        OrderDetailsActivity details = next(OrderDetailsActivity.class);
        RecyclerView lines = details.findViewById(R.id.rv_orders);
        waitUntil(() -> lines.getAdapter() != null);
        assertEquals(2, lines.getAdapter().getItemCount());
        View line = row(lines, 0);
        assertEquals("Premium Basmati Rice", text(line, R.id.prodName));
        // The quantity reads count*size, here 1*1kg, and the line total carries the rupee sign.
        assertEquals("1*1kg", text(line, R.id.qty));
        assertEquals("₹135", text(line, R.id.totpricTV));
        row(list, 1).findViewById(R.id.btnView).performClick();
        RecyclerView older = next(OrderDetailsActivity.class).findViewById(R.id.rv_orders);
        // The older order's line shows 2 x 37.5 = 75.0, formatted from the price it was sent with.
        assertEquals("₹75.0", text(row(older, 0), R.id.totpricTV));

        // A second checkout saves the loaded address unchanged; the saved city stays.
        String city = cities.getSelectedItem().toString();
        // A second cart and checkout reload the saved address, which must show the city chosen
        // before.
        MainActivity again = mainWithTwoLines(userId);
        openCart(again).getView().findViewById(R.id.tv_checkout).performClick();
        View saved = shown(again, AddressFragment.class).getView();
        waitUntil(() -> text(saved, R.id.city).equals(city));
        ((TextView) saved.findViewById(R.id.city)).setText(""); // shows when the reload after the save is in
        // Saving with the loaded fields unchanged must keep that city, which the delivery screen
        // then shows again.
        saved.findViewById(R.id.btnRegister).performClick();
        waitForToast("Successfully updated address details");
        waitUntil(() -> text(saved, R.id.city).length() > 0);
        saved.findViewById(R.id.btn_deli_checkout).performClick();
        String shownAgain = text(shown(again, DeliveryPaymentDetailFragment.class).getView(), R.id.addressTV);
        assertTrue(shownAgain, shownAgain.startsWith("12 Park Road\n" + city + " - 500001"));
    }
}
