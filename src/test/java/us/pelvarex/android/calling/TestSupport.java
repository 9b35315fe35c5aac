package us.pelvarex.android.calling;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.ContactsContract;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import us.pelvarex.stubs.ContactsStandIn;
import us.pelvarex.stubs.SignIn;
import us.pelvarex.stubs.StubServer;

/** Starts the server stand-in anew, signs in to its sample product and waits on requests. */
public class TestSupport {

    public static ContactsStandIn contacts;

    public static StubServer.Product signIn() throws Exception {
        StubServer.start();
        contacts = Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        SignIn.signIn(StubServer.SAMPLE_PRODUCT_ID, "token-1");
        return StubServer.products.get(StubServer.SAMPLE_PRODUCT_ID);
    }

    /** Runs the main looper until the condition holds, as requests answer on other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }
}
