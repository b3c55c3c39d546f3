package unnamed;

import java.util.ArrayList;
import java.util.List;

public class NumberList {
    private final List<Number> numbers = new ArrayList<>();

    public Number average() {
        if (numbers.size() == 0) {
            return 0;
        }
        Number sum = 0;
        for (int i = 0, len = numbers.size(); i < len; i++) {
            sum = sum.floatValue() + numbers.get(i).floatValue();
        }

        return sum.floatValue() / numbers.size();
    }
    /**
     * A method to get the size of the list
     *
     * @return Number representing the size of the list
     */
    public Number size() {
        return numbers.size();
    }
    /**
     * A method to describe the list as text
     *
     * @return String representing a printed list
     */
    public String describe() {
        return "printList(" + size() + "): " + numbers;
    }
    /**
     * A method to add a number to the list
     *
     * @param number A number to be added to the list
     * @return NumberList
     */
    public synchronized NumberList add(final Number number) {
        numbers.add(number);
        return this;
    }

    public NumberList clear() {
        numbers.clear();
        return this;
    }
}
