/*
 * Loads the ride operator panels from the plugin's data folder into OperatorService. Panels are
 * stored as panels/<region id>/<attraction id>.json, which is where ClientOperatorCreateHandler
 * writes them from the web editor; panels/templates holds editor templates and is not loaded. The
 * file name (without .json) is the attraction id, and it is also used as the panel id, so both the
 * operator and the panel are found under the attraction id. A file looks like:
 *
 * {
 *   "start_command": "say Ride operator connected",
 *   "stop_command": "",
 *   "items": [
 *     {
 *       "id": "gates", "name": "Gates", "command": "ride gates toggle coaster", "state": "closed",
 *       "states": [
 *         { "id": "closed", "name": "Closed", "color": "#FF5555" },
 *         { "id": "open", "name": "Open", "color": "#55FF55" }
 *       ]
 *     }
 *   ]
 * }
 *
 * The commands are optional, and an item without "state" starts in its first state. A file that
 * cannot be read is reported on the console and skipped. Loading replaces everything loaded
 * before; clients operating at that moment are stopped first, as their operator is replaced.
 */
package nl.vellevan.parkplus.generic.load.objects;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.attraction.AttractionService;
import nl.vellevan.parkplus.generic.error.ErrorCode;
import nl.vellevan.parkplus.generic.operator.OperatorService;
import nl.vellevan.parkplus.generic.operator.objects.AttractionOperator;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItem;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorItemState;
import nl.vellevan.parkplus.generic.operator.objects.panel.OperatorPanel;
import nl.vellevan.parkplus.spigot.logger.ParkPlusLogger;

public class OperatorDataLoader {

    private static final String TEMPLATES = "templates";

    public void load() {
        OperatorService service = ParkPlus.get(OperatorService.class);
        File folder = new File(ParkPlus.getInstance().getInvoker().getDataFolder(), "panels");

        // The web editor writes into these folders without creating them.
        new File(folder, TEMPLATES).mkdirs();
        for (String region : ParkPlus.get(AttractionService.class).getRegions().keySet()) {
            new File(folder, region).mkdirs();
        }

        // Stop operating clients
        for (UUID uuid : new ArrayList<>(service.getOperating().keySet())) {
            service.stopOperating(uuid);
        }
        service.getOperators().clear();
        service.getPanels().clear();

        File[] regions = folder.listFiles(File::isDirectory);
        if (regions == null)
            return;

        for (File region : regions) {
            if (region.getName().equals(TEMPLATES))
                continue;

            File[] files = region.listFiles((dir, name) -> name.endsWith(".json"));
            if (files == null)
                continue;

            for (File file : files) {
                String id = file.getName().substring(0, file.getName().length() - ".json".length());
                try {
                    AttractionOperator operator = loadOperator(id, file);
                    service.addPanel(operator.getPanel());
                    service.addOperator(operator);
                } catch (Exception e) {
                    ParkPlusLogger.printError(ErrorCode.PARSE_ERROR, "Unable to load operator panel " + region.getName() + "/" + file.getName() + ": " + e.getMessage());
                }
            }
        }

        ParkPlusLogger.toConsole("Loaded " + service.getOperators().size() + " ride operators");
    }

    private AttractionOperator loadOperator(String id, File file) throws Exception {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }

        List<OperatorItem> items = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("items")) {
            items.add(loadItem(element.getAsJsonObject()));
        }

        return new AttractionOperator(id,
                command(data, "start_command"),
                command(data, "stop_command"),
                new OperatorPanel(id, items));
    }

    private OperatorItem loadItem(JsonObject data) {
        List<OperatorItemState> states = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("states")) {
            JsonObject state = element.getAsJsonObject();
            states.add(new OperatorItemState(
                    state.get("id").getAsString(),
                    state.get("name").getAsString(),
                    state.get("color").getAsString()));
        }

        String active = data.has("state") ? data.get("state").getAsString() : states.get(0).getID();

        return new OperatorItem(
                data.get("id").getAsString(),
                data.get("name").getAsString(),
                command(data, "command"),
                states,
                active);
    }

    // A missing command is empty, and one leading slash is dropped, as dispatchCommand takes the
    // command without it.
    private String command(JsonObject data, String key) {
        if (!data.has(key))
            return "";
        String command = data.get(key).getAsString();
        if (command.startsWith("/"))
            command = command.substring(1);
        return command;
    }

}
