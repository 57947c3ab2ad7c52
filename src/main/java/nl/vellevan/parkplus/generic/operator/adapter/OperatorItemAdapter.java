/*
 * Serializes an operator panel item to JSON as an object with exactly three fields, id, name and
 * active state, handing each value to the Gson context.
 */
package nl.vellevan.parkplus.generic.operator.adapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItem;

public class OperatorItemAdapter implements JsonSerializer<OperatorItem> {

    @Override
    public JsonElement serialize(OperatorItem src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result = new JsonObject();
        // Each value goes through the context, so any adapters registered for those types apply.
        result.add("id", context.serialize(src.getID()));
        result.add("name", context.serialize(src.getName()));
        result.add("state", context.serialize(src.getActiveState()));
        return result;
    }

}
