package com.bellalor.yubeitd.finance.quotation.protobuf.bean;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder with a private constructor, so it is never instantiated; it only scopes the nested
 * message types, their read-only interfaces and the static descriptor fields those types share.
 */
public final class CycleQuoteData {
    private CycleQuoteData() {
    }

    /**
     * Adds nothing to the registry because the body is empty, so calling it has no effect on later
     * parsing.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Read-only view shared by CycleQuoteDataResponse and its Builder, letting callers read fields
     * from either a finished message or one still being assembled without caring which they hold.
     */
    public interface CycleQuoteDataResponseOrBuilder
            extends MessageOrBuilder {

        boolean hasContractCode();

        String getContractCode();

        ByteString getContractCodeBytes();

        boolean hasCycleType();

        String getCycleType();

        ByteString getCycleTypeBytes();

        /**
         * Entries come back in the order they were parsed or added; an absent list reads as empty,
         * never null, on the message side.
         */
        List<CycleQuoteDataResponse.CycleData> getCycleDatasList();

        CycleQuoteDataResponse.CycleData getCycleDatas(int index);

        int getCycleDatasCount();

        List<? extends CycleQuoteDataResponse.CycleDataOrBuilder> getCycleDatasOrBuilderList();

        CycleQuoteDataResponse.CycleDataOrBuilder getCycleDatasOrBuilder(
                int index);

        /**
         * The has-methods answer whether the field was present on the wire or set on a builder;
         * the matching getter still returns 0 when it was not, so a sender's explicit 0 and an
         * absent field differ only here.
         */
        boolean hasDetaiMax();

        int getDetaiMax();

        boolean hasDetaiMin();

        int getDetaiMin();

        boolean hasDetaiCur();

        int getDetaiCur();

        boolean hasMul();

        int getMul();

        boolean hasDec();

        int getDec();
    }

    /**
     * Immutable response message: after construction by the parsing constructor or by
     * Builder.buildPartial no public method changes it, which is what makes the cached size and
     * initialization results below valid for its whole life.
     */
    public static final class CycleQuoteDataResponse extends
            GeneratedMessage
            implements CycleQuoteDataResponseOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used only by buildPartial, which fills the fields directly after this constructor
         * returns; only the unknown fields come across here, taken from the builder as they stand
         * at build time.
         */
        private CycleQuoteDataResponse(Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Creates the shared default instance without reading the builder; the flag argument is
         * not read and just selects this overload. Fields stay unset until the static block calls
         * initFields.
         */
        private CycleQuoteDataResponse(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Assigned once in the static block at the end of this class; mergeFrom compares against
         * it by identity to skip empty merges, and the builder's clear methods read their default
         * text from it.
         */
        private static final CycleQuoteDataResponse defaultInstance;

        public static CycleQuoteDataResponse getDefaultInstance() {
            return defaultInstance;
        }

        public CycleQuoteDataResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields whose tags match no case in the parsing switch are kept here and written back
         * after the known fields by writeTo, so data this code does not understand survives a
         * parse-then-serialize round trip.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads one message from the stream by looping over tags until end of input; each known
         * tag both stores its value and sets its presence bit, so repeated occurrences of a scalar
         * field simply overwrite, leaving the last value read.
         */
        private CycleQuoteDataResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Fills defaults before any tag is read so that fields missing from the input hold
            // empty text, an empty list or zero instead of null.
            initFields();
            // Local mask with one bit, 0x4, telling whether cycleDatas_ has already been swapped
            // from the shared immutable empty list for a private ArrayList; it is separate from
            // bitField0_ because the list has no presence bit.
            int mutable_bitField0_ = 0;
            // Collects unrecognised fields in a local builder; the final field is assigned only in
            // the finally block, which lets it stay final.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 once the input is exhausted, which is how the first case
                    // below ends the loop on a normal finish.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed goes to parseUnknownField, which stores it in the
                        // unknown-field set; it returns false on an end-group tag, which also
                        // stops the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 ((1 << 3) | 2 = 10), a
                        // length-delimited value. The raw bytes are kept and only decoded to text
                        // when getContractCode is first called.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            contractCode_ = input.readBytes();
                            break;
                        }
                        // Tag 18 is field 2 with wire type 2 ((2 << 3) | 2 = 18); stored as raw
                        // bytes exactly like the contract code.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            cycleType_ = input.readBytes();
                            break;
                        }
                        // Tag 26 is field 3, length-delimited ((3 << 3) | 2 = 26), one embedded
                        // CycleData per occurrence. The first occurrence replaces the immutable
                        // empty list with an ArrayList; later ones append, so entries keep wire
                        // order and duplicates are all kept.
                        case 26: {
                            if ((mutable_bitField0_ & 0x00000004)
                                    != 0x00000004) {
                                cycleDatas_ = new ArrayList<CycleData>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            // Each entry is parsed by the nested type's own PARSER from a
                            // length-limited slice of the stream, so a malformed entry raises
                            // InvalidProtocolBufferException out of this constructor.
                            cycleDatas_.add(input.readMessage(
                                    CycleData.PARSER, extensionRegistry));
                            break;
                        }
                        // Tag 32 is field 4 as a varint ((4 << 3) | 0 = 32). Its presence bit is
                        // 0x4, not 0x8, because the repeated field 3 has no presence bit on the
                        // message side, so fields 4 to 8 use bits 0x4 to 0x40.
                        case 32: {
                            bitField0_ |= 0x00000004;
                            detaiMax_ = input.readInt32();
                            break;
                        }
                        // Tag 40 is field 5 as a varint ((5 << 3) | 0 = 40), presence bit 0x8.
                        case 40: {
                            bitField0_ |= 0x00000008;
                            detaiMin_ = input.readInt32();
                            break;
                        }
                        // Tag 48 is field 6 as a varint ((6 << 3) | 0 = 48), presence bit 0x10.
                        case 48: {
                            bitField0_ |= 0x00000010;
                            detaiCur_ = input.readInt32();
                            break;
                        }
                        // Tag 61 is field 7 with wire type 5 ((7 << 3) | 5 = 61), four fixed bytes
                        // read into an int; a value with the top bit set comes out negative, for
                        // example 0x80000000 reads as -2147483648.
                        case 61: {
                            bitField0_ |= 0x00000020;
                            mul_ = input.readFixed32();
                            break;
                        }
                        // Tag 69 is field 8, also fixed 32-bit ((8 << 3) | 5 = 69), presence bit
                        // 0x40.
                        case 69: {
                            bitField0_ |= 0x00000040;
                            dec_ = input.readFixed32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Wraps a plain I/O failure in the protocol exception type so callers of
                // parsePartialFrom see a single checked exception carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message handed out
                // through the exception has a read-only list and built unknown fields.
                if ((mutable_bitField0_ & 0x00000004)
                        == 0x00000004) {
                    // Freezes the list only when it was replaced; otherwise it is already the
                    // immutable empty list from initFields.
                    cycleDatas_ = Collections.unmodifiableList(cycleDatas_);
                }
                // Assigns the final unknownFields field from the local builder, shadowed until now
                // by the local variable of the same name.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor the outer static initializer assigned; reading it forces that
         * initializer to run first if it has not.
         */
        public static final
        Descriptors.Descriptor
        getDescriptor() {
            return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_descriptor;
        }

        /**
         * Binds the reflection accessor table to this class and its Builder on first use; later
         * calls return the already-bound table.
         */
        protected
        FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CycleQuoteDataResponse.class,
                            CycleQuoteDataResponse.Builder.class);
        }

        /**
         * Single entry point behind every static parseFrom overload. parsePartialFrom returns the
         * message without checking required fields, while the parseFrom variants inherited from
         * AbstractParser check them afterwards and throw when contract code or cycle type is
         * missing.
         */
        public static Parser<CycleQuoteDataResponse> PARSER =
                new AbstractParser<CycleQuoteDataResponse>() {
                    public CycleQuoteDataResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new CycleQuoteDataResponse(input, extensionRegistry);
                    }
                };

        /**
         * Lets generic protobuf code parse this type through an instance without knowing the
         * static field.
         */
        @Override
        public Parser<CycleQuoteDataResponse> getParserForType() {
            return PARSER;
        }

        /**
         * Read-only view shared by CycleData and CycleData.Builder so list accessors can hand out
         * either kind of object.
         */
        public interface CycleDataOrBuilder
                extends MessageOrBuilder {


            /**
             * Each has-method below reports presence; every getter returns 0 for an absent field,
             * so check presence when 0 is a meaningful value.
             */
            boolean hasLatestPrice();

            long getLatestPrice();


            boolean hasClosingPrice();

            long getClosingPrice();


            boolean hasSettlementPrice();

            long getSettlementPrice();


            boolean hasAveragePrice();

            long getAveragePrice();


            boolean hasOpeningPrice();

            long getOpeningPrice();


            boolean hasHighestPrice();

            long getHighestPrice();


            boolean hasLowestPrice();

            long getLowestPrice();


            boolean hasPclosingPrice();

            long getPclosingPrice();


            boolean hasPsettlementPrice();

            long getPsettlementPrice();


            boolean hasOpeningTime();

            long getOpeningTime();


            boolean hasHighestTime();

            long getHighestTime();


            boolean hasLowestTime();

            long getLowestTime();


            boolean hasPclosingTime();

            long getPclosingTime();


            boolean hasClosingTime();

            long getClosingTime();


            boolean hasLatestTime();

            long getLatestTime();


            boolean hasCycleTime();

            long getCycleTime();


            boolean hasPopenInterest();

            long getPopenInterest();


            boolean hasOpenInterest();

            long getOpenInterest();


            boolean hasChangeVolume();

            long getChangeVolume();


            boolean hasCycleVolume();

            long getCycleVolume();


            boolean hasCycleTurnover();

            long getCycleTurnover();


            boolean hasDailyVolume();

            long getDailyVolume();


            boolean hasDailyTurnover();

            long getDailyTurnover();


            boolean hasBidVolume();

            long getBidVolume();


            boolean hasAskVolume();

            long getAskVolume();
        }

        /**
         * Immutable record of twenty-five 64-bit values, used only as an element of the response's
         * repeated list; it has no required fields, so its isInitialized is always true.
         */
        public static final class CycleData extends
                GeneratedMessage
                implements CycleDataOrBuilder {
            private static final long serialVersionUID = 0L;

            /**
             * Used by Builder.buildPartial, which copies the values and the presence mask into the
             * new object right after this returns.
             */
            private CycleData(Builder builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            /**
             * Creates the default instance in the static block; the flag is ignored and only
             * distinguishes this overload.
             */
            private CycleData(boolean noInit) {
                this.unknownFields = UnknownFieldSet.getDefaultInstance();
            }

            /**
             * Set once in the static block; Builder.mergeFrom compares against it by identity to
             * return early.
             */
            private static final CycleData defaultInstance;

            public static CycleData getDefaultInstance() {
                return defaultInstance;
            }

            public CycleData getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Holds tags this parser does not recognise so writeTo can emit them again after the
             * known fields.
             */
            private final UnknownFieldSet unknownFields;

            @Override
            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            /**
             * Parses one CycleData from the stream, which for list entries is limited to the
             * entry's length by readMessage. With no repeated fields there is no mutable-list
             * mask, only presence bits set as each tag is read; a repeated tag overwrites the
             * earlier value.
             */
            private CycleData(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Zeroes every field first so absent fields read as 0 rather than whatever the
                // object started with.
                initFields();
                UnknownFieldSet.Builder unknownFields =
                        UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        // A return of 0 means the end of input, or of the entry's length-limited
                        // slice when read as a list element.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Unlisted tags are kept as unknown fields; parseUnknownField returns
                            // false on an end-group tag, which ends the loop.
                            default: {
                                if (!parseUnknownField(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Tag 9 is field 1 with wire type 1 ((1 << 3) | 1 = 9), eight
                            // little-endian bytes. Every fixed 64-bit field n here uses tag 8n +
                            // 1, so field 25 ends at 201.
                            case 9: {
                                bitField0_ |= 0x00000001;
                                // readFixed64 returns a signed long, so unsigned values above
                                // Long.MAX_VALUE come back negative.
                                latestPrice_ = input.readFixed64();
                                break;
                            }
                            case 17: {
                                bitField0_ |= 0x00000002;
                                closingPrice_ = input.readFixed64();
                                break;
                            }
                            case 25: {
                                bitField0_ |= 0x00000004;
                                settlementPrice_ = input.readFixed64();
                                break;
                            }
                            case 33: {
                                bitField0_ |= 0x00000008;
                                averagePrice_ = input.readFixed64();
                                break;
                            }
                            case 41: {
                                bitField0_ |= 0x00000010;
                                openingPrice_ = input.readFixed64();
                                break;
                            }
                            case 49: {
                                bitField0_ |= 0x00000020;
                                highestPrice_ = input.readFixed64();
                                break;
                            }
                            case 57: {
                                bitField0_ |= 0x00000040;
                                lowestPrice_ = input.readFixed64();
                                break;
                            }
                            case 65: {
                                bitField0_ |= 0x00000080;
                                pclosingPrice_ = input.readFixed64();
                                break;
                            }
                            case 73: {
                                bitField0_ |= 0x00000100;
                                psettlementPrice_ = input.readFixed64();
                                break;
                            }
                            // Tag 81 is field 10 ((10 << 3) | 1 = 81); presence bit 0x200, the
                            // general rule being bit 1 << (n - 1) for field n.
                            case 81: {
                                bitField0_ |= 0x00000200;
                                openingTime_ = input.readFixed64();
                                break;
                            }
                            case 89: {
                                bitField0_ |= 0x00000400;
                                highestTime_ = input.readFixed64();
                                break;
                            }
                            case 97: {
                                bitField0_ |= 0x00000800;
                                lowestTime_ = input.readFixed64();
                                break;
                            }
                            case 105: {
                                bitField0_ |= 0x00001000;
                                pclosingTime_ = input.readFixed64();
                                break;
                            }
                            case 113: {
                                bitField0_ |= 0x00002000;
                                closingTime_ = input.readFixed64();
                                break;
                            }
                            case 121: {
                                bitField0_ |= 0x00004000;
                                latestTime_ = input.readFixed64();
                                break;
                            }
                            // Tag 129 is field 16 ((16 << 3) | 1 = 129); from here on tags exceed
                            // 127 and take two varint bytes on the wire, but readTag returns the
                            // full value so the switch compares 129 directly.
                            case 129: {
                                bitField0_ |= 0x00008000;
                                cycleTime_ = input.readFixed64();
                                break;
                            }
                            case 137: {
                                bitField0_ |= 0x00010000;
                                popenInterest_ = input.readFixed64();
                                break;
                            }
                            case 145: {
                                bitField0_ |= 0x00020000;
                                openInterest_ = input.readFixed64();
                                break;
                            }
                            // Tag 152 is field 19 with wire type 0 ((19 << 3) | 0 = 152): the only
                            // varint field in CycleData, read as a signed int64, so a negative
                            // value occupies ten bytes on the wire.
                            case 152: {
                                bitField0_ |= 0x00040000;
                                changeVolume_ = input.readInt64();
                                break;
                            }
                            // Tag 161 resumes the fixed 64-bit fields at field 20 ((20 << 3) | 1 =
                            // 161).
                            case 161: {
                                bitField0_ |= 0x00080000;
                                cycleVolume_ = input.readFixed64();
                                break;
                            }
                            case 169: {
                                bitField0_ |= 0x00100000;
                                cycleTurnover_ = input.readFixed64();
                                break;
                            }
                            case 177: {
                                bitField0_ |= 0x00200000;
                                dailyVolume_ = input.readFixed64();
                                break;
                            }
                            case 185: {
                                bitField0_ |= 0x00400000;
                                dailyTurnover_ = input.readFixed64();
                                break;
                            }
                            case 193: {
                                bitField0_ |= 0x00800000;
                                bidVolume_ = input.readFixed64();
                                break;
                            }
                            case 201: {
                                bitField0_ |= 0x01000000;
                                askVolume_ = input.readFixed64();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Hands the partly filled record to the caller through the exception so a
                    // builder can keep what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (java.io.IOException e) {
                    // Converts a plain I/O failure into the protocol exception, still carrying the
                    // partial record.
                    throw new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this);
                } finally {
                    // Runs on every exit so the partial record's unknown fields are built even
                    // when parsing fails.
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                }
            }

            /**
             * Returns the nested descriptor the outer static initializer fills in from the
             * response descriptor's first nested type.
             */
            public static final
            Descriptors.Descriptor
            getDescriptor() {
                return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_descriptor;
            }

            /**
             * Binds reflection accessors for CycleData and its Builder on first call and reuses
             * them afterwards.
             */
            protected
            FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CycleData.class,
                                CycleData.Builder.class);
            }

            /**
             * Parser used both by the static parseFrom overloads and by the response's parsing
             * constructor for each list entry.
             */
            public static Parser<CycleData> PARSER =
                    new AbstractParser<CycleData>() {
                        public CycleData parsePartialFrom(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws InvalidProtocolBufferException {
                            return new CycleData(input, extensionRegistry);
                        }
                    };

            @Override
            public Parser<CycleData> getParserForType() {
                return PARSER;
            }

            /**
             * Presence mask: bit 1 << (n - 1) is set for field number n, so field 1 uses 0x1 and
             * field 25 uses 0x01000000; 25 bits fit in one int.
             */
            private int bitField0_;

            /**
             * Field numbers are public so callers can match them against descriptors or
             * unknown-field sets; they must agree with the tags in the parsing switch and writeTo.
             */
            public static final int LATEST_PRICE_FIELD_NUMBER = 1;
            private long latestPrice_;

            /**
             * True only if the value arrived on the wire or was set on the builder that made this
             * record; a zero read from the wire still counts as present.
             */
            public boolean hasLatestPrice() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Returns 0 when the field is absent, since initFields and the builder both default to
             * 0.
             */
            public long getLatestPrice() {
                return latestPrice_;
            }

            public static final int CLOSING_PRICE_FIELD_NUMBER = 2;
            private long closingPrice_;

            public boolean hasClosingPrice() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public long getClosingPrice() {
                return closingPrice_;
            }

            public static final int SETTLEMENT_PRICE_FIELD_NUMBER = 3;
            private long settlementPrice_;

            public boolean hasSettlementPrice() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public long getSettlementPrice() {
                return settlementPrice_;
            }

            public static final int AVERAGE_PRICE_FIELD_NUMBER = 4;
            private long averagePrice_;

            public boolean hasAveragePrice() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public long getAveragePrice() {
                return averagePrice_;
            }

            public static final int OPENING_PRICE_FIELD_NUMBER = 5;
            private long openingPrice_;

            public boolean hasOpeningPrice() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public long getOpeningPrice() {
                return openingPrice_;
            }

            public static final int HIGHEST_PRICE_FIELD_NUMBER = 6;
            private long highestPrice_;

            public boolean hasHighestPrice() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public long getHighestPrice() {
                return highestPrice_;
            }

            public static final int LOWEST_PRICE_FIELD_NUMBER = 7;
            private long lowestPrice_;

            public boolean hasLowestPrice() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public long getLowestPrice() {
                return lowestPrice_;
            }

            public static final int PCLOSING_PRICE_FIELD_NUMBER = 8;
            private long pclosingPrice_;

            public boolean hasPclosingPrice() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public long getPclosingPrice() {
                return pclosingPrice_;
            }

            public static final int PSETTLEMENT_PRICE_FIELD_NUMBER = 9;
            private long psettlementPrice_;

            public boolean hasPsettlementPrice() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public long getPsettlementPrice() {
                return psettlementPrice_;
            }

            /**
             * Field 10 is the first of the time-related values; like the price fields above it is
             * fixed 64-bit, so every value costs 8 bytes however small.
             */
            public static final int OPENING_TIME_FIELD_NUMBER = 10;
            private long openingTime_;

            public boolean hasOpeningTime() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public long getOpeningTime() {
                return openingTime_;
            }

            public static final int HIGHEST_TIME_FIELD_NUMBER = 11;
            private long highestTime_;

            public boolean hasHighestTime() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public long getHighestTime() {
                return highestTime_;
            }

            public static final int LOWEST_TIME_FIELD_NUMBER = 12;
            private long lowestTime_;

            public boolean hasLowestTime() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public long getLowestTime() {
                return lowestTime_;
            }

            public static final int PCLOSING_TIME_FIELD_NUMBER = 13;
            private long pclosingTime_;

            public boolean hasPclosingTime() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            public long getPclosingTime() {
                return pclosingTime_;
            }

            public static final int CLOSING_TIME_FIELD_NUMBER = 14;
            private long closingTime_;

            public boolean hasClosingTime() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public long getClosingTime() {
                return closingTime_;
            }

            public static final int LATEST_TIME_FIELD_NUMBER = 15;
            private long latestTime_;

            public boolean hasLatestTime() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            public long getLatestTime() {
                return latestTime_;
            }

            /**
             * Field 16 is the first whose tag needs two bytes, which getSerializedSize accounts
             * for automatically.
             */
            public static final int CYCLE_TIME_FIELD_NUMBER = 16;
            private long cycleTime_;

            public boolean hasCycleTime() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            public long getCycleTime() {
                return cycleTime_;
            }

            public static final int POPEN_INTEREST_FIELD_NUMBER = 17;
            private long popenInterest_;

            public boolean hasPopenInterest() {
                return ((bitField0_ & 0x00010000) == 0x00010000);
            }

            public long getPopenInterest() {
                return popenInterest_;
            }

            public static final int OPEN_INTEREST_FIELD_NUMBER = 18;
            private long openInterest_;

            public boolean hasOpenInterest() {
                return ((bitField0_ & 0x00020000) == 0x00020000);
            }

            public long getOpenInterest() {
                return openInterest_;
            }

            /**
             * Field 19 is the single varint-encoded field in this record; unlike its neighbours
             * its encoded size depends on the value.
             */
            public static final int CHANGE_VOLUME_FIELD_NUMBER = 19;
            private long changeVolume_;

            public boolean hasChangeVolume() {
                return ((bitField0_ & 0x00040000) == 0x00040000);
            }

            public long getChangeVolume() {
                return changeVolume_;
            }

            public static final int CYCLE_VOLUME_FIELD_NUMBER = 20;
            private long cycleVolume_;

            public boolean hasCycleVolume() {
                return ((bitField0_ & 0x00080000) == 0x00080000);
            }

            public long getCycleVolume() {
                return cycleVolume_;
            }

            public static final int CYCLE_TURNOVER_FIELD_NUMBER = 21;
            private long cycleTurnover_;

            public boolean hasCycleTurnover() {
                return ((bitField0_ & 0x00100000) == 0x00100000);
            }

            public long getCycleTurnover() {
                return cycleTurnover_;
            }

            public static final int DAILY_VOLUME_FIELD_NUMBER = 22;
            private long dailyVolume_;

            public boolean hasDailyVolume() {
                return ((bitField0_ & 0x00200000) == 0x00200000);
            }

            public long getDailyVolume() {
                return dailyVolume_;
            }

            public static final int DAILY_TURNOVER_FIELD_NUMBER = 23;
            private long dailyTurnover_;

            public boolean hasDailyTurnover() {
                return ((bitField0_ & 0x00400000) == 0x00400000);
            }

            public long getDailyTurnover() {
                return dailyTurnover_;
            }

            public static final int BID_VOLUME_FIELD_NUMBER = 24;
            private long bidVolume_;

            public boolean hasBidVolume() {
                return ((bitField0_ & 0x00800000) == 0x00800000);
            }

            public long getBidVolume() {
                return bidVolume_;
            }

            public static final int ASK_VOLUME_FIELD_NUMBER = 25;
            private long askVolume_;

            public boolean hasAskVolume() {
                return ((bitField0_ & 0x01000000) == 0x01000000);
            }

            public long getAskVolume() {
                return askVolume_;
            }

            /**
             * Resets every value to 0 without touching bitField0_, so it only establishes
             * defaults; presence is governed separately.
             */
            private void initFields() {
                latestPrice_ = 0L;
                closingPrice_ = 0L;
                settlementPrice_ = 0L;
                averagePrice_ = 0L;
                openingPrice_ = 0L;
                highestPrice_ = 0L;
                lowestPrice_ = 0L;
                pclosingPrice_ = 0L;
                psettlementPrice_ = 0L;
                openingTime_ = 0L;
                highestTime_ = 0L;
                lowestTime_ = 0L;
                pclosingTime_ = 0L;
                closingTime_ = 0L;
                latestTime_ = 0L;
                cycleTime_ = 0L;
                popenInterest_ = 0L;
                openInterest_ = 0L;
                changeVolume_ = 0L;
                cycleVolume_ = 0L;
                cycleTurnover_ = 0L;
                dailyVolume_ = 0L;
                dailyTurnover_ = 0L;
                bidVolume_ = 0L;
                askVolume_ = 0L;
            }

            /**
             * Cache for isInitialized: -1 means not yet computed, 1 means true; with no required
             * fields here the value 0 is never stored.
             */
            private byte memoizedIsInitialized = -1;

            /**
             * With no required fields this always ends up returning true; the cache only saves the
             * branch on later calls.
             */
            public final boolean isInitialized() {
                byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) return true;
                if (isInitialized == 0) return false;

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes each present field in ascending field-number order, then the unknown fields,
             * matching the byte count getSerializedSize reports.
             */
            public void writeTo(CodedOutputStream output)
                    throws java.io.IOException {
                // Computes and caches the size before writing; callers that embed this record rely
                // on the same cached size for the length prefix.
                getSerializedSize();
                // Absent fields are skipped entirely, so a record with no fields set writes only
                // its unknown fields, possibly nothing.
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    output.writeFixed64(1, latestPrice_);
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    output.writeFixed64(2, closingPrice_);
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    output.writeFixed64(3, settlementPrice_);
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    output.writeFixed64(4, averagePrice_);
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    output.writeFixed64(5, openingPrice_);
                }
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    output.writeFixed64(6, highestPrice_);
                }
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    output.writeFixed64(7, lowestPrice_);
                }
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    output.writeFixed64(8, pclosingPrice_);
                }
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    output.writeFixed64(9, psettlementPrice_);
                }
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                    output.writeFixed64(10, openingTime_);
                }
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                    output.writeFixed64(11, highestTime_);
                }
                if (((bitField0_ & 0x00000800) == 0x00000800)) {
                    output.writeFixed64(12, lowestTime_);
                }
                if (((bitField0_ & 0x00001000) == 0x00001000)) {
                    output.writeFixed64(13, pclosingTime_);
                }
                if (((bitField0_ & 0x00002000) == 0x00002000)) {
                    output.writeFixed64(14, closingTime_);
                }
                if (((bitField0_ & 0x00004000) == 0x00004000)) {
                    output.writeFixed64(15, latestTime_);
                }
                if (((bitField0_ & 0x00008000) == 0x00008000)) {
                    output.writeFixed64(16, cycleTime_);
                }
                if (((bitField0_ & 0x00010000) == 0x00010000)) {
                    output.writeFixed64(17, popenInterest_);
                }
                if (((bitField0_ & 0x00020000) == 0x00020000)) {
                    output.writeFixed64(18, openInterest_);
                }
                // Field 19 is written as a varint to match the readInt64 used when parsing it.
                if (((bitField0_ & 0x00040000) == 0x00040000)) {
                    output.writeInt64(19, changeVolume_);
                }
                if (((bitField0_ & 0x00080000) == 0x00080000)) {
                    output.writeFixed64(20, cycleVolume_);
                }
                if (((bitField0_ & 0x00100000) == 0x00100000)) {
                    output.writeFixed64(21, cycleTurnover_);
                }
                if (((bitField0_ & 0x00200000) == 0x00200000)) {
                    output.writeFixed64(22, dailyVolume_);
                }
                if (((bitField0_ & 0x00400000) == 0x00400000)) {
                    output.writeFixed64(23, dailyTurnover_);
                }
                if (((bitField0_ & 0x00800000) == 0x00800000)) {
                    output.writeFixed64(24, bidVolume_);
                }
                if (((bitField0_ & 0x01000000) == 0x01000000)) {
                    output.writeFixed64(25, askVolume_);
                }
                // Unknown fields go last, after all known fields, even if they had appeared
                // earlier on the wire.
                getUnknownFields().writeTo(output);
            }

            /**
             * Cached encoded length, -1 until first computed; valid forever because the record
             * cannot change after construction.
             */
            private int memoizedSerializedSize = -1;

            /**
             * Adds tag plus payload for each present field. Example: with only latestPrice and
             * cycleTime present, field 1 costs 1 tag byte + 8 = 9 and field 16 costs 2 tag bytes +
             * 8 = 10, giving 19 plus any unknown fields.
             */
            public int getSerializedSize() {
                int size = memoizedSerializedSize;
                if (size != -1) return size;

                size = 0;
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    size += CodedOutputStream.computeFixed64Size(1, latestPrice_);
                }
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    size += CodedOutputStream.computeFixed64Size(2, closingPrice_);
                }
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    size += CodedOutputStream.computeFixed64Size(3, settlementPrice_);
                }
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    size += CodedOutputStream.computeFixed64Size(4, averagePrice_);
                }
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                    size += CodedOutputStream.computeFixed64Size(5, openingPrice_);
                }
                if (((bitField0_ & 0x00000020) == 0x00000020)) {
                    size += CodedOutputStream.computeFixed64Size(6, highestPrice_);
                }
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    size += CodedOutputStream.computeFixed64Size(7, lowestPrice_);
                }
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    size += CodedOutputStream.computeFixed64Size(8, pclosingPrice_);
                }
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    size += CodedOutputStream.computeFixed64Size(9, psettlementPrice_);
                }
                if (((bitField0_ & 0x00000200) == 0x00000200)) {
                    size += CodedOutputStream.computeFixed64Size(10, openingTime_);
                }
                if (((bitField0_ & 0x00000400) == 0x00000400)) {
                    size += CodedOutputStream.computeFixed64Size(11, highestTime_);
                }
                if (((bitField0_ & 0x00000800) == 0x00000800)) {
                    size += CodedOutputStream.computeFixed64Size(12, lowestTime_);
                }
                if (((bitField0_ & 0x00001000) == 0x00001000)) {
                    size += CodedOutputStream.computeFixed64Size(13, pclosingTime_);
                }
                if (((bitField0_ & 0x00002000) == 0x00002000)) {
                    size += CodedOutputStream.computeFixed64Size(14, closingTime_);
                }
                if (((bitField0_ & 0x00004000) == 0x00004000)) {
                    size += CodedOutputStream.computeFixed64Size(15, latestTime_);
                }
                if (((bitField0_ & 0x00008000) == 0x00008000)) {
                    size += CodedOutputStream.computeFixed64Size(16, cycleTime_);
                }
                if (((bitField0_ & 0x00010000) == 0x00010000)) {
                    size += CodedOutputStream.computeFixed64Size(17, popenInterest_);
                }
                if (((bitField0_ & 0x00020000) == 0x00020000)) {
                    size += CodedOutputStream.computeFixed64Size(18, openInterest_);
                }
                if (((bitField0_ & 0x00040000) == 0x00040000)) {
                    // Field 19's size varies with the value: 2 tag bytes plus 1 byte for values 0
                    // to 127, up to 10 bytes for negatives.
                    size += CodedOutputStream.computeInt64Size(19, changeVolume_);
                }
                if (((bitField0_ & 0x00080000) == 0x00080000)) {
                    size += CodedOutputStream.computeFixed64Size(20, cycleVolume_);
                }
                if (((bitField0_ & 0x00100000) == 0x00100000)) {
                    size += CodedOutputStream.computeFixed64Size(21, cycleTurnover_);
                }
                if (((bitField0_ & 0x00200000) == 0x00200000)) {
                    size += CodedOutputStream.computeFixed64Size(22, dailyVolume_);
                }
                if (((bitField0_ & 0x00400000) == 0x00400000)) {
                    size += CodedOutputStream.computeFixed64Size(23, dailyTurnover_);
                }
                if (((bitField0_ & 0x00800000) == 0x00800000)) {
                    size += CodedOutputStream.computeFixed64Size(24, bidVolume_);
                }
                if (((bitField0_ & 0x01000000) == 0x01000000)) {
                    size += CodedOutputStream.computeFixed64Size(25, askVolume_);
                }
                // Includes the unknown fields so writeTo and this count agree byte for byte.
                size += getUnknownFields().getSerializedSize();
                memoizedSerializedSize = size;
                return size;
            }

            /**
             * Routes Java serialization through the GeneratedMessage replacement object instead of
             * serializing this object's fields directly.
             */
            @Override
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Parses a whole byte string as one record; malformed input raises
             * InvalidProtocolBufferException, while the required-field check after parsing cannot
             * fail for this type.
             */
            public static CycleData parseFrom(
                    ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static CycleData parseFrom(
                    ByteString data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            /**
             * Same as the byte-string form but reads from an array; the array must hold exactly
             * one record, as trailing bytes are read as more fields.
             */
            public static CycleData parseFrom(byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static CycleData parseFrom(
                    byte[] data,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            /**
             * Reads the stream to its end as a single record, so it cannot be used for several
             * records in one stream; use parseDelimitedFrom for that.
             */
            public static CycleData parseFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return PARSER.parseFrom(input);
            }

            public static CycleData parseFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Reads a varint length prefix and then exactly that many bytes, leaving the stream
             * positioned at the next record; returns null when the stream is already at its end.
             */
            public static CycleData parseDelimitedFrom(java.io.InputStream input)
                    throws java.io.IOException {
                return PARSER.parseDelimitedFrom(input);
            }

            public static CycleData parseDelimitedFrom(
                    java.io.InputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            /**
             * Reads from a coded stream already positioned by the caller, consuming until end of
             * input or an end-group tag.
             */
            public static CycleData parseFrom(CodedInputStream input)
                    throws java.io.IOException {
                return PARSER.parseFrom(input);
            }

            public static CycleData parseFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Starts an empty builder with no presence bits set.
             */
            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * Starts a builder holding a copy of every field present in the prototype, along with
             * its unknown fields.
             */
            public static Builder newBuilder(CycleData prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            /**
             * Lets callers derive a changed copy, since the record itself cannot be modified.
             */
            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Creates a builder linked to a parent builder so edits made through a nested builder
             * mark the parent as changed.
             */
            @Override
            protected Builder newBuilderForType(
                    BuilderParent parent) {
                Builder builder = new Builder(parent);
                return builder;
            }

            /**
             * Mutable counterpart of CycleData; each setter sets the matching presence bit, each
             * clear method unsets it and restores 0, and buildPartial turns the current state into
             * an immutable record.
             */
            public static final class Builder extends
                    GeneratedMessage.Builder<Builder>
                    implements CycleDataOrBuilder {
                public static final
                Descriptors.Descriptor
                getDescriptor() {
                    return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_descriptor;
                }

                protected
                FieldAccessorTable
                internalGetFieldAccessorTable() {
                    return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_fieldAccessorTable
                            .ensureFieldAccessorsInitialized(
                                    CycleData.class,
                                    CycleData.Builder.class);
                }


                private Builder() {
                    maybeForceBuilderInitialization();
                }

                /**
                 * The parent link lets onChanged calls propagate upward when this builder is
                 * obtained through the response builder's list accessors.
                 */
                private Builder(
                        BuilderParent parent) {
                    super(parent);
                    maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if (GeneratedMessage.alwaysUseFieldBuilders) {
                    }
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Resets every value to 0 and unsets its presence bit, and super.clear drops
                 * unknown fields, leaving the builder as if newly created.
                 */
                public Builder clear() {
                    super.clear();
                    latestPrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    closingPrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000002);
                    settlementPrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000004);
                    averagePrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000008);
                    openingPrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000010);
                    highestPrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000020);
                    lowestPrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000040);
                    pclosingPrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000080);
                    psettlementPrice_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000100);
                    openingTime_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000200);
                    highestTime_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000400);
                    lowestTime_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00000800);
                    pclosingTime_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00001000);
                    closingTime_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00002000);
                    latestTime_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00004000);
                    cycleTime_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00008000);
                    popenInterest_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00010000);
                    openInterest_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00020000);
                    changeVolume_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00040000);
                    cycleVolume_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00080000);
                    cycleTurnover_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00100000);
                    dailyVolume_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00200000);
                    dailyTurnover_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00400000);
                    bidVolume_ = 0L;
                    bitField0_ = (bitField0_ & ~0x00800000);
                    askVolume_ = 0L;
                    bitField0_ = (bitField0_ & ~0x01000000);
                    return this;
                }

                /**
                 * Copies through a snapshot: buildPartial freezes the current state, and merging
                 * it into a fresh builder gives an independent copy.
                 */
                public Builder clone() {
                    return create().mergeFrom(buildPartial());
                }

                public
                Descriptors.Descriptor
                getDescriptorForType() {
                    return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_descriptor;
                }

                public CycleData getDefaultInstanceForType() {
                    return CycleData.getDefaultInstance();
                }

                /**
                 * Cannot throw for this type because isInitialized is always true, but goes
                 * through the same check as other messages.
                 */
                public CycleData build() {
                    CycleData result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Copies every value into the new record whether or not its bit is set, but
                 * carries over only the set bits, so presence alone decides what the record
                 * reports and writes. Builder and record bits line up one to one here.
                 */
                public CycleData buildPartial() {
                    CycleData result = new CycleData(this);
                    int from_bitField0_ = bitField0_;
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                        to_bitField0_ |= 0x00000001;
                    }
                    result.latestPrice_ = latestPrice_;
                    if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                        to_bitField0_ |= 0x00000002;
                    }
                    result.closingPrice_ = closingPrice_;
                    if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                        to_bitField0_ |= 0x00000004;
                    }
                    result.settlementPrice_ = settlementPrice_;
                    if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                        to_bitField0_ |= 0x00000008;
                    }
                    result.averagePrice_ = averagePrice_;
                    if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                        to_bitField0_ |= 0x00000010;
                    }
                    result.openingPrice_ = openingPrice_;
                    if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                        to_bitField0_ |= 0x00000020;
                    }
                    result.highestPrice_ = highestPrice_;
                    if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                        to_bitField0_ |= 0x00000040;
                    }
                    result.lowestPrice_ = lowestPrice_;
                    if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                        to_bitField0_ |= 0x00000080;
                    }
                    result.pclosingPrice_ = pclosingPrice_;
                    if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                        to_bitField0_ |= 0x00000100;
                    }
                    result.psettlementPrice_ = psettlementPrice_;
                    if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                        to_bitField0_ |= 0x00000200;
                    }
                    result.openingTime_ = openingTime_;
                    if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                        to_bitField0_ |= 0x00000400;
                    }
                    result.highestTime_ = highestTime_;
                    if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                        to_bitField0_ |= 0x00000800;
                    }
                    result.lowestTime_ = lowestTime_;
                    if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                        to_bitField0_ |= 0x00001000;
                    }
                    result.pclosingTime_ = pclosingTime_;
                    if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                        to_bitField0_ |= 0x00002000;
                    }
                    result.closingTime_ = closingTime_;
                    if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                        to_bitField0_ |= 0x00004000;
                    }
                    result.latestTime_ = latestTime_;
                    if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                        to_bitField0_ |= 0x00008000;
                    }
                    result.cycleTime_ = cycleTime_;
                    if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
                        to_bitField0_ |= 0x00010000;
                    }
                    result.popenInterest_ = popenInterest_;
                    if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
                        to_bitField0_ |= 0x00020000;
                    }
                    result.openInterest_ = openInterest_;
                    if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
                        to_bitField0_ |= 0x00040000;
                    }
                    result.changeVolume_ = changeVolume_;
                    if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
                        to_bitField0_ |= 0x00080000;
                    }
                    result.cycleVolume_ = cycleVolume_;
                    if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
                        to_bitField0_ |= 0x00100000;
                    }
                    result.cycleTurnover_ = cycleTurnover_;
                    if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
                        to_bitField0_ |= 0x00200000;
                    }
                    result.dailyVolume_ = dailyVolume_;
                    if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
                        to_bitField0_ |= 0x00400000;
                    }
                    result.dailyTurnover_ = dailyTurnover_;
                    if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
                        to_bitField0_ |= 0x00800000;
                    }
                    result.bidVolume_ = bidVolume_;
                    if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
                        to_bitField0_ |= 0x01000000;
                    }
                    result.askVolume_ = askVolume_;
                    // Installs the copied mask last, after all values, so the record's presence
                    // bits match exactly what this builder had set.
                    result.bitField0_ = to_bitField0_;
                    // Marks the builder clean so that the next change again notifies a parent
                    // builder, if one is attached.
                    onBuilt();
                    return result;
                }

                /**
                 * A CycleData goes to the typed merge below; any other message is merged field by
                 * field through the descriptor by the superclass.
                 */
                public Builder mergeFrom(Message other) {
                    if (other instanceof CycleData) {
                        return mergeFrom((CycleData) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                /**
                 * Copies only fields present in other, overwriting values here; fields absent in
                 * other keep their current values. Example: this has latestPrice 5, other has only
                 * closingPrice 7, so the result has both with latestPrice still 5.
                 */
                public Builder mergeFrom(CycleData other) {
                    // Identity check against the default instance avoids 25 has-checks when
                    // merging an empty record.
                    if (other == CycleData.getDefaultInstance()) return this;
                    if (other.hasLatestPrice()) {
                        setLatestPrice(other.getLatestPrice());
                    }
                    if (other.hasClosingPrice()) {
                        setClosingPrice(other.getClosingPrice());
                    }
                    if (other.hasSettlementPrice()) {
                        setSettlementPrice(other.getSettlementPrice());
                    }
                    if (other.hasAveragePrice()) {
                        setAveragePrice(other.getAveragePrice());
                    }
                    if (other.hasOpeningPrice()) {
                        setOpeningPrice(other.getOpeningPrice());
                    }
                    if (other.hasHighestPrice()) {
                        setHighestPrice(other.getHighestPrice());
                    }
                    if (other.hasLowestPrice()) {
                        setLowestPrice(other.getLowestPrice());
                    }
                    if (other.hasPclosingPrice()) {
                        setPclosingPrice(other.getPclosingPrice());
                    }
                    if (other.hasPsettlementPrice()) {
                        setPsettlementPrice(other.getPsettlementPrice());
                    }
                    if (other.hasOpeningTime()) {
                        setOpeningTime(other.getOpeningTime());
                    }
                    if (other.hasHighestTime()) {
                        setHighestTime(other.getHighestTime());
                    }
                    if (other.hasLowestTime()) {
                        setLowestTime(other.getLowestTime());
                    }
                    if (other.hasPclosingTime()) {
                        setPclosingTime(other.getPclosingTime());
                    }
                    if (other.hasClosingTime()) {
                        setClosingTime(other.getClosingTime());
                    }
                    if (other.hasLatestTime()) {
                        setLatestTime(other.getLatestTime());
                    }
                    if (other.hasCycleTime()) {
                        setCycleTime(other.getCycleTime());
                    }
                    if (other.hasPopenInterest()) {
                        setPopenInterest(other.getPopenInterest());
                    }
                    if (other.hasOpenInterest()) {
                        setOpenInterest(other.getOpenInterest());
                    }
                    if (other.hasChangeVolume()) {
                        setChangeVolume(other.getChangeVolume());
                    }
                    if (other.hasCycleVolume()) {
                        setCycleVolume(other.getCycleVolume());
                    }
                    if (other.hasCycleTurnover()) {
                        setCycleTurnover(other.getCycleTurnover());
                    }
                    if (other.hasDailyVolume()) {
                        setDailyVolume(other.getDailyVolume());
                    }
                    if (other.hasDailyTurnover()) {
                        setDailyTurnover(other.getDailyTurnover());
                    }
                    if (other.hasBidVolume()) {
                        setBidVolume(other.getBidVolume());
                    }
                    if (other.hasAskVolume()) {
                        setAskVolume(other.getAskVolume());
                    }
                    // Unknown fields from other are merged into, not substituted for, the ones
                    // already held here.
                    this.mergeUnknownFields(other.getUnknownFields());
                    return this;
                }

                /**
                 * Always true because CycleData declares no required fields, so build never
                 * refuses an incomplete builder.
                 */
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Parses from the stream and merges the result into this builder rather than
                 * replacing its contents.
                 */
                public Builder mergeFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws java.io.IOException {
                    CycleData parsedMessage = null;
                    try {
                        parsedMessage = CycleData.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // On failure takes the partly read record out of the exception so the
                        // fields read before the error are still merged.
                        parsedMessage = (CycleData) e.getUnfinishedMessage();
                        throw e;
                    } finally {
                        // Runs on success and failure; the exception is rethrown only after the
                        // partial data has been merged into this builder.
                        if (parsedMessage != null) {
                            mergeFrom(parsedMessage);
                        }
                    }
                    return this;
                }

                /**
                 * Builder-side presence mask with the same layout as the record's: bit 1 << (n -
                 * 1) for field n.
                 */
                private int bitField0_;

                private long latestPrice_;

                public boolean hasLatestPrice() {
                    return ((bitField0_ & 0x00000001) == 0x00000001);
                }

                public long getLatestPrice() {
                    return latestPrice_;
                }

                /**
                 * Accepts any long, including 0 and negatives; setting 0 still marks the field
                 * present so it is written out.
                 */
                public Builder setLatestPrice(long value) {
                    bitField0_ |= 0x00000001;
                    latestPrice_ = value;
                    onChanged();
                    return this;
                }

                /**
                 * Unsets the bit and restores 0, so hasLatestPrice becomes false and the field is
                 * left out of the next build's output.
                 */
                public Builder clearLatestPrice() {
                    bitField0_ = (bitField0_ & ~0x00000001);
                    latestPrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long closingPrice_;

                public boolean hasClosingPrice() {
                    return ((bitField0_ & 0x00000002) == 0x00000002);
                }

                public long getClosingPrice() {
                    return closingPrice_;
                }

                public Builder setClosingPrice(long value) {
                    bitField0_ |= 0x00000002;
                    closingPrice_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearClosingPrice() {
                    bitField0_ = (bitField0_ & ~0x00000002);
                    closingPrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long settlementPrice_;

                public boolean hasSettlementPrice() {
                    return ((bitField0_ & 0x00000004) == 0x00000004);
                }

                public long getSettlementPrice() {
                    return settlementPrice_;
                }

                public Builder setSettlementPrice(long value) {
                    bitField0_ |= 0x00000004;
                    settlementPrice_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearSettlementPrice() {
                    bitField0_ = (bitField0_ & ~0x00000004);
                    settlementPrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long averagePrice_;

                public boolean hasAveragePrice() {
                    return ((bitField0_ & 0x00000008) == 0x00000008);
                }

                public long getAveragePrice() {
                    return averagePrice_;
                }

                public Builder setAveragePrice(long value) {
                    bitField0_ |= 0x00000008;
                    averagePrice_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearAveragePrice() {
                    bitField0_ = (bitField0_ & ~0x00000008);
                    averagePrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long openingPrice_;

                public boolean hasOpeningPrice() {
                    return ((bitField0_ & 0x00000010) == 0x00000010);
                }

                public long getOpeningPrice() {
                    return openingPrice_;
                }

                public Builder setOpeningPrice(long value) {
                    bitField0_ |= 0x00000010;
                    openingPrice_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearOpeningPrice() {
                    bitField0_ = (bitField0_ & ~0x00000010);
                    openingPrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long highestPrice_;

                public boolean hasHighestPrice() {
                    return ((bitField0_ & 0x00000020) == 0x00000020);
                }

                public long getHighestPrice() {
                    return highestPrice_;
                }

                public Builder setHighestPrice(long value) {
                    bitField0_ |= 0x00000020;
                    highestPrice_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearHighestPrice() {
                    bitField0_ = (bitField0_ & ~0x00000020);
                    highestPrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long lowestPrice_;

                public boolean hasLowestPrice() {
                    return ((bitField0_ & 0x00000040) == 0x00000040);
                }

                public long getLowestPrice() {
                    return lowestPrice_;
                }

                public Builder setLowestPrice(long value) {
                    bitField0_ |= 0x00000040;
                    lowestPrice_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearLowestPrice() {
                    bitField0_ = (bitField0_ & ~0x00000040);
                    lowestPrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long pclosingPrice_;

                public boolean hasPclosingPrice() {
                    return ((bitField0_ & 0x00000080) == 0x00000080);
                }

                public long getPclosingPrice() {
                    return pclosingPrice_;
                }

                public Builder setPclosingPrice(long value) {
                    bitField0_ |= 0x00000080;
                    pclosingPrice_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearPclosingPrice() {
                    bitField0_ = (bitField0_ & ~0x00000080);
                    pclosingPrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long psettlementPrice_;

                public boolean hasPsettlementPrice() {
                    return ((bitField0_ & 0x00000100) == 0x00000100);
                }

                public long getPsettlementPrice() {
                    return psettlementPrice_;
                }

                public Builder setPsettlementPrice(long value) {
                    bitField0_ |= 0x00000100;
                    psettlementPrice_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearPsettlementPrice() {
                    bitField0_ = (bitField0_ & ~0x00000100);
                    psettlementPrice_ = 0L;
                    onChanged();
                    return this;
                }

                private long openingTime_;

                public boolean hasOpeningTime() {
                    return ((bitField0_ & 0x00000200) == 0x00000200);
                }

                public long getOpeningTime() {
                    return openingTime_;
                }

                public Builder setOpeningTime(long value) {
                    bitField0_ |= 0x00000200;
                    openingTime_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearOpeningTime() {
                    bitField0_ = (bitField0_ & ~0x00000200);
                    openingTime_ = 0L;
                    onChanged();
                    return this;
                }

                private long highestTime_;

                public boolean hasHighestTime() {
                    return ((bitField0_ & 0x00000400) == 0x00000400);
                }

                public long getHighestTime() {
                    return highestTime_;
                }

                public Builder setHighestTime(long value) {
                    bitField0_ |= 0x00000400;
                    highestTime_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearHighestTime() {
                    bitField0_ = (bitField0_ & ~0x00000400);
                    highestTime_ = 0L;
                    onChanged();
                    return this;
                }

                private long lowestTime_;

                public boolean hasLowestTime() {
                    return ((bitField0_ & 0x00000800) == 0x00000800);
                }

                public long getLowestTime() {
                    return lowestTime_;
                }

                public Builder setLowestTime(long value) {
                    bitField0_ |= 0x00000800;
                    lowestTime_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearLowestTime() {
                    bitField0_ = (bitField0_ & ~0x00000800);
                    lowestTime_ = 0L;
                    onChanged();
                    return this;
                }

                private long pclosingTime_;

                public boolean hasPclosingTime() {
                    return ((bitField0_ & 0x00001000) == 0x00001000);
                }

                public long getPclosingTime() {
                    return pclosingTime_;
                }

                public Builder setPclosingTime(long value) {
                    bitField0_ |= 0x00001000;
                    pclosingTime_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearPclosingTime() {
                    bitField0_ = (bitField0_ & ~0x00001000);
                    pclosingTime_ = 0L;
                    onChanged();
                    return this;
                }

                private long closingTime_;

                public boolean hasClosingTime() {
                    return ((bitField0_ & 0x00002000) == 0x00002000);
                }

                public long getClosingTime() {
                    return closingTime_;
                }

                public Builder setClosingTime(long value) {
                    bitField0_ |= 0x00002000;
                    closingTime_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearClosingTime() {
                    bitField0_ = (bitField0_ & ~0x00002000);
                    closingTime_ = 0L;
                    onChanged();
                    return this;
                }

                private long latestTime_;

                public boolean hasLatestTime() {
                    return ((bitField0_ & 0x00004000) == 0x00004000);
                }

                public long getLatestTime() {
                    return latestTime_;
                }

                public Builder setLatestTime(long value) {
                    bitField0_ |= 0x00004000;
                    latestTime_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearLatestTime() {
                    bitField0_ = (bitField0_ & ~0x00004000);
                    latestTime_ = 0L;
                    onChanged();
                    return this;
                }

                private long cycleTime_;

                public boolean hasCycleTime() {
                    return ((bitField0_ & 0x00008000) == 0x00008000);
                }

                public long getCycleTime() {
                    return cycleTime_;
                }

                public Builder setCycleTime(long value) {
                    bitField0_ |= 0x00008000;
                    cycleTime_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearCycleTime() {
                    bitField0_ = (bitField0_ & ~0x00008000);
                    cycleTime_ = 0L;
                    onChanged();
                    return this;
                }

                private long popenInterest_;

                public boolean hasPopenInterest() {
                    return ((bitField0_ & 0x00010000) == 0x00010000);
                }

                public long getPopenInterest() {
                    return popenInterest_;
                }

                public Builder setPopenInterest(long value) {
                    bitField0_ |= 0x00010000;
                    popenInterest_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearPopenInterest() {
                    bitField0_ = (bitField0_ & ~0x00010000);
                    popenInterest_ = 0L;
                    onChanged();
                    return this;
                }

                private long openInterest_;

                public boolean hasOpenInterest() {
                    return ((bitField0_ & 0x00020000) == 0x00020000);
                }

                public long getOpenInterest() {
                    return openInterest_;
                }

                public Builder setOpenInterest(long value) {
                    bitField0_ |= 0x00020000;
                    openInterest_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearOpenInterest() {
                    bitField0_ = (bitField0_ & ~0x00020000);
                    openInterest_ = 0L;
                    onChanged();
                    return this;
                }

                private long changeVolume_;

                public boolean hasChangeVolume() {
                    return ((bitField0_ & 0x00040000) == 0x00040000);
                }

                public long getChangeVolume() {
                    return changeVolume_;
                }

                /**
                 * Takes any long; this value is varint-encoded on output, so negatives cost ten
                 * bytes while the fixed fields always cost eight.
                 */
                public Builder setChangeVolume(long value) {
                    bitField0_ |= 0x00040000;
                    changeVolume_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearChangeVolume() {
                    bitField0_ = (bitField0_ & ~0x00040000);
                    changeVolume_ = 0L;
                    onChanged();
                    return this;
                }

                private long cycleVolume_;

                public boolean hasCycleVolume() {
                    return ((bitField0_ & 0x00080000) == 0x00080000);
                }

                public long getCycleVolume() {
                    return cycleVolume_;
                }

                public Builder setCycleVolume(long value) {
                    bitField0_ |= 0x00080000;
                    cycleVolume_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearCycleVolume() {
                    bitField0_ = (bitField0_ & ~0x00080000);
                    cycleVolume_ = 0L;
                    onChanged();
                    return this;
                }

                private long cycleTurnover_;

                public boolean hasCycleTurnover() {
                    return ((bitField0_ & 0x00100000) == 0x00100000);
                }

                public long getCycleTurnover() {
                    return cycleTurnover_;
                }

                public Builder setCycleTurnover(long value) {
                    bitField0_ |= 0x00100000;
                    cycleTurnover_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearCycleTurnover() {
                    bitField0_ = (bitField0_ & ~0x00100000);
                    cycleTurnover_ = 0L;
                    onChanged();
                    return this;
                }

                private long dailyVolume_;

                public boolean hasDailyVolume() {
                    return ((bitField0_ & 0x00200000) == 0x00200000);
                }

                public long getDailyVolume() {
                    return dailyVolume_;
                }

                public Builder setDailyVolume(long value) {
                    bitField0_ |= 0x00200000;
                    dailyVolume_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearDailyVolume() {
                    bitField0_ = (bitField0_ & ~0x00200000);
                    dailyVolume_ = 0L;
                    onChanged();
                    return this;
                }

                private long dailyTurnover_;

                public boolean hasDailyTurnover() {
                    return ((bitField0_ & 0x00400000) == 0x00400000);
                }

                public long getDailyTurnover() {
                    return dailyTurnover_;
                }

                public Builder setDailyTurnover(long value) {
                    bitField0_ |= 0x00400000;
                    dailyTurnover_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearDailyTurnover() {
                    bitField0_ = (bitField0_ & ~0x00400000);
                    dailyTurnover_ = 0L;
                    onChanged();
                    return this;
                }

                private long bidVolume_;

                public boolean hasBidVolume() {
                    return ((bitField0_ & 0x00800000) == 0x00800000);
                }

                public long getBidVolume() {
                    return bidVolume_;
                }

                public Builder setBidVolume(long value) {
                    bitField0_ |= 0x00800000;
                    bidVolume_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearBidVolume() {
                    bitField0_ = (bitField0_ & ~0x00800000);
                    bidVolume_ = 0L;
                    onChanged();
                    return this;
                }

                private long askVolume_;

                public boolean hasAskVolume() {
                    return ((bitField0_ & 0x01000000) == 0x01000000);
                }

                public long getAskVolume() {
                    return askVolume_;
                }

                public Builder setAskVolume(long value) {
                    bitField0_ |= 0x01000000;
                    askVolume_ = value;
                    onChanged();
                    return this;
                }

                public Builder clearAskVolume() {
                    bitField0_ = (bitField0_ & ~0x01000000);
                    askVolume_ = 0L;
                    onChanged();
                    return this;
                }
            }

            static {
                // Creates the shared default record once when the class loads; every field is 0
                // and no presence bit is set.
                defaultInstance = new CycleData(true);
                defaultInstance.initFields();
            }
        }

        /**
         * Record-side presence mask: 0x1 contract code, 0x2 cycle type, then 0x4, 0x8, 0x10, 0x20,
         * 0x40 for fields 4 to 8; the repeated list has no bit, so these differ from the builder's
         * layout.
         */
        private int bitField0_;

        public static final int CONTRACTCODE_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString; parsing stores bytes, and the getters below swap
         * in whichever form was last asked for.
         */
        private Object contractCode_;

        public boolean hasContractCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes stored bytes on first access and caches the String only when the bytes are valid
         * UTF-8, so invalid input is decoded again on each call while the original bytes are kept
         * for re-serialization.
         */
        public String getContractCode() {
            Object ref = contractCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                // Skipping the cache for invalid bytes keeps the exact wire bytes in place, so
                // writing the message back out reproduces them unchanged.
                if (bs.isValidUtf8()) {
                    contractCode_ = s;
                }
                return s;
            }
        }

        /**
         * Encodes a cached String back to UTF-8 once and keeps the bytes, so writeTo and
         * getSerializedSize reuse them instead of encoding twice.
         */
        public ByteString
        getContractCodeBytes() {
            Object ref = contractCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                contractCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CYCLETYPE_FIELD_NUMBER = 2;
        private Object cycleType_;

        public boolean hasCycleType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Same lazy decode-and-cache scheme as the contract code, applied to field 2.
         */
        public String getCycleType() {
            Object ref = cycleType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cycleType_ = s;
                }
                return s;
            }
        }

        /**
         * Same one-time encoding as getContractCodeBytes, used by writeTo and getSerializedSize
         * for field 2.
         */
        public ByteString
        getCycleTypeBytes() {
            Object ref = cycleType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cycleType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CYCLEDATAS_FIELD_NUMBER = 3;
        /**
         * Either the shared immutable empty list or a read-only wrapped list, set by the parsing
         * constructor or buildPartial; it is never null on a finished message.
         */
        private List<CycleData> cycleDatas_;

        /**
         * Returns the stored list itself without copying; it is read-only, so callers cannot alter
         * the message through it.
         */
        public List<CycleData> getCycleDatasList() {
            return cycleDatas_;
        }

        /**
         * Returns the same list, typed as the read-only interface, since each CycleData also
         * implements CycleDataOrBuilder.
         */
        public List<? extends CycleDataOrBuilder>
        getCycleDatasOrBuilderList() {
            return cycleDatas_;
        }

        public int getCycleDatasCount() {
            return cycleDatas_.size();
        }

        /**
         * Delegates to List.get, so an index below 0 or at or past getCycleDatasCount throws
         * IndexOutOfBoundsException.
         */
        public CycleData getCycleDatas(int index) {
            return cycleDatas_.get(index);
        }

        public CycleDataOrBuilder getCycleDatasOrBuilder(
                int index) {
            return cycleDatas_.get(index);
        }

        /**
         * Fields 4 to 6 are varint int32 values; negative numbers take ten bytes on the wire.
         */
        public static final int DETAIMAX_FIELD_NUMBER = 4;
        private int detaiMax_;

        public boolean hasDetaiMax() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public int getDetaiMax() {
            return detaiMax_;
        }

        public static final int DETAIMIN_FIELD_NUMBER = 5;
        private int detaiMin_;

        public boolean hasDetaiMin() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public int getDetaiMin() {
            return detaiMin_;
        }

        public static final int DETAICUR_FIELD_NUMBER = 6;
        private int detaiCur_;

        public boolean hasDetaiCur() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public int getDetaiCur() {
            return detaiCur_;
        }

        /**
         * Fields 7 and 8 are fixed 32-bit values that always take four bytes plus a one-byte tag.
         */
        public static final int MUL_FIELD_NUMBER = 7;
        private int mul_;

        public boolean hasMul() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public int getMul() {
            return mul_;
        }

        public static final int DEC_FIELD_NUMBER = 8;
        private int dec_;

        public boolean hasDec() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public int getDec() {
            return dec_;
        }

        /**
         * Sets the defaults the getters fall back on; presence bits are left alone, so every field
         * still reads as absent.
         */
        private void initFields() {
            contractCode_ = "";
            cycleType_ = "";
            cycleDatas_ = Collections.emptyList();
            detaiMax_ = 0;
            detaiMin_ = 0;
            detaiCur_ = 0;
            mul_ = 0;
            dec_ = 0;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Requires contract code and cycle type, caching the answer in memoizedIsInitialized; list
         * entries are not checked because CycleData has no required fields.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasContractCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCycleType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order, with every list entry as its own field-3
         * record between the text fields and field 4.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Caches this message's size and, through computeMessageSize, each entry's size, so
            // the length prefixes written below come from cached values.
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getContractCodeBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getCycleTypeBytes());
            }
            // Writes every entry even when the list is empty-free of presence bits; an empty list
            // writes nothing for field 3.
            for (int i = 0; i < cycleDatas_.size(); i++) {
                output.writeMessage(3, cycleDatas_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeInt32(4, detaiMax_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(5, detaiMin_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeInt32(6, detaiCur_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeFixed32(7, mul_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeFixed32(8, dec_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: contract code "ab" alone costs 1 tag + 1 length + 2 bytes = 4; adding mul costs
         * 1 tag + 4 = 5 more, giving 9 plus unknown fields. The total is cached since the message
         * cannot change.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getContractCodeBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getCycleTypeBytes());
            }
            for (int i = 0; i < cycleDatas_.size(); i++) {
                // Each entry costs its tag, a varint length and its own size; an entry holding
                // only latestPrice is 1 + 1 + 9 = 11 bytes.
                size += CodedOutputStream.computeMessageSize(3, cycleDatas_.get(i));
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeInt32Size(4, detaiMax_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(5, detaiMin_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeInt32Size(6, detaiCur_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeFixed32Size(7, mul_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeFixed32Size(8, dec_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses and then checks required fields: input lacking contract code or cycle type throws
         * InvalidProtocolBufferException even though every byte was read.
         */
        public static CycleQuoteDataResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CycleQuoteDataResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CycleQuoteDataResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CycleQuoteDataResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CycleQuoteDataResponse parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CycleQuoteDataResponse parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response and leaves the stream at the next; returns null when
         * the stream is already at its end.
         */
        public static CycleQuoteDataResponse parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CycleQuoteDataResponse parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CycleQuoteDataResponse parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CycleQuoteDataResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts an empty builder: no presence bits, empty text and an empty list.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's present fields and shares its immutable list until this builder
         * first changes the list.
         */
        public static Builder newBuilder(CycleQuoteDataResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of the response. Its mask differs from the message's: 0x4 means
         * cycleDatas_ is a private mutable copy rather than presence, and fields 4 to 8 use 0x8 to
         * 0x80; buildPartial shifts the bits back.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements CycleQuoteDataResponseOrBuilder {
            public static final
            Descriptors.Descriptor
            getDescriptor() {
                return CycleQuoteData
                        .internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_descriptor;
            }

            protected
            FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CycleQuoteData
                        .internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CycleQuoteDataResponse.class,
                                Builder.class);
            }


            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the protobuf runtime flag asks for it, creates the list field builder eagerly
             * instead of on first builder-style access.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getCycleDatasFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all fields and presence bits and drops unknown fields; the list is reset in
             * whichever of its two forms is active.
             */
            public Builder clear() {
                super.clear();
                contractCode_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                cycleType_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                // The list lives in cycleDatas_ until a field builder is created, after which
                // cycleDatas_ is null and only cycleDatasBuilder_ holds it; every list method
                // branches on this.
                if (cycleDatasBuilder_ == null) {
                    cycleDatas_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    cycleDatasBuilder_.clear();
                }
                detaiMax_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                detaiMin_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                detaiCur_ = 0;
                bitField0_ = (bitField0_ & ~0x00000020);
                mul_ = 0;
                bitField0_ = (bitField0_ & ~0x00000040);
                dec_ = 0;
                bitField0_ = (bitField0_ & ~0x00000080);
                return this;
            }

            /**
             * Produces an independent copy by snapshotting through buildPartial and merging into a
             * new builder.
             */
            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public
            Descriptors.Descriptor
            getDescriptorForType() {
                return CycleQuoteData
                        .internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_descriptor;
            }

            public CycleQuoteDataResponse getDefaultInstanceForType() {
                return CycleQuoteDataResponse.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException naming the missing fields when contract code or
             * cycle type was never set.
             */
            public CycleQuoteDataResponse build() {
                CycleQuoteDataResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies values into a new message and translates the builder mask into the message
             * mask. Example: builder bits 0x47 (contract code, cycle type, mutable list, mul)
             * become message bits 0x23 (contract code, cycle type, mul).
             */
            public CycleQuoteDataResponse buildPartial() {
                CycleQuoteDataResponse result = new CycleQuoteDataResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.contractCode_ = contractCode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.cycleType_ = cycleType_;
                // In plain-list mode the built message shares this builder's list, so it must be
                // made read-only first.
                if (cycleDatasBuilder_ == null) {
                    if (((bitField0_ & 0x00000004)
                            == 0x00000004)) {
                        // Freezes the list and clears the mutable bit so the next edit here copies
                        // the list first and the built message never sees it change.
                        cycleDatas_ = Collections.unmodifiableList(cycleDatas_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.cycleDatas_ = cycleDatas_;
                } else {
                    // In field-builder mode the field builder produces its own list of built
                    // entries for the message.
                    result.cycleDatas_ = cycleDatasBuilder_.build();
                }
                // Builder bit 0x8 for field 4 becomes message bit 0x4, one position lower because
                // the message has no list bit.
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.detaiMax_ = detaiMax_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.detaiMin_ = detaiMin_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.detaiCur_ = detaiCur_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.mul_ = mul_;
                // Builder bit 0x80 for field 8 becomes message bit 0x40.
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.dec_ = dec_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            /**
             * Typed merge for a response; any other message type is merged through the descriptor
             * by the superclass.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof CycleQuoteDataResponse) {
                    return mergeFrom((CycleQuoteDataResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Text and int fields present in other overwrite the values here; list entries from
             * other are appended after the existing ones, never replacing them.
             */
            public Builder mergeFrom(CycleQuoteDataResponse other) {
                if (other == CycleQuoteDataResponse.getDefaultInstance()) return this;
                if (other.hasContractCode()) {
                    // Copies the raw stored object, String or ByteString, so no UTF-8 decoding
                    // happens during the merge.
                    bitField0_ |= 0x00000001;
                    contractCode_ = other.contractCode_;
                    onChanged();
                }
                if (other.hasCycleType()) {
                    bitField0_ |= 0x00000002;
                    cycleType_ = other.cycleType_;
                    onChanged();
                }
                // Plain-list mode: either adopt other's list or append to a private copy.
                if (cycleDatasBuilder_ == null) {
                    if (!other.cycleDatas_.isEmpty()) {
                        // When this builder's list is empty, shares other's immutable list instead
                        // of copying it, and clears the mutable bit so a later edit copies it
                        // first.
                        if (cycleDatas_.isEmpty()) {
                            cycleDatas_ = other.cycleDatas_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            // Otherwise copies to a private ArrayList if needed and appends every
                            // entry from other.
                            ensureCycleDatasIsMutable();
                            cycleDatas_.addAll(other.cycleDatas_);
                        }
                        onChanged();
                    }
                } else {
                    // Field-builder mode: if the field builder holds nothing, it is dropped and
                    // other's list adopted as in plain mode, recreated only when the runtime flag
                    // demands field builders.
                    if (!other.cycleDatas_.isEmpty()) {
                        if (cycleDatasBuilder_.isEmpty()) {
                            cycleDatasBuilder_.dispose();
                            cycleDatasBuilder_ = null;
                            cycleDatas_ = other.cycleDatas_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            cycleDatasBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getCycleDatasFieldBuilder() : null;
                        } else {
                            // A non-empty field builder keeps its entries and appends other's
                            // after them.
                            cycleDatasBuilder_.addAllMessages(other.cycleDatas_);
                        }
                    }
                }
                // Goes through the setters so the builder-side bits 0x8 to 0x80 are set for the
                // fields present in other.
                if (other.hasDetaiMax()) {
                    setDetaiMax(other.getDetaiMax());
                }
                if (other.hasDetaiMin()) {
                    setDetaiMin(other.getDetaiMin());
                }
                if (other.hasDetaiCur()) {
                    setDetaiCur(other.getDetaiCur());
                }
                if (other.hasMul()) {
                    setMul(other.getMul());
                }
                if (other.hasDec()) {
                    setDec(other.getDec());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Same required-field rule as the message, recomputed on every call because the
             * builder can change.
             */
            public final boolean isInitialized() {
                if (!hasContractCode()) {

                    return false;
                }
                if (!hasCycleType()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses a response from the stream and merges it into this builder, appending list
             * entries rather than replacing them.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CycleQuoteDataResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Keeps what was read before a failure by merging the partial message before
                    // the exception propagates.
                    parsedMessage = (CycleQuoteDataResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder presence mask; see the class comment for how it differs from the message's
             * layout.
             */
            private int bitField0_;

            /**
             * Starts as empty text with its presence bit unset, so an untouched builder fails the
             * required-field check.
             */
            private Object contractCode_ = "";

            public boolean hasContractCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Unlike the message getter, caches the decoded String without a UTF-8 validity check,
             * so a later getContractCodeBytes re-encodes that String instead of returning the
             * original bytes.
             */
            public String getContractCode() {
                Object ref = contractCode_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    contractCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * Encodes and caches the bytes once so repeated byte access does not re-encode the
             * text.
             */
            public ByteString
            getContractCodeBytes() {
                Object ref = contractCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    contractCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null with NullPointerException; any other String, including empty text,
             * marks the field present and so satisfies the required-field check.
             */
            public Builder setContractCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                contractCode_ = value;
                onChanged();
                return this;
            }

            /**
             * Unsets the presence bit and restores the default instance's empty text, so build
             * fails again until the field is set.
             */
            public Builder clearContractCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                contractCode_ = getDefaultInstance().getContractCode();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes as given without validating UTF-8; decoding happens only when the
             * text getter is called.
             */
            public Builder setContractCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                contractCode_ = value;
                onChanged();
                return this;
            }

            private Object cycleType_ = "";

            public boolean hasCycleType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * Caches the decoded text without a validity check, the same as the contract-code
             * getter above.
             */
            public String getCycleType() {
                Object ref = cycleType_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    cycleType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getCycleTypeBytes() {
                Object ref = cycleType_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cycleType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null is rejected; any other value, even empty text, counts as set for the
             * required-field check.
             */
            public Builder setCycleType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                cycleType_ = value;
                onChanged();
                return this;
            }

            public Builder clearCycleType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                cycleType_ = getDefaultInstance().getCycleType();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes unchecked; they are written to the wire exactly as given.
             */
            public Builder setCycleTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                cycleType_ = value;
                onChanged();
                return this;
            }

            /**
             * Starts as the shared immutable empty list and is only copied into an ArrayList when
             * an edit is first made.
             */
            private List<CycleData> cycleDatas_ =
                    Collections.emptyList();

            /**
             * Copy-on-write guard: if bit 0x4 is clear the current list may be shared with a built
             * message or another message, so it is copied into a new ArrayList before any change.
             */
            private void ensureCycleDatasIsMutable() {
                if (!((bitField0_ & 0x00000004)
                        == 0x00000004)) {
                    cycleDatas_ = new ArrayList<CycleData>(cycleDatas_);
                    bitField0_ |= 0x00000004;
                }
            }

            /**
             * Null until getCycleDatasFieldBuilder is first called; from then on it owns the list
             * and cycleDatas_ stays null.
             */
            private RepeatedFieldBuilder<
                    CycleData, CycleData.Builder, CycleDataOrBuilder> cycleDatasBuilder_;

            /**
             * Plain mode returns a read-only view of the current list; field-builder mode returns
             * the field builder's built entries.
             */
            public List<CycleData> getCycleDatasList() {
                if (cycleDatasBuilder_ == null) {
                    return Collections.unmodifiableList(cycleDatas_);
                } else {
                    return cycleDatasBuilder_.getMessageList();
                }
            }

            public int getCycleDatasCount() {
                if (cycleDatasBuilder_ == null) {
                    return cycleDatas_.size();
                } else {
                    return cycleDatasBuilder_.getCount();
                }
            }

            public CycleData getCycleDatas(int index) {
                if (cycleDatasBuilder_ == null) {
                    return cycleDatas_.get(index);
                } else {
                    return cycleDatasBuilder_.getMessage(index);
                }
            }

            /**
             * Replaces an existing entry; List.set throws IndexOutOfBoundsException for an index
             * outside the current size, and null is rejected in plain mode.
             */
            public Builder setCycleDatas(
                    int index,
                    CycleData value) {
                if (cycleDatasBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCycleDatasIsMutable();
                    cycleDatas_.set(index, value);
                    onChanged();
                } else {
                    cycleDatasBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Builds the nested builder at call time, so later edits to builderForValue do not
             * reach the stored entry.
             */
            public Builder setCycleDatas(
                    int index,
                    CycleData.Builder builderForValue) {
                if (cycleDatasBuilder_ == null) {
                    ensureCycleDatasIsMutable();
                    cycleDatas_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    cycleDatasBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends at the end, copying a shared list first; the same entry may be added more
             * than once.
             */
            public Builder addCycleDatas(CycleData value) {
                if (cycleDatasBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCycleDatasIsMutable();
                    cycleDatas_.add(value);
                    onChanged();
                } else {
                    cycleDatasBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts before the given index, shifting later entries; index equal to the size
             * appends.
             */
            public Builder addCycleDatas(
                    int index,
                    CycleData value) {
                if (cycleDatasBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCycleDatasIsMutable();
                    cycleDatas_.add(index, value);
                    onChanged();
                } else {
                    cycleDatasBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * Snapshots the nested builder with build, which cannot fail since CycleData has no
             * required fields.
             */
            public Builder addCycleDatas(
                    CycleData.Builder builderForValue) {
                if (cycleDatasBuilder_ == null) {
                    ensureCycleDatasIsMutable();
                    cycleDatas_.add(builderForValue.build());
                    onChanged();
                } else {
                    cycleDatasBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addCycleDatas(
                    int index,
                    CycleData.Builder builderForValue) {
                if (cycleDatasBuilder_ == null) {
                    ensureCycleDatasIsMutable();
                    cycleDatas_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    cycleDatasBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Appends every element of values in iteration order after the existing entries.
             */
            public Builder addAllCycleDatas(
                    Iterable<? extends CycleData> values) {
                if (cycleDatasBuilder_ == null) {
                    ensureCycleDatasIsMutable();
                    GeneratedMessage.Builder.addAll(
                            values, cycleDatas_);
                    onChanged();
                } else {
                    cycleDatasBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Plain mode drops back to the shared empty list and clears the mutable bit rather
             * than emptying a possibly shared list in place.
             */
            public Builder clearCycleDatas() {
                if (cycleDatasBuilder_ == null) {
                    cycleDatas_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    cycleDatasBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes one entry and shifts later ones down; an index outside the list throws
             * IndexOutOfBoundsException.
             */
            public Builder removeCycleDatas(int index) {
                if (cycleDatasBuilder_ == null) {
                    ensureCycleDatasIsMutable();
                    cycleDatas_.remove(index);
                    onChanged();
                } else {
                    cycleDatasBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Switches the builder into field-builder mode if it is not already, then returns a
             * live nested builder whose edits show up in this builder's list.
             */
            public CycleData.Builder getCycleDatasBuilder(
                    int index) {
                return getCycleDatasFieldBuilder().getBuilder(index);
            }

            /**
             * Returns the stored entry in plain mode, or the entry's builder or message in
             * field-builder mode, as a read-only view.
             */
            public CycleDataOrBuilder getCycleDatasOrBuilder(
                    int index) {
                if (cycleDatasBuilder_ == null) {
                    return cycleDatas_.get(index);
                } else {
                    return cycleDatasBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends CycleDataOrBuilder>
            getCycleDatasOrBuilderList() {
                if (cycleDatasBuilder_ != null) {
                    return cycleDatasBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(cycleDatas_);
                }
            }

            /**
             * Appends a default entry and returns its live builder; setting values on it fills
             * that new entry in place.
             */
            public CycleData.Builder addCycleDatasBuilder() {
                return getCycleDatasFieldBuilder().addBuilder(
                        CycleData.getDefaultInstance());
            }

            /**
             * Inserts a default entry at the index and returns its live builder.
             */
            public CycleData.Builder addCycleDatasBuilder(
                    int index) {
                return getCycleDatasFieldBuilder().addBuilder(
                        index, CycleData.getDefaultInstance());
            }

            /**
             * Returns live builders for every entry, forcing field-builder mode.
             */
            public List<CycleData.Builder>
            getCycleDatasBuilderList() {
                return getCycleDatasFieldBuilder().getBuilderList();
            }

            /**
             * Creates the field builder once, handing it the current list, whether that list is a
             * private mutable copy, the parent link and this builder's clean state.
             */
            private RepeatedFieldBuilder<
                    CycleData, CycleData.Builder, CycleDataOrBuilder>
            getCycleDatasFieldBuilder() {
                if (cycleDatasBuilder_ == null) {
                    cycleDatasBuilder_ = new RepeatedFieldBuilder<
                            CycleData, CycleData.Builder, CycleDataOrBuilder>(
                            cycleDatas_,
                            ((bitField0_ & 0x00000004) == 0x00000004),
                            getParentForChildren(),
                            isClean());
                    // After the handover the plain list is no longer used, which is why each list
                    // method tests cycleDatasBuilder_ before touching cycleDatas_.
                    cycleDatas_ = null;
                }
                return cycleDatasBuilder_;
            }

            /**
             * Fields 4 to 8 on the builder use bits 0x8 to 0x80, one position above the message's
             * because bit 0x4 is taken by the list.
             */
            private int detaiMax_;

            public boolean hasDetaiMax() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getDetaiMax() {
                return detaiMax_;
            }

            /**
             * Sets bit 0x8, which buildPartial turns into message bit 0x4.
             */
            public Builder setDetaiMax(int value) {
                bitField0_ |= 0x00000008;
                detaiMax_ = value;
                onChanged();
                return this;
            }

            /**
             * Unsets bit 0x8 and restores 0 so the field is left out of the built message.
             */
            public Builder clearDetaiMax() {
                bitField0_ = (bitField0_ & ~0x00000008);
                detaiMax_ = 0;
                onChanged();
                return this;
            }

            private int detaiMin_;

            public boolean hasDetaiMin() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public int getDetaiMin() {
                return detaiMin_;
            }

            public Builder setDetaiMin(int value) {
                bitField0_ |= 0x00000010;
                detaiMin_ = value;
                onChanged();
                return this;
            }

            public Builder clearDetaiMin() {
                bitField0_ = (bitField0_ & ~0x00000010);
                detaiMin_ = 0;
                onChanged();
                return this;
            }

            private int detaiCur_;

            public boolean hasDetaiCur() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public int getDetaiCur() {
                return detaiCur_;
            }

            /**
             * Sets builder bit 0x20, message bit 0x10 after building.
             */
            public Builder setDetaiCur(int value) {
                bitField0_ |= 0x00000020;
                detaiCur_ = value;
                onChanged();
                return this;
            }

            public Builder clearDetaiCur() {
                bitField0_ = (bitField0_ & ~0x00000020);
                detaiCur_ = 0;
                onChanged();
                return this;
            }

            private int mul_;

            public boolean hasMul() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public int getMul() {
                return mul_;
            }

            /**
             * Sets builder bit 0x40, message bit 0x20 after building.
             */
            public Builder setMul(int value) {
                bitField0_ |= 0x00000040;
                mul_ = value;
                onChanged();
                return this;
            }

            public Builder clearMul() {
                bitField0_ = (bitField0_ & ~0x00000040);
                mul_ = 0;
                onChanged();
                return this;
            }

            private int dec_;

            public boolean hasDec() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public int getDec() {
                return dec_;
            }

            /**
             * Sets builder bit 0x80, the highest bit used here, which becomes message bit 0x40.
             */
            public Builder setDec(int value) {
                bitField0_ |= 0x00000080;
                dec_ = value;
                onChanged();
                return this;
            }

            public Builder clearDec() {
                bitField0_ = (bitField0_ & ~0x00000080);
                dec_ = 0;
                onChanged();
                return this;
            }
        }

        static {
            // Builds the shared empty response once per class load; it has no presence bits, so it
            // fails isInitialized.
            defaultInstance = new CycleQuoteDataResponse(true);
            defaultInstance.initFields();
        }

    }

    /**
     * Read-only view shared by the request message and its Builder.
     */
    public interface CycleQuoteDataRequestOrBuilder
            extends MessageOrBuilder {

        boolean hasContractCode();

        String getContractCode();

        ByteString getContractCodeBytes();

        boolean hasCycleType();

        String getCycleType();

        ByteString getCycleTypeBytes();

        boolean hasLastTime();

        long getLastTime();

        boolean hasQuoteCount();

        int getQuoteCount();

        boolean hasSessionID();

        long getSessionID();
    }

    /**
     * Immutable request with three required fields, contract code, cycle type and last time, and
     * two optional ones, a count defaulting to 1 and a session value.
     */
    public static final class CycleQuoteDataRequest
            extends GeneratedMessage
            implements CycleQuoteDataRequestOrBuilder {
        private static final long serialVersionUID = 0L;

        private CycleQuoteDataRequest(Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private CycleQuoteDataRequest(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private static final CycleQuoteDataRequest defaultInstance;

        public static CycleQuoteDataRequest getDefaultInstance() {
            return defaultInstance;
        }

        public CycleQuoteDataRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parses a request by tag like the response, but with no repeated field it needs only
         * bitField0_ for presence.
         */
        private CycleQuoteDataRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 is field 1, length-delimited ((1 << 3) | 2 = 10), kept as raw
                        // bytes until read as text.
                        case 10: {
                            bitField0_ |= 0x00000001;
                            contractCode_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            cycleType_ = input.readBytes();
                            break;
                        }
                        // Tag 25 is field 3 as fixed 64-bit ((3 << 3) | 1 = 25), eight bytes
                        // regardless of value.
                        case 25: {
                            bitField0_ |= 0x00000004;
                            lastTime_ = input.readFixed64();
                            break;
                        }
                        // Tag 32 is field 4 as a varint ((4 << 3) | 0 = 32); a value here
                        // overrides the default of 1.
                        case 32: {
                            bitField0_ |= 0x00000008;
                            quoteCount_ = input.readInt32();
                            break;
                        }
                        // Tag 41 is field 5 as fixed 64-bit ((5 << 3) | 1 = 41).
                        case 41: {
                            bitField0_ |= 0x00000010;
                            sessionID_ = input.readFixed64();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Passes the partly read request along so a builder can keep the fields read
                // before the error.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit so the unknown fields are built even for a partial request.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final
        Descriptors.Descriptor
        getDescriptor() {
            return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_descriptor;
        }

        protected
        FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CycleQuoteDataRequest.class,
                            CycleQuoteDataRequest.Builder.class);
        }

        /**
         * Backs every static parse method; parseFrom variants reject a request missing any of the
         * three required fields.
         */
        public static Parser<CycleQuoteDataRequest> PARSER =
                new AbstractParser<CycleQuoteDataRequest>() {
                    public CycleQuoteDataRequest parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new CycleQuoteDataRequest(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<CycleQuoteDataRequest> getParserForType() {
            return PARSER;
        }

        /**
         * Presence mask with bit 1 << (n - 1) for field n, 0x1 to 0x10 for fields 1 to 5.
         */
        private int bitField0_;

        public static final int CONTRACTCODE_FIELD_NUMBER = 1;
        private Object contractCode_;

        public boolean hasContractCode() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * Decodes lazily and caches the text only for valid UTF-8, keeping the original bytes
         * otherwise.
         */
        public String getContractCode() {
            Object ref = contractCode_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    contractCode_ = s;
                }
                return s;
            }
        }

        public ByteString
        getContractCodeBytes() {
            Object ref = contractCode_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                contractCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int CYCLETYPE_FIELD_NUMBER = 2;
        private Object cycleType_;

        public boolean hasCycleType() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public String getCycleType() {
            Object ref = cycleType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cycleType_ = s;
                }
                return s;
            }
        }

        public ByteString
        getCycleTypeBytes() {
            Object ref = cycleType_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cycleType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int LASTTIME_FIELD_NUMBER = 3;
        /**
         * Required: isInitialized fails without it, even though the getter would return 0.
         */
        private long lastTime_;

        public boolean hasLastTime() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public long getLastTime() {
            return lastTime_;
        }

        /**
         * Optional field whose default is 1, not 0.
         */
        public static final int QUOTECOUNT_FIELD_NUMBER = 4;
        private int quoteCount_;

        public boolean hasQuoteCount() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * Example: a request sent without field 4 returns 1 here while hasQuoteCount returns
         * false.
         */
        public int getQuoteCount() {
            return quoteCount_;
        }

        public static final int SESSIONID_FIELD_NUMBER = 5;
        private long sessionID_;

        public boolean hasSessionID() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * Returns 0 when the field was not sent.
         */
        public long getSessionID() {
            return sessionID_;
        }

        /**
         * Sets quoteCount_ to 1 to match the schema default, so absent counts read as 1 rather
         * than 0.
         */
        private void initFields() {
            contractCode_ = "";
            cycleType_ = "";
            lastTime_ = 0L;
            quoteCount_ = 1;
            sessionID_ = 0L;
        }

        private byte memoizedIsInitialized = -1;

        /**
         * Fails when contract code, cycle type or last time is missing, checked in that order, and
         * caches the result.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            if (!hasContractCode()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasCycleType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLastTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes present fields in field-number order; a count equal to its default of 1 is still
         * written if it was set.
         */
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getContractCodeBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getCycleTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeFixed64(3, lastTime_);
            }
            // A count left at its default is not written at all, so the receiver also sees the
            // default 1.
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeInt32(4, quoteCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeFixed64(5, sessionID_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        /**
         * Example: contract code "ab" (4 bytes), cycle type "x" (3 bytes) and last time (1 + 8 = 9
         * bytes) total 16; a count of 5 adds 1 + 1 = 2 for 18. The result is cached.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getContractCodeBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getCycleTypeBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeFixed64Size(3, lastTime_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeInt32Size(4, quoteCount_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeFixed64Size(5, sessionID_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Parses and enforces the three required fields, throwing InvalidProtocolBufferException
         * if any is absent.
         */
        public static CycleQuoteDataRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CycleQuoteDataRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CycleQuoteDataRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CycleQuoteDataRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CycleQuoteDataRequest parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CycleQuoteDataRequest parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed request, leaving the stream at the next; returns null at a
         * clean end of stream.
         */
        public static CycleQuoteDataRequest parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CycleQuoteDataRequest parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CycleQuoteDataRequest parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return PARSER.parseFrom(input);
        }

        public static CycleQuoteDataRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(CycleQuoteDataRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart of the request; with no repeated field its presence bits match the
         * message's exactly.
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder>
                implements CycleQuoteDataRequestOrBuilder {
            public static final
            Descriptors.Descriptor
            getDescriptor() {
                return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_descriptor;
            }

            protected
            FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CycleQuoteDataRequest.class,
                                CycleQuoteDataRequest.Builder.class);
            }


            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets all fields and bits; the count goes back to 1, its default, not 0.
             */
            public Builder clear() {
                super.clear();
                contractCode_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                cycleType_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                lastTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000004);
                quoteCount_ = 1;
                bitField0_ = (bitField0_ & ~0x00000008);
                sessionID_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public
            Descriptors.Descriptor
            getDescriptorForType() {
                return CycleQuoteData.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_descriptor;
            }

            public CycleQuoteDataRequest getDefaultInstanceForType() {
                return CycleQuoteDataRequest.getDefaultInstance();
            }

            /**
             * Throws UninitializedMessageException if contract code, cycle type or last time is
             * unset.
             */
            public CycleQuoteDataRequest build() {
                CycleQuoteDataRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies every value and the set bits one to one; unset fields carry their defaults
             * but no presence bit.
             */
            public CycleQuoteDataRequest buildPartial() {
                CycleQuoteDataRequest result = new CycleQuoteDataRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.contractCode_ = contractCode_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.cycleType_ = cycleType_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.lastTime_ = lastTime_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.quoteCount_ = quoteCount_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.sessionID_ = sessionID_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof CycleQuoteDataRequest) {
                    return mergeFrom((CycleQuoteDataRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields present in other, overwriting values here, and merges unknown
             * fields.
             */
            public Builder mergeFrom(CycleQuoteDataRequest other) {
                if (other == CycleQuoteDataRequest.getDefaultInstance()) return this;
                if (other.hasContractCode()) {
                    // Copies the raw String or ByteString without decoding it.
                    bitField0_ |= 0x00000001;
                    contractCode_ = other.contractCode_;
                    onChanged();
                }
                if (other.hasCycleType()) {
                    bitField0_ |= 0x00000002;
                    cycleType_ = other.cycleType_;
                    onChanged();
                }
                if (other.hasLastTime()) {
                    setLastTime(other.getLastTime());
                }
                if (other.hasQuoteCount()) {
                    setQuoteCount(other.getQuoteCount());
                }
                if (other.hasSessionID()) {
                    setSessionID(other.getSessionID());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Recomputed on each call because the builder can still change; same three required
             * fields as the message.
             */
            public final boolean isInitialized() {
                if (!hasContractCode()) {

                    return false;
                }
                if (!hasCycleType()) {

                    return false;
                }
                if (!hasLastTime()) {

                    return false;
                }
                return true;
            }

            /**
             * Parses a request and merges it here; on failure the partial request is merged before
             * the exception is rethrown.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                CycleQuoteDataRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CycleQuoteDataRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            /**
             * Starts as empty text with no presence bit, so a fresh builder fails build until this
             * is set.
             */
            private Object contractCode_ = "";

            public boolean hasContractCode() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * Caches decoded text without a UTF-8 validity check, unlike the message getter.
             */
            public String getContractCode() {
                Object ref = contractCode_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    contractCode_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getContractCodeBytes() {
                Object ref = contractCode_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    contractCode_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Null throws NullPointerException; any other value marks the field set.
             */
            public Builder setContractCode(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                contractCode_ = value;
                onChanged();
                return this;
            }

            /**
             * Unsets the presence bit and restores the default empty text.
             */
            public Builder clearContractCode() {
                bitField0_ = (bitField0_ & ~0x00000001);
                contractCode_ = getDefaultInstance().getContractCode();
                onChanged();
                return this;
            }

            public Builder setContractCodeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                contractCode_ = value;
                onChanged();
                return this;
            }

            private Object cycleType_ = "";

            public boolean hasCycleType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public String getCycleType() {
                Object ref = cycleType_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    cycleType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getCycleTypeBytes() {
                Object ref = cycleType_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    cycleType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setCycleType(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                cycleType_ = value;
                onChanged();
                return this;
            }

            public Builder clearCycleType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                cycleType_ = getDefaultInstance().getCycleType();
                onChanged();
                return this;
            }

            public Builder setCycleTypeBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                cycleType_ = value;
                onChanged();
                return this;
            }

            /**
             * Required on build; its presence bit is 0x4.
             */
            private long lastTime_;

            public boolean hasLastTime() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public long getLastTime() {
                return lastTime_;
            }

            /**
             * Any long, including 0, marks the field set and satisfies the required-field check.
             */
            public Builder setLastTime(long value) {
                bitField0_ |= 0x00000004;
                lastTime_ = value;
                onChanged();
                return this;
            }

            /**
             * Unsets the bit, so build fails again until a new value is set.
             */
            public Builder clearLastTime() {
                bitField0_ = (bitField0_ & ~0x00000004);
                lastTime_ = 0L;
                onChanged();
                return this;
            }

            /**
             * Starts at 1 so an untouched builder reports the same count as a parsed request that
             * omitted the field.
             */
            private int quoteCount_ = 1;

            public boolean hasQuoteCount() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public int getQuoteCount() {
                return quoteCount_;
            }

            public Builder setQuoteCount(int value) {
                bitField0_ |= 0x00000008;
                quoteCount_ = value;
                onChanged();
                return this;
            }

            /**
             * Restores 1 rather than 0, matching the message default.
             */
            public Builder clearQuoteCount() {
                bitField0_ = (bitField0_ & ~0x00000008);
                quoteCount_ = 1;
                onChanged();
                return this;
            }

            private long sessionID_;

            public boolean hasSessionID() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public long getSessionID() {
                return sessionID_;
            }

            /**
             * Any long; the value is written as eight fixed bytes.
             */
            public Builder setSessionID(long value) {
                bitField0_ |= 0x00000010;
                sessionID_ = value;
                onChanged();
                return this;
            }

            public Builder clearSessionID() {
                bitField0_ = (bitField0_ & ~0x00000010);
                sessionID_ = 0L;
                onChanged();
                return this;
            }
        }

        static {
            // Builds the shared empty request once per class load; it lacks the required fields,
            // so it fails isInitialized.
            defaultInstance = new CycleQuoteDataRequest(true);
            defaultInstance.initFields();
        }

    }

    /**
     * Descriptor and accessor-table fields for all three message types, null until the outer
     * static initializer's assigner fills them; every type's getDescriptor and
     * internalGetFieldAccessorTable read them.
     */
    private static Descriptors.Descriptor
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_fieldAccessorTable;

    /**
     * Returns the file-level descriptor, available once the static block below has run.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Embedded schema in escaped serialized form, split into concatenated pieces; it must stay
        // consistent with the tags, types and field numbers written by hand into the parsing
        // constructors and writeTo methods, because reflection reads the schema from here while
        // those methods do not.
        String[] descriptorData = {
                "\n\024CycleQuoteData.proto\022/com.bellalor.yubeitd.f" +
                        "inance.quotation.protobuf\"|\n\025CycleQuote" +
                        "DataRequest\022\024\n\014ContractCode\030\001 \002(\t\022\021\n\tCy" +
                        "cleType\030\002 \002(\t\022\020\n\010LastTime\030\003 \002(\006\022\025\n\nQuote" +
                        "Count\030\004 \001(\005:\0011\022\021\n\tSessionID\030\005 \001(\006\"\274\006\n\026C" +
                        "ycleQuoteDataResponse\022\024\n\014ContractCode\030\001" +
                        " \002(\t\022\021\n\tCycleType\030\002 \002(\t\022e\n\nCycleDatas\030\003" +
                        " \003(\0132Q.com.bellalor.yubeitd.finance.quotation" +
                        ".protobuf.CycleQuoteDataResponse.CycleDa" +
                        "ta\022\020\n\010DetaiMax\030\004 \001(\005\022\020\n\010DetaiMin\030\005 \001(\005\022\020" +
                        "\n\010DetaiCur\030\006 \001(\005\022\013\n\003mul\030\007 \001(\007\022\013\n\003dec\030\010 \001(" +
                        "\007\032\301\004\n\tCycleData\022\024\n\flatest_price\030\001 \001(\006\022\025\n" +
                        "\rclosing_price\030\002 \001(\006\022\030\n\020settlement_price" +
                        "\030\003 \001(\006\022\025\n\raverage_price\030\004 \001(\006\022\025\n\ropening" +
                        "_price\030\005 \001(\006\022\025\n\rhighest_price\030\006 \001(\006\022\024\n\fl" +
                        "owest_price\030\007 \001(\006\022\026\n\016pclosing_price\030\010 \001(" +
                        "\006\022\031\n\021psettlement_price\030\t \001(\006\022\024\n\014opening_" +
                        "time\030\n \001(\006\022\024\n\014highest_time\030\013 \001(\006\022\023\n\013lowe" +
                        "st_time\030\014 \001(\006\022\025\n\rpclosing_time\030\r \001(\006\022\024\n\f" +
                        "closing_time\030\016 \001(\006\022\023\n\013latest_time\030\017 \001(\006\022" +
                        "\022\n\ncycle_time\030\020 \001(\006\022\026\n\016popen_interest\030\021 " +
                        "\001(\006\022\025\n\ropen_interest\030\022 \001(\006\022\025\n\rchange_vol" +
                        "ume\030\023 \001(\003\022\024\n\014cycle_volume\030\024 \001(\006\022\026\n\016cycle" +
                        "_turnover\030\025 \001(\006\022\024\n\014daily_volume\030\026 \001(\006\022\026\n" +
                        "\016daily_turnover\030\027 \001(\006\022\022\n\nbid_volume\030\030 \001(" +
                        "\006\022\022\n\nask_volume\030\031 \001(\006BF\n4com.bellalor.yubeitd." +
                        "finance.quotation.protobuf.beanB\016CycleQuoteDa" +
                        "ta"
        };
        // Callback invoked once the file descriptor is built, which stores it and derives each
        // message's descriptor and accessor table.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // Stores the built root first, because the lookups below read it back
                        // through getDescriptor.
                        descriptor = root;
                        // The first top-level message type is taken as the request, so the order
                        // of types in the embedded schema must stay as it is.
                        internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // Accessor names pair with the descriptor's fields by position and resolve
                        // to the matching get, has and set methods by name, so they must follow
                        // field-number order.
                        internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataRequest_descriptor,
                                new String[]{"ContractCode", "CycleType", "LastTime", "QuoteCount", "SessionID",});
                        // The second top-level message type is taken as the response.
                        internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_descriptor =
                                getDescriptor().getMessageTypes().get(1);
                        internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_descriptor,
                                new String[]{"ContractCode", "CycleType", "CycleDatas", "DetaiMax", "DetaiMin", "DetaiCur", "Mul", "Dec",});
                        // CycleData is the response's first nested type, so its descriptor is
                        // found through the response descriptor.
                        internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_descriptor =
                                internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_descriptor.getNestedTypes().get(0);
                        internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_CycleQuoteDataResponse_CycleData_descriptor,
                                new String[]{"LatestPrice", "ClosingPrice", "SettlementPrice", "AveragePrice", "OpeningPrice", "HighestPrice", "LowestPrice", "PclosingPrice", "PsettlementPrice", "OpeningTime", "HighestTime", "LowestTime", "PclosingTime", "ClosingTime", "LatestTime", "CycleTime", "PopenInterest", "OpenInterest", "ChangeVolume", "CycleVolume", "CycleTurnover", "DailyVolume", "DailyTurnover", "BidVolume", "AskVolume",});
                        // Returning null means no extension registry is needed to finish building
                        // the descriptor.
                        return null;
                    }
                };
        // Builds the file descriptor from the embedded data with no dependency files and then runs
        // the assigner, which fills every descriptor field above.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
    }
}
