/*
 * Shows the phone numbers that the search screen left in an activity-scoped view model, lets the
 * user highlight one, and orders it. A row click stores the position in the adapter and enables
 * the select button. The button orders the highlighted number, first setting the "spoof_type"
 * product setting to "0" when it holds anything else. It then reloads all product settings into
 * LoginStore and shows a success dialog. Closing that dialog finishes the whole activity with
 * RESULT_OK. Each request chain is kept in the sharedDisposable field inherited from BaseFragment.
 */
package us.pelvarex.lets4.libphone.numbers.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;

import timber.log.Timber;

import us.pelvarex.lets4.lib.core.BaseFragment;
import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.lib.models.OrderNumberRequest;
import us.pelvarex.lets4.lib.models.PhoneNumberResponse;
import us.pelvarex.lets4.lib.models.ProductSetting;
import us.pelvarex.lets4.lib.models.UpdateProductSettingRequest;
import us.pelvarex.lets4.lib.networking.Api;
import us.pelvarex.lets4.libphone.R;
import us.pelvarex.lets4.libphone.databinding.FragmentNumberResultBinding;
import us.pelvarex.lets4.libphone.numbers.adapters.PhoneNumberAdapter;
import us.pelvarex.lets4.libphone.numbers.models.AvailablePhoneNumbersViewModel;

public class NumberResultFragment extends BaseFragment {

    private FragmentNumberResultBinding binding;
    /**
     * Obtained from the activity, not from this fragment, so it is the same instance
     * NumberSearchFragment filled before navigating here.
     */
    private AvailablePhoneNumbersViewModel numbers;
    /**
     * Holds both the list and the highlighted position; the select handler reads the position back
     * from it.
     */
    private PhoneNumberAdapter phoneNumAdapter;

    public NumberResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_number_result,
                container, false);
        View view = binding.getRoot();

        // A new adapter is built each time the view is created, so any earlier highlight is not
        // kept.
        phoneNumAdapter = new PhoneNumberAdapter(getContext());

        binding.activityPhoneNumberListview.setAdapter(phoneNumAdapter);

        // Get the available phone numbers list
        numbers = ViewModelProviders.of(getActivity())
                .get(AvailablePhoneNumbersViewModel.class);
        numbers.getNumbers();

        // The count is read once, when the view is built; the list is not observed, so it shows
        // the size stored by the last search, for example 25 for a 25-item result.
        binding.txtTotalNumbersFound.setText(String.valueOf(numbers.getNumbers().size()));

        // Adapter and label read the same view model list, so the count and the rows agree.
        phoneNumAdapter.setPhoneList(numbers.getNumbers());

        binding.activityPhoneNumberListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Set the position in the adapter so it can highlight the selected one
                phoneNumAdapter.setSelected(position);

                // Needed so the visible rows rebind and the highlight moves from the old row to
                // the new one.
                phoneNumAdapter.notifyDataSetChanged();

                // Enable the "Select" button
                binding.layoutSelectPhoneNumber.setAlpha(1f);
                binding.btnSelectPhoneNumber.setEnabled(true);
            }
        });

        binding.btnSelectPhoneNumber.setOnClickListener(v -> {
            // Disable multiple clicks
            v.setEnabled(false);

            Timber.d("Selected number: " + phoneNumAdapter.getSelected());

            // Prepare to save the selected number to the settings
            int selectedIdx = phoneNumAdapter.getSelected();
            // The index comes from the last row click, which is also what enabled this button.
            PhoneNumberResponse selectedNumber = phoneNumAdapter.getItem(selectedIdx);

            // Any value other than "0" takes the three-request path (update setting, order, reload
            // settings); "0" skips the update and only orders and reloads.
            if (!LoginStore.getProductSettingByName("spoof_type").equals("0")) {
                /*
                Spoof Type has to be Virtual in order to select a newly purchased
                virtual number. Update the Spoof Type setting then purchase the selected
                number
                 */
                Timber.d("Switch caller ID To virtual type");

                // A one-item list, so only spoof_type is changed and other settings are left out
                // of the request.
                ProductSetting spoofTypeSetting = new ProductSetting("spoof_type", "0");
                UpdateProductSettingRequest updateRequest = new UpdateProductSettingRequest(
                        Arrays.asList(spoofTypeSetting));

                // The loader and the re-enabling of the button are tied to this one chain.
                // doFinally follows its last step, so it runs once the whole chain ends, on
                // success, on error or on dispose, and the button never stays disabled.
                sharedDisposable = Api.Service_2.getInstance().updateSetting(LoginStore.getProductId(), updateRequest)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(getBaseActivity()::showDisposableLoader)
                        .flatMap(productSettingResponse -> Api.Service_2.getInstance()
                                    .orderNumber(LoginStore.getProductId(),
                        new OrderNumberRequest("in",
                                selectedNumber.getPhoneNumber(),
                                selectedNumber.getProvider())))
                        .flatMap(o -> Api.Service_2.getInstance().getProductSettings(LoginStore.getProductId()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            getBaseActivity().hideDisposableLoader();
                            v.setEnabled(true);
                        })
                        .subscribe(productSettings -> {
                            // Replaces the stored settings with the server's copy taken after the
                            // order, so later LoginStore reads see the updated spoof_type.
                            LoginStore.putProductSettings(productSettings);
                            showSuccessDialog(getContext());
                        }, e -> {
                            // The flatMaps stop at the first failure, so an error in the setting
                            // update means no order is sent and no settings are reloaded.
                            getBaseActivity().handleRxError(e);
                            Timber.d("Error Thread ID: " + Thread.currentThread().getId());
                        });
            } else {
                // Same as the other branch but without the setting update; doFinally again hides
                // the loader and re-enables the button however the chain ends.
                sharedDisposable = Api.Service_2.getInstance()
                        .orderNumber(LoginStore.getProductId(),
                                new OrderNumberRequest("in",
                        selectedNumber.getPhoneNumber(),
                        selectedNumber.getProvider()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(getBaseActivity()::showDisposableLoader)
                        .flatMap(o -> Api.Service_2.getInstance().getProductSettings(LoginStore.getProductId()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                            getBaseActivity().hideDisposableLoader();
                            v.setEnabled(true);
                        })
                        .subscribe(productSettings -> {
                            LoginStore.putProductSettings(productSettings);
                            showSuccessDialog(getContext());
                        }, e -> {
                            getBaseActivity().handleRxError(e);
                            Timber.d("Error Thread ID: " + Thread.currentThread().getId());
                        });
            }
        });

        binding.numberResultBack.setOnClickListener(v -> {
           // Returns to the search screen without ordering anything.
           Navigation.findNavController(v).popBackStack();
        });

        return view;
    }

    /**
     * Builds a dialog from a custom layout and sizes it to the screen. The context must be an
     * Activity because of the cast below.
     */
    public void showSuccessDialog(Context context) {

        final Dialog pd = new Dialog(context);
        pd.setContentView(R.layout.success_dialog);
        Button dialogButton = pd.findViewById(R.id.dialog_select_tool_btn_ok);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() also dismisses the dialog, so this reaches the dismiss listener set
                // below.
                pd.cancel();
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes so only width and height change.
        layoutParams.copyFrom(pd.getWindow().getAttributes());
        // For a 1080x1920 screen this gives 972 pixels wide and 864 pixels high.
        layoutParams.width = (int) (width*0.90f);
        layoutParams.height = (int) (height*0.45f);

        pd.getWindow().setAttributes(layoutParams);
        // Replaces the window's default background, so only what the layout itself draws is
        // visible.
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pd.show();
        pd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                } // exit dialog
                // Ends the whole activity rather than popping back to the search screen, returning
                // RESULT_OK to its caller.
                getActivity().setResult(Activity.RESULT_OK); // unload activity
                getActivity().finish();
            }

        });
    }
}
