/*
 * Register response body carrying a public key string and a private key string, each exposed by a
 * getter, on top of AbstractResponse.
 */
package nl.vellevan.parkplus.generic.rest.responses.authentication;

import nl.vellevan.parkplus.generic.rest.objects.AbstractResponse;

public class RegisterResponse extends AbstractResponse {
    
    private String publicKey;
    private String privateKey;

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }
    
}
