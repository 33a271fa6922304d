/*
 * Keeps interest selection state in static fields shared across the whole process: an interest
 * list, an update flag, a count, and a SparseArray of integers keyed by int. The values start as
 * null, false and zero and keep their values until overwritten.
 */
package com.soltelin.gaffl.profile.model;

import android.util.SparseArray;

import java.util.ArrayList;

public class InterestModel {
    private static ArrayList<Interest> interests = null;
    private static boolean update = false;
    private static int count = 0;
    private static SparseArray<Integer> interest;

    public static int getCount() {
        return count;
    }

    public static SparseArray<Integer> getInterest() {
        return interest;
    }

    public static ArrayList<Interest> getInterests() {
        return interests;
    }

    public static boolean isUpdate() {
        return update;
    }

    public static void setCount(int i) {
        count = i;
    }

    /**
     * Writes the same field as setCount.
     */
    public static void setCounter(int i) {
        count = i;
    }

    public static void setInterest(SparseArray<Integer> numArray) {
        interest = numArray;
    }

    public static void setInterests(ArrayList<Interest> interests) {
        InterestModel.interests = interests;
    }

    public static void setUpdate(boolean update) {
        InterestModel.update = update;
    }
}
