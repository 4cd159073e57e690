package dev.lorsato;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Entry point for common (client + server) code. All the real work lives in
 * {@link dev.lorsato.client.LorsatoClient}; this just announces the mod loaded.
 */
public class Lorsato implements ModInitializer {

    /**
     * Every id built in LorsatoClient uses this as its first argument, so changing it changes them
     * all.
     */
    public static final String MOD_ID = "lorsato";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Lorsato loaded. Press F8 in-game to open the settings.");
    }
}
