/*
 * Two-way int lookup backed by two hash tables that put and clear always update together; both
 * getters return -1 for an unknown key.
 */
package com.soldavel.android.soccerlivescores.views.eventtab;

import java.util.Hashtable;

public class BiIntMap {

    private Hashtable<Integer, Integer> forwardMap;
    private Hashtable<Integer, Integer> reverseMap;

    public BiIntMap() {
        forwardMap = new Hashtable<>();
        reverseMap = new Hashtable<>();
    }

    public void put(int nA, int nB) {
        // A repeated key overwrites its earlier value only in the table it keys.
        forwardMap.put(nA, nB);
        reverseMap.put(nB, nA);
    }

    public void clear() {
        forwardMap.clear();
        reverseMap.clear();
    }

    public int getPosition(int nA) {
        Integer nB = forwardMap.get(nA);
        return (nB == null) ? -1 : nB;
    }

    public int getReverse(int nB) {
        Integer nA = reverseMap.get(nB);
        return (nA == null) ? -1 : nA;
    }

}
