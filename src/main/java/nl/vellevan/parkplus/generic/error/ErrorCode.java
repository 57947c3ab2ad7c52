/*
 * Lists five named error categories as constants for other code to pass.
 */
package nl.vellevan.parkplus.generic.error;

public enum ErrorCode {
    PARSE_ERROR,
    BAD_REQUEST,
    SERVER_BANNED,
    INVALID_AUTH,
    WEIRD_ERROR
}
