/*
 * Version sync response body carrying a single version string on top of AbstractResponse.
 */
package nl.vellevan.parkplus.generic.rest.responses.sync;

import nl.vellevan.parkplus.generic.rest.objects.AbstractResponse;

public class VersionResponse extends AbstractResponse {

    private String version;

    public String getVersion() {
        return version;
    }
    
}
