/*
 * Shows the calling number stored for the product and lets the user either keep it or go on to
 * search for another. onCreateView inflates the layout, fills it through configureWithDid and
 * wires two buttons: add/edit navigates to the number search screen, and use-current finishes the
 * host activity with RESULT_OK. When the caller-ID setting spoof_type is not already "0",
 * use-current first sets it to "0" on the server and reloads the product settings, and finishes
 * only after both calls succeed.
 */
package us.pelvarex.lets4.libphone.numbers.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;

import timber.log.Timber;

import us.pelvarex.lets4.lib.core.BaseActivity;
import us.pelvarex.lets4.lib.core.BaseFragment;
import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.lib.models.ProductSetting;
import us.pelvarex.lets4.lib.models.UpdateProductSettingRequest;
import us.pelvarex.lets4.lib.networking.Api;
import us.pelvarex.lets4.libphone.R;
import us.pelvarex.lets4.libphone.databinding.FragmentCurrentNumberBinding;

/**
 * A {@link BaseFragment} subclass showing the current number.
 * Activities that contain this fragment may implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CurrentNumberFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CurrentNumberFragment extends BaseFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    FragmentCurrentNumberBinding binding;

    public static CurrentNumberFragment newInstance(String param1, String param2) {
        CurrentNumberFragment fragment = new CurrentNumberFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CurrentNumberFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_current_number, container, false);
        // Must follow the inflate call, since configureWithDid writes to views held by binding.
        configureWithDid();
        View view = binding.getRoot();
        binding.btnCurrentNumberAddEdit.setOnClickListener( (thisView) -> {
            addEditButton(thisView);
        });
        binding.btnUseCurrentNumber.setOnClickListener( this::useCurrent);
        return view;
    }

    /**
     * With no number stored it returns early and the layout keeps its add state; otherwise it
     * reformats the number for display and turns the add button into a muted edit button.
     */
    private void configureWithDid() {
        String didNumber = LoginStore.getCallingDidForProduct();

        if (didNumber == null) return;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(getContext());
        try {
                // With a null default region, libphonenumber accepts only numbers written in
                // international form with a leading +; anything else throws NumberParseException.
                Phonenumber.PhoneNumber parsedDid = phoneNumberUtil.parse(didNumber, null);
                // North American numbers (country code 1) are shown in national form, for example
                // +12015550123 as (201) 555-0123; all others stay in E.164 form, such as
                // +442071234567.
                if ( parsedDid.getCountryCode() == 1) {
                    didNumber = phoneNumberUtil.format(parsedDid, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                } else {
                    didNumber = phoneNumberUtil.format(parsedDid, PhoneNumberUtil.PhoneNumberFormat.E164);
                }

            } catch (NumberParseException e) {
                // On a parse failure didNumber keeps the raw stored string, and the UI below is
                // still set up with that string.
                e.printStackTrace();
            }

        // Configure UI for edit
        binding.btnCurrentNumberAddEdit.setText(R.string.edit_number); // set up add / edit number button
        binding.btnCurrentNumberAddEdit.setBackground(new ColorDrawable(getResources().getColor(R.color.greymuted, null)));

        binding.btnUseCurrentNumber.setVisibility(View.VISIBLE);
        binding.txtProvisionedNumber.setTextColor(ContextCompat.getColor(getContext(),R.color.color_black));
        // Reuses the add/edit button's typeface in bold for the number text.
        binding.txtProvisionedNumber.setTypeface(binding.btnCurrentNumberAddEdit.getTypeface(), Typeface.BOLD);

        binding.txtProvisionedNumber.setText(didNumber);

    }

    public void useCurrent(View view) {
        Timber.e("use current");
        // If the setting is already "0", no server call is needed and the activity closes at once.
        if (LoginStore.getProductSettingByName("spoof_type").equals("0") ) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {

            Timber.d("Switch caller ID To virtual type");


            ProductSetting ps = new ProductSetting("spoof_type", "0");
            UpdateProductSettingRequest productUpdateRequest = new UpdateProductSettingRequest(Arrays.asList(ps));

            // The subscription is kept in sharedDisposable from BaseFragment. flatMap chains the
            // update and the settings reload, so the reload starts only after the server accepts
            // the change. The loading dialog opens on subscribe, and doFinally closes it after
            // success or error. Errors go to handleRxError and leave the activity open. The casts
            // require the host activity to be a BaseActivity.
            sharedDisposable = Api.Service_2.getInstance().updateSetting(LoginStore.getProductId(), productUpdateRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> ((BaseActivity) getActivity()).showLoadingDialog())
                    .doFinally(() -> ((BaseActivity) getActivity()).hideLoadingDialog())
                    .flatMap(s -> Api.Service_2.getInstance().getProductSettings(LoginStore.getProductId()))
                    .subscribe(s -> {
                        // Saving the reloaded settings before finishing keeps LoginStore in step
                        // with the server when the activity closes.
                        LoginStore.putProductSettings(s);
                        Timber.d("Success, update caller ID setting, retrieve new settings");
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }, e -> {
                        ((BaseActivity) getActivity()).handleRxError(e);
                    });

        }

    }
    public void addEditButton(View view) { // onclick for button add number and edit number
        Timber.e("addedit");

        // Navigates without arguments, so the number search screen gets no country from this
        // route, unlike the route from the country picker.
        Navigation.findNavController(view).navigate(R.id.action_currentNumberFragment_to_numberSearchFragment);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the country picker, a host without the listener is accepted with no log.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface may be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
