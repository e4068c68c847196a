// Stand-in (not the real loader): Fabric Loader's ClientModInitializer, the "client" entrypoint.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
