/*
 * Holds the public and private key this server was given when it registered with the backend.
 * Both stay null until AuthenticationService fills them in.
 */
package nl.vellevan.parkplus.generic.authentication.objects;

public class KeySet {

    private String publicKey;
    private String privateKey;

    public KeySet() {
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
}
