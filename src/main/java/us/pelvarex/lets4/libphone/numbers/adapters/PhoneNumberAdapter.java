/*
 * Feeds a list with phone number search results, one row per PhoneNumberResponse showing the
 * formatted number, a location line and a check mark. setPhoneList replaces the data and redraws,
 * and setSelected records which position gets the check mark. Rows are recycled through a
 * ViewHolder kept in each view's tag, so the id lookups happen once per inflated row.
 */
package us.pelvarex.lets4.libphone.numbers.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.List;

import us.pelvarex.lets4.lib.Utils;
import us.pelvarex.lets4.lib.models.PhoneNumberResponse;
import us.pelvarex.lets4.libphone.R;

public class PhoneNumberAdapter extends BaseAdapter {

    private final String TAG = PhoneNumberAdapter.class.getSimpleName();

    public static class ViewHolder {
        private TextView phoneNumber;
        private TextView numberRegion;
        private ImageView ivCheckMark;
    }


    private List<PhoneNumberResponse> listPhone = new ArrayList<>();
    private Context context;
    PhoneNumberUtil phoneNumberUtil;
    /**
     * Position of the checked row; -1 matches no position, so at first no row is checked.
     */
    private int selected = -1;

    public PhoneNumberAdapter(Context context) {
        super();
        this.context = context;
        phoneNumberUtil = PhoneNumberUtil.createInstance(context);
    }

    public void setPhoneList(List<PhoneNumberResponse> list){
        this.listPhone = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; the check mark moves once the list redraws, for example after
     * notifyDataSetChanged.
     */
    public void setSelected(int i){
        selected = i;
    }

    public int getSelected() {return selected;}
    @Override
    public int getCount() {
        return listPhone.size();
    }

    @Override
    public PhoneNumberResponse getItem(int i) {
        return listPhone.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PhoneNumberResponse response = getItem(i);

        ViewHolder vh;
        // A recycled row already carries the ViewHolder that was put in its tag when it was
        // inflated below.
        if (view != null){
            vh = (ViewHolder) view.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.row_phone_number_result, viewGroup, false);

            vh = new ViewHolder();
            vh.phoneNumber = view.findViewById(R.id.row_phone_tv_number);
            vh.numberRegion = view.findViewById(R.id.row_phone_tv_country_and_code);
            vh.ivCheckMark = view.findViewById(R.id.row_phone_iv_check_mark);
            view.setTag(vh);
        }
        vh.phoneNumber.setText(Utils.formatNumber(response.getPhoneNumber(), context));

        String region = buildRegion(response);
        vh.numberRegion.setText(region);

        // Both branches are needed because a recycled row may still show the mark from the
        // position it held before.
        if (i == selected) vh.ivCheckMark.setVisibility(View.VISIBLE);
        else vh.ivCheckMark.setVisibility(View.GONE);

        return view;
    }

    /**
     * Joins rate center and region with a space, skipping either one when it is null, and falls
     * back to the ISO country when both are missing; for example rate center SEATTLE and region WA
     * give "SEATTLE WA", while two nulls give the country code, such as "US".
     */
    private String buildRegion(PhoneNumberResponse response) {

        String regionStr = "";
        if (response.getRateCenter() != null) {
            regionStr = regionStr.concat(response.getRateCenter());
        }
        if (response.getRegion() != null) {
            if (regionStr.length() > 0) {
                regionStr = regionStr.concat(" ");
            }
            regionStr = regionStr.concat(response.getRegion());
        }
        if (regionStr.length() == 0) {
            regionStr = regionStr.concat(response.getIsoCountry());
        }
        return regionStr;
    }

}
