/*
 * Carries a token and a private key together as a license link payload.
 */
package nl.vellevan.parkplus.generic.rest.payloads.license;

public class LinkLicensePayload {

    private String token, private_key;

    public LinkLicensePayload(String token, String private_key) {
        this.token = token;
        this.private_key = private_key;
    }
}
