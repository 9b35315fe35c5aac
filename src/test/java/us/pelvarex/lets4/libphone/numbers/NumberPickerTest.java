/*
 * Drives NumberPickerActivity through its navigation host against the stub server: ordering a
 * number found by area code, reusing the current number, choosing a country, the US-only country
 * list and a failed search. setUp signs a product in, each test may change it before open() builds
 * the activity, and showing() is awaited before a screen's views are touched. One test hooks Rx's
 * scheduling to hold io requests, which tearDown undoes.
 */
package us.pelvarex.lets4.libphone.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import us.pelvarex.android.calling.TestSupport;
import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.libphone.R;
import us.pelvarex.lets4.libphone.numbers.adapters.CountriesAdapter;
import us.pelvarex.lets4.libphone.numbers.fragments.CountrySelectFragment;
import us.pelvarex.lets4.libphone.numbers.fragments.NumberResultFragment;
import us.pelvarex.lets4.libphone.numbers.fragments.NumberSearchFragment;
import us.pelvarex.stubs.SignIn;
import us.pelvarex.stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NumberPickerTest {

    private StubServer.Product product;
    private NumberPickerActivity picker;

    @Before
    public void setUp() throws Exception {
        product = TestSupport.signIn();
    }

    @After
    public void tearDown() {
        // The schedule handler set in the ordering test would otherwise stay installed and hold io
        // tasks of later tests on a semaphore no one releases.
        RxJavaPlugins.reset();
    }

    /**
     * Called from each test rather than setUp, so a test can change the product and sign in again
     * before the activity reads the stored settings.
     */
    private void open() {
        picker = Robolectric.buildActivity(NumberPickerActivity.class).setup().get();
    }

    /**
     * The nav host's child fragment manager holds the current destination as its primary
     * navigation fragment; the condition holds once that is an instance of screen.
     */
    private void showing(Class<? extends Fragment> screen) throws Exception {
        TestSupport.await(() -> screen.isInstance(picker.getSupportFragmentManager()
                .findFragmentById(R.id.number_picker_nav_host).getChildFragmentManager().getPrimaryNavigationFragment()));
    }

    private void click(int id) {
        picker.findViewById(id).performClick();
    }

    private void search(String prefix) {
        ((EditText) picker.findViewById(R.id.search_prefix)).setText(prefix);
        click(R.id.search_btn_phone_numbers);
    }

    private String text(int id) {
        return ((TextView) picker.findViewById(id)).getText().toString();
    }

    /**
     * Joins title and content with ": ", as in the "Invalid Area Code: ..." text checked below.
     */
    private static String latestDialogText() {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        return dialog.getTitleView().getText() + ": " + dialog.getContentView().getText();
    }

    @Test
    public void searchPickAndOrderANumberForAProductWithoutOne() throws Exception {
        open();
        assertEquals(View.GONE, picker.findViewById(R.id.btn_use_current_number).getVisibility());
        click(R.id.btn_current_number_add_edit);
        showing(NumberSearchFragment.class);

        search("20");
        // Two digits are refused, and the dialog is checked at once, without waiting for any
        // request.
        assertEquals("Invalid Area Code: Please enter a 3-digit area code to search in", latestDialogText());

        search("212");
        showing(NumberResultFragment.class);
        ListView list = picker.findViewById(R.id.activity_phone_number_listview);
        // Ten matches the stub server's cap of RESULTS distinct valid numbers per search.
        assertEquals("10", text(R.id.txt_total_numbers_found));
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.row_phone_tv_number)).getText().toString().matches("\\(212\\) \\d{3}-\\d{4}"));
        // The stub splits the geocoder's place at its last ", " into rateCenter and region, and
        // the row shows the two joined by a space.
        assertEquals("New York NY", ((TextView) row.findViewById(R.id.row_phone_tv_country_and_code)).getText().toString());
        Button select = picker.findViewById(R.id.btn_select_phone_number);
        // Disabled until a row is picked; picking row 3 enables it.
        assertFalse(select.isEnabled());

        list.performItemClick(row, 3, 0);
        assertTrue(select.isEnabled());
        // Requests wait for a permit, so the button can be seen between the setting's update and the order.
        // Rx wraps a task more than once; only the outermost wrapper on an io thread waits.
        Semaphore permits = new Semaphore(0);
        // started counts outermost waits begun and finished counts those done; running holds the
        // io threads now inside an outer wrapper, so the nested wrappers that add fails for run
        // straight through.
        AtomicInteger started = new AtomicInteger();
        AtomicInteger finished = new AtomicInteger();
        Set<Thread> running = ConcurrentHashMap.newKeySet();
        RxJavaPlugins.setScheduleHandler(run -> () -> {
            if (Thread.currentThread().getName().startsWith("RxCached") && running.add(Thread.currentThread())) {
                started.incrementAndGet();
                permits.acquireUninterruptibly();
                run.run();
                running.remove(Thread.currentThread());
                finished.incrementAndGet();
            } else {
                run.run();
            }
        });
        select.performClick();
        // One permit lets the first request through; finished == 1 with started == 2 means the
        // second request has begun and now waits.
        permits.release();
        TestSupport.await(() -> finished.get() == 1 && started.get() == 2);
        // Running the main looper's queued work applies the first response to the screen before
        // the button is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(select.isEnabled());
        // Two permits free the held request and one more, and the wait is then for the dialog with
        // the ok button.
        permits.release(2);
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_tool_btn_ok) != null);
        // spoof_type "0" on the server shows that the settings update went through, and callingDid
        // holds the ordered +1212 number, which LoginStore also returns.
        assertEquals("0", product.settings.get("spoof_type"));
        assertTrue(product.callingDid.startsWith("+1212"));
        assertEquals(product.callingDid, LoginStore.getCallingDidForProduct());

        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_tool_btn_ok).performClick();
        TestSupport.await(() -> picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void currentNumberIsShownAndUsingItSwitchesCallerIdFirst() throws Exception {
        // Set before signing in again, so the locally stored settings carry it, shown as (212)
        // 555-0100.
        product.callingDid = "+12125550100";
        SignIn.signIn(product.id, "token-1");
        open();
        assertEquals("(212) 555-0100", text(R.id.txt_provisioned_number));
        assertEquals("Edit number", text(R.id.btn_current_number_add_edit));

        // Using the current number sets spoof_type to "0" both on the server and in LoginStore
        // before the picker finishes with RESULT_OK.
        click(R.id.btn_use_current_number);
        TestSupport.await(() -> picker.isFinishing());
        assertEquals("0", product.settings.get("spoof_type"));
        assertEquals("0", LoginStore.getProductSettingByName("spoof_type"));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void internationalProductPicksAnotherCountryAndSearchesByPrefix() throws Exception {
        // The stub reports this value as has_international in the settings, and signing in again
        // stores it before the activity opens.
        product.hasInternational = 1;
        SignIn.signIn(product.id, "token-1");
        open();
        click(R.id.btn_current_number_add_edit);
        showing(NumberSearchFragment.class);
        click(R.id.select_country);
        showing(CountrySelectFragment.class);

        ListView list = picker.findViewById(android.R.id.list);
        CountriesAdapter countries = (CountriesAdapter) list.getAdapter();
        // A Section entry comes before its countries, so index 0 is "A" and index 1 is Algeria.
        assertEquals("A", ((CountriesAdapter.Section) countries.getItem(0)).text);
        assertEquals("Algeria", ((CountriesAdapter.Item) countries.getItem(1)).text);
        countries.getView(1, null, list).performClick();
        countries.getView(1, null, list);
        click(R.id.countries_btn_save);
        showing(NumberSearchFragment.class);
        assertEquals("Algeria", text(R.id.selected_country_name));
        assertEquals("Prefix", text(R.id.text_area_code_prefix));

        // With sms on and an empty prefix, the stub fills whole Algerian numbers to its mobile
        // example's length and keeps only mobile or fixed-line-or-mobile ones; E.164 puts +213
        // first.
        click(R.id.search_sms_enabled);
        search("");
        showing(NumberResultFragment.class);
        View row = ((ListView) picker.findViewById(R.id.activity_phone_number_listview)).getAdapter().getView(0, null, list);
        assertTrue(((TextView) row.findViewById(R.id.row_phone_tv_number)).getText().toString().startsWith("+213"));
        // Mobile numbers have no rate center or region, so the row names the country.
        assertEquals("DZ", ((TextView) row.findViewById(R.id.row_phone_tv_country_and_code)).getText().toString());
    }

    @Test
    public void productWithoutInternationalOfferTheUnitedStatesAloneAndCancelGoesBack() throws Exception {
        open();
        click(R.id.btn_current_number_add_edit);
        showing(NumberSearchFragment.class);
        click(R.id.select_country);
        showing(CountrySelectFragment.class);
        // Without international the list has just two entries, consistent with one Section heading
        // and the United States.
        assertEquals(2, ((ListView) picker.findViewById(android.R.id.list)).getAdapter().getCount());

        click(R.id.countries_btn_cancel);
        showing(NumberSearchFragment.class);
        assertEquals("United States", text(R.id.selected_country_name));
    }

    @Test
    public void failedSearchIsShownWithTheServersMessage() throws Exception {
        // With no products, the stub answers every product path with 404 and "Unknown product at"
        // plus the path, which the dialog shows as content under "Request failed".
        StubServer.products.clear();
        open();
        click(R.id.btn_current_number_add_edit);
        showing(NumberSearchFragment.class);
        search("212");
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && latestDialogText().startsWith("Request failed"));
        assertEquals("Request failed: Unknown product at /api/products/1001/numbers", latestDialogText());
    }
}
