/*
 * Wraps a single license string as a registration payload.
 */
package nl.vellevan.parkplus.generic.rest.payloads.license;

public class RegisterLicensePayload {

    private String license;

    public RegisterLicensePayload(String license) {
        this.license = license;
    }
}
