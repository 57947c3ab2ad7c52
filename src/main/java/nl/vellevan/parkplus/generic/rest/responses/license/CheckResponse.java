/*
 * License check response body whose only own field is the verified flag.
 */
package nl.vellevan.parkplus.generic.rest.responses.license;

import nl.vellevan.parkplus.generic.rest.objects.AbstractResponse;

public class CheckResponse extends AbstractResponse {

    private boolean verified;

    public boolean isVerified() {
        return verified;
    }
    
}
