/*
 * Hosts the number picker screen: after the base activity setup it only inflates
 * activity_number_picker, so all content comes from that layout.
 */
package us.pelvarex.lets4.libphone.numbers;

import android.os.Bundle;

import us.pelvarex.lets4.lib.core.BaseActivity;
import us.pelvarex.lets4.libphone.R;

public class NumberPickerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_number_picker);
    }
}
