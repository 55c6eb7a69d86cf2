/*
 * Unit tests of MpegAudioUtil. header builds 32-bit MPEG audio headers from fields, and REJECTED
 * holds one invalid header per check, each of which must give -1 from both frame size and samples
 * per frame. Other tests check the AVC and HEVC codec strings, the bitrate of a level, and the set
 * type chosen for a given size.
 */
package audio.mpeg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import collection.CompactSet;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class MpegAudioUtilTest {
    /** A header with the sync word and the given fields (version, layer as coded, indices, padding). */
    private static int header(int version, int layer, int bitrateIndex, int sampleRateIndex, int padding) {
        // It sets the 11 sync bits 31 to 21, version at bits 20 to 19 (3 for MPEG-1, 2 for
        // MPEG-2), and layer at 18 to 17 (1 for III, 2 for II, 3 for I). Bit 16 is set, so there
        // is no CRC. Bitrate index sits at 15 to 12, sample-rate index at 11 to 10, and padding at
        // bit 9.
        return 0xFFE00000 | version << 19 | layer << 17 | 1 << 16 | bitrateIndex << 12 | sampleRateIndex << 10 | padding << 9;
    }

    /** Headers every check must reject: sync, reserved version, reserved layer, free and bad bitrate, reserved rate. */
    private static final int[] REJECTED = {
            header(3, 1, 9, 0, 0) & 0xFFDFFFFF, header(1, 1, 9, 0, 0), header(3, 0, 9, 0, 0),
            header(3, 1, 0, 0, 0), header(3, 1, 15, 0, 0), header(3, 1, 9, 3, 0)};

    @Test
    public void frameSizeAndSamplesFollowTheHeader() {
        // MPEG-1 layer III, 128 kbit/s at 44100 Hz: 144 * 128000 / 44100 = 417 after truncation,
        // and padding adds one byte for 418.
        assertEquals(417, MpegAudioUtil.getFrameSize(header(3, 1, 9, 0, 0)));
        assertEquals(418, MpegAudioUtil.getFrameSize(header(3, 1, 9, 0, 1)));
        assertEquals(384, MpegAudioUtil.getFrameSize(header(3, 3, 12, 1, 0)));
        assertEquals(388, MpegAudioUtil.getFrameSize(header(3, 3, 12, 1, 1)));
        // MPEG-2 layer III, 64 kbit/s at 22050 Hz: 72 * 64000 / 22050 = 208
        assertEquals(208, MpegAudioUtil.getFrameSize(header(2, 1, 8, 0, 0)));
        // MPEG-1 layer II, 192 kbit/s at 48000 Hz: 144 * 192000 / 48000 = 576
        assertEquals(576, MpegAudioUtil.getFrameSize(header(3, 2, 10, 1, 0)));
        // 1152 samples for MPEG-1 layers III and II, 576 for MPEG-2 layer III, and 384 for layer
        // I.
        assertEquals(1152, MpegAudioUtil.getSamplesPerFrame(header(3, 1, 9, 0, 0)));
        assertEquals(1152, MpegAudioUtil.getSamplesPerFrame(header(3, 2, 9, 0, 0)));
        assertEquals(576, MpegAudioUtil.getSamplesPerFrame(header(2, 1, 8, 0, 0)));
        assertEquals(384, MpegAudioUtil.getSamplesPerFrame(header(3, 3, 12, 1, 0)));
        for (int rejected : REJECTED) {
            // The header in hex is the failure message, so a failing case names itself.
            assertEquals(Integer.toHexString(rejected), -1, MpegAudioUtil.getFrameSize(rejected));
            assertEquals(Integer.toHexString(rejected), -1, MpegAudioUtil.getSamplesPerFrame(rejected));
        }
    }

    @Test
    public void codecStringsAndLevelBitrates() {
        // avc1. is followed by the three bytes as two-digit upper-case hex: 0x0A gives 0A, not A.
        assertEquals("avc1.42E01E", MpegAudioUtil.avcCodecString(0x42, 0xE0, 0x1E));
        assertEquals("avc1.640A28", MpegAudioUtil.avcCodecString(0x64, 0x0A, 0x28));
        // Profile space 0 adds no letter and 1 adds A, so 1 then 2 gives A2. Tier false gives L
        // and true gives H, before the decimal level. Compatibility flags are written in hex
        // without leading zeros (6, and 0x60 as 60). Trailing zero constraint bytes are dropped:
        // B0 alone, 00.10, or none at all.
        assertEquals("hvc1.1.6.L93.B0", MpegAudioUtil.hevcCodecString(0, false, 1, 6, new int[]{0xB0, 0, 0, 0, 0, 0}, 93));
        assertEquals("hvc1.A2.4.H120.00.10", MpegAudioUtil.hevcCodecString(1, true, 2, 4, new int[]{0, 0x10, 0, 0, 0, 0}, 120));
        assertEquals("hvc1.1.60.L150", MpegAudioUtil.hevcCodecString(0, false, 1, 0x60, new int[6], 150));
        // Levels 6 and 18 both give 768000 bit/s, and level 5 gives 80000.
        assertEquals(768_000, MpegAudioUtil.getLevelBitrate(6));
        assertEquals(768_000, MpegAudioUtil.getLevelBitrate(18));
        assertEquals(80_000, MpegAudioUtil.getLevelBitrate(5));
        for (int level : new int[]{13, 4, 19}) {
            try {
                // Each of 13, 4 and 19 must throw IllegalArgumentException, and fail names the
                // level that did not.
                MpegAudioUtil.getLevelBitrate(level);
                fail("level " + level);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void sizedSetsSwitchAtTheirThresholds() {
        // With true, CompactSet is chosen up to 128 elements; with false, up to 256. One more
        // gives a HashSet.
        assertTrue(MpegAudioUtil.createSizedSet(128, true) instanceof CompactSet);
        assertTrue(MpegAudioUtil.createSizedSet(129, true) instanceof HashSet);
        assertTrue(MpegAudioUtil.createSizedSet(256, false) instanceof CompactSet);
        assertTrue(MpegAudioUtil.createSizedSet(257, false) instanceof HashSet);
        // A size of 4 gives a CompactSet, which must still refuse a duplicate add and answer
        // contains correctly.
        Set<String> set = MpegAudioUtil.createSizedSet(4, true);
        assertTrue(set.add("a"));
        assertTrue(set.add("b"));
        assertFalse(set.add("a"));
        assertEquals(2, set.size());
        assertTrue(set.contains("b"));
        assertFalse(set.contains("c"));
    }
}
