package com.bellalor.yubeitd.finance.quotation.protobuf.bean;

public final class ContractExchangeDetail {
  private ContractExchangeDetail() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  public static final class ContractExchangeDetailRequest extends
      com.google.protobuf.GeneratedMessage implements
      ContractExchangeDetailRequestOrBuilder {
    // Use ContractExchangeDetailRequest.newBuilder() to construct.
    private ContractExchangeDetailRequest(Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ContractExchangeDetailRequest(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final ContractExchangeDetailRequest defaultInstance;
    public static ContractExchangeDetailRequest getDefaultInstance() {
      return defaultInstance;
    }

    public ContractExchangeDetailRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private ContractExchangeDetailRequest(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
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
            case 10: {
              bitField0_ |= 0x00000001;
              contractCode_ = input.readBytes();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              detailCount_ = input.readInt32();
              break;
            }
            case 25: {
              bitField0_ |= 0x00000004;
              sessionID_ = input.readFixed64();
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ContractExchangeDetailRequest.class, ContractExchangeDetailRequest.Builder.class);
    }

    public static com.google.protobuf.Parser<ContractExchangeDetailRequest> PARSER =
        new com.google.protobuf.AbstractParser<ContractExchangeDetailRequest>() {
      public ContractExchangeDetailRequest parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ContractExchangeDetailRequest(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<ContractExchangeDetailRequest> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // required string ContractCode = 1;
    public static final int CONTRACTCODE_FIELD_NUMBER = 1;
    private java.lang.Object contractCode_;
    /**
     * <code>required string ContractCode = 1;</code>
     * @return Whether the ContractCode field is set.
     */
    public boolean hasContractCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string ContractCode = 1;</code>
     * @return The ContractCode.
     */
    public java.lang.String getContractCode() {
      java.lang.Object ref = contractCode_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          contractCode_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string ContractCode = 1;</code>
     * @return The bytes for ContractCode.
     */
    public com.google.protobuf.ByteString
        getContractCodeBytes() {
      java.lang.Object ref = contractCode_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        contractCode_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional int32 DetailCount = 2 [default = 5];
    public static final int DETAILCOUNT_FIELD_NUMBER = 2;
    private int detailCount_;
    /**
     * <code>optional int32 DetailCount = 2 [default = 5];</code>
     * @return Whether the DetailCount field is set.
     */
    public boolean hasDetailCount() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 DetailCount = 2 [default = 5];</code>
     * @return The DetailCount.
     */
    public int getDetailCount() {
      return detailCount_;
    }

    // optional fixed64 SessionID = 3;
    public static final int SESSIONID_FIELD_NUMBER = 3;
    private long sessionID_;
    /**
     * <code>optional fixed64 SessionID = 3;</code>
     * @return Whether the SessionID field is set.
     */
    public boolean hasSessionID() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional fixed64 SessionID = 3;</code>
     * @return The SessionID.
     */
    public long getSessionID() {
      return sessionID_;
    }

    private void initFields() {
      contractCode_ = "";
      detailCount_ = 5;
      sessionID_ = 0L;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasContractCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getContractCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, detailCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeFixed64(3, sessionID_);
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getContractCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, detailCount_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFixed64Size(3, sessionID_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static ContractExchangeDetailRequest parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ContractExchangeDetailRequest parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ContractExchangeDetailRequest parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ContractExchangeDetailRequest parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ContractExchangeDetailRequest parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ContractExchangeDetailRequest parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ContractExchangeDetailRequest parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ContractExchangeDetailRequest parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ContractExchangeDetailRequest parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ContractExchangeDetailRequest parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ContractExchangeDetailRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailRequest}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements ContractExchangeDetailRequestOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ContractExchangeDetailRequest.class, ContractExchangeDetailRequest.Builder.class);
      }

      // Construct using com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailRequest.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        contractCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        detailCount_ = 5;
        bitField0_ = (bitField0_ & ~0x00000002);
        sessionID_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_descriptor;
      }

      public ContractExchangeDetailRequest getDefaultInstanceForType() {
        return ContractExchangeDetailRequest.getDefaultInstance();
      }

      public ContractExchangeDetailRequest build() {
        ContractExchangeDetailRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ContractExchangeDetailRequest buildPartial() {
        ContractExchangeDetailRequest result = new ContractExchangeDetailRequest(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.contractCode_ = contractCode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.detailCount_ = detailCount_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sessionID_ = sessionID_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ContractExchangeDetailRequest) {
          return mergeFrom((ContractExchangeDetailRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ContractExchangeDetailRequest other) {
        if (other == ContractExchangeDetailRequest.getDefaultInstance()) return this;
        if (other.hasContractCode()) {
          bitField0_ |= 0x00000001;
          contractCode_ = other.contractCode_;
          onChanged();
        }
        if (other.hasDetailCount()) {
          setDetailCount(other.getDetailCount());
        }
        if (other.hasSessionID()) {
          setSessionID(other.getSessionID());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasContractCode()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ContractExchangeDetailRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ContractExchangeDetailRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // required string ContractCode = 1;
      private java.lang.Object contractCode_ = "";
      /**
       * <code>required string ContractCode = 1;</code>
       * @return Whether the ContractCode field is set.
       */
      public boolean hasContractCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @return The ContractCode.
       */
      public java.lang.String getContractCode() {
        java.lang.Object ref = contractCode_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          contractCode_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @return The bytes for ContractCode.
       */
      public com.google.protobuf.ByteString
          getContractCodeBytes() {
        java.lang.Object ref = contractCode_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          contractCode_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @param value The ContractCode to set.
       * @return This builder for chaining.
       */
      public Builder setContractCode(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        contractCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearContractCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        contractCode_ = getDefaultInstance().getContractCode();
        onChanged();
        return this;
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @param value The bytes for ContractCode to set.
       * @return This builder for chaining.
       */
      public Builder setContractCodeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        contractCode_ = value;
        onChanged();
        return this;
      }

      // optional int32 DetailCount = 2 [default = 5];
      private int detailCount_ = 5;
      /**
       * <code>optional int32 DetailCount = 2 [default = 5];</code>
       * @return Whether the DetailCount field is set.
       */
      public boolean hasDetailCount() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int32 DetailCount = 2 [default = 5];</code>
       * @return The DetailCount.
       */
      public int getDetailCount() {
        return detailCount_;
      }
      /**
       * <code>optional int32 DetailCount = 2 [default = 5];</code>
       * @param value The DetailCount to set.
       * @return This builder for chaining.
       */
      public Builder setDetailCount(int value) {
        bitField0_ |= 0x00000002;
        detailCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 DetailCount = 2 [default = 5];</code>
       * @return This builder for chaining.
       */
      public Builder clearDetailCount() {
        bitField0_ = (bitField0_ & ~0x00000002);
        detailCount_ = 5;
        onChanged();
        return this;
      }

      // optional fixed64 SessionID = 3;
      private long sessionID_;
      /**
       * <code>optional fixed64 SessionID = 3;</code>
       * @return Whether the SessionID field is set.
       */
      public boolean hasSessionID() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional fixed64 SessionID = 3;</code>
       * @return The SessionID.
       */
      public long getSessionID() {
        return sessionID_;
      }
      /**
       * <code>optional fixed64 SessionID = 3;</code>
       * @param value The SessionID to set.
       * @return This builder for chaining.
       */
      public Builder setSessionID(long value) {
        bitField0_ |= 0x00000004;
        sessionID_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional fixed64 SessionID = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearSessionID() {
        bitField0_ = (bitField0_ & ~0x00000004);
        sessionID_ = 0L;
        onChanged();
        return this;
      }
    }

    static {
      defaultInstance = new ContractExchangeDetailRequest(true);
      defaultInstance.initFields();
    }
  }

  public interface ContractExchangeDetailRequestOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required string ContractCode = 1;</code>
     * @return Whether the ContractCode field is set.
     */
    boolean hasContractCode();

    /**
     * <code>required string ContractCode = 1;</code>
     * @return The ContractCode.
     */
    java.lang.String getContractCode();

    /**
     * <code>required string ContractCode = 1;</code>
     * @return The bytes for ContractCode.
     */
    com.google.protobuf.ByteString
        getContractCodeBytes();

    /**
     * <code>optional int32 DetailCount = 2 [default = 5];</code>
     * @return Whether the DetailCount field is set.
     */
    boolean hasDetailCount();

    /**
     * <code>optional int32 DetailCount = 2 [default = 5];</code>
     * @return The DetailCount.
     */
    int getDetailCount();

    /**
     * <code>optional fixed64 SessionID = 3;</code>
     * @return Whether the SessionID field is set.
     */
    boolean hasSessionID();

    /**
     * <code>optional fixed64 SessionID = 3;</code>
     * @return The SessionID.
     */
    long getSessionID();
  }
  public static final class ContractExchangeDetailResponse extends
      com.google.protobuf.GeneratedMessage implements
      ContractExchangeDetailResponseOrBuilder {
    // Use ContractExchangeDetailResponse.newBuilder() to construct.
    private ContractExchangeDetailResponse(Builder builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ContractExchangeDetailResponse(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

    private static final ContractExchangeDetailResponse defaultInstance;
    public static ContractExchangeDetailResponse getDefaultInstance() {
      return defaultInstance;
    }

    public ContractExchangeDetailResponse getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final com.google.protobuf.UnknownFieldSet unknownFields;
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private ContractExchangeDetailResponse(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      int mutable_bitField0_ = 0;
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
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
            case 10: {
              bitField0_ |= 0x00000001;
              contractCode_ = input.readBytes();
              break;
            }
            case 21: {
              bitField0_ |= 0x00000002;
              mul_ = input.readFixed32();
              break;
            }
            case 29: {
              bitField0_ |= 0x00000004;
              dec_ = input.readFixed32();
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                exchangeDetails_ = new java.util.ArrayList<ExchangeDetail>();
                mutable_bitField0_ |= 0x00000008;
              }
              exchangeDetails_.add(
                  input.readMessage(ExchangeDetail.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          exchangeDetails_ = java.util.Collections.unmodifiableList(exchangeDetails_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ContractExchangeDetailResponse.class, ContractExchangeDetailResponse.Builder.class);
    }

    public static com.google.protobuf.Parser<ContractExchangeDetailResponse> PARSER =
        new com.google.protobuf.AbstractParser<ContractExchangeDetailResponse>() {
      public ContractExchangeDetailResponse parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ContractExchangeDetailResponse(input, extensionRegistry);
      }
    };

    @Override
    public com.google.protobuf.Parser<ContractExchangeDetailResponse> getParserForType() {
      return PARSER;
    }

    public interface ExchangeDetailOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional string exchname = 1;</code>
       * @return Whether the exchname field is set.
       */
      boolean hasExchname();

      /**
       * <code>optional string exchname = 1;</code>
       * @return The exchname.
       */
      java.lang.String getExchname();

      /**
       * <code>optional string exchname = 1;</code>
       * @return The bytes for exchname.
       */
      com.google.protobuf.ByteString
          getExchnameBytes();

      /**
       * <code>optional fixed64 bid_price = 2;</code>
       * @return Whether the bidPrice field is set.
       */
      boolean hasBidPrice();

      /**
       * <code>optional fixed64 bid_price = 2;</code>
       * @return The bidPrice.
       */
      long getBidPrice();

      /**
       * <code>optional fixed64 ask_price = 3;</code>
       * @return Whether the askPrice field is set.
       */
      boolean hasAskPrice();

      /**
       * <code>optional fixed64 ask_price = 3;</code>
       * @return The askPrice.
       */
      long getAskPrice();

      /**
       * <code>optional fixed64 latest_price = 4;</code>
       * @return Whether the latestPrice field is set.
       */
      boolean hasLatestPrice();

      /**
       * <code>optional fixed64 latest_price = 4;</code>
       * @return The latestPrice.
       */
      long getLatestPrice();

      /**
       * <code>optional fixed64 latest_time = 5;</code>
       * @return Whether the latestTime field is set.
       */
      boolean hasLatestTime();

      /**
       * <code>optional fixed64 latest_time = 5;</code>
       * @return The latestTime.
       */
      long getLatestTime();

      /**
       * <code>optional fixed64 popen_interest = 7;</code>
       * @return Whether the popenInterest field is set.
       */
      boolean hasPopenInterest();

      /**
       * <code>optional fixed64 popen_interest = 7;</code>
       * @return The popenInterest.
       */
      long getPopenInterest();

      /**
       * <code>optional fixed64 open_interest = 8;</code>
       * @return Whether the openInterest field is set.
       */
      boolean hasOpenInterest();

      /**
       * <code>optional fixed64 open_interest = 8;</code>
       * @return The openInterest.
       */
      long getOpenInterest();

      /**
       * <code>optional int64 change_volume = 9;</code>
       * @return Whether the changeVolume field is set.
       */
      boolean hasChangeVolume();

      /**
       * <code>optional int64 change_volume = 9;</code>
       * @return The changeVolume.
       */
      long getChangeVolume();

      /**
       * <code>optional fixed64 latest_volume = 10;</code>
       * @return Whether the latestVolume field is set.
       */
      boolean hasLatestVolume();

      /**
       * <code>optional fixed64 latest_volume = 10;</code>
       * @return The latestVolume.
       */
      long getLatestVolume();

      /**
       * <code>optional fixed64 latest_turnover = 11;</code>
       * @return Whether the latestTurnover field is set.
       */
      boolean hasLatestTurnover();

      /**
       * <code>optional fixed64 latest_turnover = 11;</code>
       * @return The latestTurnover.
       */
      long getLatestTurnover();

      /**
       * <code>optional fixed64 total_volume = 12;</code>
       * @return Whether the totalVolume field is set.
       */
      boolean hasTotalVolume();

      /**
       * <code>optional fixed64 total_volume = 12;</code>
       * @return The totalVolume.
       */
      long getTotalVolume();

      /**
       * <code>optional fixed64 total_turnover = 13;</code>
       * @return Whether the totalTurnover field is set.
       */
      boolean hasTotalTurnover();

      /**
       * <code>optional fixed64 total_turnover = 13;</code>
       * @return The totalTurnover.
       */
      long getTotalTurnover();

      /**
       * <code>optional fixed64 bid_volume = 14;</code>
       * @return Whether the bidVolume field is set.
       */
      boolean hasBidVolume();

      /**
       * <code>optional fixed64 bid_volume = 14;</code>
       * @return The bidVolume.
       */
      long getBidVolume();

      /**
       * <code>optional fixed64 ask_volume = 15;</code>
       * @return Whether the askVolume field is set.
       */
      boolean hasAskVolume();

      /**
       * <code>optional fixed64 ask_volume = 15;</code>
       * @return The askVolume.
       */
      long getAskVolume();
    }
    /**
     * Protobuf type {@code com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail}
     */
    public static final class ExchangeDetail extends
        com.google.protobuf.GeneratedMessage implements
        ExchangeDetailOrBuilder {
      // Use ExchangeDetail.newBuilder() to construct.
      private ExchangeDetail(Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private ExchangeDetail(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }

      private static final ExchangeDetail defaultInstance;
      public static ExchangeDetail getDefaultInstance() {
        return defaultInstance;
      }

      public ExchangeDetail getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final com.google.protobuf.UnknownFieldSet unknownFields;
      @Override
      public final com.google.protobuf.UnknownFieldSet
          getUnknownFields() {
        return this.unknownFields;
      }
      private ExchangeDetail(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        initFields();
        com.google.protobuf.UnknownFieldSet.Builder unknownFields =
            com.google.protobuf.UnknownFieldSet.newBuilder();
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
              case 10: {
                bitField0_ |= 0x00000001;
                exchname_ = input.readBytes();
                break;
              }
              case 17: {
                bitField0_ |= 0x00000002;
                bidPrice_ = input.readFixed64();
                break;
              }
              case 25: {
                bitField0_ |= 0x00000004;
                askPrice_ = input.readFixed64();
                break;
              }
              case 33: {
                bitField0_ |= 0x00000008;
                latestPrice_ = input.readFixed64();
                break;
              }
              case 41: {
                bitField0_ |= 0x00000010;
                latestTime_ = input.readFixed64();
                break;
              }
              case 57: {
                bitField0_ |= 0x00000020;
                popenInterest_ = input.readFixed64();
                break;
              }
              case 65: {
                bitField0_ |= 0x00000040;
                openInterest_ = input.readFixed64();
                break;
              }
              case 72: {
                bitField0_ |= 0x00000080;
                changeVolume_ = input.readInt64();
                break;
              }
              case 81: {
                bitField0_ |= 0x00000100;
                latestVolume_ = input.readFixed64();
                break;
              }
              case 89: {
                bitField0_ |= 0x00000200;
                latestTurnover_ = input.readFixed64();
                break;
              }
              case 97: {
                bitField0_ |= 0x00000400;
                totalVolume_ = input.readFixed64();
                break;
              }
              case 105: {
                bitField0_ |= 0x00000800;
                totalTurnover_ = input.readFixed64();
                break;
              }
              case 113: {
                bitField0_ |= 0x00001000;
                bidVolume_ = input.readFixed64();
                break;
              }
              case 121: {
                bitField0_ |= 0x00002000;
                askVolume_ = input.readFixed64();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
        } finally {
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ExchangeDetail.class, ExchangeDetail.Builder.class);
      }

      public static com.google.protobuf.Parser<ExchangeDetail> PARSER =
          new com.google.protobuf.AbstractParser<ExchangeDetail>() {
        public ExchangeDetail parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return new ExchangeDetail(input, extensionRegistry);
        }
      };

      @Override
      public com.google.protobuf.Parser<ExchangeDetail> getParserForType() {
        return PARSER;
      }

      private int bitField0_;
      // optional string exchname = 1;
      public static final int EXCHNAME_FIELD_NUMBER = 1;
      private java.lang.Object exchname_;
      /**
       * <code>optional string exchname = 1;</code>
       * @return Whether the exchname field is set.
       */
      public boolean hasExchname() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string exchname = 1;</code>
       * @return The exchname.
       */
      public java.lang.String getExchname() {
        java.lang.Object ref = exchname_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            exchname_ = s;
          }
          return s;
        }
      }
      /**
       * <code>optional string exchname = 1;</code>
       * @return The bytes for exchname.
       */
      public com.google.protobuf.ByteString
          getExchnameBytes() {
        java.lang.Object ref = exchname_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          exchname_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      // optional fixed64 bid_price = 2;
      public static final int BID_PRICE_FIELD_NUMBER = 2;
      private long bidPrice_;
      /**
       * <code>optional fixed64 bid_price = 2;</code>
       * @return Whether the bidPrice field is set.
       */
      public boolean hasBidPrice() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional fixed64 bid_price = 2;</code>
       * @return The bidPrice.
       */
      public long getBidPrice() {
        return bidPrice_;
      }

      // optional fixed64 ask_price = 3;
      public static final int ASK_PRICE_FIELD_NUMBER = 3;
      private long askPrice_;
      /**
       * <code>optional fixed64 ask_price = 3;</code>
       * @return Whether the askPrice field is set.
       */
      public boolean hasAskPrice() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional fixed64 ask_price = 3;</code>
       * @return The askPrice.
       */
      public long getAskPrice() {
        return askPrice_;
      }

      // optional fixed64 latest_price = 4;
      public static final int LATEST_PRICE_FIELD_NUMBER = 4;
      private long latestPrice_;
      /**
       * <code>optional fixed64 latest_price = 4;</code>
       * @return Whether the latestPrice field is set.
       */
      public boolean hasLatestPrice() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional fixed64 latest_price = 4;</code>
       * @return The latestPrice.
       */
      public long getLatestPrice() {
        return latestPrice_;
      }

      // optional fixed64 latest_time = 5;
      public static final int LATEST_TIME_FIELD_NUMBER = 5;
      private long latestTime_;
      /**
       * <code>optional fixed64 latest_time = 5;</code>
       * @return Whether the latestTime field is set.
       */
      public boolean hasLatestTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional fixed64 latest_time = 5;</code>
       * @return The latestTime.
       */
      public long getLatestTime() {
        return latestTime_;
      }

      // optional fixed64 popen_interest = 7;
      public static final int POPEN_INTEREST_FIELD_NUMBER = 7;
      private long popenInterest_;
      /**
       * <code>optional fixed64 popen_interest = 7;</code>
       * @return Whether the popenInterest field is set.
       */
      public boolean hasPopenInterest() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional fixed64 popen_interest = 7;</code>
       * @return The popenInterest.
       */
      public long getPopenInterest() {
        return popenInterest_;
      }

      // optional fixed64 open_interest = 8;
      public static final int OPEN_INTEREST_FIELD_NUMBER = 8;
      private long openInterest_;
      /**
       * <code>optional fixed64 open_interest = 8;</code>
       * @return Whether the openInterest field is set.
       */
      public boolean hasOpenInterest() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional fixed64 open_interest = 8;</code>
       * @return The openInterest.
       */
      public long getOpenInterest() {
        return openInterest_;
      }

      // optional int64 change_volume = 9;
      public static final int CHANGE_VOLUME_FIELD_NUMBER = 9;
      private long changeVolume_;
      /**
       * <code>optional int64 change_volume = 9;</code>
       * @return Whether the changeVolume field is set.
       */
      public boolean hasChangeVolume() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int64 change_volume = 9;</code>
       * @return The changeVolume.
       */
      public long getChangeVolume() {
        return changeVolume_;
      }

      // optional fixed64 latest_volume = 10;
      public static final int LATEST_VOLUME_FIELD_NUMBER = 10;
      private long latestVolume_;
      /**
       * <code>optional fixed64 latest_volume = 10;</code>
       * @return Whether the latestVolume field is set.
       */
      public boolean hasLatestVolume() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional fixed64 latest_volume = 10;</code>
       * @return The latestVolume.
       */
      public long getLatestVolume() {
        return latestVolume_;
      }

      // optional fixed64 latest_turnover = 11;
      public static final int LATEST_TURNOVER_FIELD_NUMBER = 11;
      private long latestTurnover_;
      /**
       * <code>optional fixed64 latest_turnover = 11;</code>
       * @return Whether the latestTurnover field is set.
       */
      public boolean hasLatestTurnover() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional fixed64 latest_turnover = 11;</code>
       * @return The latestTurnover.
       */
      public long getLatestTurnover() {
        return latestTurnover_;
      }

      // optional fixed64 total_volume = 12;
      public static final int TOTAL_VOLUME_FIELD_NUMBER = 12;
      private long totalVolume_;
      /**
       * <code>optional fixed64 total_volume = 12;</code>
       * @return Whether the totalVolume field is set.
       */
      public boolean hasTotalVolume() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional fixed64 total_volume = 12;</code>
       * @return The totalVolume.
       */
      public long getTotalVolume() {
        return totalVolume_;
      }

      // optional fixed64 total_turnover = 13;
      public static final int TOTAL_TURNOVER_FIELD_NUMBER = 13;
      private long totalTurnover_;
      /**
       * <code>optional fixed64 total_turnover = 13;</code>
       * @return Whether the totalTurnover field is set.
       */
      public boolean hasTotalTurnover() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional fixed64 total_turnover = 13;</code>
       * @return The totalTurnover.
       */
      public long getTotalTurnover() {
        return totalTurnover_;
      }

      // optional fixed64 bid_volume = 14;
      public static final int BID_VOLUME_FIELD_NUMBER = 14;
      private long bidVolume_;
      /**
       * <code>optional fixed64 bid_volume = 14;</code>
       * @return Whether the bidVolume field is set.
       */
      public boolean hasBidVolume() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional fixed64 bid_volume = 14;</code>
       * @return The bidVolume.
       */
      public long getBidVolume() {
        return bidVolume_;
      }

      // optional fixed64 ask_volume = 15;
      public static final int ASK_VOLUME_FIELD_NUMBER = 15;
      private long askVolume_;
      /**
       * <code>optional fixed64 ask_volume = 15;</code>
       * @return Whether the askVolume field is set.
       */
      public boolean hasAskVolume() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>optional fixed64 ask_volume = 15;</code>
       * @return The askVolume.
       */
      public long getAskVolume() {
        return askVolume_;
      }

      private void initFields() {
        exchname_ = "";
        bidPrice_ = 0L;
        askPrice_ = 0L;
        latestPrice_ = 0L;
        latestTime_ = 0L;
        popenInterest_ = 0L;
        openInterest_ = 0L;
        changeVolume_ = 0L;
        latestVolume_ = 0L;
        latestTurnover_ = 0L;
        totalVolume_ = 0L;
        totalTurnover_ = 0L;
        bidVolume_ = 0L;
        askVolume_ = 0L;
      }
      private byte memoizedIsInitialized = -1;
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeBytes(1, getExchnameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeFixed64(2, bidPrice_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          output.writeFixed64(3, askPrice_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          output.writeFixed64(4, latestPrice_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          output.writeFixed64(5, latestTime_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          output.writeFixed64(7, popenInterest_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          output.writeFixed64(8, openInterest_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          output.writeInt64(9, changeVolume_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          output.writeFixed64(10, latestVolume_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          output.writeFixed64(11, latestTurnover_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
          output.writeFixed64(12, totalVolume_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
          output.writeFixed64(13, totalTurnover_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
          output.writeFixed64(14, bidVolume_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
          output.writeFixed64(15, askVolume_);
        }
        getUnknownFields().writeTo(output);
      }

      private int memoizedSerializedSize = -1;
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBytesSize(1, getExchnameBytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(2, bidPrice_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(3, askPrice_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(4, latestPrice_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(5, latestTime_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(7, popenInterest_);
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(8, openInterest_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt64Size(9, changeVolume_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(10, latestVolume_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(11, latestTurnover_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(12, totalVolume_);
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(13, totalTurnover_);
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(14, bidVolume_);
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
          size += com.google.protobuf.CodedOutputStream
            .computeFixed64Size(15, askVolume_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @java.lang.Override
      protected java.lang.Object writeReplace()
          throws java.io.ObjectStreamException {
        return super.writeReplace();
      }

      public static ExchangeDetail parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ExchangeDetail parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ExchangeDetail parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static ExchangeDetail parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static ExchangeDetail parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static ExchangeDetail parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      public static ExchangeDetail parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static ExchangeDetail parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static ExchangeDetail parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return PARSER.parseFrom(input);
      }
      public static ExchangeDetail parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Builder newBuilder() { return Builder.create(); }
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder(ExchangeDetail prototype) {
        return newBuilder().mergeFrom(prototype);
      }
      public Builder toBuilder() { return newBuilder(this); }

      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       * Protobuf type {@code com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessage.Builder<Builder>
         implements ExchangeDetailOrBuilder {
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_descriptor;
        }

        protected FieldAccessorTable
            internalGetFieldAccessorTable() {
          return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  ExchangeDetail.class, ExchangeDetail.Builder.class);
        }

        // Construct using com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailResponse.ExchangeDetail.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private Builder(
            com.google.protobuf.GeneratedMessage.BuilderParent parent) {
          super(parent);
          maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
          if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          }
        }
        private static Builder create() {
          return new Builder();
        }

        public Builder clear() {
          super.clear();
          exchname_ = "";
          bitField0_ = (bitField0_ & ~0x00000001);
          bidPrice_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000002);
          askPrice_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000004);
          latestPrice_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000008);
          latestTime_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000010);
          popenInterest_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000020);
          openInterest_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000040);
          changeVolume_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000080);
          latestVolume_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000100);
          latestTurnover_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000200);
          totalVolume_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000400);
          totalTurnover_ = 0L;
          bitField0_ = (bitField0_ & ~0x00000800);
          bidVolume_ = 0L;
          bitField0_ = (bitField0_ & ~0x00001000);
          askVolume_ = 0L;
          bitField0_ = (bitField0_ & ~0x00002000);
          return this;
        }

        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_descriptor;
        }

        public ExchangeDetail getDefaultInstanceForType() {
          return ExchangeDetail.getDefaultInstance();
        }

        public ExchangeDetail build() {
          ExchangeDetail result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        public ExchangeDetail buildPartial() {
          ExchangeDetail result = new ExchangeDetail(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.exchname_ = exchname_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.bidPrice_ = bidPrice_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.askPrice_ = askPrice_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.latestPrice_ = latestPrice_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.latestTime_ = latestTime_;
          if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
          }
          result.popenInterest_ = popenInterest_;
          if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
            to_bitField0_ |= 0x00000040;
          }
          result.openInterest_ = openInterest_;
          if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
            to_bitField0_ |= 0x00000080;
          }
          result.changeVolume_ = changeVolume_;
          if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
            to_bitField0_ |= 0x00000100;
          }
          result.latestVolume_ = latestVolume_;
          if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
            to_bitField0_ |= 0x00000200;
          }
          result.latestTurnover_ = latestTurnover_;
          if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
            to_bitField0_ |= 0x00000400;
          }
          result.totalVolume_ = totalVolume_;
          if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
            to_bitField0_ |= 0x00000800;
          }
          result.totalTurnover_ = totalTurnover_;
          if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
            to_bitField0_ |= 0x00001000;
          }
          result.bidVolume_ = bidVolume_;
          if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
            to_bitField0_ |= 0x00002000;
          }
          result.askVolume_ = askVolume_;
          result.bitField0_ = to_bitField0_;
          onBuilt();
          return result;
        }

        public Builder mergeFrom(com.google.protobuf.Message other) {
          if (other instanceof ExchangeDetail) {
            return mergeFrom((ExchangeDetail)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(ExchangeDetail other) {
          if (other == ExchangeDetail.getDefaultInstance()) return this;
          if (other.hasExchname()) {
            bitField0_ |= 0x00000001;
            exchname_ = other.exchname_;
            onChanged();
          }
          if (other.hasBidPrice()) {
            setBidPrice(other.getBidPrice());
          }
          if (other.hasAskPrice()) {
            setAskPrice(other.getAskPrice());
          }
          if (other.hasLatestPrice()) {
            setLatestPrice(other.getLatestPrice());
          }
          if (other.hasLatestTime()) {
            setLatestTime(other.getLatestTime());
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
          if (other.hasLatestVolume()) {
            setLatestVolume(other.getLatestVolume());
          }
          if (other.hasLatestTurnover()) {
            setLatestTurnover(other.getLatestTurnover());
          }
          if (other.hasTotalVolume()) {
            setTotalVolume(other.getTotalVolume());
          }
          if (other.hasTotalTurnover()) {
            setTotalTurnover(other.getTotalTurnover());
          }
          if (other.hasBidVolume()) {
            setBidVolume(other.getBidVolume());
          }
          if (other.hasAskVolume()) {
            setAskVolume(other.getAskVolume());
          }
          this.mergeUnknownFields(other.getUnknownFields());
          return this;
        }

        public final boolean isInitialized() {
          return true;
        }

        public Builder mergeFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          ExchangeDetail parsedMessage = null;
          try {
            parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            parsedMessage = (ExchangeDetail) e.getUnfinishedMessage();
            throw e;
          } finally {
            if (parsedMessage != null) {
              mergeFrom(parsedMessage);
            }
          }
          return this;
        }
        private int bitField0_;

        // optional string exchname = 1;
        private java.lang.Object exchname_ = "";
        /**
         * <code>optional string exchname = 1;</code>
         * @return Whether the exchname field is set.
         */
        public boolean hasExchname() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        /**
         * <code>optional string exchname = 1;</code>
         * @return The exchname.
         */
        public java.lang.String getExchname() {
          java.lang.Object ref = exchname_;
          if (!(ref instanceof java.lang.String)) {
            java.lang.String s = ((com.google.protobuf.ByteString) ref)
                .toStringUtf8();
            exchname_ = s;
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        /**
         * <code>optional string exchname = 1;</code>
         * @return The bytes for exchname.
         */
        public com.google.protobuf.ByteString
            getExchnameBytes() {
          java.lang.Object ref = exchname_;
          if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                com.google.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            exchname_ = b;
            return b;
          } else {
            return (com.google.protobuf.ByteString) ref;
          }
        }
        /**
         * <code>optional string exchname = 1;</code>
         * @param value The exchname to set.
         * @return This builder for chaining.
         */
        public Builder setExchname(
            java.lang.String value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
          exchname_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional string exchname = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearExchname() {
          bitField0_ = (bitField0_ & ~0x00000001);
          exchname_ = getDefaultInstance().getExchname();
          onChanged();
          return this;
        }
        /**
         * <code>optional string exchname = 1;</code>
         * @param value The bytes for exchname to set.
         * @return This builder for chaining.
         */
        public Builder setExchnameBytes(
            com.google.protobuf.ByteString value) {
          if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
          exchname_ = value;
          onChanged();
          return this;
        }

        // optional fixed64 bid_price = 2;
        private long bidPrice_ ;
        /**
         * <code>optional fixed64 bid_price = 2;</code>
         * @return Whether the bidPrice field is set.
         */
        public boolean hasBidPrice() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        /**
         * <code>optional fixed64 bid_price = 2;</code>
         * @return The bidPrice.
         */
        public long getBidPrice() {
          return bidPrice_;
        }
        /**
         * <code>optional fixed64 bid_price = 2;</code>
         * @param value The bidPrice to set.
         * @return This builder for chaining.
         */
        public Builder setBidPrice(long value) {
          bitField0_ |= 0x00000002;
          bidPrice_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 bid_price = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearBidPrice() {
          bitField0_ = (bitField0_ & ~0x00000002);
          bidPrice_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 ask_price = 3;
        private long askPrice_ ;
        /**
         * <code>optional fixed64 ask_price = 3;</code>
         * @return Whether the askPrice field is set.
         */
        public boolean hasAskPrice() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        /**
         * <code>optional fixed64 ask_price = 3;</code>
         * @return The askPrice.
         */
        public long getAskPrice() {
          return askPrice_;
        }
        /**
         * <code>optional fixed64 ask_price = 3;</code>
         * @param value The askPrice to set.
         * @return This builder for chaining.
         */
        public Builder setAskPrice(long value) {
          bitField0_ |= 0x00000004;
          askPrice_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 ask_price = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearAskPrice() {
          bitField0_ = (bitField0_ & ~0x00000004);
          askPrice_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 latest_price = 4;
        private long latestPrice_ ;
        /**
         * <code>optional fixed64 latest_price = 4;</code>
         * @return Whether the latestPrice field is set.
         */
        public boolean hasLatestPrice() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        /**
         * <code>optional fixed64 latest_price = 4;</code>
         * @return The latestPrice.
         */
        public long getLatestPrice() {
          return latestPrice_;
        }
        /**
         * <code>optional fixed64 latest_price = 4;</code>
         * @param value The latestPrice to set.
         * @return This builder for chaining.
         */
        public Builder setLatestPrice(long value) {
          bitField0_ |= 0x00000008;
          latestPrice_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 latest_price = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearLatestPrice() {
          bitField0_ = (bitField0_ & ~0x00000008);
          latestPrice_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 latest_time = 5;
        private long latestTime_ ;
        /**
         * <code>optional fixed64 latest_time = 5;</code>
         * @return Whether the latestTime field is set.
         */
        public boolean hasLatestTime() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        /**
         * <code>optional fixed64 latest_time = 5;</code>
         * @return The latestTime.
         */
        public long getLatestTime() {
          return latestTime_;
        }
        /**
         * <code>optional fixed64 latest_time = 5;</code>
         * @param value The latestTime to set.
         * @return This builder for chaining.
         */
        public Builder setLatestTime(long value) {
          bitField0_ |= 0x00000010;
          latestTime_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 latest_time = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearLatestTime() {
          bitField0_ = (bitField0_ & ~0x00000010);
          latestTime_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 popen_interest = 7;
        private long popenInterest_ ;
        /**
         * <code>optional fixed64 popen_interest = 7;</code>
         * @return Whether the popenInterest field is set.
         */
        public boolean hasPopenInterest() {
          return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        /**
         * <code>optional fixed64 popen_interest = 7;</code>
         * @return The popenInterest.
         */
        public long getPopenInterest() {
          return popenInterest_;
        }
        /**
         * <code>optional fixed64 popen_interest = 7;</code>
         * @param value The popenInterest to set.
         * @return This builder for chaining.
         */
        public Builder setPopenInterest(long value) {
          bitField0_ |= 0x00000020;
          popenInterest_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 popen_interest = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearPopenInterest() {
          bitField0_ = (bitField0_ & ~0x00000020);
          popenInterest_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 open_interest = 8;
        private long openInterest_ ;
        /**
         * <code>optional fixed64 open_interest = 8;</code>
         * @return Whether the openInterest field is set.
         */
        public boolean hasOpenInterest() {
          return ((bitField0_ & 0x00000040) == 0x00000040);
        }
        /**
         * <code>optional fixed64 open_interest = 8;</code>
         * @return The openInterest.
         */
        public long getOpenInterest() {
          return openInterest_;
        }
        /**
         * <code>optional fixed64 open_interest = 8;</code>
         * @param value The openInterest to set.
         * @return This builder for chaining.
         */
        public Builder setOpenInterest(long value) {
          bitField0_ |= 0x00000040;
          openInterest_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 open_interest = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearOpenInterest() {
          bitField0_ = (bitField0_ & ~0x00000040);
          openInterest_ = 0L;
          onChanged();
          return this;
        }

        // optional int64 change_volume = 9;
        private long changeVolume_ ;
        /**
         * <code>optional int64 change_volume = 9;</code>
         * @return Whether the changeVolume field is set.
         */
        public boolean hasChangeVolume() {
          return ((bitField0_ & 0x00000080) == 0x00000080);
        }
        /**
         * <code>optional int64 change_volume = 9;</code>
         * @return The changeVolume.
         */
        public long getChangeVolume() {
          return changeVolume_;
        }
        /**
         * <code>optional int64 change_volume = 9;</code>
         * @param value The changeVolume to set.
         * @return This builder for chaining.
         */
        public Builder setChangeVolume(long value) {
          bitField0_ |= 0x00000080;
          changeVolume_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional int64 change_volume = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearChangeVolume() {
          bitField0_ = (bitField0_ & ~0x00000080);
          changeVolume_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 latest_volume = 10;
        private long latestVolume_ ;
        /**
         * <code>optional fixed64 latest_volume = 10;</code>
         * @return Whether the latestVolume field is set.
         */
        public boolean hasLatestVolume() {
          return ((bitField0_ & 0x00000100) == 0x00000100);
        }
        /**
         * <code>optional fixed64 latest_volume = 10;</code>
         * @return The latestVolume.
         */
        public long getLatestVolume() {
          return latestVolume_;
        }
        /**
         * <code>optional fixed64 latest_volume = 10;</code>
         * @param value The latestVolume to set.
         * @return This builder for chaining.
         */
        public Builder setLatestVolume(long value) {
          bitField0_ |= 0x00000100;
          latestVolume_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 latest_volume = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearLatestVolume() {
          bitField0_ = (bitField0_ & ~0x00000100);
          latestVolume_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 latest_turnover = 11;
        private long latestTurnover_ ;
        /**
         * <code>optional fixed64 latest_turnover = 11;</code>
         * @return Whether the latestTurnover field is set.
         */
        public boolean hasLatestTurnover() {
          return ((bitField0_ & 0x00000200) == 0x00000200);
        }
        /**
         * <code>optional fixed64 latest_turnover = 11;</code>
         * @return The latestTurnover.
         */
        public long getLatestTurnover() {
          return latestTurnover_;
        }
        /**
         * <code>optional fixed64 latest_turnover = 11;</code>
         * @param value The latestTurnover to set.
         * @return This builder for chaining.
         */
        public Builder setLatestTurnover(long value) {
          bitField0_ |= 0x00000200;
          latestTurnover_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 latest_turnover = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearLatestTurnover() {
          bitField0_ = (bitField0_ & ~0x00000200);
          latestTurnover_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 total_volume = 12;
        private long totalVolume_ ;
        /**
         * <code>optional fixed64 total_volume = 12;</code>
         * @return Whether the totalVolume field is set.
         */
        public boolean hasTotalVolume() {
          return ((bitField0_ & 0x00000400) == 0x00000400);
        }
        /**
         * <code>optional fixed64 total_volume = 12;</code>
         * @return The totalVolume.
         */
        public long getTotalVolume() {
          return totalVolume_;
        }
        /**
         * <code>optional fixed64 total_volume = 12;</code>
         * @param value The totalVolume to set.
         * @return This builder for chaining.
         */
        public Builder setTotalVolume(long value) {
          bitField0_ |= 0x00000400;
          totalVolume_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 total_volume = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearTotalVolume() {
          bitField0_ = (bitField0_ & ~0x00000400);
          totalVolume_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 total_turnover = 13;
        private long totalTurnover_ ;
        /**
         * <code>optional fixed64 total_turnover = 13;</code>
         * @return Whether the totalTurnover field is set.
         */
        public boolean hasTotalTurnover() {
          return ((bitField0_ & 0x00000800) == 0x00000800);
        }
        /**
         * <code>optional fixed64 total_turnover = 13;</code>
         * @return The totalTurnover.
         */
        public long getTotalTurnover() {
          return totalTurnover_;
        }
        /**
         * <code>optional fixed64 total_turnover = 13;</code>
         * @param value The totalTurnover to set.
         * @return This builder for chaining.
         */
        public Builder setTotalTurnover(long value) {
          bitField0_ |= 0x00000800;
          totalTurnover_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 total_turnover = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearTotalTurnover() {
          bitField0_ = (bitField0_ & ~0x00000800);
          totalTurnover_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 bid_volume = 14;
        private long bidVolume_ ;
        /**
         * <code>optional fixed64 bid_volume = 14;</code>
         * @return Whether the bidVolume field is set.
         */
        public boolean hasBidVolume() {
          return ((bitField0_ & 0x00001000) == 0x00001000);
        }
        /**
         * <code>optional fixed64 bid_volume = 14;</code>
         * @return The bidVolume.
         */
        public long getBidVolume() {
          return bidVolume_;
        }
        /**
         * <code>optional fixed64 bid_volume = 14;</code>
         * @param value The bidVolume to set.
         * @return This builder for chaining.
         */
        public Builder setBidVolume(long value) {
          bitField0_ |= 0x00001000;
          bidVolume_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 bid_volume = 14;</code>
         * @return This builder for chaining.
         */
        public Builder clearBidVolume() {
          bitField0_ = (bitField0_ & ~0x00001000);
          bidVolume_ = 0L;
          onChanged();
          return this;
        }

        // optional fixed64 ask_volume = 15;
        private long askVolume_ ;
        /**
         * <code>optional fixed64 ask_volume = 15;</code>
         * @return Whether the askVolume field is set.
         */
        public boolean hasAskVolume() {
          return ((bitField0_ & 0x00002000) == 0x00002000);
        }
        /**
         * <code>optional fixed64 ask_volume = 15;</code>
         * @return The askVolume.
         */
        public long getAskVolume() {
          return askVolume_;
        }
        /**
         * <code>optional fixed64 ask_volume = 15;</code>
         * @param value The askVolume to set.
         * @return This builder for chaining.
         */
        public Builder setAskVolume(long value) {
          bitField0_ |= 0x00002000;
          askVolume_ = value;
          onChanged();
          return this;
        }
        /**
         * <code>optional fixed64 ask_volume = 15;</code>
         * @return This builder for chaining.
         */
        public Builder clearAskVolume() {
          bitField0_ = (bitField0_ & ~0x00002000);
          askVolume_ = 0L;
          onChanged();
          return this;
        }
      }

      static {
        defaultInstance = new ExchangeDetail(true);
        defaultInstance.initFields();
      }
    }

    private int bitField0_;
    // required string ContractCode = 1;
    public static final int CONTRACTCODE_FIELD_NUMBER = 1;
    private java.lang.Object contractCode_;
    /**
     * <code>required string ContractCode = 1;</code>
     * @return Whether the ContractCode field is set.
     */
    public boolean hasContractCode() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string ContractCode = 1;</code>
     * @return The ContractCode.
     */
    public java.lang.String getContractCode() {
      java.lang.Object ref = contractCode_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          contractCode_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string ContractCode = 1;</code>
     * @return The bytes for ContractCode.
     */
    public com.google.protobuf.ByteString
        getContractCodeBytes() {
      java.lang.Object ref = contractCode_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b =
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        contractCode_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    // optional fixed32 mul = 2;
    public static final int MUL_FIELD_NUMBER = 2;
    private int mul_;
    /**
     * <code>optional fixed32 mul = 2;</code>
     * @return Whether the mul field is set.
     */
    public boolean hasMul() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional fixed32 mul = 2;</code>
     * @return The mul.
     */
    public int getMul() {
      return mul_;
    }

    // optional fixed32 dec = 3;
    public static final int DEC_FIELD_NUMBER = 3;
    private int dec_;
    /**
     * <code>optional fixed32 dec = 3;</code>
     * @return Whether the dec field is set.
     */
    public boolean hasDec() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional fixed32 dec = 3;</code>
     * @return The dec.
     */
    public int getDec() {
      return dec_;
    }

    // repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;
    public static final int EXCHANGEDETAILS_FIELD_NUMBER = 4;
    private java.util.List<ExchangeDetail> exchangeDetails_;
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    public java.util.List<ExchangeDetail> getExchangeDetailsList() {
      return exchangeDetails_;
    }
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    public java.util.List<? extends ExchangeDetailOrBuilder> 
        getExchangeDetailsOrBuilderList() {
      return exchangeDetails_;
    }
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    public int getExchangeDetailsCount() {
      return exchangeDetails_.size();
    }
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    public ExchangeDetail getExchangeDetails(int index) {
      return exchangeDetails_.get(index);
    }
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    public ExchangeDetailOrBuilder getExchangeDetailsOrBuilder(
        int index) {
      return exchangeDetails_.get(index);
    }

    private void initFields() {
      contractCode_ = "";
      mul_ = 0;
      dec_ = 0;
      exchangeDetails_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      if (!hasContractCode()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getContractCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeFixed32(2, mul_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeFixed32(3, dec_);
      }
      for (int i = 0; i < exchangeDetails_.size(); i++) {
        output.writeMessage(4, exchangeDetails_.get(i));
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(1, getContractCodeBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFixed32Size(2, mul_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeFixed32Size(3, dec_);
      }
      for (int i = 0; i < exchangeDetails_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(4, exchangeDetails_.get(i));
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static ContractExchangeDetailResponse parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ContractExchangeDetailResponse parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ContractExchangeDetailResponse parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ContractExchangeDetailResponse parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ContractExchangeDetailResponse parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ContractExchangeDetailResponse parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ContractExchangeDetailResponse parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ContractExchangeDetailResponse parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ContractExchangeDetailResponse parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ContractExchangeDetailResponse parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ContractExchangeDetailResponse prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements ContractExchangeDetailResponseOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ContractExchangeDetailResponse.class, ContractExchangeDetailResponse.Builder.class);
      }

      // Construct using com.bellalor.yubeitd.finance.quotation.protobuf.bean.ContractExchangeDetail.ContractExchangeDetailResponse.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getExchangeDetailsFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        contractCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        mul_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        dec_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        if (exchangeDetailsBuilder_ == null) {
          exchangeDetails_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          exchangeDetailsBuilder_.clear();
        }
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ContractExchangeDetail.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_descriptor;
      }

      public ContractExchangeDetailResponse getDefaultInstanceForType() {
        return ContractExchangeDetailResponse.getDefaultInstance();
      }

      public ContractExchangeDetailResponse build() {
        ContractExchangeDetailResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ContractExchangeDetailResponse buildPartial() {
        ContractExchangeDetailResponse result = new ContractExchangeDetailResponse(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.contractCode_ = contractCode_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.mul_ = mul_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.dec_ = dec_;
        if (exchangeDetailsBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            exchangeDetails_ = java.util.Collections.unmodifiableList(exchangeDetails_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.exchangeDetails_ = exchangeDetails_;
        } else {
          result.exchangeDetails_ = exchangeDetailsBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ContractExchangeDetailResponse) {
          return mergeFrom((ContractExchangeDetailResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ContractExchangeDetailResponse other) {
        if (other == ContractExchangeDetailResponse.getDefaultInstance()) return this;
        if (other.hasContractCode()) {
          bitField0_ |= 0x00000001;
          contractCode_ = other.contractCode_;
          onChanged();
        }
        if (other.hasMul()) {
          setMul(other.getMul());
        }
        if (other.hasDec()) {
          setDec(other.getDec());
        }
        if (exchangeDetailsBuilder_ == null) {
          if (!other.exchangeDetails_.isEmpty()) {
            if (exchangeDetails_.isEmpty()) {
              exchangeDetails_ = other.exchangeDetails_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureExchangeDetailsIsMutable();
              exchangeDetails_.addAll(other.exchangeDetails_);
            }
            onChanged();
          }
        } else {
          if (!other.exchangeDetails_.isEmpty()) {
            if (exchangeDetailsBuilder_.isEmpty()) {
              exchangeDetailsBuilder_.dispose();
              exchangeDetailsBuilder_ = null;
              exchangeDetails_ = other.exchangeDetails_;
              bitField0_ = (bitField0_ & ~0x00000008);
              exchangeDetailsBuilder_ = 
                com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders ?
                   getExchangeDetailsFieldBuilder() : null;
            } else {
              exchangeDetailsBuilder_.addAllMessages(other.exchangeDetails_);
            }
          }
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasContractCode()) {
          
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ContractExchangeDetailResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ContractExchangeDetailResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      // required string ContractCode = 1;
      private java.lang.Object contractCode_ = "";
      /**
       * <code>required string ContractCode = 1;</code>
       * @return Whether the ContractCode field is set.
       */
      public boolean hasContractCode() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @return The ContractCode.
       */
      public java.lang.String getContractCode() {
        java.lang.Object ref = contractCode_;
        if (!(ref instanceof java.lang.String)) {
          java.lang.String s = ((com.google.protobuf.ByteString) ref)
              .toStringUtf8();
          contractCode_ = s;
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @return The bytes for ContractCode.
       */
      public com.google.protobuf.ByteString
          getContractCodeBytes() {
        java.lang.Object ref = contractCode_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b =
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          contractCode_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @param value The ContractCode to set.
       * @return This builder for chaining.
       */
      public Builder setContractCode(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        contractCode_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearContractCode() {
        bitField0_ = (bitField0_ & ~0x00000001);
        contractCode_ = getDefaultInstance().getContractCode();
        onChanged();
        return this;
      }
      /**
       * <code>required string ContractCode = 1;</code>
       * @param value The bytes for ContractCode to set.
       * @return This builder for chaining.
       */
      public Builder setContractCodeBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        contractCode_ = value;
        onChanged();
        return this;
      }

      // optional fixed32 mul = 2;
      private int mul_ ;
      /**
       * <code>optional fixed32 mul = 2;</code>
       * @return Whether the mul field is set.
       */
      public boolean hasMul() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional fixed32 mul = 2;</code>
       * @return The mul.
       */
      public int getMul() {
        return mul_;
      }
      /**
       * <code>optional fixed32 mul = 2;</code>
       * @param value The mul to set.
       * @return This builder for chaining.
       */
      public Builder setMul(int value) {
        bitField0_ |= 0x00000002;
        mul_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional fixed32 mul = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearMul() {
        bitField0_ = (bitField0_ & ~0x00000002);
        mul_ = 0;
        onChanged();
        return this;
      }

      // optional fixed32 dec = 3;
      private int dec_ ;
      /**
       * <code>optional fixed32 dec = 3;</code>
       * @return Whether the dec field is set.
       */
      public boolean hasDec() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional fixed32 dec = 3;</code>
       * @return The dec.
       */
      public int getDec() {
        return dec_;
      }
      /**
       * <code>optional fixed32 dec = 3;</code>
       * @param value The dec to set.
       * @return This builder for chaining.
       */
      public Builder setDec(int value) {
        bitField0_ |= 0x00000004;
        dec_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional fixed32 dec = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearDec() {
        bitField0_ = (bitField0_ & ~0x00000004);
        dec_ = 0;
        onChanged();
        return this;
      }

      // repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;
      private java.util.List<ExchangeDetail> exchangeDetails_ =
        java.util.Collections.emptyList();
      private void ensureExchangeDetailsIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          exchangeDetails_ = new java.util.ArrayList<ExchangeDetail>(exchangeDetails_);
          bitField0_ |= 0x00000008;
         }
      }

      private com.google.protobuf.RepeatedFieldBuilder<
          ExchangeDetail, ExchangeDetail.Builder, ExchangeDetailOrBuilder> exchangeDetailsBuilder_;

      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public java.util.List<ExchangeDetail> getExchangeDetailsList() {
        if (exchangeDetailsBuilder_ == null) {
          return java.util.Collections.unmodifiableList(exchangeDetails_);
        } else {
          return exchangeDetailsBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public int getExchangeDetailsCount() {
        if (exchangeDetailsBuilder_ == null) {
          return exchangeDetails_.size();
        } else {
          return exchangeDetailsBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public ExchangeDetail getExchangeDetails(int index) {
        if (exchangeDetailsBuilder_ == null) {
          return exchangeDetails_.get(index);
        } else {
          return exchangeDetailsBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder setExchangeDetails(
          int index, ExchangeDetail value) {
        if (exchangeDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExchangeDetailsIsMutable();
          exchangeDetails_.set(index, value);
          onChanged();
        } else {
          exchangeDetailsBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder setExchangeDetails(
          int index, ExchangeDetail.Builder builderForValue) {
        if (exchangeDetailsBuilder_ == null) {
          ensureExchangeDetailsIsMutable();
          exchangeDetails_.set(index, builderForValue.build());
          onChanged();
        } else {
          exchangeDetailsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder addExchangeDetails(ExchangeDetail value) {
        if (exchangeDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExchangeDetailsIsMutable();
          exchangeDetails_.add(value);
          onChanged();
        } else {
          exchangeDetailsBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder addExchangeDetails(
          int index, ExchangeDetail value) {
        if (exchangeDetailsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureExchangeDetailsIsMutable();
          exchangeDetails_.add(index, value);
          onChanged();
        } else {
          exchangeDetailsBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder addExchangeDetails(
          ExchangeDetail.Builder builderForValue) {
        if (exchangeDetailsBuilder_ == null) {
          ensureExchangeDetailsIsMutable();
          exchangeDetails_.add(builderForValue.build());
          onChanged();
        } else {
          exchangeDetailsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder addExchangeDetails(
          int index, ExchangeDetail.Builder builderForValue) {
        if (exchangeDetailsBuilder_ == null) {
          ensureExchangeDetailsIsMutable();
          exchangeDetails_.add(index, builderForValue.build());
          onChanged();
        } else {
          exchangeDetailsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder addAllExchangeDetails(
          Iterable<? extends ExchangeDetail> values) {
        if (exchangeDetailsBuilder_ == null) {
          ensureExchangeDetailsIsMutable();
          com.google.protobuf.GeneratedMessage.Builder.addAll(
              values, exchangeDetails_);
          onChanged();
        } else {
          exchangeDetailsBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder clearExchangeDetails() {
        if (exchangeDetailsBuilder_ == null) {
          exchangeDetails_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          exchangeDetailsBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public Builder removeExchangeDetails(int index) {
        if (exchangeDetailsBuilder_ == null) {
          ensureExchangeDetailsIsMutable();
          exchangeDetails_.remove(index);
          onChanged();
        } else {
          exchangeDetailsBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public ExchangeDetail.Builder getExchangeDetailsBuilder(
          int index) {
        return getExchangeDetailsFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public ExchangeDetailOrBuilder getExchangeDetailsOrBuilder(
          int index) {
        if (exchangeDetailsBuilder_ == null) {
          return exchangeDetails_.get(index);  } else {
          return exchangeDetailsBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public java.util.List<? extends ExchangeDetailOrBuilder> 
           getExchangeDetailsOrBuilderList() {
        if (exchangeDetailsBuilder_ != null) {
          return exchangeDetailsBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(exchangeDetails_);
        }
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public ExchangeDetail.Builder addExchangeDetailsBuilder() {
        return getExchangeDetailsFieldBuilder().addBuilder(
            ExchangeDetail.getDefaultInstance());
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public ExchangeDetail.Builder addExchangeDetailsBuilder(
          int index) {
        return getExchangeDetailsFieldBuilder().addBuilder(
            index, ExchangeDetail.getDefaultInstance());
      }
      /**
       * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
       */
      public java.util.List<ExchangeDetail.Builder> 
           getExchangeDetailsBuilderList() {
        return getExchangeDetailsFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilder<
          ExchangeDetail, ExchangeDetail.Builder, ExchangeDetailOrBuilder> 
          getExchangeDetailsFieldBuilder() {
        if (exchangeDetailsBuilder_ == null) {
          exchangeDetailsBuilder_ = new com.google.protobuf.RepeatedFieldBuilder<
              ExchangeDetail, ExchangeDetail.Builder, ExchangeDetailOrBuilder>(
                  exchangeDetails_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          exchangeDetails_ = null;
        }
        return exchangeDetailsBuilder_;
      }
    }

    static {
      defaultInstance = new ContractExchangeDetailResponse(true);
      defaultInstance.initFields();
    }
  }

  public interface ContractExchangeDetailResponseOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required string ContractCode = 1;</code>
     * @return Whether the ContractCode field is set.
     */
    boolean hasContractCode();

    /**
     * <code>required string ContractCode = 1;</code>
     * @return The ContractCode.
     */
    java.lang.String getContractCode();

    /**
     * <code>required string ContractCode = 1;</code>
     * @return The bytes for ContractCode.
     */
    com.google.protobuf.ByteString
        getContractCodeBytes();

    /**
     * <code>optional fixed32 mul = 2;</code>
     * @return Whether the mul field is set.
     */
    boolean hasMul();

    /**
     * <code>optional fixed32 mul = 2;</code>
     * @return The mul.
     */
    int getMul();

    /**
     * <code>optional fixed32 dec = 3;</code>
     * @return Whether the dec field is set.
     */
    boolean hasDec();

    /**
     * <code>optional fixed32 dec = 3;</code>
     * @return The dec.
     */
    int getDec();

    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    java.util.List<ContractExchangeDetailResponse.ExchangeDetail> 
        getExchangeDetailsList();
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    ContractExchangeDetailResponse.ExchangeDetail getExchangeDetails(int index);
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    int getExchangeDetailsCount();
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    java.util.List<? extends ContractExchangeDetailResponse.ExchangeDetailOrBuilder> 
        getExchangeDetailsOrBuilderList();
    /**
     * <code>repeated .com.bellalor.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail ExchangeDetails = 4;</code>
     */
    ContractExchangeDetailResponse.ExchangeDetailOrBuilder getExchangeDetailsOrBuilder(
        int index);
  }

  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_fieldAccessorTable;
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n\u001cContractExchangeDetail.proto\u0012*com.jyj.yubeitd.finance.quotation.protobuf\"`\n\u001dContractExchangeDetailRequest\u0012\u0014\n\fContractCode\u0018\u0001 \u0002(\t\u0012\u0016\n\u000bDetailCount\u0018\u0002 \u0001(\u0005:\u00015\u0012\u0011\n\tSessionID\u0018\u0003 \u0001(\u0006\"\u0086\u0004\n\u001eContractExchangeDetailResponse\u0012\u0014\n\fContractCode\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003mul\u0018\u0002 \u0001(\u0007\u0012\u000b\n\u0003dec\u0018\u0003 \u0001(\u0007\u0012r\n\u000fExchangeDetails\u0018\u0004 \u0003(\u000b2Y.com.jyj.yubeitd.finance.quotation.protobuf.ContractExchangeDetailResponse.ExchangeDetail\u001a\u00bf\u0002\n\u000eExchangeDetail\u0012\u0010\n\bexchna",
      "me\u0018\u0001 \u0001(\t\u0012\u0011\n\tbid_price\u0018\u0002 \u0001(\u0006\u0012\u0011\n\task_price\u0018\u0003 \u0001(\u0006\u0012\u0014\n\flatest_price\u0018\u0004 \u0001(\u0006\u0012\u0013\n\u000blatest_time\u0018\u0005 \u0001(\u0006\u0012\u0016\n\u000epopen_interest\u0018\u0007 \u0001(\u0006\u0012\u0015\n\ropen_interest\u0018\b \u0001(\u0006\u0012\u0015\n\rchange_volume\u0018\t \u0001(\u0003\u0012\u0015\n\rlatest_volume\u0018\n \u0001(\u0006\u0012\u0017\n\u000flatest_turnover\u0018\u000b \u0001(\u0006\u0012\u0014\n\ftotal_volume\u0018\f \u0001(\u0006\u0012\u0016\n\u000etotal_turnover\u0018\r \u0001(\u0006\u0012\u0012\n\nbid_volume\u0018\u000e \u0001(\u0006\u0012\u0012\n\nask_volume\u0018\u000f \u0001(\u0006BI\n/com.jyj.yubeitd.finance.quotation.protobuf.beanB\u0016ContractExchangeDetail"
    };
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_descriptor =
              getDescriptor().getMessageTypes().get(0);
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_fieldAccessorTable = new
              com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailRequest_descriptor,
                new java.lang.String[] { "ContractCode", "DetailCount", "SessionID", });
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_descriptor =
              getDescriptor().getMessageTypes().get(1);
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_fieldAccessorTable = new
              com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_descriptor,
                new java.lang.String[] { "ContractCode", "Mul", "Dec", "ExchangeDetails", });
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_descriptor =
              internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_descriptor.getNestedTypes().get(0);
            internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_fieldAccessorTable = new
              com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_ContractExchangeDetailResponse_ExchangeDetail_descriptor,
                new java.lang.String[] { "Exchname", "BidPrice", "AskPrice", "LatestPrice", "LatestTime", "PopenInterest", "OpenInterest", "ChangeVolume", "LatestVolume", "LatestTurnover", "TotalVolume", "TotalTurnover", "BidVolume", "AskVolume", });
            return null;
          }
        };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
}
