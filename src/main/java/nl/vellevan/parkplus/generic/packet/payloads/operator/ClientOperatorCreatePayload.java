/*
 * Payload read by ClientOperatorCreateHandler: a file name, the text written into that file, and a
 * flag that picks the templates folder over an attraction's region folder.
 */
package nl.vellevan.parkplus.generic.packet.payloads.operator;

import nl.vellevan.parkplus.generic.packet.objects.AbstractPacketPayload;

public class ClientOperatorCreatePayload extends AbstractPacketPayload {

    private String file_name;
    private String data;
    private boolean template;

    public String getFileName() {
        return file_name;
    }

    public String getData() {
        return data;
    }

    public boolean isTemplate() {
        return template;
    }

}
