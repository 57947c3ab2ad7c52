/*
 * Writes configuration back to disk. It saves every StorageLocation except SETTINGS through the
 * ConfigurationService, then saves each region's own configuration object, and logs one console
 * line at the end.
 */
package nl.vellevan.parkplus.generic.sync.objects.config;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.attraction.objects.Region;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.sync.objects.ISync;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

public class ConfigurationPollSync implements ISync {

    @Override
    public void sync() {
        for (StorageLocation location : StorageLocation.values()) {
            if (location != StorageLocation.SETTINGS) {
                ParkPlus.get(ConfigurationService.class).save(location);
            }
        }

        // A region's configuration is its own object, separate from the StorageLocation files, so
        // each region needs its own save call.
        for (Region region : ParkPlus.get(AttractionService.class).getRegions().values()) {
            region.getConfiguration().save();
        }

        ParkPlusLogger.toConsole("Configuration data saved to file");
    }
}
