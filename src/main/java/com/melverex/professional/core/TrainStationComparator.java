package com.melverex.professional.core;

import com.melverex.professional.greendao.TrainStation;

import java.util.Comparator;

/**
 * Orders stations by their sort letter, "A" to "Z", with "#" (no letter) last.
 */
public class TrainStationComparator implements Comparator<TrainStation> {
    @Override
    public int compare(TrainStation lhs, TrainStation rhs) {
        // Both sort letters must be non-null, or equals and compareTo throw.
        String left = lhs.getSortLetters();
        String right = rhs.getSortLetters();
        if (left.equals(right)) {
            return 0;
        }
        if ("#".equals(left)) {
            return 1;
        }
        // Example: comparing "B" with "#" gives -1, so "B" comes first.
        if ("#".equals(right)) {
            return -1;
        }
        // Plain String order; for single capital letters this is "A" to "Z".
        return left.compareTo(right);
    }
}
