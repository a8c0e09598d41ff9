package unnamed;

/** One pass over a block; the bitslice passes work on their shared BitState instead of the arrays. */
interface BlockTransform {
  void processBlock(byte[] src, byte[] dst);
}
