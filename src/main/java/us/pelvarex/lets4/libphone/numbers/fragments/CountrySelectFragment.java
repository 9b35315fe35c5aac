/*
 * Lets the user pick a country from an alphabetical list grouped under letter headers and passes
 * the pick on to the number search screen. initViews builds the rows from populateCountries, hands
 * them to a CountriesAdapter and installs it as the list adapter. The adapter reports a checked
 * row through its callback, which enables the Save button and writes the name into resultBundle
 * under "country". Save then navigates with that bundle, while Cancel pops the back stack.
 */
package us.pelvarex.lets4.libphone.numbers.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.ListFragment;
import androidx.navigation.Navigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import timber.log.Timber;

import us.pelvarex.lets4.lib.core.LoginStore;
import us.pelvarex.lets4.libphone.R;
import us.pelvarex.lets4.libphone.databinding.FragmentCountrySelectBinding;
import us.pelvarex.lets4.libphone.numbers.adapters.CountriesAdapter;

/**
 * A {@link ListFragment} subclass for picking a country.
 * Activities that contain this fragment should implement the
 * {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CountrySelectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CountrySelectFragment extends ListFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    private FragmentCountrySelectBinding binding;

    //Country select methods / variables

    private CountriesAdapter adapter = new CountriesAdapter();
    /**
     * One entry per letter section, each as {upper-case letter, header row index, last row index},
     * filled by initViews.
     */
    private List<Object[]> countries = new ArrayList<Object[]>();
    /**
     * Maps each section letter ("#" for names starting with a digit) to the row index of its
     * header in the adapter.
     */
    private HashMap<String, Integer> sections = new HashMap<String, Integer>();


    /**
     * Country display names mapped to two-letter region codes; its keys are the full list offered
     * when the product has the international option. As a HashMap its key order is arbitrary, so
     * initViews sorts the names.
     */
    public static Map<String, String> countryToCodeMap =  new HashMap<String, String>();
    static {
        countryToCodeMap.put("Algeria", "DZ");
        countryToCodeMap.put("Australia", "AU");
        countryToCodeMap.put("Austria", "AT");
        countryToCodeMap.put("Bahrain", "BH");
        countryToCodeMap.put("Barbados", "BB");
        countryToCodeMap.put("Belgium", "BE");
        countryToCodeMap.put("Benin", "BJ");
        countryToCodeMap.put("Bosnia and Herzegovina", "BA");
        countryToCodeMap.put("Brazil", "BR");
        countryToCodeMap.put("Bulgaria", "BG");
        countryToCodeMap.put("Canada", "CA");
        countryToCodeMap.put("Cayman Islands", "KY");
        countryToCodeMap.put("Chile", "CL");
        countryToCodeMap.put("Colombia", "CO");
        countryToCodeMap.put("Cyprus", "CY");
        countryToCodeMap.put("Czech Republic", "CZ");
        countryToCodeMap.put("Denmark", "DK");
        countryToCodeMap.put("Dominican Republic", "DO");
        countryToCodeMap.put("Ecuador", "EC");
        countryToCodeMap.put("El Salvador", "SV");
        countryToCodeMap.put("Estonia", "EE");
        countryToCodeMap.put("Finland", "FI");
        countryToCodeMap.put("France", "FR");
        countryToCodeMap.put("Georgia", "GE");
        countryToCodeMap.put("Ghana", "GH");
        countryToCodeMap.put("Greece", "GR");
        countryToCodeMap.put("Grenada", "GD");
        countryToCodeMap.put("Guatemala", "GT");
        countryToCodeMap.put("Guinea", "GN");
        countryToCodeMap.put("Hong Kong", "HK");
        countryToCodeMap.put("Indonesia", "ID");
        countryToCodeMap.put("Ireland", "IE");
        countryToCodeMap.put("Israel", "IL");
        countryToCodeMap.put("Italy", "IT");
        countryToCodeMap.put("Jamaica", "JM");
        countryToCodeMap.put("Japan", "JP");
        countryToCodeMap.put("Kenya", "KE");
        countryToCodeMap.put("Latvia", "LV");
        countryToCodeMap.put("Lithuania", "LT");
        countryToCodeMap.put("Luxembourg", "LU");
        countryToCodeMap.put("Macau", "MO");
        countryToCodeMap.put("Malaysia", "MY");
        countryToCodeMap.put("Mali", "ML");
        countryToCodeMap.put("Malta", "MT");
        countryToCodeMap.put("Mauritius", "MU");
        countryToCodeMap.put("Mexico", "MX");
        countryToCodeMap.put("Namibia", "NA");
        countryToCodeMap.put("Netherlands", "NL");
        countryToCodeMap.put("New Zealand", "NZ");
        countryToCodeMap.put("Peru", "PE");
        countryToCodeMap.put("Philippines", "PH");
        countryToCodeMap.put("Poland", "PL");
        countryToCodeMap.put("Portugal", "PT");
        countryToCodeMap.put("Puerto Rico", "PR");
        countryToCodeMap.put("Romania", "RO");
        countryToCodeMap.put("Slovakia", "SK");
        countryToCodeMap.put("South Africa", "ZA");
        countryToCodeMap.put("South Korea", "KR");
        countryToCodeMap.put("Spain", "ES");
        countryToCodeMap.put("Sweden", "SE");
        countryToCodeMap.put("Switzerland", "CH");
        countryToCodeMap.put("Tanzania", "TZ");
        countryToCodeMap.put("Thailand", "TH");
        // Netherlands and The Netherlands both map to NL, so with the international option both
        // names appear as separate rows, under N and under T.
        countryToCodeMap.put("The Netherlands", "NL");
        countryToCodeMap.put("Trinidad and Tobago", "TT");
        countryToCodeMap.put("Tunisia", "TN");
        countryToCodeMap.put("Uganda", "UG");
        countryToCodeMap.put("United Kingdom", "GB");
        countryToCodeMap.put("United States", "US");
        countryToCodeMap.put("Vietnam", "VN");


    }

    /**
     * Collects the result for the number search screen: the adapter callback puts the chosen name
     * under "country", and onDonePressed passes this bundle to the navigation action.
     */
    private Bundle resultBundle = new Bundle();

    /**
     * Stores both strings in the arguments bundle so they survive re-creation of the fragment;
     * onCreate copies them back into mParam1 and mParam2.
     */
    public static CountrySelectFragment newInstance(String param1, String param2) {
        CountrySelectFragment fragment = new CountrySelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public CountrySelectFragment() {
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
        // initViews does not read binding while it runs. binding is only used inside the adapter
        // callback, which fires from getView when rows are drawn, and that happens after binding
        // is inflated below.
        initViews(); // MUST call initViews first

        // Inflate the layout for this fragment with data binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_country_select, container, false);
        View view = binding.getRoot();

        binding.countriesBtnCancel.setOnClickListener((thisView) -> {
            Navigation.findNavController(view).popBackStack();
        });

        binding.countriesBtnSave.setOnClickListener((theView) -> {
            onDonePressed(theView);
        });
        // This must come after setOnClickListener, because setting a listener makes a view
        // clickable again. Save stays disabled and dimmed until the adapter callback enables it.
        // Because the adapter keeps the selected name in a static field, a name picked on an
        // earlier visit can enable Save as soon as the list is drawn.
        binding.countriesBtnSave.setClickable(false);
        binding.countriesBtnSave.setAlpha(0.5f);

        return view;

    }

    /**
     * Called by the Save button; passes resultBundle as the arguments of the navigation action to
     * the number search screen.
     */
    public void onDonePressed(View v) {
        Navigation.findNavController(v).navigate(R.id.action_countrySelectFragment_to_numberSearchFragment, resultBundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host does not have to implement the listener: if it does not, an error is logged and
        // mListener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            Timber.e(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * MUST initViews first to populate countries list
     */
    private void initViews() {

        List<String> newcountries = populateCountries();
        // The grouping below starts a new section whenever the first letter changes, so it needs
        // sorted input; unsorted names would repeat headers.
        Collections.sort(newcountries);
        List<CountriesAdapter.Row> rows = new ArrayList<CountriesAdapter.Row>();

        // Matches one digit, so a name whose first character is a digit is filed under "#".
        final Pattern pattern = Pattern.compile("[0-9]");

        String lastLetter = null;

        // Start row of the section still open.
        int sectionStart = 0;
        // Incremented on every row added, so it always equals rows.size() and is the index the
        // next header will take.
        int rowCount = 0;
        for (String c : newcountries){
            String firstLetter = c.substring(0, 1);
            if (pattern.matcher(firstLetter).matches()){
                firstLetter = "#";
            }
            // A change of letter closes the previous section. For example, with Algeria, Australia
            // and Brazil, header A is row 0 and the two items are rows 1 and 2; at Brazil endRow
            // is 2, so {"A", 0, 2} is stored and sectionStart becomes 3.
            if (lastLetter != null && !firstLetter.equals(lastLetter)){
                final int endRow = rows.size() - 1;
                Object[] section = {lastLetter.toUpperCase(Locale.UK), sectionStart, endRow};
                countries.add(section);
                sectionStart = endRow + 1;
            }
            // Also true for the first name, when lastLetter is null, so a non-empty list always
            // starts with a header. Continuing the example, header B becomes row 3, sections maps
            // B to 3, and Brazil becomes row 4.
            if (!firstLetter.equals(lastLetter)){
                rows.add(new CountriesAdapter.Section(firstLetter));
                this.sections.put(firstLetter, rowCount);
                rowCount++;
            }
            rows.add(new CountriesAdapter.Item(c));
            rowCount++;
            lastLetter = firstLetter;
        }

        // Close the last section
        if (lastLetter != null) {
            // Stores the final section, which no later letter change closes; in the example this
            // adds {"B", 3, 4}. With an empty country list lastLetter stays null and nothing is
            // added.
            final int endRow = rows.size() - 1;
            Object[] section = {lastLetter.toUpperCase(Locale.UK), sectionStart, endRow};
            countries.add(section);
        }
        adapter.setRows(rows);
        // The adapter calls this from getView each time it draws the row whose text equals its
        // selected name, not on the click itself; a click only changes that name and redraws the
        // list.
        adapter.callback = new CountriesAdapter.CountrySelected() {
            @Override
            public void onSelect(String name) {
                // Only the first report enables Save; later ones only overwrite the stored name
                // under the same key.
                if (!binding.countriesBtnSave.isClickable()){
                    binding.countriesBtnSave.setClickable(true);
                    binding.countriesBtnSave.setAlpha(1.0f);
                }

                Timber.d("Country selected: " + name);
                resultBundle.putString("country", name);
            }
        };
        // Called before the view exists; ListFragment keeps the adapter and shows it in its list
        // once that list is created.
        setListAdapter(adapter);

    }

    /**
     * This interface should be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Return an unsorted list of all available countries for in-country numbers
     * @return the country names
     */
    private List<String> populateCountries() { // all countries with in-country needs

        List<String> countries = new ArrayList<String>();

        // A has_international value of 1 unlocks every key of countryToCodeMap, and any other
        // value limits the list to United States. This expects LoginStore to already hold product
        // settings that have a subtype.
        if (LoginStore.getProductSettings().getSubtype().getHas_international() == 1){ // can be seen only for orders with international option
            countries.addAll(countryToCodeMap.keySet());
        } else {
            countries.add("United States");
        }
        return countries;
    }

}
