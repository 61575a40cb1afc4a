// Stand-in for the camera's video output, and for cutting clips where the platform has no MP4 reader
// (MediaExtractor without media codecs, as under a JVM test run). writeClip makes a real, small
// H.264 MP4 by code: 16x16 frames of uncompressed (I_PCM) macroblocks, 10 per second, whose
// brightness and a moving bar change with the recording time. cut copies a time range of any
// plain MP4's samples (video from the sync frame at or before the start) into a new MP4.
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class Mp4Clips {
    public static final int FPS = 10;
    public static final int SIZE = 16;
    private static final int FRAME_MS = 1000 / FPS;

    private Mp4Clips() {
    }

    /** Writes durationMs of camera picture, as seen from wall-clock startTimeMs on, to path. */
    public static void writeClip(String path, long startTimeMs, long durationMs) throws IOException {
        int frames = (int) Math.max(1, (durationMs + FRAME_MS - 1) / FRAME_MS);
        final byte[][] samples = new byte[frames][];
        Track track = new Track();
        track.timescale = 1000;
        track.handler = box("hdlr", concat(new byte[8], "vide".getBytes("US-ASCII"), new byte[12], "VideoHandler\0".getBytes("US-ASCII")));
        track.mediaHeader = box("vmhd", new byte[]{0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0});
        track.sampleDescription = stsd(sps(), pps());
        track.sizes = new int[frames];
        track.durations = new int[frames];
        for (int i = 0; i < frames; i++) {
            samples[i] = lengthPrefixed(idrFrame(startTimeMs + (long) i * FRAME_MS, i));
            track.sizes[i] = samples[i].length;
            track.durations[i] = FRAME_MS;
        }
        track.source = new SampleSource() {
            @Override
            public void copy(int index, OutputStream out) throws IOException {
                out.write(samples[index]);
            }
        };
        write(path, null, new Track[]{track});
    }

    /**
     * Copies the samples of in from startMs to endMs (times from the start of in) into out and
     * returns the copied length in ms. Video starts at the sync frame at or before startMs, and the
     * other tracks start at that same time.
     */
    public static long cut(String in, String out, long startMs, long endMs) throws IOException {
        RandomAccessFile file = new RandomAccessFile(in, "r");
        try {
            byte[] ftyp = null;
            byte[] moov = null;
            long pos = 0;
            while (pos + 8 <= file.length()) {
                file.seek(pos);
                long size = file.readInt() & 0xFFFFFFFFL;
                int type = file.readInt();
                int header = 8;
                if (size == 1) {
                    size = file.readLong();
                    header = 16;
                } else if (size == 0) {
                    size = file.length() - pos;
                }
                if (type == fourcc("ftyp") || type == fourcc("moov")) {
                    byte[] whole = new byte[(int) size];
                    file.seek(pos);
                    file.readFully(whole);
                    if (type == fourcc("ftyp")) {
                        ftyp = whole;
                    } else {
                        moov = whole;
                    }
                }
                if (size < header) {
                    break;
                }
                pos += size;
            }
            if (moov == null) {
                throw new IOException("no movie box in " + in);
            }
            List<Track> tracks = new ArrayList<>();
            for (ByteBuffer trak : children(ByteBuffer.wrap(moov, 8, moov.length - 8).slice(), "trak")) {
                tracks.add(readTrack(trak, file));
            }
            // The video's sync frame before startMs sets the common start of every track.
            long clipStartMs = startMs;
            for (Track t : tracks) {
                if (t.sync != null) {
                    int first = firstSampleAt(t, startMs * t.timescale / 1000);
                    while (first > 0 && !t.sync[first]) {
                        first--;
                    }
                    if (first < t.dts.length) {
                        clipStartMs = Math.min(clipStartMs, t.dts[first] * 1000 / t.timescale);
                    }
                }
            }
            Track[] cutTracks = new Track[tracks.size()];
            for (int i = 0; i < cutTracks.length; i++) {
                Track t = tracks.get(i);
                int from = firstSampleAt(t, clipStartMs * t.timescale / 1000);
                int to = firstSampleAt(t, endMs * t.timescale / 1000);
                cutTracks[i] = t.range(from, Math.max(from, to));
            }
            return write(out, ftyp, cutTracks);
        } finally {
            file.close();
        }
    }

    private static int firstSampleAt(Track t, long time) {
        int i = 0;
        while (i < t.dts.length && t.dts[i] < time) {
            i++;
        }
        return i;
    }

    // ---- model ----

    interface SampleSource {
        void copy(int index, OutputStream out) throws IOException;
    }

    static final class Track {
        byte[] trackHeader;
        byte[] mediaTimeHeader;
        byte[] handler;
        byte[] mediaHeader;
        byte[] dataInfo;
        byte[] sampleDescription;
        long timescale;
        int[] sizes;
        int[] durations;
        long[] dts;
        boolean[] sync;
        int[] cts;
        long[] offsets;
        SampleSource source;

        Track range(int from, int to) {
            final Track t = new Track();
            final Track src = this;
            final int base = from;
            t.trackHeader = trackHeader;
            t.mediaTimeHeader = mediaTimeHeader;
            t.handler = handler;
            t.mediaHeader = mediaHeader;
            t.dataInfo = dataInfo;
            t.sampleDescription = sampleDescription;
            t.timescale = timescale;
            t.sizes = java.util.Arrays.copyOfRange(sizes, from, to);
            t.durations = java.util.Arrays.copyOfRange(durations, from, to);
            t.sync = sync == null ? null : java.util.Arrays.copyOfRange(sync, from, to);
            t.cts = cts == null ? null : java.util.Arrays.copyOfRange(cts, from, to);
            t.source = new SampleSource() {
                @Override
                public void copy(int index, OutputStream out) throws IOException {
                    src.source.copy(base + index, out);
                }
            };
            return t;
        }
    }

    private static Track readTrack(ByteBuffer trak, final RandomAccessFile file) throws IOException {
        final Track t = new Track();
        t.trackHeader = raw(child(trak, "tkhd"));
        ByteBuffer mdia = child(trak, "mdia");
        t.mediaTimeHeader = raw(child(mdia, "mdhd"));
        ByteBuffer mdhd = child(mdia, "mdhd");
        int version = mdhd.get(8) & 0xFF;
        t.timescale = mdhd.getInt(version == 1 ? 28 : 20) & 0xFFFFFFFFL;
        t.handler = raw(child(mdia, "hdlr"));
        ByteBuffer minf = child(mdia, "minf");
        ByteBuffer media = optionalChild(minf, "vmhd");
        t.mediaHeader = raw(media != null ? media : optionalChild(minf, "smhd"));
        t.dataInfo = raw(optionalChild(minf, "dinf"));
        ByteBuffer stbl = child(minf, "stbl");
        t.sampleDescription = raw(child(stbl, "stsd"));

        ByteBuffer stsz = child(stbl, "stsz");
        int fixed = stsz.getInt(12);
        int count = stsz.getInt(16);
        t.sizes = new int[count];
        for (int i = 0; i < count; i++) {
            t.sizes[i] = fixed != 0 ? fixed : stsz.getInt(20 + 4 * i);
        }
        t.durations = new int[count];
        t.dts = new long[count];
        ByteBuffer stts = child(stbl, "stts");
        int n = 0;
        long time = 0;
        for (int e = 0, entries = stts.getInt(12); e < entries; e++) {
            int runs = stts.getInt(16 + 8 * e);
            int delta = stts.getInt(20 + 8 * e);
            for (int r = 0; r < runs && n < count; r++, n++) {
                t.durations[n] = delta;
                t.dts[n] = time;
                time += delta;
            }
        }
        ByteBuffer stss = optionalChild(stbl, "stss");
        if (stss != null) {
            t.sync = new boolean[count];
            for (int e = 0, entries = stss.getInt(12); e < entries; e++) {
                int index = stss.getInt(16 + 4 * e) - 1;
                if (index >= 0 && index < count) {
                    t.sync[index] = true;
                }
            }
        }
        ByteBuffer ctts = optionalChild(stbl, "ctts");
        if (ctts != null) {
            t.cts = new int[count];
            n = 0;
            for (int e = 0, entries = ctts.getInt(12); e < entries; e++) {
                int runs = ctts.getInt(16 + 8 * e);
                int offset = ctts.getInt(20 + 8 * e);
                for (int r = 0; r < runs && n < count; r++) {
                    t.cts[n++] = offset;
                }
            }
        }
        ByteBuffer co = optionalChild(stbl, "stco");
        boolean wide = co == null;
        if (wide) {
            co = child(stbl, "co64");
        }
        int chunks = co.getInt(12);
        long[] chunkOffsets = new long[chunks];
        for (int c = 0; c < chunks; c++) {
            chunkOffsets[c] = wide ? co.getLong(16 + 8 * c) : co.getInt(16 + 4 * c) & 0xFFFFFFFFL;
        }
        ByteBuffer stsc = child(stbl, "stsc");
        int entries = stsc.getInt(12);
        t.offsets = new long[count];
        n = 0;
        for (int e = 0; e < entries; e++) {
            int firstChunk = stsc.getInt(16 + 12 * e) - 1;
            int perChunk = stsc.getInt(20 + 12 * e);
            int lastChunk = e + 1 < entries ? stsc.getInt(16 + 12 * (e + 1)) - 1 : chunks;
            for (int c = firstChunk; c < lastChunk && n < count; c++) {
                long offset = chunkOffsets[c];
                for (int s = 0; s < perChunk && n < count; s++, n++) {
                    t.offsets[n] = offset;
                    offset += t.sizes[n];
                }
            }
        }
        t.source = new SampleSource() {
            @Override
            public void copy(int index, OutputStream out) throws IOException {
                byte[] data = new byte[t.sizes[index]];
                file.seek(t.offsets[index]);
                file.readFully(data);
                out.write(data);
            }
        };
        return t;
    }

    // ---- writing ----

    private static long write(String path, byte[] ftyp, Track[] tracks) throws IOException {
        if (ftyp == null) {
            ftyp = box("ftyp", concat("isom".getBytes("US-ASCII"), int32(0x200), "isomiso2avc1mp41".getBytes("US-ASCII")));
        }
        long dataSize = 0;
        for (Track t : tracks) {
            for (int size : t.sizes) {
                dataSize += size;
            }
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        DataOutputStream out = new DataOutputStream(new java.io.BufferedOutputStream(new FileOutputStream(file)));
        long movieDurationMs = 0;
        try {
            out.write(ftyp);
            out.writeInt((int) (dataSize + 8));
            out.writeInt(fourcc("mdat"));
            long offset = ftyp.length + 8;
            long[] chunkOffsets = new long[tracks.length];
            for (int i = 0; i < tracks.length; i++) {
                chunkOffsets[i] = offset;
                for (int s = 0; s < tracks[i].sizes.length; s++) {
                    tracks[i].source.copy(s, out);
                    offset += tracks[i].sizes[s];
                }
            }
            ByteArrayOutputStream traks = new ByteArrayOutputStream();
            for (int i = 0; i < tracks.length; i++) {
                long mediaDuration = 0;
                for (int d : tracks[i].durations) {
                    mediaDuration += d;
                }
                long durationMs = mediaDuration * 1000 / tracks[i].timescale;
                movieDurationMs = Math.max(movieDurationMs, durationMs);
                traks.write(trak(tracks[i], i + 1, chunkOffsets[i], mediaDuration, durationMs));
            }
            out.write(box("moov", concat(mvhd(movieDurationMs, tracks.length + 1), traks.toByteArray())));
        } finally {
            out.close();
        }
        return movieDurationMs;
    }

    private static byte[] trak(Track t, int id, long chunkOffset, long mediaDuration, long durationMs) throws IOException {
        byte[] tkhd = t.trackHeader != null ? t.trackHeader.clone() : tkhd(id);
        putDuration(tkhd, (tkhd[8] & 0xFF) == 1 ? 36 : 28, durationMs, (tkhd[8] & 0xFF) == 1);
        byte[] mdhd = t.mediaTimeHeader != null ? t.mediaTimeHeader.clone()
                : box("mdhd", concat(new byte[12], int32((int) t.timescale), int32(0), new byte[]{0x55, (byte) 0xC4, 0, 0}));
        putDuration(mdhd, (mdhd[8] & 0xFF) == 1 ? 32 : 24, mediaDuration, (mdhd[8] & 0xFF) == 1);
        byte[] dinf = t.dataInfo != null ? t.dataInfo
                : box("dinf", box("dref", concat(int32(0), int32(1), box("url ", int32(1)))));

        int n = t.sizes.length;
        ByteArrayOutputStream stts = new ByteArrayOutputStream();
        int runs = 0;
        for (int i = 0; i < n; i++) {
            if (i == 0 || t.durations[i] != t.durations[i - 1]) {
                runs++;
            }
        }
        stts.write(int32(0));
        stts.write(int32(runs));
        for (int i = 0; i < n; ) {
            int j = i;
            while (j < n && t.durations[j] == t.durations[i]) {
                j++;
            }
            stts.write(int32(j - i));
            stts.write(int32(t.durations[i]));
            i = j;
        }
        ByteArrayOutputStream stbl = new ByteArrayOutputStream();
        stbl.write(t.sampleDescription);
        stbl.write(box("stts", stts.toByteArray()));
        if (t.sync != null) {
            ByteArrayOutputStream stss = new ByteArrayOutputStream();
            int syncCount = 0;
            for (boolean s : t.sync) {
                syncCount += s ? 1 : 0;
            }
            stss.write(int32(0));
            stss.write(int32(syncCount));
            for (int i = 0; i < n; i++) {
                if (t.sync[i]) {
                    stss.write(int32(i + 1));
                }
            }
            stbl.write(box("stss", stss.toByteArray()));
        }
        if (t.cts != null) {
            ByteArrayOutputStream ctts = new ByteArrayOutputStream();
            ctts.write(int32(0));
            ctts.write(int32(n));
            for (int i = 0; i < n; i++) {
                ctts.write(int32(1));
                ctts.write(int32(t.cts[i]));
            }
            stbl.write(box("ctts", ctts.toByteArray()));
        }
        ByteArrayOutputStream stsz = new ByteArrayOutputStream();
        stsz.write(int32(0));
        stsz.write(int32(0));
        stsz.write(int32(n));
        for (int size : t.sizes) {
            stsz.write(int32(size));
        }
        stbl.write(box("stsz", stsz.toByteArray()));
        stbl.write(box("stsc", n == 0 ? concat(int32(0), int32(0)) : concat(int32(0), int32(1), int32(1), int32(n), int32(1))));
        stbl.write(box("co64", n == 0 ? concat(int32(0), int32(0)) : concat(int32(0), int32(1), int64(chunkOffset))));

        byte[] minf = box("minf", concat(t.mediaHeader, dinf, box("stbl", stbl.toByteArray())));
        return box("trak", concat(tkhd, box("mdia", concat(mdhd, t.handler, minf))));
    }

    private static void putDuration(byte[] box, int at, long value, boolean wide) {
        ByteBuffer b = ByteBuffer.wrap(box);
        if (wide) {
            b.putLong(at, value);
        } else {
            b.putInt(at, (int) value);
        }
    }

    private static byte[] mvhd(long durationMs, int nextTrackId) throws IOException {
        return box("mvhd", concat(new byte[12], int32(1000), int32((int) durationMs), int32(0x00010000),
                new byte[]{1, 0}, new byte[10], matrix(), new byte[24], int32(nextTrackId)));
    }

    private static byte[] tkhd(int id) throws IOException {
        return box("tkhd", concat(new byte[]{0, 0, 0, 3}, new byte[8], int32(id), new byte[4], int32(0),
                new byte[16], matrix(), int32(SIZE << 16), int32(SIZE << 16)));
    }

    private static byte[] matrix() throws IOException {
        return concat(int32(0x00010000), int32(0), int32(0), int32(0), int32(0x00010000), int32(0),
                int32(0), int32(0), int32(0x40000000));
    }

    private static byte[] stsd(byte[] sps, byte[] pps) throws IOException {
        byte[] avcC = box("avcC", concat(new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xFF, (byte) 0xE1},
                int16(sps.length), sps, new byte[]{1}, int16(pps.length), pps));
        byte[] name = new byte[32];
        byte[] avc1 = box("avc1", concat(new byte[6], int16(1), new byte[16], int16(SIZE), int16(SIZE),
                int32(0x00480000), int32(0x00480000), int32(0), int16(1), name, int16(0x18), int16(-1), avcC));
        return box("stsd", concat(int32(0), int32(1), avc1));
    }

    // ---- H.264 made by code ----

    private static byte[] sps() {
        Bits b = new Bits();
        b.put(66, 8);     // profile: baseline
        b.put(0xC0, 8);   // constraint_set0/1
        b.put(10, 8);     // level 1.0
        b.ue(0);          // seq_parameter_set_id
        b.ue(0);          // log2_max_frame_num_minus4
        b.ue(2);          // pic_order_cnt_type
        b.ue(1);          // max_num_ref_frames
        b.put(0, 1);      // gaps_in_frame_num_value_allowed_flag
        b.ue(SIZE / 16 - 1);
        b.ue(SIZE / 16 - 1);
        b.put(1, 1);      // frame_mbs_only_flag
        b.put(1, 1);      // direct_8x8_inference_flag
        b.put(0, 1);      // frame_cropping_flag
        b.put(0, 1);      // vui_parameters_present_flag
        return nal(0x67, b.trailing());
    }

    private static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);          // pic_parameter_set_id
        b.ue(0);          // seq_parameter_set_id
        b.put(0, 1);      // entropy_coding_mode_flag: CAVLC
        b.put(0, 1);      // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);          // num_slice_groups_minus1
        b.ue(0);          // num_ref_idx_l0_default_active_minus1
        b.ue(0);          // num_ref_idx_l1_default_active_minus1
        b.put(0, 1);      // weighted_pred_flag
        b.put(0, 2);      // weighted_bipred_idc
        b.se(0);          // pic_init_qp_minus26
        b.se(0);          // pic_init_qs_minus26
        b.se(0);          // chroma_qp_index_offset
        b.put(1, 1);      // deblocking_filter_control_present_flag
        b.put(0, 1);      // constrained_intra_pred_flag
        b.put(0, 1);      // redundant_pic_cnt_present_flag
        return nal(0x68, b.trailing());
    }

    /** One IDR picture of I_PCM macroblocks showing the camera picture at timeMs. */
    private static byte[] idrFrame(long timeMs, int index) {
        Bits b = new Bits();
        b.ue(0);          // first_mb_in_slice
        b.ue(7);          // slice_type: I, all slices
        b.ue(0);          // pic_parameter_set_id
        b.put(0, 4);      // frame_num
        b.ue(index % 2);  // idr_pic_id differs between neighbouring IDR pictures
        b.put(0, 1);      // no_output_of_prior_pics_flag
        b.put(0, 1);      // long_term_reference_flag
        b.se(0);          // slice_qp_delta
        b.ue(1);          // disable_deblocking_filter_idc
        int mbs = (SIZE / 16) * (SIZE / 16);
        long seconds = timeMs / 1000;
        int base = 40 + (int) (seconds % 16) * 10;
        int bar = (int) (timeMs / FRAME_MS % SIZE);
        for (int mb = 0; mb < mbs; mb++) {
            b.ue(25);     // mb_type: I_PCM
            b.align();
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 16; x++) {
                    b.put(x == bar ? 235 : base, 8);
                }
            }
            for (int i = 0; i < 128; i++) {
                b.put(128, 8);
            }
        }
        return nal(0x65, b.trailing());
    }

    private static byte[] nal(int header, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (byte value : rbsp) {
            int v = value & 0xFF;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static byte[] lengthPrefixed(byte[] nal) throws IOException {
        return concat(int32(nal.length), nal);
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void put(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--) {
                current = (current << 1) | ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        void ue(int value) {
            int code = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(code);
            put(0, length - 1);
            put(code, length);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (count != 0) {
                put(0, 1);
            }
        }

        byte[] trailing() {
            put(1, 1);
            align();
            return out.toByteArray();
        }
    }

    // ---- boxes ----

    private static int fourcc(String type) {
        return ((type.charAt(0) & 0xFF) << 24) | ((type.charAt(1) & 0xFF) << 16) | ((type.charAt(2) & 0xFF) << 8)
                | (type.charAt(3) & 0xFF);
    }

    private static byte[] box(String type, byte[] payload) throws IOException {
        return concat(int32(payload.length + 8), type.getBytes("US-ASCII"), payload);
    }

    /** The child boxes of the given type in a box's payload (each with its 8-byte header). */
    private static List<ByteBuffer> children(ByteBuffer payload, String type) throws IOException {
        List<ByteBuffer> found = new ArrayList<>();
        int want = fourcc(type);
        int pos = 0;
        while (pos + 8 <= payload.limit()) {
            int size = payload.getInt(pos);
            if (size < 8 || pos + size > payload.limit()) {
                throw new EOFException("broken box in movie header");
            }
            if (payload.getInt(pos + 4) == want) {
                ByteBuffer b = payload.duplicate();
                b.position(pos);
                b.limit(pos + size);
                found.add(b.slice());
            }
            pos += size;
        }
        return found;
    }

    private static ByteBuffer optionalChild(ByteBuffer box, String type) throws IOException {
        if (box == null) {
            return null;
        }
        ByteBuffer payload = box.duplicate();
        payload.position(8);
        List<ByteBuffer> found = children(payload.slice(), type);
        return found.isEmpty() ? null : found.get(0);
    }

    private static ByteBuffer child(ByteBuffer box, String type) throws IOException {
        ByteBuffer found = optionalChild(box, type);
        if (found == null) {
            throw new IOException("missing " + type + " box");
        }
        return found;
    }

    private static byte[] raw(ByteBuffer box) {
        if (box == null) {
            return null;
        }
        byte[] bytes = new byte[box.limit()];
        box.duplicate().get(bytes);
        return bytes;
    }

    private static byte[] int16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] int64(long v) {
        return ByteBuffer.allocate(8).putLong(v).array();
    }

    private static byte[] concat(byte[]... parts) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            if (part != null) {
                out.write(part);
            }
        }
        return out.toByteArray();
    }
}
