/*
 * Admin subcommand that unlinks this server from its license by sending a request with no body to
 * the unlink endpoint. The asynchronous callback shows the first error returned, or a success
 * message when the error list is null or empty.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.license;

import java.util.List;

import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;

public class LicenseUnlinkCommand extends SubCommand {

    public LicenseUnlinkCommand() {
        super("parkplus.admin", "license", "unlink");
        addSyntax("/parkplus license unlink");
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        RestRequest restRequest = new RestRequest(EndPoint.LICENSE_UNLINK);
        // Nothing is read from a successful response; only the presence of errors decides which
        // message is sent.
        restRequest.executeAsync().thenAccept(restResponse -> {
            if (restResponse.getErrors() != null && restResponse.getErrors().size() != 0) {
                sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &4" + restResponse.getErrors().get(0).getMessage()));
                return;
            }

            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully unlinked server from license"));
        });
    }
}
