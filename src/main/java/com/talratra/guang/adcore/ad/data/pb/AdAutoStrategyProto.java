/*
 * Reads a protobuf-encoded automatic-strategy message from a stream into a position id and a list
 * of raw table blobs.
 */
package com.talratra.guang.adcore.ad.data.pb;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The automatic-strategy file of an ad position, in protobuf's wire format: field 1 the position id, field 2 (repeated)
 * its strategy tables, which the app keeps whole.
 */
public final class AdAutoStrategyProto {
    private AdAutoStrategyProto() {
    }

    public static final class AdAutoStrategy {
        /**
         * Stays empty when field 1 is absent, as protobuf's default for a string.
         */
        private String positionId = "";
        private final List<ByteString> tables = new ArrayList<>();

        public static AdAutoStrategy parseFrom(InputStream in) throws IOException {
            CodedInputStream input = CodedInputStream.newInstance(in);
            AdAutoStrategy strategy = new AdAutoStrategy();
            // readTag returns 0 at end of input, which ends the loop. A repeated field 1
            // overwrites the earlier value, so the last one wins.
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                switch (WireFormat.getTagFieldNumber(tag)) {
                    case 1:
                        strategy.positionId = input.readString();
                        break;
                    case 2:
                        // Each occurrence is appended in wire order, and the bytes are kept
                        // unparsed.
                        strategy.tables.add(input.readBytes());
                        break;
                    default:
                        // Unknown field numbers are skipped by their wire type, so the fields
                        // after them still read.
                        input.skipField(tag);
                }
            }
            return strategy;
        }

        public String getPositionId() {
            return positionId;
        }

        public List<ByteString> getAdAutoStrategyTablesList() {
            return Collections.unmodifiableList(tables);
        }
    }
}
