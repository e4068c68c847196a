// Stand-in (not the real loader): Fabric Loader's EnvType.
package net.fabricmc.api;

public enum EnvType {
    CLIENT, SERVER
}
