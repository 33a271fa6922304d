/*
 * Keeps an ordered list of StaysLocationsDataItem values on top of ArrayList. Each Object-typed
 * lookup or removal override checks that its argument is a StaysLocationsDataItem and then
 * forwards to the typed overload, which calls the ArrayList method. Any other argument, including
 * a null passed as Object, returns false or -1 without searching.
 */
package com.soltelin.gaffl.stays.pojo;

import java.util.ArrayList;

public final class StaysLocationsData extends ArrayList<StaysLocationsDataItem> {
    public boolean contains(StaysLocationsDataItem obj) {
        return super.contains(obj);
    }

    /**
     * Must keep calling super.size(), because size() below forwards here; calling size() instead
     * would recurse until the stack overflows.
     */
    public int getSize() {
        return super.size();
    }

    public int indexOf(StaysLocationsDataItem obj) {
        return super.indexOf(obj);
    }

    public int lastIndexOf(StaysLocationsDataItem obj) {
        return super.lastIndexOf(obj);
    }

    /**
     * Index removal goes through removeAt, and an index outside 0 to size minus one throws
     * IndexOutOfBoundsException from ArrayList.
     */
    public final StaysLocationsDataItem remove(int i) {
        return removeAt(i);
    }


    public StaysLocationsDataItem removeAt(int i) {
        return super.remove(i);
    }



    @Override
    public final int size() {
        return getSize();
    }



    @Override
    public final boolean contains(Object obj) {
        if ((obj instanceof StaysLocationsDataItem)) {
            return contains((StaysLocationsDataItem)obj);
        }
        return false;
    }

    @Override
    public final int indexOf(Object obj) {
        if ((obj instanceof StaysLocationsDataItem)) {
            return indexOf((StaysLocationsDataItem)obj);
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if ((obj instanceof StaysLocationsDataItem)) {
            return lastIndexOf((StaysLocationsDataItem)obj);
        }
        return -1;
    }

    /**
     * Removes only the first element equal to obj under its equals method, and reports whether one
     * was found.
     */
    public boolean remove(StaysLocationsDataItem obj) {
        return super.remove(obj);
    }

    @Override
    public final boolean remove(Object obj) {
        if ((obj instanceof StaysLocationsDataItem)) {
            return remove((StaysLocationsDataItem)obj);
        }
        return false;
    }

}
