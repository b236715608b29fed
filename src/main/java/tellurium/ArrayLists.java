/*
 * Helpers that build fresh ArrayLists: a one-element list, and a concatenation that copies both
 * inputs in order and leaves them unchanged.
 */
package tellurium;

import java.util.ArrayList;
import java.util.List;

public class ArrayLists {
    public static <A> ArrayList<A> list(A elem) {
        ArrayList<A> as = new ArrayList<A>();
        as.add(elem);
        return as;
    }

    public static <A> ArrayList<A> concat(List<A> one, List<A> other) {
        ArrayList<A> list = new ArrayList<>();
        list.addAll(one);
        list.addAll(other);
        return list;
    }
}
