package com.ixvinix.myair.ui.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

/**
 * Collection extensions.
 */
public final class CollectionUtilsKt {

/**
 * Returns the elements at the indexes n, 2n, 3n, ... of the original collection,
 * optionally including the first and the last one.
 *
 * @param n         The distance between two neighbour sampling elements.
 * @param atLeastFl If `true` the first and the last elements are added when missing.
 */
public static final <T> Collection<T> everyNth(Collection<? extends T> $this$every, int n, boolean atLeastFl) {
	// An empty receiver is returned as the same instance, not as a new list.
	Intrinsics.checkNotNullParameter($this$every, "$this$every");
	Collection<T> sampled;
	if ($this$every.isEmpty()) {
		sampled = (Collection<T>) $this$every;
	} else {
		List result = new ArrayList();
		IntProgression progression = RangesKt.step(RangesKt.until(n, $this$every.size()), n);
		int index = progression.getFirst();
		int last = progression.getLast();
		int step = progression.getStep();
		// The loop runs only when the progression is non-empty. It stops exactly at its last
		// element.
		if (step >= 0 ? index <= last : index >= last) {
			while (true) {
				result.add(CollectionsKt.elementAt($this$every, index));
				if (index == last) {
					break;
				}
				index += step;
			}
		}

		// Existing entries are checked first, so the first and last elements are never added
		// twice.
		if (atLeastFl) {
			addIfNotExist(result, CollectionsKt.first($this$every));
			addIfNotExist(result, CollectionsKt.last($this$every));
		}

		sampled = result;
	}
	return sampled;
}

/**
 * Calls [everyNth] with [atLeastFl] set to `false` when bit 2 of [mask] is set.
 */
public static Collection everyNth$default(Collection $this$everyNth, int n, boolean atLeastFl, int mask, Object marker) {
	// Only bit 2 is checked. With no other bits, n and the receiver are passed as given.
	if ((mask & 2) != 0) {
		atLeastFl = false;
	}

	return everyNth($this$everyNth, n, atLeastFl);
}

/**
 * Collect specified elements in the receiver list.
 */
public static final <T> List<T> pick(List<? extends T> $this$pick, int... indexes) {
	Intrinsics.checkNotNullParameter($this$pick, "$this$pick");
	Intrinsics.checkNotNullParameter(indexes, "indexes");
	List<T> result = new ArrayList<>();
	int indexCount = indexes.length;

	// Output order follows the indexes array, so repeated indexes give repeated elements. An index
	// out of range makes get throw.
	for(int position = 0; position < indexCount; ++position) {
		int i = indexes[position];
		result.add($this$pick.get(i));
	}

	return result;
}

/**
 * Index of [item] at or after [startIndex], or -1 if it is not there.
 */
public static final <T> int nextIndexOf(List<? extends T> $this$nextIndexOf, int startIndex, T item) {
	Intrinsics.checkNotNullParameter($this$nextIndexOf, "$this$nextIndexOf");
	// startIndex equal to size gives an empty view and -1. A larger value makes subList throw.
	// Example: [a, b, a] from 1 for a finds 1 in the view and returns 2.
	List<? extends T> remaining = $this$nextIndexOf.subList(startIndex, $this$nextIndexOf.size());
	int index = remaining.indexOf(item);
	return index >= 0 ? index + startIndex : index;
}

/**
 * Add element if it's not yet in the collection.
 *
 * @param item The item to add.
 */
public static final <T> void addIfNotExist(Collection<T> $this$addIfNotExist, T item) {
	Intrinsics.checkNotNullParameter($this$addIfNotExist, "$this$addIfNotExist");
	// contains is linear for lists, so building a list this way is quadratic.
	if (!$this$addIfNotExist.contains(item)) {
		$this$addIfNotExist.add(item);
	}

}
}
