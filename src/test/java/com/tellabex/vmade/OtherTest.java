/*
 * Three separate checks. Without a connection, each network-backed action in the main screens
 * shows the no_internet string as a toast. A service made by RetrofitInstance with a token sends
 * it in the Authorization header, which a local JDK HttpServer captures. The profile and
 * verify-mobile screens inflate, and the verify screen finishes when its close icon is tapped.
 */
package com.tellabex.vmade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;
import com.tellabex.vmade.activities.MainActivity;
import com.tellabex.vmade.activities.MyOrdersActivity;
import com.tellabex.vmade.activities.UpdateProfileActivity;
import com.tellabex.vmade.activities.VerifyMobileActivity;
import com.tellabex.vmade.fragments.ProductFragment;
import com.tellabex.vmade.retrofit.RetrofitInstance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public class OtherTest extends AppTestBase {

    interface Echo {
        @GET
        Call<ResponseBody> get(@Url String url);
    }

    @Test
    public void withoutAConnectionEveryActionSaysNoInternet() throws Exception {
        logIn();
        goOffline();
        String noInternet = RuntimeEnvironment.getApplication().getString(R.string.no_internet);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Merely starting MainActivity offline must already show the toast, so its start-up
        // loading is covered too.
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        // Clears the recorded toasts so each following assertion sees only the toast from its own
        // action; otherwise the earlier toast would satisfy it.
        ShadowToast.reset();
        main.findViewById(R.id.btnCart).performClick();
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((EditText) main.findViewById(R.id.etSearch)).setText("rice");
        main.findViewById(R.id.btnSearch).performClick();
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // commitNow runs the fragment's start-up at once, so its toast exists before the
        // assertion.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_layout, ProductFragment.newInstance("1", "Basmati Rice")).commitNow();
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Robolectric.buildActivity(MyOrdersActivity.class).setup();
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServiceWithATokenSendsItAsAuthorization() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda record the header, since captured locals
        // must be effectively final.
        String[] seen = new String[1];
        server.createContext("/", exchange -> {
            seen[0] = exchange.getRequestHeaders().getFirst("Authorization");
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            Echo echo = RetrofitInstance.createService(Echo.class, "token-42");
            // execute blocks until the reply arrives, and the handler records the header before
            // replying, so seen[0] is set when checked.
            echo.get("http://127.0.0.1:" + server.getAddress().getPort() + "/").execute();
            // The header must be exactly the token given, with nothing put in front of it.
            assertEquals("token-42", seen[0]);
        } finally {
            // Runs even when the assertion fails, so the port is always released.
            server.stop(0);
        }
    }

    @Test
    public void profileAndVerifyScreensShowAndClose() throws Exception {
        ViewGroup content = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get().findViewById(android.R.id.content);
        // A single child under android.R.id.content shows that the profile layout was inflated.
        assertEquals(1, content.getChildCount());
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class).setup().get();
        verify.findViewById(R.id.closeIcon).performClick();
        assertTrue(verify.isFinishing());
    }
}
