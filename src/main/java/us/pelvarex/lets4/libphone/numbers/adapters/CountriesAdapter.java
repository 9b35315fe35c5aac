package us.pelvarex.lets4.libphone.numbers.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import us.pelvarex.lets4.libphone.R;

/* What we’re doing here is building an adapter that can show multiple types of view items,
 in our case we want to have headers, so we use header rows. To make displaying the headers simpler
 we’re going to make a basic Row class with Item and Section that extend that Row (and have their
 own text members). The getView method then just gets the correct view item depending on if there
 is a header or not.

 we get 2 view types and this function just return 0 or 1, depending on the type of row.
 */
public class CountriesAdapter extends BaseAdapter // this class extends from the base class (BaseAdapter) that provides us with some default methods and allows us to only override the specific methods that we want to change.
{
    /**
     * Holds Section and Item rows in display order. It must be set through setRows before the list
     * first asks for its count, because getCount reads it directly.
     */
    private List<Row> rows; // store a list of rows, which is go to contain instances of “Item”s and “Section”s.

    public void setRows(List<Row> rows) {
        this.rows = rows;
    }

    // When Android is about to create the list, it needs to know how many items there are. The code for this is:
    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Row getItem(int position) {
        return rows.get(position);
    }

    // Two view types: country items and section headers
    @Override
    public int getViewTypeCount() {
        // Must stay in step with getItemViewType. The list recycles a view only into a row of the
        // same type, so the view handed to getView always has the matching layout.
        return 2;
    }

    // Returns 1 for a section header row and 0 for a country row
    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof Section ? 1 : 0;
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // Stays null for section rows, so clicks on a header do nothing.
        CountriesAdapter.Item cell = null; // int the screen are two types of rows: country rows and section headers. We use CountriesAdapter.Item to represent a country cell.

        // RESUSE CELL VIEW ---------------------------------------------------------------------------------------


        if (getItemViewType(position) == 0) {

            if (view == null) { // first time creation of a new view
                LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.country_item, viewGroup, false);
            }

            cell = (Item) getItem(position); // fill up the cell view with appropriate country info, which is displayed on the screen

            TextView text = view.findViewById(R.id.textView1);
            ImageView iv_check = view.findViewById(R.id.row_item_iv_check_mark);
            text.setText(cell.text);
            // The name match ignores case. The callback fires every time the selected row is
            // bound, not only on a click, so it can run many times while scrolling.
            if (selectedCountryName.equalsIgnoreCase(cell.text)) {
                iv_check.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onSelect(selectedCountryName);
                }
            } else {
                iv_check.setVisibility(View.GONE);
            }
            // REUSE SECTION VIEW -------------------------------------------------------------------------------------
        } else {

            if (view == null) { // first time creation of a new view
                LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.country_section, viewGroup, false);
            }

            CountriesAdapter.Section section = (Section) getItem(position); // fill up the section view with appropriate country section info, which is displayed on the screen
            TextView textView = view.findViewById(R.id.textView1);
            textView.setText(section.text);

        }

        final Item finalItem = cell;

        // A click on a country row records its name and redraws the list. The redraw re-binds that
        // row, which shows its check mark and fires the callback.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (finalItem != null) {
                    selectedCountryName = finalItem.text;
                    CountriesAdapter.this.notifyDataSetChanged();
                }
            }
        });

        return view;
    }

    // The only two items that are left from the base adapter are the getItemId(int position) and I’ll just return the position for that
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the rows are replaced.
        return position; // return position, because will have same id
    }

    public CountrySelected callback = null;
    /**
     * Static, so the selection is shared by every adapter instance and is still set when the
     * screen is opened again.
     */
    private static String selectedCountryName = "";

    public interface CountrySelected {

         void onSelect(String name);
    }

    public abstract static class Row {
    }

    public static final class Item extends Row {
        public final String text;
        public String selectedCountry = "";

        public Item(String text) {
            this.text = text;
        }

        public String getSelectedCountry() {
            return selectedCountry;
        }

        public void setSelectedCountry(String selectedCountry) {
            this.selectedCountry = selectedCountry;
        }
    }

    public static final class Section extends Row {
        public final String text;

        public Section(String text) {
            this.text = text;
        }
    }

}
