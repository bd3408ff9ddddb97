/*
 * Reply to a bound-user lookup: a text retcode and retmsg, plus the user's details in data. No
 * field has a setter, so values come only from deserialization, and data stays null when the reply
 * has none.
 */
package com.bellalor.yubeitd.bean;

import java.io.Serializable;

/** Reply of 3rdPartyOauth/existsUser: the bound user in data (filled by Gson). */
public class ReturnRelevanceValueBean implements Serializable {
	private static final long serialVersionUID = -1830463418871329427L;
	private String retcode;
	private String retmsg;
	private DataS data;

	public String getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public DataS getData() {
		return data;
	}

	/** The user fields of the reply, all as text. */
	public static class DataS implements Serializable {
		private static final long serialVersionUID = 6722152418374014566L;
		/**
		 * Kept as plain text, like every other field here; nothing checks its format or expiry.
		 */
		private String access_token;
		private String avatar_url;
		/**
		 * Both id and userid are kept separately; this class does not relate them, so callers must
		 * choose the one their API expects.
		 */
		private String id;
		private String invited_user_type;
		private String mobile;
		private String nick_name;
		private String rank;
		/**
		 * rank, role and the type fields are text codes; any numeric meaning must be parsed by the
		 * caller.
		 */
		private String role;
		private String self_invited_code;
		private String user_type;
		private String userid;
		private String username;

		public String getAccess_token() {
			return access_token;
		}

		public String getAvatar_url() {
			return avatar_url;
		}

		public String getId() {
			return id;
		}

		public String getInvited_user_type() {
			return invited_user_type;
		}

		public String getMobile() {
			return mobile;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getRank() {
			return rank;
		}

		public String getRole() {
			return role;
		}

		public String getSelf_invited_code() {
			return self_invited_code;
		}

		public String getUser_type() {
			return user_type;
		}

		public String getUserid() {
			return userid;
		}

		public String getUsername() {
			return username;
		}
	}
}
