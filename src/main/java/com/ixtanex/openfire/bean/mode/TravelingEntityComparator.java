/*
 * Orders TravelingEntity objects by rank, highest first, by subtracting the first rank from the
 * second.
 */
package com.ixtanex.openfire.bean.mode;

import java.util.Comparator;

public class TravelingEntityComparator implements Comparator<TravelingEntity> {
    @Override
    public int compare(TravelingEntity travelingEntity, TravelingEntity other) {
        return other.getRank() - travelingEntity.getRank();
    }
}
