/*
 * Stores the domain from a domain change report under AUTH_DOMAIN and saves the DATA storage right
 * after setting it.
 */
package nl.vellevan.parkplus.generic.packet.handlers;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.packet.objects.PayloadHandler;
import nl.vellevan.parkplus.generic.packet.payloads.DomainChangePayload;

public class DomainChangeHandler extends PayloadHandler<DomainChangePayload> {

    @Override
    public void onReceive(DomainChangePayload payload) {

        // Links sent to players from now on use the new web client domain
        ConfigurationService config = ParkPlus.get(ConfigurationService.class);
        // The domain is stored as sent, with no check; a null domain is passed to set as it is.
        config.set(StorageKey.AUTH_DOMAIN, payload.getDomain());
        config.save(StorageLocation.DATA);
    }

}
