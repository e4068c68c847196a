// Stand-in (not the real loader): Fabric Loader's ModInitializer, the "main" entrypoint.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
