/*
 * Keypad screen that builds a number from key presses or a picked contact, shows the product's
 * caller ID and asks the server to place a call. The key listeners edit the binding's numberToDial
 * field, and the contact picker overwrites it. placeCall reads that field and sends the request
 * through Api, using the host BaseActivity's loader and error dialog. The running call request is
 * kept in sharedDisposable, so BaseFragment disposes it when the fragment is destroyed.
 */
package us.pelvarex.lets4.libphone;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import io.reactivex.android.schedulers.AndroidSchedulers;

import us.pelvarex.lets4.lib.Utils;
import us.pelvarex.lets4.lib.core.BaseFragment;
import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.lib.networking.Api;
import us.pelvarex.lets4.libphone.databinding.FragmentDialerBinding;
import us.pelvarex.lets4.libphone.numbers.NumberPickerActivity;

/**
 * The keypad tab. A call is placed by the server, which calls the number for the product.
 */
public class NewKeypadFragment extends BaseFragment {

    /**
     * Set in onCreateView. The listeners, the contact result and onResume all read it, so none of
     * them may run before the view exists.
     */
    private FragmentDialerBinding binding;

    /**
     * Registered before the fragment is created, as registerForActivityResult requires. The picked
     * contact's phone row holds the number.
     */
    ActivityResultLauncher<Intent> contactPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A cancelled pick or a result without data leaves the typed number as it was.
                if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
                    return;
                }
                // Asks the picked row's URI for the number column only. try-with-resources closes
                // the cursor, and a null cursor is skipped by the check below.
                try (Cursor cursor = requireContext().getContentResolver().query(result.getData().getData(),
                        new String[]{Phone.NUMBER}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        // Replaces whatever was typed with the picked number rather than appending
                        // to it.
                        binding.numberToDial.setText(cursor.getString(0));
                    }
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDialerBinding.inflate(inflater, container, false);

        // Each key's listener appends that button's own text, so the order of this array does not
        // matter.
        Button[] keys = {binding.keypad0, binding.keypad1, binding.keypad2, binding.keypad3,
                binding.keypad4, binding.keypad5, binding.keypad6, binding.keypad7, binding.keypad8,
                binding.keypad9, binding.keypadStar, binding.keypadPound};
        for (Button key : keys) {
            key.setOnClickListener(v -> binding.numberToDial.append(key.getText()));
        }
        binding.keypadBackspace.setOnClickListener(v -> {
            CharSequence number = binding.numberToDial.getText();
            // An empty field makes backspace do nothing. Otherwise it drops the last character, so
            // "5551" becomes "555".
            if (number.length() > 0) {
                binding.numberToDial.setText(number.subSequence(0, number.length() - 1));
            }
        });
        binding.keypadCall.setOnClickListener(v -> placeCall());
        // Picking from Phone.CONTENT_URI returns a phone data row, which is why the result handler
        // can read Phone.NUMBER from it.
        binding.keypadContact.setOnClickListener(v ->
                contactPickerLauncher.launch(new Intent(Intent.ACTION_PICK, Phone.CONTENT_URI)));
        binding.changeCallerIdBtn.setOnClickListener(v ->
                startActivity(new Intent(getContext(), NumberPickerActivity.class)));

        return binding.getRoot();
    }

    /**
     * The caller ID is shown on every resume, so a number chosen in the picker shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Null when no settings are stored or the product has no calling number; the label is then
        // left empty.
        String callingDid = LoginStore.getCallingDidForProduct();
        binding.callerId.setText(callingDid == null ? "" : Utils.formatNumber(callingDid, getContext()));
    }

    private void placeCall() {
        String number = binding.numberToDial.getText().toString();
        // An empty field never reaches the server; it only shows a toast.
        if (number.isEmpty()) {
            Toast.makeText(getContext(), "Enter a number to call", Toast.LENGTH_SHORT).show();
            return;
        }
        // Results are observed on the main thread so the toast, loader and error dialog run on the
        // UI thread. doOnSubscribe shows a loader whose cancel disposes this request, and
        // doFinally hides it after success, error or disposal.
        sharedDisposable = Api.Service_2.getInstance().placeCall(LoginStore.getProductId(), number)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(getBaseActivity()::showDisposableLoader)
                .doFinally(getBaseActivity()::hideDisposableLoader)
                .subscribe(response -> Toast.makeText(getContext(), "Calling " + number, Toast.LENGTH_SHORT).show(),
                        getBaseActivity()::handleRxError);
    }
}
