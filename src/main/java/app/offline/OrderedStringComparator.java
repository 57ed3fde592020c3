/*
 * Orders keys by String.compareTo, reversing the sign when ascending is false; both arguments must
 * be Strings.
 */
package app.offline;

import java.util.Comparator;

public class OrderedStringComparator implements Comparator {

    public final boolean ascending;

    public OrderedStringComparator(boolean ascending) {
        this.ascending = ascending;
    }

    public int compare(Object o1, Object o2) {
        int compare = ((String) o1).compareTo((String) o2);
        return this.ascending ? compare : -compare;
    }
}
