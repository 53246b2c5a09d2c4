package app.ads.core;

/**
 * A module of the ad SDK.
 */
public interface AdModule {
    int getAdcModuleId();

    int getModuleId();

    /**
     * Returns true if the module is enabled and false otherwise.
     */
    boolean isEnabled();

    /**
     * Provides a configuration JsonObject to the module.
     *
     * @param jsonObject the {JsonObject} to configure this module
     */
    void configure(JsonObject jsonObject);

    /**
     * Starts the module.
     */
    void start();

    /**
     * Stops the module.
     */
    void stop();
}
