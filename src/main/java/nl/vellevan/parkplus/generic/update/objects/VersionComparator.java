/*
 * Compares dotted numeric versions such as "3.24.0" segment by segment; a missing segment counts
 * as 0.
 */
package nl.vellevan.parkplus.generic.update.objects;

import java.util.Comparator;

public class VersionComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");

        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i].trim()) : 0;
            int r = i < right.length ? Integer.parseInt(right[i].trim()) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }

        return 0;
    }
}
