/*
 * Reads 32-bit MPEG audio frame headers to find a frame's byte size and sample count, after
 * checking the sync bits and rejecting reserved field values. The size and count come from bitrate
 * and sample-rate tables. It also builds AVC and HEVC codec strings, maps level numbers to
 * bitrates, and sizes sets. The class holds shared instances, helper objects and many resource
 * attribute id arrays as public static constants. Its instance methods implement listener, logger,
 * extractor-provider, resource-release and value-supplier interfaces, and none of them touch the
 * header-parsing statics. The static methods keep no state, so they can be called in any order
 * without an instance.
 */
package audio.mpeg;

import util.HashUtil;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements seven interfaces. The static members at the top need no instance, while the
 * overridden methods at the end are the only behavior that depends on an object of this class.
 */
public class MpegAudioUtil implements PlaybackComponent, listeners.EventListener, ErrorLogger, ValueErrorLogger, ExtractorProvider, ResourceReleaser, flags.ValueSupplier {
    /**
     * Not final and not set here, so it stays null until some caller assigns it. It is separate
     * from the three final instances created below.
     */
    public static MpegAudioUtil instance;
    public MpegAudioUtil() {
    }

    /**
     * None of the three arguments is stored or read, so the object built here has the same state
     * as one from the no-argument constructor.
     */
    public MpegAudioUtil(int type, String name, long value) {
    }

    /**
     * Three MIME type strings. Callers that index into this array depend on the order shown.
     */
    public static final String[] mimeTypes = {
            "audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"
    };

    /**
     * Indexed by the two-bit sample-rate field of a header, whose values 0 to 2 map to these
     * rates. Value 3 is rejected before any lookup, and getFrameSize halves or quarters the
     * looked-up rate for version fields 2 and 0.
     */
    public static final int[] sampleRates = {
            44100, 48000, 32000
    };

    /**
     * Each bitrate table holds exactly 14 entries and is indexed by bitrateIndex - 1. Header
     * values 1 to 14 therefore map to positions 0 to 13, which is why 0 and 15 must be rejected
     * first. getFrameSize uses this table only when the version field is 3 and the layer field is
     * 3.
     */
    public static final int[] bitratesMpeg1Layer1 = {
            32_000, 64_000, 96_000, 128_000, 160_000, 192_000,
            224_000, 256_000, 288_000, 320_000, 352_000, 384_000,
            416_000, 448_000
    };

    /**
     * getFrameSize reads this table when the layer field is 3 and the version field is 0 or 2,
     * even though the name says MPEG 1.
     */
    public static final int[] bitratesMpeg1Layer2 = {
            32_000, 48_000, 56_000, 64_000, 80_000, 96_000,
            112_000, 128_000, 144_000, 160_000, 176_000, 192_000,
            224_000, 256_000
    };

    /**
     * getFrameSize chooses this table when the version field is 3 and the layer field is 2.
     */
    public static final int[] bitratesMpeg1Layer3 = {
            32_000, 48_000, 56_000, 64_000, 80_000, 96_000,
            112_000, 128_000, 160_000, 192_000, 224_000, 256_000,
            320_000, 384_000
    };

    /**
     * getFrameSize chooses this table when the version field is 3 and the layer field is 1.
     */
    public static final int[] bitratesMpeg2Layer3 = {
            32_000, 40_000, 48_000, 56_000, 64_000, 80_000,
            96_000, 112_000, 128_000, 160_000, 192_000, 224_000,
            256_000, 320_000
    };

    /**
     * getFrameSize uses this table for version fields 0 and 2 with layer fields 1 and 2, the
     * branch headed MPEG 2 or 2.5.
     */
    public static final int[] bitratesMpeg2Layer1 = {
            8_000, 16_000, 24_000, 32_000, 40_000, 48_000, 56_000,
            64_000, 80_000, 96_000, 112_000, 128_000, 144_000, 160_000
    };
    /**
     * Created during static initialization, after the tables above. Because both constructors are
     * empty, the order of creation has no effect on the values.
     */
    public static final MpegAudioUtil defaultInstance = new MpegAudioUtil();


    public static final SharedHelper helper = new SharedHelper();
    /**
     * Marking the field final fixes only the reference. Any code holding the array can still
     * overwrite its four bytes, and every reader would see the change.
     */
    public static final byte[] startCode = {0, 0, 0, 1};
    /**
     * Writes each argument as at least two uppercase hex digits. For example, (100, 0, 40) gives
     * "avc1.640028". A value above 255 or below zero gives more digits, because %02X sets only a
     * minimum width.
     */
    public static String avcCodecString(int profileIndication, int profileCompatibility, int levelIndication) {
        return String.format("avc1.%02X%02X%02X", profileIndication, profileCompatibility, levelIndication);
    }
    /**
     * Indexed by profileSpace in hevcCodecString, so only 0 to 3 are accepted and any other index
     * throws ArrayIndexOutOfBoundsException. Index 0 adds nothing before the profile number.
     */
    public static final String[] profileSpacePrefixes = {"", "A", "B", "C"};
    /**
     * A pure lookup from a level number to a bitrate. Levels 6 and 18 share 768_000. Any number
     * not listed, such as 13 or anything below 5, throws IllegalArgumentException rather than
     * returning a default.
     */
    public static int getLevelBitrate(int level) {
        switch (level) {
            case 5:
                return 80_000;
            case 6:
            case 18:
                return 768_000;
            case 7:
                return 192_000;
            case 8:
                return 2_250_000;
            case 9:
                return 40_000;
            case 10:
                return 100_000;
            case 11:
                return 16_000;
            case 12:
                return 7_000;
            case 14:
                return 3_062_500;
            case 15:
                return 8_000;
            case 16:
                return 256_000;
            case 17:
                return 336_000;
            default:
                throw new IllegalArgumentException();
        }
    }
    /**
     * levelBitrate is printed in decimal after the tier letter 'H' or 'L'.
     * profileCompatibilityFlags is printed in hex, and each kept constraint byte is added as a dot
     * and two hex digits.
     */
    public static String hevcCodecString(
            int profileSpace,
            boolean profileHigherBitTier, int profileIndex, int profileCompatibilityFlags, int[] constraintBytes, int levelBitrate) {
        StringBuilder codecString = new StringBuilder(StringUtil.format("hvc1.%s%d.%X.%c%d", profileSpacePrefixes[profileSpace], profileIndex, profileCompatibilityFlags,
                profileHigherBitTier ? 'H' : 'L', levelBitrate));
        // Only the first six constraint bytes are considered. The array must have at least six
        // elements, because the loop first reads index 5.
        int constraintBytesLength = 6;
        // Drops trailing zero bytes so they are left out of the string. For example, {0x90, 0, 0,
        // 0, 0, 0} leaves a length of 1 and adds only ".90". All six zero gives length 0 and no
        // suffix.
        while (constraintBytesLength > 0 && constraintBytes[constraintBytesLength - 1] == 0) {
            constraintBytesLength--;
        }

        // Leading and middle zero bytes are still written, because trimming stops at the last
        // nonzero byte.
        for (int i = 0; i < constraintBytesLength; i++) {
            codecString.append(String.format(".%02X", constraintBytes[i]));
        }
        return codecString.toString();
    }
    /**
     * Both shared helpers are built once during class initialization with an argument of 1 and are
     * used by any caller through these static fields.
     */
    public static final BufferPool sharedBuffer = new BufferPool(1);
    public static final TaskQueue sharedQueue = new TaskQueue(1);

    /**
     * Another instance made with the empty constructor. It is distinct by identity from
     * defaultInstance, but no state tells them apart.
     */
    public static final MpegAudioUtil secondaryInstance = new MpegAudioUtil();
    public static final MpegAudioUtil tertiaryInstance = new MpegAudioUtil();
    /**
     * Picks the set type from minCapacity. At or below the threshold (128 when useDefaultLoadFactor
     * is true, 256 otherwise) it returns a CompactSet sized to minCapacity. Above it, it returns a
     * HashSet with load factor 0.75 or 1.0 to match. For example, minCapacity 200 gives a HashSet
     * with 0.75 when useDefaultLoadFactor is true, and a CompactSet when false.
     */
    public static Set createSizedSet(int minCapacity, boolean useDefaultLoadFactor) {
        // The load factor is picked together with the compact limit below, so both depend on the
        // same flag.
        float loadFactor = useDefaultLoadFactor ? .75f : 1.0f;
        int compactLimit = useDefaultLoadFactor ? 128 : 256;
        // The comparison includes the limit itself, so minCapacity exactly 128 (or 256) still gets
        // a CompactSet. Only larger values reach the HashSet constructor.
        return minCapacity <= compactLimit ?
                new collection.CompactSet<>(minCapacity) :
                new HashSet<>(minCapacity, loadFactor);
    }
    /**
     * Returns -1 for any header it cannot size, so callers must check for that value before using
     * the result as a length. The checks run in the same order as in getSamplesPerFrame.
     */
    public static int getFrameSize(int headerData) {
        if (!isValidSyncWord(headerData)) {
            return -1;
        }

        // The two bits at positions 19 and 20 hold the version field. Field value 1 is the only
        // one rejected; 0, 2 and 3 go on.
        int version = ((headerData >>> 19) & 3);
        if (version == 1) {
            return -1;
        }

        // Bits 17 and 18 hold the layer field. Zero is rejected, and note that field value 3 takes
        // the first branch below while 1 and 2 share the second.
        int layer = ((headerData >>> 17) & 3);
        if (layer == 0) {
            return -1;
        }

        // The four bits from position 12 index the bitrate tables. Both 0 and 15 must be excluded,
        // because bitrateIndex - 1 has to stay in 0 to 13.
        int bitrateIndex = ((headerData >>> 12) & 0xf);
        if (bitrateIndex == 0 || bitrateIndex == 0xf) {
            // Disallow "free" bitrate.
            return -1;
        }

        // Bits 10 and 11 pick the sample rate. Value 3 would index past the three-entry
        // sampleRates table.
        int sampleRateIndex = ((headerData >>> 10) & 3);
        if (sampleRateIndex == 3) {
            return -1;
        }
        int sampleRate = sampleRates[sampleRateIndex];
        // Version field 2 halves the rate and field 0 quarters it, so index 0 gives 44100, 22050
        // or 11025. Version 3 keeps the table value.
        if (version == 2) {
            sampleRate /= 2;
        } else if (version == 0) {
            sampleRate /= 4;
        }

        // Bit 9 adds one to the sum before scaling. In the layer-field-3 branch the extra unit is
        // multiplied by 4, so padding there adds 4 bytes.
        int padding = ((headerData >>> 9) & 1);
        if (layer == 3) {
            // layer 1
            int bitrate = version == 3 // MPEG 1
                    ? bitratesMpeg1Layer1[bitrateIndex - 1] : bitratesMpeg1Layer2[bitrateIndex - 1];
            // Integer division truncates before padding is added. For example, bitrate 32000 at
            // 44100 with no padding gives 384000 / 44100 = 8, and 8 * 4 = 32 bytes. The largest
            // product, 448000 * 12, fits easily in an int.
            return (bitrate * 12 / sampleRate + padding) * 4;
        } else {
            // layer 2 or 3
            int bitrate;
            // Version field 3 selects between two tables by layer field. Versions 0 and 2 always
            // use bitratesMpeg2Layer1, whatever the layer.
            if (version == 3) {
                // MPEG 1
                bitrate = layer == 2 ? bitratesMpeg1Layer3[bitrateIndex - 1] : bitratesMpeg2Layer3[bitrateIndex - 1];
            } else {
                // MPEG 2 or 2.5
                bitrate = bitratesMpeg2Layer1[bitrateIndex - 1];
            }
            // The two calls pass their arguments to HashUtil.mulDivAdd in different orders.
            // Version 3 passes bitrate, then 144, then sampleRate and padding. Other versions pass
            // the multiplier first (72 for layer field 1, otherwise 144), then bitrate.
            if (version == 3) {
                // MPEG 1
                return HashUtil.mulDivAdd(bitrate, 144, sampleRate, padding);
            } else {
                // MPEG 2 or 2.5
                return HashUtil.mulDivAdd(layer == 1 ? 72 : 144, bitrate, sampleRate, padding);
            }
        }
    }

    /**
     * Returns the number of samples per frame, or -1 if the header has no valid sync word or uses
     * reserved version, layer, bitrate or sample rate indices.
     *
     * @param header An MPEG audio frame header.
     */
    public static int getSamplesPerFrame(int header) {
        // Applies the same rejection rules as getFrameSize, so both methods return -1 for the same
        // headers even though the sample count does not depend on bitrate or sample rate.
        if (!isValidSyncWord(header)) {
            return -1;
        }
        int version = ((header >>> 19) & 3);
        if (version == 1) {
            return -1;
        }

        int layer = ((header >>> 17) & 3);
        if (layer == 0) {
            return -1;
        }

        int bitrateIndex = ((header >>> 12) & 0xf);
        if (bitrateIndex == 0 || bitrateIndex == 0xf) {
            // Disallow "free" bitrate.
            return -1;
        }

        // The sample-rate index is checked only for validity; its value is never used in the
        // result.
        int sampleRateIndex = ((header >>> 10) & 3);
        if (sampleRateIndex == 3) {
            return -1;
        }
        // For example, header 0xFFFB9064 has version field 3, layer field 1, bitrate index 9 and
        // sample-rate index 0, so all checks pass and this returns 1152.
        return getSamplesForLayer(version, layer);

    }

    /**
     * Returns the number of samples per frame for a given layer and version.
     *
     * @param version MPEG version index, as extracted from bits 19-20 of the header.
     * @param layer   Layer index, as extracted from bits 17-18 of the header.
     * @return number of mpeg audio samples in a frame
     */
    public static int getSamplesForLayer(int version, int layer) {
        // Any layer value other than 1 or 2, including 3 and the rejected 0 if passed directly,
        // falls to the default of 384. Only layer 1 depends on the version.
        switch (layer) {
            case 1:
                return version == 3 /* MPEG 1 */ ? 1152 : 576;
            case 2:
                return 1152;
            default:
                return 384;
        }
    }

    public static boolean isValidSyncWord(int headerData) {
        // Passes only when all eleven top bits, 21 through 31, are set. For example, 0xFFFB9064
        // passes and 0xFFDB9064 fails because bit 21 is clear.
        return (headerData & 0xffe00000) == 0xffe00000;
    }

    /**
     * Holds only application attributes. The order of entries is the index order any reader of
     * this array must use.
     */
    public static final int[] carouselIndicatorAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.autoPlay,
            com.welmero.software.eBallotPro.R.attr.disableAutoPlayOnUserInteraction,
            com.welmero.software.eBallotPro.R.attr.fillColor,
            com.welmero.software.eBallotPro.R.attr.indicatorGravity,
            com.welmero.software.eBallotPro.R.attr.indicatorMarginHorizontal,
            com.welmero.software.eBallotPro.R.attr.indicatorMarginVertical,
            com.welmero.software.eBallotPro.R.attr.indicatorOrientation,
            com.welmero.software.eBallotPro.R.attr.pageColor,
            com.welmero.software.eBallotPro.R.attr.radius,
            com.welmero.software.eBallotPro.R.attr.slideInterval,
            com.welmero.software.eBallotPro.R.attr.snap,
            com.welmero.software.eBallotPro.R.attr.strokeColor,
            com.welmero.software.eBallotPro.R.attr.strokeWidth
    };

    /**
     * Framework attributes come before application attributes here. The same order appears in
     * every array below that mixes the two.
     */
    public static final int[] pageIndicatorAttrs = new int[]{
            android.R.attr.orientation,
            android.R.attr.background,
            com.welmero.software.eBallotPro.R.attr.centered,
            com.welmero.software.eBallotPro.R.attr.fillColor,
            com.welmero.software.eBallotPro.R.attr.pageColor,
            com.welmero.software.eBallotPro.R.attr.radius,
            com.welmero.software.eBallotPro.R.attr.snap,
            com.welmero.software.eBallotPro.R.attr.strokeColor,
            com.welmero.software.eBallotPro.R.attr.strokeWidth
    };

    public static final int[] appBarScrollAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.layout_scrollEffect,
            com.welmero.software.eBallotPro.R.attr.layout_scrollFlags,
            com.welmero.software.eBallotPro.R.attr.layout_scrollInterpolator
    };

    /**
     * Twelve badge-related attribute ids. An entry's position, not its name, is what identifies it
     * in the array.
     */
    public static final int[] badgeAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.backgroundColor,
            com.welmero.software.eBallotPro.R.attr.badgeGravity,
            com.welmero.software.eBallotPro.R.attr.badgeRadius,
            com.welmero.software.eBallotPro.R.attr.badgeTextColor,
            com.welmero.software.eBallotPro.R.attr.badgeWidePadding,
            com.welmero.software.eBallotPro.R.attr.badgeWithTextRadius,
            com.welmero.software.eBallotPro.R.attr.horizontalOffset,
            com.welmero.software.eBallotPro.R.attr.horizontalOffsetWithText,
            com.welmero.software.eBallotPro.R.attr.maxCharacterCount,
            com.welmero.software.eBallotPro.R.attr.number,
            com.welmero.software.eBallotPro.R.attr.verticalOffset,
            com.welmero.software.eBallotPro.R.attr.verticalOffsetWithText
    };

    public static final int[] navigationRailAttrs = new int[]{
            android.R.attr.minHeight,
            com.welmero.software.eBallotPro.R.attr.itemHorizontalTranslationEnabled
    };

    /**
     * Starts with three framework attributes (maxWidth, maxHeight, elevation) before the
     * application ones.
     */
    public static final int[] bottomSheetAttrs = new int[]{
            android.R.attr.maxWidth,
            android.R.attr.maxHeight,
            android.R.attr.elevation,
            com.welmero.software.eBallotPro.R.attr.backgroundTint,
            com.welmero.software.eBallotPro.R.attr.behavior_draggable,
            com.welmero.software.eBallotPro.R.attr.behavior_expandedOffset,
            com.welmero.software.eBallotPro.R.attr.behavior_fitToContents,
            com.welmero.software.eBallotPro.R.attr.behavior_halfExpandedRatio,
            com.welmero.software.eBallotPro.R.attr.behavior_hideable,
            com.welmero.software.eBallotPro.R.attr.behavior_peekHeight,
            com.welmero.software.eBallotPro.R.attr.behavior_saveFlags,
            com.welmero.software.eBallotPro.R.attr.behavior_skipCollapsed,
            com.welmero.software.eBallotPro.R.attr.gestureInsetBottomIgnored,
            com.welmero.software.eBallotPro.R.attr.marginLeftSystemWindowInsets,
            com.welmero.software.eBallotPro.R.attr.marginRightSystemWindowInsets,
            com.welmero.software.eBallotPro.R.attr.marginTopSystemWindowInsets,
            com.welmero.software.eBallotPro.R.attr.paddingBottomSystemWindowInsets,
            com.welmero.software.eBallotPro.R.attr.paddingLeftSystemWindowInsets,
            com.welmero.software.eBallotPro.R.attr.paddingRightSystemWindowInsets,
            com.welmero.software.eBallotPro.R.attr.paddingTopSystemWindowInsets,
            com.welmero.software.eBallotPro.R.attr.shapeAppearance,
            com.welmero.software.eBallotPro.R.attr.shapeAppearanceOverlay
    };

    /**
     * Seven framework attributes lead the list, followed by the chip, close-icon and spacing
     * attributes from the application.
     */
    public static final int[] chipAttrs = new int[]{
            android.R.attr.textAppearance,
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.ellipsize,
            android.R.attr.maxWidth,
            android.R.attr.text,
            android.R.attr.checkable,
            com.welmero.software.eBallotPro.R.attr.checkedIcon,
            com.welmero.software.eBallotPro.R.attr.checkedIconEnabled,
            com.welmero.software.eBallotPro.R.attr.checkedIconTint,
            com.welmero.software.eBallotPro.R.attr.checkedIconVisible,
            com.welmero.software.eBallotPro.R.attr.chipBackgroundColor,
            com.welmero.software.eBallotPro.R.attr.chipCornerRadius,
            com.welmero.software.eBallotPro.R.attr.chipEndPadding,
            com.welmero.software.eBallotPro.R.attr.chipIcon,
            com.welmero.software.eBallotPro.R.attr.chipIconEnabled,
            com.welmero.software.eBallotPro.R.attr.chipIconSize,
            com.welmero.software.eBallotPro.R.attr.chipIconTint,
            com.welmero.software.eBallotPro.R.attr.chipIconVisible,
            com.welmero.software.eBallotPro.R.attr.chipMinHeight,
            com.welmero.software.eBallotPro.R.attr.chipMinTouchTargetSize,
            com.welmero.software.eBallotPro.R.attr.chipStartPadding,
            com.welmero.software.eBallotPro.R.attr.chipStrokeColor,
            com.welmero.software.eBallotPro.R.attr.chipStrokeWidth,
            com.welmero.software.eBallotPro.R.attr.chipSurfaceColor,
            com.welmero.software.eBallotPro.R.attr.closeIcon,
            com.welmero.software.eBallotPro.R.attr.closeIconEnabled,
            com.welmero.software.eBallotPro.R.attr.closeIconEndPadding,
            com.welmero.software.eBallotPro.R.attr.closeIconSize,
            com.welmero.software.eBallotPro.R.attr.closeIconStartPadding,
            com.welmero.software.eBallotPro.R.attr.closeIconTint,
            com.welmero.software.eBallotPro.R.attr.closeIconVisible,
            com.welmero.software.eBallotPro.R.attr.ensureMinTouchTargetSize,
            com.welmero.software.eBallotPro.R.attr.hideMotionSpec,
            com.welmero.software.eBallotPro.R.attr.iconEndPadding,
            com.welmero.software.eBallotPro.R.attr.iconStartPadding,
            com.welmero.software.eBallotPro.R.attr.rippleColor,
            com.welmero.software.eBallotPro.R.attr.shapeAppearance,
            com.welmero.software.eBallotPro.R.attr.shapeAppearanceOverlay,
            com.welmero.software.eBallotPro.R.attr.showMotionSpec,
            com.welmero.software.eBallotPro.R.attr.textEndPadding,
            com.welmero.software.eBallotPro.R.attr.textStartPadding
    };

    public static final int[] clockFaceAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.clockFaceBackgroundColor,
            com.welmero.software.eBallotPro.R.attr.clockNumberTextColor
    };

    public static final int[] clockHandAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.clockHandColor,
            com.welmero.software.eBallotPro.R.attr.materialCircleRadius,
            com.welmero.software.eBallotPro.R.attr.selectorSize
    };

    /**
     * Holds behavior_autoHide in position 0, the same single entry that fabBehaviorAttrs holds
     * alone.
     */
    public static final int[] floatingButtonAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.behavior_autoHide,
            com.welmero.software.eBallotPro.R.attr.behavior_autoShrink
    };

    public static final int[] fabBehaviorAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.behavior_autoHide
    };

    public static final int[] foregroundAttrs = new int[]{
            android.R.attr.foreground,
            android.R.attr.foregroundGravity,
            com.welmero.software.eBallotPro.R.attr.foregroundInsidePadding
    };

    public static final int[] autoCompleteAttrs = new int[]{
            android.R.attr.inputType,
            android.R.attr.popupElevation,
            com.welmero.software.eBallotPro.R.attr.simpleItemLayout,
            com.welmero.software.eBallotPro.R.attr.simpleItemSelectedColor,
            com.welmero.software.eBallotPro.R.attr.simpleItemSelectedRippleColor,
            com.welmero.software.eBallotPro.R.attr.simpleItems
    };

    public static final int[] materialButtonAttrs = new int[]{
            android.R.attr.background,
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            android.R.attr.checkable,
            com.welmero.software.eBallotPro.R.attr.backgroundTint,
            com.welmero.software.eBallotPro.R.attr.backgroundTintMode,
            com.welmero.software.eBallotPro.R.attr.cornerRadius,
            com.welmero.software.eBallotPro.R.attr.elevation,
            com.welmero.software.eBallotPro.R.attr.icon,
            com.welmero.software.eBallotPro.R.attr.iconGravity,
            com.welmero.software.eBallotPro.R.attr.iconPadding,
            com.welmero.software.eBallotPro.R.attr.iconSize,
            com.welmero.software.eBallotPro.R.attr.iconTint,
            com.welmero.software.eBallotPro.R.attr.iconTintMode,
            com.welmero.software.eBallotPro.R.attr.rippleColor,
            com.welmero.software.eBallotPro.R.attr.shapeAppearance,
            com.welmero.software.eBallotPro.R.attr.shapeAppearanceOverlay,
            com.welmero.software.eBallotPro.R.attr.strokeColor,
            com.welmero.software.eBallotPro.R.attr.strokeWidth,
            com.welmero.software.eBallotPro.R.attr.toggleCheckedStateOnClick
    };

    public static final int[] toggleGroupAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.checkedButton,
            com.welmero.software.eBallotPro.R.attr.selectionRequired,
            com.welmero.software.eBallotPro.R.attr.singleSelection
    };

    public static final int[] datePickerAttrs = new int[]{
            android.R.attr.windowFullscreen,
            com.welmero.software.eBallotPro.R.attr.dayInvalidStyle,
            com.welmero.software.eBallotPro.R.attr.daySelectedStyle,
            com.welmero.software.eBallotPro.R.attr.dayStyle,
            com.welmero.software.eBallotPro.R.attr.dayTodayStyle,
            com.welmero.software.eBallotPro.R.attr.nestedScrollable,
            com.welmero.software.eBallotPro.R.attr.rangeFillColor,
            com.welmero.software.eBallotPro.R.attr.yearSelectedStyle,
            com.welmero.software.eBallotPro.R.attr.yearStyle,
            com.welmero.software.eBallotPro.R.attr.yearTodayStyle
    };

    public static final int[] navigationItemAttrs = new int[]{
            android.R.attr.insetLeft,
            android.R.attr.insetRight,
            android.R.attr.insetTop,
            android.R.attr.insetBottom,
            com.welmero.software.eBallotPro.R.attr.itemFillColor,
            com.welmero.software.eBallotPro.R.attr.itemShapeAppearance,
            com.welmero.software.eBallotPro.R.attr.itemShapeAppearanceOverlay,
            com.welmero.software.eBallotPro.R.attr.itemStrokeColor,
            com.welmero.software.eBallotPro.R.attr.itemStrokeWidth,
            com.welmero.software.eBallotPro.R.attr.itemTextColor
    };

    public static final int[] compoundButtonAttrs = new int[]{
            android.R.attr.button,
            com.welmero.software.eBallotPro.R.attr.buttonCompat,
            com.welmero.software.eBallotPro.R.attr.buttonIcon,
            com.welmero.software.eBallotPro.R.attr.buttonIconTint,
            com.welmero.software.eBallotPro.R.attr.buttonIconTintMode,
            com.welmero.software.eBallotPro.R.attr.buttonTint,
            com.welmero.software.eBallotPro.R.attr.centerIfNoTextEnabled,
            com.welmero.software.eBallotPro.R.attr.checkedState,
            com.welmero.software.eBallotPro.R.attr.errorAccessibilityLabel,
            com.welmero.software.eBallotPro.R.attr.errorShown,
            com.welmero.software.eBallotPro.R.attr.useMaterialThemeColors
    };

    /**
     * Both entries also appear in compoundButtonAttrs, but at different positions there.
     */
    public static final int[] checkBoxAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.buttonTint,
            com.welmero.software.eBallotPro.R.attr.useMaterialThemeColors
    };

    public static final int[] shapeableAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.shapeAppearance,
            com.welmero.software.eBallotPro.R.attr.shapeAppearanceOverlay
    };

    /**
     * Lists two separate lineHeight ids, one from the framework and one from the application. They
     * are distinct values, so both stay in the array.
     */
    public static final int[] letterSpacingAttrs = new int[]{
            android.R.attr.letterSpacing,
            android.R.attr.lineHeight,
            com.welmero.software.eBallotPro.R.attr.lineHeight
    };

    /**
     * Differs from letterSpacingAttrs only in its first entry, textAppearance instead of
     * letterSpacing.
     */
    public static final int[] lineHeightTextAttrs = new int[]{
            android.R.attr.textAppearance,
            android.R.attr.lineHeight,
            com.welmero.software.eBallotPro.R.attr.lineHeight
    };

    public static final int[] dividerAttrs = new int[]{
            android.R.attr.height,
            android.R.attr.width,
            android.R.attr.color,
            com.welmero.software.eBallotPro.R.attr.marginHorizontal,
            com.welmero.software.eBallotPro.R.attr.shapeAppearance
    };

    public static final int[] bottomNavigationAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.backgroundTint,
            com.welmero.software.eBallotPro.R.attr.elevation,
            com.welmero.software.eBallotPro.R.attr.itemActiveIndicatorStyle,
            com.welmero.software.eBallotPro.R.attr.itemBackground,
            com.welmero.software.eBallotPro.R.attr.itemIconSize,
            com.welmero.software.eBallotPro.R.attr.itemIconTint,
            com.welmero.software.eBallotPro.R.attr.itemPaddingBottom,
            com.welmero.software.eBallotPro.R.attr.itemPaddingTop,
            com.welmero.software.eBallotPro.R.attr.itemRippleColor,
            com.welmero.software.eBallotPro.R.attr.itemTextAppearanceActive,
            com.welmero.software.eBallotPro.R.attr.itemTextAppearanceInactive,
            com.welmero.software.eBallotPro.R.attr.itemTextColor,
            com.welmero.software.eBallotPro.R.attr.labelVisibilityMode,
            com.welmero.software.eBallotPro.R.attr.menu
    };

    public static final int[] circleRadiusAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.materialCircleRadius
    };

    public static final int[] overlapTopAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.behavior_overlapTop
    };

    public static final int[] shapeCornerAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.cornerFamily,
            com.welmero.software.eBallotPro.R.attr.cornerFamilyBottomLeft,
            com.welmero.software.eBallotPro.R.attr.cornerFamilyBottomRight,
            com.welmero.software.eBallotPro.R.attr.cornerFamilyTopLeft,
            com.welmero.software.eBallotPro.R.attr.cornerFamilyTopRight,
            com.welmero.software.eBallotPro.R.attr.cornerSize,
            com.welmero.software.eBallotPro.R.attr.cornerSizeBottomLeft,
            com.welmero.software.eBallotPro.R.attr.cornerSizeBottomRight,
            com.welmero.software.eBallotPro.R.attr.cornerSizeTopLeft,
            com.welmero.software.eBallotPro.R.attr.cornerSizeTopRight
    };

    public static final int[] snackbarAttrs = new int[]{
            android.R.attr.maxWidth,
            com.welmero.software.eBallotPro.R.attr.actionTextColorAlpha,
            com.welmero.software.eBallotPro.R.attr.animationMode,
            com.welmero.software.eBallotPro.R.attr.backgroundOverlayColorAlpha,
            com.welmero.software.eBallotPro.R.attr.backgroundTint,
            com.welmero.software.eBallotPro.R.attr.backgroundTintMode,
            com.welmero.software.eBallotPro.R.attr.elevation,
            com.welmero.software.eBallotPro.R.attr.maxActionInlineWidth,
            com.welmero.software.eBallotPro.R.attr.shapeAppearance,
            com.welmero.software.eBallotPro.R.attr.shapeAppearanceOverlay
    };

    /**
     * Twelve framework text attributes come before four application ones. The application
     * fontFamily is a different id from the framework fontFamily earlier in the list.
     */
    public static final int[] textAppearanceAttrs = new int[]{
            android.R.attr.textSize,
            android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textColorHint,
            android.R.attr.textColorLink,
            android.R.attr.shadowColor,
            android.R.attr.shadowDx,
            android.R.attr.shadowDy,
            android.R.attr.shadowRadius,
            android.R.attr.fontFamily,
            android.R.attr.textFontWeight,
            com.welmero.software.eBallotPro.R.attr.fontFamily,
            com.welmero.software.eBallotPro.R.attr.fontVariationSettings,
            com.welmero.software.eBallotPro.R.attr.textAllCaps,
            com.welmero.software.eBallotPro.R.attr.textLocale
    };

    public static final int[] textInputFocusAttrs = new int[]{
            com.welmero.software.eBallotPro.R.attr.textInputLayoutFocusedRectEnabled
    };

    /**
     * The largest array here: seven framework attributes, then the box, counter, icon, error,
     * helper, hint, password-toggle, placeholder, prefix, shape and suffix attributes.
     */
    public static final int[] textInputLayoutAttrs = new int[]{
            android.R.attr.enabled,
            android.R.attr.textColorHint,
            android.R.attr.maxWidth,
            android.R.attr.minWidth,
            android.R.attr.hint,
            android.R.attr.maxEms,
            android.R.attr.minEms,
            com.welmero.software.eBallotPro.R.attr.boxBackgroundColor,
            com.welmero.software.eBallotPro.R.attr.boxBackgroundMode,
            com.welmero.software.eBallotPro.R.attr.boxCollapsedPaddingTop,
            com.welmero.software.eBallotPro.R.attr.boxCornerRadiusBottomEnd,
            com.welmero.software.eBallotPro.R.attr.boxCornerRadiusBottomStart,
            com.welmero.software.eBallotPro.R.attr.boxCornerRadiusTopEnd,
            com.welmero.software.eBallotPro.R.attr.boxCornerRadiusTopStart,
            com.welmero.software.eBallotPro.R.attr.boxStrokeColor,
            com.welmero.software.eBallotPro.R.attr.boxStrokeErrorColor,
            com.welmero.software.eBallotPro.R.attr.boxStrokeWidth,
            com.welmero.software.eBallotPro.R.attr.boxStrokeWidthFocused,
            com.welmero.software.eBallotPro.R.attr.counterEnabled,
            com.welmero.software.eBallotPro.R.attr.counterMaxLength,
            com.welmero.software.eBallotPro.R.attr.counterOverflowTextAppearance,
            com.welmero.software.eBallotPro.R.attr.counterOverflowTextColor,
            com.welmero.software.eBallotPro.R.attr.counterTextAppearance,
            com.welmero.software.eBallotPro.R.attr.counterTextColor,
            com.welmero.software.eBallotPro.R.attr.endIconCheckable,
            com.welmero.software.eBallotPro.R.attr.endIconContentDescription,
            com.welmero.software.eBallotPro.R.attr.endIconDrawable,
            com.welmero.software.eBallotPro.R.attr.endIconMode,
            com.welmero.software.eBallotPro.R.attr.endIconTint,
            com.welmero.software.eBallotPro.R.attr.endIconTintMode,
            com.welmero.software.eBallotPro.R.attr.errorContentDescription,
            com.welmero.software.eBallotPro.R.attr.errorEnabled,
            com.welmero.software.eBallotPro.R.attr.errorIconDrawable,
            com.welmero.software.eBallotPro.R.attr.errorIconTint,
            com.welmero.software.eBallotPro.R.attr.errorIconTintMode,
            com.welmero.software.eBallotPro.R.attr.errorTextAppearance,
            com.welmero.software.eBallotPro.R.attr.errorTextColor,
            com.welmero.software.eBallotPro.R.attr.expandedHintEnabled,
            com.welmero.software.eBallotPro.R.attr.helperText,
            com.welmero.software.eBallotPro.R.attr.helperTextEnabled,
            com.welmero.software.eBallotPro.R.attr.helperTextTextAppearance,
            com.welmero.software.eBallotPro.R.attr.helperTextTextColor,
            com.welmero.software.eBallotPro.R.attr.hintAnimationEnabled,
            com.welmero.software.eBallotPro.R.attr.hintEnabled,
            com.welmero.software.eBallotPro.R.attr.hintTextAppearance,
            com.welmero.software.eBallotPro.R.attr.hintTextColor,
            com.welmero.software.eBallotPro.R.attr.passwordToggleContentDescription,
            com.welmero.software.eBallotPro.R.attr.passwordToggleDrawable,
            com.welmero.software.eBallotPro.R.attr.passwordToggleEnabled,
            com.welmero.software.eBallotPro.R.attr.passwordToggleTint,
            com.welmero.software.eBallotPro.R.attr.passwordToggleTintMode,
            com.welmero.software.eBallotPro.R.attr.placeholderText,
            com.welmero.software.eBallotPro.R.attr.placeholderTextAppearance,
            com.welmero.software.eBallotPro.R.attr.placeholderTextColor,
            com.welmero.software.eBallotPro.R.attr.prefixText,
            com.welmero.software.eBallotPro.R.attr.prefixTextAppearance,
            com.welmero.software.eBallotPro.R.attr.prefixTextColor,
            com.welmero.software.eBallotPro.R.attr.shapeAppearance,
            com.welmero.software.eBallotPro.R.attr.shapeAppearanceOverlay,
            com.welmero.software.eBallotPro.R.attr.startIconCheckable,
            com.welmero.software.eBallotPro.R.attr.startIconContentDescription,
            com.welmero.software.eBallotPro.R.attr.startIconDrawable,
            com.welmero.software.eBallotPro.R.attr.startIconTint,
            com.welmero.software.eBallotPro.R.attr.startIconTintMode,
            com.welmero.software.eBallotPro.R.attr.suffixText,
            com.welmero.software.eBallotPro.R.attr.suffixTextAppearance,
            com.welmero.software.eBallotPro.R.attr.suffixTextColor
    };

    /**
     * Pairs the framework textAppearance with two application enforcement flags, in that order.
     */
    public static final int[] themeEnforceAttrs = new int[]{
            android.R.attr.textAppearance,
            com.welmero.software.eBallotPro.R.attr.enforceMaterialTheme,
            com.welmero.software.eBallotPro.R.attr.enforceTextAppearance
    };
    /**
     * Casts without checking, so an argument of any other type throws ClassCastException and null
     * throws NullPointerException.
     */
    @Override
    public void releaseResource(Object resource) {
        ((ReleasableResource) resource).release();
    }

    @Override
    public MediaExtractor[] createExtractors() {
        // Builds three new extractor objects on every call, always in this order, so callers never
        // share instances between calls.
        return new MediaExtractor[]{new BasicExtractor(), new ContainerExtractor(0), new FrameExtractor(0)};
    }

    @Override
    public void logErrorWithValue(Throwable exception, String message, float value) {

    }

    @Override
    public void logError(Throwable exception, String message) {

    }
    @Override
    public Object currentValue() {
        // Narrows the supplier's long to int, keeping only the low 32 bits. For example,
        // 4294967297L becomes 1. The result is returned boxed as an Integer.
        return (int) config.SettingFlags.supplier.get().getLong();
    }
}
