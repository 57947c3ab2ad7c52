/*
 * Runs before subcommands as a gate that holds the plugin back until its terms have been accepted.
 * The accept subcommand always passes, so acceptance stays possible. After that, the stored
 * LEGAL_ACCEPTED flag lets everything through. Senders without parkplus.admin are refused with no
 * message. Admins are refused too, but first receive the welcome text, both legal links and the
 * instruction to run /parkplus accept.
 */
package nl.vellevan.parkplus.spigot.commands.middleware;

import java.util.ArrayList;
import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.interfaces.ICommandMiddleware;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.spigot.commands.subcommands.AcceptTOSCommand;

public class TOSMiddleware implements ICommandMiddleware {

    @Override
    public boolean continueCommand(ICommandExecutor sender, SubCommand subCommand) {
        // Don't block our commands
        if (subCommand instanceof AcceptTOSCommand) {
            return true;
        }

        // Check if TOS have been accepted before
        if (ParkPlus.get(ConfigurationService.class).getBoolean(StorageKey.LEGAL_ACCEPTED)) {
            return true;
        }

        // Don't send to non admins
        if (!sender.hasPermission("parkplus.admin")) {
            return false;
        }

        List<String> lines = new ArrayList<>();
        lines.add(Text.color("&6Welcome to &bParkPlus"));
        lines.add(Text.color("&6You have to accept our &fTerms Of Service &6and &fPrivacy Statement &6before you can start using the plugin"));
        lines.add(Text.color("> " + EndPoint.SITE_LEGAL_TOS.getURL()));
        lines.add(Text.color("> " + EndPoint.SITE_LEGAL_PRIVACY.getURL()));
        lines.add("");
        lines.add(Text.color("&6To accept, type &f/parkplus accept"));

        for (String line : lines) {
            sender.sendMessage(line);
        }
        // Still false after the notice, so the admin's original command is not run until the terms
        // are accepted.
        return false;
    }
}
