/*
 * Records acceptance of the terms: it stores LEGAL_ACCEPTED as true, which TOSMiddleware reads to
 * stop blocking commands, and confirms to the sender. It needs the parkplus.admin permission.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;
import nl.vellevan.parkplus.generic.config.enums.StorageLocation;
import nl.vellevan.parkplus.generic.message.Text;

public class AcceptTOSCommand extends SubCommand {

    public AcceptTOSCommand() {
        super("parkplus.admin", "accept");
        addSyntax("/parkplus accept");
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> args, int syntax) {
        ConfigurationService config = ParkPlus.get(ConfigurationService.class);
        config.set(StorageKey.LEGAL_ACCEPTED, true);
        // Saving to the DATA location right after the set keeps the acceptance in storage;
        // otherwise it would live only in the in-memory configuration.
        config.save(StorageLocation.DATA);

        sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ You accepted the terms, enjoy"));
    }

}
