/*
 * Login response body carrying an assignedSocket string alongside the fields of AbstractResponse.
 */
package nl.vellevan.parkplus.generic.rest.responses.authentication;

import nl.vellevan.parkplus.generic.rest.objects.AbstractResponse;

public class LoginResponse extends AbstractResponse {

    private String assignedSocket;

    public String getAssignedSocket() {
        return assignedSocket;
    }
    
}
