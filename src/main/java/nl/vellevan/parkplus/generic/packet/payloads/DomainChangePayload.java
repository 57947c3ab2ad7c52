/*
 * Payload holding a single domain string, read through getDomain; nothing here assigns it.
 */
package nl.vellevan.parkplus.generic.packet.payloads;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class DomainChangePayload extends AbstractPacketPayload {

    private String domain;

    public String getDomain() {
        return domain;
    }

}
