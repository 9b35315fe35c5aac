/*
 * Collects a country and an area code or prefix, searches for available phone numbers, and hands
 * the result to NumberResultFragment. The country name comes from the "country" argument, defaults
 * to "United States", and is turned into a code through CountrySelectFragment.countryToCodeMap. A
 * successful search stores the list in the activity-scoped AvailablePhoneNumbersViewModel, then
 * navigates to the results screen, which reads it from there.
 */
package us.pelvarex.lets4.libphone.numbers.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import us.pelvarex.lets4.lib.core.BaseActivity;
import us.pelvarex.lets4.lib.core.BaseFragment;
import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.lib.networking.Api;
import us.pelvarex.lets4.libphone.R;
import us.pelvarex.lets4.libphone.databinding.FragmentNumberSearchBinding;
import us.pelvarex.lets4.libphone.numbers.models.AvailablePhoneNumbersViewModel;

public class NumberSearchFragment extends BaseFragment {
    /**
     * Argument key read in onCreate to set selectedCountry.
     */
    private static final String SELECTED_COUNTRY = "country";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Used only when the fragment is created with no arguments bundle.
     */
    private String selectedCountry = "United States";
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private FragmentNumberSearchBinding binding;

    private AvailablePhoneNumbersViewModel phoneNumbers;

    public NumberSearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedCountry = getArguments().getString(SELECTED_COUNTRY);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Scoped to the activity so the results fragment gets this same instance and the list
        // stored after a search.
        phoneNumbers = ViewModelProviders.of(getActivity())
                .get(AvailablePhoneNumbersViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_number_search,
                container, false);
        View view = binding.getRoot();

        binding.selectCountry.setOnClickListener(v -> {
            selectCountry(v);
        });
        // Colours the underline with the primary colour while the prefix field has focus and grey
        // otherwise.
        binding.searchPrefix.setOnFocusChangeListener((v, hasFocus) -> {
            onPrefixFocus(v, hasFocus);
        });
        binding.selectedCountryName.setText(selectedCountry);
        binding.searchBtnPhoneNumbers.setOnClickListener(v -> {
            onSearchNumbers(v);
        });

        // Only the United States label refers to an area code; every other country is labelled
        // "Prefix".
        if (! selectedCountry.equalsIgnoreCase("United States")) {
            binding.textAreaCodePrefix.setText("Prefix");
        }

        return view;
    }

    public void onPrefixFocus(View view, boolean hasFocus) {
        if (hasFocus) {
            binding.searchPrefixUnderline.setBackgroundColor(ContextCompat.getColor(
                    getContext(), R.color.colorPrimary));
        } else {
            binding.searchPrefixUnderline.setBackgroundColor(ContextCompat.getColor(
                    getContext(), R.color.grey));
        }
    }

    public void selectCountry(View view) {
        getBaseActivity().hideKeyboardFrom(getContext(), view);
        Navigation.findNavController(view).navigate(
                R.id.action_numberSearchFragment_to_countrySelectFragment);
    }

    public void onSearchNumbers(View view) {
        getBaseActivity().hideKeyboardFrom(getContext(), view);
        String prefix = binding.searchPrefix.getText().toString();
        Timber.d("Country: " + selectedCountry + ", Code/Prefix: " + binding.searchPrefix.getText() + ", SMS enabled? " +
            binding.searchSmsEnabled.isChecked());

        // The check applies only to the United States and counts characters, not digits: "21"
        // shows the dialog and sends nothing, "212" goes on. For other countries any length is
        // sent, including an empty prefix.
        if (selectedCountry.equalsIgnoreCase("United States") && prefix.length() != 3) {
            BaseActivity.showOkDialog(getActivity(), "Invalid Area Code",
                    "Please enter a 3-digit area code to search in");
            return;
        }

        // The country name is converted to its code through the map, and the SMS checkbox state is
        // sent as a flag.
        sharedDisposable = Api.Service_2.getInstance().searchNumber(LoginStore.getProductId(),
                CountrySelectFragment.countryToCodeMap.get(selectedCountry),
                prefix,
                binding.searchSmsEnabled.isChecked())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(getBaseActivity()::showDisposableLoader)
        .doFinally(getBaseActivity()::hideDisposableLoader)
        .subscribe(phoneNumberResponse -> {
            // Must be stored before navigating, because NumberResultFragment reads the list in its
            // onCreateView.
            phoneNumbers.setNumbers(phoneNumberResponse);
            Navigation.findNavController(view).navigate(
                    R.id.action_numberSearchFragment_to_numberResultFragment);
        }, throwable -> {
            getBaseActivity().handleRxError(throwable);
            Timber.d("Error Thread ID: " + Thread.currentThread().getId());
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set only when the host implements the interface; otherwise it stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity after detaching.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
