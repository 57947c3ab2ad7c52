/*
 * Lists the remote addresses the code calls, each flagged by whether its path carries key
 * placeholders. getURL returns the stored address as is for unflagged entries. For flagged ones it
 * asks AuthenticationService for the current KeySet and fills in {private_key} and {public_key}
 * from it.
 */
package nl.vellevan.parkplus.generic.rest.enums;

import nl.vellevan.parkplus.ParkPlus;
import nl.vellevan.parkplus.generic.authentication.AuthenticationService;
import nl.vellevan.parkplus.generic.authentication.objects.KeySet;
import nl.vellevan.parkplus.generic.config.ConfigurationService;
import nl.vellevan.parkplus.generic.config.enums.StorageKey;

public enum EndPoint {

    SITE_LEGAL_TOS("https://www.themepark.example/legal/tos.pdf", false),
    SITE_LEGAL_PRIVACY("https://www.themepark.example/legal/privacy.pdf", false),
    REGISTER_HOST("https://api.themepark.example/api/v1/session/register", false),
    CREATE_SESSION_TOKEN("https://api.themepark.example/api/v1/session/new", false),

    GET_STATUS_DATA("https://api.themepark.example/api/v1/status/{public_key}", true),
    SYNC_STATUS_DATA("https://api.themepark.example/api/v1/status/{private_key}", true),
    PUSH_STATS("https://api.themepark.example/api/v1/stats/{private_key}", true),
    PLUGIN_VERSION("https://api.themepark.example/api/v1/plugin/{private_key}/version", true),
    PLUGIN_UPDATE("https://api.themepark.example/api/v1/plugin/{private_key}/update", true),
    RIDE_COUNT_UPDATE("https://api.themepark.example/api/v1/ridecount/update/{private_key}", true),
    LICENSE_LINK("https://api.themepark.example/api/v1/license/link", false),
    LICENSE_UNLINK("https://api.themepark.example/api/v1/license/unlink/{private_key}", true),
    LICENSE_CHECK("https://api.themepark.example/api/v1/license/check/{public_key}", true),
    LICENSE_REGISTER_SBD("https://api.themepark.example/api/v1/license/register/sbd", false),
    LOGIN("https://api.themepark.example/api/v1/session/login/{private_key}", true);

    private static final String API_HOST = "https://api.themepark.example";
    private final String url;
    private final boolean usesKeys;
    EndPoint(String url, boolean usesKeys) { this.url = url; this.usesKeys = usesKeys; }

    public String getURL() {
        String url = this.url;
        // The settings' api.host, when set, stands in for the API host of these addresses.
        String host = ParkPlus.get(ConfigurationService.class).getString(StorageKey.API_HOST);
        if (host != null) url = url.replace(API_HOST, host);
        // Unflagged entries need no keys, so they are returned without looking up the
        // authentication service.
        if (!this.usesKeys) return url;

        KeySet keys = ParkPlus.get(AuthenticationService.class).getKeys();
        // Without a KeySet the placeholders stay in the returned string unchanged.
        if (keys == null) return url;

        // Both patterns run on every flagged URL, and a pattern that is absent leaves the string
        // as it was; e.g. GET_STATUS_DATA gets only its {public_key} segment replaced.
        url = url.replaceAll("\\{private_key\\}", keys.getPrivateKey());
        url = url.replaceAll("\\{public_key\\}", keys.getPublicKey());
        return url;
    }
}
