/*
 * Registers the four license subcommands on the given command factory, chaining each call on the
 * value addSubCommand returns.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.license;

import nl.vellevan.commandapi.CommandFactory;

public class LicenseCommands {

    public static void load(CommandFactory commandFactory) {
        commandFactory
                .addSubCommand(new LicenseLinkCommand())
                .addSubCommand(new LicenseUnlinkCommand())
                .addSubCommand(new LicenseCheckCommand())
                .addSubCommand(new LicenseRegisterSBDCommand());
    }
}
