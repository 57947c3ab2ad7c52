/*
 * Keeps one AttractionCount per known attraction and routes per-player reads, seeds and increments
 * through it. Counts are created lazily by getCount(id), which returns null for ids the
 * AttractionService does not know, so the id-taking methods silently ignore such ids. addCount
 * sets a changed flag; getChanges gathers counts updated after a given timestamp, and
 * clearNonApplicable resets the flag and trims the data to today's entries. The selected TotalType
 * is stored here and every real change of it is announced through the EventService.
 */
package nl.vellevan.parkplus.generic.ridecount;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.event.EventService;
import nl.vellevan.parkplus.generic.event.ridecount.RideCountTotalTypeChangeEvent;
import nl.vellevan.parkplus.generic.ridecount.enums.TotalType;
import nl.vellevan.parkplus.generic.ridecount.objects.AttractionCount;
import nl.vellevan.parkplus.generic.ridecount.objects.RideCount;
import nl.vellevan.parkplus.generic.ridecount.objects.TopData;
import nl.vellevan.parkplus.generic.service.interfaces.IService;

import org.bukkit.Bukkit;

public class RideCountService implements IService {

    /**
     * Attraction id to its AttractionCount, filled only by getCount(id).
     */
    private final Map<String, AttractionCount> counts = new ConcurrentHashMap<>();
    private final TopData topData;
    /**
     * Set true by addCount and reset by clearNonApplicable; setCount does not touch it.
     */
    private boolean changed;
    private TotalType type;

    public RideCountService() {
        topData = new TopData();
        changed = false;
        type = TotalType.DAILY;
    }

    public TotalType getType() {
        return type;
    }

    /**
     * Returns early when the type is unchanged, so the event fires only for a real change and
     * carries the old and new values.
     */
    public void setType(TotalType type) {
        if (this.type == type)
            return;

        TotalType old = this.type;
        this.type = type;
        ParkPlus.get(EventService.class).call(new RideCountTotalTypeChangeEvent(old, type));
    }

    public AttractionCount getCount(String id) {
        if (id == null || id.isEmpty())
            return null;

        if (!ParkPlus.get(AttractionService.class).hasAttraction(id))
            return null;

        // computeIfAbsent on the concurrent map is atomic, so concurrent calls for one id share a
        // single AttractionCount.
        return counts.computeIfAbsent(id, k -> new AttractionCount(id));
    }

    /**
     * Seeds today's count for a player without marking the service changed; zero amounts, null or
     * empty ids, null uuids and unknown attractions are ignored, and an existing entry for today
     * is kept as is.
     */
    public void setCount(String id, UUID uuid, int amount, int total_amount) {
        if (amount == 0)
            return;

        if (total_amount == 0)
            return;
        
        if (id == null || id.isEmpty())
            return;

        if (uuid == null)
            return;

        AttractionCount count = getCount(id);

        if (count == null)
            return;

        count.setCount(uuid, amount, total_amount);
    }

    /**
     * Returns today's RideCount for the player, or null on bad input, an unknown attraction, or no
     * entry yet.
     */
    public RideCount getCount(String id, UUID uuid) {
        if (id == null || id.isEmpty())
            return null;

        if (uuid == null)
            return null;
        
        AttractionCount count = getCount(id);

        if (count == null)
            return null;

        return count.getCount(uuid);
    }

    /**
     * Only an amount of 0 is rejected; negative amounts pass through.
     */
    public void addCount(String id, UUID uuid, int amount) {
        if (amount == 0)
            return;

        if (id == null || id.isEmpty())
            return;

        if (uuid == null)
            return;

        AttractionCount count = getCount(id);

        if (count == null)
            return;

        count.addCount(uuid, amount);
        // The flag is set as soon as the increment is scheduled; AttractionCount applies it on an
        // async task, so the RideCount may not show it yet.
        changed = true;
    }

    /**
     * Removes the player's never-updated entries (updatedAt -1) from every attraction and day;
     * entries changed by addCount stay.
     */
    public void clearCount(UUID uuid) {
        if (uuid == null)
            return;

        for (AttractionCount attractionCount : counts.values()) {
            attractionCount.removeCount(uuid);
        }
    }

    public boolean hasChanged() {
        return changed;
    }

    /**
     * Walks the attraction, year, day and player maps and keeps counts stamped strictly after the
     * timestamp; with timestamp 1000, a count updated at 1000 is skipped and one updated at 1001
     * is returned.
     */
    public List<RideCount> getChanges(long timestamp) {
        List<RideCount> list = new ArrayList<>();
        for (AttractionCount attractionCount : counts.values()) {
            for (Map<Integer, Map<UUID, RideCount>> dayMap : attractionCount.getCounts().values()) {
                for (Map<UUID, RideCount> uuidMap : dayMap.values()) {
                    for (RideCount count : uuidMap.values()) {
                        // -1 marks counts that were never updated locally
                        if (count.getUpdatedAt() == -1)
                            continue;

                        if (count.getUpdatedAt() <= timestamp)
                            continue;

                        list.add(count);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Resets the changed flag before trimming, then for each attraction keeps only the current
     * year and day-of-year entries.
     */
    public void clearNonApplicable() {
        changed = false;
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(new Date());

        int year = calendar.get(Calendar.YEAR);
        // DAY_OF_YEAR matches the day keys AttractionCount stores.
        int day = calendar.get(Calendar.DAY_OF_YEAR);

        for (AttractionCount attractionCount : counts.values()) {
            attractionCount.removeOld(year, day);

            Map<UUID, RideCount> map = attractionCount.getCounts(year, day);

            // Null when the attraction has no entries for today.
            if (map == null)
                continue;

            // Drop today's counts of players that are no longer online
            map.entrySet().removeIf(e -> Bukkit.getPlayer(e.getValue().getUUID()) == null);
        }
    }

    /**
     * The single TopData created in the constructor.
     */
    public TopData getTopData() {
        return topData;
    }

}
