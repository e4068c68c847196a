// Stand-in (not the real Fabric API): PacketSender (a parameter type only).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
