/*
 * Orders objects of several kinds, with type choosing which rule compare applies; LONG_ORDER is a
 * shared instance for Long values. The rules cover IVS playback qualities, media links, Comparable
 * values, ranked items, sortable values, list entries, Longs and vote options. Each rule casts its
 * arguments to the type it expects.
 */
package com.syletro.online.ivsplayer;

import com.syletro.core.model.MediaLinks;
import com.syletro.online.vote.VoteOption;
import com.amazonaws.ivs.player.Quality;

import listing.ListItemEntry;
import ranking.Rankable;
import sorting.SortableValue;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class SortingComparator implements Comparator {
    public static final SortingComparator LONG_ORDER = new SortingComparator(8);
    public final int type;

    public SortingComparator(int i) {
        this.type = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Types 0 to 2 strip every p from a quality name, parse the rest and compare the
                // second argument to the first, giving descending height: 1080p sorts before 720p.
                // A name that is not digits plus p throws NumberFormatException.
                return ComparisonsKt.compareValues(Integer.valueOf(Integer.parseInt(StringsKt.replace(((Quality) obj2).getName(), "p", "", false))), Integer.valueOf(Integer.parseInt(StringsKt.replace(((Quality) obj).getName(), "p", "", false))));
            case 1:
                return ComparisonsKt.compareValues(Integer.valueOf(Integer.parseInt(StringsKt.replace(((Quality) obj2).getName(), "p", "", false))), Integer.valueOf(Integer.parseInt(StringsKt.replace(((Quality) obj).getName(), "p", "", false))));
            case 2:
                return ComparisonsKt.compareValues(Integer.valueOf(Integer.parseInt(StringsKt.replace(((Quality) obj2).getName(), "p", "", false))), Integer.valueOf(Integer.parseInt(StringsKt.replace(((Quality) obj).getName(), "p", "", false))));
            case 3:
                MediaLinks mediaLinks = (MediaLinks) obj;
                MediaLinks mediaLinks2 = (MediaLinks) obj2;
                // Ascending by sortValue, with equal values giving 0.
                if (mediaLinks.sortValue() > mediaLinks2.sortValue()) {
                    return 1;
                }
                return mediaLinks.sortValue() < mediaLinks2.sortValue() ? -1 : 0;
            case 4:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 5:
                Rankable rankable = (Rankable) obj;
                Rankable rankable2 = (Rankable) obj2;
                // A higher rank sorts first: rank 5 against rank 3 returns -1.
                if (rankable.rank() > rankable2.rank()) {
                    return -1;
                }
                return rankable.rank() < rankable2.rank() ? 1 : 0;
            case 6:
                // compareValues orders a null value before any non-null one.
                return ComparisonsKt.compareValues(((SortableValue) obj).value, ((SortableValue) obj2).value);
            case 7:
                ListItemEntry listItemEntry = (ListItemEntry) obj;
                ListItemEntry listItemEntry2 = (ListItemEntry) obj2;
                // Ascending by order, with the sign of the difference as the result: 3 minus 7 is
                // -4.
                return listItemEntry.order - listItemEntry2.order;
            case 8:
                Long second = (Long) obj2;
                return Long.compare((Long) obj, second);
            case 9:
                return ComparisonsKt.compareValues(((VoteOption) obj).getIndex(), ((VoteOption) obj2).getIndex());
            default:
                // Vote options sort by voted count from most to least, since the second argument
                // is compared first. Type 9 instead sorts them by ascending index.
                return ComparisonsKt.compareValues(((VoteOption) obj2).getVotedCount(), ((VoteOption) obj).getVotedCount());
        }
    }
}
