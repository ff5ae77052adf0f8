// Stand-in for DataFixerUpper's Codec: features hand one to their constructor; nothing is encoded here.
package com.mojang.serialization;

public interface Codec<A> {
}
