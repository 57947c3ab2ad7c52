/*
 * One entry of the "errors" list in a REST reply: an ErrorCode read from its name (an unknown name
 * becomes null) and a readable message.
 */
package nl.vellevan.parkplus.generic.rest.objects;

import nl.vellevan.parkplus.generic.error.ErrorCode;

public class RestError {

    private ErrorCode code;
    private String message;

    public RestError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
