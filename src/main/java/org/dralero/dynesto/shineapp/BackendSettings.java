package org.dralero.dynesto.shineapp;

/**
 * @class BackendSettings
 * @purpose
 *          to assign the application id, android secret key and version
 *          to access the backendless application
 */
public class BackendSettings {

    /**
     * All three values are passed to Backendless.initApp when the login screen is created.
     */
    public static final String APPLICATION_ID = "YOUR_BACKENDLESS_APP_ID";
    public static final String ANDROID_SECRET_KEY = "YOUR_BACKENDLESS_ANDROID_SECRET_KEY";
    public static final String VERSION = "v1";
}
