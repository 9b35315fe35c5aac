/*
 * Checks MainActivity's keypad against the stub server: a typed number is sent as a call, and the
 * caller id and contact buttons start their pickers. setUp gives the signed-in product a calling
 * number, then signs in, which fetches and stores the product's settings. Only after that is the
 * activity built, so the caller id it shows comes from that number. The helpers click keypad views
 * by id, read the number field, and take started activities while skipping permission requests.
 */
package us.pelvarex.lets4.libphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import us.pelvarex.android.calling.MainActivity;
import us.pelvarex.android.calling.TestSupport;
import us.pelvarex.lets4.libphone.numbers.NumberPickerActivity;
import us.pelvarex.stubs.SignIn;
import us.pelvarex.stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewKeypadFragmentTest {

    private StubServer.Product product;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        product = TestSupport.signIn();
        // Set before SignIn.signIn, whose fetch of the product settings carries calling_did; set
        // afterwards, the stored settings would lack it.
        product.callingDid = "+12125550100";
        SignIn.signIn(product.id, "token-1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.await(() -> main.findViewById(R.id.keypad0) != null);
    }

    /**
     * Each character clicks one view: '<' clicks the backspace, and any other character clicks the
     * view whose resource name is "keypad" plus that character, so '7' clicks R.id.keypad7.
     */
    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            main.findViewById(key == '<' ? R.id.keypadBackspace : main.getResources().getIdentifier(
                    "keypad" + key, "id", main.getPackageName())).performClick();
        }
    }

    private String numberToDial() {
        return ((TextView) main.findViewById(R.id.numberToDial)).getText().toString();
    }

    /**
     * Each call takes intents off the shadow's started-activity queue, dropping permission
     * requests, and returns the first other intent, or null once the queue is empty; a returned
     * intent is not seen again.
     */
    private Intent nextStartedActivity() {
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void typedNumberIsCalledThroughTheServer() throws Exception {
        assertEquals("(212) 555-0100", ((TextView) main.findViewById(R.id.callerId)).getText().toString());

        main.findViewById(R.id.keypadCall).performClick();
        // The call list checked at the end holds only the later number, so this attempt with
        // nothing typed placed no call.
        assertEquals("Enter a number to call", ShadowToast.getTextOfLatestToast());

        // '<' erases the 3, so "2125550123<4" leaves 2125550124.
        type("2125550123<4");
        assertEquals("2125550124", numberToDial());
        main.findViewById(R.id.keypadCall).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        TestSupport.await(() -> "Calling 2125550124".equals(ShadowToast.getTextOfLatestToast()) && !loader.isShowing());
        // The stub server's POST calls route adds the request's to parameter, so the digits arrive
        // exactly as typed, with no +1 added.
        assertEquals(List.of("2125550124"), product.calls);
    }

    @Test
    public void callerIdAndContactButtonsOpenPickers() throws Exception {
        main.findViewById(R.id.changeCallerIdBtn).performClick();
        assertEquals(NumberPickerActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        TestSupport.contacts.insert(ContactsContract.Data.CONTENT_URI, new ContentValues());
        ContentValues phone = new ContentValues();
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, "+1 718 555 0199");
        Uri picked = TestSupport.contacts.insert(ContactsContract.Data.CONTENT_URI, phone);

        main.findViewById(R.id.keypadContact).performClick();
        Intent pick = nextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick intent is answered with RESULT_OK and the uri that insert returned for the
        // phone row, as a contacts picker would return it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        TestSupport.await(() -> numberToDial().equals("+1 718 555 0199"));
        assertTrue(product.calls.isEmpty());
    }
}
