// Stand-in for Minecraft's RegistryFriendlyByteBuf: bytes written at the end and read from the front.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf {
    private final ArrayDeque<Byte> bytes = new ArrayDeque<>();
    public void writeBoolean(boolean value) { bytes.add((byte) (value ? 1 : 0)); }
    public boolean readBoolean() { return bytes.remove() != 0; }

    public void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            bytes.add((byte) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        bytes.add((byte) value);
    }

    /**
     * No five-byte limit here; Minecraft's reader throws on a VarInt longer than five bytes.
     */
    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = bytes.remove();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    public void writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        writeVarInt(utf.length);
        for (byte b : utf) bytes.add(b);
    }

    /**
     * Minecraft also rejects over-long strings.
     */
    public String readUtf() {
        byte[] utf = new byte[readVarInt()];
        for (int i = 0; i < utf.length; i++) utf[i] = bytes.remove();
        return new String(utf, StandardCharsets.UTF_8);
    }
}
