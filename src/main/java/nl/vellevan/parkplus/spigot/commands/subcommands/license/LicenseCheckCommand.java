/*
 * Admin subcommand that asks the remote license check endpoint whether this server is verified,
 * then tells the sender. The request is sent asynchronously with no body. In the callback, the
 * first error message is shown if the response carries any errors. Otherwise the response is read
 * as a CheckResponse and the sender sees VERIFIED or UNVERIFIED.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.license;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.responses.license.CheckResponse;

public class LicenseCheckCommand extends SubCommand {

    public LicenseCheckCommand() {
        super("parkplus.admin", "license", "check");
        addSyntax("/parkplus license check");
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        RestRequest restRequest = new RestRequest(EndPoint.LICENSE_CHECK);
        // The callback runs when the future completes, so the message can arrive after onCommand
        // has already returned.
        restRequest.executeAsync().thenAccept(restResponse -> {
            // Only the first error is shown; a null or empty error list falls through to the
            // success path.
            if (restResponse.getErrors() != null && restResponse.getErrors().size() != 0) {
                sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &4" + restResponse.getErrors().get(0).getMessage()));
                return;
            }
            CheckResponse checkResponse = restResponse.getResponse(CheckResponse.class);

            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aThis server is " + (checkResponse.isVerified() ?
                    "&a&lVERIFIED" :
                    "&4&lUNVERIFIED")));
        });
    }
}
