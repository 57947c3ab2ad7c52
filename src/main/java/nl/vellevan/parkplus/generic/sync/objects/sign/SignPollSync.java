/*
 * Stores the location of every status sign in the SIGN_DATA storage. For each attraction it turns
 * its signs' locations into strings with LocationUtil and stores the list under "signs.<attraction
 * id>". When every attraction is set, it saves the file once.
 */
package nl.vellevan.parkplus.generic.sync.objects.sign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.objects.Attraction;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.sign.SignService;
import nl.vellevan.parkplus.generic.sign.objects.StatusSign;
import nl.vellevan.parkplus.generic.sync.objects.ISync;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;
import nl.vellevan.parkplus.spigot.utils.LocationUtil;

public class SignPollSync implements ISync {

    @Override
    public void sync() {
        SignService manager = ParkPlus.get(SignService.class);
        ConfigurationService config = ParkPlus.get(ConfigurationService.class);

        for (Map.Entry<Attraction, ArrayList<StatusSign>> entry : manager.getSigns().entrySet()) {
            List<String> array = new ArrayList<>();

            for (StatusSign sign : entry.getValue()) {
                String str = LocationUtil.toString(sign.getLocation());
                // A location that converts to an empty string is left out of the list.
                if (!str.isEmpty()) {
                    array.add(str);
                }
            }

            // An attraction whose signs all convert to empty strings still gets an entry: an empty
            // list.
            config.set(StorageLocation.SIGN_DATA, "signs."+entry.getKey().getID(), array);
        }

        // The file is saved once, after the loop, not once per attraction.
        config.save(StorageLocation.SIGN_DATA);

        ParkPlusLogger.toConsole("Sign data saved to file");
    }
}
