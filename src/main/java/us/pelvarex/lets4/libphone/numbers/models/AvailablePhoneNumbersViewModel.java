/*
 * Holds the last search's phone numbers, shared through the activity between the search and result
 * fragments; it starts as an empty list.
 */
package us.pelvarex.lets4.libphone.numbers.models;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import us.pelvarex.lets4.lib.models.PhoneNumberResponse;

public class AvailablePhoneNumbersViewModel extends ViewModel {

    private List<PhoneNumberResponse> numbers = new ArrayList<>();

    public AvailablePhoneNumbersViewModel() {
        super();
    }

    public List<PhoneNumberResponse> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<PhoneNumberResponse> numbers) {
        // An element-wise equal list keeps the existing reference.
        if (!this.numbers.equals(numbers)) {
            this.numbers = numbers;
        }
    }
}
