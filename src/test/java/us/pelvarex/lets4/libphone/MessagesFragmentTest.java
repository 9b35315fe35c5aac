/*
 * Tests the messages tab of MainActivity, which shows a WebView. openMessages launches the
 * activity for a product with a calling number, selects the messages tab and waits until the
 * WebView exists. The first test checks the exact loaded URL and that the server serves a page for
 * it. It also checks how the progress views hide on page finish and that a console command reloads
 * the page. The second test drives the WebChromeClient's file chooser through four cases: the
 * permission request, a picked file, a cancel, and a camera capture. Each answer is collected in a
 * list.
 */
package us.pelvarex.lets4.libphone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import us.pelvarex.android.calling.MainActivity;
import us.pelvarex.android.calling.TestSupport;
import us.pelvarex.lets4.lib.core.Constants;
import us.pelvarex.stubs.SignIn;
import us.pelvarex.stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesFragmentTest {

    /**
     * Set by openMessages, which each test must call before using these fields.
     */
    private MainActivity main;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        // The second sign-in below gives the session the calling number set on the product.
        StubServer.Product product = TestSupport.signIn();
        product.callingDid = "+12125550100";
        SignIn.signIn(product.id, "token-1");
    }

    private void openMessages() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_messages);
        TestSupport.await(() -> main.findViewById(R.id.message_web_v) != null);
        webView = main.findViewById(R.id.message_web_v);
    }

    @Test
    public void loadsTheSessionsMessagingAppAndReloadsOnItsCommand() throws Exception {
        openMessages();
        String url = shadowOf(webView).getLastLoadedUrl();
        // The query carries the session's refresh token and the sample product's id plus fixed
        // flags. The expected string must match exactly, including the order of parameters.
        assertEquals(Constants.textUrl() + "/home.php?refresh=token-1&productId=1001&burnerNumber=INVALID"
                + "&phoneApp=true&viewOnly=false", url);
        // Reads the same URL from the server to check that a page exists for those parameters.
        try (InputStream page = new URL(url).openStream()) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Messages of product 1001") && html.contains("Burner number: INVALID"));
        }

        // The progress bar shows until the WebViewClient reports the page finished; then it and
        // the loading text are hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.messages_progress_bar).getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertEquals(View.GONE, main.findViewById(R.id.messages_progress_bar).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.messages_loading_text).getVisibility());

        // A console log whose text is ANDROID_RELOAD_COMMAND makes the fragment reload the WebView
        // exactly once.
        shadowOf(webView).getWebChromeClient().onConsoleMessage(
                new ConsoleMessage("ANDROID_RELOAD_COMMAND", url, 1, ConsoleMessage.MessageLevel.LOG));
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void fileChooserAsksForPermissionsThenHandsThePickBackToThePage() throws Exception {
        openMessages();
        // Each callback answer is appended in call order: index 0 is null, 1 the picked file, 2
        // null after a cancel, and 3 the camera file.
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        // Without permissions, the first chooser call asks for them instead of opening a picker.
        assertTrue(shadowOf(main).getLastRequestedPermission().requestedPermissions.length > 0);
        // Answered at once, so the page's file input works again once the permissions are held.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        // As on a device, the public Pictures directory lies in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The Pictures directory must exist, since the camera case places its output file there.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // A MediaStore URI to return as the picked item; it must reach the page as a one-element
        // array.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        // With permissions held, the fragment starts an ACTION_CHOOSER for a result rather than
        // answering at once.
        Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(1));

        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        // A cancelled chooser answers the page with null.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answers.get(2));

        // Below API 33 the chooser also offers the camera, whose photo goes to the page.
        ((MessagesFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container)).useAndroid13FileChooser = false;
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registers a handler for ACTION_IMAGE_CAPTURE so the fragment has a camera intent to
        // offer.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, answers::add, null);
        chooser = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The capture intent is the first initial intent of the chooser and carries the output URI
        // in EXTRA_OUTPUT.
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // RESULT_OK with no data intent, so the answer must be the file handed to the camera,
        // compared by path.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), answers.get(3)[0].getPath());
    }
}
