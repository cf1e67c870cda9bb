// Stand-in for the game, not the real one: only what access_denied calls.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.StreamDecoder;
import net.minecraft.network.codec.StreamEncoder;

/** Bytes written in order, then read back in the same order. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    /**
     * Reads come only from the bytes passed to the constructor, and writes go to a separate array,
     * so this stub cannot read back what it wrote; with no bytes given, any read fails.
     */
    private final DataInputStream in;

    public FriendlyByteBuf() {
        this.in = null;
    }

    public FriendlyByteBuf(byte[] received) {
        this.in = new DataInputStream(new ByteArrayInputStream(received));
    }

    public byte[] toByteArray() { return bytes.toByteArray(); }

    private interface IoWrite { void run() throws IOException; }

    private interface IoRead<T> { T run() throws IOException; }

    private FriendlyByteBuf write(IoWrite write) {
        try {
            write.run();
            return this;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private <T> T read(IoRead<T> read) {
        try {
            return read.run();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeUtf(String value) {
        if (value.length() > 32767) throw new IllegalArgumentException("String too big");
        // Writes a two-byte length and modified UTF-8 in this stub, not the game's VarInt length
        // and standard UTF-8.
        return write(() -> out.writeUTF(value));
    }

    public String readUtf() { return read(in::readUTF); }

    public FriendlyByteBuf writeBoolean(boolean value) { return write(() -> out.writeBoolean(value)); }

    public boolean readBoolean() { return read(in::readBoolean); }

    public FriendlyByteBuf writeInt(int value) { return write(() -> out.writeInt(value)); }

    public int readInt() { return read(in::readInt); }

    public FriendlyByteBuf writeFloat(float value) { return write(() -> out.writeFloat(value)); }

    public float readFloat() { return read(in::readFloat); }

    public FriendlyByteBuf writeDouble(double value) { return write(() -> out.writeDouble(value)); }

    public double readDouble() { return read(in::readDouble); }

    /** Doubles, ints and nested compounds, each with a type byte. */
    public void writeNbt(CompoundTag tag) {
        writeInt(tag.getAllKeys().size());
        for (String key : tag.getAllKeys()) {
            writeUtf(key);
            Object value = tag.get(key);
            if (value instanceof Double d) write(() -> out.writeByte(6)).writeDouble(d);
            else if (value instanceof Integer i) write(() -> out.writeByte(3)).writeInt(i);
            else write(() -> out.writeByte(10)).writeNbt((CompoundTag) value);
        }
    }

    public CompoundTag readNbt() {
        CompoundTag tag = new CompoundTag();
        int size = readInt();
        for (int i = 0; i < size; i++) {
            String key = readUtf();
            switch (read(in::readByte)) {
                case 6 -> tag.putDouble(key, readDouble());
                case 3 -> tag.putInt(key, readInt());
                default -> tag.put(key, readNbt());
            }
        }
        return tag;
    }

    public <T> void writeCollection(Collection<T> collection, StreamEncoder<? super FriendlyByteBuf, T> writer) {
        // Sizes are four-byte ints in this stub, where the game writes them as VarInts.
        writeInt(collection.size());
        for (T element : collection) writer.encode(this, element);
    }

    public <T> List<T> readList(StreamDecoder<? super FriendlyByteBuf, T> reader) {
        int size = readInt();
        List<T> list = new ArrayList<>();
        for (int i = 0; i < size; i++) list.add(reader.decode(this));
        return list;
    }

    public <K, V> void writeMap(Map<K, V> map, StreamEncoder<? super FriendlyByteBuf, K> keyWriter, StreamEncoder<? super FriendlyByteBuf, V> valueWriter) {
        writeInt(map.size());
        map.forEach((key, value) -> {
            keyWriter.encode(this, key);
            valueWriter.encode(this, value);
        });
    }

    public <K, V> Map<K, V> readMap(StreamDecoder<? super FriendlyByteBuf, K> keyReader, StreamDecoder<? super FriendlyByteBuf, V> valueReader) {
        int size = readInt();
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) map.put(keyReader.decode(this), valueReader.decode(this));
        return map;
    }
}
