// Stand-in for DataFixerUpper's Codec: the type and the two constants the data components name; nothing here saves to disk.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {};
    Codec<Boolean> BOOL = new Codec<>() {};
}
