/*
 * Admin subcommand that lists every registered permission level, sorted by ascending numeric
 * level. Up to five levels are printed on a single page with no page number. Above five, the list
 * is split into pages of five, and the optional page argument picks which one to show, defaulting
 * to page 1.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.permission;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import nl.vellevan.commandapi.arguments.number.IntegerArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.permission.PermissionService;
import nl.vellevan.parkplus.generic.permission.objects.PermissionLevel;

public class PermissionListCommand extends SubCommand {

    public PermissionListCommand() {
        super("parkplus.admin", "permission", "list");
        addSyntax("/parkplus permission list");

        addSyntax("/parkplus permission list <page>")
                .addArgument(new IntegerArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        // Get sorted levels
        List<PermissionLevel> levels = ParkPlus.get(PermissionService.class).getLevels().values().stream().sorted(Comparator.comparingInt(PermissionLevel::getLevel)).collect(Collectors.toList());

        // Check size
        if (levels.size() <= 5) {
            // With five or fewer levels, any page argument is ignored and everything is printed at
            // once.
            sendSinglePage(sender, levels);
        }
        else {
            sendMultiPage(sender, levels, arguments, syntax);
        }
    }

    private void sendSinglePage(ICommandExecutor sender, List<PermissionLevel> levels) {
        // Send message
        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &l&f====<"));
        for (PermissionLevel level : levels)
            sender.sendMessage(Text.color("&6Type: &f" + level.getType().toString() + " &6Level: &f" + level.getLevel() + " &6Permission: &f" + level.getPermissionInteger()));
        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &l&f====<"));
    }

    private void sendMultiPage(ICommandExecutor sender, List<PermissionLevel> levels, List<Object> arguments, int syntax) {
        int page = 1;
        // The page count rounds up: 12 levels give ceil(12 / 5.0) = 3 pages.
        int pages = (int) Math.ceil(levels.size() / 5.0D);

        // Syntax 1 is the form with a page argument, which then sits at index 0.
        if (syntax == 1)
            page = (int) arguments.get(0);

        // Out-of-range pages, including 0 and negatives, are rejected with a message before the
        // list is indexed.
        if (page < 1 || page > pages) {
            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ Page &6" + page + " &fdoesn't exist"));
            return;
        }

        // Turns the 1-based page into a 0-based index for the offset math.
        page--;

        int start = page * 5;
        int end = (page * 5) + 5;
        // Worked example for page 3 of 12 levels: start = 10 and end = 15, which is clamped to 12,
        // so the last page shows 2 entries.
        if (end > levels.size())
            end = levels.size();

        // The header adds 1 back so the page number matches what the user typed.
        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &f(&6" + (page + 1) + "&f/&6" + pages + "&f) &l&f====<"));
        // start doubles as the loop cursor and advances until it reaches the clamped end.
        for (; start < end; start++) {
            PermissionLevel level = levels.get(start);
            sender.sendMessage(Text.color("&6Type: &f" + level.getType().toString() + " &6Level: &f" + level.getLevel() + " &6Permission: &f" + level.getPermissionInteger()));
        }
        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &l&f====<"));
    }
}
