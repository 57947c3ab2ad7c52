/*
 * Token response body carrying a single token string on top of AbstractResponse.
 */
package nl.vellevan.parkplus.generic.rest.responses.authentication;

import nl.vellevan.parkplus.generic.rest.objects.AbstractResponse;

public class TokenResponse extends AbstractResponse {

    private String token;

    public String getToken() {
        return token;
    }

}
