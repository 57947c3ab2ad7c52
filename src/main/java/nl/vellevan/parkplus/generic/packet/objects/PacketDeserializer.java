/*
 * Reads an incoming {"channel":...,"data":{...}} packet, binding "data" to the payload class of
 * its PacketChannel so each handler receives its own payload type. Unknown or outgoing-only
 * channels fall back to the base AbstractPacketPayload; NetworkingService then reports them.
 */
package nl.vellevan.parkplus.generic.packet.objects;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import nl.vellevan.parkplus.generic.packet.enums.PacketChannel;

public class PacketDeserializer implements JsonDeserializer<AbstractPacket> {

    @Override
    public AbstractPacket deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();

        JsonElement channelElement = object.get("channel");
        String channel = channelElement == null || channelElement.isJsonNull() ? null : channelElement.getAsString();

        Class<? extends AbstractPacketPayload> payloadType = AbstractPacketPayload.class;
        PacketChannel packetChannel = PacketChannel.fromString(channel);
        if (packetChannel != null && packetChannel.getPayload() != null)
            payloadType = packetChannel.getPayload();

        AbstractPacketPayload data = context.deserialize(object.get("data"), payloadType);
        return new AbstractPacket(channel, data);
    }
}
