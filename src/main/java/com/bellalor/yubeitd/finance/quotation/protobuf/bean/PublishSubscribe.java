/*
 * Defines three protocol buffer message types for subscription requests and replies:
 * NewsSubscribe, QuotesSubscribe and the nested SubscribeContract, each an immutable message
 * paired with a mutable Builder. Data enters either through a Builder's setters or through a
 * stream constructor that reads tagged fields until the end of input. Both paths record field
 * presence in a bitField0_ mask, and because the builder's bit layout differs from the message's,
 * buildPartial translates one into the other. Messages cache their encoded size and their
 * initialization check. The outer static block builds the file descriptor that every getDescriptor
 * and accessor table reads.
 */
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the message classes and the shared descriptor state. Each nested getDescriptor and
 * accessor table reads static fields that the static block at the end of this class sets, so those
 * fields are only usable once this class has been initialized.
 */
public final class PublishSubscribe {
	/**
	 * Never instantiated; everything of use here is static or nested.
	 */
	private PublishSubscribe() {
	}

	/**
	 * Adds nothing to the given registry.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Immutable news subscription message with one required Action string, a repeated Channel
	 * string list, StatusCode defaulting to 1, and optional ErrorMsg, Lang and AppId. Instances
	 * come from the stream constructor, from Builder.buildPartial, or from the shared default
	 * instance.
	 */
	public static final class NewsSubscribe extends GeneratedMessage
			implements NewsSubscribeOrBuilder {
		/**
		 * Used by Builder.buildPartial, which then copies the field values and the translated
		 * presence mask into the new instance; unknown fields come straight from the builder.
		 */
		private NewsSubscribe(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		/**
		 * Only for the default instance. The flag is ignored, fields keep Java defaults until the
		 * static block calls initFields, and unknown fields are the empty set.
		 */
		private NewsSubscribe(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
		
		/**
		 * Shared empty message whose has-methods all return false. Builder.mergeFrom treats a
		 * reference to it as a no-op, and the builder clear methods read their string defaults
		 * from it.
		 */
		private static final NewsSubscribe defaultInstance;
		public static NewsSubscribe getDefaultInstance() {
			return defaultInstance;
		}
		@Override
		public NewsSubscribe getDefaultInstanceForType() {
			return defaultInstance;
		}
		
		private final UnknownFieldSet unknownFields;
		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		/**
		 * Parses one message from the stream. initFields first sets defaults so that absent fields
		 * read as "", 1 or 0. Each tag is then dispatched until readTag returns 0 at the end of
		 * input, or until parseUnknownField reports an end-group tag.
		 */
		private NewsSubscribe(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			// Tracks whether channel_ has been replaced by a private growable list during this
			// parse. It is kept apart from bitField0_ because Channel has no presence bit in the
			// message.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields =
					UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					// A tag is the field number shifted left three bits, ORed with the wire type.
					// So 10 is field 1 length-delimited, 18 is field 2, 24 is field 3 as a varint,
					// 34 and 42 are fields 4 and 5 length-delimited, and 48 is field 6 as a
					// varint.
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true;
						break;
					// Any unmatched tag, including a known field number sent with an unexpected
					// wire type, is kept in unknownFields so that writeTo writes it back out.
					// Where default sits among the cases does not affect matching.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 10: {
						bitField0_ |= 0x00000001;
						// Stored as a raw ByteString, which getAction decodes to a String on its
						// first call. A repeated Action tag overwrites the earlier value,
						// following the last-one-wins rule for singular fields.
						action_ = input.readBytes();
						break;
					}
					case 18: {
						// The first Channel entry swaps the shared initial list for a fresh list.
						// Later entries append to it, so duplicates are kept in arrival order.
						if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
							channel_ = new com.google.protobuf.LazyStringArrayList();
							mutable_bitField0_ |= 0x00000002;
						}
						channel_.add(input.readBytes());
						break;
					}
					case 24: {
						// Message bit 0x2 is StatusCode, not Channel. The repeated field has no
						// bit here, so the optional fields after it use bits 0x2 through 0x10.
						bitField0_ |= 0x00000002;
						statusCode_ = input.readInt32();
						break;
					}
					case 34: {
						bitField0_ |= 0x00000004;
						errorMsg_ = input.readBytes();
						break;
					}
					case 42: {
						bitField0_ |= 0x00000008;
						lang_ = input.readBytes();
						break;
					}
					case 48: {
						bitField0_ |= 0x00000010;
						appId_ = input.readInt32();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// Attaches this partly filled object so that callers such as Builder.mergeFrom can
				// keep the fields read before the failure.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Other I/O failures are rewrapped as InvalidProtocolBufferException, so the
				// constructor throws a single checked exception type that still carries the
				// partial message.
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure. The list built during parsing is wrapped
				// read-only so that the finished message cannot be changed through getChannelList,
				// and the unknown fields are frozen.
				if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
					channel_ = new UnmodifiableLazyStringList(channel_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		/**
		 * Reads the outer class's static descriptor, which stays null until the outer static block
		 * has run.
		 */
		public static final Descriptors.Descriptor
				getDescriptor() {
			return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_descriptor;
		}
		/**
		 * ensureFieldAccessorsInitialized binds the table to the message and Builder classes on
		 * its first call; later calls reuse that binding.
		 */
		@Override
		protected FieldAccessorTable
				internalGetFieldAccessorTable() {
			return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							NewsSubscribe.class, Builder.class);
		}

		/**
		 * Entry point for all the static parseFrom overloads. parsePartialFrom only builds the
		 * message. The parseFrom methods inherited from AbstractParser also throw when a required
		 * field such as Action is missing.
		 */
		public static Parser<NewsSubscribe> PARSER =
				new AbstractParser<NewsSubscribe>() {
			@Override
			public NewsSubscribe parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new NewsSubscribe(input, extensionRegistry);
			}
		};

		@Override
		public Parser<NewsSubscribe> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence mask for the message: 0x1 Action, 0x2 StatusCode, 0x4 ErrorMsg, 0x8 Lang, 0x10
		 * AppId. It is set by the stream constructor or copied from a builder in buildPartial, and
		 * never changed afterwards.
		 */
		private int bitField0_;
		// required string Action = 1;
		public static final int ACTION_FIELD_NUMBER = 1;
		/**
		 * Holds either a String or a ByteString. The getters below swap it between the two forms
		 * on demand, so repeated calls skip re-encoding.
		 */
		private Object action_;
		public boolean hasAction() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/**
		 * Decodes a ByteString on demand and caches the String only when the bytes are valid
		 * UTF-8. Invalid bytes are decoded again on every call, so getActionBytes still returns
		 * the exact bytes received.
		 */
		public String getAction() {
			Object ref = action_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
						(ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					action_ = s;
				}
				return s;
			}
		}
		/**
		 * Encodes a cached String once and replaces the field with the resulting ByteString, so
		 * writeTo and getSerializedSize, which both call this, share one encoding. For example,
		 * "sub" becomes three bytes.
		 */
		public ByteString
				getActionBytes() {
			Object ref = action_;
			if (ref instanceof String) {
				ByteString b = 
						ByteString.copyFromUtf8(
								(String) ref);
				action_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// repeated string Channel = 2;
		public static final int CHANNEL_FIELD_NUMBER = 2;
		/**
		 * May be shared: buildPartial and Builder.mergeFrom can hand the same list object to
		 * several messages and builders, which is why builders copy it before any change.
		 */
		private LazyStringList channel_;
		public List<String>
				getChannelList() {
			return channel_;
		}
		public int getChannelCount() {
			return channel_.size();
		}
		public String getChannel(int index) {
			return channel_.get(index);
		}
		public ByteString
				getChannelBytes(int index) {
			// Returns the element's UTF-8 bytes. LazyStringList keeps each element in whichever
			// form it was added and converts it on request.
			return channel_.getByteString(index);
		}

		// optional int32 StatusCode = 3 [default = 1];
		public static final int STATUSCODE_FIELD_NUMBER = 3;
		/**
		 * Starts at 1 from initFields, so getStatusCode returns 1 when the field was absent;
		 * hasStatusCode tells that case apart from an explicit 1.
		 */
		private int statusCode_;
		public boolean hasStatusCode() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		public int getStatusCode() {
			return statusCode_;
		}

		// optional string ErrorMsg = 4;
		public static final int ERRORMSG_FIELD_NUMBER = 4;
		private Object errorMsg_;
		public boolean hasErrorMsg() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		/**
		 * Uses the same lazy decode and caching as getAction. An absent ErrorMsg reads as the
		 * empty string that initFields set.
		 */
		public String getErrorMsg() {
			Object ref = errorMsg_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
						(ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					errorMsg_ = s;
				}
				return s;
			}
		}
		public ByteString
				getErrorMsgBytes() {
			Object ref = errorMsg_;
			if (ref instanceof String) {
				ByteString b = 
						ByteString.copyFromUtf8(
								(String) ref);
				errorMsg_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}			
		}

		// optional string Lang = 5;
		public static final int LANG_FIELD_NUMBER = 5;
		private Object lang_;
		public boolean hasLang() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		public String getLang() {
			Object ref = lang_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
						(ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					lang_ = s;
				}
				return s;
			}
		}
		public ByteString
				getLangBytes() {
			Object ref = lang_;
			if (ref instanceof String) {
				ByteString b = 
						ByteString.copyFromUtf8(
								(String) ref);
				lang_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// optional int32 AppId = 6;
		public static final int APPID_FIELD_NUMBER = 6;
		/**
		 * Read as a signed varint. When absent it reads 0, and hasAppId separates that case from
		 * an explicit 0.
		 */
		private int appId_;
		public boolean hasAppId() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		public int getAppId() {
			return appId_;
		}
		
		/**
		 * Defaults for absent fields. Builder.clear and the builder's field initializers use the
		 * same values, so an unset field reads the same on either side.
		 */
		private void initFields() {
			action_ = "";
			channel_ = LazyStringArrayList.EMPTY;
			statusCode_ = 1;
			errorMsg_ = "";
			lang_ = "";
			appId_ = 0;
		}
		/**
		 * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true. Caching
		 * works because the message's fields do not change after construction.
		 */
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized == 1;

			// Action is the only required field, so a message without it fails here; missing
			// optional or repeated fields never affect the result.
			if (!hasAction()) {
				memoizedIsInitialized = 0;
				return false;
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
				throws IOException {
			// Computes and caches the size before any bytes are written; the returned value itself
			// is not used here.
			getSerializedSize();
			// Fields are written in field-number order, each only when its presence bit is set, so
			// an unset StatusCode is left out rather than written as 1. Channel elements are
			// written with one tag each, in list order.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getActionBytes());
			}
			for (int i = 0; i < channel_.size(); i++) {
				output.writeBytes(2, channel_.getByteString(i));
			}			
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(3, statusCode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(4, getErrorMsgBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(5, getLangBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt32(6, appId_);
			}
			// Unknown fields kept by the parser are written last. Fields this class does not know
			// therefore survive a parse-and-write round trip, though they move after the known
			// fields.
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means not yet computed. The message does not change after construction, so the first
		 * result is reused.
		 */
		private int memoizedSerializedSize = -1;
		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// computeBytesSize counts the tag, the length prefix and the data. For Action
				// "sub" that is 1 + 1 + 3 = 5 bytes.
				size += CodedOutputStream.computeBytesSize(1, getActionBytes());
			}
			{
				// Channel sizes are summed without tags, and the tags are added below. For ["a",
				// "bc"], dataSize is (1+1) + (1+2) = 5, and the tags add 2, for a total of 7.
				int dataSize = 0;
				for (int i = 0; i < channel_.size(); i++) {
					dataSize += CodedOutputStream.computeBytesSizeNoTag(channel_.getByteString(i));
				}
				size += dataSize;
				// Field 2's tag fits in one byte, hence 1 per element. An empty list adds nothing,
				// which matches writeTo writing nothing for it.
				size += 1 * getChannelList().size();
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				// A varint int32: StatusCode 1 costs 2 bytes with its tag, while a negative value
				// is sign-extended to ten bytes, 11 in all.
				size += CodedOutputStream.computeInt32Size(3, statusCode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(4, getErrorMsgBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeBytesSize(5, getLangBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeInt32Size(6, appId_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace()
					throws ObjectStreamException {
			// Java serialization goes through the superclass's replacement object rather than
			// through these fields.
			return super.writeReplace();
		}

		/**
		 * Each overload delegates to PARSER, so all of them throw InvalidProtocolBufferException
		 * for malformed bytes or a missing Action.
		 */
		public static NewsSubscribe parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static NewsSubscribe parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static NewsSubscribe parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static NewsSubscribe parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static NewsSubscribe parseFrom(java.io.InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		public static NewsSubscribe parseFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		/**
		 * Reads a varint length prefix first and then exactly that many bytes, so several messages
		 * written one after another can be read back from one stream in turn.
		 */
		public static NewsSubscribe parseDelimitedFrom(java.io.InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static NewsSubscribe parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static NewsSubscribe parseFrom(
				CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		public static NewsSubscribe parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Returns a fresh builder with all fields unset.
		 */
		public static Builder newBuilder() { return Builder.create(); }
		@Override
		public Builder newBuilderForType() { return newBuilder(); }
		/**
		 * Copies only the fields present in prototype, through mergeFrom.
		 */
		public static Builder newBuilder(NewsSubscribe prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		/**
		 * Returns a builder seeded from this message. List fields are copied before the builder
		 * changes them, so edits to the builder do not reach this instance.
		 */
		@Override
		public Builder toBuilder() { return newBuilder(this); }

		/**
		 * Used when this message is edited as a child of another builder; the parent is told about
		 * changes through onChanged.
		 */
		@Override
		protected Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Mutable counterpart of NewsSubscribe. Setters reject null, set a presence bit and call
		 * onChanged. build checks that Action is present, while buildPartial does not. Its mask
		 * has one more bit than the message's, because bit 0x2 here records ownership of a mutable
		 * Channel list.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder>
				implements NewsSubscribeOrBuilder {
			public static final Descriptors.Descriptor
					getDescriptor() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_descriptor;
			}

			@Override
			protected FieldAccessorTable
					internalGetFieldAccessorTable() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								NewsSubscribe.class,
								Builder.class);
			}

			// Construct using com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.NewsSubscribe.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					GeneratedMessage.BuilderParent parent) {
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
			 * Resets every field to its default and clears all six builder bits, including
			 * Channel's ownership bit, so the next change to the channel list starts from a fresh
			 * copy.
			 */
			@Override
			public Builder clear() {
				super.clear();
				action_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				channel_ = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00000002);
				statusCode_ = 1;
				bitField0_ = (bitField0_ & ~0x00000004);
				errorMsg_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				lang_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				appId_ = 0;
				bitField0_ = (bitField0_ & ~0x00000020);
				
				return this;
			}

			/**
			 * Copies by building a partial message and merging it into a new builder. As a side
			 * effect, buildPartial freezes this builder's channel list, so the next channel edit
			 * here copies it first.
			 */
			@Override
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			@Override
			public Descriptors.Descriptor
					getDescriptorForType() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_descriptor;
			}

			@Override
			public NewsSubscribe getDefaultInstanceForType() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.NewsSubscribe
						.getDefaultInstance();
			}

			/**
			 * Throws an UninitializedMessageException when Action was never set. buildPartial
			 * serves callers that accept an incomplete message.
			 */
			@Override
			public NewsSubscribe build() {
				NewsSubscribe result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public NewsSubscribe buildPartial() {
				NewsSubscribe result = 
						new NewsSubscribe(this);
				// Translates builder bits to message bits. Builder bit 0x2 (Channel ownership) has
				// no message counterpart, so the later bits shift down. For builder bits 0x25
				// (Action, StatusCode, AppId), the message gets 0x1 | 0x2 | 0x10 = 0x13.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// Values are copied even when unset, so the message carries the defaults; only the
				// mask decides presence.
				result.action_ = action_;
				// Wraps the builder's own list read-only and gives up ownership, so the message
				// and the builder can share it. Any later builder edit then goes through
				// ensureChannelIsMutable and copies first.
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					channel_ = new UnmodifiableLazyStringList(
							channel_);
					bitField0_ = (bitField0_ & ~0x00000002);
				}
				result.channel_ = channel_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000002;
				}
				result.statusCode_ = statusCode_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000004;
				}
				result.errorMsg_ = errorMsg_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000008;
				}
				result.lang_ = lang_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000010;
				}
				result.appId_ = appId_;
				result.bitField0_ = to_bitField0_;
				// Lets the builder base class note that this state was built, which governs later
				// change notices to a parent.
				onBuilt();
				return result;
			}

			/**
			 * Merges any other Message type through the reflective superclass path. A
			 * NewsSubscribe goes to the typed overload below.
			 */
			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof NewsSubscribe) {
					return mergeFrom((NewsSubscribe)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * Overlays other onto this builder. Present singular fields replace the current ones,
			 * Channel entries are appended, and unknown fields are merged. Merging the default
			 * instance returns at once.
			 */
			public Builder mergeFrom(NewsSubscribe other) {
				if (other == com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.NewsSubscribe
						.getDefaultInstance()) return this;
				if (other.hasAction()) {
					bitField0_ |= 0x00000001;
					// Copies the raw String or ByteString reference without decoding it, so bytes
					// stay undecoded until they are read.
					action_ = other.action_;
					onChanged();
				}
				// An empty local list adopts other's list by reference and drops ownership, which
				// avoids a copy. A non-empty one is made mutable and appended to, so ["a"] merged
				// with ["b","a"] gives ["a","b","a"].
				if (!other.channel_.isEmpty()) {
					if (channel_.isEmpty()) {
						channel_ = other.channel_;
						bitField0_ = (bitField0_ & ~0x00000002);
					} else {
						ensureChannelIsMutable();
						channel_.addAll(other.channel_);
					}
					onChanged();
				}			
				if (other.hasStatusCode()) {
					// Goes through setStatusCode, which sets builder bit 0x4 and calls onChanged;
					// this has the same effect as the inline blocks used for the string fields.
					setStatusCode(other.getStatusCode());
				}
				if (other.hasErrorMsg()) {
					bitField0_ |= 0x00000008;
					errorMsg_ = other.errorMsg_;
					onChanged();
				}
				if (other.hasLang()) {
					bitField0_ |= 0x00000010;
					lang_ = other.lang_;
					onChanged();
				}
				if (other.hasAppId()) {
					setAppId(other.getAppId());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Not cached, since the builder can still change. Returns true once setAction or
			 * setActionBytes has run.
			 */
			@Override
			public final boolean isInitialized() {
				if (!hasAction()) {
					return false;
				}
				return true;
			}

			/**
			 * Parses from the stream and merges the result. If parsing fails midway, the finally
			 * block still merges the fields read so far before the exception propagates, so the
			 * builder can be left holding a partial update.
			 */
			@Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				NewsSubscribe parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (NewsSubscribe) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			/**
			 * Builder presence mask: 0x1 Action, 0x2 Channel list owned and mutable, 0x4
			 * StatusCode, 0x8 ErrorMsg, 0x10 Lang, 0x20 AppId.
			 */
			private int bitField0_;

			// required string Action = 1;
			private Object action_ = "";
			public boolean hasAction() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			/**
			 * Caches the decoded String whatever the bytes were, unlike the message getter, which
			 * keeps the bytes when they are not valid UTF-8.
			 */
			public String getAction() {
				Object ref = action_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					action_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public ByteString
					getActionBytes() {
				Object ref = action_;
				if (ref instanceof String) {
					ByteString b = 
							ByteString.copyFromUtf8(
									(String) ref);
					action_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			/**
			 * Null is rejected before any state changes, so a failed call leaves the builder as it
			 * was.
			 */
			public Builder setAction(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				action_ = value;
				onChanged();
				return this;
			}
			/**
			 * Resets Action to the default instance's empty string and clears its presence bit, so
			 * build fails until Action is set again.
			 */
			public Builder clearAction() {
				bitField0_ = (bitField0_ & ~0x00000001);
				action_ = getDefaultInstance().getAction();
				onChanged();
				return this;
			}
			/**
			 * Stores the bytes as given, without UTF-8 validation; decoding happens only when
			 * getAction is called.
			 */
			public Builder setActionBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				action_ = value;
				onChanged();
				return this;
			}

			// repeated string Channel = 2;
			private LazyStringList channel_ = LazyStringArrayList.EMPTY;
			/**
			 * Copy-on-write guard. While bit 0x2 is clear, the list may be the shared initial list
			 * or one shared with a built message, so it is copied once and the bit set before any
			 * in-place change.
			 */
			private void ensureChannelIsMutable() {
				if (!((bitField0_ & 0x00000002) == 0x00000002)) {
					channel_ = new LazyStringArrayList(channel_);
					bitField0_ |= 0x00000002;
				}
			}
			public List<String>
					getChannelList() {
				// Returns a read-only wrapper, so callers cannot change the list without going
				// through ensureChannelIsMutable.
				return java.util.Collections.unmodifiableList(channel_);
			}
			public int getChannelCount() {
				return channel_.size();
			}
			public String getChannel(int index) {
				return channel_.get(index);
			}
			public ByteString
					getChannelBytes(int index) {
				return channel_.getByteString(index);
			}
			/**
			 * The index must already exist. An out-of-range index throws from the list, after the
			 * list has already been made mutable.
			 */
			public Builder setChannel(
					int index, String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureChannelIsMutable();
				channel_.set(index, value);
				onChanged();
				return this;
			}
			public Builder addChannel(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureChannelIsMutable();
				channel_.add(value);
				onChanged();
				return this;
			}
			/**
			 * Copies the list first if needed, then appends each value in iteration order.
			 */
			public Builder addAllChannel(
					Iterable<String> values) {
				ensureChannelIsMutable();
				GeneratedMessage.Builder.addAll(values, channel_);
				onChanged();
				return this;
			}
			/**
			 * Drops the list rather than emptying it in place, since the current list may be
			 * shared with a built message.
			 */
			public Builder clearChannel() {
				channel_ = LazyStringArrayList.EMPTY;
				bitField0_ = (bitField0_ & ~0x00000002);
				onChanged();
				return this;
			}
			/**
			 * Adds the raw bytes without validation; the element is decoded only when it is read
			 * as a String.
			 */
			public Builder addChannelBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				ensureChannelIsMutable();
				channel_.add(value);
				onChanged();
				return this;
			}	

			// optional int32 StatusCode = 3 [default = 1];
			private int statusCode_ = 1;
			public boolean hasStatusCode() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public int getStatusCode() {
				return statusCode_;
			}
			/**
			 * Setting 1 explicitly differs from leaving the field unset. Both read 1, but only the
			 * explicit value sets the bit and is written by writeTo.
			 */
			public Builder setStatusCode(int value) {
				bitField0_ |= 0x00000004;
				statusCode_ = value;
				onChanged();
				return this;
			}
			/**
			 * Restores the default of 1 and clears bit 0x4.
			 */
			public Builder clearStatusCode() {
				bitField0_ = (bitField0_ & ~0x00000004);
				statusCode_ = 1;
				onChanged();
				return this;
			}

			// optional string ErrorMsg = 4;
			private Object errorMsg_ = "";
			public boolean hasErrorMsg() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			public String getErrorMsg() {
				Object ref = errorMsg_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					errorMsg_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public ByteString
					getErrorMsgBytes() {
				Object ref = errorMsg_;
				if (ref instanceof String) {
					ByteString b = 
							ByteString.copyFromUtf8(
									(String) ref);
					errorMsg_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setErrorMsg(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				errorMsg_ = value;
				onChanged();
				return this;
			}
			public Builder clearErrorMsg() {
				bitField0_ = (bitField0_ & ~0x00000008);
				errorMsg_ = getDefaultInstance().getErrorMsg();
				onChanged();
				return this;
			}
			public Builder setErrorMsgBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				errorMsg_ = value;
				onChanged();
				return this;
			}

			// optional string Lang = 5;
			private Object lang_ = "";
			public boolean hasLang() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			public String getLang() {
				Object ref = lang_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					lang_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public ByteString
					getLangBytes() {
				Object ref = lang_;
				if (ref instanceof String) {
					ByteString b = 
							ByteString.copyFromUtf8(
									(String) ref);
					lang_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setLang(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				lang_ = value;
				onChanged();
				return this;
			}
			public Builder clearLang() {
				bitField0_ = (bitField0_ & ~0x00000010);
				lang_ = getDefaultInstance().getLang();
				onChanged();
				return this;
			}
			public Builder setLangBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				lang_ = value;
				onChanged();
				return this;
			}
			
			// optional int32 AppId = 6;
			private int appId_;
			/**
			 * Builder bit 0x20 maps to message bit 0x10 in buildPartial.
			 */
			public boolean hasAppId() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			public int getAppId() {
				return appId_;
			}
			public Builder setAppId(int value) {
				bitField0_ |= 0x00000020;
				appId_ = value;
				onChanged();
				return this;
			}
			public Builder clearAppId() {
				bitField0_ = (bitField0_ & ~0x00000020);
				appId_ = 0;
				onChanged();
				return this;
			}
			
			// @@protoc_insertion_point(builder_scope:com.bellalor.yubeitd.finance.quotation.protobuf.NewsSubscribe)
		}

		static {
			// The noInit constructor leaves the field defaults to initFields, which is called
			// right after. The result has an empty mask, so it serializes to zero bytes and fails
			// isInitialized because Action is absent.
			defaultInstance = new NewsSubscribe(true);
			defaultInstance.initFields();
		}
		// @@protoc_insertion_point(class_scope:com.bellalor.yubeitd.finance.quotation.protobuf.NewsSubscribe)
	}

	/**
	 * Read-only view shared by NewsSubscribe and its Builder, so code can accept either one.
	 */
	public interface NewsSubscribeOrBuilder extends
			MessageOrBuilder {
		boolean hasAction();
		String getAction();
		ByteString
				getActionBytes();
		
		List<String>
				getChannelList();
		int getChannelCount();
		String getChannel(int index);
		ByteString
				getChannelBytes(int index);
		
		boolean hasStatusCode();
		int getStatusCode();
		
		boolean hasErrorMsg();
		String getErrorMsg();
		ByteString
				getErrorMsgBytes();
				
		boolean hasLang();
		String getLang();
		ByteString
				getLangBytes();
		
		boolean hasAppId();
		int getAppId();
	}

	/**
	 * Quote subscription message with a required Action, a repeated list of nested
	 * SubscribeContract messages, StatusCode defaulting to 1, and optional ErrorMsg, PushType and
	 * ClientType. It mirrors NewsSubscribe, except that its repeated field holds messages and its
	 * Builder can switch to a RepeatedFieldBuilder to edit them in place.
	 */
	public static final class QuotesSubscribe extends GeneratedMessage
			implements QuotesSubscribeOrBuilder {
		private QuotesSubscribe(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}
		private QuotesSubscribe(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
		
		private static final QuotesSubscribe defaultInstance;
		public static QuotesSubscribe getDefaultInstance() {
			return defaultInstance;
		}
		@Override
		public QuotesSubscribe getDefaultInstanceForType() {
			return defaultInstance;
		}
		
		private final UnknownFieldSet unknownFields;
		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}
		/**
		 * Uses the same tag loop as NewsSubscribe. Each field-2 entry is a length-delimited nested
		 * message parsed by SubscribeContract.PARSER.
		 */
		private QuotesSubscribe(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			initFields();
			int mutable_bitField0_ = 0;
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
					case 10: {
						bitField0_ |= 0x00000001;
						action_ = input.readBytes();
						break;
					}
					case 18: {
						if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
							subContractes_ = new ArrayList<SubscribeContract>();
							mutable_bitField0_ |= 0x00000002;
						}
						// readMessage reads the length prefix and limits the nested parse to that
						// many bytes. The nested parse does not check required fields, so an
						// incomplete contract is accepted here and caught only by isInitialized.
						subContractes_.add(input.readMessage(SubscribeContract.PARSER, extensionRegistry));
						break;
					}
					case 24: {
						bitField0_ |= 0x00000002;
						statusCode_ = input.readInt32();
						break;
					}
					case 34: {
						bitField0_ |= 0x00000004;
						errorMsg_ = input.readBytes();
						break;
					}
					// Tag 40 is field 5 as a varint, so PushType is an int here, whereas
					// NewsSubscribe's field 5 is the Lang string at tag 42.
					case 40: {
						bitField0_ |= 0x00000008;
						pushType_ = input.readInt32();
						break;
					}
					case 48: {
						bitField0_ |= 0x00000010;
						clientType_ = input.readInt32();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				throw new InvalidProtocolBufferException(
						e.getMessage()).setUnfinishedMessage(this);
			} finally {
				if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
					// Stops the list read during parsing from changing further. When no contracts
					// arrived, the empty list from initFields stays in place.
					subContractes_ = Collections.unmodifiableList(subContractes_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}
		public static final Descriptors.Descriptor
				getDescriptor() {
			return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_descriptor;
		}
		@Override
		protected FieldAccessorTable
				internalGetFieldAccessorTable() {
			return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							QuotesSubscribe.class, Builder.class);
		}

		public static Parser<QuotesSubscribe> PARSER =
				new AbstractParser<QuotesSubscribe>() {
			@Override
			public QuotesSubscribe parsePartialFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new QuotesSubscribe(input, extensionRegistry);
			}
		};

		@Override
		public Parser<QuotesSubscribe> getParserForType() {
			return PARSER;
		}

		/**
		 * Nested message naming one contract to subscribe, with two required strings, ContractCode
		 * and Type. A QuotesSubscribe is initialized only if every one of its contracts has both.
		 */
		public static final class SubscribeContract extends GeneratedMessage
			implements SubscribeContractOrBuilder {
			private SubscribeContract(GeneratedMessage.Builder<?> builder) {
				super(builder);
				this.unknownFields = builder.getUnknownFields();
			}
			private SubscribeContract(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
			
			private static final SubscribeContract defaultInstance;
			public static SubscribeContract getDefaultInstance() {
				return defaultInstance;
			}
			@Override
			public SubscribeContract getDefaultInstanceForType() {
				return defaultInstance;
			}
			
			private final UnknownFieldSet unknownFields;
			@Override
			public final UnknownFieldSet getUnknownFields() {
				return this.unknownFields;
			}
			/**
			 * This message has no repeated fields, so unlike the outer parsers it keeps no local
			 * mutability mask. Tags 10 and 18 are fields 1 and 2, both length-delimited.
			 */
			private SubscribeContract(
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
						case 10: {
							bitField0_ |= 0x00000001;
							contractCode_ = input.readBytes();
							break;
						}
						case 18: {
							bitField0_ |= 0x00000002;
							type_ = input.readBytes();
							break;
						}
						}
					}
				} catch (InvalidProtocolBufferException e) {
					throw e.setUnfinishedMessage(this);
				} catch (java.io.IOException e) {
					throw new InvalidProtocolBufferException(
							e.getMessage()).setUnfinishedMessage(this);
				} finally {
					this.unknownFields = unknownFields.build();
					makeExtensionsImmutable();
				}
			}
			public static final Descriptors.Descriptor
					getDescriptor() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_descriptor;
			}
			@Override
			protected FieldAccessorTable
					internalGetFieldAccessorTable() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								SubscribeContract.class, Builder.class);
			}

			public static Parser<SubscribeContract> PARSER =
					new AbstractParser<SubscribeContract>() {
				@Override
				public SubscribeContract parsePartialFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws InvalidProtocolBufferException {
					return new SubscribeContract(input, extensionRegistry);
				}
			};

			@Override
			public Parser<SubscribeContract> getParserForType() {
				return PARSER;
			}

			/**
			 * Message and builder use the same mask layout here, 0x1 ContractCode and 0x2 Type, so
			 * buildPartial copies the bits one to one.
			 */
			private int bitField0_;

			// required string ContractCode = 1;
			public static final int CONTRACTCODE_FIELD_NUMBER = 1;
			private Object contractCode_;
			public boolean hasContractCode() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			/**
			 * Lazy decode as in NewsSubscribe.getAction; an absent code reads as the empty string.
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
		
			// required string Type = 2;
			public static final int TYPE_FIELD_NUMBER = 2;
			private Object type_;
			public boolean hasType() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}
			public String getType() {
				Object ref = type_;
				if (ref instanceof String) {
					return (String) ref;
				} else {
					ByteString bs = 
							(ByteString) ref;
					String s = bs.toStringUtf8();
					if (bs.isValidUtf8()) {
						type_ = s;
					}
					return s;
				}
			}
			public ByteString
				getTypeBytes() {
				Object ref = type_;
				if (ref instanceof String) {
					ByteString b = 
						ByteString.copyFromUtf8(
							(String) ref);
					type_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			private void initFields() {
				contractCode_ = "";
				type_ = "";
			}
			/**
			 * Cached because both required fields must be checked, and the message cannot change
			 * afterwards.
			 */
			private byte memoizedIsInitialized = -1;
			@Override
			public final boolean isInitialized() {
				byte isInitialized = memoizedIsInitialized;
				if (isInitialized != -1) return isInitialized == 1;

				// Both required fields are checked in turn, so a contract with only ContractCode
				// fails on the second test.
				if (!hasContractCode()) {
					memoizedIsInitialized = 0;
					return false;
				}
				if (!hasType()) {
					memoizedIsInitialized = 0;
					return false;
				}
				memoizedIsInitialized = 1;
				return true;
			}

			@Override
			public void writeTo(CodedOutputStream output)
				throws IOException {
				getSerializedSize();
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					output.writeBytes(1, getContractCodeBytes());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					output.writeBytes(2, getTypeBytes());
				}				
				getUnknownFields().writeTo(output);
			}

			private int memoizedSerializedSize = -1;
			@Override
			public int getSerializedSize() {
				// Worked size for code "ab" and type "c": (1+1+2) + (1+1+1) = 7 bytes, plus any
				// unknown fields.
				int size = memoizedSerializedSize;
				if (size != -1) return size;

				size = 0;
				if (((bitField0_ & 0x00000001) == 0x00000001)) {
					size += CodedOutputStream.computeBytesSize(1, getContractCodeBytes());
				}
				if (((bitField0_ & 0x00000002) == 0x00000002)) {
					size += CodedOutputStream.computeBytesSize(2, getTypeBytes());
				}
				
				size += getUnknownFields().getSerializedSize();
				memoizedSerializedSize = size;
				return size;
			}

			private static final long serialVersionUID = 0L;
			@Override
			protected Object writeReplace()
						throws ObjectStreamException {
				return super.writeReplace();
			}

			public static SubscribeContract parseFrom(
					ByteString data)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}
			public static SubscribeContract parseFrom(
					ByteString data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}
			public static SubscribeContract parseFrom(byte[] data)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data);
			}
			public static SubscribeContract parseFrom(
					byte[] data,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return PARSER.parseFrom(data, extensionRegistry);
			}
			public static SubscribeContract parseFrom(java.io.InputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}
			public static SubscribeContract parseFrom(
					java.io.InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}
			public static SubscribeContract parseDelimitedFrom(java.io.InputStream input)
					throws IOException {
				return PARSER.parseDelimitedFrom(input);
			}
			public static SubscribeContract parseDelimitedFrom(
					java.io.InputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseDelimitedFrom(input, extensionRegistry);
			}
			public static SubscribeContract parseFrom(
					CodedInputStream input)
					throws IOException {
				return PARSER.parseFrom(input);
			}
			public static SubscribeContract parseFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				return PARSER.parseFrom(input, extensionRegistry);
			}

			public static Builder newBuilder() { return Builder.create(); }
			@Override
			public Builder newBuilderForType() { return newBuilder(); }
			public static Builder newBuilder(SubscribeContract prototype) {
				return newBuilder().mergeFrom(prototype);
			}
			@Override
			public Builder toBuilder() { return newBuilder(this); }

			@Override
			protected Builder newBuilderForType(
					GeneratedMessage.BuilderParent parent) {
				Builder builder = new Builder(parent);
				return builder;
			}
			public static final class Builder extends
					GeneratedMessage.Builder<Builder>
					implements SubscribeContractOrBuilder {
				public static final Descriptors.Descriptor
						getDescriptor() {
					return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_descriptor;
				}

				@Override
				protected FieldAccessorTable
						internalGetFieldAccessorTable() {
					return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_fieldAccessorTable
							.ensureFieldAccessorsInitialized(
									SubscribeContract.class,
									Builder.class);
				}

				// Construct using com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe.SubscribeContract.newBuilder()
				private Builder() {
					maybeForceBuilderInitialization();
				}

				private Builder(
						GeneratedMessage.BuilderParent parent) {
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
				 * Clears both strings and both bits; there are no list or nested fields to dispose
				 * of.
				 */
				@Override
				public Builder clear() {
					super.clear();
					contractCode_ = "";
					bitField0_ = (bitField0_ & ~0x00000001);
					type_ = "";
					bitField0_ = (bitField0_ & ~0x00000002);
					
					return this;
				}

				@Override
				public Builder clone() {
					return create().mergeFrom(buildPartial());
				}

				@Override
				public Descriptors.Descriptor
						getDescriptorForType() {
					return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_descriptor;
				}

				@Override
				public SubscribeContract getDefaultInstanceForType() {
					return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe.SubscribeContract
							.getDefaultInstance();
				}

				@Override
				public SubscribeContract build() {
					SubscribeContract result = buildPartial();
					if (!result.isInitialized()) {
						throw newUninitializedMessageException(result);
					}
					return result;
				}

				/**
				 * The bits map one to one because this message has no repeated field. The string
				 * references are shared, and since both String and ByteString are immutable, later
				 * builder edits cannot reach the message through them.
				 */
				@Override
				public SubscribeContract buildPartial() {
					SubscribeContract result = 
							new SubscribeContract(this);
					int from_bitField0_ = bitField0_;
					int to_bitField0_ = 0;
					if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
						to_bitField0_ |= 0x00000001;
					}
					result.contractCode_ = contractCode_;
					if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
						to_bitField0_ |= 0x00000002;
					}
					result.type_ = type_;
					result.bitField0_ = to_bitField0_;
					onBuilt();
					return result;
				}

				@Override
				public Builder mergeFrom(Message other) {
					if (other instanceof SubscribeContract) {
						return mergeFrom((SubscribeContract)other);
					} else {
						super.mergeFrom(other);
						return this;
					}
				}

				/**
				 * Replaces only the present fields. For example, merging a contract that has only
				 * Type set keeps this builder's ContractCode.
				 */
				public Builder mergeFrom(SubscribeContract other) {
					if (other == com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe.SubscribeContract
							.getDefaultInstance()) return this;
					if (other.hasContractCode()) {
						bitField0_ |= 0x00000001;
						contractCode_ = other.contractCode_;
						onChanged();
					}
					if (other.hasType()) {
						bitField0_ |= 0x00000002;
						type_ = other.type_;
						onChanged();
					}
					this.mergeUnknownFields(other.getUnknownFields());
					return this;
				}

				@Override
				public final boolean isInitialized() {
					if (!hasContractCode()) {
						
						return false;
					}
					if (!hasType()) {
						
						return false;
					}
					return true;
				}

				/**
				 * As in the outer builders, the partial result of a failed parse is merged before
				 * the exception leaves.
				 */
				@Override
				public Builder mergeFrom(
						CodedInputStream input,
						ExtensionRegistryLite extensionRegistry)
						throws IOException {
					SubscribeContract parsedMessage = null;
					try {
						parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
					} catch (InvalidProtocolBufferException e) {
						parsedMessage = (SubscribeContract) e.getUnfinishedMessage();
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
				private Object contractCode_ = "";
				public boolean hasContractCode() {
					return ((bitField0_ & 0x00000001) == 0x00000001);
				}
				/**
				 * Caches the decoded String in the builder, so a value given through
				 * setContractCodeBytes is decoded at most once.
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
				 * Leaves ContractCode unset, so build throws until it is set again.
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
				
				// required string Type = 2;
				private Object type_ = "";
				public boolean hasType() {
					return ((bitField0_ & 0x00000002) == 0x00000002);
				}
				public String getType() {
					Object ref = type_;
					if (!(ref instanceof String)) {
						String s = ((ByteString) ref).toStringUtf8();
						type_ = s;
						return s;
					} else {
						return (String) ref;
					}
				}
				public ByteString
					getTypeBytes() {
					Object ref = type_;
					if (ref instanceof String) {
						ByteString b = 
							ByteString.copyFromUtf8(
								(String) ref);
						type_ = b;
						return b;
					} else {
						return (ByteString) ref;
					}
				}
				public Builder setType(
					String value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000002;
					type_ = value;
					onChanged();
					return this;
				}
				public Builder clearType() {
					bitField0_ = (bitField0_ & ~0x00000002);
					type_ = getDefaultInstance().getType();
					onChanged();
					return this;
				}
				public Builder setTypeBytes(
					ByteString value) {
					if (value == null) {
						throw new NullPointerException();
					}
					bitField0_ |= 0x00000002;
					type_ = value;
					onChanged();
					return this;
				}

			
				// @@protoc_insertion_point(builder_scope:com.bellalor.yubeitd.finance.quotation.protobuf.QuotesSubscribe.SubscribeContract)
			}

			static {
				// The default contract has neither required field, so it is never initialized;
				// addSubContractesBuilder starts from it.
				defaultInstance = new SubscribeContract(true);
				defaultInstance.initFields();
			}

		// @@protoc_insertion_point(class_scope:com.bellalor.yubeitd.finance.quotation.protobuf.QuotesSubscribe.SubscribeContract)
		}

		/**
		 * Read-only view for a contract or its builder, used wherever either may be supplied, such
		 * as the RepeatedFieldBuilder's OrBuilder lists.
		 */
		public interface SubscribeContractOrBuilder extends
			MessageOrBuilder {
			boolean hasContractCode();
			String getContractCode();
			ByteString
					getContractCodeBytes();
			boolean hasType();
			String getType();
			ByteString
					getTypeBytes();
		}
		
		/**
		 * Message presence mask for QuotesSubscribe: 0x1 Action, 0x2 StatusCode, 0x4 ErrorMsg, 0x8
		 * PushType, 0x10 ClientType. SubContractes has no bit.
		 */
		private int bitField0_;
		// required string Action = 1;
		public static final int ACTION_FIELD_NUMBER = 1;
		private Object action_;
		public boolean hasAction() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		public String getAction() {
			Object ref = action_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
						(ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					action_ = s;
				}
				return s;
			}
		}
		public ByteString
				getActionBytes() {
			Object ref = action_;
			if (ref instanceof String) {
				ByteString b = 
						ByteString.copyFromUtf8(
								(String) ref);
				action_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		// repeated .com.bellalor.yubeitd.finance.quotation.protobuf.QuotesSubscribe.SubscribeContract SubContractes = 2;
		public static final int SUBCONTRACTES_FIELD_NUMBER = 2;
		/**
		 * Either the empty list, the parser's read-only list, or a list handed over by a builder;
		 * the message itself never adds to it.
		 */
		private List<SubscribeContract> subContractes_;
		public List<SubscribeContract> getSubContractesList() {
			return subContractes_;
		}
		/**
		 * Returns the same list typed as OrBuilder views. The elements are built messages, not
		 * builders.
		 */
		public List<? extends SubscribeContractOrBuilder> 
			getSubContractesOrBuilderList() {
			return subContractes_;
		}
		public int getSubContractesCount() {
			return subContractes_.size();
		}
		/**
		 * The index is passed straight to the list, so an out-of-range value throws
		 * IndexOutOfBoundsException.
		 */
		public SubscribeContract getSubContractes(int index) {
			return subContractes_.get(index);
		}
		public SubscribeContractOrBuilder getSubContractesOrBuilder(
				int index) {
			return subContractes_.get(index);
		}

		// optional int32 StatusCode = 3 [default = 1];
		public static final int STATUSCODE_FIELD_NUMBER = 3;
		private int statusCode_;
		public boolean hasStatusCode() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		public int getStatusCode() {
			return statusCode_;
		}

		// optional string ErrorMsg = 4;
		public static final int ERRORMSG_FIELD_NUMBER = 4;
		private Object errorMsg_;
		public boolean hasErrorMsg() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		public String getErrorMsg() {
			Object ref = errorMsg_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = 
						(ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					errorMsg_ = s;
				}
				return s;
			}
		}
		public ByteString
				getErrorMsgBytes() {
			Object ref = errorMsg_;
			if (ref instanceof String) {
				ByteString b = 
						ByteString.copyFromUtf8(
								(String) ref);
				errorMsg_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}			
		}

		// optional int32 PushType = 5;
		public static final int PUSHTYPE_FIELD_NUMBER = 5;
		private int pushType_;
		public boolean hasPushType() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}
		public int getPushType() {
			return pushType_;
		}
		
		// optional int32 ClientType = 6;
		public static final int CLIENTTYPE_FIELD_NUMBER = 6;
		private int clientType_;
		public boolean hasClientType() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}
		public int getClientType() {
			return clientType_;
		}
		
		
		/**
		 * Defaults before parsing and for the default instance. Collections.emptyList cannot be
		 * added to, so the parser replaces it before adding the first contract.
		 */
		private void initFields() {
			action_ = "";
			subContractes_ = Collections.emptyList();
			statusCode_ = 1;
			errorMsg_ = "";
			
			pushType_ = 0;
			clientType_ = 0;
		}
		private byte memoizedIsInitialized = -1;
		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1) return isInitialized == 1;

			if (!hasAction()) {
				memoizedIsInitialized = 0;
				return false;
			}
			// Also checks each contract's required fields, so a message whose second contract
			// lacks Type is uninitialized even with Action set.
			for (int i = 0; i < getSubContractesCount(); i++) {
				if (!getSubContractes(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output)
			throws IOException {
			getSerializedSize();
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeBytes(1, getActionBytes());
			}
			// Each contract is written as tag 18, then a length prefix taken from the contract's
			// cached size, then its bytes, in list order.
			for (int i = 0; i < subContractes_.size(); i++) {
				output.writeMessage(2, subContractes_.get(i));
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeInt32(3, statusCode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(4, getErrorMsgBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeInt32(5, pushType_);
			}			
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeInt32(6, clientType_);
			}
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;
		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream.computeBytesSize(1, getActionBytes());
			}
			for (int i = 0; i < subContractes_.size(); i++) {
				// computeMessageSize adds the tag and length prefix to each contract's own size,
				// so a 7-byte contract costs 1 + 1 + 7 = 9 bytes.
				size += CodedOutputStream.computeMessageSize(2, subContractes_.get(i));
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream.computeInt32Size(3, statusCode_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(4, getErrorMsgBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeInt32Size(5, pushType_);
			}			
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeInt32Size(6, clientType_);
			}
			size += getUnknownFields().getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;
		@Override
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		public static QuotesSubscribe parseFrom(
				ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static QuotesSubscribe parseFrom(
				ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static QuotesSubscribe parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}
		public static QuotesSubscribe parseFrom(
				byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}
		public static QuotesSubscribe parseFrom(java.io.InputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		public static QuotesSubscribe parseFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}
		public static QuotesSubscribe parseDelimitedFrom(java.io.InputStream input)
				throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}
		public static QuotesSubscribe parseDelimitedFrom(
				java.io.InputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}
		public static QuotesSubscribe parseFrom(
				CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}
		public static QuotesSubscribe parseFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() { return Builder.create(); }
		@Override
		public Builder newBuilderForType() { return newBuilder(); }
		public static Builder newBuilder(QuotesSubscribe prototype) {
			return newBuilder().mergeFrom(prototype);
		}
		@Override
		public Builder toBuilder() { return newBuilder(this); }

		@Override
		protected Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}
		/**
		 * Builder that holds the contracts in one of two modes. While subContractesBuilder_ is
		 * null it uses a plain list guarded by copy-on-write; once nested builders are requested
		 * it uses a RepeatedFieldBuilder. Each list method checks the field builder first and
		 * takes the matching path.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder>
				implements QuotesSubscribeOrBuilder {
			public static final Descriptors.Descriptor
					getDescriptor() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_descriptor;
			}

			@Override
			protected FieldAccessorTable
					internalGetFieldAccessorTable() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								QuotesSubscribe.class,
								Builder.class);
			}

			// Construct using com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe.newBuilder()
			private Builder() {
				maybeForceBuilderInitialization();
			}

			private Builder(
					GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}
			/**
			 * When the library forces field builders, the contract list moves into a
			 * RepeatedFieldBuilder at construction time.
			 */
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
					getSubContractesFieldBuilder();
				}
			}
			private static Builder create() {
				return new Builder();
			}

			@Override
			public Builder clear() {
				super.clear();
				action_ = "";
				bitField0_ = (bitField0_ & ~0x00000001);
				// Clears whichever representation is active. In field-builder mode the
				// RepeatedFieldBuilder empties itself, and subContractes_ stays null.
				if (subContractesBuilder_ == null) {
					subContractes_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
				} else {
					subContractesBuilder_.clear();
				}
				statusCode_ = 1;
				bitField0_ = (bitField0_ & ~0x00000004);
				errorMsg_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				
				pushType_ = 0;
				bitField0_ = (bitField0_ & ~0x00000010);			
				clientType_ = 0;
				bitField0_ = (bitField0_ & ~0x00000020);
				
				return this;
			}

			@Override
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			@Override
			public Descriptors.Descriptor
					getDescriptorForType() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_descriptor;
			}

			@Override
			public QuotesSubscribe getDefaultInstanceForType() {
				return com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe
						.getDefaultInstance();
			}

			@Override
			public QuotesSubscribe build() {
				QuotesSubscribe result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public QuotesSubscribe buildPartial() {
				QuotesSubscribe result = 
						new QuotesSubscribe(this);
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				result.action_ = action_;
				// In list mode the list is frozen and ownership dropped, as for Channel in
				// NewsSubscribe. In field-builder mode the RepeatedFieldBuilder produces the
				// message list.
				if (subContractesBuilder_ == null) {
					if (((bitField0_ & 0x00000002) == 0x00000002)) {
						subContractes_ = Collections.unmodifiableList(subContractes_);
						bitField0_ = (bitField0_ & ~0x00000002);
					}
					result.subContractes_ = subContractes_;
				} else {
					result.subContractes_ = subContractesBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000002;
				}
				result.statusCode_ = statusCode_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000004;
				}
				result.errorMsg_ = errorMsg_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000008;
				}
				result.pushType_ = pushType_;
				if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
					to_bitField0_ |= 0x00000010;
				}
				result.clientType_ = clientType_;
				
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other) {
				if (other instanceof QuotesSubscribe) {
					return mergeFrom((QuotesSubscribe)other);
				} else {
					super.mergeFrom(other);
					return this;
				}
			}

			/**
			 * In list mode, other's list is adopted by reference when the local list is empty, and
			 * appended after a copy otherwise. In field-builder mode, an empty
			 * RepeatedFieldBuilder is dropped in favour of other's list and recreated only if
			 * field builders are forced; a non-empty one appends other's contracts.
			 */
			public Builder mergeFrom(QuotesSubscribe other) {
				if (other == com.bellalor.yubeitd.finance.quotation.protobuf.bean.PublishSubscribe.QuotesSubscribe
						.getDefaultInstance()) return this;
				if (other.hasAction()) {
					bitField0_ |= 0x00000001;
					action_ = other.action_;
					onChanged();
				}
				if (subContractesBuilder_ == null) {
					if (!other.subContractes_.isEmpty()) {
						if (subContractes_.isEmpty()) {
							subContractes_ = other.subContractes_;
							bitField0_ = (bitField0_ & ~0x00000002);
						} else {
							ensureSubContractesIsMutable();
							subContractes_.addAll(other.subContractes_);
						}
						onChanged();
					}
				} else {
					if (!other.subContractes_.isEmpty()) {
						if (subContractesBuilder_.isEmpty()) {
							// Detaches the empty field builder from this parent before the plain
							// list takes over.
							subContractesBuilder_.dispose();
							subContractesBuilder_ = null;
							subContractes_ = other.subContractes_;
							bitField0_ = (bitField0_ & ~0x00000002);
							subContractesBuilder_ = 
								GeneratedMessage.alwaysUseFieldBuilders ?
									getSubContractesFieldBuilder() : null;
						} else {
							subContractesBuilder_.addAllMessages(other.subContractes_);
						}
					}
				}
				if (other.hasStatusCode()) {
					setStatusCode(other.getStatusCode());
				}
				if (other.hasErrorMsg()) {
					bitField0_ |= 0x00000008;
					errorMsg_ = other.errorMsg_;
					onChanged();
				}
				if (other.hasPushType()) {
					setPushType(other.getPushType());
				}			
				if (other.hasClientType()) {
					setClientType(other.getClientType());
				}
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized() {
				if (!hasAction()) {
					
					return false;
				}
				// Same rule as the message: Action must be present and every contract complete.
				// Not cached, since the builder may still change.
				for (int i = 0; i < getSubContractesCount(); i++) {
					if (!getSubContractes(i).isInitialized()) {
						
						return false;
					}
				}
				return true;
			}

			@Override
			public Builder mergeFrom(
					CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				QuotesSubscribe parsedMessage = null;
				try {
					parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (QuotesSubscribe) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}
			private int bitField0_;

			// required string Action = 1;
			private Object action_ = "";
			public boolean hasAction() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}
			public String getAction() {
				Object ref = action_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					action_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public ByteString
					getActionBytes() {
				Object ref = action_;
				if (ref instanceof String) {
					ByteString b = 
							ByteString.copyFromUtf8(
									(String) ref);
					action_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setAction(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				action_ = value;
				onChanged();
				return this;
			}
			public Builder clearAction() {
				bitField0_ = (bitField0_ & ~0x00000001);
				action_ = getDefaultInstance().getAction();
				onChanged();
				return this;
			}
			public Builder setActionBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000001;
				action_ = value;
				onChanged();
				return this;
			}

			// repeated .com.bellalor.yubeitd.finance.quotation.protobuf.QuotesSubscribe.SubscribeContract SubContractes = 2;
			private List<SubscribeContract> subContractes_ =
					Collections.emptyList();
			/**
			 * Copy-on-write guard for list mode. Bit 0x2 means subContractes_ is a private
			 * ArrayList that this builder may change.
			 */
			private void ensureSubContractesIsMutable() {
				if (!((bitField0_ & 0x00000002) == 0x00000002)) {
					subContractes_ = new ArrayList<SubscribeContract>(subContractes_);
					bitField0_ |= 0x00000002;
				}
			}

			/**
			 * Null in list mode. Once getSubContractesFieldBuilder creates it, subContractes_
			 * becomes null and every method uses the field builder instead, unless mergeFrom later
			 * drops an empty one.
			 */
			private RepeatedFieldBuilder<SubscribeContract, SubscribeContract.Builder, SubscribeContractOrBuilder> subContractesBuilder_;

			public List<SubscribeContract> getSubContractesList() {
				if (subContractesBuilder_ == null) {
					return Collections.unmodifiableList(subContractes_);
				} else {
					return subContractesBuilder_.getMessageList();
				}
			}
			public int getSubContractesCount() {
				if (subContractesBuilder_ == null) {
					return subContractes_.size();
				} else {
					return subContractesBuilder_.getCount();
				}
			}
			public SubscribeContract getSubContractes(int index) {
				if (subContractesBuilder_ == null) {
					return subContractes_.get(index);
				} else {
					return subContractesBuilder_.getMessage(index);
				}
			}
			public Builder setSubContractes(
					int index, SubscribeContract value) {
				if (subContractesBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureSubContractesIsMutable();
					subContractes_.set(index, value);
					onChanged();
				} else {
					subContractesBuilder_.setMessage(index, value);
				}
				return this;
			}
			/**
			 * Builds the given builder immediately, so later changes to builderForValue do not
			 * reach this list. build throws if that contract lacks a required field.
			 */
			public Builder setSubContractes(
					int index, SubscribeContract.Builder builderForValue) {
				if (subContractesBuilder_ == null) {
					ensureSubContractesIsMutable();
					subContractes_.set(index, builderForValue.build());
					onChanged();
				} else {
					subContractesBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}
			/**
			 * Null is rejected directly only in list mode; in field-builder mode the value is
			 * handed to the RepeatedFieldBuilder as is.
			 */
			public Builder addSubContractes(SubscribeContract value) {
				if (subContractesBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureSubContractesIsMutable();
					subContractes_.add(value);
					onChanged();
				} else {
					subContractesBuilder_.addMessage(value);
				}
				return this;
			}
			public Builder addSubContractes(
					int index, SubscribeContract value) {
				if (subContractesBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureSubContractesIsMutable();
					subContractes_.add(index, value);
					onChanged();
				} else {
					subContractesBuilder_.addMessage(index, value);
				}
				return this;
			}
			public Builder addSubContractes(
					SubscribeContract.Builder builderForValue) {
				if (subContractesBuilder_ == null) {
					ensureSubContractesIsMutable();
					subContractes_.add(builderForValue.build());
					onChanged();
				} else {
					subContractesBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}
			public Builder addSubContractes(
					int index, SubscribeContract.Builder builderForValue) {
				if (subContractesBuilder_ == null) {
					ensureSubContractesIsMutable();
					subContractes_.add(index, builderForValue.build());
					onChanged();
				} else {
					subContractesBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}
			public Builder addAllSubContractes(
					Iterable<? extends SubscribeContract> values) {
				if (subContractesBuilder_ == null) {
					ensureSubContractesIsMutable();
					GeneratedMessage.Builder.addAll(
							values, subContractes_);
					onChanged();
				} else {
					subContractesBuilder_.addAllMessages(values);
				}
				return this;
			}
			/**
			 * Replaces the list instead of clearing it in place, because the current list may be
			 * shared with a built message or another builder.
			 */
			public Builder clearSubContractes() {
				if (subContractesBuilder_ == null) {
					subContractes_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000002);
					onChanged();
				} else {
					subContractesBuilder_.clear();
				}
				return this;
			}
			public Builder removeSubContractes(int index) {
				if (subContractesBuilder_ == null) {
					ensureSubContractesIsMutable();
					subContractes_.remove(index);
					onChanged();
				} else {
					subContractesBuilder_.remove(index);
				}
				return this;
			}
			/**
			 * Switches the builder into field-builder mode; after that, edits to the returned
			 * nested builder change the contract in this list.
			 */
			public SubscribeContract.Builder getSubContractesBuilder(
					int index) {
				return getSubContractesFieldBuilder().getBuilder(index);
			}
			public SubscribeContractOrBuilder getSubContractesOrBuilder(
					int index) {
				if (subContractesBuilder_ == null) {
					return subContractes_.get(index);
				} else {
					return subContractesBuilder_.getMessageOrBuilder(index);
				}
			}
			public List<? extends SubscribeContractOrBuilder> 
					getSubContractesOrBuilderList() {
				if (subContractesBuilder_ != null) {
					return subContractesBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(subContractes_);
				}
			}
			/**
			 * Appends a nested builder seeded from the default contract, whose two required
			 * strings must still be set before build succeeds.
			 */
			public SubscribeContract.Builder addSubContractesBuilder() {
				return getSubContractesFieldBuilder().addBuilder(
						SubscribeContract.getDefaultInstance());
			}
			public SubscribeContract.Builder addSubContractesBuilder(
					int index) {
				return getSubContractesFieldBuilder().addBuilder(
						index, SubscribeContract.getDefaultInstance());
			}
			public List<SubscribeContract.Builder> 
					getSubContractesBuilderList() {
				return getSubContractesFieldBuilder().getBuilderList();
			}
			/**
			 * Creates the RepeatedFieldBuilder on first use from the current list. It passes bit
			 * 0x2 to say whether this builder owns the list, so the field builder knows whether to
			 * copy before changing it, along with the parent and isClean for change notices.
			 */
			private RepeatedFieldBuilder<SubscribeContract, SubscribeContract.Builder, SubscribeContractOrBuilder> 
					getSubContractesFieldBuilder() {
				if (subContractesBuilder_ == null) {
					subContractesBuilder_ = new RepeatedFieldBuilder<SubscribeContract, SubscribeContract.Builder, SubscribeContractOrBuilder>(
							subContractes_,
							((bitField0_ & 0x00000002) == 0x00000002),
							getParentForChildren(),
							isClean());
					// Nulling the list makes every later access go through the field builder, so
					// the contracts live in one place only.
					subContractes_ = null;
				}
				return subContractesBuilder_;
			}

			// optional int32 StatusCode = 3 [default = 1];
			private int statusCode_ = 1;
			public boolean hasStatusCode() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}
			public int getStatusCode() {
				return statusCode_;
			}
			public Builder setStatusCode(int value) {
				bitField0_ |= 0x00000004;
				statusCode_ = value;
				onChanged();
				return this;
			}
			public Builder clearStatusCode() {
				bitField0_ = (bitField0_ & ~0x00000004);
				statusCode_ = 1;
				onChanged();
				return this;
			}

			// optional string ErrorMsg = 4;
			private Object errorMsg_ = "";
			public boolean hasErrorMsg() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}
			public String getErrorMsg() {
				Object ref = errorMsg_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					errorMsg_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}
			public ByteString
					getErrorMsgBytes() {
				Object ref = errorMsg_;
				if (ref instanceof String) {
					ByteString b = 
							ByteString.copyFromUtf8(
									(String) ref);
					errorMsg_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}
			public Builder setErrorMsg(
					String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				errorMsg_ = value;
				onChanged();
				return this;
			}
			public Builder clearErrorMsg() {
				bitField0_ = (bitField0_ & ~0x00000008);
				errorMsg_ = getDefaultInstance().getErrorMsg();
				onChanged();
				return this;
			}
			public Builder setErrorMsgBytes(
					ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				errorMsg_ = value;
				onChanged();
				return this;
			}

			// optional int32 PushType = 5;
			private int pushType_;
			public boolean hasPushType() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}
			public int getPushType() {
				return pushType_;
			}
			/**
			 * Builder bit 0x10 becomes message bit 0x8 in buildPartial.
			 */
			public Builder setPushType(int value) {
				bitField0_ |= 0x00000010;
				pushType_ = value;
				onChanged();
				return this;
			}
			public Builder clearPushType() {
				bitField0_ = (bitField0_ & ~0x00000010);
				pushType_ = 0;
				onChanged();
				return this;
			}
			
			// optional int32 ClientType = 6;
			private int clientType_;
			public boolean hasClientType() {
				return ((bitField0_ & 0x00000020) == 0x00000020);
			}
			public int getClientType() {
				return clientType_;
			}
			/**
			 * Builder bit 0x20 becomes message bit 0x10 in buildPartial.
			 */
			public Builder setClientType(int value) {
				bitField0_ |= 0x00000020;
				clientType_ = value;
				onChanged();
				return this;
			}
			public Builder clearClientType() {
				bitField0_ = (bitField0_ & ~0x00000020);
				clientType_ = 0;
				onChanged();
				return this;
			}

			// @@protoc_insertion_point(builder_scope:com.bellalor.yubeitd.finance.quotation.protobuf.QuotesSubscribe)
		}

		static {
			// The default QuotesSubscribe has no Action and an empty contract list, so it encodes
			// to zero bytes and is not initialized.
			defaultInstance = new QuotesSubscribe(true);
			defaultInstance.initFields();
		}

		// @@protoc_insertion_point(class_scope:com.bellalor.yubeitd.finance.quotation.protobuf.QuotesSubscribe)
	}


	/**
	 * Read-only view over QuotesSubscribe and its Builder. Its contract getters return built
	 * messages, or OrBuilder views when the implementation is a builder in field-builder mode.
	 */
	public interface QuotesSubscribeOrBuilder extends
		MessageOrBuilder {
		boolean hasAction();
		String getAction();
		ByteString
				getActionBytes();
		List<QuotesSubscribe.SubscribeContract> 
				getSubContractesList();
		QuotesSubscribe.SubscribeContract getSubContractes(int index);
		int getSubContractesCount();
		List<? extends QuotesSubscribe.SubscribeContractOrBuilder> 
				getSubContractesOrBuilderList();
		QuotesSubscribe.SubscribeContractOrBuilder getSubContractesOrBuilder(
				int index);		
		boolean hasStatusCode();
		int getStatusCode();
		boolean hasErrorMsg();
		String getErrorMsg();
		ByteString
				getErrorMsgBytes();
		boolean hasPushType();
		int getPushType();	
		boolean hasClientType();
		int getClientType();
	}
	
	/**
	 * One descriptor and accessor table per message type, each null until the static block's
	 * assigner runs. The nested getDescriptor and internalGetFieldAccessorTable methods all read
	 * them.
	 */
	private static Descriptors.Descriptor
			internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_descriptor;
	private static GeneratedMessage.FieldAccessorTable
			internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_fieldAccessorTable;
	private static Descriptors.Descriptor
			internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_descriptor;
	private static GeneratedMessage.FieldAccessorTable
		internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_fieldAccessorTable;	
	private static Descriptors.Descriptor
			internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_descriptor;
	private static GeneratedMessage.FieldAccessorTable
		internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_fieldAccessorTable;

	/**
	 * Returns the file descriptor built in the static block below, which the descriptors and field
	 * accessors of every message here depend on.
	 */
	public static Descriptors.FileDescriptor
			getDescriptor() {
		return descriptor;
	}
	private static Descriptors.FileDescriptor
			descriptor;
	static {
		// Serialized file descriptor for the messages above, split into string pieces and joined
		// when parsed. It has to agree with the field numbers, types and defaults used by the
		// parsing and writing code in this class, since reflection uses the descriptor while the
		// typed methods use the code.
		String[] descriptorData = {
			"\n\026PublishSubscribe.proto\022/com.bellalor.yubeit" +
			"d.finance.quotation.protobuf\"v\n\rNewsSub" +
			"scribe\022\016\n\006Action\030\001 \002(\t\022\017\n\007Channel\030\002 \003(\t" +
			"\022\025\n\nStatusCode\030\003 \001(\005:\0011\022\020\n\010ErrorMsg\030\004 \001(" +
			"\t\022\014\n\004Lang\030\005 \001(\t\022\r\n\005AppId\030\006 \001(\005\"\224\002\n\017Quot" +
			"esSubscribe\022\016\n\006Action\030\001 \002(\t\022i\n\rSubContr" +
			"actes\030\002 \003(\0132R.com.bellalor.yubeitd.finance.qu" +
			"otation.protobuf.QuotesSubscribe.Subscri" +
			"beContract\022\025\n\nStatusCode\030\003 \001(\005:\0011\022\020\n\010Er" +
			"rorMsg\030\004 \001(\t\022\020\n\010PushType\030\005 \001(\005\022\022\n\nClien" +
			"tType\030\006 \001(\005\0327\n\021SubscribeContract\022\024\n\014Cont" +
			"ractCode\030\001 \002(\t\022\014\n\004Type\030\002 \002(\tBH\n4com.bellalor." +
			"yubeitd.finance.quotation.protobuf.beanB\020Publ" +
			"ishSubscribe"
		};
		// Called once the descriptor has been parsed. It stores the descriptor and takes each
		// message descriptor by position, so index 0 must be NewsSubscribe, index 1
		// QuotesSubscribe, and the contract the first nested type of QuotesSubscribe.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
				new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_descriptor =
						getDescriptor().getMessageTypes().get(0);
				// The names are listed in field order and are used to find accessor methods such
				// as getAction and hasAction on the message and Builder classes. A name with no
				// matching method breaks reflection when ensureFieldAccessorsInitialized runs.
				internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_fieldAccessorTable =
						new GeneratedMessage.FieldAccessorTable(
								internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_NewsSubscribe_descriptor,
								new String[] { "Action", "Channel", "StatusCode", "ErrorMsg", "Lang", "AppId"});

				
								
				internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_descriptor =
						getDescriptor().getMessageTypes().get(1);
				internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_fieldAccessorTable =
						new GeneratedMessage.FieldAccessorTable(
								internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_descriptor,
								new String[] { "Action", "SubContractes", "StatusCode", "ErrorMsg", "PushType", "ClientType",});	
				internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_descriptor =
						internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_descriptor.getNestedTypes().get(0);
				internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_fieldAccessorTable =
						new GeneratedMessage.FieldAccessorTable(
								internal_static_com_bellalor_yubeitd_finance_quotation_protobuf_QuotesSubscribe_SubscribeContract_descriptor,
								new String[] { "ContractCode", "Type"});

				// Returning null means there are no extensions to register for this file.
				return null;
			}
		};
		// Builds the descriptor with no dependency files and then invokes the assigner. Any
		// mismatch in the descriptor data shows up as an error during class initialization.
		Descriptors.FileDescriptor
				.internalBuildGeneratedFileFrom(descriptorData,
						new Descriptors.FileDescriptor[] {
					}, assigner);
	}

	// @@protoc_insertion_point(outer_class_scope)
}
