/*
 * Admin subcommand that registers a license string with the remote service through the register
 * SBD endpoint. It wraps the single parsed argument in a RegisterLicensePayload and sends it
 * asynchronously. The callback reports either the first error the service returned or a success
 * message.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.license;

import java.util.List;

import nl.vellevan.commandapi.arguments.StringArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.payloads.license.RegisterLicensePayload;

public class LicenseRegisterSBDCommand extends SubCommand {

    public LicenseRegisterSBDCommand() {
        // The path has four parts, so the command is reached as /parkplus license register sbd
        // followed by the license.
        super("parkplus.admin", "license", "register", "sbd");
        addSyntax("/parkplus license register sbd <license>")
                .addArgument(new StringArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        String license = (String) arguments.get(0);
        RegisterLicensePayload registerLicensePayload = new RegisterLicensePayload(license);

        RestRequest restRequest = new RestRequest(EndPoint.LICENSE_REGISTER_SBD);
        restRequest.setBody(registerLicensePayload);

        // Errors are checked first. A null or empty error list counts as success, and nothing from
        // the response body is read.
        restRequest.executeAsync().thenAccept(restResponse -> {
            if (restResponse.getErrors() != null && restResponse.getErrors().size() != 0) {
                sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &4" + restResponse.getErrors().get(0).getMessage()));
                return;
            }

            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully registered license"));
        });
    }
}
