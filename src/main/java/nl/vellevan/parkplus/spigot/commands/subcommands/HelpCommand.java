/*
 * Lists usage lines for the subcommands the sender may use, taken from the factory. Five or fewer
 * commands fit on one framed page. Larger lists are split into pages of five, and an optional
 * integer argument selects the page. Each entry shows the usage of the first syntax applicable to
 * that sender.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands;

import java.util.List;

import nl.vellevan.commandapi.CommandFactory;
import nl.vellevan.commandapi.arguments.number.IntegerArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.CommandSyntax;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.message.Text;

public class HelpCommand extends SubCommand {
    /**
     * Supplies the subcommands applicable to a given executor, so the help output depends on who
     * asks.
     */
    private final CommandFactory factory;

    public HelpCommand(CommandFactory factory) {
        super(new String[]{"help"});
        this.factory = factory;
        addSyntax("/parkplus help");
        addSyntax("/parkplus help <page>")
                .addArgument(new IntegerArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        List<SubCommand> commands = factory.getApplicableSubCommands(sender);

        // Check if we can send single or multiple pages
        if (commands.size() <= 5) {
            sendSinglePage(sender, commands);
        } else {
            sendMultiPage(sender, commands, args, syntax);
        }
    }

    private void sendSinglePage(ICommandExecutor sender, List<SubCommand> commands) {
        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &l&f====<"));

        for (SubCommand command : commands) {
            sender.sendMessage(Text.color("&f" + ((CommandSyntax) command.getApplicableSyntaxList(sender).get(0)).getUsage()));
        }

        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &l&f====<"));
    }

    /**
     * Pages hold five commands each, and with no argument page 1 is shown. For example, with 12
     * commands there are ceil(12/5.0) = 3 pages. Page 3 becomes index 2, so min = 10 and max = 15,
     * which is clamped to 12, and entries 10 and 11 are listed.
     */
    private void sendMultiPage(ICommandExecutor sender, List<SubCommand> commands, List<Object> args, int syntax) {
        int page = 1;
        int pages = (int) Math.ceil(commands.size() / 5D);
        int min;
        int max;

        // Get provided page and validate
        if (syntax == 1) {
            page = (int) args.get(0);
        }

        // Out-of-range pages, including 0 and negative numbers, get an error message and no
        // listing.
        if (page < 1 || page > pages) {
            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ Page &6" + page + " &fdoesn't exist"));
            return;
        }

        // Get min/max
        page = page - 1;
        min = page * 5;
        max = page * 5 + 5;
        // The clamp keeps the last page from reading past the end of the list.
        if (max > commands.size()) {
            max = commands.size();
        }

        // Adding 1 turns the zero-based index back into the page number shown in the header.
        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &f(&6" + (page + 1) + "&f/&6" + pages + "&f) &l&f====<"));

        for (int i = min; i < max; i++) {
            sender.sendMessage(Text.color("&f" + ((CommandSyntax) commands.get(i).getApplicableSyntaxList(sender).get(0)).getUsage()));
        }

        sender.sendMessage(Text.color("&f&l>==== &b&lParkPlus &l&f====<"));
    }

}
