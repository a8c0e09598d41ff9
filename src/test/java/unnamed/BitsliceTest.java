/*
 * Checks both bitslice passes on BitState: a few final lanes against formulas over other lanes,
 * and that each of the 64 bit positions is computed without reading any other position. Lanes are
 * found by reflection and filled from a seeded Random so that runs repeat; the passes get empty
 * arrays because they work on the state alone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class BitsliceTest {

    private static List<Field> lanes() {
        List<Field> lanes = new ArrayList<>();
        for (Field field : BitState.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                lanes.add(field);
            }
        }
        return lanes;
    }

    private static BitState randomState(long seed) throws IllegalAccessException {
        Random random = new Random(seed);
        BitState state = new BitState();
        for (Field lane : lanes()) {
            lane.setLong(state, random.nextLong());
        }
        return state;
    }

    /** A pass over random lanes gives, at each bit, what a pass over that bit alone gives. */
    private static void assertBitPositionsRunOnTheirOwn(Function<BitState, BlockTransform> pass)
            throws IllegalAccessException {
        // Seed 7 used twice gives identical lanes: whole takes the pass, and original keeps the
        // inputs to slice from.
        BitState whole = randomState(7);
        BitState original = randomState(7);
        pass.apply(whole).processBlock(new byte[0], new byte[0]);

        for (int bit = 0; bit < 64; bit++) {
            // Only one bit of every input lane survives; for bit 3 the mask is 8, so a lane of
            // 0b1010 becomes 0b1000.
            long mask = 1L << bit;
            BitState single = new BitState();
            for (Field lane : lanes()) {
                lane.setLong(single, lane.getLong(original) & mask);
            }
            pass.apply(single).processBlock(new byte[0], new byte[0]);
            for (Field lane : lanes()) {
                // A step that moved bits between positions, such as a shift or an add, would make
                // the whole run differ at some bit, and the message names the lane.
                assertEquals(lane.getName() + " bit " + bit, lane.getLong(whole) & mask, lane.getLong(single) & mask);
            }
        }
    }

    @Test
    public void bitsliceRoundLeavesTheStatedLastLanes() throws IllegalAccessException {
        BitState st = randomState(1);
        BlockTransform pass = new BitsliceRound(st);

        pass.processBlock(new byte[0], new byte[0]);

        // Lanes are read after the pass; for example lane51 0b1100, lane43 0b1010 and lane26
        // 0b0110 fit lane111 = 0b1110 & ~0b0110 = 0b1000.
        assertEquals((st.lane51 | st.lane43) & ~st.lane26, st.lane111);
        assertEquals(st.lane51 & ~st.lane43, st.lane87);
        assertEquals(st.lane43 & ~st.lane51, st.lane155);
    }

    @Test
    public void bitsliceRound2LeavesTheStatedLastLanes() throws IllegalAccessException {
        BitState st = randomState(2);
        BlockTransform pass = new BitsliceRound2(st);

        pass.processBlock(new byte[0], new byte[0]);

        // bB depends on aS, which is checked on the line before it.
        assertEquals(st.___3 & ~st.n, st.ad);
        assertEquals(st.___3 ^ st.D, st.aS);
        assertEquals(((st.aS ^ st.n) & st.f) ^ st.P, st.bB);
    }

    @Test
    public void eachBitPositionRunsOnItsOwn() throws IllegalAccessException {
        // Each method reference builds a fresh pass for each state, since a pass is bound to the
        // BitState it is given.
        assertBitPositionsRunOnTheirOwn(BitsliceRound::new);
        assertBitPositionsRunOnTheirOwn(BitsliceRound2::new);
    }
}
