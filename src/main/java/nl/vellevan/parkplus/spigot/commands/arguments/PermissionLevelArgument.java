/*
 * Command argument for one permission level, given by its ID. The exact ID is tried first, then a
 * case-insensitive match. Adds the PermissionLevel; an unknown ID is refused.
 */
package nl.vellevan.parkplus.spigot.commands.arguments;

import java.util.List;

import nl.vellevan.commandapi.arguments.Argument;
import nl.vellevan.commandapi.arguments.ArgumentException;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.permission.PermissionService;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

public class PermissionLevelArgument extends Argument {

    @Override
    public int parse(ICommandExecutor executor, String[] tokens, int start, boolean last, List<Object> out) throws ArgumentException {
        String token = tokens[start];
        PermissionService service = ParkPlus.get(PermissionService.class);

        PermissionLevel level = service.getLevel(token);
        if (level == null) {
            for (PermissionLevel candidate : service.getLevels().values()) {
                if (candidate.getID().equalsIgnoreCase(token)) {
                    level = candidate;
                    break;
                }
            }
        }

        if (level == null) {
            throw new ArgumentException("Unknown permission level: " + token);
        }

        out.add(level);
        return 1;
    }
}
