/*
 * Admin subcommand that links this server to a license. It sends the license string together with
 * the private key held by the authentication service. The payload is built and attached before the
 * asynchronous request is sent. The callback shows the first returned error, or a success message.
 */
package nl.vellevan.parkplus.spigot.commands.subcommands.license;

import java.util.List;

import nl.vellevan.commandapi.arguments.StringArgument;
import nl.vellevan.commandapi.interfaces.ICommandExecutor;
import nl.vellevan.commandapi.objects.SubCommand;
import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.authentication.AuthenticationService;
import nl.vellevan.parkplus.generic.message.Text;
import nl.vellevan.parkplus.generic.rest.RestRequest;
import nl.vellevan.parkplus.generic.rest.enums.EndPoint;
import nl.vellevan.parkplus.generic.rest.payloads.license.LinkLicensePayload;

public class LicenseLinkCommand extends SubCommand {

    public LicenseLinkCommand() {
        super("parkplus.admin", "license", "link");
        addSyntax("/parkplus license link <license>")
                .addArgument(new StringArgument());
    }

    @Override
    public void onCommand(ICommandExecutor sender, List<Object> arguments, int syntax) {
        // Index 0 holds the value parsed by the single StringArgument declared in the constructor,
        // so the cast matches that syntax.
        String license = (String) arguments.get(0);
        // The private key is read at call time from the AuthenticationService registered with
        // ParkPlus.
        LinkLicensePayload linkLicensePayload = new LinkLicensePayload(license, ParkPlus.get(AuthenticationService.class).getKeys().getPrivateKey());

        RestRequest restRequest = new RestRequest(EndPoint.LICENSE_LINK);
        // The body is set before executeAsync, since the request is sent from that call.
        restRequest.setBody(linkLicensePayload);

        restRequest.executeAsync().thenAccept(restResponse -> {
            if (restResponse.getErrors() != null && restResponse.getErrors().size() != 0) {
                sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &4" + restResponse.getErrors().get(0).getMessage()));
                return;
            }

            sender.sendMessage(Text.color("&b&lParkPlusMC &f➢ &aSuccessfully linked server to license"));
        });
    }
}
